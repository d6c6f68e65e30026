/*
 * Tracks in-flight OkHttp calls per page so they can be cancelled when the page is destroyed, a
 * file message is deleted, an upload is stopped or the network drops. Each call carries a tag
 * "actName*address". addHttpCalls splits the tag at the first '*' and files the call under the
 * page name, and removeHttpCalls finds it again by the full tag. markPageAlive and markPageDestroy
 * keep a static alive flag per page. isCallCancel reads that flag before a request goes out, and
 * markPageDestroy also cancels the page's tracked calls. The callCancelBy methods walk one page's
 * list, cancel calls whose address contains a given fragment, and drop entries or the whole page
 * key.
 */
package com.lorvidor.flychat.manager;

import android.text.TextUtils;

import com.lorvidor.flychat.framework.common.FlyDownLoadCallback;
import com.lorvidor.flychat.framework.common.IMDownloadManager;
import com.lorvidor.flychat.framework.common.RecMsgManager;
import com.lorvidor.flychat.https.http.FileTransferManager;
import com.lorvidor.flychat.model.FlyDownMediaMsgModel;
import com.lorvidor.flychat.model.HttpCall;
import com.lorvidor.flychat.utils.ItalkLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;

/**
 * 界面销毁或者网络断开，主动取消正在发起中的http请求
 * 请求发起时记录请求
 * 请求发起成功，或者失败时的回调中清除已记录的该次请求
 */
public class HttpCallCancelHelper {

    /**
     * Splitting uses the first occurrence, so the page part must not contain '*' while the address
     * part may.
     */
    public static final String Splitter = "*";

    /**
     * Request header that carries the "actName*address" tag; removeHttpCalls(Call) reads it back
     * from a finished call.
     */
    public static final String HEADER_ACT_NAME = "act_name";
    private static HttpCallCancelHelper instance;
    /**
     * Page name to its tracked calls. It is created lazily in addHttpCalls, and every other method
     * returns early while it is null or empty. The lists are CopyOnWriteArrayList, so the cancel
     * loops can remove entries while iterating: each loop walks the snapshot taken when it
     * started.
     */
    private Map<String, CopyOnWriteArrayList<HttpCall>> headerActNameMap;

    /**
     * Static and keyed by bare page name: true means alive, false means destroyed, and absent
     * means the page was never marked.
     */
    private static ConcurrentHashMap<String, Boolean> actLiveMap = new ConcurrentHashMap<>();

    private HttpCallCancelHelper() {
    }

    public static synchronized HttpCallCancelHelper getInstance() {
        if (instance == null) {
            instance = new HttpCallCancelHelper();
        }
        return instance;
    }

    public void markPageAlive(String actName){
        actLiveMap.put(actName,true);
    }

    public void markPageDestroy(String actName){
        // The page is flagged before its calls are cancelled, so isCallCancel refuses any request
        // tagged for it from this point on. The bare page name is passed, which is the map key
        // callCancelByActName expects.
        actLiveMap.put(actName,false);
        callCancelByActName(actName);
    }

    public boolean isCallCancel(String headerActName){
        if(TextUtils.isEmpty(getHeaderActName(headerActName))){
            return false;
        }
        Boolean actLive = actLiveMap.get(getHeaderActName(headerActName));
        // An unknown page is handled exactly like a destroyed one, as the next branch shows.
        if(actLive == null){
            if (headerActName.contains("chitchat/uploadFile")) {
                //上传网络请求
                if (headerActName.contains("chitchat/uploadFile/share")) {
                    ItalkLog.sysOut("HttpCallCancelHelper:!actLive 取消请求, actName: " + headerActName);
                    return true;
                } else {
                    ItalkLog.sysOut("HttpCallCancelHelper:!actLive 上传请求保持, actName: " + headerActName);
                    return false;
                }
            } else {
                ItalkLog.sysOut("HttpCallCancelHelper:!actLive 取消请求, actName: " + headerActName);
                return true;
            }
        }
        if(!actLive){
            if(headerActName.contains("chitchat/uploadFile")){
                //上传网络请求
                if(headerActName.contains("chitchat/uploadFile/share")){
                    ItalkLog.sysOut("HttpCallCancelHelper:!actLive 取消请求, actName: " + headerActName);
                    return true;
                }else{
                    ItalkLog.sysOut("HttpCallCancelHelper:!actLive 上传请求保持, actName: " + headerActName);
                    return false;
                }
            }else{
                ItalkLog.sysOut("HttpCallCancelHelper:!actLive 取消请求, actName: " + headerActName);
                return true;
            }
        }
        ItalkLog.sysOut("HttpCallCancelHelper: 发起请求, actName: " + headerActName);
        return false;
    }

