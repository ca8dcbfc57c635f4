/*
 * Fetches a market's web page over plain HTTP and writes figures scraped from it to the database
 * through SubsistemaMercados. actualizarTabla downloads the page and flattens its whitespace. It
 * then calls actualizarMercado for the market's own quote block and, only if that succeeds,
 * actualizarEntidades, which updates or inserts one Entidad per row of the listing table. Each
 * persistence call commits its own transaction, so rows stored before a later failure stay stored.
 */
package beans;

import controlador.SubsistemaMercados;

import entidades.Entidad;
import entidades.Mercado;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class ActualizadorDB
{
	private SubsistemaMercados	controlador_mercados	= new SubsistemaMercados();

	/**
	 * Returns true only when the page was fetched and both updates succeeded; a 404 status, an
	 * absent body or any parsing or database error gives false. The client is created on each
	 * call, and each return path shuts its connection manager down first.
	 */
	public boolean actualizarTabla(Mercado mercado_actual, String fecha_actual,
			String hora_actual)
	{
		// Inicia la conexión...
		DefaultHttpClient httpclient = new DefaultHttpClient();
		HttpHost target = new HttpHost(mercado_actual.getDominio(), 80, "http");
		HttpGet req = new HttpGet(mercado_actual.getPagina());

		// Ejecuta la conexión...
		HttpResponse rsp = null;
		try
		{
			rsp = httpclient.execute(target, req);
		}
		catch (ClientProtocolException e)
		{
			e.printStackTrace();
			httpclient.getConnectionManager().shutdown();
			return false;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			httpclient.getConnectionManager().shutdown();
			return false;
		}
		HttpEntity entity = rsp.getEntity();

		// Only this exact status line is rejected here; any other status with a body goes on to
		// parsing, where the regexes decide.
		if (rsp.getStatusLine().toString().equals("HTTP/1.1 404 Not Found"))
		{
			httpclient.getConnectionManager().shutdown();
			return false;
		}

		if (entity != null)
		{
			String cadena = null;
			try
			{
				cadena = EntityUtils.toString(entity);
			}
			catch (ParseException e)
			{
				e.printStackTrace();
				httpclient.getConnectionManager().shutdown();
				return false;
			}
			catch (IOException e)
			{
				e.printStackTrace();
				httpclient.getConnectionManager().shutdown();
				return false;
			}
			if (cadena == null)
			{
				httpclient.getConnectionManager().shutdown();
				return false;
			}

			// The patterns are compiled without DOTALL, so '.' cannot cross a line terminator;
			// turning these characters into spaces lets the lazy .*? span the whole page.
			cadena = cadena.replace("\n", " ");
			cadena = cadena.replace("\t", " ");
			cadena = cadena.replace("\r", " ");
			// Each pass halves runs of spaces, so runs of up to four end as one: four spaces
			// become two, then one, while five end as two.
			cadena = cadena.replace("  ", " ");
			cadena = cadena.replace("  ", " ");

			if (!actualizarMercado(cadena, mercado_actual, fecha_actual, hora_actual))
			{
				httpclient.getConnectionManager().shutdown();
				return false;
			}

			if (!actualizarEntidades(cadena, mercado_actual))
			{
				httpclient.getConnectionManager().shutdown();
				return false;
			}
			
			httpclient.getConnectionManager().shutdown();
			return true;
		}
		httpclient.getConnectionManager().shutdown();
		return false;
	}

	/**
	 * The whole flattened page must match the quote pattern. The market is then reloaded by id,
	 * and its quote, volume, percent change, change and the update date and time are overwritten
	 * with the trimmed captures before saving. An id not found in the database gives false.
	 */
	private boolean actualizarMercado(String cadena, Mercado mercado,
			String fecha_actual, String hora_actual)
	{
		Pattern patron = Pattern
				.compile("^.*?<li class=\"uti-imprimir\">.*?<h3>Cotizaci\u00f3n</h3>.*?"
						+ "<p>(.*?)</p>.*?<p>(.*?)</p>.*?<p.*?>(.*?)</p>.*?<p.*?>(.*?)</p>.*?historico.*?$");
		Matcher resultadoPeticion = patron.matcher(cadena);
		if (!resultadoPeticion.matches())
			return false;
		// matches() has already consumed the input, so the matcher is reset before find() walks
		// the text again to expose the capture groups.
		resultadoPeticion.reset();
		while (resultadoPeticion.find())
		{
			Mercado mercado_query = null;
			try
			{
				mercado_query = controlador_mercados.mercados_seleccionar(mercado.getId_mercado());
			}
			catch (Exception e)
			{
				e.printStackTrace();
				return false;
			}
			String cotizacion = resultadoPeticion.group(1).trim();
			String volumen = resultadoPeticion.group(2).trim();
			String cambio_porc = resultadoPeticion.group(3).trim();
			String cambio = resultadoPeticion.group(4).trim();

			if (mercado_query == null)
			{
				return false;
			}
			else
			{
				try
				{
					mercado_query.setCotizacion(cotizacion);
					mercado_query.setVolumen(volumen);
					mercado_query.setCambio_porc(cambio_porc);
					mercado_query.setCambio(cambio);
					mercado_query.setActualizacion_fecha(fecha_actual);
					mercado_query.setActualizacion_hora(hora_actual);
					controlador_mercados.mercados_actualizar(mercado_query);
				}
				catch (Exception e)
				{
					e.printStackTrace();
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Cuts out the tbody of the tabla3 table, then scans it row by row, taking each row's link
	 * title as the name and the link text as the entity id. Stored entities get their figures
	 * overwritten, while new ids are inserted under the current market. The first failing row
	 * stops the loop with false.
	 */
	private boolean actualizarEntidades(String cadena, Mercado mercado_actual)
	{
		Pattern patron = Pattern
				.compile("^.*?<table class=\"tabla3\".*?<tbody>(.*?)</tbody>.*?$");
		Matcher resultadoPeticion = patron.matcher(cadena);

		if (!resultadoPeticion.matches())
			return false;

		resultadoPeticion.reset();
		resultadoPeticion.find();

		cadena = resultadoPeticion.group(1);

		// Ten groups per row: link title, link text, then eight cells, of which group 3 is never
		// read and groups 4 to 10 feed cotizacion through per in order.
		patron = Pattern
				.compile("<tr.*?>.*?<a title=\"(.*?)\".*?>(.*?)</a>.*?<td .*?>(.*?)</td>.*?<td>(.*?)</td>"
						+ ".*?<td .*?>(.*?)</td>.*?<td>(.*?)</td>"
						+ ".*?<td>(.*?)</td>.*?<td>(.*?)</td>.*?<td>(.*?)</td>.*?<td>(.*?)</td>.*?</tr>");

		Matcher resultadoPeticion2 = patron.matcher(cadena);

		if (!resultadoPeticion.matches())
			return false;

		while (resultadoPeticion2.find())
		{
			String nombre = resultadoPeticion2.group(1).trim();
			String id_entidad = resultadoPeticion2.group(2).trim();
			String cotizacion = resultadoPeticion2.group(4).trim();
			String variacion_porc = resultadoPeticion2.group(5).trim();
			String variacion = resultadoPeticion2.group(6).trim();
			String volumen = resultadoPeticion2.group(7).trim();
			String renta = resultadoPeticion2.group(8).trim();
			String capitalizacion = resultadoPeticion2.group(9).trim();
			String per = resultadoPeticion2.group(10).trim();

			// Converts the European number format, where dots group thousands and the comma is
			// decimal: "1.234,56" becomes "1234,56", then "1234.56", which parses to 1234.56f.
			cotizacion = cotizacion.replace(".", "");
			cotizacion = cotizacion.replace(",", ".");

			// A value that still isn't numeric, such as a dash, stops the update with false.
			float ultima;
			try
			{
				ultima = Float.valueOf(cotizacion);
			}
			catch (NumberFormatException e)
			{
				e.printStackTrace();
				return false;
			}

			// Recupera la entidad...
			Entidad entidad = null;
			try
			{
				entidad = controlador_mercados.entidades_seleccionar(id_entidad);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				return false;
			}

			if (entidad == null)
			{
				// La entidad no existe en la base de datos.
				// Se crea la entidad y se
				// actualizan los datos...
				entidad = new Entidad();
				entidad.setId_entidad(id_entidad);
				entidad.setId_mercado(mercado_actual.getId_mercado());
				entidad.setNombre(nombre);
				entidad.setUltima(ultima);
				entidad.setVariacion_porc(variacion_porc);
				entidad.setVariacion(variacion);
				entidad.setVolumen(volumen);
				entidad.setRenta(renta);
				entidad.setCapitalizacion(capitalizacion);
				entidad.setPer(per);

				// Se añade a la base de datos.
				try
				{
					controlador_mercados.entidad_anadir(entidad);
				}
				catch (Exception e)
				{
					e.printStackTrace();
					return false;
				}
			}
			else
			{
				// Se actualizan los datos...
				entidad.setUltima(ultima);
				// Only the figures change on update; the stored name and market id are kept even
				// if the page shows a different title.
				entidad.setVariacion_porc(variacion_porc);
				entidad.setVariacion(variacion);
				entidad.setVolumen(volumen);
				entidad.setRenta(renta);
				entidad.setCapitalizacion(capitalizacion);
				entidad.setPer(per);

				try
				{
					controlador_mercados.entidades_actualizar(entidad);
				}
				catch (Exception e)
				{
					e.printStackTrace();
					return false;
				}
			}
		}
		return true;
	}
}
