/*
 * Shows one video page with the JZVideo player: the thumbnail URL is loaded into the player's
 * poster image, then the raw URL is set up and playback starts at once. An https raw URL is played
 * with request headers carrying the app version, a device id, the user id, a seconds timestamp and
 * an IM-Auth hash built from them. Any other raw value is treated as a local file path and is
 * played only if that file exists.
 */
package com.lorvidor.flychat.activity.browser;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import cn.jzvd.JZDataSource;
import cn.jzvd.JzvdStd;

import com.lorvidor.flychat.base.config.ConstantConfig;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.utils.CommonUtils;
import com.lorvidor.flychat.utils.ImageUtils;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.italk.R;
import com.network.utils.ClientTools;

import java.io.File;

/**
 * 自定义大图浏览，显示视频
 */

public class FlyVideoView extends RelativeLayout {
    private Context context;
    private FlyBrowserData bData;
    private JzvdStd jzvdStd;

    public FlyVideoView(Context context, FlyBrowserData bData) {
        super(context);
        this.context = context;
        this.bData = bData;
        // init reads bData, so the fields are assigned first.
        init();
    }

    private void init() {
        View v = View.inflate(context, R.layout.page_fly_video, null);
        addView(v);

        jzvdStd = (JzvdStd) v.findViewById(R.id.jzvdStd);
        String thumPath = TextUtils.isEmpty(bData.getThumbUrl()) ? "" : bData.getThumbUrl();
        // https thumbnails go through ImageUtils.getGlideUrl; other paths go to MyGlideUtil as
        // given.
        if (thumPath.startsWith("https")) {
            MyGlideUtil.setLocalImageByGlideCircle(context, ImageUtils.getGlideUrl(thumPath),
                    jzvdStd.posterImageView);
        } else {
            MyGlideUtil.setLocalImageByGlideCircle(context, thumPath,
                    jzvdStd.posterImageView);
        }
        String rawPath = TextUtils.isEmpty(bData.getRawUrl()) ? "" : bData.getRawUrl();
        if (rawPath.startsWith("https")) {
            JZDataSource jzDataSource = new JZDataSource(rawPath);
            jzDataSource.headerMap.put("appVersion", ConstantConfig.versionName);
            jzDataSource.headerMap.put("uniqueId", CommonUtils.getInstallIMEI());
            // "identity" asks the server to send the body without content encoding.
            jzDataSource.headerMap.put("Accept-Encoding", "identity");

            jzDataSource.headerMap.put("IM-Uid", String.valueOf(UCManager.getInstance().getUserId()));
            // Seconds since the epoch as a string, e.g. 1234567 ms gives "1234".
            String sTime = "" + System.currentTimeMillis() / 1000L;
            jzDataSource.headerMap.put("IM-timestamp", sTime);
            // Path signed into the hash: "/chitchat/file/" when the raw URL contains it, otherwise
            // "/chitchat/uploadFile".
            String url = "/chitchat/uploadFile";
            if (bData.getRawUrl().contains("/chitchat/file/")) {
                url = "/chitchat/file/";
            }
            // Hashes user id, timestamp, path and file auth id joined with "&", e.g.
            // "7&1234&/chitchat/file/&k"; the same sTime is sent in IM-timestamp so both sides use
            // one value.
            jzDataSource.headerMap.put("IM-Auth", ClientTools.hashMd5(UCManager.getInstance().getUserId() + "&" + sTime + "&" + url + "&" + UCManager.getInstance().getFileAuthId()));

            // Playback starts as soon as the page is built, not when it is shown.
            jzvdStd.setUp(jzDataSource, 0);
            jzvdStd.startVideo();
        } else {
            File file = new File(rawPath);
            // When the local file is missing nothing is set up, leaving only the poster.
            if (file.exists()) {
                Uri uri = Uri.fromFile(file);
                // Any exception from building the source or starting playback is caught and
                // ignored.
                try {
                    JZDataSource jzDataSource = new JZDataSource(uri);
                    jzvdStd.setUp(jzDataSource, 0);
                    jzvdStd.startVideo();
                } catch (Exception e) {

                }
            }
        }
    }
}