    public String getHeaderActName(String actName, String address) {
        StringBuffer buffer = new StringBuffer();
        return buffer.append(actName).append(Splitter).append(address).toString();
    }


    public String getHeaderActName(String actName, String address, String downloadStatus) {
        StringBuffer buffer = new StringBuffer();
        // The status is appended straight onto the address with no separator, so getHeaderAddress
        // later returns address and status together.
        return buffer.append(actName).append(Splitter).append(address).append(downloadStatus).toString();
    }

    public String getHeaderActName(String headerActNameWithAddress) {
        if(TextUtils.isEmpty(headerActNameWithAddress)){
            return "";
        }
        int index = headerActNameWithAddress.indexOf(Splitter);
        // An index of 0 means the page part is empty, e.g. "*x", and is treated like a missing
        // separator; "Main*a*b" gives "Main".
        if(index <= 0){
            return "";
        }
        return headerActNameWithAddress.substring(0,index);
    }

    public String getHeaderAddress(String headerActNameWithAddress) {
        if(TextUtils.isEmpty(headerActNameWithAddress)){
            return "";
        }
        int index = headerActNameWithAddress.indexOf(Splitter);
        if(index <= 0){
            return "";
        }
        // Everything after the first separator: "Main*a*b" gives "a*b".
        return headerActNameWithAddress.substring(index + Splitter.length(),headerActNameWithAddress.length());
    }


    /**
     * Decides whether a failure message means a cancel rather than a real error. It is true when
     * the message contains "Canceled" or "closed"; the check is case-sensitive.
     */
    public boolean callCancelString(String message) {
        if (TextUtils.isEmpty(message)) {
            return false;
        }
        if (message.contains("Canceled")) {
            //取消请求
            return true;
        } else if (message.contains("closed")) {
            //断网 取消请求
            return true;
        } else {
            return false;
        }
    }

    /**
     * Both the page part and the address part must be present, otherwise the call is not tracked.
     * Adding the same tag twice stores two separate entries.
     */
    public void addHttpCalls(String headerActNameWithAddress, Call call) {
        if(TextUtils.isEmpty(headerActNameWithAddress)){
            return;
        }
        if (headerActNameMap == null) {
            headerActNameMap = new HashMap<>();
        }
        String actName = getHeaderActName(headerActNameWithAddress);
        String address = getHeaderAddress(headerActNameWithAddress);
        if (TextUtils.isEmpty(actName)) {
            return;
        }
        if(TextUtils.isEmpty(address)){
            return;
        }
        // The existing list is changed in place; the put stores the same list again.
        if (headerActNameMap.containsKey(actName)) {
            CopyOnWriteArrayList<HttpCall> calls = headerActNameMap.get(actName);
            calls.add(newHttpCall(headerActNameWithAddress, call,address));
            headerActNameMap.put(actName, calls);
        } else {
            CopyOnWriteArrayList<HttpCall> calls = new CopyOnWriteArrayList<>();
            calls.add(newHttpCall(headerActNameWithAddress, call,address));
            headerActNameMap.put(actName, calls);
        }
        headerActNameMap.size();
    }

    public void removeHttpCalls(Call call) {
        if (headerActNameMap == null) {
            return;
        }
        if (headerActNameMap.size() == 0) {
            return;
        }
        if(call == null || call.request() == null || call.request().headers() == null){
            return;
        }
        // Calls sent without the act_name header yield no tag and are ignored by the overload.
        String headerActNameWithAddress = call.request().headers().get(HEADER_ACT_NAME);
        removeHttpCalls(headerActNameWithAddress);
    }

