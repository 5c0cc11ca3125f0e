/*
 * Supplies unencrypted channels: SocketChannelFactory returns it for the plain type, and each
 * createChannel call builds a new PlainChannel over the given socket.
 */
package com.solnotor.framework.network.nio.channel;

import com.solnotor.framework.network.nio.channel.plain.PlainChannel;
import com.solnotor.framework.network.nio.selector.SelectorThread;

import java.io.IOException;
import java.nio.channels.SocketChannel;

/**
 * Factory of PlainChannel.
 */
public class PlainSocketChannel implements ISocketChannel
{
	@Override
	public AChannel createChannel(SocketChannel scSocketChannel, SelectorThread clsSelectorThread,
			IChannelListener infChannelListener) throws IOException
	{
		// The constructor takes the selector thread first, then the socket.
		return new PlainChannel(clsSelectorThread,scSocketChannel,infChannelListener);
	}
}
