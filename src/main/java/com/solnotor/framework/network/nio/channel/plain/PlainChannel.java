/*
 * Passes reads and writes straight through to the NIO SocketChannel, and maps read and write
 * interest onto the selector thread's OP_READ and OP_WRITE bits for that socket. Selector events
 * come back through onSelectorReadEvent and onSelectorWriteEvent, which forward to the
 * IChannelListener (such as PacketChannel), and that listener then calls read or write on this
 * channel.
 */
package com.solnotor.framework.network.nio.channel.plain;

import com.solnotor.framework.network.nio.channel.AChannel;
import com.solnotor.framework.network.nio.channel.IChannelListener;
import com.solnotor.framework.network.nio.selector.SelectorThread;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;

/**
 * An {@link AChannel} implemented via NIO SocketChannel.
 * Use for conventional, unencrypted connections.
 */
public final class PlainChannel extends AChannel
{
	/**
	 * 构造方法
	 * @param st
	 * @param scSocketChannel
	 * @param listener
	 * @throws IOException
	 */
	public PlainChannel(SelectorThread st, SocketChannel scSocketChannel,IChannelListener listener) throws IOException
	{
		super(st,scSocketChannel,listener);
		// registered without any interest; reading is enabled later via registerForRead()
		st.registerChannelNow(scSocketChannel, 0, this);
	}
	@Override
	public int read(ByteBuffer dst) throws IOException
	{
		// Returns -1 at end of stream, which PacketChannel treats as a disconnect, and 0 when no
		// bytes are ready.
		return mScSocketChannel.read(dst);
	}
	@Override
	public int write(ByteBuffer src) throws IOException
	{
		// May write only part of src; the caller checks hasRemaining and asks for OP_WRITE to
		// finish the rest.
		return mScSocketChannel.write(src);
	}
	@Override
	public void registerForRead() throws IOException
	{
		mClsSelectorThread.addChannelInterestNow(mScSocketChannel, SelectionKey.OP_READ);
	}
	@Override
	public void registerForWrite() throws IOException
	{
		mClsSelectorThread.addChannelInterestNow(mScSocketChannel, SelectionKey.OP_WRITE);		
	}
	@Override
	public void unregisterForRead() throws IOException
	{
        mClsSelectorThread.removeChannelInterestNow(mScSocketChannel, SelectionKey.OP_READ);
	}
	@Override
	public void unregisterForWrite() throws IOException
	{
        mClsSelectorThread.removeChannelInterestNow(mScSocketChannel, SelectionKey.OP_WRITE);		
	}
	@Override
	public void close() throws IOException
	{
		mScSocketChannel.finishConnect();
		mScSocketChannel.close();
	}
	@Override
	public void onSelectorReadEvent()
	{
		mInfChannelListener.onChannelReadEvent();		
	}
	@Override
	public void onSelectorWriteEvent()
	{
		mInfChannelListener.onChannelWriteEvent();		
	}
}
