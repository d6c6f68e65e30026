/*
 * Defines the integer message codes of the link protocol as compile-time constants. They fall into
 * several groups: call codes, connection control (auth, heartbeat, content check, common and error
 * acks), send and content-type codes, pull and sync, typing, read receipts and online state. The
 * call handlers in the handler package name their code through these constants in @MsgHandler.
 * CallInviteInfoHandler also passes CODE_CALL_REPLY_REQ to MessageHelper.fetchHandler to reach
 * another handler by code.
 */
package com.network.protocol.link.constant;

public class LinkConstants {

    /*LINK BASE*/
    public static final int CODE_CALL_CREATE_ROOM_REQ = 0x64;// 100,call
    /**
     * With the create-room request above, the call codes form the unbroken range 0x64 (100) to
     * 0x74 (116). As the handlers show, the REQ codes and LEAVE_ROOM are queued by the client, and
     * the ACK and INFO codes carry server bodies that get parsed.
     */
    public static final int CODE_CALL_CREATE_ROOM_ACK = 0x65;// 101,call
    /**
     * Handled by CallInviteInfoHandler, which may answer at once with CODE_CALL_REPLY_REQ when the
     * user is already busy.
     */
    public static final int CODE_CALL_INVITE_INFO = 0x66;// 102,call
    public static final int CODE_CALL_JOIN_ROOM_REQ = 0x67;// 103,call
    public static final int CODE_CALL_JOIN_ROOM_ACK = 0x68;// 104,call
    public static final int CODE_CALL_SIGNALING_REQ = 0x69;// 105,call
    public static final int CODE_CALL_SIGNALING_INFO = 0x6A;// 106,call
    public static final int CODE_CALL_REPLY_REQ = 0x6B;// 107,call
    public static final int CODE_CALL_REPLY_INFO = 0x6C;// 108,call
    public static final int CODE_CALL_LEAVE_ROOM = 0x6D;// 109,call
    public static final int CODE_CALL_USER_LEAVE_ROOM = 0x6E;// 110,call
    /**
     * The handler for this request takes an Integer payload rather than a value object.
     */
    public static final int CODE_CALL_REFRESH_STATE_REQ = 0x6F;// 111,call
    public static final int CODE_CALL_REFRESH_STATE_ACK = 0x70;// 112,call
    public static final int CODE_CALL_MEDIA_CHANGE_REQ = 0x71;// 113,call
    public static final int CODE_CALL_MEDIA_CHANGE_INFO = 0x72;// 114,call
    public static final int CODE_CALL_USER_JOINED_ROOM = 0x73;// 115,call
    public static final int CODE_CALL_OTHER_OPERATE = 0x74;//116,call

    /**
     * Connection-level codes sit in the low range 0x0 to 0x6, apart from the call, message and
     * notice codes further up.
     */
    public static final int HEART_BEAT_REQ = 0x3;
    public static final int HEART_BEAT_ACK = 0x4;
    public static final int CONTENT_CHECK_REQ = 0x5;// 内容检测请求
    public static final int CONTENT_CHECK_ACK = 0x6;// 内容检测回包
    public static final int COMMON_ACK = 0x0;
    public static final int CONNECT_AUTH_REQ = 0x1;// 连接认证请求
    public static final int CONNECT_AUTH_ACK = 0x2;// 连接认证回包
    /**
     * 0xFF is 255, the largest code defined here.
     */
    public static final int ERROR_RESULT_ACK = 0xFF;// 服务器推送告诉客户端错误信息
    public static final int WAKEUP_FRIEND = 0x31; // 打招呼 49

    /**
     * The send and notification codes run 30 to 34 without gaps.
     */
    public static final int CODE_SEND_MESSAGE_REQ = 0x1E; // 30,msg,
    public static final int CODE_SEND_MESSAGE_ACK = 0x1F; // 31,msg,
    public static final int CODE_SEND_DIRECT_MESSAGE = 0x20; // 32,notification,
    public static final int CODE_SEND_BLOCK_USER_MESSAGE = 0x21; // 33,notification,
    public static final int CODE_SEND_PRIVACY_SETTING_MESSAGE = 0x22; // 34,notification,

    /**
     * Content-type codes cover 10 to 24. Position fills 11 although it is listed later, and 0x15
     * (21) is not assigned here.
     */
    public static final int TEXT_MESSAGE = 0xA; // 10,msg,
    public static final int IMAGE_MESSAGE = 0xC; // 12,msg,
    public static final int VIDEO_MESSAGE = 0xD; // 13,msg,
    public static final int VOICE_MESSAGE = 0xE; // 14,msg,
    public static final int REVOKE_MESSAGE = 0xF; // 15,msg,
    public static final int FILE_MESSAGE = 0x10; // 16,msg,
    public static final int CODE_SEND_MIXED_MESSAGE = 0x11; // 17,msg,
    public static final int CODE_SEND_EDIT_MSG = 0x12; // 18,msg,
    public static final int CODE_SEND_REPLY_MSG = 0x13; // 19,msg,
    public static final int CODE_SEND_CARD_MESSAGE = 0x14; // 20,msg,
    public static final int CODE_SEND_POSITION_MESSAGE = 0xB; // 11,msg,
    public static final int CODE_SEND_GROUP_MEDIA_MESSAGE = 0x16; // 22,msg,
    public static final int CODE_SEND_MINI_PROGRAM_MESSAGE = 0x17; // 23,msg,
    /**
     * 0x18 is 24 and continues the content-type sequence, though unlike its neighbours it carries
     * no trailing number comment.
     */
    public static final int CODE_KEY_INFO_MESSAGE = 0x18;

    public static final int CODE_NEW_MESSAGE_REQ = 0x28; // 40,msg,  消息拉取请求
    public static final int CODE_NEW_MESSAGE_ACK = 0x29; // 41,msg,  消息拉取回包
    public static final int CODE_NEW_MESSAGE_SYS = 0x2A; // 42,notice, 同步提醒消息


    public static final int CODE_INPUT_MESSAGE_REQ = 0x2E;// 46,notice,
    public static final int CODE_INPUT_MESSAGE_ACK = 0x2F;// 47,notice,

    public static final int CODE_GROUP_MEMBER_INFO_CHANGE_REQ = 0x30; // 48,notice,

    /**
     * Read receipts come as REQ/ACK/INFO triplets: 70 to 72 for single chats, 73 to 75 for groups,
     * and 76 follows directly.
     */
    public static final int CODE_SINGLE_READ_REQ = 0x46;// 70,notice,
    public static final int CODE_SINGLE_READ_ACK = 0x47;// 71,notice,
    public static final int CODE_SINGLE_READ_INFO = 0x48;// 72,notice,
    public static final int CODE_GROUP_READ_REQ = 0x49;// 73,notice,
    public static final int CODE_GROUP_READ_ACK = 0x4A;// 74,notice,
    public static final int CODE_GROUP_READ_INFO = 0x4B;// 75,notice,
    public static final int CODE_GROUP_STICK = 0x4C;// 76,notice,

    /**
     * 0x2C (44) sits in the gap between the pull codes 40 to 42 and the typing codes 46 and 47.
     */
    public static final int CODE_STATE_MESSAGE_REQ = 0x2C;  //44   上下线消息

    /**
     * 0x38 is 56.
     */
    public static final int CODE_VOICE_OTHER_OPERATE = 0x38;//56
}
