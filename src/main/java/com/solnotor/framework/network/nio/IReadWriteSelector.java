package com.solnotor.framework.network.nio;

/**
 * 基于NIO的SelectorHandler命令模式回调方法
 * <ul>
 * <li>Classification:	framework.nio</li>
 * </ul>
 */
public interface IReadWriteSelector extends ISelectorHandler{
	/**
	 * 读取回调方法
	 */
	void onSelectorReadEvent();
	/**
	 * 写入回调方法
	 */
	void onSelectorWriteEvent();
}
