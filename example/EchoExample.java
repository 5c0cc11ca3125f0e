/*
 * Runs a loopback echo round trip and prints each line that comes back. main starts a blocking
 * peer thread that writes back every byte it reads, connects to it through a Connector on a
 * SelectorThread, and then waits on a latch. When the connection is made, connectionEstablished
 * wraps the socket in a PacketChannel that uses this object as both listener and newline decoder,
 * and sends the first line. Each packetSent sends the next line, so only one line is in flight at
 * a time. Each decoded echo is printed and counts the latch down. The process exits 0 only if
 * every echo arrives within ten seconds.
 */
import com.solnotor.framework.common.FwCommon;
import com.solnotor.framework.network.nio.IProtocolDecoder;
import com.solnotor.framework.network.nio.channel.IConnectorListener;
import com.solnotor.framework.network.nio.channel.IPacketChannelListener;
import com.solnotor.framework.network.nio.channel.PacketChannel;
import com.solnotor.framework.network.nio.channel.SocketChannelFactory;
import com.solnotor.framework.network.nio.selector.Connector;
import com.solnotor.framework.network.nio.selector.SelectorThread;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Sends lines to a loopback echo peer over the library's non-blocking client and prints each
 * line that comes back.
 * Run after the build: java -cp target/classes example/EchoExample.java [line ...]
 */
public class EchoExample implements IConnectorListener, IPacketChannelListener, IProtocolDecoder
{
	private final SelectorThread mClsSelectorThread;
	private final String[] mArsLines;
	/**
	 * Starts at the number of lines and counts down once per echoed packet. A line that holds its
	 * own newline comes back as two packets and so counts twice.
	 */
	private final CountDownLatch mClsDone;
	/**
	 * Holds the bytes of a line whose newline has not arrived yet. It lives across decode calls,
	 * so a line split over two reads is joined.
	 */
	private final ByteArrayOutputStream mBaosPartial = new ByteArrayOutputStream();
	/**
	 * Index of the next line to send. Only sendNextLine advances it.
	 */
	private int mIntNextLine = 0;

	private EchoExample(SelectorThread clsSelectorThread, String[] arsLines)
	{
		mClsSelectorThread = clsSelectorThread;
		mArsLines = arsLines;
		mClsDone = new CountDownLatch(arsLines.length);
	}

	public static void main(String[] args) throws Exception
	{
		String[] arsLines = args.length > 0 ? args : new String[] { "hello", "non-blocking world" };

		// The peer's part: echo every byte back on one loopback connection.
		final ServerSocket ssPeer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		// The peer accepts one connection and loops until read returns -1, which happens once the
		// client side has closed.
		Thread thdPeer = new Thread() {
			@Override
			public void run() {
				try (Socket skPeer = ssPeer.accept()) {
					InputStream isPeer = skPeer.getInputStream();
					OutputStream osPeer = skPeer.getOutputStream();
					byte[] arrBuffer = new byte[4096];
					int intRead;
					while ((intRead = isPeer.read(arrBuffer)) != -1)
						osPeer.write(arrBuffer, 0, intRead);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		};
		// The peer blocks in accept or read, and as a daemon thread it never holds the JVM open.
		thdPeer.setDaemon(true);
		thdPeer.start();

		// The caller's part: connect without blocking and exchange packets.
		SelectorThread clsSelectorThread = new SelectorThread();
		EchoExample clsExample = new EchoExample(clsSelectorThread, arsLines);
		new Connector(clsSelectorThread, (InetSocketAddress) ssPeer.getLocalSocketAddress(), clsExample).connect();
		// A false result means some line did not come back within ten seconds, and the exit code
		// becomes 1.
		boolean boolDone = clsExample.mClsDone.await(10, TimeUnit.SECONDS);
		ssPeer.close();
		System.exit(boolDone ? 0 : 1);
	}

	@Override
	public void connectionEstablished(Connector tcpConnector, SocketChannel scSocketChannel)
	{
		try {
			PacketChannel clsChannel = new PacketChannel(scSocketChannel,
					SocketChannelFactory.getInstance().getSocketChannel(FwCommon.SOCKET_CHANNEL_TYPE_PLAIN),
					mClsSelectorThread, this, this);
			// Reading is turned on before the first send, so the echo of that line can be read
			// when it arrives.
			clsChannel.resumeReading();
			sendNextLine(clsChannel);
		} catch (Exception ex) {
			ex.printStackTrace();
			System.exit(1);
		}
	}

	@Override
	public void connectionFailed(Connector tcpConnector, Exception exSocketException)
	{
		System.err.println("connection failed: " + exSocketException);
		System.exit(1);
	}

	/** One packet is pending at a time, so each line goes out after the last was sent. */
	private void sendNextLine(PacketChannel clsChannel)
	{
		// Past the last line this does nothing, so the final packetSent ends the sending. With two
		// lines: connectionEstablished sends index 0, its packetSent sends index 1, and the next
		// packetSent finds 2 and stops.
		if (mIntNextLine < mArsLines.length)
			clsChannel.sendPacket(ByteBuffer.wrap((mArsLines[mIntNextLine++] + "\n").getBytes(StandardCharsets.UTF_8)));
	}

	/** Packets are newline-delimited; a partial line is kept here until its end arrives. */
	@Override
	public ByteBuffer decode(ByteBuffer readBuffer)
	{
		// Consumes bytes up to and including the first newline and returns the line without it;
		// any bytes after that newline stay in readBuffer. If the buffer runs out first, the bytes
		// are kept and null means no packet is complete yet. For example, "hel" then "lo\nx" gives
		// null, then "hello", with "x" left unread.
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
		System.out.println("echo: " + StandardCharsets.UTF_8.decode(bPacket));
		mClsDone.countDown();
		try {
			// Reading stays off after each packet until resumeReading, as the channel tests show,
			// so it is resumed for the next echo. After the last echo the channel is closed
			// instead.
			if (mClsDone.getCount() == 0)
				cnPackageChannel.close();
			else
				cnPackageChannel.resumeReading();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void packetSent(PacketChannel cnPackageChannel, ByteBuffer bPacket)
	{
		sendNextLine(cnPackageChannel);
	}

	@Override
	public void socketException(PacketChannel cnPackageChannel, Exception ioe)
	{
		ioe.printStackTrace();
		System.exit(1);
	}

	/**
	 * Exits with code 1, the same code main uses for a timeout.
	 */
	@Override
	public void socketDisconnected(PacketChannel cnPackageChannel)
	{
		System.err.println("disconnected");
		System.exit(1);
	}
}
