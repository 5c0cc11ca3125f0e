package com.solnotor.framework.network.nio.channel;

import com.solnotor.framework.network.nio.IReadWriteSelector;
import com.solnotor.framework.network.nio.selector.SelectorThread;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

/**
 * 数据交互的抽象通道: the selector thread hands it the socket's read and write events, and it
 * passes them on to its {@link IChannelListener}.
 * <ul>
 * <li>Classification:	framework.nio.channel</li>
 * </ul>
 */
public abstract class AChannel implements IReadWriteSelector
{
	/**选择器线程*/
	protected final SelectorThread		mClsSelectorThread;
	/**套接字通道*/
	protected final SocketChannel		mScSocketChannel;
	/**通道事件监听器*/
	protected final IChannelListener	mInfChannelListener;

	/**
	 * 构造方法
	 * @param clsSelectorThread
	 * {@link SelectorThread}
	 * @param scSocketChannel
	 * {@link SocketChannel}
	 * @param infChannelListener
	 * {@link IChannelListener}
	 */
	public AChannel(SelectorThread clsSelectorThread, SocketChannel scSocketChannel,
			IChannelListener infChannelListener)
	{
		mClsSelectorThread = clsSelectorThread;
		mScSocketChannel = scSocketChannel;
		mInfChannelListener = infChannelListener;
	}

	/**
	 * 获取套接字通道
	 * @return
	 * {@link SocketChannel}
	 */
	public SocketChannel getSocketChannel()
	{
		return mScSocketChannel;
	}

	/**
	 * 读取数据
	 * @param dst
	 * {@link ByteBuffer}
	 * @return 读取的字节数, -1: 连接断开
	 * @throws IOException
	 */
	public abstract int read(ByteBuffer dst) throws IOException;

	/**
	 * 写入数据
	 * @param src
	 * {@link ByteBuffer}
	 * @return 写入的字节数
	 * @throws IOException
	 */
	public abstract int write(ByteBuffer src) throws IOException;

	/**
	 * 激活读取
	 * @throws IOException
	 */
	public abstract void registerForRead() throws IOException;

	/**
	 * 激活写入
	 * @throws IOException
	 */
	public abstract void registerForWrite() throws IOException;

	/**
	 * 去激活读取
	 * @throws IOException
	 */
	public abstract void unregisterForRead() throws IOException;

	/**
	 * 去激活写入
	 * @throws IOException
	 */
	public abstract void unregisterForWrite() throws IOException;

	/**
	 * 关闭通道
	 * @throws IOException
	 */
	public abstract void close() throws IOException;
}
