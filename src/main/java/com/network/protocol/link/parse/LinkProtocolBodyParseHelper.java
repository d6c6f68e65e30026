/*
 * Declares one body codec per link cmdType as a public constant. At class initialisation,
 * reflection collects these constants into an unmodifiable map from code to codec. The encoder
 * reaches this map through ClientTools, which passes the header's cmdType to
 * fetchProtocolBodyParse. Commands with a protobuf body use TProtocolBodyParseImpl with the
 * message class, and commands with no body use the nested empty codec. To add a command, add one
 * public constant with an unused code; the static block then registers it with no other change.
 */
package com.network.protocol.link.parse;

import com.network.protocol.ProtocolBodyParse;
import com.network.protocol.TItalkMindMessage;
import com.network.protocol.TProtocolBodyParseImpl;
import com.network.protocol.link.body.CallMessage;
import com.network.protocol.link.body.PushMessage;
import com.network.protocol.link.body.SendItalkMessage;
import com.network.protocol.link.body.SystemMessage;
import com.network.utils.ClientTools;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * link协议解析帮助类: the body codec of every link cmdType, in both directions.
 */
public class LinkProtocolBodyParseHelper {
    /**
     * Codes 0, 3 and 4 carry no body: they encode to zero bytes and decode to null.
     */
    public static final ProtocolBodyParse COMMON_ACK = new EmptyBodyProtocolBodyParse(0);
    /**
     * The number passed here is the map key and the cmdType the header must carry; the class names
     * the protobuf message the body is parsed into.
     */
    public static final ProtocolBodyParse CONNECT_AUTH_REQ = new TProtocolBodyParseImpl<SystemMessage.ConnectAuthReq>(1, SystemMessage.ConnectAuthReq.class);
    public static final ProtocolBodyParse CONNECT_AUTH_ACK = new TProtocolBodyParseImpl<SystemMessage.ConnectAuthAck>(2, SystemMessage.ConnectAuthAck.class);
    public static final ProtocolBodyParse HEART_BEAT_REQ = new EmptyBodyProtocolBodyParse(3);
    public static final ProtocolBodyParse HEART_BEAT_ACK = new EmptyBodyProtocolBodyParse(4);

    /**
     * 聊天消息 (client → server)
     */
    public static final ProtocolBodyParse TEXT_MESSAGE = new TProtocolBodyParseImpl<SendItalkMessage.SendTextMessage>(10, SendItalkMessage.SendTextMessage.class);
    public static final ProtocolBodyParse POSITION_MESSAGE = new TProtocolBodyParseImpl<SendItalkMessage.SendPositionMessage>(11, SendItalkMessage.SendPositionMessage.class);
    public static final ProtocolBodyParse IMAGE_MESSAGE = new TProtocolBodyParseImpl<SendItalkMessage.SendImageMessage>(12, SendItalkMessage.SendImageMessage.class);
    public static final ProtocolBodyParse VIDEO_MESSAGE = new TProtocolBodyParseImpl<SendItalkMessage.SendVideoMessage>(13, SendItalkMessage.SendVideoMessage.class);
    public static final ProtocolBodyParse VOICE_MESSAGE = new TProtocolBodyParseImpl<SendItalkMessage.SendVoiceMessage>(14, SendItalkMessage.SendVoiceMessage.class);
    public static final ProtocolBodyParse REVOKE_MESSAGE = new TProtocolBodyParseImpl<SendItalkMessage.SendWithdrawMessage>(15, SendItalkMessage.SendWithdrawMessage.class);
    public static final ProtocolBodyParse FILE_MESSAGE = new TProtocolBodyParseImpl<SendItalkMessage.SendFileMessage>(16, SendItalkMessage.SendFileMessage.class);
    public static final ProtocolBodyParse MIXED_MESSAGE = new TProtocolBodyParseImpl<SendItalkMessage.SendMixedMessage>(17, SendItalkMessage.SendMixedMessage.class);
    public static final ProtocolBodyParse EDIT_MESSAGE = new TProtocolBodyParseImpl<SendItalkMessage.SendEditMessage>(18, SendItalkMessage.SendEditMessage.class);
    /**
     * Codes 19 and 21 have no constant, so fetchProtocolBodyParse returns null for them and the
     * encoder rejects such a frame.
     */
    public static final ProtocolBodyParse CARD_MESSAGE = new TProtocolBodyParseImpl<SendItalkMessage.SendCardMessage>(20, SendItalkMessage.SendCardMessage.class);
    public static final ProtocolBodyParse GROUP_MEDIA_MESSAGE = new TProtocolBodyParseImpl<SendItalkMessage.SendGroupMediaMessage>(22, SendItalkMessage.SendGroupMediaMessage.class);
    public static final ProtocolBodyParse MINI_PROGRAM_MESSAGE = new TProtocolBodyParseImpl<SendItalkMessage.SendMiniProgramMessage>(23, SendItalkMessage.SendMiniProgramMessage.class);
    public static final ProtocolBodyParse KEY_INFO_MESSAGE = new TProtocolBodyParseImpl<SendItalkMessage.SendKeyInfoMessage>(24, SendItalkMessage.SendKeyInfoMessage.class);

