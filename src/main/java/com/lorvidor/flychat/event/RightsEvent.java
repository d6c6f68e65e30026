/*
 * Carries one group-rights or pinned-message change, named by the type string given to the only
 * constructor. Every other field starts at zero, false or null and is filled only by setters. The
 * sender must therefore set the ids, the right value or the pinned-message model that the type
 * needs before passing the event on.
 */
package com.lorvidor.flychat.event;

import com.lorvidor.flychat.model.litepalmodel.StickMessageModel;

public class RightsEvent {


    /**
     * Defaults to false, and only setLinkMsg changes it.
     */
    private boolean linkMsg;

    public boolean isLinkMsg() {
        return linkMsg;
    }

    public void setLinkMsg(boolean linkMsg) {
        this.linkMsg = linkMsg;
    }

    /**
     * Type values. The constructor accepts any string, so this set is a convention that nothing
     * here enforces.
     */
    public static final String GROUP_ADMIN_RIGHT_CHANGE = "group_admin_right_change"; //刷新群管理权限
    public static final String GROUP_RIGHT_CHANGE = "group_right_change"; //刷新群权限
    public static final String GROUP_ADD_ADIMIN = "group_add_admin"; //增加群管理员
    public static final String GROUP_CHANGE_MASTER = "group_change_master"; //群主变更
    public static final String GROUP_DEL_ADIMIN = "group_del_admin";  //删除群管理员
    public static final String GROUP_EDIT_ADIMIN = "group_edit_admin"; //编辑群管理员
    public static final String GROUP_EXCEPTIONALUSER_CHANGE = "group_exceptionaluser_change"; //刷新群例外用户

    public static final String STICK_MESSAGE = "stick_message"; //  置顶消息
    private String type;

    /**
     * These ids are longs that default to 0 when never set, so a receiver cannot tell an unset id
     * from a real 0.
     */
    private long uid;
    private long gid;
    private long oprid;
    private int right;
    private StickMessageModel stickMessageModel;


    public RightsEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getGid() {
        return gid;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public int getRight() {
        return right;
    }

    public void setRight(int right) {
        this.right = right;
    }


    public StickMessageModel getStickMessageModel() {
        return stickMessageModel;
    }

    public void setStickMessageModel(StickMessageModel stickMessageModel) {
        this.stickMessageModel = stickMessageModel;
    }

    public long getOprid() {
        return oprid;
    }

    public void setOprid(long oprid) {
        this.oprid = oprid;
    }

}
