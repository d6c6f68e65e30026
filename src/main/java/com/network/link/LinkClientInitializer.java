/*
 * Sets up each new link channel's pipeline and hands the shared callback to its LinkClientHandler.
 * TLS is added first, then logging, the encoder for outgoing messages, the length-prefixed decoder
 * and the handler that receives decoded ItalkMindMessage objects.
 */
package com.network.link;

import android.util.Log;

import com.lorvidor.flychat.utils.ItalkLog;
import com.network.ConnectCallback;
import com.network.handler.ItalkMindMessageDecoder;
import com.network.handler.ItalkMindMessageEncoder;

import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.logging.LogLevel;
import io.netty.handler.logging.LoggingHandler;
import io.netty.handler.ssl.SslHandler;

import javax.net.ssl.SSLEngine;

/**
 * Description：链路层初始化
 */
public class LinkClientInitializer extends ChannelInitializer<SocketChannel> {

    private ConnectCallback callback;

    public LinkClientInitializer(ConnectCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback == null ");
        }
        this.callback = callback;
    }

    @Override
    protected void initChannel(SocketChannel socketChannel) throws Exception {
        try {
            ChannelPipeline p = socketChannel.pipeline();
            SSLEngine sslEngine = SSLContextFactory.getOpenSslClientEngine(socketChannel.alloc());
            // addFirst puts TLS at the head of the pipeline, so inbound bytes are decrypted before
            // the decoder sees them and encoded frames are encrypted last on the way out.
            p.addFirst("ssl", new SslHandler(sslEngine));
            p.addLast(new LoggingHandler(LogLevel.INFO));// 设置log监听器
            p.addLast(new ItalkMindMessageEncoder());
            // A new decoder is created for each channel because frame decoders keep buffered
            // partial data per channel.
            p.addLast(new ItalkMindMessageDecoder());
            p.addLast(new LinkClientHandler(callback));
        } catch (Throwable tr) {
            // The error is logged and rethrown so Netty still sees the initialization failure.
            ItalkLog.e("LinkClientInitializer", "initChannel fail: " + Log.getStackTraceString(tr));
            throw tr;
        }

    }
}
