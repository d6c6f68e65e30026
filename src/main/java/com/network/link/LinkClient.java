/*
 * Singleton that owns the single long-lived channel to the link server and tracks its connected
 * and authenticated state. login resets the retry budget and calls reconnect, which disposes the
 * old event loop group, sleeps and calls connect. Channel events from LinkClientHandler reach
 * ConnectCallbackImpl, which sets the flags and passes status codes to the listener. After an auth
 * success, SendMessageThread drains LinkQueue through sendMessage while the link is ready.
 * setListener must run before login, because the callbacks use listener without a null check;
 * logout stops both the retry chain and the sender loop.
 */
package com.network.link;

import android.util.Log;

import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.litepalmodel.LinkInfoModel;
import com.lorvidor.flychat.utils.ItalkLog;
import com.network.ConnectCallback;
import com.network.FutureListener;
import com.network.NetListener;
import com.network.link.queue.LinkQueue;
import com.network.protocol.ItalkMindMessage;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

/**
 * Description：核心类, 长链客户端, 会话管理
 *
 */
public class LinkClient {

    public static final String TAG = LinkClient.class.getName();
    private static LinkClient linkClient = new LinkClient();
    /**
     * Backoff multiplier shared by all attempts; login and a successful channel activation reset
     * it to 1.
     */
    private static int reconnectTimes = 1;
    /**
     * These flags are volatile because the Netty event loop, the sender thread and the thread
     * calling login all read and write them.
     */
    private volatile boolean isConnected = false;
    private volatile boolean isAuth = false;
    private volatile boolean autoReconnect = true;
    private NetListener listener;
    private Bootstrap bootstrap;
    private Channel channel;
    private EventLoopGroup group;
    private SendMessageThread messageThread;
    private static final int RECONNECT_BASE_INTERVAL = 1000;
    /**
     * The check in reconnect passes for multipliers 1, 2 and 3, so at most three attempts run,
     * after sleeps of 2s, 3s and 4s; then the client logs out.
     */
    private static final int MAX_RECONNECT_TIME = 4000;

    private LinkClient() {
    }

    /**
     * 返回单例
     *
     * @return LinkClient
     */
    public static LinkClient getInstance() {
        return linkClient;
    }

    /**
     * 连接服务器, 失败时触发重连
     *
     * @return this
     */
    private synchronized LinkClient connect() {
        ItalkLog.sysOut("link client connect。。。");
        // A fresh group and bootstrap are built on each attempt, because reconnect has already
        // shut down the previous group.
        if (!isConnected) {
            group = new NioEventLoopGroup();// 客户端NioEventLoopGroup
            bootstrap = new Bootstrap();
            bootstrap.group(group);
            bootstrap.option(ChannelOption.SO_KEEPALIVE, true);
            bootstrap.option(ChannelOption.SO_BACKLOG, 128);
            bootstrap.option(ChannelOption.TCP_NODELAY, true);
            bootstrap.channel(NioSocketChannel.class);
            bootstrap.handler(new LinkClientInitializer(new ConnectCallbackImpl()));
            ChannelFuture future = null;
            try {
                LinkInfoModel linkInfoModel = UCManager.getInstance().getLinkServerInfo();
                // sync blocks the calling thread until the TCP connect finishes and throws if it
                // fails, which sends control to the catch block.
                future = bootstrap.connect(linkInfoModel.getMajorLinkIp(), linkInfoModel.getMajorLinkPort()).sync();//等待connect完成
                if (future != null && future.isSuccess()) {//成功就退出不用重试
                    this.channel = future.channel();
                    ItalkLog.d(TAG, "link client bootstrap connect success");
                    isConnected = true;
                } else {
                    isConnected = false;
                }
            } catch (Exception e) {
                ItalkLog.e(TAG, "link client bootstrap connect fail, try reconnect now .... " + Log.getStackTraceString(e));
                // Status 0 is reported before the next attempt, and that attempt runs recursively
                // on this same thread.
                listener.onServiceStatusConnectChanged(0);
                reconnect();
            }
        }
        return this;
    }

    /**
     * 客户端退出登录
     */
    public void logout() {
        // autoReconnect is cleared before the group is shut down, so a later didDisconnected does
        // not start a retry and the sender loop ends.
        autoReconnect = false;
        disconnect();
        ItalkLog.sysOut("link client 退出，注销");
    }

    /**
     * 客户端登录
     */
    public void login() {
        // Each login gets the full three-attempt budget. It runs on the caller's thread and
        // sleeps, which is why LinkService calls it from a new thread.
        reconnectTimes = 1;
        ItalkLog.sysOut("link client login...");
        autoReconnect = true;
        reconnect();
    }

    /**
     * 断开连接, 关闭group
     */
    private void disconnect() {
        try {
            ItalkLog.sysOut("link client disconnect...");
            if (group != null) {
                ItalkLog.e("link client", "group.shutdownGracefully()");
                // shutdownGracefully returns at once; the group's channel is closed
                // asynchronously.
                group.shutdownGracefully();//关闭EventLoopGroup
            }
        } catch (Exception e) {
            ItalkLog.e("link client", "disconnect 异常");
        }
    }