    /**
     * 服务器通知 (server → client)
     */
    public static final ProtocolBodyParse SEND_MESSAGE_ACK = new TProtocolBodyParseImpl<PushMessage.MsgAckMessage>(31, PushMessage.MsgAckMessage.class);
    public static final ProtocolBodyParse DIRECT_MESSAGE = new TProtocolBodyParseImpl<SendItalkMessage.SendDirectMessage>(32, SendItalkMessage.SendDirectMessage.class);
    public static final ProtocolBodyParse BLOCK_USER_MESSAGE = new TProtocolBodyParseImpl<SystemMessage.BlockUserMessage>(33, SystemMessage.BlockUserMessage.class);
    /**
     * Codes 34, 40 and 42 have no body, like the acks above, so their frames decode to a null
     * body.
     */
    public static final ProtocolBodyParse PRIVACY_SETTING_MESSAGE = new EmptyBodyProtocolBodyParse(34);
    public static final ProtocolBodyParse NEW_MESSAGE_REQ = new EmptyBodyProtocolBodyParse(40);
    public static final ProtocolBodyParse NEW_MESSAGE_SYS = new EmptyBodyProtocolBodyParse(42);
    public static final ProtocolBodyParse STATE_MESSAGE = new TProtocolBodyParseImpl<SystemMessage.OnlineStateReq>(44, SystemMessage.OnlineStateReq.class);
    public static final ProtocolBodyParse INPUT_MESSAGE = new TProtocolBodyParseImpl<SystemMessage.InputMessageReq>(46, SystemMessage.InputMessageReq.class);
    public static final ProtocolBodyParse GROUP_MEMBER_INFO_CHANGE = new TProtocolBodyParseImpl<SystemMessage.GroupMemberInfoChange>(48, SystemMessage.GroupMemberInfoChange.class);
    public static final ProtocolBodyParse WAKEUP_FRIEND = new TProtocolBodyParseImpl<SystemMessage.WakeupFriendMessage>(49, SystemMessage.WakeupFriendMessage.class);
    /**
     * Codes 56 and 116 share CallOtherOperate. The map is keyed by code, not by class, so two
     * entries may use one message class.
     */
    public static final ProtocolBodyParse VOICE_OTHER_OPERATE = new TProtocolBodyParseImpl<CallMessage.CallOtherOperate>(56, CallMessage.CallOtherOperate.class);

