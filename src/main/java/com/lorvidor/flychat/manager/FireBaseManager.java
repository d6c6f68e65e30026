/*
 * Gets this device's Firebase Cloud Messaging token and posts it to the server's
 * user/registerDevice endpoint under the logged-in user. getDeviceToken first checks that a
 * Firebase app exists, then asks for the token asynchronously and passes it to registerDevice once
 * the task succeeds. registerDevice needs both that token and a session token from UCManager; if
 * either is empty it logs and sends nothing. The outcome of the post is only logged.
 */
package com.lorvidor.flychat.manager;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.reflect.TypeToken;
import com.lorvidor.flychat.entity.friend.CommonData;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.Response;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.utils.ItalkLog;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class FireBaseManager {
    public static void getDeviceToken(Context context,String actName) {
        // With no initialized FirebaseApp, FirebaseMessaging cannot be used, so return before
        // calling it.
        if (FirebaseApp.getApps(context).isEmpty()) {
            ItalkLog.e("Firebase", "no Firebase project in this build: no token, no device registration");
            return;
        }
        // The listener runs later, when the token task completes, so this method returns before
        // any registration happens.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (!task.isSuccessful()) {
                    ItalkLog.e("Firebase", "Fetching FCM registration token failed" + task.getException());
                    return;
                }
                // Get new FCM registration token
                String token = task.getResult();
                ItalkLog.d("Firebase","deviceToken:"+token);
                registerDevice(context,actName,token);
            }
        });
    }
    public static void registerDevice(Context context,String actName,String deviceToken) {
        if (TextUtils.isEmpty(deviceToken)) {
            ItalkLog.sysOut("firebase-devicetoken-为空");
            return;
        }
        // Registration is tied to a logged-in session; without a UCManager tokenId no request is
        // made.
        if(TextUtils.isEmpty(UCManager.getInstance().getTokenId())){
            ItalkLog.sysOut("firebase-devicetoken-uctoken为空");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("tokenId", UCManager.getInstance().getTokenId());
        // Appending "" turns the user id into a string, whatever its type.
        map.put("uid", UCManager.getInstance().getUserId() + "");
        map.put("deviceToken", deviceToken);
        map.put("deviceType", "android");
        map.put("tokenType", "2");
        map.put("deviceSubType", "");
        HttpUtils.doPostFormMap(context, actName,"user/registerDevice", map, false, 117, new Response<Object>() {
            @Override
            public void next(Object commonData, int requestCode) throws IOException {
              ItalkLog.sysOut("firebase-devicetoken-注册推送设备成功");
            }

            @Override
            public void error(ResponseErrorException e, int requestCode) {
                ItalkLog.sysOut("firebase-devicetoken-注册推送设备失败");
            }

            @Override
            public Type getTypeToken(int requestCode) {
                // The body is parsed as BaseResponse<CommonData> even though the callback takes a
                // plain Object.
                return new TypeToken<BaseResponse<CommonData>>() {
                }.getType();
            }
        });
    }
}
