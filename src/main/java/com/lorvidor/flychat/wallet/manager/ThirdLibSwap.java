/*
 * Builds Retrofit HTTP clients for third-party swap and coin-price endpoints, and wraps three of
 * their calls with callbacks that filter out cancellations. Every request first passes
 * CommonInterceptor, which checks and registers the call with HttpCallCancelHelper under its
 * act_name header, strips that header and adds fixed headers. The network interceptor then buffers
 * the response body, logs the request and response, and rebuilds the body so Retrofit can still
 * decode it. For responses whose original act_name contains the detail chart path, it parses the
 * chart points and reports the first and last values through the CryptocurrencyDetailCallBack held
 * in callBack. The token types and the callback are fixed when the client is built, so one client
 * reports results for one token pair only.
 */
package com.lorvidor.flychat.wallet.manager;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.lorvidor.flychat.https.http.HttpService;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.utils.CommonUtils;
import com.lorvidor.flychat.utils.ItalkLog;

import com.lorvidor.flychat.wallet.model.Cryptocurrency_Detail;
import com.lorvidor.flychat.wallet.model.Cryptocurrency_Detail_Points_V_C;
import com.lorvidor.flychat.wallet.model.WalletSwapPools;
import com.lorvidor.flychat.wallet.model.WalletSwapThorchainQuote;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ThirdLibSwap {

    private static final String TAG = "ThirdLibSwap";

    /**
     * Base URLs for getInstanceSwap; the relative endpoint paths below are resolved against
     * whichever base the client was built with.
     */
    public static String DOMAIN_DOMAIN_COINMARKETCAP = "https://api.coinmarketcap.com";
    public static String DOMAIN_DOMAIN_THORNODE_NINEREALMS = "https://thornode.ninerealms.com";

    public static String THORCHAIN_POOLS = "thorchain/pools";
    public static String THORCHAIN_QUOTE_SWAP = "thorchain/quote/swap";

    /**
     * Besides being an endpoint path, this string is what the network interceptor searches for in
     * the act_name header to decide whether to parse chart points.
     */
    public static String CRYPTOCURRENCY_DETAIL = "data-api/v3/cryptocurrency/detail/chart";

    /**
     * Both getInstanceSwap overloads check this before building a client.
     */
    private static ThirdLibSwap sInstance;
    private HttpService mHttpService;
    private Gson mGson;
    private OkHttpClient client;
    /**
     * In seconds; every constructor applies it alike to the connect, read and write timeouts.
     */
    private static final long MAX_CONNECT_TIME = 30;


    /**
     * Builds a client whose network interceptor carries empty token types and whose callBack stays
     * null, so chart responses are parsed and logged but never reported.
     */
    private ThirdLibSwap(String baseUrl){
        mGson = new Gson();
        Interceptor interceptor = new CommonInterceptor();
        String mTokenType = "";
        String mLastTokenType = "";
        // CommonInterceptor is an application interceptor and runs once per call before redirects
        // and retries; the network interceptor runs on each network exchange and sees the request
        // that CommonInterceptor rebuilt.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .connectTimeout(MAX_CONNECT_TIME, TimeUnit.SECONDS)
                .addNetworkInterceptor(getNetWorkInterceptor(mTokenType,mLastTokenType))
                .readTimeout(MAX_CONNECT_TIME, TimeUnit.SECONDS)
                .writeTimeout(MAX_CONNECT_TIME, TimeUnit.SECONDS);

        client = builder.build();

        // The Gson converter decodes typed bodies for HttpService, and the RxJava2 adapter lets
        // HttpService methods return RxJava types as well as Call.
        Retrofit mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        mHttpService = mRetrofit.create(HttpService.class);
    }

    /**
     * The only constructor that sets callBack; the network interceptor captures mTokenType and
     * mLastTokenType and passes them back unchanged in every report, so the receiver gets back the
     * pair this client was built for.
     */
    private ThirdLibSwap(String baseUrl,String mTokenType, String mLastTokenType, CryptocurrencyDetailCallBack callBack){
        this.callBack = callBack;
        mGson = new Gson();
        Interceptor interceptor = new CommonInterceptor();
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .connectTimeout(MAX_CONNECT_TIME, TimeUnit.SECONDS)
                .addNetworkInterceptor(getNetWorkInterceptor(mTokenType,mLastTokenType))
                .readTimeout(MAX_CONNECT_TIME, TimeUnit.SECONDS)
                .writeTimeout(MAX_CONNECT_TIME, TimeUnit.SECONDS);

        client = builder.build();

        Retrofit mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        mHttpService = mRetrofit.create(HttpService.class);
    }

    // 第二个参数未使用，拦截器使用空的币种类型
    private ThirdLibSwap(String baseUrl, String extra){
        mGson = new Gson();
        Interceptor interceptor = new CommonInterceptor();
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .connectTimeout(MAX_CONNECT_TIME, TimeUnit.SECONDS)
                .addNetworkInterceptor(getNetWorkInterceptor("",""))
                .readTimeout(MAX_CONNECT_TIME, TimeUnit.SECONDS)
                .writeTimeout(MAX_CONNECT_TIME, TimeUnit.SECONDS);

        client = builder.build();

        Retrofit mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        mHttpService = mRetrofit.create(HttpService.class);
    }



    /**
     * Ties each call to its act_name tag in HttpCallCancelHelper and normalises headers before the
     * request reaches the network layer.
     */
    private static final class CommonInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String act_name = request.header("act_name");
            // A call whose non-empty tag HttpCallCancelHelper already marks as cancelled is
            // cancelled here, before it proceeds.
            if(!TextUtils.isEmpty(act_name) && HttpCallCancelHelper.getInstance().isCallCancel(act_name)){
                chain.call().cancel();
            }

            // 请求添加默认header
            Request.Builder reqBuilder = request.newBuilder();
            // 移除act_name
            reqBuilder.removeHeader("act_name");
            // Registering the call under its tag lets HttpCallCancelHelper cancel it later; the
            // network interceptor unregisters it once the response has been handled.
            HttpCallCancelHelper.getInstance().addHttpCalls(act_name,chain.call());
            reqBuilder.addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");

            reqBuilder.addHeader("uniqueId", CommonUtils.getInstallIMEI());

            // Asking for identity encoding keeps the body uncompressed; otherwise OkHttp's
            // transparent gzip would leave compressed bytes for the network interceptor, which
            // reads the body as text.
            reqBuilder.addHeader("Accept-Encoding", "identity");

            return chain.proceed(reqBuilder.build());
        }

    }


    /**
     * Receives the act_name tag, the token pair the client was built with, and the first and last
     * chart values, with -1 standing for a value that could not be read.
     */
    public interface CryptocurrencyDetailCallBack {
        void callBack(String act_name,String mTokenType, String mLastTokenType, double firstD, double lastD);
    }

    /**
     * Read by the network interceptor on every response; while it is null, results are parsed and
     * logged but not reported.
     */
    public CryptocurrencyDetailCallBack callBack;

    /**
     * Returns a network interceptor that closes over the two token types, so they are fixed for
     * the client's lifetime.
     */
    private Interceptor getNetWorkInterceptor(String mTokenType, String mLastTokenType){
        Interceptor mTokenTypeInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // ---------------------------start------------------------------------------------------------------
                long t1 = System.currentTimeMillis();
                // The request here is the one CommonInterceptor rebuilt, so it no longer carries
                // act_name.
                Response response = chain.proceed(chain.request());
                long t2 = System.currentTimeMillis() - t1;
                MediaType mediaType = response.body().contentType();
                // string() consumes the body, which can be read only once; the response is rebuilt
                // from content at the end, otherwise Retrofit would receive a body that is already
                // consumed.
                String content = response.body().string();

                ///////////////////////////////////
                String act_name = "";
                boolean hasCallBack = false;
                Call call = chain.call();
                if(call != null && call.request() != null
                        && call.request().headers() != null){
                    String mTokenType1 = mTokenType;
                    String mLastTokenType1 = mLastTokenType;
                    // The tag is read from call.request(), the original request, because
                    // CommonInterceptor removed act_name only from the request that reaches this
                    // interceptor.
                    String headerActName = chain.call().request().headers().get("act_name");
                    // Only responses tagged with the detail chart path are parsed; for any other
                    // response act_name stays empty, so neither the report nor the fallback below
                    // fires.
                    if(!TextUtils.isEmpty(headerActName) && headerActName.contains(CRYPTOCURRENCY_DETAIL)){
                        act_name = HttpCallCancelHelper.getInstance().getHeaderActName(headerActName);
                        try {
                            JSONObject mJSONArrayDataJSONObject = null;
                            JSONObject pointsJSONObject = null;
                            JSONObject mJsonObject = new JSONObject(content);
                            if(!mJsonObject.isNull("data")){
                                mJSONArrayDataJSONObject = mJsonObject.getJSONObject("data");
                                if(mJSONArrayDataJSONObject != null && !mJSONArrayDataJSONObject.isNull("points")){
                                    pointsJSONObject = mJSONArrayDataJSONObject.getJSONObject("points");
                                    if(pointsJSONObject != null){
                                        Iterator<String> pointsIterator = pointsJSONObject.keys();
                                        //key值是动态的，用一个集合来装
                                        List<String> pointsJSONArray = new ArrayList<>();
                                        Gson gson = new Gson();
                                        String key = null;
                                        //需要先将JSONObject对象中的数据添加都一个集合容器中，通过key获取对应的value值
                                        while (pointsIterator.hasNext()) {
                                            key = pointsIterator.next();
                                            JSONObject mJSONObject = pointsJSONObject.getJSONObject(key);
                                            pointsJSONArray.add(mJSONObject.toString());
                                        }

                                        // Takes the first and last entries in the order keys()
                                        // yields them. For example, points
                                        // {"a":{"v":[1.2,5]},"b":{"v":[1.5,7]}} gives firstD 1.2
                                        // and lastD 1.5, and a single entry gives both values from
                                        // the same point.
                                        if(pointsJSONArray != null && pointsJSONArray.size() > 0){
                                            String point1 = pointsJSONArray.get(0);
                                            String point0 = pointsJSONArray.get(pointsJSONArray.size() - 1);

                                            Cryptocurrency_Detail_Points_V_C mCryptocurrency_Detail_Points_V_C1
                                                    = gson.fromJson(point1,Cryptocurrency_Detail_Points_V_C.class);
                                            Cryptocurrency_Detail_Points_V_C mCryptocurrency_Detail_Points_V_C0 = gson.fromJson(point0,Cryptocurrency_Detail_Points_V_C.class);
                                            // Each value stays -1 when its point decodes to null
                                            // or has no v list or an empty one.
                                            double firstD = -1;
                                            double lastD = -1;
                                            if(mCryptocurrency_Detail_Points_V_C1 != null
                                                    && mCryptocurrency_Detail_Points_V_C1.getV() != null
                                                    && mCryptocurrency_Detail_Points_V_C1.getV().size() > 0){
                                                firstD = mCryptocurrency_Detail_Points_V_C1.getV().get(0);
                                            }

                                            if(mCryptocurrency_Detail_Points_V_C0 != null
                                                    && mCryptocurrency_Detail_Points_V_C0.getV() != null
                                                    && mCryptocurrency_Detail_Points_V_C0.getV().size() > 0){
                                                lastD = mCryptocurrency_Detail_Points_V_C0.getV().get(0);
                                            }
                                            // hasCallBack records that this tag was reported, so
                                            // the fallback below does not report it a second time.
                                            if(callBack != null){
                                                hasCallBack = true;
                                                ItalkLog.sysOut("WalletHelper：开启单价轮询 mTokenType："+ mTokenType1
                                                        +" firstD:"+firstD+" lastD:"+lastD);
                                                callBack.callBack(act_name,mTokenType1,mLastTokenType1,firstD,lastD);
                                            }

                                        }

                                    }


                                }
                            }
                        }catch (JSONException e) {
                            // 转为运行时异常抛出
                            throw new RuntimeException(e);
                        }
                    }
                }
                // Fallback for a tagged detail response that produced no report, for example when
                // data or points is null or points is empty. It reports -1 for both values so the
                // receiver still hears back for this act_name.
                if(!hasCallBack && callBack != null && !TextUtils.isEmpty(act_name)){
                    callBack.callBack(act_name,mTokenType,mLastTokenType,-1,-1);
                }
                // Unregisters the call that CommonInterceptor registered; an exception thrown
                // earlier in this method skips this step.
                HttpCallCancelHelper.getInstance().removeHttpCalls(call);
                ///////////////////////////////////

                ItalkLog.d(TAG, "\n");
                ItalkLog.d(TAG, "-------------------------------Start-------------------------------------");
                ItalkLog.d(TAG, "| " + request.toString());
                String method = request.method();
                ItalkLog.d(TAG, method);
                // Only form-encoded POST bodies are logged as parameters. For example, fields a=1
                // and b=x y are joined as encoded pairs, the trailing comma is dropped, and
                // URL-decoding logs {a=1,b=x y}.
                if ("POST".equals(method)) {
                    StringBuilder sb = new StringBuilder();
                    if (request.body() instanceof FormBody) {
                        FormBody body = (FormBody) request.body();
                        for (int i = 0; i < body.size(); i++) {
                            sb.append(body.encodedName(i) + "=" + body.encodedValue(i) + ",");
                        }
                        if (sb.length() > 0) {
                            sb.delete(sb.length() - 1, sb.length());
                        }
                        ItalkLog.d(TAG, "| RequestParams:{" + URLDecoder.decode(sb.toString(), "utf-8") + "}");
                    }
                }
                ItalkLog.d(TAG, "| Response:" + content);
                ItalkLog.d(TAG, "------------------------End:" + t2 + "毫秒--------------------------------------");
                // The new body is built from the buffered content with the original media type, so
                // downstream decoding sees the same text and content type.
                return response.newBuilder()
                        .body(ResponseBody.create(mediaType,content))
                        .build();
            }
        };
        return mTokenTypeInterceptor;
    }


    /**
     * When sInstance is null, builds the client through the two-argument constructor, so it has
     * empty token types and no callBack.
     */
    public static ThirdLibSwap getInstanceSwap(String baseUrl) {
        if (sInstance == null) {
            synchronized (ThirdLibSwap.class) {
                if (sInstance == null)
                    return new ThirdLibSwap(baseUrl,"");
            }
        }
        return sInstance;
    }

    /**
     * When sInstance is null, builds the client through the four-argument constructor, so detail
     * chart responses are reported to mCallBack together with mTokenType and mLastTokenType.
     */
    public static ThirdLibSwap getInstanceSwap(String baseUrl,String mTokenType,String mLastTokenType,CryptocurrencyDetailCallBack mCallBack) {
        if (sInstance == null) {
            synchronized (ThirdLibSwap.class) {
                if (sInstance == null)
                    return new ThirdLibSwap(baseUrl,mTokenType,mLastTokenType,mCallBack);
            }
        }
        return sInstance;
    }

    public Gson getGson(){
        return mGson;
    }

    /**
     * Calls made directly through this service still pass both interceptors, including tag
     * registration and chart parsing.
     */
    public HttpService getHttpService() {
        return mHttpService;
    }


    // 报价获取
    public void getWalletSwapThorchainQuote(Context mContext, final String act_name, String swapStr, final Callback<WalletSwapThorchainQuote> callback) {
        // swapStr is sent as the request argument and is also passed, with act_name, to
        // getHeaderActName, whose result goes out as the act_name header that CommonInterceptor
        // registers and then strips.
        mHttpService.getWalletSwapThorchainQuote(swapStr,HttpCallCancelHelper.getInstance().getHeaderActName(act_name,swapStr))
                .enqueue(new retrofit2.Callback<WalletSwapThorchainQuote>() {
                    @Override
                    public void onResponse(retrofit2.Call<WalletSwapThorchainQuote> call, retrofit2.Response<WalletSwapThorchainQuote> response) {
                        callback.onResponse(call, response);
                    }

                    @Override
                    public void onFailure(retrofit2.Call<WalletSwapThorchainQuote> call, Throwable t) {
                        // Failures whose message HttpCallCancelHelper recognises as a cancellation
                        // are dropped, so the caller's callback is not called for them; other
                        // failures, including a null throwable, are forwarded.
                        if (t != null && HttpCallCancelHelper.getInstance().callCancelString(t.getMessage()))
                            return;
                        callback.onFailure(call, t);
                    }
                });
    }

    // 池子获取
    public void getSwapThorchainPools(Context mContext, final String act_name, String swapStr, final Callback<List<WalletSwapPools>> callback) {
        // Tagged and filtered the same way as the quote request; the body is decoded as a list of
        // pools.
        mHttpService.getSwapThorchainPools(swapStr,HttpCallCancelHelper.getInstance().getHeaderActName(act_name,swapStr))
                .enqueue(new retrofit2.Callback<List<WalletSwapPools>>() {
                    @Override
                    public void onResponse(retrofit2.Call<List<WalletSwapPools>> call, retrofit2.Response<List<WalletSwapPools>> response) {
                        callback.onResponse(call, response);
                    }

                    @Override
                    public void onFailure(retrofit2.Call<List<WalletSwapPools>> call, Throwable t) {
                        if (t != null && HttpCallCancelHelper.getInstance().callCancelString(t.getMessage()))
                            return;
                        callback.onFailure(call, t);
                    }
                });
    }

    // 币详情获取
    public void getCionCryptocurrencyDetail(Context mContext, final String act_name, String swapStr, final Callback<Cryptocurrency_Detail> callback) {
        // If the tag that getHeaderActName produces contains CRYPTOCURRENCY_DETAIL, the network
        // interceptor reports the first and last chart values through callBack before this
        // callback receives the response.
        mHttpService.getCionCryptocurrencyDetail(swapStr,HttpCallCancelHelper.getInstance().getHeaderActName(act_name,swapStr))
                .enqueue(new retrofit2.Callback<Cryptocurrency_Detail>() {
                    @Override
                    public void onResponse(retrofit2.Call<Cryptocurrency_Detail> call, retrofit2.Response<Cryptocurrency_Detail> response) {
                        callback.onResponse(call, response);
                    }

                    @Override
                    public void onFailure(retrofit2.Call<Cryptocurrency_Detail> call, Throwable t) {
                        if (t != null && HttpCallCancelHelper.getInstance().callCancelString(t.getMessage()))
                            return;
                        callback.onFailure(call, t);
                    }
                });
    }

}
