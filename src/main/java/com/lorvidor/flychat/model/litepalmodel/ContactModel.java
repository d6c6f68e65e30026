/*
 * Holds a contact's profile as a LitePal row that Gson can also fill from JSON, plus several
 * in-memory flags. Fields marked @Column(ignore = true) never reach the table, so each object read
 * from the database brings them back with their declared defaults: type is 1 and the rest are
 * zero, false or null. The copy methods at the end fill contact data from a UserInfoModel, a
 * GroupMemberModel or another ContactModel. Each writes only the fields it names and leaves the
 * rest as they were. The keys list is passed between objects by reference, never copied.
 */
package com.lorvidor.flychat.model.litepalmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class ContactModel extends LitePalSupport implements Serializable {


    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }



    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }


    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }


    public long getSex() {
        return sex;
    }

    public void setSex(long sex) {
        this.sex = sex;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }



    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }







    public  boolean isSelect() {
        return isSelect;
    }

    public  void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Gson fills uid from a JSON key named either id or uid, and writes it back out under id.
     */
    @SerializedName(value = "id", alternate = "uid")
    private long uid;

    private String avatar;

    private String username;

    private String mobile;

    private String remark;

    private long sex;

    private String desc;

    private boolean friend;

    private String jid;

    private String status;

    private String signature;

    private long lastLogin;



    private String area;



    private long lastOnline;

    private int stranger;

    /**
     * Not stored, so online reads 0 on every object loaded from the database until it is set again
     * at runtime.
     */
    @Column(ignore = true)
    private int online;

    /**
     * Starts as an empty list, so getKeys is non-null for objects made with new unless setKeys is
     * given null. setKeys stores the given list itself, so a caller's later changes to that list
     * show up here.
     */
    private List<ContactPublicKeyInfo> keys = new ArrayList<>();

    private int blackFriend;

    @Column(ignore = true)
    private int indext;

    @Column(ignore = true)
    private boolean isSelect;
    private String accountName;
    private String lastName;
    private String firstName;

    @Column(ignore = true)
    private int conNum;

    /**
     * Not stored; it defaults to 1 rather than 0, so new and freshly loaded objects both report
     * type 1 until it is set.
     */
    @Column(ignore = true)
    private int type= 1;
    /**
     * Boxed so the column can hold null. getStar turns null into 0 while getStarObj keeps it.
     * setStar takes an int, so once set, the value can't be put back to null through this class.
     */
    private Integer star;


    private String areaCode;

    private String letter;

    /**
     * These flags, like indext, isSelect, conNum and showLetter, are excluded from the table and
     * live only on the in-memory object.
     */
    @Column(ignore = true)
    private boolean showLine;

    @Column(ignore = true)
    private boolean code_80006;

    @Column(ignore = true)
    private boolean newFriend;

    @Column(ignore = true)
    private boolean showSearchView;

    private String email;

    @Column(ignore = true)
    private String showLetter;

    @Column(ignore = true)
    private boolean showLetter2;

    public boolean isCode_80006() {
        return code_80006;
    }

    public void setCode_80006(boolean code_80006) {
        this.code_80006 = code_80006;
    }

    public int getIndext() {
        return indext;
    }

    public void setIndext(int indext) {
        this.indext = indext;
    }

    public String getShowLetter() {
        return showLetter;
    }

    public void setShowLetter(String showLetter) {
        this.showLetter = showLetter;
    }

    public boolean isShowLetter2() {
        return showLetter2;
    }

    public void setShowLetter2(boolean showLetter2) {
        this.showLetter2 = showLetter2;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isShowSearchView() {
        return showSearchView;
    }

    public void setShowSearchView(boolean showSearchView) {
        this.showSearchView = showSearchView;
    }

    public boolean isNewFriend() {
        return newFriend;
    }

    public void setNewFriend(boolean newFriend) {
        this.newFriend = newFriend;
    }

    public int getConNum() {
        return conNum;
    }

    public void setConNum(int conNum) {
        this.conNum = conNum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public boolean isShowLine() {
        return showLine;
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    public int getBlackFriend() {
        return blackFriend;
    }

    public void setBlackFriend(int blackFriend) {
        this.blackFriend = blackFriend;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public boolean isFriend() {
        return friend;
    }

    public void setFriend(boolean friend) {
        this.friend = friend;
    }

    public Integer getStarObj() {
        return star;
    }

    /**
     * Example: a row whose star column is empty loads as null, and this returns 0 instead of
     * throwing on unboxing.
     */
    public int getStar() {
        if (star==null)return 0;
        return star;
    }
    public void setStar(int star) {
        this.star = star;
    }


    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public List<ContactPublicKeyInfo> getKeys() {
        return keys;
    }

    public void setKeys(List<ContactPublicKeyInfo> keys) {
        this.keys = keys;
    }

    public int getStranger() {
        return stranger;
    }

    public void setStranger(int stranger) {
        this.stranger = stranger;
    }

    public long getLastLogin() {
        return lastLogin;
    }

    public void setLastLogin(long lastLogin) {
        this.lastLogin = lastLogin;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public long getLastOnline() {
        return lastOnline;
    }

    public void setLastOnline(long lastOnline) {
        this.lastOnline = lastOnline;
    }


    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }



    /**
     * Copies profile fields from a UserInfoModel and marks this contact as a stranger (stranger 1,
     * friend false). Remark, keys, blackFriend and the in-memory flags are left untouched.
     */
    public void setUserInfo(UserInfoModel model) {
        setUsername(model.getUsername());
        setMobile(model.getMobile());
        setStranger(1);
        setFriend(false);
        setFirstName(model.getFirstName());
        setLastName(model.getLastName());
        setUid(model.getUid());
        setAvatar(model.getAvatar());
        setAreaCode(model.getAreaCode());
        setArea(model.getArea());
        setMobile(model.getMobile());
        setSex(model.getSex());
    }

    /**
     * Writes into contactModel, not into this object, so the receiver itself is never changed. The
     * target's uid, stranger, friend and blackFriend stay as they were, and afterward the target
     * shares the same keys list instance as model.
     */
    public void setContact(ContactModel model, ContactModel contactModel) {
        contactModel.setUsername(model.getUsername());
        contactModel.setAvatar(model.getAvatar());
        contactModel.setRemark(model.getRemark());
        contactModel.setMobile(model.getMobile());
        contactModel.setSex(model.getSex());
        contactModel.setDesc(model.getDesc());

        contactModel.setFirstName(model.getFirstName());
        contactModel.setLastName(model.getLastName());
        contactModel.setSignature(model.getSignature());
        contactModel.setAccountName(model.getAccountName());
        contactModel.setKeys(model.getKeys());

    }


    /**
     * Fills only the id, username, names and avatar from a group member and, like setUserInfo,
     * forces stranger to 1 and friend to false. Mobile, area and keys keep their previous values.
     */
    public void setGroupMemberModel(GroupMemberModel model) {

        setUid(model.getUid());
        setUsername(model.getUsername());
        setStranger(1);
        setFriend(false);
        setFirstName(model.getFirstName());
        setLastName(model.getLastName());
        setAvatar(model.getAvatar());

    }

    /**
     * Overload of setBlackFriend(int). It copies a contact's id, names, avatar, remark and area
     * code into this object, then sets blackFriend to 1. Unlike setUserInfo, it keeps the source's
     * stranger value rather than forcing 1, and keys end up shared by reference with model.
     */
    public void setBlackFriend(ContactModel model) {

        setUsername(model.getUsername());
        setAvatar(model.getAvatar());
        setUid(model.getUid());
        setRemark(model.getRemark());
        setAccountName(model.getAccountName());
        setLastName(model.getLastName());
        setFirstName(model.getFirstName());
        setAreaCode(model.getAreaCode());
        setStranger(model.getStranger());
        setBlackFriend(1);
        setKeys(model.getKeys());

    }

}
