package com.solnotor.framework.network.nio;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 基于NIO协议解析接口
 * <ul>
 * <li>Classification:	framework.nio</li>
 * </ul>
 */
public interface IProtocolDecoder {
	/**
	 * 将readBuffer解析成为一个符合协议的写入到缓冲区输出
	 * @param readBuffer
	 * @return
	 */
	ByteBuffer decode(ByteBuffer readBuffer) throws IOException;
}
