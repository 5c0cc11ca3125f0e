package com.solnotor.framework.timer;

import android.content.Context;

/**
 * 定义时钟分发器接口。
 */
public interface ITimerEvent {
	/**
	 * 时钟事件。
	 * 
	 * @param context
	 *            上下文。
	 * @param timerDispatcher
	 *            当前TimerDispatcher。
	 */
	public abstract void onTimerEvent(Context context,
			DispatcherTimer timerDispatcher);
}
