package com.solnotor.framework.network.nio;

/**
 * 基于NIO的网络通信应答接口
 * <ul>
 * <li>Classification:	framework.nio</li>
 * </ul>
 *
 */
public interface ISelectorHandler{

}
