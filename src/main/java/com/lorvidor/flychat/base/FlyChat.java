/*
 * Bit-flag constants for group member rights and group admin rights. Each single flag is a
 * distinct power of two, so rights combine with | and are tested with &, for example (rights &
 * SEND_IMAGE) != 0.
 */
package com.lorvidor.flychat.base;

public class FlyChat {

    /**
     * 群权限参数
     */
    public static class GroupRight {

        public static final int NO_RIGHT = 0x000;

        public static final int SEND_TEXT = 0x001;

        public static final int SEND_IMAGE = 0x002;

        public static final int SEND_VIDEO = 0x004;

        public static final int SEND_FILE = 0x008;

        public static final int SEND_VOICE = 0x010;

        public static final int SEND_AUDIO = 0x020;

        public static final int SEND_POSITION = 0x040;

        /**
         * Equals SEND_IMAGE|SEND_VIDEO|SEND_FILE|SEND_VOICE|SEND_AUDIO (0x2+0x4+0x8+0x10+0x20 =
         * 0x3E), leaving out text and position.
         */
        public static final int SEND_MEDIA = 0x03E;
        public static final int INVITE_USER = 0x080;

        public static final int LINK_PREVIEW = 0x100;
        public static final int FULL_BAN = 0x200;

        public static final int PRIVATE_CHAT = 0x400;

        public static final int SHOW_ONLINE = 0x800;

        public static final int ALLOW_QRCODE = 0x1000;

        public static final int DELETE_MESSAGE = 0x4000;

        public static final int REVIEW_APPLY = 0x2000;

        /**
         * Sums to 0x97F: all send flags (0x07F) plus LINK_PREVIEW and SHOW_ONLINE, with every
         * other right off.
         */
        public static final int DEFAULT_RIGHT = SEND_TEXT | SEND_IMAGE |
                SEND_VIDEO | SEND_FILE | SEND_VOICE | SEND_AUDIO | SEND_POSITION |
                LINK_PREVIEW | SHOW_ONLINE;


    }


    /**
     * 更改群信息 = 0x001
     * 删除消息 = 0x002
     * 禁言成员 = 0x004
     * 置顶消息 = 0x008
     * 增加管理 = 0x010
     * 删除管理 = 0x020
     * 更新管理 = 0x040
     * 邀请成员 = 0x080
     * 删除成员 = 0x100
     */
    public static class AdminRight {
        public static final int CHANGE_GROUP_INFO = 0x001;

        public static final int DELETE_MESSAGE = 0x002;

        public static final int LOCK_MEMBER = 0x004;

        public static final int STICK_MESSAGE = 0x008;

        public static final int ADD_ADMIN = 0x010;

        public static final int DELETE_ADMIN = 0x020;

        public static final int UPDATE_ADMIN = 0x040;

        public static final int INVITE_USER = 0x080;

        public static final int DELETE_USER = 0x100;

        /**
         * Sums to 0x18F, leaving out ADD_ADMIN, DELETE_ADMIN and UPDATE_ADMIN.
         */
        public static final int DEFAULT_RIGHT_ADMIN = CHANGE_GROUP_INFO | DELETE_MESSAGE | LOCK_MEMBER |
                STICK_MESSAGE | INVITE_USER | DELETE_USER;
    }
}
