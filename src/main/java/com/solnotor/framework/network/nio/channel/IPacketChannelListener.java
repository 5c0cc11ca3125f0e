package com.solnotor.framework.network.nio.channel;

import java.nio.ByteBuffer;

/**
 * PacketChannel-specific listener
 */
public interface IPacketChannelListener
{
	/**
	 * 包通道接受事件
	 * @param cnPackageChannel
	 * {@link PacketChannel}
	 * @param bPacket
	 * {@link ByteBuffer}
	 */
    void packetArrived(PacketChannel cnPackageChannel, ByteBuffer bPacket);
    /**
     * 包通道发送事件
     * @param cnPackageChannel
     * {@link PacketChannel}
     * @param bPacket
     * {@link ByteBuffer}
     */
    void packetSent(PacketChannel cnPackageChannel, ByteBuffer bPacket);
    /**
     * 错误异常事件
     * @param cnPackageChannel
     * {@link PacketChannel}
     * @param ioe
     */
    void socketException(PacketChannel cnPackageChannel, Exception ioe);
    /**
     * 连接断开事件
     * @param cnPackageChannel
     * {@link PacketChannel}
     */
    void socketDisconnected(PacketChannel cnPackageChannel);
}  // end of IPacketChannelListener interface
