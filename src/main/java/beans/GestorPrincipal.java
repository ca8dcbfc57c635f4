/*
 * Runs one refresh round over the markets loaded once at construction. For each market whose
 * trading hours contain the current time, it calls ActualizadorDB.actualizarTabla and logs a row
 * into the Swing table model with the name, date, time, elapsed milliseconds and result. Markets
 * outside their hours are skipped and add no row.
 */
package beans;

import controlador.SubsistemaMercados;

import entidades.Mercado;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.DefaultTableModel;

public class GestorPrincipal
{
	private SimpleDateFormat	formato_hora	= new SimpleDateFormat("HH:mm");
	private SimpleDateFormat	formato_fecha	= new SimpleDateFormat("dd/MM/yyyy");

	private List<Mercado>		mercados;
	private ActualizadorDB		actualizadorDB;
	private SubsistemaMercados	controlador_mercados	= new SubsistemaMercados();

	public GestorPrincipal()
	{
		actualizadorDB = new ActualizadorDB();
		mercados = controlador_mercados.mercados_listar();
	}

	public void actualizarMercados(DefaultTableModel tabla, int maximo)
	{
		// Drops the oldest rows so the log stays bounded; this happens before new rows are added.
		while (tabla.getRowCount() >= maximo)
		{
			tabla.removeRow(0);
		}

		Date hora_actual = new Date();

		// Both strings come from one Date, so each row's date and time agree. Zero-padded HH:mm
		// text sorts in clock order, which the compareTo checks below rely on.
		String hora_actual_formateada = formato_hora.format(hora_actual);
		String fecha_actual_formateada = formato_fecha.format(hora_actual);

		Iterator<Mercado> it = mercados.iterator();

		boolean actualizar = true;
		boolean resultado_actualizacion = true;

		String resultado = "No actualizado";

		while (it.hasNext())
		{
			Mercado mercado = it.next();

			// The timer starts before the hours check, so the logged milliseconds mostly cover the
			// fetch and the database writes.
			long tiempoDeEjecucion = System.currentTimeMillis();

			// Mercado que abre un día y cierra al siguiente
			if (mercado.getHora_de_inicio()
					.compareTo(mercado.getHora_de_cierre()) > 0)
			{
				// Overnight window example, start 22:00 and close 06:00: at 23:30 this branch
				// holds, and at 03:00 the next one does. Every bound is strict, so the exact
				// opening time, 00:00 and 23:59 get no update.
				if (mercado.getHora_de_inicio().compareTo(hora_actual_formateada) < 0
						&& "23:59".compareTo(hora_actual_formateada) > 0)
				{
					actualizar = true;
				}
				else if ("00:00".compareTo(hora_actual_formateada) < 0
						&& mercado.getHora_de_cierre().compareTo(hora_actual_formateada) > 0)
				{
					actualizar = true;
				}
				else
				{
					actualizar = false;
				}
			}
			else
			{
				if (mercado.getHora_de_inicio().compareTo(hora_actual_formateada) < 0
						&& mercado.getHora_de_cierre().compareTo(hora_actual_formateada) > 0)
				{
					actualizar = true;
				}
				else
				{
					actualizar = false;
				}
			}
			
			if (actualizar)
			{
				resultado_actualizacion = actualizadorDB.actualizarTabla(mercado, fecha_actual_formateada,
						hora_actual_formateada);

				if (resultado_actualizacion)
					resultado = "Correcto";
				else
					resultado = "Error";

				tiempoDeEjecucion = System.currentTimeMillis() - tiempoDeEjecucion;
				tabla.addRow(new String[] { mercado.getNombre(), fecha_actual_formateada,
						hora_actual_formateada, tiempoDeEjecucion + " ms",
						resultado });
			}
		}
	}

	public void actualizarPuntuaciones()
	{

	}
}
