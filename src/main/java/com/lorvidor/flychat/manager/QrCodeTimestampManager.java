/*
 * Wraps three server calls for QR code timestamps of users and groups: fetch, create and check.
 * Each call reports a CodeTimeModel, or null, through QrTimestampCallBack. The fetch falls back to
 * create when the server holds no timestamp. Group calls put the group id into the URL path, and
 * personal calls use the user endpoints. Create and check drop their result when the activity has
 * been destroyed or the login token has changed since the request was sent. Two static helpers
 * classify scanned strings and pull ids out of them.
 */
package com.lorvidor.flychat.manager;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.lorvidor.flychat.activity.QRCodeActivity;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.https.http.ThirdLibs;
import com.lorvidor.flychat.model.CodeTimeModel;
import com.lorvidor.flychat.utils.Utils;

import java.lang.reflect.Type;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QrCodeTimestampManager {

    /**
     * Receives null when a request fails or returns no data. It is not called at all for cancelled
     * fetches, destroyed activities or a changed token.
     */
    public interface QrTimestampCallBack{
        void requestResult(CodeTimeModel codeTimeModel);
    }

    /**
     * Type codes for the calls below. checkQrCodeTimestampByType compares against the literal 0,
     * which equals PERSIONAL_TIMESTAMP.
     */
    public static final int PERSIONAL_TIMESTAMP = 0;
    public static final int GROUP_TIMESTAMP = 1;

    /**
     * QR type strings that QRCodeAnalysisHelper switches on. GROUP_STR is also the prefix stripped
     * from legacy group ids.
     */
    public static final String QR_LOGIN_STR = "login";
    public static final String PERSIONAL_STR = "user";
    public static final String GROUP_STR = "group";

    /**
     * 获取时间戳接口
     * @param type 用户还是群组判断
     * @param id 用户uid或者群id
     * @param timestampCallBack 获取回调
     */
    public static void getQrCodeTimestampByType(final String actName, final int type, final String id, final Activity mActivity, final QrTimestampCallBack timestampCallBack){

        // The fetch sends the token as a query parameter, while create and check send it as a form
        // field.
        String url = (type == GROUP_TIMESTAMP ?
                ("api/v2/group/{gid}/qrCodeTime".replace("{gid}",id)) : "api/v2/user/qrCodeTime");
        url += "?tokenId=" + UCManager.getInstance().getTokenId();
        ThirdLibs.getInstanceGet().getQRCodeTimestampByType(mActivity, actName, url, type, new Callback<BaseResponse<CodeTimeModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<CodeTimeModel>> call, Response<BaseResponse<CodeTimeModel>> response) {

                // Retrofit's body() is null for unsuccessful HTTP responses. A null body and null
                // data both yield a null result.
                BaseResponse<CodeTimeModel> timeModelBaseResponse = response.body();
                if (timeModelBaseResponse == null || timeModelBaseResponse.getData() == null){
                    timestampCallBack.requestResult(null);
                    return;
                }
                CodeTimeModel codeTimeModel = timeModelBaseResponse.getData();
                if (codeTimeModel != null){
                    //不为空代表有时间戳，可以去校验二维码
                    long timestamp = codeTimeModel.getTimestamp();
                    // A timestamp of zero or below means none exists yet. Create is then called
                    // without a loading indicator, and its result goes to the same callback.
                    if (timestamp > 0){
                        timestampCallBack.requestResult(codeTimeModel);
                    }else {
                        //不存在尝试去创建时间戳
                        createQrCodeTimestampByType(actName, type, id, mActivity, false, timestampCallBack);
                    }
                }else {
                    timestampCallBack.requestResult(null);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<CodeTimeModel>> call, Throwable t) {
                // Calls recognised as cancelled by their message end silently, without calling the
                // callback.
                if (t != null && HttpCallCancelHelper.getInstance().callCancelString(t.getMessage())) {
                    return;
                }
                timestampCallBack.requestResult(null);
            }
        });
    }

    /**
     * 创建时间戳接口
     * @param type 用户还是群组判断
     * @param id 用户uid或者群id
     * @param timestampCallBack 创建回调
     */
    public static void createQrCodeTimestampByType(final String actName, int type, final String id, final Activity mActivity, boolean isLoading, final QrTimestampCallBack timestampCallBack){
        // The token is captured when the request is sent, so the reply can be matched against the
        // user logged in at that moment.
        final String tokenId = UCManager.getInstance().getTokenId();
        HashMap<String, String> mapParam = new HashMap<>();
        mapParam.put("tokenId", tokenId);
        HttpUtils.doPostFormMap(mActivity, actName, (type == GROUP_TIMESTAMP ?
                        ("api/v2/group/{gid}/qrCodeTime".replace("{gid}",id)) : "api/v2/user/qrCodeTime"),mapParam, isLoading,
                118, new com.lorvidor.flychat.https.http.Response<Object>() {
                    @Override
                    public void next(Object obj, int tag) {

                        if (Utils.isDestroy(mActivity)){
                            return;
                        }

                        // If the account changed or the user logged out during the request, the
                        // result is discarded and the callback is not invoked.
                        if (!tokenId.equals(UCManager.getInstance().getTokenId())){
                            return;
                        }

                        // obj is cast directly; getTypeToken below declares
                        // BaseResponse<CodeTimeModel> as the expected response type.
                        CodeTimeModel codeTimeModel = (CodeTimeModel)obj;
                        timestampCallBack.requestResult(codeTimeModel);
                    }

                    @Override
                    public void error(ResponseErrorException responseException, int tag) {

                        if (Utils.isDestroy(mActivity)){
                            return;
                        }

                        if (!tokenId.equals(UCManager.getInstance().getTokenId())){
                            return;
                        }

                        HttpErrorManager.showErrorToast(responseException);
                        timestampCallBack.requestResult(null);
                    }

                    @Override
                    public Type getTypeToken(int tag) {
                        return new TypeToken<BaseResponse<CodeTimeModel>>(){}.getType();
                    }
                });
    }

    /**
     *
     * @param type 用户还是群组判断
     * @param id 用户uid或者群id
     * @param timestamp 时间戳
     * @param timestampCallBack 校验回调
     */
    public static void checkQrCodeTimestampByType(final String actName, int type, final String id, final String timestamp, final Activity mActivity, final QrTimestampCallBack timestampCallBack, boolean isLoading){

        final String tokenId = UCManager.getInstance().getTokenId();
        HashMap<String, String> mapParam = new HashMap<>();
        mapParam.put("tokenId", tokenId);
        // The timestamp is sent as a string, exactly as read from the scanned code.
        mapParam.put("timestamp", timestamp);
        // Personal checks also send the uid as a form field, while group checks carry the id in
        // the URL path.
        if (type == 0){
            //如果是个人的话，需要传id号进去
            mapParam.put("uid", id);
        }

        HttpUtils.doPostFormMap(mActivity, actName, (type == GROUP_TIMESTAMP ?
                        ("api/v2/group/{gid}/checkQrCodeTime".replace("{gid}",id)) : "api/v2/user/checkQrCodeTime")
                ,mapParam , isLoading,
                119, new com.lorvidor.flychat.https.http.Response<Object>() {
                    @Override
                    public void next(Object obj, int tag) {

                        if (Utils.isDestroy(mActivity)){
                            return;
                        }

                        if (!tokenId.equals(UCManager.getInstance().getTokenId())){
                            return;
                        }

                        CodeTimeModel codeTimeModel = (CodeTimeModel)obj;
                        timestampCallBack.requestResult(codeTimeModel);
                    }

                    @Override
                    public void error(ResponseErrorException responseException, int tag) {

                        if (Utils.isDestroy(mActivity)){
                            return;
                        }

                        if (!tokenId.equals(UCManager.getInstance().getTokenId())){
                            return;
                        }

                        HttpErrorManager.showErrorToast(responseException);
                        timestampCallBack.requestResult(null);
                    }

                    @Override
                    public Type getTypeToken(int tag) {
                        return new TypeToken<BaseResponse<CodeTimeModel>>(){}.getType();
                    }
                });
    }

    /**
     * A string counts as legacy when it contains BASE_SCAN_URL anywhere, not only as a prefix.
     */
    public static boolean isOldScanedStr(String scanedStr){
        if (scanedStr.contains(QRCodeActivity.BASE_SCAN_URL)){
            return true;
        }else {
            return false;
        }
    }

    /**
     * Every GROUP_STR is removed first. For non-legacy strings longer than 10 characters, the
     * first 11 characters are then dropped. For example, "X0123456789group42" becomes
     * "X012345678942", then "42". A string of exactly 11 characters yields "". Legacy strings and
     * strings of 10 characters or fewer are returned after only the first step.
     */
    public static String getIdByScanedStr(String scannedResult){

        String idStr = scannedResult.replace(GROUP_STR,"");

        if (!isOldScanedStr(idStr)){
            //不是老式二维码，需要经过两次处理

            if (idStr.length() > 10) {
                String timestamp = idStr.substring(11);
                return timestamp;
            }
        }

        return idStr;
    }

}
