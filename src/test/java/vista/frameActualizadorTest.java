/*
 * Opens frameActualizador on the Swing event thread and checks its table, its two-minute refresh
 * timer and its first menu item, reading the private fields modelo, contador and timer by
 * reflection. One Correcto row is expected after opening; firing the timer's listener directly
 * adds a second without waiting two minutes.
 */
package vista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import beans.RelojModeloSwing;

import controlador.Limpieza;

import java.awt.event.ActionEvent;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.table.DefaultTableModel;

import org.junit.After;
import org.junit.Test;

/**
 * Necesita una pantalla (Xvfb basta) y el sitio de mercados de stubs/ en el puerto 80.
 */
public class frameActualizadorTest
{
	private frameActualizador	ventana;

	@After
	public void limpiar() throws Exception
	{
		// Stops the timer and disposes the window on the event thread, and waits, so no refresh
		// runs once the market is deleted below.
		SwingUtilities.invokeAndWait(new Runnable()
		{
			public void run()
			{
				// Null when the assumption skipped the test or it failed before the window was
				// built.
				if (ventana != null)
				{
					((Timer) campo(campo(ventana, "contador"), "timer")).stop();
					ventana.dispose();
				}
			}
		});
		Limpieza.borrarMercado("PRUEBA_VENTANA");
	}

	@Test
	public void refrescaAlEmpezarYCadaDosMinutosYSeDetieneDesdeElMenu() throws Exception
	{
		// Skips the minutes the 00:00 to 23:59 session leaves out, where no Correcto row would
		// appear.
		assumeFalse(Arrays.asList("00:00", "23:59").contains(
				new SimpleDateFormat("HH:mm").format(new Date())));
		Limpieza.mercado("PRUEBA_VENTANA", "Prueba ventana", "00:00", "23:59", "/prueba1.html");
		SwingUtilities.invokeAndWait(new Runnable()
		{
			public void run()
			{
				ventana = new frameActualizador();
				ventana.setVisible(true);
			}
		});
		DefaultTableModel modelo = (DefaultTableModel) campo(ventana, "modelo");
		assertEquals(5, modelo.getColumnCount());
		// One row right after opening shows the window refreshes once on creation, before any
		// timer tick.
		assertEquals(1, filasDePrueba(modelo));

		final Timer timer = (Timer) campo(campo(ventana, "contador"), "timer");
		// 120 * 1000 ms is two minutes.
		assertEquals(120 * 1000, timer.getDelay());
		SwingUtilities.invokeAndWait(new Runnable()
		{
			public void run()
			{
				// Calling the first listener on the event thread stands in for a tick and finishes
				// before invokeAndWait returns.
				timer.getActionListeners()[0].actionPerformed(new ActionEvent(timer, 0, null));
			}
		});
		assertEquals(2, filasDePrueba(modelo));

		final JMenuItem detener_activar = ventana.getJMenuBar().getMenu(0).getItem(0);
		assertTrue(timer.isRunning());
		pulsar(detener_activar);
		// The item's text names the next action, so a stopped timer shows Iniciar.
		assertEquals("Iniciar", detener_activar.getText());
		assertFalse(timer.isRunning());
		pulsar(detener_activar);
		assertEquals("Detener", detener_activar.getText());
		assertTrue(timer.isRunning());
	}

	/**
	 * Cuenta las filas correctas del mercado de prueba.
	 */
	private static int filasDePrueba(DefaultTableModel modelo)
	{
		// Only Correcto rows count, so a refresh that ends in Error does not raise the total.
		int filas = 0;
		for (int i = 0; i < modelo.getRowCount(); i++)
			if ("Prueba ventana".equals(modelo.getValueAt(i, 0))
					&& "Correcto".equals(modelo.getValueAt(i, 4)))
				filas++;
		return filas;
	}

	private static void pulsar(final JMenuItem item) throws Exception
	{
		SwingUtilities.invokeAndWait(new Runnable()
		{
			public void run()
			{
				item.doClick();
			}
		});
	}

	/**
	 * getDeclaredField finds only fields declared on the object's own class; any reflection
	 * failure is rethrown unchecked.
	 */
	private static Object campo(Object objeto, String nombre)
	{
		try
		{
			Field campo = objeto.getClass().getDeclaredField(nombre);
			campo.setAccessible(true);
			return campo.get(objeto);
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}
}
