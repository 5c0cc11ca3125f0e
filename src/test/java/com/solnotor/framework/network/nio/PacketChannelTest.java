/*
 * Each test starts with a fresh loopback server socket and SelectorThread. connect() waits for the
 * blocking accept and for connectionEstablished to queue the PacketChannel it built. Tests then
 * drive the channel from the test thread, while the peer side uses plain blocking socket streams.
 * Listener callbacks become strings on a blocking queue, so each check polls with a timeout, and a
 * null poll means no event. The decoder splits on newlines and keeps partial lines between reads.
 */
package com.solnotor.framework.network.nio;

import com.solnotor.framework.common.FwCommon;
import com.solnotor.framework.network.nio.channel.IConnectorListener;
import com.solnotor.framework.network.nio.channel.IPacketChannelListener;
import com.solnotor.framework.network.nio.channel.PacketChannel;
import com.solnotor.framework.network.nio.channel.SocketChannelFactory;
import com.solnotor.framework.network.nio.selector.Connector;
import com.solnotor.framework.network.nio.selector.SelectorThread;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Packets go both ways over a PacketChannel built as a caller builds it, in
 * connectionEstablished.
 */
public class PacketChannelTest implements IConnectorListener, IPacketChannelListener, IProtocolDecoder
{
	private final BlockingQueue<PacketChannel> mQueChannels = new LinkedBlockingQueue<PacketChannel>();
	private final BlockingQueue<String> mQueEvents = new LinkedBlockingQueue<String>();
	private final ByteArrayOutputStream mBaosPartial = new ByteArrayOutputStream();
	/**
	 * Replaced by every connect() call, including the two extra calls in
	 * closeAndPeerCloseAndReset.
	 */
	private SelectorThread mClsSelectorThread;
	private ServerSocket mSsPeer;
	private Socket mSkPeer;
	/**
	 * The channel from the latest connect(); disconnect() leaves it alone.
	 */
	private PacketChannel mClsChannel;

	@Before
	public void connect() throws Exception
	{
		mSsPeer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		mClsSelectorThread = new SelectorThread();
		new Connector(mClsSelectorThread, (InetSocketAddress) mSsPeer.getLocalSocketAddress(), this).connect();
		// The server socket is already listening, so the non-blocking connect can complete while
		// this thread waits in accept.
		mSkPeer = mSsPeer.accept();
		// Null here means connectionEstablished never ran, or PacketChannel construction threw,
		// which is only printed.
		mClsChannel = mQueChannels.poll(10, TimeUnit.SECONDS);
		assertNotNull(mClsChannel);
	}

	@After
	public void disconnect() throws Exception
	{
		mSkPeer.close();
		mSsPeer.close();
	}