    /**
     * 已读
     */
    public static final ProtocolBodyParse SINGLE_READ_REQ = new TProtocolBodyParseImpl<SystemMessage.SingleReadMessageReq>(70, SystemMessage.SingleReadMessageReq.class);
    public static final ProtocolBodyParse SINGLE_READ_INFO = new TProtocolBodyParseImpl<SystemMessage.SingleReadMessageInfo>(72, SystemMessage.SingleReadMessageInfo.class);
    public static final ProtocolBodyParse GROUP_READ_REQ = new TProtocolBodyParseImpl<SystemMessage.GroupReadMessageReq>(73, SystemMessage.GroupReadMessageReq.class);
    public static final ProtocolBodyParse GROUP_READ_INFO = new TProtocolBodyParseImpl<SystemMessage.GroupReadMessageInfo>(75, SystemMessage.GroupReadMessageInfo.class);
    public static final ProtocolBodyParse GROUP_STICK = new TProtocolBodyParseImpl<SystemMessage.GroupStickMessage>(76, SystemMessage.GroupStickMessage.class);

    /**
     * 通话
     */
    public static final ProtocolBodyParse CALL_CREATE_ROOM_REQ = new TProtocolBodyParseImpl<CallMessage.CallCreateRoomReq>(100, CallMessage.CallCreateRoomReq.class);
    public static final ProtocolBodyParse CALL_CREATE_ROOM_ACK = new TProtocolBodyParseImpl<CallMessage.CallCreateRoomAck>(101, CallMessage.CallCreateRoomAck.class);
    public static final ProtocolBodyParse CALL_INVITE_INFO = new TProtocolBodyParseImpl<CallMessage.CallInviteInfo>(102, CallMessage.CallInviteInfo.class);
    public static final ProtocolBodyParse CALL_JOIN_ROOM_REQ = new TProtocolBodyParseImpl<CallMessage.CallJoinRoomReq>(103, CallMessage.CallJoinRoomReq.class);
    public static final ProtocolBodyParse CALL_JOIN_ROOM_ACK = new TProtocolBodyParseImpl<CallMessage.CallJoinRoomAck>(104, CallMessage.CallJoinRoomAck.class);
    public static final ProtocolBodyParse CALL_SIGNALING_REQ = new TProtocolBodyParseImpl<CallMessage.CallSignalingReq>(105, CallMessage.CallSignalingReq.class);
    public static final ProtocolBodyParse CALL_SIGNALING_INFO = new TProtocolBodyParseImpl<CallMessage.CallSignalingInfo>(106, CallMessage.CallSignalingInfo.class);
    public static final ProtocolBodyParse CALL_REPLY_REQ = new TProtocolBodyParseImpl<CallMessage.CallReplyReq>(107, CallMessage.CallReplyReq.class);
    public static final ProtocolBodyParse CALL_REPLY_INFO = new TProtocolBodyParseImpl<CallMessage.CallReplyInfo>(108, CallMessage.CallReplyInfo.class);
    public static final ProtocolBodyParse CALL_LEAVE_ROOM = new TProtocolBodyParseImpl<CallMessage.CallLeaveRoom>(109, CallMessage.CallLeaveRoom.class);
    /**
     * Shares CallLeaveRoom with code 109, so a frame with cmdType 110 decodes to the type that
     * CallUserLeaveRoomHandler casts its body to.
     */
    public static final ProtocolBodyParse CALL_USER_LEAVE_ROOM = new TProtocolBodyParseImpl<CallMessage.CallLeaveRoom>(110, CallMessage.CallLeaveRoom.class);
    /**
     * Codes 111 and 112 carry no body, so a refresh request or its answer is only a header.
     */
    public static final ProtocolBodyParse CALL_REFRESH_STATE_REQ = new EmptyBodyProtocolBodyParse(111);
    public static final ProtocolBodyParse CALL_REFRESH_STATE_ACK = new EmptyBodyProtocolBodyParse(112);
    public static final ProtocolBodyParse CALL_MEDIA_CHANGE_REQ = new TProtocolBodyParseImpl<CallMessage.CallMediaChangeReq>(113, CallMessage.CallMediaChangeReq.class);
    public static final ProtocolBodyParse CALL_MEDIA_CHANGE_INFO = new TProtocolBodyParseImpl<CallMessage.CallMediaChangeInfo>(114, CallMessage.CallMediaChangeInfo.class);
    public static final ProtocolBodyParse CALL_USER_JOINED_ROOM = new TProtocolBodyParseImpl<CallMessage.CallUserJoinedRoom>(115, CallMessage.CallUserJoinedRoom.class);
    public static final ProtocolBodyParse CALL_OTHER_OPERATE = new TProtocolBodyParseImpl<CallMessage.CallOtherOperate>(116, CallMessage.CallOtherOperate.class);

