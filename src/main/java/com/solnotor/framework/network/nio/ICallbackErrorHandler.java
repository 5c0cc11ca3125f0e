package com.solnotor.framework.network.nio;

/**
 * 错误消息处理接口
 * <ul>
 * <li>Classification:	framework.nio</li>
 * </ul>
 */
public interface ICallbackErrorHandler {
	/**
	 * 异常处理回调
	 * @param e
	 * {@link Exception}
	 */
	void handleError(Exception e);
}
