package com.lorvidor.flychat.manager;

/**
 * Marker texts that the app stores in local system messages (call results, group changes, rights
 * notices) and later turns into localized text (ChatGroupInfo, CallMsgHelper, CallDetailsAdapter).
 * Callers find them with contains(), equals() and split(":"), so each marker is a "{{name}}" token
 * that holds no colon and never occurs inside another marker. The four ended-call markers are
 * stored with a space and the call's time after them, and their readers (CallMsgHelper,
 * CallDetailsAdapter) take the time from after the first "l" or "s": so each ends in its letter,
 * after its token, and holds it nowhere before. YOU_STR stands for the own user and is replaced by
 * the localized "you" when shown.
 */
public class StringHelper {
    public static final String ADD_ADMINISTRATOR = "{{add_administrator}}";
    public static final String CHAT_CREATION_FAILED = "{{chat_creation_failed}}";
    public static final String CHAT_PRIVATE_DES_CANCEL = "{{chat_private_des_cancel}}";
    public static final String CREATE_GROUP_TIN2T = "{{create_group_tin2t}}";
    public static final String CREATE_GROUP_TIN2T_ = "{{create_group_tin2t_}}";
    public static final String CREATE_GROUP_TINT3 = "{{create_group_tint3}}";
    public static final String CREATE_GROUP_TINT4 = "{{create_group_tint4}}";
    public static final String DELETE_ADMINISTRATOR = "{{delete_administrator}}";
    public static final String GROUPRIGHT_CANT_SEND_MEDIA = "{{groupright_cant_send_media}}";
    public static final String GROUPRIGHT_CANT_SEND_MEDIA2 = "{{groupright_cant_send_media2}}";
    public static final String GROUP_INFO_HEAD_NEW = "{{group_info_head_new}}";
    public static final String GROUP_INFO_HEAD_NEW_ = "{{group_info_head_new_}}";
    public static final String GROUP_INFO_INTRODUCTION_NEW = "{{group_info_introduction_new}}";
    public static final String GROUP_INFO_INTRODUCTION_NEW_ = "{{group_info_introduction_new_}}";
    public static final String GROUP_INFO_MASTER_NEW = "{{group_info_master_new}}";
    public static final String GROUP_INFO_MASTER_NEW_ = "{{group_info_master_new_}}";
    public static final String GROUP_INFO_NAME_NEW = "{{group_info_name_new}}";
    public static final String GROUP_INFO_NAME_NEW_ = "{{group_info_name_new_}}";
    public static final String GROUP_INFO_NOTICE_NEW = "{{group_info_notice_new}}";
    public static final String GROUP_INFO_NOTICE_NEW_ = "{{group_info_notice_new_}}";
    public static final String GROUP_PERMISSION_GROUP_DEL_MSG = "{{group_permission_group_del_msg}}";
    public static final String GROUP_PERMISSION_GROUP_FULL_BAN = "{{group_permission_group_full_ban}}";
    public static final String GROUP_PERMISSION_GROUP_OFF_DEL_MSG = "{{group_permission_group_off_del_msg}}";
    public static final String GROUP_PERMISSION_GROUP_OFF_FULL_BAN = "{{group_permission_group_off_full_ban}}";
    public static final String GROUP_THE_ADMINISTRATOR_OPENED_ALL_PRIVATE_CHAT = "{{group_the_administrator_opened_all_private_chat}}";
    public static final String GROUP_THE_ADMINISTRATOR_SHUT_DOWN_ALL_PRIVATE_CHAT = "{{group_the_administrator_shut_down_all_private_chat}}";
    public static final String LINK_USER_OFFLINE = "{{link_user_offline}}";
    public static final String NETWORK_EXCEPTIONS = "{{network_exception}}s";
    public static final String NETWORK_OTHER_EXCEPTIONS = "{{network_other_exception}}s";
    public static final String REMOVE_GROUP_TINT = "{{remove_group_tint}}";
    public static final String REMOVE_GROUP_TINT4 = "{{remove_group_tint4}}";
    public static final String REMOVE_GROUP_TINT4_ = "{{remove_group_tint4_}}";
    public static final String REMOVE_GROUP_TINT_ = "{{remove_group_tint_}}";
    public static final String SEND_BLACK_MESSAGE = "{{send_black_message}}";
    public static final String TYPE_ABNORMAL_OPENING_OF_CAMERA = "{{type_abnormal_opening_of_camera}}";
    public static final String TYPE_CONNECT_NETWORK_EXCEPTION = "{{type_connect_network_exception}}";
    public static final String TYPE_CONNECT_OTHER_ANSWER = "{{type_connect_other_answer}}";
    public static final String TYPE_CONNECT_OTHER_CALL = "{{type_connect_other_call}}";
    public static final String TYPE_CONNECT_OTHER_DEFAULT = "{{type_connect_other_default}}";
    public static final String TYPE_CONNECT_OTHER_REJECT = "{{type_connect_other_reject}}";
    public static final String TYPE_CONNECT_RECEIVE_CANCEL = "{{type_connect_receive_cancel}}";
    public static final String TYPE_CONNECT_RECEIVE_END_CALL = "{{type_connect_receive_end}}l";
    public static final String TYPE_CONNECT_RECEIVE_NO_ANSWER = "{{type_connect_receive_no_answer}}";
    public static final String TYPE_CONNECT_RECEIVE_REJECT = "{{type_connect_receive_reject}}";
    public static final String TYPE_CONNECT_SEND_BUSY = "{{type_connect_send_busy}}";
    public static final String TYPE_CONNECT_SEND_CANCEL = "{{type_connect_send_cancel}}";
    public static final String TYPE_CONNECT_SEND_END_CALL = "{{type_connect_send_end}}l";
    public static final String TYPE_CONNECT_SEND_FAIL = "{{type_connect_send_fail}}";
    public static final String TYPE_CONNECT_SEND_NO_ANSWER = "{{type_connect_send_no_answer}}";
    public static final String TYPE_CONNECT_SEND_REJECT = "{{type_connect_send_reject}}";
    public static final String YOU_STR = "{{you_str}}";
    public static final String YX_BLACK_FRIEND_SEND_MSG_FAIL = "{{yx_black_friend_send_msg_fail}}";
}
