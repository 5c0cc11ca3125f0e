package com.solnotor.framework.network.nio.channel;

import com.solnotor.framework.network.nio.selector.Connector;

import java.nio.channels.SocketChannel;

/**
 * 连接监听器监听连接事件并发送至命令服务器
 */
public interface IConnectorListener
{
	/**
	 * 连接建立事件
	 * @param tcpConnector
	 * {@link Connector}
	 * @param scSocketChannel
	 * {@link SocketChannel}
	 */
    void connectionEstablished(Connector tcpConnector, SocketChannel scSocketChannel);
    /**
     * 连接失败事件
     * @param tcpConnector
     * {@link Connector}
     * @param exSocketException
     * {@link Exception}
     */
    void connectionFailed(Connector tcpConnector, Exception exSocketException);
}
