/*
 * Keeps one Netty TCP connection to the voice server and sends queued messages over it once
 * authenticated. connect builds a fresh event loop group and bootstrap, blocks until the socket to
 * the host and port held by LinkTransportConnector opens, and arms a one-shot timeout timer. The
 * handler's events arrive through ConnectCallbackImpl, which updates the shared volatile flags
 * isConnect, isAuth and autoReconnect and reports numeric status codes to the NetListener. After
 * authentication a send thread drains VoiceQueue while the channel is usable. setListener must be
 * called before connect, and disconnect(false) or the timeout clears autoReconnect, which ends
 * retrying.
 */
package com.network.voice;

import com.lorvidor.flychat.framework.common.LinkTransportConnector;
import com.lorvidor.flychat.utils.ItalkLog;
import com.network.ConnectCallback;
import com.network.FutureListener;
import com.network.NetListener;
import com.network.protocol.ItalkMindMessage;
import com.network.voice.queue.VoiceQueue;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.util.Timer;
import java.util.TimerTask;

public class VoiceClient {
    private static final String TAG = VoiceClient.class.getName();

    class ConnectCallbackImpl implements ConnectCallback {

        @Override
        public void authSuccess() {
            // Authentication ends the timeout window, and autoReconnect is forced back on so later
            // drops retry even if connect was called with false.
            stopTimer();
            isAuth = true;
            autoReconnect = true;
            // Starts a sender only when none is running, so one that is still alive is not
            // duplicated.
            if (!isSendThreadOk()) {
                messageThread = new SendMessageThread();
                messageThread.start();
            }

            listener.onServiceStatusConnectChanged(4);
        }

        @Override
        public void authFailure() {
            stopTimer();
            isAuth = false;
            // A rejected login disables retries, so a later drop only reports status 2 instead of
            // reconnecting.
            autoReconnect = false;

            listener.onServiceStatusConnectChanged(3);
        }

        @Override
        public void disConnected() {
            isConnect = false;
            isAuth = false;
            didDisconnected();
        }

        @Override
        public void connected() {
            isConnect = true;

            listener.onServiceStatusConnectChanged(1);
        }

        @Override
        public void onConnecting() {
            isConnect = false;

            listener.onServiceStatusConnectChanged(6);
        }

        @Override
        public void receiveData(ItalkMindMessage message) {
            listener.onMessageResponse(message);
        }
    }

