/*
 * Stand-in for the IM service's long-lived link (the server side of com.network.link.LinkClient):
 * mutual TLS, the app's frame codec and .proto bodies; auth, heartbeat, chat messages with ack and
 * push, typing, read receipts, the pushes the HTTP side makes (friend and group notices) and call
 * signalling relayed between the peers.
 */
package com.lorvidor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.network.protocol.link.body.CallMessage;
import com.network.protocol.link.body.PushMessage;
import com.network.protocol.link.body.SendItalkMessage;
import com.network.protocol.link.body.SystemMessage;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.ssl.SslContext;
import io.netty.util.AttributeKey;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class LinkServer implements Api.Delivery {

    private static final AttributeKey<Long> UID = AttributeKey.valueOf("uid");
    private static final AttributeKey<String> AUTH = AttributeKey.valueOf("authId");

    /** A call room: who was asked, who is in it and on which link. */
    private static final class Room {
        final String roomId;
        String roomName = "";
        long initiator;
        boolean initiatorLeft; // the initiator hung up while others talk on
        boolean videoChat;
        int callType;
        String targetId = "";
        Store.Group group; // a group call's group, told of its start and end; null for a one-to-one call
        final Set<Long> invited = new LinkedHashSet<>();
        final Map<Long, Channel> joined = new LinkedHashMap<>();

        Room(String roomId) {
            this.roomId = roomId;
        }
    }

    private final Store store;
    private final SslContext ssl;
    private final Map<Long, Set<Channel>> sessions = new ConcurrentHashMap<>();
    private final Map<String, Room> rooms = new ConcurrentHashMap<>();
    private final AtomicLong pushIds = new AtomicLong(System.currentTimeMillis() * 1000);
    private EventLoopGroup boss;
    private EventLoopGroup workers;
    private Channel server;

    LinkServer(Store store, SslContext ssl) {
        this.store = store;
        this.ssl = ssl;
    }

    int start(String host, int port) throws InterruptedException {
        boss = new NioEventLoopGroup(1);
        workers = new NioEventLoopGroup();
        ServerBootstrap b = new ServerBootstrap()
                .group(boss, workers)
                .channel(NioServerSocketChannel.class)
                .childOption(ChannelOption.TCP_NODELAY, true)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast("ssl", ssl.newHandler(ch.alloc()));
                        ch.pipeline().addLast(new Frame.Decoder());
                        ch.pipeline().addLast(new Frame.Encoder());
                        ch.pipeline().addLast(new Handler());
                    }
                });
        server = b.bind(host, port).sync().channel();
        return ((InetSocketAddress) server.localAddress()).getPort();
    }

    void stop() {
        if (server != null) server.close().syncUninterruptibly();
        if (boss != null) boss.shutdownGracefully();
        if (workers != null) workers.shutdownGracefully();
    }

    // ------------------------------------------------------------------ sending

    private String nextId() {
        return String.valueOf(pushIds.incrementAndGet());
    }

    private void write(Channel ch, Frame f) {
        if (ch != null && ch.isActive()) ch.writeAndFlush(f);
    }

    private void toUser(long uid, int cmd, Message body, Channel except) {
        for (Channel ch : sessions.getOrDefault(uid, Set.of())) {
            if (ch != except) write(ch, Frame.of(cmd, nextId(), 0, body));
        }
    }

    private void pushMsg(Store.Msg m, long uid, Channel except) {
        SendItalkMessage.SendDirectMessage body = SendItalkMessage.SendDirectMessage.newBuilder()
                .setMsgId(m.msgId)
                .setMsgType(m.msgType)
                .setMsgContent(m.content)
                .setSendUid(String.valueOf(m.sendUid))
                .setRecId(String.valueOf(m.recId))
                .setRecType(m.sendType)
                .setTimestamp(m.timestamp)
                .setOrderId(m.orderId)
                .build();
        for (Channel ch : sessions.getOrDefault(uid, Set.of())) {
            if (ch == except) continue;
            Frame f = Frame.of(32, nextId(), m.isPrivate, body);
            // too big for the client's decoder: tell it to pull the stored message over HTTP
            write(ch, f.length() > Frame.CLIENT_MAX ? new Frame(40, f.messageId, m.isPrivate, null) : f);
        }
    }

    @Override
    public void deliver(Store.Msg m, Collection<Long> uids) {
        for (long uid : new LinkedHashSet<>(uids)) pushMsg(m, uid, null);
    }

    @Override
    public void deliver(Store.Msg m, Collection<Long> uids, Collection<String> exceptAuthIds) {
        for (long uid : new LinkedHashSet<>(uids)) {
            pushMsg(m, uid, sessions.getOrDefault(uid, Set.of()).stream()
                    .filter(ch -> exceptAuthIds.contains(ch.attr(AUTH).get())).findFirst().orElse(null));
        }
    }

    @Override
    public boolean online(long uid) {
        return !sessions.getOrDefault(uid, Set.of()).isEmpty();
    }

    @Override
    public void groupStick(long gid, long oprId, long msgId, int type, Collection<Long> uids) {
        SystemMessage.GroupStickMessage body = SystemMessage.GroupStickMessage.newBuilder()
                .setOprId(String.valueOf(oprId)).setGroupId(String.valueOf(gid)).setMsgId(msgId).setType(type).build();
        for (long uid : uids) toUser(uid, 76, body, null);
    }

    @Override
    public JsonObject groupCall(long gid) {
        JsonObject o = new JsonObject();
        o.addProperty("callState", 0);
        for (Room r : rooms.values()) {
            if (r.targetId.equals(String.valueOf(gid)) && store.groups.containsKey(gid)) {
                o.addProperty("callState", 1);
                o.addProperty("roomId", r.roomId);
                o.addProperty("roomName", r.roomName);
                o.addProperty("videoChat", r.videoChat);
                o.addProperty("callType", r.callType);
                o.addProperty("initiatorId", r.initiator);
                // those in the call: the initiator from the start until they leave, then whoever joined
                JsonArray uids = new JsonArray();
                synchronized (r) {
                    Set<Long> in = new LinkedHashSet<>();
                    if (!r.initiatorLeft) in.add(r.initiator);
                    in.addAll(r.joined.keySet());
                    for (long id : in) uids.add(id);
                }
                o.add("uids", uids);
            }
        }
        return o;
    }

    // ------------------------------------------------------------------ receiving

    private final class Handler extends SimpleChannelInboundHandler<Frame> {
        @Override
        protected void channelRead0(ChannelHandlerContext ctx, Frame f) {
            Channel ch = ctx.channel();
            Long uid = ch.attr(UID).get();
            try {
                if (f.cmdType == 1) {
                    auth(ch, f);
                    return;
                }
                if (uid == null) {
                    // nothing but auth before auth
                    write(ch, Frame.of(255, f.messageId, f.isPrivate, SystemMessage.ErrorResultAck.newBuilder().setCode(Api.ERR_TOKEN).build()));
                    return;
                }
                handle(ch, uid, f);
            } catch (InvalidProtocolBufferException e) {
                System.out.println("[stub-server] link: bad body for cmd " + f.cmdType + ": " + e.getMessage());
                write(ch, Frame.of(255, f.messageId, f.isPrivate, SystemMessage.ErrorResultAck.newBuilder().setCode(90009).build()));
            }
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) {
            Channel ch = ctx.channel();
            Long uid = ch.attr(UID).get();
            if (uid == null) return;
            Set<Channel> set = sessions.get(uid);
            if (set != null) set.remove(ch);
            for (Room r : new ArrayList<>(rooms.values())) {
                if (r.joined.get(uid) == ch) leave(r, uid);
            }
            if (!online(uid)) {
                Store.User u = store.user(uid);
                if (u != null) u.lastOnline = System.currentTimeMillis() / 1000;
                onlineState(uid, "OFFLINE");
            }
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            System.out.println("[stub-server] link: " + cause);
            ctx.close();
        }
    }

    private void auth(Channel ch, Frame f) throws InvalidProtocolBufferException {
        SystemMessage.ConnectAuthReq req = SystemMessage.ConnectAuthReq.parseFrom(f.body);
        Long uid = store.linkAuthIds.get(req.getTokenId());
        boolean ok = uid != null && String.valueOf(uid).equals(req.getUserId());
        write(ch, Frame.of(2, f.messageId, f.isPrivate, SystemMessage.ConnectAuthAck.newBuilder().setAuthType(ok ? 1 : 2).build()));
        if (!ok) return;
        boolean wasOnline = online(uid);
        ch.attr(UID).set(uid);
        ch.attr(AUTH).set(req.getTokenId());
        sessions.computeIfAbsent(uid, k -> ConcurrentHashMap.newKeySet()).add(ch);
        if (!wasOnline) onlineState(uid, "ONLINE");
    }

    @Override
    public void signOut(Collection<String> authIds) {
        for (Set<Channel> set : sessions.values()) {
            for (Channel ch : set) {
                if (authIds.contains(ch.attr(AUTH).get())) ch.close();
            }
        }
    }

    /** cmd 44 to the user's friends who are online. */
    private void onlineState(long uid, String status) {
        SystemMessage.OnlineStateReq body = SystemMessage.OnlineStateReq.newBuilder().setUid(String.valueOf(uid)).setStatus(status).build();
        for (long f : store.friends.getOrDefault(uid, Set.of())) toUser(f, 44, body, null);
    }

    private void handle(Channel ch, long uid, Frame f) throws InvalidProtocolBufferException {
        switch (f.cmdType) {
            case 3:
                write(ch, new Frame(4, f.messageId, f.isPrivate, null));
                return;
            case 10: case 11: case 12: case 13: case 14: case 15: case 16: case 17: case 18:
            case 20: case 22: case 23: case 24:
                chat(ch, uid, f);
                return;
            case 46: {
                SystemMessage.InputMessageReq req = SystemMessage.InputMessageReq.parseFrom(f.body);
                SystemMessage.InputMessageReq out = req.toBuilder().setSendId(String.valueOf(uid)).build();
                for (long to : peers(uid, req.getRecId())) toUser(to, 46, out, null);
                return;
            }
            case 49: {
                SystemMessage.WakeupFriendMessage req = SystemMessage.WakeupFriendMessage.parseFrom(f.body);
                SystemMessage.WakeupFriendMessage out = req.toBuilder().setRecId(String.valueOf(uid)).build();
                for (long to : peers(uid, req.getRecId())) toUser(to, 49, out, null);
                return;
            }
            case 70: {
                SystemMessage.SingleReadMessageReq req = SystemMessage.SingleReadMessageReq.parseFrom(f.body);
                SystemMessage.SingleReadMessageInfo out = SystemMessage.SingleReadMessageInfo.newBuilder()
                        .setUid(String.valueOf(uid)).setIndex(req.getIndex()).build();
                long peer = parse(req.getRecId());
                if (peer != uid) toUser(peer, 72, out, null);
                return;
            }
            case 73: {
                SystemMessage.GroupReadMessageReq req = SystemMessage.GroupReadMessageReq.parseFrom(f.body);
                Store.Group g = store.groups.get(parse(req.getGroupId()));
                if (g == null || !g.members.containsKey(uid)) return;
                g.readIndex.merge(uid, req.getIndex(), Math::max);
                SystemMessage.GroupReadMessageInfo out = SystemMessage.GroupReadMessageInfo.newBuilder()
                        .setGroupId(req.getGroupId()).setUid(String.valueOf(uid)).setIndex(req.getIndex()).build();
                for (long m : new ArrayList<>(g.members.keySet())) {
                    if (m != uid) toUser(m, 75, out, null);
                }
                return;
            }
            case 100: case 103: case 105: case 107: case 109: case 111: case 113:
                call(ch, uid, f);
                return;
            default:
                System.out.println("[stub-server] link: cmd " + f.cmdType + " from " + uid + " not handled");
        }
    }

    private static long parse(String id) {
        try {
            return Long.parseLong(id.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The other members of a group, or the one user the id names. */
    private List<Long> peers(long uid, String recId) {
        long id = parse(recId);
        Store.Group g = store.groups.get(id);
        List<Long> out = new ArrayList<>();
        if (g != null) {
            if (g.members.containsKey(uid)) {
                for (long m : g.members.keySet()) if (m != uid) out.add(m);
            }
        } else if (store.user(id) != null && id != uid) {
            out.add(id);
        }
        return out;
    }

    // ------------------------------------------------------------------ chat

    private static Message bodyOf(int cmd, byte[] b) throws InvalidProtocolBufferException {
        switch (cmd) {
            case 10: return SendItalkMessage.SendTextMessage.parseFrom(b);
            case 11: return SendItalkMessage.SendPositionMessage.parseFrom(b);
            case 12: return SendItalkMessage.SendImageMessage.parseFrom(b);
            case 13: return SendItalkMessage.SendVideoMessage.parseFrom(b);
            case 14: return SendItalkMessage.SendVoiceMessage.parseFrom(b);
            case 15: return SendItalkMessage.SendWithdrawMessage.parseFrom(b);
            case 16: return SendItalkMessage.SendFileMessage.parseFrom(b);
            case 17: return SendItalkMessage.SendMixedMessage.parseFrom(b);
            case 18: return SendItalkMessage.SendEditMessage.parseFrom(b);
            case 20: return SendItalkMessage.SendCardMessage.parseFrom(b);
            case 22: return SendItalkMessage.SendGroupMediaMessage.parseFrom(b);
            case 23: return SendItalkMessage.SendMiniProgramMessage.parseFrom(b);
            default: return SendItalkMessage.SendKeyInfoMessage.parseFrom(b);
        }
    }

    /** The msgType that a push and the history carry for a client cmdType. */
    private static int msgType(int cmd) {
        switch (cmd) {
            case 10: return 0;
            case 11: return 1;
            case 12: return 2;
            case 13: return 3;
            case 14: return 4;
            case 15: return 5;
            case 16: return 6;
            case 17: return 19;
            case 18: return 20;
            case 20: return 45;
            case 22: return 60;
            case 23: return 67;
            default: return 69;
        }
    }

    /** A protobuf body as the msgContent JSON that the client reads (MsgContentModel). */
    static JsonObject toJson(Message m) {
        JsonObject o = new JsonObject();
        for (Map.Entry<FieldDescriptor, Object> e : m.getAllFields().entrySet()) {
            FieldDescriptor fd = e.getKey();
            if (fd.isRepeated()) {
                JsonArray a = new JsonArray();
                for (Object v : (List<?>) e.getValue()) a.add(value(fd, v));
                o.add(fd.getJsonName(), a);
            } else {
                o.add(fd.getJsonName(), value(fd, e.getValue()));
            }
        }
        return o;
    }

    private static JsonElement value(FieldDescriptor fd, Object v) {
        switch (fd.getJavaType()) {
            case MESSAGE: return toJson((Message) v);
            case BOOLEAN: return new JsonPrimitive((Boolean) v);
            case STRING: return new JsonPrimitive((String) v);
            case ENUM: return new JsonPrimitive(v.toString());
            case BYTE_STRING: return new JsonPrimitive(v.toString());
            default: return new JsonPrimitive((Number) v);
        }
    }

    private void error(Channel ch, Frame f, int code) {
        write(ch, Frame.of(255, f.messageId, f.isPrivate, SystemMessage.ErrorResultAck.newBuilder().setCode(code).build()));
    }

    /**
     * Stores the message, answers the sender with cmd 31 under the sender's messageId and pushes
     * cmd 32 to the receiver (or each group member) and to the sender's other links.
     */
    private void chat(Channel ch, long uid, Frame f) throws InvalidProtocolBufferException {
        Message body = bodyOf(f.cmdType, f.body);
        FieldDescriptor recTypeField = body.getDescriptorForType().findFieldByName("recType");
        FieldDescriptor recIdField = body.getDescriptorForType().findFieldByName("recId");
        int recType = ((Number) body.getField(recTypeField)).intValue();
        long recId = parse((String) body.getField(recIdField));
        List<Long> to = new ArrayList<>();
        if (recType == 2) {
            Store.Group g = store.groups.get(recId);
            if (g == null || !g.members.containsKey(uid)) {
                error(ch, f, 90015);
                return;
            }
            to.addAll(g.members.keySet());
        } else {
            recType = 1;
            Store.User peer = store.user(recId);
            if (peer == null) {
                error(ch, f, 90009);
                return;
            }
            if (peer.blacklist.contains(uid)) {
                error(ch, f, 90014);
                return;
            }
            to.add(recId);
            to.add(uid);
        }
        JsonObject c = toJson(body);
        c.remove("recType");
        c.remove("recId");
        int type = msgType(f.cmdType);
        switch (f.cmdType) {
            case 10:
                c.add("textMsg", c.has("textBody") ? c.remove("textBody") : new JsonPrimitive(""));
                break;
            case 17:
                if (c.has("msg")) c.add("msgList", c.remove("msg"));
                break;
            case 15: {
                Store.Msg old = store.msg(((SendItalkMessage.SendWithdrawMessage) body).getMsgId());
                if (old == null || !(old.sendUid == uid || isAdmin(old, uid))) {
                    error(ch, f, 90009);
                    return;
                }
                old.hiddenFor.addAll(to);
                break;
            }
            case 18: {
                SendItalkMessage.SendEditMessage edit = (SendItalkMessage.SendEditMessage) body;
                Store.Msg old = store.msg(edit.getMsgId());
                if (old == null || old.sendUid != uid) {
                    error(ch, f, 90009);
                    return;
                }
                c.add("textContent", c.has("textBody") ? c.remove("textBody") : new JsonPrimitive(""));
                JsonObject oc = com.google.gson.JsonParser.parseString(old.content).getAsJsonObject();
                oc.addProperty("textMsg", edit.getTextBody());
                old.content = oc.toString();
                break;
            }
            case 24:
                c.addProperty("keyId", String.valueOf(((SendItalkMessage.SendKeyInfoMessage) body).getKeyId()));
                break;
            default:
                break;
        }
        Store.Msg m = store.addMsg(recType, uid, recId, type, c.toString(), f.isPrivate, 0);
        write(ch, Frame.of(31, f.messageId, f.isPrivate, PushMessage.MsgAckMessage.newBuilder()
                .setMsgId(m.msgId).setRecType(recType).setTimestamp(m.timestamp).build()));
        for (long u : new LinkedHashSet<>(to)) pushMsg(m, u, ch);
    }

    private boolean isAdmin(Store.Msg m, long uid) {
        if (m.sendType != 2) return false;
        Store.Group g = store.groups.get(m.recId);
        Integer role = g == null ? null : g.members.get(uid);
        return role != null && role <= 2;
    }

    // ------------------------------------------------------------------ calls

    private void call(Channel ch, long uid, Frame f) throws InvalidProtocolBufferException {
        switch (f.cmdType) {
            case 100: {
                CallMessage.CallCreateRoomReq req = CallMessage.CallCreateRoomReq.parseFrom(f.body);
                String roomId = req.getRoomId().isEmpty() ? store.newSecret() : req.getRoomId();
                // a one-to-one call names its callee as the target, a group call its group; the uids may be left empty
                Set<String> asked = new LinkedHashSet<>(req.getUidsList());
                if (req.getSingleChat()) asked.add(req.getTargetId());
                else for (long m : peers(uid, req.getTargetId())) asked.add(String.valueOf(m));
                String result = "SUCCESS";
                if (inCall(uid)) {
                    result = "BUSY";
                } else {
                    for (String s : asked) {
                        long id = parse(s);
                        if (id != uid && inCall(id)) result = "OTHER_BUSY";
                    }
                }
                write(ch, Frame.of(101, f.messageId, f.isPrivate, CallMessage.CallCreateRoomAck.newBuilder()
                        .setRoomId(roomId).setResult(result).build()));
                if (!result.equals("SUCCESS")) return;
                Room r = new Room(roomId);
                r.roomName = req.getRoomName();
                r.initiator = uid;
                r.videoChat = req.getVideoChat();
                r.callType = req.getCallType();
                r.targetId = req.getTargetId();
                for (String s : asked) {
                    long id = parse(s);
                    if (id > 0 && id != uid) r.invited.add(id);
                }
                r.group = req.getSingleChat() ? null : store.groups.get(parse(req.getTargetId()));
                rooms.put(roomId, r);
                announce(r, 1);
                CallMessage.CallInviteInfo invite = CallMessage.CallInviteInfo.newBuilder()
                        .setRoomId(roomId).setUid(String.valueOf(uid)).addAllUids(req.getUidsList())
                        .setTargetId(req.getTargetId()).setCallType(req.getCallType()).setVideoChat(req.getVideoChat())
                        .setMsgId(Long.parseLong(nextId())).build();
                for (long id : r.invited) toUser(id, 102, invite, null);
                return;
            }
            case 103: {
                CallMessage.CallJoinRoomReq req = CallMessage.CallJoinRoomReq.parseFrom(f.body);
                Room r = rooms.get(req.getRoomId());
                CallMessage.CallJoinRoomAck.Builder ack = CallMessage.CallJoinRoomAck.newBuilder().setRoomId(req.getRoomId());
                if (r == null || (uid != r.initiator && !r.invited.contains(uid) && !inGroup(r.targetId, uid))) {
                    write(ch, Frame.of(104, f.messageId, f.isPrivate, ack.setResult("FAIL").build()));
                    return;
                }
                List<Long> others;
                synchronized (r) {
                    others = new ArrayList<>(r.joined.keySet());
                    r.joined.put(uid, ch);
                }
                ack.setRoomName(r.roomName).setResult("SUCCESS").setIsInitiator(uid == r.initiator)
                        .setMsgId(Long.parseLong(nextId()));
                for (long o : others) ack.addUids(String.valueOf(o));
                // no TURN service runs here: peers on one machine use host candidates
                write(ch, Frame.of(104, f.messageId, f.isPrivate, ack.build()));
                // the call was taken on this link: the user's other links stop ringing
                CallMessage.CallOtherOperate other = CallMessage.CallOtherOperate.newBuilder().setType(1).setUid(String.valueOf(uid)).build();
                toUser(uid, 116, other, ch);
                if (uid != r.initiator) {
                    Channel initiator = r.joined.get(r.initiator);
                    CallMessage.CallReplyInfo accepted = CallMessage.CallReplyInfo.newBuilder()
                            .setRoomId(r.roomId).setResult(1).setUid(String.valueOf(uid)).build();
                    if (initiator != null) {
                        write(initiator, Frame.of(108, nextId(), 0, accepted));
                    } else {
                        toUser(r.initiator, 108, accepted, null);
                    }
                }
                CallMessage.CallUserJoinedRoom joined = CallMessage.CallUserJoinedRoom.newBuilder()
                        .setRoomId(r.roomId).setUid(String.valueOf(uid)).setTargetId(r.targetId).setCallType(r.callType).build();
                for (long o : others) {
                    if (o != r.initiator || r.invited.size() > 1) write(r.joined.get(o), Frame.of(115, nextId(), 0, joined));
                }
                // a group's members out of the room hear of it too (their chats' bars count those in the call)
                if (r.group != null) for (long m : r.group.members.keySet()) if (!others.contains(m)) toUser(m, 115, joined, null);
                return;
            }
            case 105: {
                CallMessage.CallSignalingReq req = CallMessage.CallSignalingReq.parseFrom(f.body);
                Room r = rooms.get(req.getRoomId());
                long peer = parse(req.getUid());
                CallMessage.CallSignalingInfo info = CallMessage.CallSignalingInfo.newBuilder()
                        .setUid(String.valueOf(uid)).setMessage(req.getMessage()).build();
                Channel peerCh = r == null ? null : r.joined.get(peer);
                if (peerCh != null) {
                    write(peerCh, Frame.of(106, nextId(), 0, info));
                } else if (r != null) {
                    toUser(peer, 106, info, null);
                }
                return;
            }
            case 107: {
                CallMessage.CallReplyReq req = CallMessage.CallReplyReq.parseFrom(f.body);
                Room r = rooms.get(req.getRoomId());
                if (r == null) return;
                CallMessage.CallReplyInfo info = CallMessage.CallReplyInfo.newBuilder()
                        .setRoomId(r.roomId).setResult(req.getResult()).setUid(String.valueOf(uid)).build();
                for (long id : members(r)) {
                    if (id != uid) toUser(id, 108, info, null);
                }
                // a refusal or hang-up in a two-party call ends it
                if (req.getResult() != 1 && r.invited.size() <= 1) end(r);
                return;
            }
            case 109: {
                CallMessage.CallLeaveRoom req = CallMessage.CallLeaveRoom.parseFrom(f.body);
                Room r = rooms.get(req.getRoomId());
                if (r != null) leave(r, uid);
                return;
            }
            case 111:
                write(ch, new Frame(112, f.messageId, f.isPrivate, null));
                return;
            case 113: {
                CallMessage.CallMediaChangeReq req = CallMessage.CallMediaChangeReq.parseFrom(f.body);
                Room r = rooms.get(req.getRoomId());
                if (r == null) return;
                CallMessage.CallMediaChangeInfo info = CallMessage.CallMediaChangeInfo.newBuilder()
                        .setRoomId(r.roomId).setType(req.getType()).setUid(String.valueOf(uid)).build();
                for (Map.Entry<Long, Channel> e : new ArrayList<>(r.joined.entrySet())) {
                    if (e.getKey() != uid) write(e.getValue(), Frame.of(114, nextId(), 0, info));
                }
                return;
            }
            default:
        }
    }

    private boolean inGroup(String gid, long uid) {
        Store.Group g = store.groups.get(parse(gid));
        return g != null && g.members.containsKey(uid);
    }

    private static Set<Long> members(Room r) {
        Set<Long> all = new LinkedHashSet<>();
        all.add(r.initiator);
        all.addAll(r.invited);
        return all;
    }

    private boolean inCall(long uid) {
        for (Room r : rooms.values()) {
            if (r.joined.containsKey(uid) || r.initiator == uid) return true;
        }
        return false;
    }

    /** The room ends; a group call's group is told once. */
    private void end(Room r) {
        if (rooms.remove(r.roomId) != null) announce(r, 2);
    }

    /** msgType 61, stored as the group's message and delivered to its members: its call started (callState 1) or ended (2). */
    private void announce(Room r, int callState) {
        if (r.group == null) return;
        JsonObject c = new JsonObject();
        c.addProperty("gid", r.group.gid);
        c.addProperty("roomId", r.roomId);
        c.addProperty("roomName", r.roomName);
        c.addProperty("initiatorId", r.initiator);
        c.addProperty("videoChat", r.videoChat);
        c.addProperty("callType", r.callType);
        c.addProperty("callState", callState);
        deliver(store.addMsg(2, r.initiator, r.group.gid, 61, c.toString(), 0, r.initiator), r.group.members.keySet());
    }

    /** cmd 110 to those still in the room and to a group's members; a room with fewer than two people left ends. */
    private void leave(Room r, long uid) {
        List<Long> rest;
        synchronized (r) {
            r.joined.remove(uid);
            r.invited.remove(uid);
            if (uid == r.initiator) r.initiatorLeft = true;
            rest = new ArrayList<>(r.joined.keySet());
        }
        CallMessage.CallLeaveRoom left = CallMessage.CallLeaveRoom.newBuilder().setRoomId(r.roomId).setUid(String.valueOf(uid)).build();
        Set<Long> tell = new LinkedHashSet<>(rest);
        if (rest.isEmpty() || (rest.size() == 1 && r.invited.size() <= 1)) {
            end(r);
            tell.addAll(members(r)); // those still ringing stop too
        }
        tell.remove(uid);
        if (r.group != null) tell.addAll(r.group.members.keySet()); // the leaver too: their chat's bar counts those in the call
        for (long id : tell) {
            Channel c = r.joined.get(id);
            if (c != null) {
                write(c, Frame.of(110, nextId(), 0, left));
            } else {
                toUser(id, 110, left, null);
            }
        }
    }
}
