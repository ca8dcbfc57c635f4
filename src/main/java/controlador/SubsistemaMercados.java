package controlador;

import dao.HibernateUtil;

import entidades.Entidad;
import entidades.Mercado;

import java.util.List;

import org.hibernate.classic.Session;

/**
 * Clase para operar sobre las entidades 'Mercado' y 'Entidad'.
 * 
 */
public class SubsistemaMercados extends HibernateUtil
{
	/**
	 * Devuelve una lista de todos los mercados existentes en la base de datos.
	 */
	public List<Mercado> mercados_listar()
	{
		// Each method opens and commits its own transaction on the current session, so a call is
		// never part of a larger unit of work.
		Session sesion = super.getSessionFactory().getCurrentSession();
		sesion.beginTransaction();
		List<Mercado> salida = null;
		// All markets are loaded with no filter or order.
		salida = sesion.createQuery("from Mercado").list();
		sesion.getTransaction().commit();
		return salida;
	}

	public Mercado mercados_borrar(String id_mercado)
	{
		Session sesion = super.getSessionFactory().getCurrentSession();
		sesion.beginTransaction();
		// load() never returns null: it returns a proxy, so the null check never skips the delete,
		// and a missing id fails during delete or commit.
		Mercado salida = (Mercado) sesion.load(Mercado.class, id_mercado);
		if (salida != null)
			sesion.delete(salida);
		sesion.getTransaction().commit();
		return salida;
	}

	public Mercado mercados_anadir(Mercado mercado) throws Exception
	{
		Session sesion = super.getSessionFactory().getCurrentSession();
		sesion.beginTransaction();
		sesion.save(mercado);
		sesion.getTransaction().commit();
		return mercado;
	}

	public Mercado mercados_actualizar(Mercado mercado) throws Exception
	{
		Session sesion = super.getSessionFactory().getCurrentSession();
		sesion.beginTransaction();
		// update() attaches the given object as a persistent copy of an existing row.
		sesion.update(mercado);
		sesion.getTransaction().commit();
		return mercado;
	}

	public Mercado mercados_seleccionar(String id_mercado)
	{
		Session sesion = super.getSessionFactory().getCurrentSession();
		sesion.beginTransaction();
		// get() returns null when there is no row with that id, and callers depend on that.
		Mercado salida = (Mercado) sesion.get(Mercado.class, id_mercado);
		sesion.getTransaction().commit();
		return salida;
	}

	/**
	 * Devuelve una lista de las entidades de ese mercado.
	 */
	public List<Entidad> entidades_listar(String id_mercado)
	{
		Session sesion = super.getSessionFactory().getCurrentSession();
		sesion.beginTransaction();

		List<Entidad> salida = null;

		// id_mercado is bound as a parameter rather than concatenated into the query.
		salida = sesion.createQuery(
				"from Entidad where id_mercado=:id_mercado")
				.setString("id_mercado", id_mercado).list();

		sesion.getTransaction().commit();

		return salida;
	}

	/**
	 * Borra una entidad de la base de datos.
	 */
	public Entidad entidades_borrar(String id_entidad)
	{
		Session sesion = super.getSessionFactory().getCurrentSession();
		sesion.beginTransaction();
		Entidad salida = (Entidad) sesion.load(Entidad.class, id_entidad);
		if (salida != null)
			sesion.delete(salida);
		sesion.getTransaction().commit();
		return salida;
	}

	/**
	 * Se añade una entidad a la base de datos.
	 */
	public Entidad entidad_anadir(Entidad entidad) throws Exception
	{
		Session sesion = super.getSessionFactory().getCurrentSession();
		sesion.beginTransaction();
		sesion.save(entidad);
		sesion.getTransaction().commit();
		return entidad;
	}

	/**
	 * Se actualiza una entidad existente de la base de datos.
	 */
	public Entidad entidades_actualizar(Entidad entidad) throws Exception
	{
		Session sesion = super.getSessionFactory().getCurrentSession();
		sesion.beginTransaction();
		sesion.update(entidad);
		sesion.getTransaction().commit();
		return entidad;
	}

	/**
	 * Selecciona una entidad con una id en concreto.
	 */
	public Entidad entidades_seleccionar(String id_entidad)
	{
		Session sesion = super.getSessionFactory().getCurrentSession();
		sesion.beginTransaction();
		// Returns null for an unknown id; ActualizadorDB relies on this to choose between
		// inserting and updating.
		Entidad salida = (Entidad) sesion.get(Entidad.class, id_entidad);
		sesion.getTransaction().commit();
		return salida;
	}
}
