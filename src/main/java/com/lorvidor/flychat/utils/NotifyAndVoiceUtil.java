/*
 * Decides whether newly arrived chat messages should sound an alert, and which sound to play. Each
 * of the three entry points drops the four excluded message types, the user's own messages and
 * conversations marked do-not-disturb. They take one message with its chat type, a list of grouped
 * messages, or a flat list of messages. Each notes whether one-to-one (type 1) or group (type 2)
 * traffic was seen and passes the user's VoiceSettingModel to playSoundpool. When the current user
 * has no stored voice setting, the bundled send_msg_voice sound plays instead. setRemind
 * separately marks a message read when the one-to-one reminder setting is "NO".
 */
package com.lorvidor.flychat.utils;

import android.text.TextUtils;

import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.MsgInfoItemGroupModel;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.model.litepalmodel.VoiceSettingModel;
import com.lorvidor.italk.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NotifyAndVoiceUtil {


    /**
     * Handles a single message and returns silently in three cases: an excluded type, a chatType 1
     * message whose localId is the current user, or a conversation flagged do-not-disturb.
     * Otherwise chatType 1 plays the one-to-one sound and any other chatType plays the group
     * sound. isPrivate is passed to the conversation lookup alongside the id.
     */
    public static void setVoice(int Msgtype, int chatType, long localId, int isPrivate) {

        // The setting is read before the type filter, so the database is queried even for messages
        // that end up silent.
        VoiceSettingModel voiceSetting = DbHelper.getInstance().getVoiceSetting(UCManager.getInstance().getUserId());


        // 系统指令和撤回消息不播放提示音
        if (Msgtype == 46 ||
                Msgtype == 70 ||
                Msgtype == 73 ||
                Msgtype == 14) {
            return;
        }


        // Any exception from the lookups or playback is swallowed, so a failure here just means no
        // sound.
        try {

            //是单聊并且消息的是自己的
            if (chatType == 1 && localId == UCManager.getInstance().getUserId()) {
                return;
            }

            //目标是否是免打扰
            ConversationModel sendUser = DbHelper.getInstance().getConversationByLocalId(localId + "", isPrivate);
            // A missing conversation row does not block the sound; only an existing row with
            // isDisturb true does.
            if (sendUser != null) {
                if (sendUser.isDisturb()) {
                    return;
                }
            }
            // With no setting row the default sound plays whatever the chat type. Passing (false,
            // true) or (true, false) makes playSoundpool take exactly its one-to-one or group
            // branch.
            if (voiceSetting == null)
                SoundPoolUtils.play(App.getInstance(), R.raw.send_msg_voice, 0, 1);
            else if (chatType == 1)
                playSoundpool(voiceSetting, false, true);
            else
                playSoundpool(voiceSetting, true, false);
        } catch (Exception e) {
        }

    }

    /**
     * 只有存在未免打扰的会话消息时才播放铃声
     */
    public static void setVoice(List<MsgInfoItemGroupModel> list) throws IOException {
        // filterFlag becomes true once any message passes all filters and belongs to a known
        // conversation that is not on do-not-disturb. After that, later groups skip the
        // per-message checks but still set their chat-kind flag.
        boolean filterFlag = false;
        boolean singleFlag = false, groupFlag = false;
        for (MsgInfoItemGroupModel group : list) {

            // sendType 1 groups are looked up by each message's sender uid, while sendType 2
            // groups use the group's own sendId, so for groups do-not-disturb is checked on the
            // group conversation rather than the sender.
            if (group.getSendType() == 1) {


                if (!filterFlag) {

                    for (MsgTemporaryModel msg : group.getMsgInfoItems()) {

                        if (msg.getMsgType() == 46 ||
                                msg.getMsgType() == 70 ||
                                msg.getMsgType() == 73 ||
                                msg.getMsgType() == 14) {
                            continue;
                        }

                        if (msg.getLocalId() == UCManager.getInstance().getUserId()) {
                            continue;
                        }

                        //目标是否是免打扰
                        ConversationModel sendUser = DbHelper.getInstance().getConversationByLocalId(msg.getSendUid() + "", msg.getIsPrivate());
                        if (sendUser != null) {
                            if (sendUser.isDisturb()) {
                                continue;
                            } else {
                                filterFlag = true;
                            }
                        }

                    }

                }
                // Set for every sendType 1 group even when all its messages were filtered, so a
                // batch can still take the mixed branch in playSoundpool. Example: one muted
                // one-to-one group plus one audible group message gives singleFlag and groupFlag
                // both true.
                singleFlag = true;
            } else
                //群消息
                if (group.getSendType() == 2) {
                    if (!filterFlag) {
                        for (MsgTemporaryModel msg : group.getMsgInfoItems()) {
                            ItalkLog.sysOut("filter voice :" + msg.getMsgType());
                            if (msg.getSendUid() == UCManager.getInstance().getUserId()) {
                                ItalkLog.sysOut("yourself send group msg");
                                continue;
                            }
                            if (msg.getMsgType() == 46 ||
                                    msg.getMsgType() == 70 ||
                                    msg.getMsgType() == 73 ||
                                    msg.getMsgType() == 14) {
                                continue;
                            }

                            //目标是否是免打扰
                            ConversationModel sendUser = DbHelper.getInstance().getConversationByLocalId(group.getSendId() + "", msg.getIsPrivate());
                            if (sendUser != null) {
                                if (sendUser.isDisturb()) {
                                    continue;
                                } else {
                                    filterFlag = true;
                                }
                            }
                        }
                    }
                    groupFlag = true;
                }
        }
        // No sound unless at least one message qualified.
        if (!filterFlag) return;

        VoiceSettingModel voiceSetting = DbHelper.getInstance().getVoiceSetting(UCManager.getInstance().getUserId());

        if (voiceSetting != null) {
            playSoundpool(voiceSetting, groupFlag, singleFlag);
        } else {
            SoundPoolUtils.play(App.getInstance(), R.raw.send_msg_voice, 0, 1);
        }

    }

    /**
     * Works like the grouped overload on a flat list, but first removes every message of type 48
     * and uses each message's chatType instead of a group's sendType. Both chat kinds look up the
     * conversation by the message's localId. If nothing is left after the removal, it returns
     * without reading settings.
     */
    public static void setMsgVoice(List<MsgTemporaryModel> originList) throws IOException {

        List<MsgTemporaryModel> list = new ArrayList<>();
        boolean filterFlag = false;
        boolean singleFlag = false, groupFlag = false;

        for (MsgTemporaryModel msg : originList) {
            if (msg.getMsgType() == 48) {
                continue;
            } else {
                list.add(msg);
            }
        }


        if (list.size() == 0) return;

        for (MsgTemporaryModel msg : list) {

            if (msg.getChatType() == 1) {
                if (!filterFlag
                        && msg.getMsgType() != 46
                        && msg.getMsgType() != 70
                        && msg.getMsgType() != 73
                        && msg.getMsgType() != 14
                        && msg.getLocalId() != UCManager.getInstance().getUserId()) {

                    //目标是否是免打扰
                    ConversationModel sendUser = DbHelper.getInstance().getConversationByLocalId(msg.getLocalId() + "", msg.getIsPrivate());
                    // Unlike setVoice(int, ...), a missing conversation here does not count as
                    // audible.
                    if (sendUser != null && !sendUser.isDisturb()) {
                        filterFlag = true;
                    }

                }
                singleFlag = true;
            } else if (msg.getChatType() == 2) {
                if (!filterFlag) {
                    ItalkLog.sysOut("filter voice :" + msg.getMsgType());
                    // Own group messages are only logged and skipped; groupFlag is still set
                    // below.
                    if (msg.getSendUid() == UCManager.getInstance().getUserId()) {
                        ItalkLog.sysOut("yourself send group msg");
                    } else if (msg.getMsgType() != 46
                            && msg.getMsgType() != 70
                            && msg.getMsgType() != 73
                            && msg.getMsgType() != 14) {

                        ConversationModel sendUser = DbHelper.getInstance().getConversationByLocalId(msg.getLocalId() + "", msg.getIsPrivate());
                        if (sendUser != null && !sendUser.isDisturb()) {
                            filterFlag = true;
                        }
                    }

                }

                groupFlag = true;
            }
        }
        if (!filterFlag) return;

        VoiceSettingModel voiceSetting = DbHelper.getInstance().getVoiceSetting(UCManager.getInstance().getUserId());
        if (voiceSetting != null) {
            playSoundpool(voiceSetting, groupFlag, singleFlag);
        } else {
            SoundPoolUtils.play(App.getInstance(), R.raw.send_msg_voice, 0, 1);
        }

    }


    /**
     * Picks the sound from the stored settings: getVoice and getRemind drive one-to-one chats, and
     * getGroupVioce and getGroupRemind drive groups. An empty sound name means the bundled
     * default, "VOICE_NONE" means silence, and a remind value other than "YES" suppresses that
     * kind. Both flags false plays the default unconditionally.
     */
    public static void playSoundpool(VoiceSettingModel voiceSetting, boolean groupFlag, boolean singleFlag) throws IOException {

        // With both kinds present, a custom one-to-one sound takes priority. If it is set but its
        // remind is not "YES", nothing plays and the group sound is not tried.
        if (groupFlag && singleFlag) {   //含有两种

            if (!TextUtils.isEmpty(voiceSetting.getVoice()) && !voiceSetting.getVoice().equals("VOICE_NONE")) {

                if ("YES".equals(voiceSetting.getRemind())) {

                    SoundPoolUtils.playUri(App.getInstance(), voiceSetting.getVoice());
                }
            } else if (!TextUtils.isEmpty(voiceSetting.getGroupVioce()) && !voiceSetting.getGroupVioce().equals("VOICE_NONE")) {
                if ("YES".equals(voiceSetting.getGroupRemind())) {
                    SoundPoolUtils.playUri(App.getInstance(), voiceSetting.getGroupVioce());
                }

            } else {

                // Reached only when neither custom sound is usable; each branch plays the default
                // if that kind has no sound name and its remind is "YES". Example: voice
                // "VOICE_NONE", group voice empty and group remind "YES" give the default sound.
                if (TextUtils.isEmpty(voiceSetting.getVoice()) && "YES".equals(voiceSetting.getRemind())) {
                    SoundPoolUtils.play(App.getInstance(), R.raw.send_msg_voice, 0, 1);
                } else if (TextUtils.isEmpty(voiceSetting.getGroupVioce()) && "YES".equals(voiceSetting.getGroupRemind())) {
                    SoundPoolUtils.play(App.getInstance(), R.raw.send_msg_voice, 0, 1);
                }
            }


        } else if (groupFlag) {
            if ("YES".equals(voiceSetting.getGroupRemind())) {
                // 群组消息
                if (TextUtils.isEmpty(voiceSetting.getGroupVioce()))
                    SoundPoolUtils.play(App.getInstance(), R.raw.send_msg_voice, 0, 1);
                else if (!TextUtils.isEmpty(voiceSetting.getGroupVioce()) && !voiceSetting.getGroupVioce().equals("VOICE_NONE"))
                    SoundPoolUtils.playUri(App.getInstance(), voiceSetting.getGroupVioce());
            }

        } else if (singleFlag) {

            if ("YES".equals(voiceSetting.getRemind())) {
                //单聊消息
                if (TextUtils.isEmpty(voiceSetting.getVoice()))
                    SoundPoolUtils.play(App.getInstance(), R.raw.send_msg_voice, 0, 1);
                else if (!TextUtils.isEmpty(voiceSetting.getVoice()) && !voiceSetting.getVoice().equals("VOICE_NONE"))
                    SoundPoolUtils.playUri(App.getInstance(), voiceSetting.getVoice());
            }

        } else {
            SoundPoolUtils.play(App.getInstance(), R.raw.send_msg_voice, 0, 1);

        }
    }


    /**
     * Marks the message read through setUnread(false) only when the one-to-one remind setting is
     * "NO"; a missing setting or any other value leaves the message unchanged.
     */
    public static void setRemind(MsgTemporaryModel msg, boolean isShowNotify) {

        VoiceSettingModel voiceSetting = DbHelper.getInstance().getVoiceSetting(UCManager.getInstance().getUserId());
        if (voiceSetting != null) {
            if ("NO".equals(voiceSetting.getRemind())) {
                msg.setUnread(false);
            }

        }


    }
}
