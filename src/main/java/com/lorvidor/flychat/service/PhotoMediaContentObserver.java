package com.lorvidor.flychat.service;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听本地媒体文件的变化
 */

public class PhotoMediaContentObserver extends ContentObserver
{

    /**
     * 删除操作的 Uri
     */
    private static final String delete = "content://media/external";
    /**
     * 图片的 Uri
     */
    private static final String photo = "content://media/external/images/media";
    /**
     * 视频的 Uri
     */
    private static final String video = "content://media/external/video/media";
    /**
     * Time of the last matching change, in milliseconds. It is updated on every matching change,
     * so a stream of changes less than 5 s apart notifies only once, at its start.
     */
    private long time = 0;
    /**
     * 上下文对象
     */
    private Context mContext;
    private OnChangeListener onChangeListener;

    private final List<String> sHasCallbackPaths = new ArrayList<>();


    public PhotoMediaContentObserver(Handler handler, Context context)
    {
        super(handler);
        mContext = context;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri)
    {
        super.onChange(selfChange, uri);
        // 图片或视频有变化时通知监听者，5 秒内的连续变化只通知一次
        if (uri.toString().contains("images") || uri.toString().contains("video") || delete.equals(uri.toString()))
        {
            long currentTime = System.currentTimeMillis();
            if (currentTime - time > 5000)
            {
                if (onChangeListener != null)
                {
                    // The listener always receives an empty string, not the changed URI.
                    onChangeListener.onChange("");
                }
            }
            time = System.currentTimeMillis();
        }
    }

    public interface OnChangeListener
    {
        void onChange(String content);
    }

    public void setOnChangeListener(OnChangeListener onChangeListener)
    {
        this.onChangeListener = onChangeListener;
    }
}
