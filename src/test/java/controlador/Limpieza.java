package controlador;

import entidades.Entidad;
import entidades.Mercado;

/**
 * Ayuda de los tests: crea mercados de prueba y borra lo que dejan.
 */
public class Limpieza
{
	private static SubsistemaMercados	controlador_mercados	= new SubsistemaMercados();

	public static Mercado mercado(String id_mercado, String nombre, String inicio, String cierre,
			String pagina) throws Exception
	{
		Mercado mercado = new Mercado();
		mercado.setId_mercado(id_mercado);
		mercado.setNombre(nombre);
		mercado.setHora_de_inicio(inicio);
		mercado.setHora_de_cierre(cierre);
		// Pages are read from the local stub site.
		mercado.setDominio("localhost");
		mercado.setPagina(pagina);
		return controlador_mercados.mercados_anadir(mercado);
	}

	/**
	 * Borra el mercado y sus entidades, si existen.
	 */
	public static void borrarMercado(String id_mercado)
	{
		// Entities go first, then the market; with no market row only its entities, if any, are
		// removed.
		for (Entidad entidad : controlador_mercados.entidades_listar(id_mercado))
			controlador_mercados.entidades_borrar(entidad.getId_entidad());
		if (controlador_mercados.mercados_seleccionar(id_mercado) != null)
			controlador_mercados.mercados_borrar(id_mercado);
	}
}
