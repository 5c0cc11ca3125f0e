/*
 * Drives Connector against loopback ports and records what its listener hears in a queue: the
 * channel on success, the exception on failure. Each connectTo uses a fresh SelectorThread and
 * waits up to ten seconds for one result.
 */
package com.solnotor.framework.network.nio;

import com.solnotor.framework.network.nio.channel.IConnectorListener;
import com.solnotor.framework.network.nio.selector.Connector;
import com.solnotor.framework.network.nio.selector.SelectorThread;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.channels.SocketChannel;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * A non-blocking connect reports success or failure to the caller's listener.
 */
public class ConnectorTest implements IConnectorListener
{
	private final BlockingQueue<Object> mQueResults = new LinkedBlockingQueue<Object>();

	@Override
	public void connectionEstablished(Connector tcpConnector, SocketChannel scSocketChannel)
	{
		mQueResults.add(scSocketChannel);
	}

	@Override
	public void connectionFailed(Connector tcpConnector, Exception exSocketException)
	{
		// A failure without an exception is still queued, as a string. The refused case then fails
		// its instanceof check instead of timing out with null.
		mQueResults.add(exSocketException == null ? "failed without exception" : exSocketException);
	}

	private Object connectTo(int intPort) throws Exception
	{
		new Connector(new SelectorThread(),
				new InetSocketAddress(InetAddress.getLoopbackAddress(), intPort), this).connect();
		// Null if neither callback arrives within ten seconds.
		return mQueResults.poll(10, TimeUnit.SECONDS);
	}

	@Test(timeout = 20000)
	public void connectReportsEstablishedOrFailed() throws Exception
	{
		try (ServerSocket ssPeer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			Object objResult = connectTo(ssPeer.getLocalPort());
			assertTrue(objResult instanceof SocketChannel);
			assertTrue(((SocketChannel) objResult).isConnected());
		}

		int intRefusedPort;
		// The port is bound and then released, so nothing listens on it and the connect is
		// refused.
		try (ServerSocket ssClosed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			intRefusedPort = ssClosed.getLocalPort();
		}
		assertTrue(connectTo(intRefusedPort) instanceof Exception);
	}
}
