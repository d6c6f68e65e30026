/*
 * Sets up the pipeline of each new voice socket. TLS goes first, then a logger, then the framing
 * encoder and decoder switched to the voice code table, and last VoiceClientHandler with the
 * callback given to the constructor. A failure during setup is logged and rethrown.
 */
package com.network.voice;

import android.util.Log;

import com.lorvidor.flychat.utils.ItalkLog;
import com.network.ConnectCallback;
import com.network.handler.ItalkMindMessageDecoder;
import com.network.handler.ItalkMindMessageEncoder;
import com.network.link.SSLContextFactory;

import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.logging.LogLevel;
import io.netty.handler.logging.LoggingHandler;
import io.netty.handler.ssl.SslHandler;

import javax.net.ssl.SSLEngine;

/**
 * Description：语音通道初始化, the same pipeline as the link with the voice code table.
 */
public class VoiceClientInitializer extends ChannelInitializer<SocketChannel> {

    /**
     * Passed to every VoiceClientHandler this initializer creates; the constructor rejects null.
     */
    private ConnectCallback callback;

    public VoiceClientInitializer(ConnectCallback callback) {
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
            // addFirst puts TLS nearest the socket. Inbound bytes are decrypted before the logger
            // and decoder see them, and outbound frames are encrypted last.
            p.addFirst("ssl", new SslHandler(sslEngine));
            p.addLast(new LoggingHandler(LogLevel.INFO));
            ItalkMindMessageEncoder encoder = new ItalkMindMessageEncoder();
            // Without this call, the encoder would look each cmdType up in the link table rather
            // than the voice table.
            encoder.setVoice(true);
            p.addLast(encoder);
            ItalkMindMessageDecoder decoder = new ItalkMindMessageDecoder();
            decoder.setVoice(true);
            p.addLast(decoder);
            p.addLast(new VoiceClientHandler(callback));
        } catch (Throwable tr) {
            ItalkLog.e("VoiceClientInitializer", "initChannel fail: " + Log.getStackTraceString(tr));
            // Rethrowing hands the failed setup to netty instead of leaving a half-built pipeline
            // in use.
            throw tr;
        }
    }
}