	@Override
	public void connectionEstablished(Connector tcpConnector, SocketChannel scSocketChannel)
	{
		try {
			mQueChannels.add(new PacketChannel(scSocketChannel,
					SocketChannelFactory.getInstance().getSocketChannel(FwCommon.SOCKET_CHANNEL_TYPE_PLAIN),
					mClsSelectorThread, this, this));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Left empty: a failed connect shows up as the null channel asserted in connect().
	 */
	@Override
	public void connectionFailed(Connector tcpConnector, Exception exSocketException)
	{
	}

	/** Newline-delimited packets; partial lines are kept here between reads. */
	@Override
	public ByteBuffer decode(ByteBuffer readBuffer)
	{
		while (readBuffer.hasRemaining()) {
			byte bytValue = readBuffer.get();
			if (bytValue == '\n') {
				ByteBuffer bbPacket = ByteBuffer.wrap(mBaosPartial.toByteArray());
				mBaosPartial.reset();
				return bbPacket;
			}
			mBaosPartial.write(bytValue);
		}
		return null;
	}

	@Override
	public void packetArrived(PacketChannel cnPackageChannel, ByteBuffer bPacket)
	{
		mQueEvents.add("arrived " + StandardCharsets.UTF_8.decode(bPacket));
	}

	@Override
	public void packetSent(PacketChannel cnPackageChannel, ByteBuffer bPacket)
	{
		// Reports limit() of the sent buffer, so the large test can match the whole packet length.
		mQueEvents.add("sent " + bPacket.limit());
	}

	@Override
	public void socketException(PacketChannel cnPackageChannel, Exception ioe)
	{
		mQueEvents.add("exception");
	}

	@Override
	public void socketDisconnected(PacketChannel cnPackageChannel)
	{
		mQueEvents.add("disconnected");
	}

	private String nextEvent(long lngMillis) throws InterruptedException
	{
		return mQueEvents.poll(lngMillis, TimeUnit.MILLISECONDS);
	}

	private void peerWrite(String strText) throws Exception
	{
		mSkPeer.getOutputStream().write(strText.getBytes(StandardCharsets.UTF_8));
		mSkPeer.getOutputStream().flush();
	}

	@Test(timeout = 20000)
	public void packetsArriveOneAtATime() throws Exception
	{
		// Reading starts off, and each resumeReading lets one packet through. Here "one\ntw" gives
		// "one" and leaves "tw" pending until "o\n" completes "two".
		mClsChannel.resumeReading();
		peerWrite("one\ntw");
		assertEquals("arrived one", nextEvent(5000));
		// No second packet comes without another resumeReading, even though more bytes have
		// arrived.
		assertNull(nextEvent(200));
		mClsChannel.resumeReading();
		peerWrite("o\nthree\n");
		assertEquals("arrived two", nextEvent(5000));
		assertNull(nextEvent(200));
		// Nothing new is written: "three\n" came with the previous write and needs only reading
		// resumed.
		mClsChannel.resumeReading();
		assertEquals("arrived three", nextEvent(5000));

		// Reading stays off after disableReading until resumeReading.
		mClsChannel.resumeReading();
		mClsChannel.disableReading();
		peerWrite("four\n");
		assertNull(nextEvent(300));
		mClsChannel.resumeReading();
		assertEquals("arrived four", nextEvent(5000));
	}

	@Test(timeout = 30000)
	public void largePacketIsSentOnceAfterPartialWrites() throws Exception
	{
		// At 8 MiB, the packet is more than the socket buffers hold while the peer reads nothing,
		// so the send cannot finish in one write. The repeating byte pattern shows any lost or
		// reordered chunk.
		byte[] arrPacket = new byte[8 * 1024 * 1024];
		for (int intCnt = 0; intCnt < arrPacket.length; intCnt++)
			arrPacket[intCnt] = (byte) (intCnt % 251);
		mClsChannel.sendPacket(ByteBuffer.wrap(arrPacket));
		// The peer reads nothing yet, so the rest waits for OP_WRITE.
		assertNull(nextEvent(300));

		ByteArrayOutputStream baosReceived = new ByteArrayOutputStream();
		InputStream isPeer = mSkPeer.getInputStream();
		byte[] arrChunk = new byte[65536];
		while (baosReceived.size() < arrPacket.length) {
			int intRead = isPeer.read(arrChunk);
			assertTrue(intRead > 0);
			baosReceived.write(arrChunk, 0, intRead);
			Thread.sleep(1);
		}
		assertArrayEquals(arrPacket, baosReceived.toByteArray());
		// packetSent fires exactly once, with the full length, and only after the peer has read
		// every byte.
		assertEquals("sent " + arrPacket.length, nextEvent(5000));
		assertNull(nextEvent(200));
	}

	@Test(timeout = 20000)
	public void closeAndPeerCloseAndReset() throws Exception
	{
		// The peer closing is heard as socketDisconnected.
		mClsChannel.resumeReading();
		mSkPeer.close();
		assertEquals("disconnected", nextEvent(5000));
		// After the peer's close, the channel's own socket is no longer open.
		assertFalse(mClsChannel.getSocketChannel().isOpen());

		// close() ends the stream the peer reads.
		disconnect();
		connect();
		mClsChannel.close();
		// A read of -1 at once means close() sent end of stream with no data before it.
		assertEquals(-1, mSkPeer.getInputStream().read());

		// A reset connection is heard as socketException.
		disconnect();
		connect();
		mClsChannel.resumeReading();
		// A linger time of 0 makes close send a TCP reset instead of a normal end of stream.
		mSkPeer.setSoLinger(true, 0);
		mSkPeer.close();
		assertEquals("exception", nextEvent(5000));

		// The factory gives null for the SSL type.
		assertNull(SocketChannelFactory.getInstance().getSocketChannel(FwCommon.SOCKET_CHANNEL_TYPE_SSL));
	}
}
