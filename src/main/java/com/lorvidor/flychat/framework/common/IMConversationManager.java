/*
 * Holds integer codes for message kinds, read and send states, chat and conversation kinds, friend
 * and group changes, plus an eagerly created singleton that owns a single-thread executor. Many
 * constants share a value across different meanings, such as CHAT_MSG_REPLY and
 * DELETE_GROUP_MENBER both being 21, so a code only has meaning within the field it is compared
 * against. Values must stay equal to the codes the rest of the app and its messages use, so
 * changing one changes how stored or received data is read.
 */
package com.lorvidor.flychat.framework.common;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class IMConversationManager {
  // 单聊读状态
  public static final int SINGLE_READ_SELF = 0;
  /**
   * The three single-chat read states take 0 to 2.
   */
  public static final int SINGLE_READ_BOTH = 1;
  public static final int SINGLE_READ_ISONLINE = 2;
  // 文本
  public static final int TXT = 0;
  public static final int E_MSG_POSITION = 1;
  public static final int IMG_UNKNOWN = 0;
  /**
   * IMG_UNKNOWN, IMG_NORMAL and IMG_GIF take 0 to 2; IMG_CUSTOMEXPRESSION also equals 1, so a
   * check against it also matches IMG_NORMAL.
   */
  public static final int IMG_NORMAL = 1;
  public static final int IMG_GIF = 2;
  public static final int IMG_CUSTOMEXPRESSION = 1;
  public static final int MSG_READ_STATUS = 1;
  public static final int MSG_31 = 1;
  /**
   * Message-kind codes; several of them reuse values held by constants of other groups, so each
   * must be compared only within its own field.
   */
  public static final int E_MSG_MIXED = 19;
  public static final int SYSTEM_SERVICE_MESSAGE = 18;
  public static final int SET_PRIVATE_DESTROY_TIME = 17;
  public static final int APPLY_GROUP = 15;
  public static final int APPLY_GROUP_ACK = 16;
  public static final int VERIFY_FRIEND_SUCCESS = 14;
  public static final int CREATE_GROUP = 9;
  public static final int REMOVE_GROUPMEMBER = 10;
  /**
   * 21 is also CHAT_MSG_REPLY, and CHAT_STATUS_CHANGE at 22 matches CHAT_DELETE_FRIEND below.
   */
  public static final int DELETE_GROUP_MENBER = 21;
  public static final int CHANGE_GROUP_INFO = 11;
  // 本地提示消息
  public static final int CHAT_LOCAL_NOTIFY = 10000;
  // 开关多人延时加密消息
  public static final int SET_NORMAL_DESTROY_TIME = 48;
  //编辑
  public static final int CHAT_MSG_EDIT = 20;
  //回复信息
  public static final int CHAT_MSG_REPLY = 21;
  // 聊天状态改变
  public static final int CHAT_STATUS_CHANGE = 22;
  /**
   * A long with the same numeric value as CHAT_LOCAL_NOTIFY, 10000, though declared for a
   * different use.
   */
  public static final long CONTYPE_SYSTEM_LOCALID = 10000;
  /**
   * Chat kinds numbered 1 to 3, with no 0.
   */
  public static final int CHATTYPE_SINGLE = 1;
  public static final int CHATTYPE_GROUP = 2;
  public static final int CHATTYPE_COMPANY = 3;
  // 图片
  public static final int IMAGE = 2;
  // 未发送
  public static final int SEND_FAIL_LOADING = 0;
  public static final int SEND_FAIL_ERROE = 1;
  public static final String FOLLOWAUTHID = "followAuthId";
  // 单聊已读
  public static final int CHAT_SINGLE_READ = 70;
  // 群聊已读
  public static final int CHAT_GROUP_READ = 73;
  /**
   * From here several codes repeat: SUCCESS equals REJECTED at 4 and FAIL equals EXPIRED at 5, so
   * a single field holding both sets cannot tell them apart.
   */
  public static final int DELETE_MSGS = 1;
  public static final int CREATE = 6;
  public static final int CHAT_DELETE_FRIEND = 22;
  public static final int DELETE_CHAT = 3;
  public static final int CHAT_DELETE_OTHER = 23;
  public static final int EXPIRED = 5;
  public static final int REJECTED = 4;
  public static final int REJECTION = 1;
  public static final int INPROGRESS = 7;
  public static final int WAITING_TO_RECEIVE = 3;
  public static final int MORETHANMAX = 8;
  public static final int WAITING = 9;
  public static final int SUCCESS = 4;
  public static final int FAIL = 5;
  // 群名称
  public static final int GROUP_NAME = 1;
  // 群公告
  public static final int GROUP_NOTICE = 3;
  /**
   * REVOKE is 5, the same as GROUP_INTRODUCTION, while REVOKE_MSG below is 2.
   */
  public static final int REVOKE = 5;
  public static final int DOWN_FAILE = 1;
  public static final int CARDTYPE_USER = 1;
  public static final int CARDTYPE_GROUP = 2;

  public static final int E_MSG_VOICE_INVITE = 24;
  /**
   * Conversation kinds are 0, 1, 2 and 5; no constant in this group takes 3 or 4.
   */
  public static final int CONTYPE_NORMAL = 0;
  // 群头像
  public static final int GROUP_HEAD = 4;
  public static final int CONTYPE_SYSTEM = 1;
  // 群介绍
  public static final int GROUP_INTRODUCTION = 5;
  public static final int CONTYPE_BLACK = 2;
  public static final int CONTYPE_CLOUD = 5;
  /**
   * Read flags 0 and 1; the separate READ constant is 3.
   */
  public static final int READSTATUS_NO = 0;
  public static final int READSTATUS_YES = 1;
  public static final int READ = 3;
  public static final int AGREE = 2;
  /**
   * Direction codes are 0 and 1 here, whereas SEND and RECEIVE below are 0 and 2, so the two pairs
   * are not interchangeable.
   */
  public static final int DIRECT_SEND = 0;
  public static final int DIRECT_RECEIVE = 1;
  /**
   * Group-rights and admin change codes run consecutively from 25 to 31.
   */
  public static final int E_GROUP_RIGHT_CHANGE = 25;
  public static final int E_GROUP_ADD_EXCEPTIONAL_USER_RIGHT = 26;
  public static final int E_GROUP_EXCEPTIONAL_USER_RIGHT_CHANGE = 27;
  public static final int E_GROUP_DEL_EXCEPTIONAL_USER_RIGHT = 28;
  public static final int E_GROUP_ADD_ADMIN = 29;
  public static final int E_GROUP_DEL_ADMIN = 30;
  public static final int E_GROUP_ADMIN_RIGHT_CHANGE = 31;
  public static final int REVOKE_MSG = 2;
  public static final int BOTTOMTYPE_NORMAL = 0;



  public static final int SEND = 0;
  public static final int RECEIVE = 2;


  /**
   * With TXT at 0 and IMAGE at 2, the content kinds VIDEO, VOICE and FILE take 3, 4 and 6, and no
   * constant in this set takes 1 or 5.
   */
  public static final int VIDEO = 3;


  public static final int VOICE = 4;
  public static final int FILE = 6;

  //没有加好友
  public static final int NO_FRIEND = 3;
  //陌生人
  public static final int FRIEND_STRANGER = 1;
  //黑名单
  public static final int FRIEND_BLACK = 1;

  //增加好友论证通知
  public static final int ADD_FRIEND_RQ = 7;
  //增加好友响应
  public static final int ADD_FRIEND_RESPONSE = 8;
  /**
   * 60, between the call codes 61 to 65 and the values 67 to 69 further down.
   */
  public static final int E_MSG_PHOTOS = 60;

  //未确认
  public static final int TO_BE_VERIFIED = 1;

  //回复
  public static final int BOTTOMTYPE_REPLY = 1;
  //编辑
  public static final int BOTTOMTYPE_EDIT = 2;

  //加入黑名单
  public static final int ADD_BALCK = 1;
  /**
   * SEND_BALCK and REMOVE_BALCK are both 2.
   */
  public static final int SEND_BALCK = 2;
  //移除黑名单
  public static final int REMOVE_BALCK = 2;

  //多媒体通讯
  public static final int CHAT_CLOUD_CALL = 64;
  /**
   * 100, far above CHAT_CLOUD_CALL's 64 and the other call codes.
   */
  public static final int CHAT_LOCAL_CALL = 100;
  public static final int E_MSG_GROUP_DELETE = 65;
  public static final int E_GROUP_CALL = 61;
  public static final int E_MEETING_CALL = 62;
  public static final int E_MSG_CARD = 45;
  public static final int CHAT_MESSAGE_INPUT = 46;
  public static final int E_LIVE_STARTLIVE = 63;
  //群主
  public static final int GROUP_LEADER = 2;
  public static final int E_MSG_MINI_PROGRAM = 67;
  /**
   * The GROUP_TYPE codes 1 to 4 have the same values as GROUP_NAME, GROUP_LEADER, GROUP_NOTICE and
   * GROUP_HEAD.
   */
  public static final int GROUP_TYPE_NAME = 1;
  public static final int GROUP_TYPE_LEADER = 2;
  public static final int GROUP_TYPE_NOTICE = 3;
  public static final int GROUP_TYPE_HEAD_PORTRAIT = 4;
  // 请求登录二维码Type
  public static final int E_MSG_LOGIN_CODE = 68;
  // 分享秘钥
  public static final int MSG_TYPE_SHARE_SECRET_KEY = 69;
  /**
   * Created when the class loads, so getInstance never returns null and needs no locking.
   */
  private static IMConversationManager instance = new IMConversationManager();
  private Executor mExecutor;

  /**
   * Package-private, so code outside this package goes through getInstance; the executor runs
   * submitted tasks one at a time in submission order.
   */
  IMConversationManager() {
    this.mExecutor = Executors.newSingleThreadExecutor();
  }

  public static IMConversationManager getInstance() {
    return instance;
  }

}
