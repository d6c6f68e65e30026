/*
 * Joins a list of client message ids into one comma-separated string and URL-encodes the current
 * token id from UCManager. It passes both as query parameters for the "message/fetchMsgIds" path,
 * along with lineid, to a GET request made through ThirdLibs. The Retrofit callback reads the
 * response data only when both the body and its data are non-null.
 */
package com.lorvidor.flychat.utils;

import android.app.Activity;

import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.ThirdLibs;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.FetchMsgids;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FetchMsgidsUtls {
    public static void getmesgid(Activity activity,final String lineid, List<String> mlist) {
        String id = "";
        // ordinal is the element's 1-based position, so only the last one gets no comma: ["a","b","c"]
        // gives "a,b,c". An empty list leaves id empty.
        int ordinal=1;
        // 拼接为逗号分隔的字符串
        for (String key : mlist) {
            if (ordinal == mlist.size()) {
                id += key;
            } else {
                id += key + ",";
            }
            ordinal++;
        }

        // tokenid stays empty if encoding throws. The Java platform requires UTF-8 support, so the
        // catch does not run in practice.
        String tokenid="";
        try {
            // The token is percent-encoded because it ends up in the request URL's query string.
            tokenid = URLEncoder.encode(UCManager.getInstance().getTokenId(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Map<String, String> params = new HashMap<>();
        params.put("tokenId", tokenid);
        params.put("clientMsgIds", id);
        // The params map and the relative path go to HttpUtils.getUrlByParams, which returns the
        // url used for the request.
        String url = HttpUtils.getUrlByParams(params, "message/fetchMsgIds");
        // The request runs asynchronously, so getmesgid returns before any response arrives and
        // gives nothing back to its caller.
        ThirdLibs.getInstanceGet().getMsgidbyClietmsgid(lineid,url, new Callback<BaseResponse<FetchMsgids>>() {
            @Override
            public void onResponse(Call<BaseResponse<FetchMsgids>> call, Response<BaseResponse<FetchMsgids>> response) {
                // Retrofit's body() is null for non-2xx responses, which the null check covers
                // along with a missing data field.
                BaseResponse<FetchMsgids> baseResponse = response.body();
                if (baseResponse != null&&baseResponse.getData()!=null) {
                    FetchMsgids fetchMsgids = baseResponse.getData();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<FetchMsgids>> call, Throwable t) {
            }
        });

    }
}
