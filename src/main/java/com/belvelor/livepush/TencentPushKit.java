/*
 * Implements PushStrategy on top of the V2TXLivePusher SDK for RTMP pushing. The constructor does
 * all setup: it builds the pusher, forwards SDK errors, warnings and push-status changes to the
 * PushEngine.PushEvent, attaches a TXCloudVideoView to the given holder, starts camera and
 * microphone for preview, and then checks the licence. startLive only begins sending to the ingest
 * endpoint. The other methods toggle or swap devices, move the preview, and pause or resume with a
 * placeholder image. The frontCamera and mIsResume fields hold state that is never read back from
 * the SDK, so every switch or pause must go through these methods to stay in sync.
 */
package com.belvelor.livepush;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belvelor.livepush.exception.LivePushException;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.live2.V2TXLivePusherObserver;
import com.tencent.live2.impl.V2TXLivePusherImpl;
import com.tencent.rtmp.TXLiveBase;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TencentPushKit implements PushStrategy {
    private static final String TAG = "TencentPushKit";

    private final PushEngine.PushEvent event;
    private LinearLayout previewHolder;
    private final Context context;
    private TXCloudVideoView videoView;
    /**
     * Direction last passed to the SDK. It starts true, so the preview opens on the front camera,
     * and switchCamera flips it before each switch.
     */
    private boolean frontCamera = true;
    /**
     * Whether the live feed is shown instead of the placeholder. It starts false, so the first
     * resume call does run, and pause resets it.
     */
    private boolean mIsResume = false;
    private V2TXLivePusher pusher;

    //应用包名错误
    private static final int PACKAGENAME_ERROR = 100;
    //license超过有效期
    private static final int LICENSE_EXPIRE = 200;


    public TencentPushKit(PushEngine.PushEvent event, LinearLayout previewHolder, Context context) {
        this.event = event;
        this.previewHolder = previewHolder;
        this.context = context;
        // createPusher runs last because the observer and the licence check read event and
        // context, which must already be assigned.
        createPusher(context, V2TXLiveDef.V2TXLiveMode.TXLiveMode_RTMP,
                previewHolder);
    }

    private void createPusher(Context context, V2TXLiveDef.V2TXLiveMode mode,
                              LinearLayout previewHolder) {

        // The mode is fixed at RTMP by the constructor, so the ingest endpoint later given to
        // startLive is pushed over RTMP.
        pusher = new V2TXLivePusherImpl(context, mode);

        pusher.setObserver(new V2TXLivePusherObserver() {
            @Override
            public void onError(int code, String msg, Bundle extraInfo) {
                super.onError(code, msg, extraInfo);
                // SDK errors reach the caller as a LivePushException that carries the SDK's code
                // and message unchanged.
                event.livePushError(new LivePushException(code, msg));
                Log.e(TAG, "onError:code:" + code + " msg:" + msg + " info-" + extraInfo);
            }
            @Override
            public void onWarning(int code, String msg, Bundle extraInfo) {
                super.onWarning(code, msg, extraInfo);
                Log.e(TAG, "onWarning:code:" + code + " msg:" + msg + " info-" + extraInfo);
                event.livePushWarning(new LivePushException(code, msg));
            }

            @Override
            public void onCaptureFirstAudioFrame() {
                super.onCaptureFirstAudioFrame();
            }

            @Override
            public void onCaptureFirstVideoFrame() {
                super.onCaptureFirstVideoFrame();
            }

            @Override
            public void onMicrophoneVolumeUpdate(int volume) {
                super.onMicrophoneVolumeUpdate(volume);
            }

            @Override
            public void onPushStatusUpdate(V2TXLiveDef.V2TXLivePushStatus status, String msg,
                                           Bundle extraInfo) {
                super.onPushStatusUpdate(status, msg, extraInfo);
                Log.e(TAG, "V2TXLivePushStatus:" + status + " msg:" + msg + " info-" + extraInfo);
                // Maps the four SDK connection statuses onto LiveState; any other status is only
                // logged.
                if (status == V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusDisconnected) {
                    event.liveStateChange(LiveState.DISCONNECTED);
                } else if (status == V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusConnecting) {
                    event.liveStateChange(LiveState.CONNECTING);
                } else if (status == V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusConnectSuccess) {
                    event.liveStateChange(LiveState.CONNECTED);
                } else if (status == V2TXLiveDef.V2TXLivePushStatus.V2TXLivePushStatusReconnecting) {
                    event.liveStateChange(LiveState.RECONNECTING);
                }
            }

            @Override
            public void onStatisticsUpdate(V2TXLiveDef.V2TXLivePusherStatistics statistics) {
                super.onStatisticsUpdate(statistics);
            }

            @Override
            public void onSnapshotComplete(Bitmap image) {
                super.onSnapshotComplete(image);
            }

            @Override
            public void onGLContextCreated() {
                super.onGLContextCreated();
            }

            @Override
            public int onProcessVideoFrame(V2TXLiveDef.V2TXLiveVideoFrame srcFrame,
                                           V2TXLiveDef.V2TXLiveVideoFrame dstFrame) {
                return super.onProcessVideoFrame(srcFrame, dstFrame);
            }

            @Override
            public void onGLContextDestroyed() {
                super.onGLContextDestroyed();
            }

            @Override
            public void onSetMixTranscodingConfig(int errCode, String errMsg) {
                super.onSetMixTranscodingConfig(errCode, errMsg);
            }
        });

        // The view fills its holder and is kept in a field so that changeLayout, pause and resume
        // reuse the same instance.
        videoView = new TXCloudVideoView(context);
        videoView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        previewHolder.addView(videoView);
        pusher.setRenderView(videoView);

        //V2TXLiveVideoResolution为横屏的
        V2TXLiveDef.V2TXLiveVideoEncoderParam param =
                new V2TXLiveDef.V2TXLiveVideoEncoderParam(V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution640x360);
        pusher.setVideoQuality(param);
        // Camera and microphone start here, so the preview runs as soon as the object is built,
        // before startLive, using frontCamera's initial value.
        pusher.startCamera(frontCamera); // 开启摄像头
        pusher.startMicrophone();

        // Licence problems are reported through event but do not stop construction or the preview.
        inspectLicenceInfo();
    }
    /**
     * 校验license的包名和有效期，不符合时通过event回调错误
     */
    private void inspectLicenceInfo(){
        boolean checkLicence =
                true; //是否进行校验，true：进行校验；false：不进行校验。
        String json = TXLiveBase.getInstance().getLicenceInfo(context);
        try {
            JSONObject jsonObject = new JSONObject(json);
            Log.e(TAG,"getLicenceInfo:"+jsonObject);
            //获取appData对应的json数组
            if (!jsonObject.isNull("appData")){
                JSONArray appData = jsonObject.getJSONArray("appData");
                if (appData.length()>0){
                    //json数组有值，则获取数组的第一个对象
                    JSONObject object = appData.getJSONObject(0);
                    if (!object.isNull("packageName")){
                        //获取license中的包名
                        String packageName = object.getString("packageName");

                        //获取app的包名
                        String mPackageName = context.getPackageName();
                        // The package and expiry checks are independent, so one licence can raise
                        // both errors.
                        if(checkLicence && !mPackageName.equals(packageName)){
                            event.livePushError(new LivePushException(PACKAGENAME_ERROR,""));
                        }
                    }
                    if (!object.isNull("endDate")){//获取到期日期
                        String endDate = object.getString("endDate");
                        try {
                            // The end date becomes epoch milliseconds in the device's default time
                            // zone; a zero result skips the expiry test.
                            long endTimes = dateToStamp(dealDateFormat(endDate));//获取到期的时间戳
                            if (endTimes !=0 && checkLicence && System.currentTimeMillis() > endTimes){
                                event.livePushError(new LivePushException(LICENSE_EXPIRE,""));
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Turns an ISO-8601 date with an offset into "yyyy-MM-dd HH:mm:ss" in the default time zone.
     * For example, "2018-12-04T12:29:24+08:00" is padded, parsed to an instant, and on a device
     * set to UTC+8 formatted as "2018-12-04 12:29:24".
     */
    public static String dealDateFormat(String oldDateStr){
        try {
            //没有毫秒时补上，如2018-12-04T12:29:24+08:00处理成2018-12-04T12:29:24.00+08:00
            if (!oldDateStr.contains(".")){
                oldDateStr = oldDateStr.replace("+",".00+");
            }
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
            Date date = df.parse(oldDateStr);
            SimpleDateFormat df2 = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzzz yyyy", Locale.UK);
            // Round-trips through Date.toString, whose English pattern is why df2 uses Locale.UK.
            // toString drops milliseconds, so the result is truncated to whole seconds.
            date = df2.parse(date.toString());
            SimpleDateFormat df3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return df3.format(date);
        } catch (Exception e) {
            // Callers get the message text instead of a date, and dateToStamp then fails to parse
            // it.
            return e.getMessage();
        }
    }

    /**
     * 将字符串日期转换成时间戳
     * @param time
     * @return
     */
    public static Long dateToStamp(String time) throws ParseException {
        // Parses in the default time zone, the same zone dealDateFormat formats in, so the pair
        // gives back the original instant to the second. Text that does not match the pattern
        // throws ParseException.
        Long timeStamp = 0L;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(time);
        timeStamp = date.getTime();
        return timeStamp;
    }



    @Override
    public void startLive(StartLiveInfo startLiveInfo) {
        Log.e(TAG, "startLive");
        // Only starts sending, because camera and microphone have been running since construction.
        pusher.startPush(startLiveInfo.getIngestEndpoint());
    }

    @Override
    public void stopLive() {
        // The observer is removed before stopPush, so any callbacks raised while stopping are not
        // forwarded to event.
        pusher.stopCamera(); // 停止摄像头
        pusher.setObserver(null); // 移除观察者
        pusher.stopPush(); // 停止推流
    }

    @Override
    public void setVideoEnable(boolean enable) {
        // Pauses only the outgoing video while the camera keeps running, unlike pause, which
        // substitutes a placeholder image.
        if (enable) {
            pusher.resumeVideo(); // 恢复视频推流
        } else {
            pusher.pauseVideo(); // 暂停视频推流
        }
    }

    @Override
    public void setMicrophoneEnable(boolean enable) {
        if (enable) {
            pusher.resumeAudio(); // 恢复音频
        } else {
            pusher.pauseAudio(); // 暂停音频
        }
    }

    @Override
    public void switchCamera() {
        // The field is flipped first so the SDK receives the new direction; true selects the front
        // camera.
        frontCamera = !frontCamera;
        pusher.getDeviceManager().switchCamera(frontCamera);
    }

    @Override
    public void changeLayout(LinearLayout viewHolder) {
        // A view can have only one parent, so it is detached from the old holder before being
        // added to the new one. The render view is then set again to reattach rendering.
        this.previewHolder.removeView(videoView);
        this.previewHolder = viewHolder;
        viewHolder.addView(videoView);
        pusher.setRenderView(videoView);
    }

    @Override
    public void pause(int resId) {
        Log.e(TAG, "pause: mIsResume ->" + mIsResume);
        if (null != videoView) {
            videoView.onPause();
        }

        // Pushes a still image decoded from resId in place of the camera and mutes audio, while
        // the connection stays open.
        pusher.startVirtualCamera(decodeResource(context.getResources(), resId));
        pusher.pauseAudio();
        mIsResume = false;
    }

    @Override
    public void resume() {
        Log.e(TAG, "pause: mIsResume ->" + mIsResume);
        // Repeated resume calls are ignored until pause runs again; the first call always goes
        // through because mIsResume starts false.
        if (mIsResume){
            return;
        }

        if (null != videoView) {
            videoView.onResume();
        }

        pusher.stopVirtualCamera();
        // resumeVideo and resumeAudio also undo any earlier setVideoEnable(false) or
        // setMicrophoneEnable(false).
        pusher.resumeVideo();
        pusher.resumeAudio();
        mIsResume = true;
    }

    private Bitmap decodeResource(Resources resources, int id) {
        TypedValue value = new TypedValue();
        // Reads the resource's own density and uses it as the target density, which keeps
        // BitmapFactory from rescaling the image to the screen density.
        resources.getValue(id, value, true);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inTargetDensity = value.density;
        return BitmapFactory.decodeResource(resources, id, options);
    }
}
