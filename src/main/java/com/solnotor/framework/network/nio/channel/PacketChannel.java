package com.solnotor.framework.network.nio.channel;

import com.solnotor.framework.network.nio.IProtocolDecoder;
import com.solnotor.framework.network.nio.selector.SelectorThread;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

/**
 * Provides channel functionality for packets.
 */
public final class PacketChannel implements IChannelListener
{
	/**抽象化通道*/
    private final AChannel mAbsChannel;

    /**读入缓冲区*/
    private ByteBuffer mBbReadBuffer		= null;
    /**写入缓冲区*/
    private ByteBuffer mBbWriteBuffer		= null;

    /**协议解析接口*/
    private final IProtocolDecoder		  mInfProtocolDecoder;
    /**包触发监听器*/
    private final IPacketChannelListener  mInfLsnrPacketChannel;

	/**
	 * 构造方法
	 * @param scSocketChannel
	 * {@link SocketChannel}
	 * @param infChannelFactory
	 * {@link ISocketChannel}
	 * @param clsSelectorThread
	 * {@link SelectorThread}
	 * @param infProtocolDecoder
	 * {@link IProtocolDecoder}
	 * @param infLsnrPacketChannel
	 * {@link IPacketChannelListener}
	 * @throws Exception
	 */
    public PacketChannel(
    	SocketChannel scSocketChannel, ISocketChannel infChannelFactory,
		SelectorThread clsSelectorThread,
		IProtocolDecoder infProtocolDecoder, IPacketChannelListener infLsnrPacketChannel) throws Exception
    {
    	this.mBbWriteBuffer = null;
        mInfProtocolDecoder = infProtocolDecoder;
        // The channel gets this object as listener before the fields below are set; PlainChannel
        // registers with no interest, so no event reaches it in between.
        mAbsChannel = infChannelFactory.createChannel(scSocketChannel, clsSelectorThread, this);

        mInfLsnrPacketChannel = infLsnrPacketChannel;
        mBbReadBuffer = ByteBuffer.allocate(65536);
        // With the position at capacity nothing remains to decode, so a first decode that returns
        // null makes processInBuffer enable reading.
        mBbReadBuffer.position(mBbReadBuffer.capacity());  // force packet decoder call
    }
    
	/**
	 * 再次读取数据
	 * @throws IOException
	 */
	public void resumeReading() throws IOException {
		// Decodes the bytes still in the buffer without reading, so packets already received are
		// delivered before the socket is read again.
		this.processInBuffer();
	}

	/**
	 * 关闭连接
	 */
	public void close()
    {
        try
		{
        	mAbsChannel.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
    }

    @Override
	public void onChannelReadEvent()
    {
    	try
    	{
	        // clear() drops any bytes the decoder left unconsumed, so a decoder returning null has
	        // to keep partial data itself. Clearing only before a read keeps the buffer drained
	        // otherwise, so resumeReading after disableReading decodes no old bytes.
	        mBbReadBuffer.clear();
	        // A read of -1 means end of stream: close first, then notify.
	        int intReadBytes = mAbsChannel.read(mBbReadBuffer);  //= -1 -> disconnected
	        // Flip so the decoder sees bytes from the start up to what was read.
	        mBbReadBuffer.flip();
	        if (intReadBytes == -1) // disconnect
	        {
	            close();
	            mInfLsnrPacketChannel.socketDisconnected(this);
	            return;
	        }
	        // No bytes arrived; the buffer is left empty and read interest is renewed.
	        if(intReadBytes == 0){
	        	reactivateReading();
	        	return;
	        }
	        this.processInBuffer();
        }
    	catch(IOException ex)
    	{
    		close();
    		mInfLsnrPacketChannel.socketException(this, ex);
    	}
    }

    /**
     * 将字节流进行解析然后通知监听器解析结果
     * @throws IOException
     */
    private void processInBuffer() throws IOException
    {
        // call packet decoder
        ByteBuffer bbPacket = mInfProtocolDecoder.decode(mBbReadBuffer);
        // no complete packet yet: restart reading immediately
        if(bbPacket == null){
        	reactivateReading(); //reactivate
        	return;
        }
        // otherwise reading will be activated by the session
        mInfLsnrPacketChannel.packetArrived(this, bbPacket);
    }
    
	/**
	 * 去激活读取
	 * @throws IOException
	 */
	public void disableReading() throws IOException {
	    mAbsChannel.unregisterForRead();
	}
	/**
	 * 从新激活读取
	 * @throws IOException
	 */
	private void reactivateReading() throws IOException {
		mAbsChannel.registerForRead();
	}

    /**
     * 向通道写入数据
     * @param bbPacket
     * {@link ByteBuffer}
     */
    public void sendPacket(ByteBuffer bbPacket)
    {
        // Only one packet can be pending; a new one replaces any unfinished buffer, so callers
        // wait for packetSent.
        mBbWriteBuffer = bbPacket;
        this.onChannelWriteEvent();  // force try of writing
    }    
	/**
	 * 激活写数据
	 * @throws IOException
	 */
	private void requestWrite() throws IOException {
		mAbsChannel.registerForWrite();
	}
	
	@Override
	public void onChannelWriteEvent() 
	{
		if (mBbWriteBuffer == null) return;	        // nothing pending
        try
		{
        	mAbsChannel.write(mBbWriteBuffer);
		    // On a partial write the buffer is kept and OP_WRITE requested; the next write event
		    // continues from its position.
		    if (mBbWriteBuffer.hasRemaining()){
		        // try again when writing next time
		    	requestWrite();
		    }
	        else
	        {
	            // notify
	            ByteBuffer sentPacket = mBbWriteBuffer;
	            // Cleared before notifying, so the listener may call sendPacket from packetSent.
	            mBbWriteBuffer = null;
	            mInfLsnrPacketChannel.packetSent(this, sentPacket);
	        }
		}
		catch(IOException ioe)
		{
			close();
			mInfLsnrPacketChannel.socketException(this, ioe);
		}
	}  // end of onChannelWriteEvent()
	
	public SocketChannel getSocketChannel(){
		return mAbsChannel.getSocketChannel();
	}
	@Override
	public String toString(){
		return Integer.toString(mAbsChannel.getSocketChannel().socket().getLocalPort());
	}
}