    public void removeHttpCalls(String headerActNameWithAddress) {
        if (headerActNameMap == null) {
            return;
        }
        if (headerActNameMap.size() == 0) {
            return;
        }
        if(TextUtils.isEmpty(headerActNameWithAddress)){
            return;
        }
        String actName = getHeaderActName(headerActNameWithAddress);
        if(TextUtils.isEmpty(actName)){
            return;
        }
        // Matching is on the exact full tag and stops at the first hit, so when two calls share a
        // tag each removal takes out one of them. The page key stays even when its list becomes
        // empty.
        if (headerActNameMap.containsKey(actName)) {
            CopyOnWriteArrayList<HttpCall> calls = headerActNameMap.get(actName);
            HttpCall temp = null;
            for (HttpCall httpCall : calls) {
                if (httpCall.getHeaderActName().equals(headerActNameWithAddress)) {
                    temp = httpCall;
                    break;
                }
            }
            if (temp != null) {
                ItalkLog.sysOut("HttpCallCancelHelper: 请求结束，移除, actName: " + headerActNameWithAddress);
                calls.remove(temp);
                headerActNameMap.put(actName, calls);
            }
        }
    }

    /**
     * Address matching is a substring test: "/up" matches "/upload/1". Calls lacking a request or
     * headers are skipped and stay tracked.
     */
    public void callCancelByUpload(String actName, String address) {
        if (TextUtils.isEmpty(actName)) {
            return;
        }
        if(TextUtils.isEmpty(address)){
            return;
        }
        if (headerActNameMap == null) {
            return;
        }
        if (headerActNameMap.size() == 0) {
            return;
        }
        if (headerActNameMap.containsKey(actName)) {
            List<HttpCall> calls = headerActNameMap.get(actName);
            if(calls != null && calls.size() > 0){
                for(HttpCall httpCall : calls){
                    if(httpCall.getCall() == null || httpCall.getCall().request() == null || httpCall.getCall().request().headers() == null){
                        continue;
                    }
                    if(!httpCall.getAddress().contains(address)){
                        continue;
                    }
                    ItalkLog.sysOut("HttpCallCancelHelper:文件上传主动取消, actName: " + httpCall.getCall().request().headers().get(HEADER_ACT_NAME));
                    httpCall.getCall().cancel();
                    // Removing inside the for-each is allowed here because the loop walks the
                    // list's snapshot.
                    calls.remove(httpCall);
                }
            }
            // Only the cancelled calls are dropped. The page entry is removed once no calls are
            // left in it.
            if(calls == null || calls.isEmpty()){
                headerActNameMap.remove(actName);
            }
        }
    }

    /**
     * After cancelling the matches, the whole page key is removed, including calls that did not
     * match and were not cancelled. A tag whose address part is empty matches every call, since
     * contains("") is always true.
     */
    public void callCancelByUpload(String headerActNameWithAddress) {
        if(TextUtils.isEmpty(headerActNameWithAddress)){
            return;
        }
        if (headerActNameMap == null) {
            return;
        }
        if (headerActNameMap.size() == 0) {
            return;
        }
        String actName = getHeaderActName(headerActNameWithAddress);
        String address = getHeaderAddress(headerActNameWithAddress);
        if (headerActNameMap.containsKey(actName)) {
            List<HttpCall> calls = headerActNameMap.get(actName);
            if(calls != null && calls.size() > 0){
                for(HttpCall httpCall : calls){
                    if(httpCall.getCall() == null || httpCall.getCall().request() == null || httpCall.getCall().request().headers() == null){
                        continue;
                    }
                    if(!httpCall.getAddress().contains(address)){
                        continue;
                    }
                    ItalkLog.sysOut("HttpCallCancelHelper:文件上传主动取消, actName: " + httpCall.getCall().request().headers().get(HEADER_ACT_NAME));
                    httpCall.getCall().cancel();
                }
            }
            headerActNameMap.remove(actName);
        }
    }

    //文件消息被删除时取消下载
    public void callCancelByDelMsg(String headerActNameWithAddress) {
        if(TextUtils.isEmpty(headerActNameWithAddress)){
            return;
        }
        if (headerActNameMap == null) {
            return;
        }
        if (headerActNameMap.size() == 0) {
            return;
        }
        String actName = getHeaderActName(headerActNameWithAddress);
        String address = getHeaderAddress(headerActNameWithAddress);
        // Same matching as callCancelByUpload(String): matching calls are cancelled, then the page
        // key is removed together with all its calls.
        if (headerActNameMap.containsKey(actName)) {
            List<HttpCall> calls = headerActNameMap.get(actName);
            if(calls != null && calls.size() > 0){
                for(HttpCall httpCall : calls){
                    if(httpCall.getCall() == null || httpCall.getCall().request() == null || httpCall.getCall().request().headers() == null){
                        continue;
                    }
                    if(!httpCall.getAddress().contains(address)){
                        continue;
                    }
                    ItalkLog.sysOut("HttpCallCancelHelper:文件消息被删除 取消下载, actName: " + httpCall.getCall().request().headers().get(HEADER_ACT_NAME));
                    httpCall.getCall().cancel();
                }
            }
            headerActNameMap.remove(actName);
        }
    }

