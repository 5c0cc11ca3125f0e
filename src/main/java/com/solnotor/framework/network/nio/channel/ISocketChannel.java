package com.solnotor.framework.network.nio.channel;

import com.solnotor.framework.network.nio.selector.SelectorThread;

import java.nio.channels.SocketChannel;

/**
 * Factory of {@link AChannel}s.
 */
public interface ISocketChannel
{
	/**
	 * 生成掌管数据交互的抽象类
	 * @param scSocketChannel
	 * {@link SocketChannel}
	 * @param clsSelectorThread
	 * {@link SelectorThread}
	 * @param infChannelListener
	 * {@link IChannelListener}
	 * @return
	 * {@link AChannel}
	 * @throws Exception
	 */
    AChannel createChannel(
    	SocketChannel scSocketChannel, SelectorThread clsSelectorThread,
		IChannelListener infChannelListener)
		throws Exception;
}  // end of ISocketChannel interface
