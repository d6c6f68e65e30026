/*
 * Fetches a conversation's cloud message history page by page and deletes cloud messages,
 * reporting both results through CloudMsgActionCall. getCloudDisk takes a page from
 * HttpsGetRequestHelper and saves its key-info messages (type 69) through RecMsgManager.saveAesKey
 * first. It then parses the remaining messages, drops failures and key entries, sorts by msgId and
 * stores through MsgHelper only messages DbHelper does not already hold. Edit messages are applied
 * to the newly stored ones afterwards through ChatHelper, and a full page of 50 starts a recursive
 * fetch when not syncing. deleteCloudDisk calls HttpUtils and hands the deleted list back on
 * success.
 */
package com.lorvidor.flychat.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.entity.user.SetProfile;
import com.lorvidor.flychat.event.FlyMessageEvent;
import com.lorvidor.flychat.framework.common.RecMsgManager;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.Response;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.SendKeyInfoMessageModel;
import com.lorvidor.flychat.model.litepalmodel.MsgContentModel;
import com.lorvidor.flychat.utils.Utils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CloudMsgHelper {

    /**
     * Action codes passed as the first argument of cloudActionBack, so one callback can tell a
     * fetch result from a delete result.
     */
    public static int ACTION_CLOUD_GET = 0;//获取
    public static int ACTION_CLOUD_DEL = 1;//删除

    /**
     * 获取云端聊天消息记录
     * @param activity
     * @param toId
     * @param msgIndex
     * @param isSync 是否服务器同步点
     * @param cloudMsgActionCall
     */
    public static void getCloudDisk(final Activity activity,final String toId, long msgIndex, final boolean isSync, final CloudMsgActionCall cloudMsgActionCall) {
        Map<String, String> map = new HashMap<>();
        map.put("tokenId", UCManager.getInstance().getTokenId());
        map.put("msgIndex", String.valueOf(msgIndex));
        // Every non-success path ends with cloudActionBack(ACTION_CLOUD_GET, null), so callers
        // must accept a null list.
        HttpsGetRequestHelper.getCloudDisk(activity, toId, msgIndex, isSync, (isOk, response) -> {
            if (isOk) {
                List<MsgTemporaryModel> allList = response.getMsgInfoItems();
                // The page size is read before the loop below removes entries, so the later check
                // against 50 uses the count the server returned, not the count that survived
                // parsing.
                int pageSize = allList.size();
                //单独处理key信息（消息类型69）
                for (MsgTemporaryModel msgTemporaryModel : allList) {
                    // Key-info messages are saved in a pass of their own that finishes before any
                    // other message of the page is parsed.
                    if (msgTemporaryModel.getMsgType() != 69) {
                        continue;
                    }
                    SendKeyInfoMessageModel model = new SendKeyInfoMessageModel(
                            msgTemporaryModel.getMsgContent().getKeyId(),
                            msgTemporaryModel.getMsgContent().getKeyInfoList(),
                            msgTemporaryModel.getMsgContent().getUseForId()
                    );
                    String useForId = msgTemporaryModel.getMsgContent().getUseForId();
                    // A key entry with an empty useForId is not saved.
                    if (!TextUtils.isEmpty(useForId)) {
                        String json = new Gson().toJson(model);
                        boolean ownerkey = true;
                        RecMsgManager.getInstance().saveAesKey(json, useForId, ownerkey);
                    }
                }
                try {
                    // Entries are removed in place, and i is stepped back after each removal so
                    // the element that shifts into slot i is not skipped. For example, removing
                    // index 2 of 5 moves the old index 3 to index 2, which i-- followed by i++
                    // visits next. Key messages are removed here as well, since they were already
                    // saved above.
                    for (int i = 0; i < response.getMsgInfoItems().size(); i++) {
                        MsgTemporaryModel msgTemporaryModel = response.getMsgInfoItems().get(i);
                        if (msgTemporaryModel.getMsgType() != 69) {
                            MsgContentModel contentModel = msgTemporaryModel.getMsgContent();
                            try {
                                // chatType comes from the response's sendType before parsing; a
                                // parse failure drops only that message and the loop goes on.
                                msgTemporaryModel.setChatType(response.getSendType());
                                RecMsgManager.getInstance().parseMessageToModel(msgTemporaryModel, contentModel, String.valueOf(response.getSendId()));
                            } catch (Exception e) {
                                response.getMsgInfoItems().remove(i);
                                i--;
                                e.printStackTrace();
                            }
                        } else {
                            response.getMsgInfoItems().remove(i);
                            i--;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Ascending order makes index 0 the lowest msgId, which becomes the cursor for the
                // next page request below.
                sortCloudMsgByMsgId(allList);
                List<MsgTemporaryModel> listEdit = new ArrayList<>();
                List<MsgTemporaryModel> listAll = new ArrayList<>();
                //首次拉取时默认更新会话列表
                boolean updateConvsn = msgIndex == 0;
                int resultSize = allList.size();
                if (!allList.isEmpty()) {
                    long userId = UCManager.getInstance().getUserId();
                    // count starts at 1 and grows by one for each new message. An already stored
                    // message therefore clears updateConvsn (outside sync) only when count equals
                    // resultSize at that point. For example, with three messages new, new, stored,
                    // count is 3 when the stored one is reached.
                    int count = 1;
                    for (MsgTemporaryModel messageRecModel : allList) {
                        // Messages already in the database are neither saved again nor returned in
                        // listAll.
                        if (DbHelper.getInstance().getMsgDefaultByMsgId(messageRecModel.getMsgId()) != null) {//已存在的消息不用入库
                            if (count == resultSize) {//非同步时不通知会话表
                                if (!isSync) {
                                    updateConvsn = false;
                                }
                            }
                        } else {
                            count++;
                            // Edit messages are collected instead of stored and applied only after
                            // the loop, once every new message of this page is in listAll.
                            if (messageRecModel.getMsgType() == 20) {//编辑消息
                                listEdit.add(messageRecModel);
                            } else if (messageRecModel.getMsgType() != 23) {//类型23的消息不入库
                                messageRecModel.setMsgContent(messageRecModel.getMsgContent());
                                messageRecModel.setLocalId(userId);
                                // directType is 0 for messages with no sender id or sent by the
                                // current user, and 1 otherwise. For example, with userId 7,
                                // fromId 7 gives 0 and fromId 9 gives 1.
                                if (messageRecModel.getFromId() <= 0L || messageRecModel.getFromId() == userId) {
                                    messageRecModel.setDirectType(0);
                                } else {
                                    messageRecModel.setDirectType(1);
                                }
                                // Imported history gets status 4 and every read flag set to 1.
                                // chatType is forced to 1 here even though parsing above used the
                                // response's sendType.
                                messageRecModel.setStatus(4);
                                messageRecModel.setReadStatus(1);
                                messageRecModel.setMsgReadStatus(1);
                                messageRecModel.setChatType(1);
                                listAll.add(messageRecModel);
                                MsgHelper.addSpecificMsg(messageRecModel, messageRecModel.getMsgContent());
                                MsgHelper.saveMsgItem(messageRecModel, false, true);
                            }
                        }
                    }
                    for (MsgTemporaryModel editMsg : listEdit) {
                        ChatHelper.setCloudEditMg(listAll, editMsg);
                    }

                    if (!isSync) {
                        if (pageSize == 50) {//当拉取的结果是50条时，需要再次调取接口，获取更多的
                            // A full page of 50 requests the next page with the lowest msgId as
                            // msgIndex, reusing the same callback, so cloudActionBack can fire
                            // once per page. During sync only one page is fetched.
                            CloudMsgHelper.getCloudDisk(activity, toId, allList.get(0).getMsgId(), isSync, cloudMsgActionCall);
                        }
                    }
                    if (cloudMsgActionCall != null) {
                        // listAll holds only newly stored messages, so it can be empty even when
                        // the server returned a page.
                        cloudMsgActionCall.cloudActionBack(ACTION_CLOUD_GET, listAll);
                    }
                    // The conversation-list event is posted only for a first fetch (msgIndex 0),
                    // outside sync, and only when the stored-message check above did not clear
                    // updateConvsn.
                    if (updateConvsn) {
                        if (!isSync) {
                            EventBus.getDefault().post(new FlyMessageEvent("event_update_conversation", UCManager.getInstance().getUserId(), 0, 1));
                        }
                    }
                } else {
                    if (cloudMsgActionCall != null) {
                        cloudMsgActionCall.cloudActionBack(ACTION_CLOUD_GET, null);
                    }
                }
            } else {
                if (cloudMsgActionCall != null) {
                    cloudMsgActionCall.cloudActionBack(ACTION_CLOUD_GET, null);
                }
            }
        });
    }

    /**
     * Single callback for fetch and delete results. For a fetch the list is null on failure or an
     * empty page; for a delete it is the list that was sent.
     */
    public interface CloudMsgActionCall {
        /**
         * 获取/删除云端聊天记录
         * @param action ACTION_CLOUD_GET，ACTION_CLOUD_DEL
         * @param list
         */
        void cloudActionBack(int action, List<MsgTemporaryModel> list);
    }

    /**
     * 删除云端聊天消息记录
     * @param activity
     * @param toId
     * @param delMsgs
     * @param cloudMsgActionCall
     */
    public static void deleteCloudDisk(Activity activity, String toId, List<MsgTemporaryModel> delMsgs, CloudMsgActionCall cloudMsgActionCall) {
        // The success payload is ignored; on success the caller gets back the same delMsgs with
        // ACTION_CLOUD_DEL.
        HttpUtils.deleteCloudDisk(activity, toId, delMsgs, true, 0, new Response<Object>() {
            @Override
            public void next(Object noNeedData, int action) throws IOException {
                // Both handlers return early once the activity is destroyed, so no callback or
                // toast reaches a closed screen.
                if (Utils.isDestroy(activity)) {return;}
                if (cloudMsgActionCall != null) {
                    cloudMsgActionCall.cloudActionBack(ACTION_CLOUD_DEL, delMsgs);
                }
            }

            @Override
            public void error(ResponseErrorException exception, int action) {
                if (Utils.isDestroy(activity)) {return;}
                // A failure only shows a toast; the caller's callback is not invoked.
                HttpErrorManager.showErrorToast(exception);
            }

            @Override
            public Type getTypeToken(int action) {
                // The type token tells the HTTP layer to parse the body as
                // BaseResponse<SetProfile>; next discards the parsed value.
                return new TypeToken<BaseResponse<SetProfile>>() {
                }.getType();
            }
        });
    }

    /**
     * 云端消息排序按消息id
     * @param list
     */
    public static void sortCloudMsgByMsgId(List<MsgTemporaryModel> list) {
        // Sorts in place in ascending msgId order. Long.compare avoids the overflow that
        // subtracting two long ids and narrowing the result to int could cause.
        Collections.sort(list, (o1, o2) -> Long.compare(o1.getMsgId(), o2.getMsgId()));
    }

}
