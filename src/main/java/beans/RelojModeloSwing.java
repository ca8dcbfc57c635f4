/*
 * Observable clock: a Swing Timer, started by the constructor, fires every intervalo milliseconds
 * and hands observers the current Date; detener stops it and iniciar restarts it.
 */
package beans;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.Observable;

import javax.swing.Timer;

/**
 * Bean para controlar el reloj del programa.
 *
 */
public class RelojModeloSwing extends Observable
{
	private Timer	timer;
	
	public RelojModeloSwing(final int intervalo)
	{
		timer = new Timer(intervalo, new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// notifyObservers does nothing unless the changed flag is set first.
				setChanged();
				notifyObservers(new Date());
			}
		});
		
		iniciar();
	}

	public void iniciar()
	{
		timer.start();
	}

	public void detener()
	{
		timer.stop();
	}
}
