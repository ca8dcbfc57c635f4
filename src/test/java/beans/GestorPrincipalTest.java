package beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import controlador.Limpieza;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import javax.swing.table.DefaultTableModel;

import org.junit.After;
import org.junit.Test;

/**
 * Necesita el sitio de mercados de stubs/ en el puerto 80 de esta máquina.
 */
public class GestorPrincipalTest
{
	@After
	public void limpiar()
	{
		Limpieza.borrarMercado("PRUEBA_ABIERTO");
		Limpieza.borrarMercado("PRUEBA_NOCHE");
		Limpieza.borrarMercado("PRUEBA_CERRADO");
		Limpieza.borrarMercado("PRUEBA_GUION");
	}

	@Test
	public void actualizaSoloLosMercadosEnSesionConUnaFilaCadaUno() throws Exception
	{
		// Minutos que las sesiones elegidas dejan fuera.
		assumeFalse(Arrays.asList("00:00", "23:57", "23:58", "23:59").contains(
				new SimpleDateFormat("HH:mm").format(new Date())));
		Limpieza.mercado("PRUEBA_ABIERTO", "Prueba abierto", "00:00", "23:59", "/prueba1.html");
		// Abre un día y cierra al siguiente; su página no existe.
		Limpieza.mercado("PRUEBA_NOCHE", "Prueba noche", "23:58", "23:57", "/no_existe.html");
		// Start equal to close is never in session, so this market must get no row at all.
		Limpieza.mercado("PRUEBA_CERRADO", "Prueba cerrado", "12:00", "12:00", "/prueba1.html");
		// Un precio que no es un número (un guion) da Error y no detiene los demás mercados.
		Limpieza.mercado("PRUEBA_GUION", "Prueba guion", "00:00", "23:59", "/prueba3.html");
		DefaultTableModel tabla = new DefaultTableModel(new String[] { "Mercados", "Fecha", "Hora",
				"Tiempo", "Actualización" }, 0);
		// This row must be gone after the update, so the table is not just appended to.
		tabla.addRow(new String[] { "Fila antigua", "", "", "", "" });

		new GestorPrincipal().actualizarMercados(tabla, 1);

		String fecha = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
		int abierto = fila(tabla, "Prueba abierto");
		assertEquals(fecha, tabla.getValueAt(abierto, 1));
		assertTrue(((String) tabla.getValueAt(abierto, 2)).matches("\\d\\d:\\d\\d"));
		// Column 3 holds the elapsed time in milliseconds.
		assertTrue(((String) tabla.getValueAt(abierto, 3)).matches("\\d+ ms"));
		assertEquals("Correcto", tabla.getValueAt(abierto, 4));
		assertEquals("Error", tabla.getValueAt(fila(tabla, "Prueba noche"), 4));
		assertEquals("Error", tabla.getValueAt(fila(tabla, "Prueba guion"), 4));
		assertEquals(-1, fila(tabla, "Prueba cerrado"));
		assertEquals(-1, fila(tabla, "Fila antigua"));
	}

	/**
	 * Devuelve la única fila del mercado, o -1 si no hay ninguna.
	 */
	static int fila(DefaultTableModel tabla, String nombre)
	{
		int encontrada = -1;
		for (int i = 0; i < tabla.getRowCount(); i++)
			if (nombre.equals(tabla.getValueAt(i, 0)))
			{
				// A second match fails the test, which enforces at most one row per market.
				assertEquals(-1, encontrada);
				encontrada = i;
			}
		return encontrada;
	}
}
