/*
 * Keeps the pinned ("stick") message of a group in sync between the server and the local database,
 * and announces each change with an EventBus event. getStickMessage fetches the server copy and
 * merges the user's dismissed flag from the local row. deletestickMessage removes the pin on the
 * server and then locally. OnMessageStick pins a message on the server and then stores it locally.
 * On success, fetching and pinning both post a RightsEvent named "stick_message" that carries the
 * group id and the model.
 */
package com.lorvidor.flychat.manager;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.event.RightsEvent;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.Response;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.listener.BooleanCallBack;
import com.lorvidor.flychat.listener.CommonCallBack;
import com.lorvidor.flychat.listener.HttpsGetRequestListener.StickMessageCallBack;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.StickMessageModel;
import com.lorvidor.flychat.utils.Utils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class StickMsgHelper {

    public static void getStickMessage(Activity activity, String actName,
                                       String id, BooleanCallBack callBack) {
        // The local row is read once, before the request, so the merge below compares against the
        // state at the time of the call.
        StickMessageModel localData = DbHelper.getInstance().getStickMessage(id);
        // The merge, save and event all run inside this callback, so nothing changes locally if
        // the request never calls back.
        HttpsGetRequestHelper.getStickMessage(activity, actName, id, new StickMessageCallBack() {
            @Override
            public void callBack(StickMessageModel newData) {
                newData.setType(1l);
                /**
                 * 本地是否有数据。 如果有并且 本地是关闭的。那么不改变关闭状态，添加进数据库
                 * 如果没有，或者本地是打开的。那么不关闭状态，添加进去
                 */
                if (localData != null
                        && localData.getMsgId() == newData.getMsgId()
                        && localData.isHasDismiss()) {
                    newData.setHasDismiss(true);
                } else {
                    //新的置为false
                    newData.setToDefault("hasDismiss");
                }
                DbHelper.getInstance().saveStickMessage(newData);

                // The boolean callback fires only for a visible pin, but the event below is posted
                // in both cases. Listeners therefore also learn about pins the user has dismissed.
                if (callBack != null && !newData.isHasDismiss()) {
                    callBack.callback(true);
                }

                RightsEvent event = new RightsEvent("stick_message");
                event.setStickMessageModel(newData);
                event.setGid(newData.getId());
                EventBus.getDefault().post(event);
            }
        });
    }

    public static void deletestickMessage(
            Activity activity, String actName, String id,
            CommonCallBack commonCallBack) {

        HashMap<String, String> map = new HashMap<>();
        map.put("tokenId", UCManager.getInstance().getTokenId());

        // The value 48 is passed through as the postMethodType that the response callbacks
        // receive.
        HttpUtils.deletestickMessage(activity, actName, id,
                UCManager.getInstance().getTokenId(), false,
                48,
                new Response<Object>() {

                    @Override
                    public void next(Object model, int postMethodType)
                            throws IOException {
                        // If the activity is gone, the local row is not deleted and the callback
                        // is not run, even though the server call succeeded.
                        if (Utils.isDestroy(activity)) {
                            return;
                        }
                        DbHelper.getInstance().deleteStickMessage(id);

                        if (commonCallBack != null) {
                            commonCallBack.callback();
                        }
                    }

                    @Override
                    public void error(ResponseErrorException e,
                                      int postMethodType) {
                        if (Utils.isDestroy(activity)) {
                            return;
                        }
                        HttpErrorManager.showErrorToast(e);
                    }

                    @Override
                    public Type getTypeToken(int postMethodType) {
                        // The anonymous TypeToken subclass keeps the generic BaseResponse<Object>
                        // type at runtime so the response can be parsed.
                        Type type = new TypeToken<BaseResponse<Object>>() {
                        }.getType();
                        return type;
                    }
                });
    }

    public static void OnMessageStick(Activity activity, String actName,
                                       MsgTemporaryModel mModel, String gid) {
        long msgId = mModel.getMsgId();

        // The message id is sent as a string, the token comes from the current session, and 49 is
        // the postMethodType passed through to the callbacks.
        HttpUtils.poststickMessage(activity, actName, gid, String.valueOf(msgId), UCManager.getInstance().getTokenId(), true, 49,
                new Response<Object>() {
                    @Override
                    public void next(Object model, int postMethodType) throws IOException {
                        if (Utils.isDestroy(activity)) {
                            return;
                        }

                        StickMessageModel stickMessageModel = new StickMessageModel();
                        // Long.valueOf throws NumberFormatException if gid is not a decimal
                        // number, and in that case nothing is saved or posted.
                        stickMessageModel.setId(Long.valueOf(gid));
                        stickMessageModel.setMsgId(msgId);
                        stickMessageModel.setUid(UCManager.getInstance().getUserId());
                        // Type 1 matches the value getStickMessage sets on server copies, so both
                        // paths store rows of the same kind.
                        stickMessageModel.setType(1l);
                        DbHelper.getInstance().saveStickMessage(stickMessageModel);

                        RightsEvent event = new RightsEvent("stick_message");
                        event.setGid(stickMessageModel.getId());
                        event.setStickMessageModel(stickMessageModel);
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void error(ResponseErrorException e, int postMethodType) {
                        if (Utils.isDestroy(activity)) {
                            return;
                        }
                        HttpErrorManager.showErrorToast(e);
                    }

                    @Override
                    public Type getTypeToken(int postMethodType) {
                        Type type = new TypeToken<BaseResponse<Object>>() {
                        }.getType();
                        return type;
                    }
                });
    }

}