    /**
     * 连接断开时触发
     */
    public void didDisconnected() {
        // Called from ConnectCallbackImpl.disConnected, so any retry runs on the thread that
        // reported the channel as inactive.
        ItalkLog.sysOut("link client netty disconnected");
        //服务器或网络中断,实现客户端主动发起重连动作
        if (autoReconnect) {
            reconnect();
        }
    }

    /**
     * 断开后等待递增的间隔再重连, 超过上限则退出登录
     */
    private void reconnect() {
        disconnect();
        // Trace: multiplier 1 gives 1000 < 4000, becomes 2 and sleeps 2000 ms. Multiplier 3 gives
        // 3000 < 4000, becomes 4 and sleeps 4000 ms. Multiplier 4 gives 4000, which is not below
        // 4000, so the else branch runs.
        if (reconnectTimes * RECONNECT_BASE_INTERVAL < MAX_RECONNECT_TIME) {
            reconnectTimes++;
            ItalkLog.sysOut("link client netty reconnect" + reconnectTimes * RECONNECT_BASE_INTERVAL);
            try {
                Thread.sleep(reconnectTimes * RECONNECT_BASE_INTERVAL);
            } catch (InterruptedException e) {
            }
            // autoReconnect is checked again after the sleep, so a logout during the wait cancels
            // the attempt.
            if (autoReconnect) {
                ItalkLog.sysOut("link client netty reconnect" + reconnectTimes * RECONNECT_BASE_INTERVAL + " autoReconnect：true");
                connect();
            } else
                ItalkLog.sysOut("link client netty reconnect" + reconnectTimes * RECONNECT_BASE_INTERVAL + " autoReconnect：false");
        } else {
            ItalkLog.sysOut("link client netty reconnect>" + MAX_RECONNECT_TIME);
            // Once the budget is spent, logout turns automatic reconnection off and the main
            // activity, if present, is notified.
            LinkClient.this.logout();
            if (App.getInstance2().getMainActivity() != null)
                App.getInstance2().getMainActivity().userLinkinfo();
        }
    }

    /**
     * 真正向通道写入数据的地方
     *
     * @param message
     * @param listener
     */
    private void sendMessage(ItalkMindMessage message, FutureListener listener) {
        // A message is dropped without retry if the link is not connected and authenticated at
        // write time, even when it was dequeued while ready.
        if (channel == null || !isConnected || !isAuth) {
            ItalkLog.e(TAG, "------尚未连接");
            return;
        }
        if (listener == null) {
            this.channel.writeAndFlush(message);
        } else {
            // The listener is on the promise before the write starts, so it runs as the frame is
            // written, before the server's answer to it is read.
            this.channel.writeAndFlush(message, this.channel.newPromise().addListener(listener));
        }
    }

    /**
     * 是否已连接并认证
     *
     * @return true or false
     */
    public boolean getConnectStatus() {
        return isConnected && isAuth;
    }

    public void setListener(NetListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener == null ");
        }
        this.listener = listener;
    }

    /**
     * 单独发送消息的线程.针对LinkClient做调用入口
     */
    private class SendMessageThread extends Thread {

        @Override
        public void run() {
            while (autoReconnect) {
                // Messages are taken from the queue only while the channel is active, connected
                // and authenticated; otherwise the thread polls every 100 ms. The loop ends only
                // when logout clears autoReconnect.
                if (channel.isActive() && isAuth && isConnected) {
                    ItalkMindMessage item = LinkQueue.INSTANCE.dequeue(1000);
                    if (item != null) {
                        sendMessage(item, item.getListener());
                    }
                } else {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                    }
                }
            }
        }
    }

    class ConnectCallbackImpl implements ConnectCallback {

        @Override
        public void authSuccess() {
            isAuth = true;
            // A new sender starts only when none is running, so later auth successes after
            // reconnects reuse the live thread.
            if (messageThread == null || !messageThread.isAlive() || messageThread.isInterrupted()) {
                // start queue thread
                messageThread = new SendMessageThread();
                messageThread.start();
            }
            listener.onServiceStatusConnectChanged(4);
        }

        @Override
        public void authFailure() {
            isAuth = false;
            listener.onServiceStatusConnectChanged(3);
        }

        /**
         * 被LinkClientHandler-->channelInactive()调用
         */
        @Override
        public void disConnected() {
            // Both flags are cleared before the reconnect decision, so the sender stops dequeuing
            // at once.
            isConnected = false;
            isAuth = false;
            LinkClient.this.didDisconnected();
            listener.onServiceStatusConnectChanged(2);
        }

        /**
         * 被LinkClientHandler-->channelActive()调用
         */
        @Override
        public void connected() {
            isConnected = true;
            // The backoff is reset as soon as TCP is up, even before authentication answers.
            reconnectTimes = 1;
            ItalkLog.sysOut("link client netty reconnect connected reconnectTimes=1");
            listener.onServiceStatusConnectChanged(1);
        }

        @Override
        public void onConnecting() {
            isConnected = false;
            listener.onServiceStatusConnectChanged(6);
        }

        @Override
        public void receiveData(ItalkMindMessage item) {
            listener.onMessageResponse(item);
        }
    }
}
