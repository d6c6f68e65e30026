/*
 * Splits taps into single and double clicks. ACTION_DOWN is passed on at once, while each
 * ACTION_UP raises a counter and posts a check 200 ms later. The check reports oneClick at count
 * 1, or doubleClick with captured coordinates at count 2, then resets. Returning false leaves each
 * event unconsumed for other handlers.
 */
package com.lorvidor.flychat.listener;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.lorvidor.flychat.utils.ItalkLog;

public class DoubleTouchListener implements View.OnTouchListener {


    private int clickCount = 0;
    private Handler handler;
    private DoubleClickCallBack myClickCallBack;

    private static final String TAG = "DoubleTouchListener";

    public DoubleTouchListener(DoubleClickCallBack callBack) {
        this.myClickCallBack = callBack;
        handler = new Handler(Looper.myLooper());
    }

    @Override
    public boolean onTouch(final View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                myClickCallBack.downClick(v);
                break;
            case MotionEvent.ACTION_UP:
                final float x = event.getX();
                final float y = event.getY();
                clickCount++;
                handler.postDelayed(() -> {
                    if (clickCount == 1) {
                        myClickCallBack.oneClick(v);
                        ItalkLog.d(TAG, "oneClick: ");
                    } else if (clickCount == 2) {
                        myClickCallBack.doubleClick(v, x, y);
                        ItalkLog.d(TAG, "doubleClick: ");
                    }
                    // Also clears the other queued check: two ups 100 ms apart reach count 2
                    // before the first check runs, so doubleClick fires once with the first up's x
                    // and y, and the second check never runs. Three quick ups reach 3 and report
                    // nothing.
                    handler.removeCallbacksAndMessages(null);
                    clickCount = 0;
                }, 200);
                break;

        }
        return false;
    }

    public interface DoubleClickCallBack {
        void doubleClick(View v, float x, float y);

        void oneClick(View v);

        void downClick(View v);

    }


}
