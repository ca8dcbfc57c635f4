package dao;

import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

/**
 * Clase base de los controladores: una única SessionFactory para todo el programa, construida una
 * vez a partir de hibernate.cfg.xml.
 */
public class HibernateUtil
{
	/**
	 * Built once when the class loads; a failing configuration makes class initialization fail,
	 * not a later call.
	 */
	private static final SessionFactory	sessionFactory	= new Configuration().configure()
																.buildSessionFactory();

	public SessionFactory getSessionFactory()
	{
		return sessionFactory;
	}
}
