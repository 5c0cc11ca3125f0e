package com.solnotor.framework.network.nio.buffer;

import java.nio.ByteBuffer;

/**
 * 字节缓存池接口
 * <ul>
 * <li>Classification:	framework.nio.buffer</li>
 * </ul>
 */
public interface IByteBufferPool{
	/**
	 * 获取内存字节缓存流
	 * @return
	 * {@link ByteBuffer}
	 */
	ByteBuffer getMemoryBuffer();
	/**
	 * 获取系统字节缓存流
	 * @return
	 * {@link ByteBuffer}
	 */
	ByteBuffer getFileBuffer();
	
	/**
	 * 回收缓存
	 * @param buffer
	 * {@link ByteBuffer}
	 */
	void releaseBuffer(ByteBuffer buffer);
	
	/**
	 * 缓冲池是否已经处于等待状态
	 * @param v
	 * {@link Boolean}
	 */
	void setWait(boolean v);
	
	/**
	 * 缓冲池是否已经处于等待状态
	 * @return
	 * {@link Boolean}
	 */
	boolean isWait();
}
