package com.solnotor.framework.network.nio.channel;

/**
 * Listens for incoming data and deliver the data to the selector.
 */
public interface IChannelListener
{
	/**
	 *	通道读事件触发
	 */
	void onChannelReadEvent();
	
	/**
	 *	通道写事件触发
	 */
    void onChannelWriteEvent();
}
