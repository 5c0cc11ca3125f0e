/*
 * Drives a repeating timer on an Android Handler. Each delivered tick calls the owning timer's
 * listener and then posts the next tick after the current interval. A tick that arrives while the
 * timer is disabled returns without rescheduling, which ends the chain. The listener call can run
 * under a lock on the timer's context.
 */
package com.solnotor.framework.timer;

import android.os.Handler;
import android.os.Message;

/**
 * 定时分发器使用的handler。
 */
public class TimerHandler extends Handler {
	
	private DispatcherTimer mClsTimer = null;
	private boolean mBoolEnabled = false;
	private int mIntInterval = 1000;
	private final int WHAT_CODE = 9999;
	private boolean mBoolSync = true;
	
	
	public TimerHandler(DispatcherTimer clsTimer) {	
		mClsTimer = clsTimer;
		
	}
	
	/**
	 * 用于循环的回调函数。
	 */
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (!mBoolEnabled) {
			return;
		} 
		if (mClsTimer.mInfTimerEvent != null) {
			try {
				if (mBoolSync) {
					synchronized (mClsTimer.context) {
						mClsTimer.mInfTimerEvent.onTimerEvent(
								mClsTimer.context, mClsTimer);
					}
				} else {
					mClsTimer.mInfTimerEvent.onTimerEvent(mClsTimer.context,
							mClsTimer);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// A listener that throws is dropped, so later ticks keep rescheduling but call
				// nothing.
				mClsTimer.mInfTimerEvent = null;
			}
		}
		this.sendEmptyMessageDelayed(WHAT_CODE, mIntInterval);
	}
	
	/**
	 * 设置时钟分发器是否开启。
	 * 
	 * @param boolEnable
	 *            true:开启;false:关闭。
	 */
	public void setEnable(boolean boolEnable) {
		if (mBoolEnabled == boolEnable)
			return;
		mBoolEnabled = boolEnable;
		// Clears pending ticks so that enabling again starts one chain rather than stacking a
		// second one.
		while (this.hasMessages(WHAT_CODE)){
			this.removeMessages(WHAT_CODE);
		}
		if (mBoolEnabled)
			this.sendEmptyMessageDelayed(WHAT_CODE, mIntInterval);
	}
	
	/**
	 * 返回时钟分发器是否开启。
	 * 
	 * @return True时钟分发器是否开启/False
	 */
	public boolean getEnabled() {
		return mBoolEnabled;
	}

	/**
	 * 设置时钟间隔。
	 * 
	 * @param intInterval
	 *            间隔时间。
	 */
	public void setInterval(int intInterval) {
		if (intInterval < 0)
			return;
		// Restarting through setEnable drops the tick timed with the old interval and posts the
		// next one with the new value, so a change takes effect at once.
		boolean wasEnabled = mBoolEnabled;
		if (wasEnabled)
			setEnable(false);
		if (mIntInterval != intInterval)
			mIntInterval = intInterval;
		if (wasEnabled)
			setEnable(true);
	}

	/**
	 * 返回当前间隔时间。
	 * 
	 * @return 间隔时间。
	 */
	public int getInterval() {
		return mIntInterval;
	}

	/**
	 * 是否同步。
	 * 
	 * @param boolSync
	 *            True同步/False不同步
	 */
	public void setUseSynchronized(boolean boolSync) {
		mBoolSync = boolSync;
	}

	/**
	 * 当前是否同步。
	 * 
	 * @return True同步/False不同步。
	 */
	public boolean getUsesynchronized() {
		return mBoolSync;
	}
}