    //断网 取消拉取消息的请求
    public void callCancelByGetList(String actName, String address) {
        if (TextUtils.isEmpty(actName)) {
            return;
        }
        if (TextUtils.isEmpty(address)) {
            return;
        }
        if (headerActNameMap == null) {
            return;
        }
        if (headerActNameMap.size() == 0) {
            return;
        }
        if (headerActNameMap.containsKey(actName)) {
            List<HttpCall> calls = headerActNameMap.get(actName);
            if(calls != null && calls.size() > 0){
                for(HttpCall httpCall : calls){
                    if(httpCall.getCall() == null || httpCall.getCall().request() == null || httpCall.getCall().request().headers() == null){
                        continue;
                    }
                    if(!httpCall.getAddress().contains(address)){
                        continue;
                    }
                    ItalkLog.sysOut("HttpCallCancelHelper:断网 取消消息拉取, actName: " + httpCall.getCall().request().headers().get(HEADER_ACT_NAME));
                    httpCall.getCall().cancel();
                    // Runs once per cancelled call, so two matching calls clear it twice.
                    RecMsgManager.getInstance().clearDate();
                }
            }
            // The whole page key is dropped, including calls that did not match.
            headerActNameMap.remove(actName);
        }
    }

    public void clear() {
        // Delegates to FileTransferManager and leaves headerActNameMap untouched.
        FileTransferManager.clear();
    }

    /**
     * Despite the parameter name, the value is used directly as the map key, so it must be the
     * bare page name that markPageDestroy and cancelAllCallByActName pass, not a full tag.
     */
    public void callCancelByActName(String headerActNameWithAddress) {
        if (TextUtils.isEmpty(headerActNameWithAddress)) {
            return;
        }
        if (headerActNameMap == null) {
            return;
        }
        if (headerActNameMap.size() == 0) {
            return;
        }
        if (headerActNameMap.containsKey(headerActNameWithAddress)) {
            List<HttpCall> calls = headerActNameMap.get(headerActNameWithAddress);
            if (calls != null && calls.size() > 0) {
                for (HttpCall httpCall : calls) {
                    if (httpCall.getCall() == null || httpCall.getCall().request() == null || httpCall.getCall().request().headers() == null) {
                        continue;
                    }
                    String address = httpCall.getAddress();
                    // A call with no recorded address is always cancelled.
                    if (TextUtils.isEmpty(address)) {
                        ItalkLog.sysOut("HttpCallCancelHelper:界面销毁 取消请求, actName: " + httpCall.getCall().request().headers().get(HEADER_ACT_NAME));
                        httpCall.getCall().cancel();
                        continue;
                    }
                    if (address.contains("/chitchat/file/")) {
                        // This file call is skipped and keeps running. The rest of the list is
                        // still handled.
                        if(headerActNameWithAddress.contains("ImageVideoBrowserActivity") || headerActNameWithAddress.contains("ChatActivity")){
                            //查看图片时，可以下载暂停图片，当离开此界面时也只有下载暂停响应。
                            continue;
                        }
                        ItalkLog.sysOut("HttpCallCancelHelper:界面销毁 取消请求, actName: " + httpCall.getCall().request().headers().get(HEADER_ACT_NAME));
                        httpCall.getCall().cancel();
                        //如果正在下载并且已经加入下载任务便下载状态改为暂停
                        if(IMDownloadManager.downFileTasks.containsKey(address)){
                            FlyDownLoadCallback downLoadCallback = IMDownloadManager.downFileTasks.get(address);
                            if(downLoadCallback != null){
                                FlyDownMediaMsgModel downMediaMsgModel = downLoadCallback.getFlyDownMediaMsgModel();
                                if(downMediaMsgModel != null){
                                    downMediaMsgModel.setDownloadStatus("pause");
                                }
                                ThreadManager.getSinglePool(address).stop();
                            }
                        }
                    } else if (address.contains("chitchat/uploadFile")) {
                        //上传网络请求
                        if (address.contains("chitchat/uploadFile/share")) {
                            ItalkLog.sysOut("HttpCallCancelHelper:界面销毁 取消请求, actName: " + httpCall.getCall().request().headers().get(HEADER_ACT_NAME));
                            httpCall.getCall().cancel();
                        }
                    } else if (headerActNameWithAddress.contains("ChatActivity") && address.contains("chitchat/getBreakPoint")) {
                        continue;
                    } else if((headerActNameWithAddress.contains("ChatActivity") || headerActNameWithAddress.contains("ImageVideoBrowserActivity")) && address.contains("message/delOtherUserMsg")){
                        //删除消息的请求在chatactivity被销毁的时候无需结束
                        // The browser closes once its last item is deleted, so its delete goes on too.
                        continue;
                    } else {
                        ItalkLog.sysOut("HttpCallCancelHelper:界面销毁 取消请求, actName: " + httpCall.getCall().request().headers().get(HEADER_ACT_NAME));
                        httpCall.getCall().cancel();
                    }
                }
            }
            // Only the cancelled calls are dropped; calls kept running (file downloads and the
            // other skipped ones) stay tracked. The page entry is removed once no calls are left.
            if (calls != null) {
                // A call counts as finished here when it is null or reports isCanceled. Calls
                // skipped above for missing request or headers stay listed.
                for (HttpCall httpCall : calls) {
                    if (httpCall.getCall() == null || httpCall.getCall().isCanceled()) {
                        calls.remove(httpCall);
                    }
                }
            }
            if (calls == null || calls.isEmpty()) {
                headerActNameMap.remove(headerActNameWithAddress);
            }
        }
    }

