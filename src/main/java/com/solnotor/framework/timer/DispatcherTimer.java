package com.solnotor.framework.timer;

import android.content.Context;

/**
 * 定时分发器。
 */
public class DispatcherTimer {

	/**
	 * 上下文实体。
	 */
	protected Context context = null;

	/**
	 * 时钟事件侦听。
	 */
	protected ITimerEvent mInfTimerEvent = null;

	/**
	 * Handler对象。
	 */
	private TimerHandler mClsHandler = null;

	/**
	 * 构造时钟分发器。
	 * 
	 * @param _context
	 *            上下文引用。
	 */
	public DispatcherTimer(Context _context) {
		context = _context;
		// A Handler built without a Looper binds to the calling thread's Looper, so this
		// constructor must run on a thread that has one. Timer events then fire on that thread.
		mClsHandler = new TimerHandler(this);
	}
	
	/**
	 * 设置时钟分发器的间隔(毫秒)。
	 * 
	 * @param intInterval
	 *            毫秒。若小于0,将不会执行被更改.
	 */
	public void setInterval(int intInterval) {
		mClsHandler.setInterval(intInterval);
	}

	/**
	 * 返回时钟分发器的间隔(毫秒)。
	 * 
	 * @return 毫秒.
	 */
	public int getInterval() {
		return mClsHandler.getInterval();
	}

	/**
	 * 分发器开始。
	 */
	public void onStart() {
		mClsHandler.setEnable(true);
	}

	/**
	 * 分发器结束。
	 */
	public void onStop() {
		mClsHandler.setEnable(false);
	}

	/**
	 * 设置是否开启时钟。
	 * 
	 * @param boolEnable
	 *            True:开启;False:关闭。
	 */
	public void setEnabled(boolean boolEnable) {
		mClsHandler.setEnable(boolEnable);
	}

	/**
	 * 返回是否开启时钟。
	 * 
	 * @return True:开启;False:关闭。
	 */
	public boolean getEnabled() {
		return mClsHandler.getEnabled();
	}

	/**
	 * 设置是否设置同步锁。
	 * 
	 * @param boolEnable
	 *            是否设置同步锁。
	 */
	public void setUseSynchronized(boolean boolEnable) {
		mClsHandler.setUseSynchronized(boolEnable);
	}

	/**
	 * 是否设置同步锁。
	 * 
	 * @return True：同步锁；False：不设置同步锁。
	 */
	public boolean getUseSynchronized() {
		return mClsHandler.getUsesynchronized();
	}

	/**
	 * 设置侦听器。
	 * 
	 * @param infTimerEventListener
	 *            侦听器的实现。
	 */
	public void setTimerEventListener(ITimerEvent infTimerEventListener) {
		// The handler reads the listener on every tick. While it is null, ticks keep being
		// scheduled but call nothing. If the listener throws, the handler clears it.
		mInfTimerEvent = infTimerEventListener;
	}
}