    private class SendMessageThread extends Thread {
        @Override
        public void run() {
            Channel ch;
            // The channel is read into a local on each pass. The loop ends when retries are off or
            // disconnect has nulled the channel, which a reconnect also does, so the queue is
            // cleared and a later authSuccess starts a new thread.
            while (autoReconnect && (ch = channel) != null) {
                if (ch.isActive() && isAuth && isConnect) {
                    // Sends at most one queued packet per pass and loops straight back; the 20 ms
                    // sleep below applies only while the link is not ready.
                    ItalkMindMessage packet = VoiceQueue.INSTANCE.dequeue(10);
                    if (packet != null) {
                        sendMessage(packet, packet.getListener());
                    }
                    continue;
                }

                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                }
            }
            // Packets still queued when the sender stops are dropped rather than carried to the
            // next connection.
            VoiceQueue.INSTANCE.clear();
        }
    }

    private VoiceClient() {

    }

    private static VoiceClient nettyClient = new VoiceClient();

    public static VoiceClient getInstance() {
        return nettyClient;
    }

    /**
     * 链接服务器超时时间
     */
    private static final int CONNECT_TIMEOUT = 10 * 1000;
    /**
     * 重连时间
     */
    private static final int RECONNECT_TIMEOUT = 5 * 1000;
    /**
     * netty工作类
     */
    private Bootstrap bootstrap;
    /**
     * 工作线程组
     */
    private EventLoopGroup group;
    /**
     * netty客户端通道
     */
    private volatile Channel channel;
    /**
     * 是否开启认证失败自动重连
     */
    private volatile boolean autoReconnect = true;
    /**
     * 是否已连接
     */
    private volatile boolean isConnect = false;
    /**
     * 是否已认证
     */
    private volatile boolean isAuth = false;
    /**
     * 链接服务定时器
     */
    private Timer connectTimer;
    /**
     * 监听器
     */
    private NetListener listener;
    /**
     * 发送消息线程
     */
    private SendMessageThread messageThread;

    /**
     * Returns at once if already connected. Otherwise the timeout is armed only when no timer
     * exists, so a retry keeps the first attempt's deadline: 5 s if a sender thread is still
     * alive, 10 s otherwise.
     */
    public synchronized VoiceClient connect(boolean isReconnect) {
        this.autoReconnect = isReconnect;
        if (null == listener) {
            throw new IllegalArgumentException("listener is null");
        }

        if (isConnect) {
            // 如果已经连接成功了，则直接返回
            return this;
        }

        // 发送连接延迟检测
        if (null == connectTimer) {
            // 初始化超时任务
            connectTimer = new Timer();
            // 启动超时
            connectTimer.schedule(new ConnectTimeoutTask(), isSendThreadOk() ? RECONNECT_TIMEOUT : CONNECT_TIMEOUT);
        }

        // A new group is made per attempt; on the reconnect path, disconnect has already shut the
        // previous one down.
        group = new NioEventLoopGroup();
        bootstrap = new Bootstrap().group(group) // 注册线程池
                .option(ChannelOption.SO_KEEPALIVE, true) // 保持连接
                .option(ChannelOption.SO_BACKLOG, 128) // 连接数
                .option(ChannelOption.TCP_NODELAY, true) // tcp无延迟
                .channel(NioSocketChannel.class) // 设置传输通道
                .handler(new VoiceClientInitializer(new ConnectCallbackImpl())); // 绑定连接初始化器

        try {
            // sync() blocks the calling thread until the connect completes and rethrows a failure,
            // which lands in the catch below.
            ChannelFuture channelFuture = bootstrap.connect(LinkTransportConnector.getInstance().host, LinkTransportConnector
                                                                    .getInstance().port).sync();
            if (channelFuture != null && channelFuture.isSuccess()) {

                ItalkLog.d(TAG, "voice client bootstrap connect success");
                channel = channelFuture.channel();

                isConnect = true;
            } else {
                isConnect = false;
            }
        } catch (Exception e) {

            ItalkLog.e(TAG, "voice client bootstrap connect fail, reconnect ? "+autoReconnect);

            try {
                // Waits one second before trying again, so a refused connection is retried roughly
                // once a second until the timeout task clears autoReconnect; each retry runs
                // nested inside the previous connect call.
                Thread.sleep(1000);
            } catch (InterruptedException e1) {

            }

            if (autoReconnect) {
                reconnect();
            } else {
                // Without retries, tear down and report status 0.
                disconnect(false);
                listener.onServiceStatusConnectChanged(0);
            }
        }
        return this;
    }

    private void stopTimer() {
        // connectTimer不为空，则取消定时器，并且将connectTimer置为null
        if (connectTimer != null) {
            connectTimer.cancel();
            connectTimer = null;
        }
    }

    private boolean isSendThreadOk() {
        return messageThread != null && messageThread.isAlive() && !messageThread.isInterrupted();
    }

    private void didDisconnected() {
        ItalkLog.sysOut("voice client disconnected");
        if (autoReconnect) {
            reconnect();
        } else {
            listener.onServiceStatusConnectChanged(2);
        }
    }

    /**
     * netty客户端关闭
     */
    public void disconnect(boolean autoConnect) {
        ItalkLog.sysOut("VoiceTest-voiceclient-disconnect");

        // Passing true keeps the pending timeout, so a reconnect stays bounded by it; false
        // cancels it.
        if (!autoConnect) {
            stopTimer();
        }
        autoReconnect = autoConnect;
        isConnect = false;
        // 断开 直接关闭 links通道和 EventLoopGroup
        try {
            if (group != null) {
                group.shutdownGracefully();
            }
            group = null;

            // With channel null, the send thread's loop ends and sendMessage drops packets.
            channel = null;
        } catch (Exception e) {
            ItalkLog.e(TAG, "语音通道group关闭");
        }
    }

    /**
     * Tears down and reconnects on the calling thread, which may be the Netty thread that reported
     * the drop.
     */
    private void reconnect() {
        ItalkLog.sysOut("VoiceTest-voiceclient-reconnect");
        // 认证失败，自动重连
        if (autoReconnect) {
            disconnect(autoReconnect);
            connect(autoReconnect);
        }
    }

    private void sendMessage(final ItalkMindMessage vo, FutureListener listener) {
        Channel ch = channel;
        // Packets are dropped, not requeued, when there is no connected channel.
        if (ch == null || !isConnect) {
            ItalkLog.e(TAG, "------尚未连接");
            return;
        }
        // Without a caller's listener, a default one only logs failed writes.
        if (listener == null) {
            ch.writeAndFlush(vo).addListener(new FutureListener() {

                @Override
                public void success() {

                }

                @Override
                public void error() {
                    ItalkLog.e(TAG, "发送失败--->"+vo.toString());
                }
            });
        } else {
            ch.writeAndFlush(vo).addListener(listener);
        }
    }

    /**
     * True once the socket is up, before authentication completes.
     */
    public boolean getConnectStatus() {
        return isConnect;
    }

    public void setListener(NetListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener == null ");
        }
        this.listener = listener;
    }

    /**
     * Runs once on the timer thread unless an auth result stopped the timer first; it clears
     * autoReconnect, which ends any retry loop, and reports status 5.
     */
    static class ConnectTimeoutTask extends TimerTask {

        @Override
        public void run() {
            ItalkLog.d(TAG, "voice client connect time out, cancel connect");
            getInstance().disconnect(false);
            getInstance().listener.onServiceStatusConnectChanged(5);
            cancel();
        }
    }

}
