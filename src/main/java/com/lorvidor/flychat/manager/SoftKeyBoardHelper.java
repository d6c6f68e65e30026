/*
 * Detects the soft keyboard opening and closing by comparing the height of the window's visible
 * frame on each global layout pass of the activity's decor view. The single shared instance keeps
 * only the last registered view and layout listener. removeOnGlobalLayoutListener therefore
 * detaches only the most recent registration and should run before setListener is called again.
 */
package com.lorvidor.flychat.manager;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/*
* 此类用于判断软键盘
* */
public class SoftKeyBoardHelper {

    private static SoftKeyBoardHelper instance = null;
    View rootView;
    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;

    private SoftKeyBoardHelper() {

    }

    public static synchronized SoftKeyBoardHelper getInstance() {
        if (instance == null) {
            instance = new SoftKeyBoardHelper();
        }
        return instance;
    }

    /**
     * The first layout pass records the baseline height. A drop of more than 200 pixels, say from
     * 1920 to 1100, reports keyBoardShow, and a rise of more than 200 reports keyBoardHide. Each
     * report makes the new height the baseline, while smaller changes are ignored and leave the
     * baseline as it is.
     */
    public void setListener(Activity activity, final OnSoftKeyboardChangeListener listener) {
        rootView = activity.getWindow().getDecorView();
        // The height lives in a holder object because the anonymous listener can only capture
        // effectively final locals, yet it must update the height between passes.
        final HeightWrapper wrapper = new HeightWrapper();
        onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = r.height();

                // A stored height of 0 means no baseline has been recorded yet.
                if (wrapper.height == 0){/*空的*/
                    wrapper.height = screenHeight;
                }
                else {

                    if (wrapper.height - screenHeight > 200) {
                        /*说明键盘是显示状态*/
                        if (listener != null) {
                            listener.keyBoardShow();
                        }
                        wrapper.height = screenHeight;
                        return;
                    }
                    else if (wrapper.height - screenHeight < -200){
                        if (listener != null) {
                            listener.keyBoardHide();
                        }
                        wrapper.height = screenHeight;
                    }
                }
            }
        };
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    public void removeOnGlobalLayoutListener(){
        if (rootView != null && onGlobalLayoutListener != null){
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
        }
    }

    public interface OnSoftKeyboardChangeListener {
        void keyBoardHide();
        void keyBoardShow();
    }

    private class HeightWrapper{
        int height;
    }
}
