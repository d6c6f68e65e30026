/*
 * Flags chat messages that match a search and collects where the hits are. Each search method
 * walks a message list in order and sets or clears each message's search flag and highlight
 * string. It appends the index or message id of every hit to a list the caller supplies; that list
 * is only added to, never cleared, so the hits appear in list order. The variants that work on
 * temporary models can first copy each message through ChatHelper and then write the copy back
 * into the same slot, replacing entries instead of changing shared objects. The remaining helpers
 * find a message's position by id or client id, and setItemShake re-flags one message and
 * refreshes the chat adapter.
 */
package com.lorvidor.flychat.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.lorvidor.flychat.adapter.ChatAdapter;
import com.lorvidor.flychat.listener.IntegerCallBack;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.model.litepalmodel.MsgDefaultModel;
import com.lorvidor.flychat.model.litepalmodel.MsgPrivateModel;
import com.lorvidor.flychat.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatMsgSearchHelper {

    /**
     * Matching uses case-sensitive String.contains. Type 0 is checked against getText() when not
     * in edit status and against getTextContent() when it is, type 6 against the media file name,
     * type 1 against the position address and type 21 against getTextContent(); every other type
     * is cleared. Hits append their list index, so searching "ab" over texts ["xab","c","ab"] adds
     * 0 and 2. An empty str matches every searched type, because contains("") is true.
     */
    public static void searchDefaultMsgByStr(List<MsgDefaultModel> msgDefaultModels, List<Integer> searchMsgList, String str) {

        for (int i = 0; i < msgDefaultModels.size(); i++) {
            MsgDefaultModel msgTemporaryModel = msgDefaultModels.get(i);
            if (msgTemporaryModel.getMsgType() == 0) {
                if (!msgTemporaryModel.isEditStatus()) {
                    if (msgTemporaryModel.getText().contains(str)) {
                        msgTemporaryModel.setSearch(true);
                        msgTemporaryModel.setSearchStr(str);

                        searchMsgList.add(i);
                    } else {
                        msgTemporaryModel.setSearch(false);
                        msgTemporaryModel.setSearchStr("");
                    }

                } else {
                    if (msgTemporaryModel.getTextContent().contains(str)) {
                        msgTemporaryModel.setSearch(true);
                        msgTemporaryModel.setSearchStr(str);
                        searchMsgList.add(i);
                    } else {
                        msgTemporaryModel.setSearch(false);
                        msgTemporaryModel.setSearchStr("");
                    }
                }

            } else if (msgTemporaryModel.getMsgType() == 6) {
                // Type 6 and type 1 messages read a sub-model directly, so a message of those
                // types must carry its media or position model.
                if (msgTemporaryModel.getMediaMsgModel().getFileName().contains(str)) {
                    msgTemporaryModel.setSearch(true);
                    msgTemporaryModel.setSearchStr(str);
                    searchMsgList.add(i);
                } else {
                    msgTemporaryModel.setSearch(false);
                    msgTemporaryModel.setSearchStr("");
                }
            } else if (msgTemporaryModel.getMsgType() == 1) {
                if (msgTemporaryModel.getPositionMsgModel().getAddress().contains(str)) {
                    msgTemporaryModel.setSearch(true);
                    msgTemporaryModel.setSearchStr(str);
                    searchMsgList.add(i);
                } else {
                    msgTemporaryModel.setSearch(false);
                    msgTemporaryModel.setSearchStr("");
                }
            } else if (msgTemporaryModel.getMsgType() == 21) {
                if (msgTemporaryModel.getTextContent().contains(str)) {
                    msgTemporaryModel.setSearch(true);
                    msgTemporaryModel.setSearchStr(str);
                    searchMsgList.add(i);
                } else {
                    msgTemporaryModel.setSearch(false);
                    msgTemporaryModel.setSearchStr("");
                }
            } else {
                msgTemporaryModel.setSearch(false);
                msgTemporaryModel.setSearchStr("");
            }

        }
    }

    /**
     * Uses the same matching rules as searchDefaultMsgByStr, but over private-chat models. The
     * stored indices refer to msgPrivateModels, so they are only meaningful against that same list
     * in that same order.
     */
    public static void searchPrivateMsgByStr(List<MsgPrivateModel> msgPrivateModels, List<Integer> searchMsgList, String str) {

        for (int i = 0; i < msgPrivateModels.size(); i++) {
            MsgPrivateModel msgTemporaryModel = msgPrivateModels.get(i);
            if (msgTemporaryModel.getMsgType() == 0) {
                if (!msgTemporaryModel.isEditStatus()) {
                    if (msgTemporaryModel.getText().contains(str)) {
                        msgTemporaryModel.setSearch(true);
                        msgTemporaryModel.setSearchStr(str);

                        searchMsgList.add(i);
                    } else {
                        msgTemporaryModel.setSearch(false);
                        msgTemporaryModel.setSearchStr("");
                    }

                } else {
                    if (msgTemporaryModel.getTextContent().contains(str)) {
                        msgTemporaryModel.setSearch(true);
                        msgTemporaryModel.setSearchStr(str);
                        searchMsgList.add(i);
                    } else {
                        msgTemporaryModel.setSearch(false);
                        msgTemporaryModel.setSearchStr("");
                    }
                }

            } else if (msgTemporaryModel.getMsgType() == 6) {
                if (msgTemporaryModel.getMediaMsgModel().getFileName().contains(str)) {
                    msgTemporaryModel.setSearch(true);
                    msgTemporaryModel.setSearchStr(str);
                    searchMsgList.add(i);
                } else {
                    msgTemporaryModel.setSearch(false);
                    msgTemporaryModel.setSearchStr("");
                }
            } else if (msgTemporaryModel.getMsgType() == 1) {
                if (msgTemporaryModel.getPositionMsgModel().getAddress().contains(str)) {
                    msgTemporaryModel.setSearch(true);
                    msgTemporaryModel.setSearchStr(str);
                    searchMsgList.add(i);
                } else {
                    msgTemporaryModel.setSearch(false);
                    msgTemporaryModel.setSearchStr("");
                }
            } else if (msgTemporaryModel.getMsgType() == 21) {
                if (msgTemporaryModel.getTextContent().contains(str)) {
                    msgTemporaryModel.setSearch(true);
                    msgTemporaryModel.setSearchStr(str);
                    searchMsgList.add(i);
                } else {
                    msgTemporaryModel.setSearch(false);
                    msgTemporaryModel.setSearchStr("");
                }
            } else {
                msgTemporaryModel.setSearch(false);
                msgTemporaryModel.setSearchStr("");
            }

        }
    }


    /**
     * Case-insensitive search over types 0 and 18 only. Edited messages are matched on
     * getTextContent() and others on getText(), with null or empty text treated as "". When
     * memberUid is non-empty, a text hit also needs the sender uid, written as a decimal string,
     * to equal it; a text hit from another sender keeps its previous flag and string. Hits add the
     * message id, not the index.
     */
    public static void searchMsgByStr(Activity context, List<MsgTemporaryModel> msgTemporaryModels, List<Long> searchMsgList, String str, String memberUid, boolean isCopy) {
        // A null or empty list returns before anything is touched, so searchMsgList stays exactly
        // as passed.
        if (msgTemporaryModels == null || msgTemporaryModels.size() == 0) {
            return;
        }


        for (int i = 0; i < msgTemporaryModels.size(); i++) {
            MsgTemporaryModel msgTemporaryModel;
            // With isCopy the search changes a copy, and the original entry is swapped for it at
            // the end of this iteration.
            if (isCopy) {
                msgTemporaryModel = ChatHelper.newMsgTemporaryModel(msgTemporaryModels.get(i));
            } else {
                msgTemporaryModel = msgTemporaryModels.get(i);
            }
            String sendUidStr = String.valueOf(msgTemporaryModel.getSendUid());

            // This is reset on each visited message whatever the match result, so a scroll request
            // from an earlier search does not carry over.
            msgTemporaryModel.setSmoothScrollToPosition(false);
            if (msgTemporaryModel.getMsgType() == 0 || msgTemporaryModel.getMsgType() == 18) {

                if (!msgTemporaryModel.isEditStatus()) {
                    String text = TextUtils.isEmpty(msgTemporaryModel.getText()) ? "" : msgTemporaryModel.getText();

                    // Both sides are lower-cased, so the text "Hello World" matches the str
                    // "WORLD".
                    if (text.toLowerCase().contains(str.toLowerCase())) {


                        if (!TextUtils.isEmpty(memberUid)) {
                            if (memberUid.equals(sendUidStr)) {
                                msgTemporaryModel.setSearch(true);
                                msgTemporaryModel.setSearchStr(str);
                                searchMsgList.add(msgTemporaryModel.getMsgId());
                            }
                        } else {
                            msgTemporaryModel.setSearch(true);
                            msgTemporaryModel.setSearchStr(str);
                            searchMsgList.add(msgTemporaryModel.getMsgId());
                        }


                    } else {
                        msgTemporaryModel.setSearch(false);
                        msgTemporaryModel.setSearchStr("");
                    }

                } else {

                    String text = TextUtils.isEmpty(msgTemporaryModel.getTextContent()) ? "" : msgTemporaryModel.getTextContent();

                    if (text.toLowerCase().contains(str.toLowerCase())) {

                        if (!TextUtils.isEmpty(memberUid)) {
                            if (memberUid.equals(sendUidStr)) {
                                msgTemporaryModel.setSearch(true);
                                msgTemporaryModel.setSearchStr(str);
                                searchMsgList.add(msgTemporaryModel.getMsgId());
                            }
                        } else {
                            msgTemporaryModel.setSearch(true);
                            msgTemporaryModel.setSearchStr(str);
                            searchMsgList.add(msgTemporaryModel.getMsgId());
                        }

                    } else {
                        msgTemporaryModel.setSearch(false);
                        msgTemporaryModel.setSearchStr("");
                    }
                }

            }

            else {
                msgTemporaryModel.setSearch(false);
                msgTemporaryModel.setSearchStr("");
            }

            // The modified copy replaces the original at the same index, so positions stay aligned
            // with i.
            if(isCopy){
                ChatHelper.replaceAll(msgTemporaryModels, i, msgTemporaryModel);
            }

        }
        List<MsgTemporaryModel> msgTemporaryModel2 = new ArrayList<>();
        msgTemporaryModel2.addAll(msgTemporaryModels);
        int size2 = msgTemporaryModel2.size();
    }


    /**
     * With a non-empty str, this is searchMsgByStr restricted to memberUid's messages. With an
     * empty or null str, every message from memberUid is flagged whatever its type. Its searchStr
     * becomes its own text, taken from getTextContent() for type 21 or edited messages and from
     * getText() otherwise, and its id is added. Messages from other senders have the flag cleared
     * but keep their old searchStr. Unlike searchMsgByStr, this method needs a non-null list.
     */
    public static void searchMsgByMember(Activity context, List<MsgTemporaryModel> msgTemporaryModels, List<Long> searchMsgList, String str, String memberUid, boolean isCopy) {

        if (!TextUtils.isEmpty(str)) {
            searchMsgByStr(context, msgTemporaryModels, searchMsgList, str, memberUid, isCopy);
        } else {

            for (int i = 0; i < msgTemporaryModels.size(); i++) {
                MsgTemporaryModel msgTemporaryModel;
                if (isCopy) {
                    msgTemporaryModel = ChatHelper.newMsgTemporaryModel(msgTemporaryModels.get(i));

                } else {
                    msgTemporaryModel = msgTemporaryModels.get(i);
                }
                String sendUidStr = String.valueOf(msgTemporaryModel.getSendUid());

                msgTemporaryModel.setSmoothScrollToPosition(false);
                // memberUid is compared with the decimal sender uid; a null memberUid never
                // matches, so every message gets cleared.
                if (sendUidStr.equals(memberUid)) {
                    msgTemporaryModel.setSearch(true);
                    if (msgTemporaryModel.getMsgType() == 21) {
                        msgTemporaryModel.setSearchStr(msgTemporaryModel.getTextContent());
                    } else {
                        msgTemporaryModel.setSearchStr(msgTemporaryModel.isEditStatus() ? msgTemporaryModel.getTextContent() : msgTemporaryModel.getText());
                    }
                    searchMsgList.add(msgTemporaryModel.getMsgId());
                } else {
                    msgTemporaryModel.setSearch(false);
                }


                if (isCopy) {
                    ChatHelper.replaceAll(msgTemporaryModels, i, msgTemporaryModel);
                }

            }
        }
    }


    /**
     * Checks a single message and changes nothing; only type 0 can return true. The text is
     * lower-cased but str is used as given, so for a case-insensitive result the caller passes str
     * in lower case: the text "Hi" matches "hi" but not "Hi". A text hit from a sender other than
     * a non-empty memberUid falls through to the final false.
     */
    public static boolean hasSearchMsg(MsgTemporaryModel msgTemporaryModel, String str, String memberUid) {

        if (msgTemporaryModel.getMsgType() == 0) {

                String sendUidStr = String.valueOf(msgTemporaryModel.getSendUid());
                if (!msgTemporaryModel.isEditStatus()) {


                    String text = TextUtils.isEmpty(msgTemporaryModel.getText()) ? "" : msgTemporaryModel.getText();

                    if (text.toLowerCase().contains(str)) {


                        if (!TextUtils.isEmpty(memberUid)) {
                            if (memberUid.equals(sendUidStr)) {

                                return true;
                            }
                        } else {

                            return true;
                        }


                    } else {
                        return false;
                    }

                } else {

                    String text = TextUtils.isEmpty(msgTemporaryModel.getTextContent()) ? "" : msgTemporaryModel.getTextContent();

                    if (text.toLowerCase().contains(str)) {

                        if (!TextUtils.isEmpty(memberUid)) {
                            if (memberUid.equals(sendUidStr)) {

                                return true;
                            }
                        } else {

                            return true;
                        }

                    } else {
                        return false;
                    }
                }



        }

        return false;
    }


    /**
     * Linear scan that returns the index of the first message with msgid. It returns -1 for a null
     * list, an empty list or no match.
     */
    public static int getPositionByMsgId(List<MsgTemporaryModel> list, long msgid) {
        if (list == null || list.size() == 0) {
            return -1;
        }
        int i = 0;
        for (MsgTemporaryModel msgTemporaryModel : list) {
            if (msgTemporaryModel.getMsgId() == msgid) {
                return i;
            }
            i++;
        }
        return -1;
    }

    /**
     * Looks for msgTemporaryModel by client id among the messages whose timestamp falls on the
     * same day as todayTime. On the first hit it passes index i to the optional callback and
     * returns true; otherwise it returns false.
     */
    public static boolean searchMsgByDate(ConversationModel conversationModel, List<MsgTemporaryModel> msgTemporaryModels, long todayTime, MsgTemporaryModel msgTemporaryModel, IntegerCallBack commensCallBack) {
        List<MsgTemporaryModel> msgTemporaryModels1 = conversationModel.getMsgTemporaryModels();
        for (int i = 0; i < msgTemporaryModels1.size(); i++) {
            MsgTemporaryModel msgTemporaryModel1 = msgTemporaryModels.get(i);

            // Timestamps are in seconds and are scaled to milliseconds for DateUtils. The 1000L
            // factor makes the product a long, so 86400 becomes 86400000 without int overflow.
            if (DateUtils.isSameData((todayTime * 1000L), (msgTemporaryModel1.getTimesTamp() * 1000L))) {
                if (msgTemporaryModel.getClientMsgId() == msgTemporaryModel1.getClientMsgId()) {
                    if (commensCallBack != null) {
                        commensCallBack.callback(i);
                    }
                    return true;
                }

            }


        }

        return false;
    }


    /**
     * Finds the first message whose client id equals the given message's, passes its index to the
     * optional callback and returns true. An empty list or no match returns false without any
     * callback.
     */
    public static boolean hasReplayOrStickMsg(List<MsgTemporaryModel> msgTemporaryModels, MsgTemporaryModel msgTemporaryModel, IntegerCallBack commensCallBack) {
        for (int i = 0; i < msgTemporaryModels.size(); i++) {
            MsgTemporaryModel msgTemporaryModel1 = msgTemporaryModels.get(i);
            if (msgTemporaryModel.getClientMsgId() == msgTemporaryModel1.getClientMsgId()) {
                if (commensCallBack != null) {
                    commensCallBack.callback(i);
                }
                return true;
            }

        }
        return false;
    }

    /**
     * Finds the message by client id in the adapter's conversation list and replaces it with a
     * copy that carries isShake as its search flag plus a scroll request. It then refreshes the
     * adapter with that list, even when nothing matched.
     */
    public static void setItemShake(MsgTemporaryModel msgTemporaryModel, ChatAdapter chatAdapter, boolean isShake) {
        int count = 0;
        List<MsgTemporaryModel> oldData = chatAdapter.getConversation().getMsgTemporaryModels();
        for (MsgTemporaryModel msgTemporaryModel2 : oldData) {
            if (msgTemporaryModel2.getClientMsgId() == msgTemporaryModel.getClientMsgId()) {
                // The entry is replaced by a modified copy instead of being changed in place.
                MsgTemporaryModel new1Date = ChatHelper.newMsgTemporaryModel(msgTemporaryModel2);
                new1Date.setSearch(isShake);
                new1Date.setSmoothScrollToPosition(true);
                ChatHelper.replaceAll(chatAdapter.getConversation().getMsgTemporaryModels(), count, new1Date);
                // Stops at the first match, so only one entry with a given client id is changed.
                break;
            }
            count++;
        }
        ChatHelper.replaceData(chatAdapter, chatAdapter.getConversation().getMsgTemporaryModels());
    }
}
