/*
 * Wraps server calls as fire-and-forget requests: check connectivity, build the call on the
 * service returned by ThirdLibs, tag it with a header value from HttpCallCancelHelper, then
 * subscribe a ProgressSubscriber that carries the caller's Response and requestCode. Each request
 * runs on an RxJava IO thread, and its result is observed on the Android main thread, so the
 * subscriber receives it on the UI thread. Session values such as the token id and user id are
 * read from UCManager at the moment of each call; none are stored here. No state is kept between
 * calls. Two string helpers at the end build query URLs and fill a {gid} placeholder.
 */
package com.lorvidor.flychat.https.http;

import android.content.Context;

import com.lorvidor.flychat.https.http.model.SmsEntityRequest;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.AccountOfflineModel;
import com.lorvidor.flychat.model.DeleteOtherMsgParams;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.RightsModel;
import com.lorvidor.flychat.model.ShareMessageModel;
import com.lorvidor.flychat.model.litepalmodel.GroupRightsModel;
import com.lorvidor.flychat.model.litepalmodel.MobileContactModel;
import com.lorvidor.flychat.model.litepalmodel.PrivacySettingsModel;
import com.lorvidor.flychat.utils.CommonUtils;
import com.lorvidor.flychat.utils.NetUtils;
import com.lorvidor.flychat.view.ProgressSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Has no fields, and every method is static and returns void. Callers learn the outcome only
 * through the Response they pass in, and a request skipped for lack of network produces no
 * callback at all.
 */
