/*
 * Holds one account's privacy preferences as a LitePal table row that Gson can also fill from
 * JSON. Phone search, name search, last-login visibility, phone display, who may message and who
 * may call each have a mode string. The last four also carry a pair of strings naming users to
 * always allow or always deny. Read receipts and contact sync are single codes. Every value is a
 * String that is stored and returned unchecked, so the callers interpret the codes and split the
 * id lists.
 */
package com.lorvidor.flychat.model.litepalmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

//隐私设置
public class PrivacySettingsModel extends LitePalSupport implements Serializable {

    /**
     * Fixed stream version, so serialized instances stay readable while the field layout stays
     * compatible. Change it only when old serialized data should be rejected.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Gson writes this field as "id" and accepts either "id" or "uid" when reading. It is a column
     * of its own, separate from the row id LitePal assigns when the object is saved.
     */
    @SerializedName(value = "id",alternate = "uid")
    private long uid;//账户id
	/**
	 * 是否允许好友通过手机号搜索到自己
	 */
	private String searchMobileAllow;
	/**
	 * 是否允许好友通过昵称搜索到自己
	 */
	private String searchNameAllow;
	/**
	 * 上次登录信息展示给谁
	 */
	private String lastLogin;
	/**
	 * The last-login allow and deny strings, kept raw like the other pairs; nothing in this class
	 * parses, validates or deduplicates the ids inside them.
	 */
	private String lastLoginAlwaysAllowUsers;
	private String lastLoginAlwaysNotAllowUsers;

	/**
	 * 手机号展示给谁(0-所有人；1-朋友；6-陌生人；2-自己；3-付费；4-仅聊天好友；5-不给任何人)
	 */
	private String showMobile;
	/**
	 * 总是允许展示手机号(uid拼接 ，分割)
	 */
	private String showMobileAlwaysAllowUsers;
	/**
	 * 总是不允许展示手机号
	 */
	private String showMobileAlwaysNotAllowUsers;

	/**
	 * 由谁发消息：0-所有人；1-朋友；6-陌生人；2-自己
	 */
	private String sendMessage;
	/**
	 * 总是允许发信息
	 */
	private String sendMessageAlwaysAllowUsers;
	/**
	 * 总是不允许发信息
	 */
	private String sendMessageAlwaysNotAllowUsers;

	/**
	 * 由谁发视频电话：0-所有人；1-朋友；2-自己；4-仅聊天好友
	 */
	private String sendCall;
	/**
	 * 总是允许视频电话
	 */
	private String sendCallAlwaysAllowUsers;
	/**
	 * 总是不允许视频电话
	 */
	private String sendCallAlwaysNotAllowUsers;


	/**
	 * 此人的已读回执:0-阅后已读；1-读后即焚
	 */
	private String receipt;


	/**
	 * 通讯录同步:0-全部开启；1全部关闭；2-通讯录内开启，通讯录外关闭；3-通讯录外开启,通讯录内关闭
	 */
	private String syncContacts;

	/**
	 * Returns the account id filled from JSON or by setUid; it stays 0 until one of those writes
	 * it.
	 */
	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public String getShowMobile() {
		return showMobile;
	}

	/**
	 * Nothing checks the value against the listed codes. Any string, including null or one outside
	 * 0–6, is stored and persisted as given.
	 */
	public void setShowMobile(String showMobile) {
		this.showMobile = showMobile;
	}

	public String getShowMobileAlwaysAllowUsers() {
		return showMobileAlwaysAllowUsers;
	}

	public void setShowMobileAlwaysAllowUsers(String showMobileAlwaysAllowUsers) {
		this.showMobileAlwaysAllowUsers = showMobileAlwaysAllowUsers;
	}

	public String getShowMobileAlwaysNotAllowUsers() {
		return showMobileAlwaysNotAllowUsers;
	}

	public void setShowMobileAlwaysNotAllowUsers(String showMobileAlwaysNotAllowUsers) {
		this.showMobileAlwaysNotAllowUsers = showMobileAlwaysNotAllowUsers;
	}

	public String getSendMessage() {
		return sendMessage;
	}

	/**
	 * Same as the other mode setters: the code string is stored with no check.
	 */
	public void setSendMessage(String sendMessage) {
		this.sendMessage = sendMessage;
	}

	public String getSendMessageAlwaysAllowUsers() {
		return sendMessageAlwaysAllowUsers;
	}

	public void setSendMessageAlwaysAllowUsers(String sendMessageAlwaysAllowUsers) {
		this.sendMessageAlwaysAllowUsers = sendMessageAlwaysAllowUsers;
	}

	public String getSendMessageAlwaysNotAllowUsers() {
		return sendMessageAlwaysNotAllowUsers;
	}

	public void setSendMessageAlwaysNotAllowUsers(String sendMessageAlwaysNotAllowUsers) {
		this.sendMessageAlwaysNotAllowUsers = sendMessageAlwaysNotAllowUsers;
	}

	public String getSendCall() {
		return sendCall;
	}

	/**
	 * The call mode takes a narrower code set than the message mode, but the setter stores
	 * whatever it is given.
	 */
	public void setSendCall(String sendCall) {
		this.sendCall = sendCall;
	}

	public String getSendCallAlwaysAllowUsers() {
		return sendCallAlwaysAllowUsers;
	}

	public void setSendCallAlwaysAllowUsers(String sendCallAlwaysAllowUsers) {
		this.sendCallAlwaysAllowUsers = sendCallAlwaysAllowUsers;
	}

	public String getSendCallAlwaysNotAllowUsers() {
		return sendCallAlwaysNotAllowUsers;
	}

	public void setSendCallAlwaysNotAllowUsers(String sendCallAlwaysNotAllowUsers) {
		this.sendCallAlwaysNotAllowUsers = sendCallAlwaysNotAllowUsers;
	}

	public String getLastLogin() {
		return lastLogin;
	}

	public void setLastLogin(String lastLogin) {
		this.lastLogin = lastLogin;
	}

	public String getLastLoginAlwaysAllowUsers() {
		return lastLoginAlwaysAllowUsers;
	}

	public void setLastLoginAlwaysAllowUsers(String lastLoginAlwaysAllowUsers) {
		this.lastLoginAlwaysAllowUsers = lastLoginAlwaysAllowUsers;
	}

	public String getLastLoginAlwaysNotAllowUsers() {
		return lastLoginAlwaysNotAllowUsers;
	}

	public void setLastLoginAlwaysNotAllowUsers(String lastLoginAlwaysNotAllowUsers) {
		this.lastLoginAlwaysNotAllowUsers = lastLoginAlwaysNotAllowUsers;
	}

	public String getSearchNameAllow() {
		return searchNameAllow;
	}

	public void setSearchNameAllow(String searchNameAllow) {
		this.searchNameAllow = searchNameAllow;
	}

	public String getSearchMobileAllow() {
		return searchMobileAllow;
	}

	public void setSearchMobileAllow(String searchMobileAllow) {
		this.searchMobileAllow = searchMobileAllow;
	}

	public String getReceipt() {
		return receipt;
	}

	/**
	 * Stored as a code string, so comparing it with a number needs string equality or parsing by
	 * the caller.
	 */
	public void setReceipt(String receipt) {
		this.receipt = receipt;
	}

	public String getSyncContacts() {
		return syncContacts;
	}

	/**
	 * Four code values are described, but any string is kept as is.
	 */
	public void setSyncContacts(String syncContacts) {
		this.syncContacts = syncContacts;
	}
}
