/*
 * Last inbound handler on the link channel; it maps channel events to ConnectCallback calls. When
 * the channel becomes active it writes an auth request (command 1) carrying the user id and token
 * from UCManager. A command 2 reply carries ConnectAuthAck: on success a command 3 heartbeat
 * starts every 3 seconds, and command 4 replies reset the timeout counter. All other messages are
 * passed on through callback.receiveData.
 */
package com.network.link;

import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.utils.ItalkLog;
import com.network.ConnectCallback;
import com.network.protocol.ItalkMindMessage;
import com.network.protocol.link.body.SystemMessage;
import com.network.utils.ClientTools;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Description：链路层的事件处理器
 */
public class LinkClientHandler extends SimpleChannelInboundHandler<ItalkMindMessage> {

    private static final String TAG = LinkClientHandler.class.getName();
    private static final int AUTH_SUCCESS = 1;
    private static final int AUTH_FAIL = 2;
    private static final int HEART_BEAT_INTERVAL = 3;
    private static final int HEART_TIME_OUT = 7;
    // 心跳超时累计时间 > HEART_TIME_OUT 表示超时
    private volatile AtomicInteger heartOverTime = new AtomicInteger(0);
    private ConnectCallback callback;

    public LinkClientHandler(ConnectCallback callback) {
        this.callback = callback;
    }

    /**
     * 生成认证包
     *
     * @return 客户端认证包
     */
    private ItalkMindMessage genAuthPacket() {
        ItalkMindMessage message = ClientTools.fetchRawMessage(ClientTools.getId(), 1);
        SystemMessage.ConnectAuthReq.Builder builder = SystemMessage.ConnectAuthReq.newBuilder();
        builder.setUserId(String.valueOf(UCManager.getInstance().getUserId()));
        builder.setTokenId(UCManager.getInstance().getLinkServerInfo().getAuthId());
        message.setBody(builder.build());
        return message;
    }

    /**
     * 客户端channelActive -- 发送认证包
     *
     * @param ctx
     * @throws Exception
     */
    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        ItalkLog.sysOut("link client channelActive");
        ItalkMindMessage message = genAuthPacket();
        // The auth packet is written before connected() runs. connected sets isConnected, but
        // isAuth stays false until the reply, so queued messages wait.
        ctx.channel().writeAndFlush(message);//客户端向服务器写authPacket
        callback.connected();
    }

    /**
     * 客户端channelInactive -- 触发断链回调响应
     *
     * @param ctx
     * @throws Exception
     */
    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        ItalkLog.sysOut("link client netty channelInactive ---> channelInactive");
        callback.disConnected();
    }

    /**
     * 客户端channelRead0接收数据
     *
     * @param ctx
     * @param italkMindMessage
     * @throws Exception
     */
    @Override
    protected void channelRead0(ChannelHandlerContext ctx, ItalkMindMessage italkMindMessage) throws Exception {
        // 判断为哪一类数据
        if (italkMindMessage.getHeader().getCmdType() == 2) {// 认证响应
            responseAuthResult(ctx, italkMindMessage);
        } else if (italkMindMessage.getHeader().getCmdType() == 4) {// 接收心跳包
            heartOverTime.set(0);
        } else {
            // 交给上层处理
            callback.receiveData(italkMindMessage);
        }
    }

    /**
     * 处理认证结果
     *
     * @param ctx
     * @param italkMindMessage
     */
    private void responseAuthResult(ChannelHandlerContext ctx, ItalkMindMessage italkMindMessage) {
        // The cast relies on the decoder having chosen the ConnectAuthAck parser for a command 2
        // header.
        SystemMessage.ConnectAuthAck authAck = (SystemMessage.ConnectAuthAck) italkMindMessage.getBody();
        int authType = authAck.getAuthType();
        if (authType == AUTH_SUCCESS) {
            ItalkLog.e(TAG, "link client netty 认证成功");
            // The heartbeat starts only after a successful auth; a failed auth leaves the channel
            // open with no heartbeat.
            heartBeat(ctx);
        } else {
            ItalkLog.d("link client netty  认证失败");
        }
        if (callback != null) {
            if (authType == AUTH_SUCCESS) {
                callback.authSuccess();
            } else {
                callback.authFailure();
            }
        }
    }

    /**
     * 开始进行心跳数据传送
     *
     * @param ctx
     */
    private void heartBeat(ChannelHandlerContext ctx) {
        heartOverTime.set(0);
        // The first tick runs at once, then runs every 3 seconds on the channel's own executor.
        ctx.executor().scheduleWithFixedDelay(() -> {
            if (heartOverTime.get() <= HEART_TIME_OUT && ctx.channel().isActive()) {
                heartOverTime.addAndGet(HEART_BEAT_INTERVAL);
                ctx.writeAndFlush(ClientTools.fetchRawMessage(ClientTools.getId(), 3));
            } else {
                // On timeout or an inactive channel, the executor is shut down and the channel
                // closed; the close fires channelInactive and so disConnected.
                ctx.executor().shutdownGracefully();
                ctx.close();
                ItalkLog.e(TAG, "link client 心跳超时");
            }
        }, 0, HEART_BEAT_INTERVAL, TimeUnit.SECONDS);
    }
}
