package beans;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.junit.Test;

public class RelojModeloSwingTest
{
	/**
	 * Synchronized because the observer may be called from a thread other than the test's.
	 */
	private final List<Object>	avisos	= Collections.synchronizedList(new ArrayList<Object>());

	@Test
	public void avisaConLaHoraYSeDetieneYReanuda() throws Exception
	{
		RelojModeloSwing reloj = new RelojModeloSwing(20);
		reloj.addObserver(new Observer()
		{
			public void update(Observable unObservable, Object dato)
			{
				avisos.add(dato);
			}
		});
		esperarAviso();
		assertTrue(avisos.get(0) instanceof Date);

		reloj.detener();
		// Lets any notice already under way arrive before the list is cleared, so the later check
		// sees only notices sent after stopping.
		Thread.sleep(100);
		avisos.clear();
		Thread.sleep(200);
		assertTrue(avisos.isEmpty());

		reloj.iniciar();
		esperarAviso();
		reloj.detener();
	}

	private void esperarAviso() throws InterruptedException
	{
		// Polls at most 100 times every 20 ms, about two seconds, before failing.
		for (int i = 0; i < 100 && avisos.isEmpty(); i++)
			Thread.sleep(20);
		assertTrue(!avisos.isEmpty());
	}
}