    /**
     * Code 255 lies outside every other range here; a frame with this code carries an
     * ErrorResultAck.
     */
    public static final ProtocolBodyParse ERROR_RESULT_ACK = new TProtocolBodyParseImpl<SystemMessage.ErrorResultAck>(255, SystemMessage.ErrorResultAck.class);

    /**
     * Shared by every empty codec; a zero-length array has no element to change, so all of them
     * can hand out this one instance. It is read only at encode time, so its place after the
     * constants does not matter.
     */
    private static final byte[] EMPTY_BODY = new byte[0];

    /**
     * Filled from the public ProtocolBodyParse fields above; must stay after them.
     */
    private static final Map<Integer, ProtocolBodyParse> PARSER_MAP;

    static {
        // getFields lists only public fields, so EMPTY_BODY and PARSER_MAP are skipped. The order
        // of the returned fields is unspecified, so which of two clashing constants the error
        // names can vary.
        Field[] fields = LinkProtocolBodyParseHelper.class.getFields();
        Map<Integer, ProtocolBodyParse> map = new HashMap<Integer, ProtocolBodyParse>(fields.length);
        try {
            for (Field field : fields) {
                // This is true only when the field's declared type is ProtocolBodyParse or one of
                // its supertypes. A constant declared as TProtocolBodyParseImpl would be skipped
                // and never registered.
                if (field.getType().isAssignableFrom(ProtocolBodyParse.class)) {
                    // Reads the static value. If this block ran before the constants were
                    // assigned, the value would be null and getCode would throw
                    // NullPointerException.
                    ProtocolBodyParse protocolBodyParse = (ProtocolBodyParse) field.get(null);
                    // A repeated code stops class initialisation, so every user of this class then
                    // fails; if two constants both use code 24, the one met second is reported.
                    if (map.put(protocolBodyParse.getCode(), protocolBodyParse) != null) {
                        throw new RuntimeException("存在重复的协议码:" + protocolBodyParse.getCode());
                    }
                }
            }
        } catch (IllegalArgumentException | IllegalAccessException e) {
            // Rethrown unchecked because a static initialiser cannot throw checked exceptions.
            throw new RuntimeException(e);
        }
        PARSER_MAP = Collections.unmodifiableMap(map);
    }

    /**
     * Returns null for a code with no registered parser.
     */
    public static ProtocolBodyParse fetchProtocolBodyParse(int code) {
        // For example, 110 returns CALL_USER_LEAVE_ROOM and 19 returns null.
        return PARSER_MAP.get(code);
    }

    /**
     * Parser for commands with no body: it encodes to zero bytes and decodes to null.
     */
    private static class EmptyBodyProtocolBodyParse implements ProtocolBodyParse {
        private final int code;

        EmptyBodyProtocolBodyParse(int code) {
            this.code = code;
        }

        @Override
        public int getCode() {
            return code;
        }

        @Override
        public byte[] encodeBody(Object bodyObject) {
            // Ignores bodyObject, so a body set on a bodiless command is left out of the frame.
            return EMPTY_BODY;
        }

        @Override
        public Object decodeBody(byte[] body) {
            // Ignores body even when it holds bytes, and always yields null.
            return null;
        }

        @Override
        public TItalkMindMessage<?> genMessage(List<String> nids) {
            // Builds a fresh frame with a new getId() id, isPrivate 0 and no body; it can be sent
            // as is because there is nothing to fill in.
            return ClientTools.fetchRawMessage(ClientTools.getId(), getCode());
        }
    }
}
