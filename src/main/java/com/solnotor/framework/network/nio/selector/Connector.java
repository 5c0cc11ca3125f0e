/*
 * Opens a non-blocking TCP connection to one remote address and reports the outcome to a listener.
 * connect() starts the connection and registers the channel with the selector thread for connect
 * readiness, with itself as the handler. onSelectorConnectEvent then completes the handshake and
 * reports either the connected channel or the failure. connect() must run first, because the
 * channel field stays null until then.
 */
package com.solnotor.framework.network.nio.selector;

import com.solnotor.framework.network.nio.ICallbackErrorHandler;
import com.solnotor.framework.network.nio.IConnectorSelectorHandler;
import com.solnotor.framework.network.nio.channel.IConnectorListener;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;

public final class Connector implements IConnectorSelectorHandler {

	private final InetSocketAddress remoteAddress;
	private final IConnectorListener mInfConListener;
	private SocketChannel mScSocketChannel;
	private final SelectorThread mClsSelectorThread;

	public Connector(SelectorThread _clsSelector,
			InetSocketAddress _remoteAddress, IConnectorListener _listener) {
		mClsSelectorThread = _clsSelector;
		remoteAddress = _remoteAddress;
		mInfConListener = _listener;
	}

	public void connect() throws IOException {
		mScSocketChannel = SocketChannel.open();
		mScSocketChannel.configureBlocking(false);
		// In non-blocking mode this call usually returns before the handshake ends, so completion
		// is left to the connect event.
		mScSocketChannel.connect(remoteAddress);
		mClsSelectorThread.registerChannelLater(mScSocketChannel,
				SelectionKey.OP_CONNECT, this, new ICallbackErrorHandler() {

					@Override
					public void handleError(Exception ex) {
						mInfConListener.connectionFailed(Connector.this, ex);

					}
				});
	}

	@Override
	public void onSelectorConnectEvent() {
		try {
			// A false result means the handshake is still pending, and it is reported as a failure
			// with a null exception.
			if (!mScSocketChannel.finishConnect()) {
				mInfConListener.connectionFailed(Connector.this, null);
				return;					
			} 		
			if (mScSocketChannel.isConnected()) {
				mInfConListener.connectionEstablished(Connector.this, mScSocketChannel);
			}
		} catch (IOException ex) {
			mInfConListener.connectionFailed(Connector.this, ex);
		}	
	}

	@Override
	public String toString() {
		StringBuffer ret = new StringBuffer();
		ret.append("Remote endpoint: ")
				.append(remoteAddress.getAddress().getHostAddress())
				.append(":").append(remoteAddress.getPort());
		return ret.toString();
	}
}