    public void cancelAllCallByActName(String headerActName){
        //只比较 actName
        if(TextUtils.isEmpty(headerActName)){
            return;
        }
        if(headerActNameMap == null){
            return;
        }
        if(headerActNameMap.size() == 0){
            return;
        }
        // Keys are gathered first because callCancelByActName may remove keys, and removing them
        // from the HashMap while iterating keySet would fail. Matching is a substring test, so
        // "Chat" hits both "ChatActivity" and "GroupChatActivity".
        List<String> actNames = new ArrayList<>();
        for(String key : headerActNameMap.keySet()){
            if(key.contains(headerActName)){
                actNames.add(key);
            }
        }
        if(actNames.size() > 0){
            for(String actName : actNames){
                callCancelByActName(actName);
            }
        }
    }

    public void cancelCallByActNameAndPath(String headerActName,String path){
        if(TextUtils.isEmpty(headerActName)){
            return;
        }
        if(headerActNameMap == null){
            return;
        }
        if(headerActNameMap.size() == 0){
            return;
        }
        // The page key must match exactly. Only the first call whose tag contains path is
        // cancelled and removed.
        if(headerActNameMap.containsKey(headerActName)){
            CopyOnWriteArrayList<HttpCall> httpCalls = headerActNameMap.get(headerActName);
            if(httpCalls != null && httpCalls.size() > 0){
                HttpCall temp = null;
                for(HttpCall httpCall : httpCalls){
                    if(httpCall.getHeaderActName().contains(path)){
                        httpCall.getCall().cancel();
                        temp = httpCall;
                        break;
                    }
                }
                if(temp != null){
                    httpCalls.remove(temp);
                }
                headerActNameMap.put(headerActName,httpCalls);
            }
        }
    }

    /**
     * Cancels every tracked call of every page and empties the map; the alive flags in actLiveMap
     * keep their values.
     */
    public void cancelAllCall() {
        if (headerActNameMap == null) {
            return;
        }
        if (headerActNameMap.size() == 0) {
            return;
        }
        for (CopyOnWriteArrayList<HttpCall> calls : headerActNameMap.values()) {
            for (HttpCall call : calls) {
                ItalkLog.sysOut("HttpCallCancelHelper: 取消所有请求 ");
                call.getCall().cancel();
            }
        }
        headerActNameMap.clear();
    }

    /**
     * Leaves the address unset; addHttpCalls uses the three-argument form, whose address the
     * cancel methods match against.
     */
    public HttpCall newHttpCall(String headerActNameWithAddress, Call call) {
        HttpCall httpCall = new HttpCall();
        httpCall.setHeaderActName(headerActNameWithAddress);
        httpCall.setCall(call);
        return httpCall;
    }

    public HttpCall newHttpCall(String headerActNameWithAddress, Call call,String address) {
        HttpCall httpCall = new HttpCall();
        httpCall.setHeaderActName(headerActNameWithAddress);
        httpCall.setCall(call);
        httpCall.setAddress(address);
        return httpCall;
    }


}
