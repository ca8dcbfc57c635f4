/*
 * Checks that ActualizadorDB.actualizarTabla reads a market's page from the stub site and writes
 * the market's figures and its entities through SubsistemaMercados, which the test then reads
 * back. Each test stores market PRUEBA with Limpieza.mercado, and the @After method removes it
 * with its entities so no rows are left between runs.
 */
package beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import controlador.Limpieza;
import controlador.SubsistemaMercados;

import entidades.Entidad;
import entidades.Mercado;

import java.util.List;

import org.junit.After;
import org.junit.Test;

/**
 * Necesita el sitio de mercados de stubs/ en el puerto 80 de esta máquina.
 */
public class ActualizadorDBTest
{
	private SubsistemaMercados	controlador_mercados	= new SubsistemaMercados();

	@After
	public void limpiar()
	{
		// Runs even when a test fails halfway; borrarMercado deletes the listed entities first and
		// the market only if it is found.
		Limpieza.borrarMercado("PRUEBA");
	}

	@Test
	public void actualizaElMercadoYSusEntidades() throws Exception
	{
		Mercado mercado = Limpieza.mercado("PRUEBA", "Prueba", "00:00", "23:59", "/prueba1.html");
		ActualizadorDB actualizador = new ActualizadorDB();

		// The date and time are passed in by the caller and stored as given, as the asserts on the
		// update fields below show.
		assertTrue(actualizador.actualizarTabla(mercado, "01/02/2026", "10:15"));
		Mercado guardado = controlador_mercados.mercados_seleccionar("PRUEBA");
		assertEquals("1.000,00", guardado.getCotizacion());
		assertEquals("5.000", guardado.getVolumen());
		assertEquals("+1,00%", guardado.getCambio_porc());
		assertEquals("+10,00", guardado.getCambio());
		assertEquals("01/02/2026", guardado.getActualizacion_fecha());
		assertEquals("10:15", guardado.getActualizacion_hora());
		List<Entidad> entidades = controlador_mercados.entidades_listar("PRUEBA");
		assertEquals(2, entidades.size());
		Entidad entidad = controlador_mercados.entidades_seleccionar("PRU1");
		assertEquals("Prueba Uno", entidad.getNombre());
		// A delta of 0 demands the exact float value parsed from the page.
		assertEquals(1045.6f, entidad.getUltima(), 0);
		assertEquals("+1,00%", entidad.getVariacion_porc());
		assertEquals("10,00", entidad.getPer());

		// Otra página con las mismas entidades y otras cifras: se actualizan, no se añaden.
		mercado.setPagina("/prueba2.html");
		assertTrue(actualizador.actualizarTabla(mercado, "01/02/2026", "10:17"));
		assertEquals(2, controlador_mercados.entidades_listar("PRUEBA").size());
		// PRU1 keeps its id but now holds the second page's price, 1100 instead of 1045.6.
		assertEquals(1100f, controlador_mercados.entidades_seleccionar("PRU1").getUltima(), 0);
		assertEquals(3.75f, controlador_mercados.entidades_seleccionar("PRU2").getUltima(), 0);
		assertEquals("1.100,00", controlador_mercados.mercados_seleccionar("PRUEBA").getCotizacion());
	}

	@Test
	public void unaPaginaQueNoExisteOUnMercadoQueNoEstaNoActualizanNada() throws Exception
	{
		Mercado mercado = Limpieza.mercado("PRUEBA", "Prueba", "00:00", "23:59", "/no_existe.html");
		ActualizadorDB actualizador = new ActualizadorDB();

		// A missing page gives false and writes nothing, so the stored quote and update hour stay
		// null.
		assertFalse(actualizador.actualizarTabla(mercado, "01/02/2026", "10:15"));
		Mercado guardado = controlador_mercados.mercados_seleccionar("PRUEBA");
		assertEquals(null, guardado.getCotizacion());
		assertEquals(null, guardado.getActualizacion_hora());

		// Only the in-memory id changes; it points the update at a market that was never stored,
		// so even a valid page gives false and no entities appear under it.
		mercado.setId_mercado("NO_EXISTE");
		mercado.setPagina("/prueba1.html");
		assertFalse(actualizador.actualizarTabla(mercado, "01/02/2026", "10:15"));
		assertEquals(0, controlador_mercados.entidades_listar("NO_EXISTE").size());
	}
}
