package com.solnotor.framework.network.nio;

/**
 * 基于NIO的Connector命令模式回调方法
 * <ul>
 * <li>Classification:	framework.nio</li>
 * </ul>
 */
public interface IConnectorSelectorHandler extends ISelectorHandler{
	/**
	 *	连接事件触发回调
	 */
	void onSelectorConnectEvent();
}
