/*
 * Runs DispatcherTimer on Robolectric's main Looper, moving fake time forward with idleMainLooper.
 * Each listener call is recorded with its context and timer arguments. The tests check the tick
 * count per interval, that a second onStart adds no extra ticks, that a new interval restarts the
 * wait, and that a listener that throws is not called again while the timer stays enabled.
 */
package com.solnotor.framework.timer;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.*;

/**
 * The timer calls its listener once per interval on the main Looper.
 */
@RunWith(RobolectricTestRunner.class)
public class DispatcherTimerTest implements ITimerEvent
{
	private final List<Object[]> mLstCalls = new ArrayList<Object[]>();
	private boolean mBoolThrow = false;

	@Override
	public void onTimerEvent(Context context, DispatcherTimer timerDispatcher)
	{
		mLstCalls.add(new Object[] { context, timerDispatcher });
		if (mBoolThrow)
			throw new IllegalStateException("listener fails");
	}

	private static void idle(long lngMillis)
	{
		ShadowLooper.idleMainLooper(lngMillis, TimeUnit.MILLISECONDS);
	}

	@Test
	public void ticksOncePerIntervalUntilStopped()
	{
		Context clsContext = RuntimeEnvironment.getApplication();
		DispatcherTimer clsTimer = new DispatcherTimer(clsContext);
		clsTimer.setInterval(100);
		clsTimer.setTimerEventListener(this);
		clsTimer.onStart();
		// A second onStart must not start a second series. At a 100 ms interval, 350 ms gives
		// ticks at 100, 200 and 300, three in all.
		clsTimer.onStart();
		idle(350);
		assertEquals(3, mLstCalls.size());
		assertSame(clsContext, mLstCalls.get(0)[0]);
		assertSame(clsTimer, mLstCalls.get(0)[1]);

		clsTimer.onStop();
		// After onStop, no tick comes even 500 ms later.
		idle(500);
		assertEquals(3, mLstCalls.size());

		// Without the lock the listener is still called.
		clsTimer.setUseSynchronized(false);
		// setEnabled(true) starts ticking again, giving one tick within the next 100 ms.
		clsTimer.setEnabled(true);
		idle(100);
		assertEquals(4, mLstCalls.size());
	}

	@Test
	public void newIntervalRestartsTheWait()
	{
		DispatcherTimer clsTimer = new DispatcherTimer(RuntimeEnvironment.getApplication());
		clsTimer.setInterval(100);
		clsTimer.setTimerEventListener(this);
		clsTimer.onStart();
		idle(80);
		// At 80 ms, 20 ms before the first tick, the new 200 ms interval counts from now. So there
		// is no tick at 80 + 190 = 270 ms and one at 280 ms.
		clsTimer.setInterval(200);
		idle(190);
		assertEquals(0, mLstCalls.size());
		idle(10);
		assertEquals(1, mLstCalls.size());
		assertEquals(200, clsTimer.getInterval());
	}

	@Test
	public void throwingListenerIsDroppedWhileTimerRuns()
	{
		DispatcherTimer clsTimer = new DispatcherTimer(RuntimeEnvironment.getApplication());
		clsTimer.setInterval(100);
		clsTimer.setTimerEventListener(this);
		mBoolThrow = true;
		clsTimer.onStart();
		// Five intervals pass, but the listener that threw is called only once.
		idle(500);
		assertEquals(1, mLstCalls.size());
		assertTrue(clsTimer.getEnabled());
	}
}
