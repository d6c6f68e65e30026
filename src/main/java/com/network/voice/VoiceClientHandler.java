/*
 * Netty handler for the voice channel: once connected, it sends an authentication request and then
 * routes replies by command type. An auth ack with type 1 starts a heartbeat and reports success
 * to the ConnectCallback, and any other type reports failure. Heartbeat acks reset a timeout
 * counter, and every other message is passed on to the callback. Channel close is reported as a
 * disconnect.
 */
package com.network.voice;

import com.lorvidor.flychat.framework.common.LinkTransportConnector;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.utils.ItalkLog;
import com.network.ConnectCallback;
import com.network.protocol.ItalkMindMessage;
import com.network.protocol.voice.body.ContentMessage;
import com.network.protocol.voice.parse.VoiceProtocolBodyParseHelper;
import com.network.utils.ClientTools;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * netty 客户端处理类
 */
public class VoiceClientHandler extends SimpleChannelInboundHandler<ItalkMindMessage> {

    private static final String TAG = VoiceClientHandler.class.getName();

    private static final int HEART_BEAT_INTERVAL = 2;
    private static final int HEART_TIME_OUT = 10;

    private static final int AUTH_SUCCESS = 1;

    private static final int AUTH_FAIL = 2;

    private ConnectCallback callback;
    /**
     * Seconds of heartbeats sent since the last ack, raised by HEART_BEAT_INTERVAL on each send.
     */
    private volatile AtomicInteger heartOverTime = new AtomicInteger(0);

    public VoiceClientHandler(ConnectCallback callback) {
        super();
        this.callback = callback;
    }

    /**
     * 当客户端连接服务器完成就会触发该方法
     *
     * @param ctx 上下文
     * @throws Exception
     */
    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        ItalkLog.e(TAG, "连接成功");
        // connected is reported before the auth packet is written, so the client counts as
        // connected while auth is still pending.
        if (null != callback) {
            callback.connected();
        }
        // 写数据
        ctx.writeAndFlush(genAuthPacket());

    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        ItalkLog.e(TAG, "连接断开");
        if (null != callback) {
            // Any close, including the heartbeat timeout below, reaches the client's reconnect
            // logic through this call.
            callback.disConnected();
        }
    }

    /**
     * 当收到服务返回的消息时，就会触发此方法
     *
     * @param ctx 上下文
     * @param vo  服务器消息
     * @throws Exception
     */
    @Override
    protected void channelRead0(ChannelHandlerContext ctx, ItalkMindMessage vo) throws Exception {
        int cmdType = vo.getHeader().getCmdType();
        if (cmdType == VoiceProtocolBodyParseHelper.VOICE_CONNECT_AUTH_ACK.getCode()) {// 鉴权返回结果
            responseAuthResult(ctx, vo);
        } else if (cmdType == VoiceProtocolBodyParseHelper.CODE_HEART_BEAT_ACK.getCode()) {
            heartOverTime.set(0);
        } else {
            callback.receiveData(vo);
        }
    }

    private void responseAuthResult(ChannelHandlerContext ctx, ItalkMindMessage vo) {

        // The body of an auth ack must be a ConnectAuthAck, or the cast throws ClassCastException.
        int auth = ((ContentMessage.ConnectAuthAck) vo.getBody()).getAuthType();
        if (auth == AUTH_SUCCESS) {
            // The heartbeat starts before authSuccess is reported, and it runs even when the
            // callback is null.
            heartBeat(ctx);
        } else {

            ItalkLog.d("voice client netty  认证失败");
        }

        if (callback != null) {
            if (auth == AUTH_SUCCESS) {
                callback.authSuccess();
            } else {
                callback.authFailure();
            }
        }
    }

    private void heartBeat(ChannelHandlerContext ctx) {
        heartOverTime.set(0);

        // With no acks, the runs at 0, 2, …, 10 s each send and raise the counter to 2, 4, …, 12;
        // the run at 12 s sees 12 > 10 and closes. Any ack resets the counter to 0.
        ctx.executor().scheduleWithFixedDelay(() -> {

            if (heartOverTime.get() > HEART_TIME_OUT || !ctx.channel().isActive()) {
                // Shuts down the event loop running this handler, not only the channel, then
                // closes the channel.
                ctx.executor().shutdownGracefully();
                ctx.close();

                ItalkLog.d("voice client netty  heartOverTime=" + heartOverTime + " ctx=" + ctx);
            } else {
                ItalkMindMessage message = ClientTools.fetchRawMessage(ClientTools.getId(), VoiceProtocolBodyParseHelper.CODE_HEART_BEAT_REQ.getCode());
                heartOverTime.addAndGet(HEART_BEAT_INTERVAL);
                ctx.writeAndFlush(message);
            }
        }, 0, HEART_BEAT_INTERVAL, TimeUnit.SECONDS);
    }

    /**
     * 异常处理方法
     *
     * @param ctx   上下文
     * @param cause 异常信息
     * @throws Exception
     */
    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        // Only logs; the channel stays open and the exception is not passed further down the
        // pipeline.
        ItalkLog.sysOut("消息：语音通话通道异常----------------------");
        cause.printStackTrace();
    }

    private ItalkMindMessage genAuthPacket() {

        // Each request gets a fresh id from ClientTools.getId().
        ItalkMindMessage mindMessage = ClientTools.fetchRawMessage(ClientTools.getId(), VoiceProtocolBodyParseHelper.VOICE_CONNECT_AUTH_REQ.getCode());

        ContentMessage.ConnectAuthReq.Builder authReq = ContentMessage.ConnectAuthReq.newBuilder();
        // Credentials come from the shared LinkTransportConnector, plus the current user id as a
        // decimal string.
        authReq.setAuthId(LinkTransportConnector.getInstance().authId);
        authReq.setSessionId(LinkTransportConnector.getInstance().sessionId);
        authReq.setSessionUid(String.valueOf(UCManager.getInstance().getUserId()));
        authReq.setFriendUid(LinkTransportConnector.getInstance().friendUid);
        mindMessage.setBody(authReq.build());
        return mindMessage;
    }
}
