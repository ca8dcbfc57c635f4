/*
 * Exercises SubsistemaMercados' add, select, list, update and delete calls for markets and
 * entities against the database. Rows use ids starting with PRUEBA and are removed after each test
 * with Limpieza.borrarMercado.
 */
package controlador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import entidades.Entidad;
import entidades.Mercado;

import org.junit.After;
import org.junit.Test;

public class SubsistemaMercadosTest
{
	private SubsistemaMercados	controlador_mercados	= new SubsistemaMercados();

	@After
	public void limpiar()
	{
		// PRUEBA_A and PRUEBA_B are never stored as markets, so for them borrarMercado only
		// deletes their entities, including PRUEBA_E1 if the test failed before deleting it.
		Limpieza.borrarMercado("PRUEBA_M");
		Limpieza.borrarMercado("PRUEBA_A");
		Limpieza.borrarMercado("PRUEBA_B");
	}

	@Test
	public void mercadosSeGuardanSeleccionanListanActualizanYBorran() throws Exception
	{
		Limpieza.mercado("PRUEBA_M", "Mercado de prueba", "09:00", "17:30", "/prueba1.html");

		Mercado mercado = controlador_mercados.mercados_seleccionar("PRUEBA_M");
		assertEquals("Mercado de prueba", mercado.getNombre());
		assertEquals("17:30", mercado.getHora_de_cierre());
		// Counting rather than checking for presence makes a duplicated market row fail the test.
		int encontrados = 0;
		for (Mercado m : controlador_mercados.mercados_listar())
			if (m.getId_mercado().equals("PRUEBA_M"))
				encontrados++;
		assertEquals(1, encontrados);

		// Changes are made on the selected object and saved with mercados_actualizar; selecting
		// again proves they reached the database.
		mercado.setCotizacion("1.234,56");
		mercado.setUso_horario(2);
		controlador_mercados.mercados_actualizar(mercado);
		mercado = controlador_mercados.mercados_seleccionar("PRUEBA_M");
		assertEquals("1.234,56", mercado.getCotizacion());
		assertEquals(2, mercado.getUso_horario());

		controlador_mercados.mercados_borrar("PRUEBA_M");
		assertNull(controlador_mercados.mercados_seleccionar("PRUEBA_M"));
		// An unknown id gives null rather than an exception.
		assertNull(controlador_mercados.mercados_seleccionar("NO_EXISTE"));
	}

	@Test
	public void entidadesSeGuardanPorMercadoSeActualizanYBorran() throws Exception
	{
		// The entities name markets that were never added, so the test relies on entidad_anadir
		// accepting such an id_mercado.
		controlador_mercados.entidad_anadir(entidad("PRUEBA_E1", "PRUEBA_A", 10.5f));
		controlador_mercados.entidad_anadir(entidad("PRUEBA_E2", "PRUEBA_B", 20f));

		assertEquals(1, controlador_mercados.entidades_listar("PRUEBA_A").size());
		Entidad entidad = controlador_mercados.entidades_listar("PRUEBA_A").get(0);
		assertEquals("PRUEBA_E1", entidad.getId_entidad());
		assertEquals(10.5f, controlador_mercados.entidades_seleccionar("PRUEBA_E1").getUltima(), 0);

		entidad.setUltima(11.25f);
		entidad.setPer("9,80");
		controlador_mercados.entidades_actualizar(entidad);
		entidad = controlador_mercados.entidades_seleccionar("PRUEBA_E1");
		assertEquals(11.25f, entidad.getUltima(), 0);
		assertEquals("9,80", entidad.getPer());

		controlador_mercados.entidades_borrar("PRUEBA_E1");
		assertNull(controlador_mercados.entidades_seleccionar("PRUEBA_E1"));
		// Deleting PRUEBA_E1 leaves the entity of the other market untouched.
		assertEquals(1, controlador_mercados.entidades_listar("PRUEBA_B").size());
	}

	/**
	 * Builds an unsaved entity with only id, market, name and last price set.
	 */
	private Entidad entidad(String id_entidad, String id_mercado, float ultima)
	{
		Entidad entidad = new Entidad();
		entidad.setId_entidad(id_entidad);
		entidad.setId_mercado(id_mercado);
		entidad.setNombre("Entidad " + id_entidad);
		entidad.setUltima(ultima);
		return entidad;
	}
}
