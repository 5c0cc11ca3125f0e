package com.solnotor.framework.network.nio.selector;

import com.solnotor.framework.network.nio.ICallbackErrorHandler;
import com.solnotor.framework.network.nio.IConnectorSelectorHandler;
import com.solnotor.framework.network.nio.IReadWriteSelector;
import com.solnotor.framework.network.nio.ISelectorHandler;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.nio.channels.CancelledKeyException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * 选择器线程: one daemon thread runs the select loop and hands each selected key to its handler
 * (the key's attachment). Interest is one-shot: an op is taken off the key before its handler
 * runs, and the handler asks for it again.
 * <ul>
 * <li>Classification:	framework.nio.selector</li>
 * </ul>
 */
public final class SelectorThread implements Runnable
{
	/**选择器*/
	private final Selector		mClsSelector;
	/**运行选择循环的线程*/
	private final Thread		mThdSelector;
	/**等待在选择器线程上执行的任务*/
	private final List<Runnable> mLstPendingTasks = new ArrayList<Runnable>();

	/**
	 * 构造方法: opens the selector and starts the select loop on a daemon thread.
	 * @throws IOException
	 */
	public SelectorThread() throws IOException
	{
		mClsSelector = Selector.open();
		mThdSelector = new Thread(this, "SelectorThread");
		mThdSelector.setDaemon(true);
		mThdSelector.start();
	}

	/**
	 * 稍后在选择器线程上注册通道
	 * @param scSocketChannel
	 * {@link SocketChannel}
	 * @param intOps
	 * {@link SelectionKey} interest
	 * @param infHandler
	 * {@link ISelectorHandler}
	 * @param infErrorHandler
	 * {@link ICallbackErrorHandler} hears the exception when registering fails
	 */
	public void registerChannelLater(final SocketChannel scSocketChannel, final int intOps,
			final ISelectorHandler infHandler, final ICallbackErrorHandler infErrorHandler)
	{
		invokeLater(new Runnable() {
			@Override
			public void run() {
				try {
					scSocketChannel.register(mClsSelector, intOps, infHandler);
				} catch (Exception ex) {
					infErrorHandler.handleError(ex);
				}
			}
		});
	}

	/**
	 * 立即注册通道; a channel already registered gets this interest and handler instead.
	 * @param scSocketChannel
	 * {@link SocketChannel}
	 * @param intOps
	 * {@link SelectionKey} interest
	 * @param infHandler
	 * {@link ISelectorHandler}
	 * @throws IOException
	 */
	public void registerChannelNow(final SocketChannel scSocketChannel, final int intOps,
			final ISelectorHandler infHandler) throws IOException
	{
		invokeNow(new Callable<Object>() {
			@Override
			public Object call() throws IOException {
				return scSocketChannel.register(mClsSelector, intOps, infHandler);
			}
		});
	}

	/**
	 * 立即添加通道的关注事件
	 * @param scSocketChannel
	 * {@link SocketChannel}
	 * @param intOp
	 * {@link SelectionKey} interest
	 * @throws IOException
	 */
	public void addChannelInterestNow(SocketChannel scSocketChannel, int intOp) throws IOException
	{
		changeChannelInterestNow(scSocketChannel, intOp, true);
	}

	/**
	 * 立即移除通道的关注事件
	 * @param scSocketChannel
	 * {@link SocketChannel}
	 * @param intOp
	 * {@link SelectionKey} interest
	 * @throws IOException
	 */
	public void removeChannelInterestNow(SocketChannel scSocketChannel, int intOp) throws IOException
	{
		changeChannelInterestNow(scSocketChannel, intOp, false);
	}

	/**
	 * 在选择器线程上添加或移除关注事件
	 * @param scSocketChannel
	 * {@link SocketChannel}
	 * @param intOp
	 * {@link SelectionKey} interest
	 * @param boolAdd
	 * True:添加;False:移除
	 * @throws IOException
	 */
	private void changeChannelInterestNow(final SocketChannel scSocketChannel, final int intOp,
			final boolean boolAdd) throws IOException
	{
		invokeNow(new Callable<Object>() {
			@Override
			public Object call() {
				SelectionKey skKey = scSocketChannel.keyFor(mClsSelector);
				int intOps = skKey.interestOps();
				return skKey.interestOps(boolAdd ? intOps | intOp : intOps & ~intOp);
			}
		});
	}

	/**
	 * 将任务加入队列并唤醒选择器
	 * @param rnTask
	 * {@link Runnable}
	 */
	private void invokeLater(Runnable rnTask)
	{
		synchronized (mLstPendingTasks) {
			mLstPendingTasks.add(rnTask);
		}
		mClsSelector.wakeup();
	}

	/**
	 * 在选择器线程上执行任务并等待其完成; on the selector thread itself it runs at once.
	 * @param clbTask
	 * {@link Callable}
	 * @throws IOException
	 */
	private void invokeNow(Callable<Object> clbTask) throws IOException
	{
		FutureTask<Object> ftTask = new FutureTask<Object>(clbTask);
		if (Thread.currentThread() == mThdSelector)
			ftTask.run();
		else
			invokeLater(ftTask);
		try {
			ftTask.get();
		} catch (ExecutionException ex) {
			// Any failure, such as a closed channel's cancelled key, reaches the caller as IOException.
			Throwable thCause = ex.getCause();
			throw (thCause instanceof IOException) ? (IOException) thCause : new IOException(thCause);
		} catch (InterruptedException ex) {
			Thread.currentThread().interrupt();
			throw new InterruptedIOException();
		}
	}

	/**
	 * 选择循环
	 */
	@Override
	public void run()
	{
		while (true) {
			runPendingTasks();
			try {
				mClsSelector.select();
			} catch (IOException ex) {
				ex.printStackTrace();
				continue;
			}
			Iterator<SelectionKey> itKeys = mClsSelector.selectedKeys().iterator();
			while (itKeys.hasNext()) {
				SelectionKey skKey = itKeys.next();
				itKeys.remove();
				try {
					dispatch(skKey);
				} catch (CancelledKeyException ex) {
					// The channel was closed by another thread while its key was handled.
				}
			}
		}
	}

	/**
	 * 执行等待中的任务
	 */
	private void runPendingTasks()
	{
		Runnable[] arrTasks;
		synchronized (mLstPendingTasks) {
			arrTasks = mLstPendingTasks.toArray(new Runnable[0]);
			mLstPendingTasks.clear();
		}
		for (Runnable rnTask : arrTasks) {
			rnTask.run();
		}
	}

	/**
	 * 将选中的事件交给处理器; keys made invalid by a handler are skipped.
	 * @param skKey
	 * {@link SelectionKey}
	 */
	private void dispatch(SelectionKey skKey)
	{
		int intReadyOps = skKey.readyOps();
		if (skKey.isValid() && (intReadyOps & SelectionKey.OP_CONNECT) != 0) {
			skKey.interestOps(skKey.interestOps() & ~SelectionKey.OP_CONNECT);
			((IConnectorSelectorHandler) skKey.attachment()).onSelectorConnectEvent();
		}
		if (skKey.isValid() && (intReadyOps & SelectionKey.OP_READ) != 0) {
			skKey.interestOps(skKey.interestOps() & ~SelectionKey.OP_READ);
			((IReadWriteSelector) skKey.attachment()).onSelectorReadEvent();
		}
		if (skKey.isValid() && (intReadyOps & SelectionKey.OP_WRITE) != 0) {
			skKey.interestOps(skKey.interestOps() & ~SelectionKey.OP_WRITE);
			((IReadWriteSelector) skKey.attachment()).onSelectorWriteEvent();
		}
	}
}