public class HttpUtils {
    // 请求头的取消标识由 rType 与 url 组合而成
    public static <E> void getMsgList(Context context, String mActName, int rType, String url, Object params, boolean isShowDialog,
                                      int requestCode, Response<E> response) {
        // subscribeOn moves the network work to the IO scheduler, unsubscribeOn makes disposal run
        // there too, and observeOn hands results to the main thread so the subscriber can touch
        // views. Unlike most methods below, the getMsgList variants have no connectivity check and
        // no try/catch, so an exception while building the call reaches the caller.
        ThirdLibs.getInstance().getHttpService().post(url, params, HttpCallCancelHelper.getInstance().getHeaderActName(mActName, rType + ":" + url))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<E>(context, isShowDialog, requestCode, response));
    }

    /**
     * Same body as getMsgList: the generic post endpoint, a key built from rType and url, and
     * identical scheduling. Only the method name differs.
     */
    public static <E> void getMsgListByGroup(Context context, String mActName, int rType,String url, Object params, boolean isShowDialog,
                                      int requestCode, Response<E> response) {
        ThirdLibs.getInstance().getHttpService().post(url, params, HttpCallCancelHelper.getInstance().getHeaderActName(mActName, rType + ":" + url))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<E>(context, isShowDialog, requestCode, response));
    }

    /**
     * Again identical to getMsgList. A change made to one of these three variants has to be copied
     * to the others if they are to stay alike.
     */
    public static <E> void getMsgListByChat(Context context, String mActName, int rType,String url, Object params, boolean isShowDialog,
                                            int requestCode, Response<E> response) {
        ThirdLibs.getInstance().getHttpService().post(url, params, HttpCallCancelHelper.getInstance().getHeaderActName(mActName, rType + ":" + url))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<E>(context, isShowDialog, requestCode, response));
    }


    /**
     * 文件上传
     */
    public static <E> void doUpload(Context context, String mActName,String url, Map<String, RequestBody> params,MultipartBody.Part body, boolean isShowDialog,
                                    int requestCode, Response<E> response) {
        // Sends the multipart fields in params together with the single file part body through the
        // service's upload method. The header key is the plain url, without the rType prefix used
        // by the getMsgList variants. There is no connectivity check or try/catch here either.
        ThirdLibs.getInstance().getHttpService().upload(url, params,body,HttpCallCancelHelper.getInstance().getHeaderActName(mActName, url))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<E>(context, isShowDialog, requestCode, response));
    }

    /**
     * 带可取消的Form地址的请求
     */
    public static <E> void doPostForm(Context context, String mActName, String url, SmsEntityRequest params, boolean isShowDialog,
                                      Response<E> response) {
        // Delegates to the Object overload with requestCode fixed at 0, so the Response sees 0 for
        // every request sent this way. The SmsEntityRequest is then flattened into form fields
        // like any other object.
        doPostForm(context, mActName, url, params, isShowDialog, 0, response);
    }

    /**
     * 带可取消的Form地址的请求
     */
    public static <E> void doPostForm(Context context, String mActName, String url, Object params, boolean isShowDialog,
                                      int requestCode, Response<E> response) {
        // A true result from checkNoNet means there is no network. The method then returns before
        // building anything, so the Response is never called. This overload always passes true as
        // the check's second argument, whatever isShowDialog is.
        if (NetUtils.checkNoNet(context, true)) {
            return;
        }
        try {
            // CommonUtils.ObjectToMapUtil turns params into the String map posted as form fields.
            // If it throws, control jumps to the catch below and no request is made.
            Map<String, String> map = CommonUtils.ObjectToMapUtil(params);
            ThirdLibs.getInstance().getHttpService().postForm(url, map, HttpCallCancelHelper.getInstance().getHeaderActName(mActName, url))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<E>(context, isShowDialog, requestCode, response));
        } catch (Exception e) {
            // Only exceptions thrown while building and subscribing end up here, where they are
            // just printed. Errors from the request itself travel down the Rx chain to the
            // ProgressSubscriber instead.
            e.printStackTrace();
        }
    }

    /**
     * 带可取消的Form地址的请求
     */
    public static <E> void doPostFormMap(Context context, String mActName, String url, Map<String, String> params, boolean isShowDialog,
                                         int requestCode, Response<E> response) {
        // isShowDialog is passed as the check's second argument, tying the two together. The
        // overload further down takes a separate ischeckFlag for callers that need them to differ.
        if (NetUtils.checkNoNet(context, isShowDialog)) {
            return;
        }
        try {
            // The caller's map is posted unchanged as form fields, and the url alone serves as the
            // header key.
            ThirdLibs.getInstance().getHttpService().postForm(url, params, HttpCallCancelHelper.getInstance().getHeaderActName(mActName, url))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<E>(context, isShowDialog, requestCode, response));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 带可取消的Form地址的请求,拥有参数token
     */
    public static <E> void doPostFormMapToken(Context context, String mActName,String mToken, String url, Map<String, String> params, boolean isShowDialog,
                                         int requestCode, Response<E> response) {
        if (NetUtils.checkNoNet(context, isShowDialog)) {
            return;
        }
        try {
            // ThirdLibs.getInstanceToken(mToken) supplies the service instead of getInstance(), so
            // this request is built from the caller-supplied token. Everything else matches
            // doPostFormMap.
            ThirdLibs.getInstanceToken(mToken).getHttpService().postForm(url, params, HttpCallCancelHelper.getInstance().getHeaderActName(mActName, url))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<E>(context, isShowDialog, requestCode, response));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 带可取消的Form地址的请求, 网络检测的参数单独传入
     */
    public static <E> void doPostFormMap(Context context, String mActName, String url, Map<String, String> params, boolean isShowDialog,boolean ischeckFlag,
                                         int requestCode, Response<E> response) {
        // ischeckFlag alone goes to the connectivity check, and isShowDialog goes only to the
        // ProgressSubscriber. Java picks this overload over the earlier one by the extra boolean,
        // and because the two booleans sit side by side, swapping them still compiles but changes
        // behaviour.
        if (NetUtils.checkNoNet(context, ischeckFlag)) {
            return;
        }
        try {
            ThirdLibs.getInstance().getHttpService().postForm(url, params, HttpCallCancelHelper.getInstance().getHeaderActName(mActName, url))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<E>(context, isShowDialog, requestCode, response));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 直播相关
     */
    public static <E> void doPostLiveStart(Context context, String mActName, Map<String, String> params, boolean isShowDialog,
                                      int requestCode, Response<E> response) {
        if (NetUtils.checkNoNet(context, true)) {
            return;
        }
        try {
            // No url is taken. postStartLive receives the current token id from UCManager plus the
            // params map, and the header uses the fixed key live/startLive.
            ThirdLibs.getInstance().getHttpService().postStartLive(UCManager.getInstance().getTokenId(),params, HttpCallCancelHelper.getInstance().getHeaderActName(mActName, "live/startLive"))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<E>(context, isShowDialog, requestCode, response));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 更新隐私设置
     */
    public static <E> void doPostAccountOffline(Context context, String mActName, PrivacySettingsModel type, boolean isShowDialog,
                                      int requestCode, Response<E> response) {
        // Shares its name with the AccountOfflineModel overload further down. The parameter type
        // alone decides which one runs, and this one sends a PrivacySettingsModel through
        // postForm2.
        if (NetUtils.checkNoNet(context, true)) {
            return;
        }
        try {
            // The token id and user id are fetched from UCManager at call time, and the user id is
            // turned into text with String.valueOf before it is passed along with the model.
            ThirdLibs.getInstance().getHttpService().postForm2(UCManager.getInstance().getTokenId(),
                    String.valueOf(UCManager.getInstance().getUserId()) , type, HttpCallCancelHelper.getInstance().getHeaderActName(mActName, "privacySettings/updateSettings"))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<E>(context, isShowDialog, requestCode, response));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 隐私设置
     */
    public static <E> void changePrivacy(Context context, String mActName, PrivacySettingsModel type, boolean isShowDialog,
                                               int requestCode, Response<E> response) {
        // Builds the same request as the PrivacySettingsModel overload of doPostAccountOffline,
        // with the same key privacySettings/updateSettings. The only difference is that the
        // connectivity check gets false instead of true.
        if (NetUtils.checkNoNet(context, false)) {
            return;
        }
        try {
            ThirdLibs.getInstance().getHttpService().postForm2(UCManager.getInstance().getTokenId(),
                    String.valueOf(UCManager.getInstance().getUserId()) , type, HttpCallCancelHelper.getInstance().getHeaderActName(mActName, "privacySettings/updateSettings"))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<E>(context, isShowDialog, requestCode, response));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 上传通讯录
     * @param url 后台返回的地址
     */
    public static <E> void doPostUploadContacts(Context context, String mActName, String url, List<MobileContactModel> beanList, boolean isShowDialog,
                                                int requestCode, Response<E> response) {
        if (NetUtils.checkNoNet(context, false)) {
            return;
        }
        try {
            // The url and the whole list go to postUploadContacts. The header key is the fixed
            // string contacts rather than the url, so calls to different urls share one key.
            ThirdLibs.getInstance().getHttpService().postUploadContacts(url, beanList, HttpCallCancelHelper.getInstance().getHeaderActName(mActName, "contacts"))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<E>(context, isShowDialog, requestCode, response));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传通讯录 Put 方法
     * @param url 后台返回的地址
     */
    public static <E> void doPutUploadContacts(Context context, String mActName, String url, List<MobileContactModel> beanList, boolean isShowDialog,
                                                int requestCode, Response<E> response) {
        if (NetUtils.checkNoNet(context, false)) {
            return;
        }
        try {
            // Same arguments, key and check flag as doPostUploadContacts, but routed through
            // putUploadContacts. The POST and PUT variants therefore pass the same contacts key.
            ThirdLibs.getInstance().getHttpService().putUploadContacts(url, beanList, HttpCallCancelHelper.getInstance().getHeaderActName(mActName, "contacts"))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<E>(context, isShowDialog, requestCode, response));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除通讯录
     * @param url
     * @param beanList
     * @param isShowDialog
     * @param requestCode
     * @param response
     * @param <E>
     */
    public static <E> void deleteUploadContacts(Context context, String mActName, String url, List<MobileContactModel> beanList, boolean isShowDialog,
                                                int requestCode, Response<E> response) {
        if (NetUtils.checkNoNet(context, false)) {
            return;
        }
        try {
            // Builds a comma-separated id string. For contacts whose getId() values are 3, 8 and
            // 15 the result is 3,8,15, because a comma goes before every element except the first.
            // An empty list gives an empty string, and a null list throws inside the try and is
            // only printed.
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < beanList.size(); i++) {
                MobileContactModel bean = beanList.get(i);
                if (i != 0) {
                    sb.append(",");
                }
                sb.append(bean.getId());
            }
            // The joined ids go first and the url second to deleteUploadContacts. The key is the
            // template text contacts/{ids}, not the filled-in value.
            ThirdLibs.getInstance().getHttpService().deleteUploadContacts(sb.toString(),url, HttpCallCancelHelper.getInstance().getHeaderActName(mActName, "contacts/{ids}"))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<E>(context, isShowDialog, requestCode, response));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
    *拉取用户头像
    * @param url 后台返回的地址
     */
    public static <E> void doPostFetchAvatars(Context context, String mActName, String url, List<Long> beanList, boolean isShowDialog,
                                                int requestCode, Response<E> response) {
        if (NetUtils.checkNoNet(context, false)) {
            return;
        }
        try {
            // The id list is posted as the body through postFetchAavatars. As with the other bulk
            // fetches (user summaries, signatures) and the contact uploads, the connectivity check
            // gets false.
            ThirdLibs.getInstance().getHttpService().postFetchAavatars(url, beanList, HttpCallCancelHelper.getInstance().getHeaderActName(mActName, "user/fetchAvatars"))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<E>(context, isShowDialog, requestCode, response));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解散群
     */
    public static <E> void doPostGroupDelGroup(Context context, String mActName, String url, Long groupId, boolean isShowDialog,
                                               int requestCode, Response<E> response) {
        if (NetUtils.checkNoNet(context, true)) {
            return;
        }
        try {
            // url and the boxed groupId are handed straight to postGroupDelGroup under the fixed
            // key group/delGroup. No other group data is sent.
            ThirdLibs.getInstance().getHttpService().postGroupDelGroup(url, groupId, HttpCallCancelHelper.getInstance().getHeaderActName(mActName, "group/delGroup"))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<E>(context, isShowDialog, requestCode, response));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 拉取用户摘要列表
     * @param url 后台返回的地址
     */
    public static <E> void doPostFetchUserSummarys(Context context, String mActName, String url, List<Long> beanList, boolean isShowDialog,
                                                int requestCode, Response<E> response) {
        if (NetUtils.checkNoNet(context, false)) {
            return;
        }
        try {
            // Same shape as doPostFetchAvatars: url plus id list, check flag false, but sent
            // through postFetchUseSummarys with its own key.
            ThirdLibs.getInstance().getHttpService().postFetchUseSummarys(url, beanList, HttpCallCancelHelper.getInstance().getHeaderActName(mActName, "user/fetchUserSummaryList"))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<E>(context, isShowDialog, requestCode, response));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 转发消息
     * @param url 后台返回的地址
     */
    public static <E> void doPostSendShare(Context context, String mActName, String url, ShareMessageModel beanList, boolean isShowDialog,
                                               int requestCode, Response<E> response) {
        if (NetUtils.checkNoNet(context, true)) {
            return;
        }
        try {
            // The whole ShareMessageModel is handed to postSendShareMessage. Unlike the bulk
            // fetches, the connectivity check here gets true.
            ThirdLibs.getInstance().getHttpService().postSendShareMessage(url, beanList, HttpCallCancelHelper.getInstance().getHeaderActName(mActName, "share/shareMessage"))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<E>(context, isShowDialog, requestCode, response));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置管理员
     */
    public static <E> void doPostAdmin(Context context, String mActName, String url, String groupId,RightsModel model, boolean isShowDialog,
                                               int requestCode, Response<E> response) {
        if (NetUtils.checkNoNet(context, true)) {
            return;
        }
        try {
            // url, groupId and the RightsModel go to postGroupAdmin under the template key
            // group/{gid}/admins. doPostEditAdmin passes the same key string.
            ThirdLibs.getInstance().getHttpService().postGroupAdmin(url, groupId, model,HttpCallCancelHelper.getInstance().getHeaderActName(mActName, "group/{gid}/admins"))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<E>(context, isShowDialog, requestCode, response));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 编辑管理员
     */
    public static <E> void doPostEditAdmin(Context context, String mActName, String url, String groupId,RightsModel model, boolean isShowDialog,
                                           int requestCode, Response<E> response) {
        if (NetUtils.checkNoNet(context, true)) {
            return;
        }
        try {
            // Differs from doPostAdmin only in the service method, postEditGroupAdmin instead of
            // postGroupAdmin. Arguments, key and check flag are the same.
            ThirdLibs.getInstance().getHttpService().postEditGroupAdmin(url, groupId, model,HttpCallCancelHelper.getInstance().getHeaderActName(mActName, "group/{gid}/admins"))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<E>(context, isShowDialog, requestCode, response));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除头像
     * @param context
     * @param mActName
     * @param isShowDialog
     * @param requestCode
     * @param response
     * @param <E>
     */
    public static <E> void doDeleteAvatar(Context context, String mActName,boolean isShowDialog,
                                      int requestCode, Response<E> response) {
        if (NetUtils.checkNoNet(context, true)) {
            return;
        }
        try {
            // Takes no url or id. Only the current token id and the fixed key go to deleteAvatar,
            // so the target is set by the service method and the token.
            ThirdLibs.getInstance().getHttpService().deleteAvatar(UCManager.getInstance().getTokenId(),HttpCallCancelHelper.getInstance().getHeaderActName(mActName, "user/deleteAvatar"))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<E>(context, isShowDialog, requestCode, response));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 单个设备注销
     * @param context
     * @param mActName
     * @param deviceId
     * @param isShowDialog
     * @param requestCode
     * @param response
     * @param <E>
     */
    public static <E> void doDeleteDevice(Context context, String mActName,long deviceId,boolean isShowDialog,
                                          int requestCode, Response<E> response) {
        if (NetUtils.checkNoNet(context, true)) {
            return;
        }
        try {
            // deviceId is a primitive long, so unlike the boxed ids elsewhere it can't be null. It
            // is passed first, followed by the token id.
            ThirdLibs.getInstance().getHttpService().deleteDevice(deviceId,UCManager.getInstance().getTokenId(), HttpCallCancelHelper.getInstance().getHeaderActName(mActName, "user/devices/{id}"))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<E>(context, isShowDialog, requestCode, response));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 注销其他设备
     * @param context
     * @param mActName
     * @param isShowDialog
     * @param requestCode
     * @param response
     * @param <E>
     */
    public static <E> void doDeleteDevices(Context context, String mActName,boolean isShowDialog,
                                           int requestCode, Response<E> response) {
        if (NetUtils.checkNoNet(context, true)) {
            return;
        }
        try {
            // Same shape as doDeleteAvatar: the token id plus a fixed key, with no device id, sent
            // through deleteDevices.
            ThirdLibs.getInstance().getHttpService().deleteDevices(UCManager.getInstance().getTokenId(), HttpCallCancelHelper.getInstance().getHeaderActName(mActName, "user/deleteAllOtherDevices"))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<E>(context, isShowDialog, requestCode, response));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除管理员
     */
    public static <E> void doDeleteAdmin(Context context, String mActName, String url, String groupId,String userId,
                                        boolean isShowDialog,int requestCode, Response<E> response) {
        if (NetUtils.checkNoNet(context, true)) {
            return;
        }
        try {
            // groupId and userId stay strings and are passed in that order to postDeleteAdmin. The
            // key template names both {gid} and {uid}.
            ThirdLibs.getInstance().getHttpService().postDeleteAdmin(url, groupId,userId,HttpCallCancelHelper.getInstance().getHeaderActName(mActName, "group/{gid}/admins/{uid}"))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<E>(context, isShowDialog, requestCode, response));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加禁言名单
     */
    public static <E> void doPostExceptionalUsers(Context context, String mActName, String url, String groupId,RightsModel model, boolean isShowDialog,
                                            int requestCode, Response<E> response) {
        if (NetUtils.checkNoNet(context, true)) {
            return;
        }
        try {
            // url, groupId and the RightsModel go to postExceptionalUsers. The key names only
            // {gid}, while the edit and delete variants below add {uid}.
            ThirdLibs.getInstance().getHttpService().postExceptionalUsers(url, groupId, model,HttpCallCancelHelper.getInstance().getHeaderActName(mActName, "group/{gid}/rights/exceptionalUsers"))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<E>(context, isShowDialog, requestCode, response));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 编辑禁言名单的时间
     */
    public static <E> void doPostEditExceptionalUsers(Context context, String mActName, String url, String groupId,String userId, RightsModel model, boolean isShowDialog,
                                                  int requestCode, Response<E> response) {
        if (NetUtils.checkNoNet(context, true)) {
            return;
        }
        try {
            // userId goes between groupId and the model. doDeleteExceptionalUsers passes the same
            // key template, so the edit and delete calls share one key string.
            ThirdLibs.getInstance().getHttpService().postEditExceptionalUsers(url, groupId,userId, model,HttpCallCancelHelper.getInstance().getHeaderActName(mActName, "group/{gid}/rights/exceptionalUsers/{uid}"))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<E>(context, isShowDialog, requestCode, response));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除禁言名单
     */
    public static <E> void doDeleteExceptionalUsers(Context context, String mActName, String url, String groupId,String userId,
                                                boolean isShowDialog,int requestCode, Response<E> response) {
        if (NetUtils.checkNoNet(context, true)) {
            return;
        }
        try {
            // Sends only the url, groupId and userId to postDelExceptionalUsers, with no model,
            // under the shared exceptionalUsers/{uid} key.
            ThirdLibs.getInstance().getHttpService().postDelExceptionalUsers(url, groupId,userId,HttpCallCancelHelper.getInstance().getHeaderActName(mActName, "group/{gid}/rights/exceptionalUsers/{uid}"))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<E>(context, isShowDialog, requestCode, response));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加黑名单
     * @param context
     * @param mActName
     * @param url
     * @param groupId
     * @param userId
     * @param isShowDialog
     * @param requestCode
     * @param response
     * @param <E>
     */
    public static <E> void postToBlack(Context context, String mActName, String url, String groupId,String userId,
                                                    boolean isShowDialog,int requestCode, Response<E> response) {
        if (NetUtils.checkNoNet(context, true)) {
            return;
        }
        try {
            // postToBlack and removeFromBlack pass the same template key
            // group/{gid}/blacklist/{uid}; they differ only in the service method they call.
            ThirdLibs.getInstance().getHttpService().postToBlack(url, groupId,userId,
                    HttpCallCancelHelper.getInstance().getHeaderActName(mActName, "group/{gid}/blacklist/{uid}"))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<E>(context, isShowDialog, requestCode, response));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 移出黑名单
     */
    public static <E> void removeFromBlack(Context context, String mActName, String url, String groupId,String userId,
                                                    boolean isShowDialog,int requestCode, Response<E> response) {
        if (NetUtils.checkNoNet(context, true)) {
            return;
        }
        try {
            // Mirror of postToBlack: same arguments in the same order, same key and same check
            // flag, sent through removeFromBlack.
            ThirdLibs.getInstance().getHttpService().removeFromBlack(url, groupId,userId,HttpCallCancelHelper.getInstance().getHeaderActName(mActName, "group/{gid}/blacklist/{uid}"))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<E>(context, isShowDialog, requestCode, response));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 编辑群权限
     */
    public static <E> void doPostEditRights(Context context, String mActName, String url, String groupId, GroupRightsModel model, boolean isShowDialog,
                                                      int requestCode, Response<E> response) {
        if (NetUtils.checkNoNet(context, true)) {
            return;
        }
        try {
            // Sends a GroupRightsModel instead of the RightsModel used by the admin and
            // exceptional-user methods, under the key group/{gid}/rights.
            ThirdLibs.getInstance().getHttpService().postEditGroupRights(url, groupId,model,HttpCallCancelHelper.getInstance().getHeaderActName(mActName, "group/{gid}/rights"))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<E>(context, isShowDialog, requestCode, response));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 置顶消息
     * @param context
     * @param mActName
     * @param url
     * @param groupId
     * @param messageId
     * @param isShowDialog
     * @param requestCode
     * @param response
     * @param <E>
     */
    public static <E> void poststickMessage(Context context, String mActName, String url, String groupId,String messageId,
                                               boolean isShowDialog,int requestCode, Response<E> response) {
        if (NetUtils.checkNoNet(context, true)) {
            return;
        }
        try {
            // The service call takes messageId before groupId, the reverse of this method's own
            // parameter order. Keep that order in step with postStickMessage's declaration if
            // either side changes.
            ThirdLibs.getInstance().getHttpService().postStickMessage(url, messageId,groupId,HttpCallCancelHelper.getInstance().getHeaderActName(mActName, "group/{gid}/stickMessage"))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<E>(context, isShowDialog, requestCode, response));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 高级功能配置项
     * @param context
     * @param mActName
     * @param url
     * @param groupId
     * @param messageId
     * @param isShowDialog
     * @param requestCode
     * @param response
     * @param <E>
     */
    public static <E> void  postUpdatepushable(Context context, String mActName, String url, String groupId,String messageId,
                                            boolean isShowDialog,int requestCode, Response<E> response) {
        if (NetUtils.checkNoNet(context, true)) {
            return;
        }
        try {
            // As in poststickMessage, messageId is passed ahead of groupId to postUpdatepushable,
            // the reverse of this method's parameter order.
            ThirdLibs.getInstance().getHttpService().postUpdatepushable(url, messageId,groupId,HttpCallCancelHelper.getInstance().getHeaderActName(mActName, "group/{gid}/updatePushable"))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<E>(context, isShowDialog, requestCode, response));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counterpart of poststickMessage that calls deleteStickMessage with only url and groupId,
     * under the same group/{gid}/stickMessage key.
     */
    public static <E> void deletestickMessage(Context context, String mActName, String url, String groupId,
                                            boolean isShowDialog,int requestCode, Response<E> response) {
        if (NetUtils.checkNoNet(context, true)) {
            return;
        }
        try {
            ThirdLibs.getInstance().getHttpService().deleteStickMessage(url, groupId,HttpCallCancelHelper.getInstance().getHeaderActName(mActName, "group/{gid}/stickMessage"))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<E>(context, isShowDialog, requestCode, response));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除对方消息
     * @param context
     * @param mActName
     * @param deleteOtherMsgParams
     * @param isShowDialog
     * @param requestCode
     * @param response
     * @param <E>
     */
    public static <E> void doPostFromMapDelOther(Context context, String mActName,
                                                 DeleteOtherMsgParams deleteOtherMsgParams, boolean isShowDialog,
                                                 int requestCode, Response<E> response) {
        if (NetUtils.checkNoNet(context, true)) {
            return;
        }
        try {
            // The token id comes first and the DeleteOtherMsgParams object second. There is no url
            // parameter, only the fixed key message/delOtherUserMsg.
            ThirdLibs.getInstance().getHttpService().postFormDelOther(UCManager.getInstance().getTokenId(),deleteOtherMsgParams,
                    HttpCallCancelHelper.getInstance().getHeaderActName(mActName, "message/delOtherUserMsg"))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<E>(context, isShowDialog, requestCode, response));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 账号离线多久后
     * */
    public static <E> void doPostAccountOffline(Context context, String mActName, AccountOfflineModel model, boolean isShowDialog,
                                                int requestCode, Response<E> response) {
        if (NetUtils.checkNoNet(context, true)) {
            return;
        }
        try {
            // Only getOfflineMonths() from the model is sent, after the token id and the user id
            // turned into text. A null model throws inside the try, so nothing is sent and only a
            // trace is printed.
            ThirdLibs.getInstance().getHttpService().postFormAccountOffline(UCManager.getInstance().getTokenId(),
                    String.valueOf(UCManager.getInstance().getUserId()), model.getOfflineMonths() , HttpCallCancelHelper.getInstance().getHeaderActName(mActName, "safety/updateOfflineMonths"))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<E>(context, isShowDialog, requestCode, response));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 请求PUT
     */
    public static <E> void doPutFormMap(Context context, String mActName, String url, Map<String, String> params, boolean isShowDialog,
                                        int requestCode, Response<E> response) {
        if (NetUtils.checkNoNet(context, true)) {
            return;
        }
        try {
            // PUT counterpart of doPostFormMap: the url is the key and the map is the body, but
            // the connectivity check is fixed to true instead of following isShowDialog.
            ThirdLibs.getInstance().getHttpService().putForm(url, params, HttpCallCancelHelper.getInstance().getHeaderActName(mActName, url))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<E>(context, isShowDialog, requestCode, response));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除自己的表情
     * @param context
     * @param mActName
     * @param ids
     * @param isShowDialog
     * @param requestCode
     * @param response
     * @param <E>
     */
    public static <E> void deletesticker(Context context, String mActName,String ids,
                                                    boolean isShowDialog,int requestCode, Response<E> response) {
        if (NetUtils.checkNoNet(context, true)) {
            return;
        }
        try {
            // ids arrives as a single string and goes ahead of the token id. Any joining of
            // several ids is up to the caller, whereas deleteUploadContacts and deleteCloudDisk
            // build their comma lists themselves.
            ThirdLibs.getInstance().getHttpService().deleteSticker(ids,UCManager.getInstance().getTokenId(),HttpCallCancelHelper.getInstance().getHeaderActName(mActName, "stickers/{ids}"))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<E>(context, isShowDialog, requestCode, response));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 置顶表情
     * @param context
     * @param mActName
     * @param Stickerids
     * @param isShowDialog
     * @param requestCode
     * @param response
     * @param <E>
     */
    public static <E> void topSticker(Context context, String mActName,String Stickerids,
                                    boolean isShowDialog,int requestCode, Response<E> response) {
        if (NetUtils.checkNoNet(context, true)) {
            return;
        }
        try {
            // Stickerids is passed first, then the token id. The key template names a single {id}.
            ThirdLibs.getInstance().getHttpService().topSticker(Stickerids,UCManager.getInstance().getTokenId(),HttpCallCancelHelper.getInstance().getHeaderActName(mActName, "stickers/topSticker/{id}"))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<E>(context, isShowDialog, requestCode, response));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除云盘
     * @param context
     * @param mActName
     * @param deleteCloudDiskParams
     * @param isShowDialog
     * @param requestCode
     * @param response
     * @param <E>
     */
    public static <E> void deleteCloudDisk(Context context, String mActName, List<MsgTemporaryModel> deleteCloudDiskParams,
                                          boolean isShowDialog,int requestCode, Response<E> response) {
        if (NetUtils.checkNoNet(context, true)) {
            return;
        }
        try {
            // Joins each model's getMsgId() with commas in list order; for example, messages with
            // ids 101 and 102 give 101,102. An empty list yields an empty string, and a null list
            // is caught and printed.
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < deleteCloudDiskParams.size(); i++) {
                MsgTemporaryModel bean = deleteCloudDiskParams.get(i);
                if (i != 0) {
                    sb.append(",");
                }
                sb.append(bean.getMsgId());
            }
            // The joined ids come before the token id. The key cloudDisk/data is fixed and does
            // not contain the ids.
            ThirdLibs.getInstance().getHttpService().deleteCloudDisk(sb.toString(),UCManager.getInstance().getTokenId(),
                    HttpCallCancelHelper.getInstance().getHeaderActName(mActName, "cloudDisk/data"))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<E>(context, isShowDialog, requestCode, response));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空云盘
     * @param context
     * @param mActName
     * @param isShowDialog
     * @param requestCode
     * @param response
     * @param <E>
     */
    public static <E> void cleanCloudDisk(Context context, String mActName,
                                           boolean isShowDialog,int requestCode, Response<E> response) {
        if (NetUtils.checkNoNet(context, true)) {
            return;
        }
        try {
            // Sends only the token id and the key cloudDisk/data/clean, with no list of ids.
            ThirdLibs.getInstance().getHttpService().cleanCloudDisk(UCManager.getInstance().getTokenId(),
                    HttpCallCancelHelper.getInstance().getHeaderActName(mActName, "cloudDisk/data/clean"))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<E>(context, isShowDialog, requestCode, response));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取个性签名
     * @param context
     * @param mActName
     * @param url
     * @param beanList
     * @param isShowDialog
     * @param requestCode
     * @param response
     * @param <E>
     */
    public static <E> void getSinatureList(Context context, String mActName, String url, List<Long> beanList, boolean isShowDialog,
                                            int requestCode, Response<E> response) {
        if (NetUtils.checkNoNet(context, false)) {
            return;
        }
        try {
            // Posts the id list through postFetchSignatures with check flag false, following the
            // same pattern as the avatar and summary fetches.
            ThirdLibs.getInstance().getHttpService().postFetchSignatures(url, beanList, HttpCallCancelHelper.getInstance().getHeaderActName(mActName, "user/fetchSignatureList"))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<E>(context, isShowDialog, requestCode, response));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 错误日志
     * @param context
     * @param mActName
     * @param url
     * @param params
     * @param isShowDialog
     * @param requestCode
     * @param response
     * @param <E>
     */
    public static <E> void dopostBugReport(Context context, String mActName, String url, Map<String, String> params, boolean isShowDialog,
                                           int requestCode, Response<E> response) {
        if (NetUtils.checkNoNet(context, true)) {
            return;
        }
        try {
            // The caller's url and map go to postBugReport, while the header key is the fixed
            // string feedback/addBug rather than the url.
            ThirdLibs.getInstance().getHttpService().postBugReport(url, params, HttpCallCancelHelper.getInstance().getHeaderActName(mActName, "feedback/addBug"))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<E>(context, isShowDialog, requestCode, response));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 问题反馈
     * @param context
     * @param mActName
     * @param url
     * @param params
     * @param images
     * @param isShowDialog
     * @param requestCode
     * @param response
     * @param <E>
     */

    public static <E> void dopostFeedBack(Context context, String mActName, String url, Map<String, String> params,List<String> images, boolean isShowDialog,
                                           int requestCode, Response<E> response) {
        if (NetUtils.checkNoNet(context, true)) {
            return;
        }
        try {
            // The service call takes images ahead of params, the opposite of this method's own
            // parameter order. The key is fixed to feedback/addComplain.
            ThirdLibs.getInstance().getHttpService().postFeedBack(url, images,params, HttpCallCancelHelper.getInstance().getHeaderActName(mActName, "feedback/addComplain"))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<E>(context, isShowDialog, requestCode, response));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拉取 keys
     * @param context
     * @param mActName
     * @param sourceParams
     * @param isShowDialog
     * @param requestCode
     * @param response
     * @param <E>
     */
    public static <E> void doPostFetchKeys(Context context, String mActName, List<String> sourceParams, boolean isShowDialog,
                                              int requestCode, Response<E> response) {
        if (NetUtils.checkNoNet(context, true)) {
            return;
        }
        try {
            // No url or token is passed; only the string list and the key user/fetchKeys go to
            // postFetchKeys.
            ThirdLibs.getInstance().getHttpService().postFetchKeys(sourceParams,
                    HttpCallCancelHelper.getInstance().getHeaderActName(mActName, "user/fetchKeys"))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<E>(context, isShowDialog, requestCode, response));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 小程序授权
    public static <E> void doPostMiniAuth(Context context, String mActName, Long params, boolean isShowDialog,
                                           int requestCode, Response<E> response) {
        if (NetUtils.checkNoNet(context, true)) {
            return;
        }
        try {
            // params here is a single Long, not a map. It is handed to miniAuth with the fixed key
            // miniProgram/auth.
            ThirdLibs.getInstance().getHttpService().miniAuth(params,
                    HttpCallCancelHelper.getInstance().getHeaderActName(mActName, "miniProgram/auth"))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<E>(context, isShowDialog, requestCode, response));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 通过Map 和url 拼接得到一个接口请求的地址
     * @param params
     * @param url
     * @return
     */
    public static String getUrlByParams(Map<String,String> params,String url){
        // A null map returns url unchanged. An empty map does too, because the loop never runs and
        // the buffer still holds only url.
        if(params != null){
            StringBuffer sb = new StringBuffer(url);
            int i = 0;
            // Pairs come out in the map's own keySet order, so with a HashMap the query order
            // isn't fixed, while with a LinkedHashMap it follows insertion.
            for(String key:params.keySet()){
                // The counter i picks the separator: the first pair gets ? and every later pair
                // gets &. For url api/list with page=1 then size=20, the result is
                // api/list?page=1&size=20. A ? is added even if url already contains one.
                if(i == 0){
                    sb.append("?");
                }else{
                    sb.append("&");
                }
                // Keys and values are appended as they are, without URL encoding, and a null value
                // becomes the text null through StringBuffer.append.
                sb.append(key).append("=").append(params.get(key));
                i += 1;
            }
            return sb.toString();
        }else{
            return url;
        }
    }

    /**
     * 群信息地址请求
     */

    public static String getGroupInfoUrlByParams(Map<String,String> params,String url,String gid){
        // A null gid skips the substitution, leaving the literal {gid} in the url that is passed
        // on.
        if(gid != null){
            // String.replace swaps every occurrence of {gid}, so group/{gid}/info with gid 7
            // becomes group/7/info.
            url = url.replace("{gid}", gid);
        }
        // The query is appended after substitution, so group/7/info with params t=1 ends up as
        // group/7/info?t=1.
        return getUrlByParams(params,url);
    }

}
