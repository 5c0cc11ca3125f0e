package com.solnotor.framework.network.nio.channel;

import com.solnotor.framework.common.FwCommon;

/**
 * Factory of socket channels.
 * <ul>
 * <li>Classification:	framework.nio.channel</li>
 * </ul>
 *
 */
public class SocketChannelFactory {
	private static SocketChannelFactory mClsInstance;

	public static SocketChannelFactory getInstance() {
		if (null == mClsInstance) {
			mClsInstance = new SocketChannelFactory();
		}
		return mClsInstance;
	}

	/**
	 * 获取加密方式
	 * @param intSocketChannelType
	 * 0：PLAIN 明文传输<br>
	 * 其他类型返回null<br>
	 * @return
	 * {@link ISocketChannel}
	 * @throws Exception
	 */
	public ISocketChannel getSocketChannel(int intSocketChannelType) throws Exception
	{
		// Only type 0 is known; any other value returns null, so callers must check before calling
		// createChannel.
		switch(intSocketChannelType)
		{
		case FwCommon.SOCKET_CHANNEL_TYPE_PLAIN:
			return new PlainSocketChannel();
		default:
			return null;
		}
	}
}
