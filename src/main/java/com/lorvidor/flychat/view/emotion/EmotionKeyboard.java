/*
 * Coordinates a chat input bar's soft keyboard with a bottom panel holding emoji, "more", voice
 * and picture sub-panels, so that at most one sub-panel shows and the content area above does not
 * jump. An instance is built by chaining with(), the bind methods, setBottomView and build().
 * setBottomView must run before any show or hide method, because it finds the sub-panels and
 * installs the keyboard listener on the host activity. That listener keeps isSoftInputShown
 * current, and the toggle methods read it. Panel height comes from a keyboard height kept in
 * shared preferences; lockContentHeight pins the content view and unlockContentHeightDelayed frees
 * it.
 */
package com.lorvidor.flychat.view.emotion;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.ResultReceiver;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;

import com.lorvidor.flychat.album.utils.PermissionUtil;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.framework.base.BaseInsetsActivity;
import com.lorvidor.flychat.utils.AnimationUtils;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.view.PasteEditText;
import com.lorvidor.italk.R;

/**
 * 该类内部封装了对软件盘的监听
 */
public class EmotionKeyboard {
    /**
     * Largest content-view height recorded by lockContentHeight; 0 means nothing has been recorded
     * yet.
     */
    int firstContentViewHeight;
    int firstmmEditText;
    /**
     * Non-zero after a lock that pinned the recorded height because the content had shrunk by more
     * than 250 px; the next lock then uses the screen-based formula and resets it to 0.
     */
    int errormEditText = 0;
    public static final String SHARE_PREFERENCE_NAME = "EmotionKeyboard";
    public static final String SHARE_PREFERENCE_SOFT_INPUT_HEIGHT = "soft_input_height";

    private Activity mActivity;
    private InputMethodManager mInputManager;//软键盘管理类
    private View flBarPic;

    private PasteEditText mEditText;
    private View mContentView;//内容布局view,即除了表情布局或者软件盘布局以外的布局，用于固定bar的高度，防止跳闪
    private View vBottom;//底部面板布局
    private View llEmoji;//表情容器布局
    private View llMore;//更多之类的布局
    private View llVoice;//语音布局
    private EmotionClickCall emotionClickCall;
    private SharedPreferences sp;
    private LinearLayout llBottom;
    public boolean isSoftInputShown = false;//输入法是否显示;
    private int screenHight;

    /**
     * The only place mActivity, mInputManager and sp are set, so every instance must come from
     * here before any other call.
     */
    public static EmotionKeyboard with(Activity act) {
        EmotionKeyboard emotionInputDetector = new EmotionKeyboard();
        emotionInputDetector.mActivity = act;
        emotionInputDetector.mInputManager = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
        emotionInputDetector.sp = act.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        return emotionInputDetector;
    }

    /**
     * 绑定内容
     */
    public EmotionKeyboard bindToContent(View act) {
        mContentView = act;
        return this;
    }

    /**
     * 绑定编辑框
     */
    public EmotionKeyboard bindToEditText(PasteEditText editText) {
        mEditText = editText;
        // Returning false lets the edit text still handle the touch itself (focus, cursor); the
        // panel logic runs only on ACTION_UP.
        editText.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                handleOnTouchEdit();
            }
            return false;
        });
        return this;
    }

    /**
     * 显示表情
     */
    public void showEmotion() {
        lockContentHeight();//显示软件盘时，锁定内容高度，防止跳闪
        showEmotionLayout(true);//隐藏软件盘，显示表情布局
        unlockContentHeightDelayed();//软件盘隐藏后，释放内容高度
    }

    /**
     * 绑定表情按钮
     */
    public EmotionKeyboard bindToEmotionButton(View emotionButton) {
        emotionButton.setOnClickListener(v -> showEmotionLayout());
        return this;
    }

    /**
     * When the keyboard is up, the content height is locked first, so the keyboard closing does
     * not stretch the content before the emoji panel takes its place.
     */
    public void onClickEmotion() {
        if (isSoftInputShown) {
            showEmotion();
        } else {
            showEmotionLayout(true);
        }
        AnimationUtils.showBottomAnimation(llEmoji, 50);
        llMore.setVisibility(View.GONE);
        llVoice.setVisibility(View.GONE);
        flBarPic.setVisibility(View.GONE);
    }

    /**
     * 绑定更多按钮
     */
    public EmotionKeyboard bindToMoreButton(View emotionButton) {
        emotionButton.setOnClickListener(v -> showMoreLayout());
        return this;
    }

    /**
     * 绑定语音按钮
     */
    public EmotionKeyboard bindToVoiceButton(View emotionButton) {
        emotionButton.setOnClickListener(v -> showVoiceLayout());
        return this;
    }

    /**
     * 绑定图片按钮
     */
    public EmotionKeyboard bindToBarPicButton(View emotionButton) {
        emotionButton.setOnClickListener(v -> {
            // Without the permission only the request is made; this click does not open the
            // picture panel.
            if (PermissionUtil.getInstance().checkPermissionPic(mActivity)) {
                showPictureLayout();
            } else {
                // 申请权限
                if (PermissionUtil.getInstance().androdi13(mActivity)) {
                    ActivityCompat.requestPermissions(mActivity, PermissionUtil.PIC_PERMS13, 0x75);
                } else {
                    ActivityCompat.requestPermissions(mActivity, PermissionUtil.PIC_PERMS, 0x75);
                }
            }
        });
        return this;
    }

    /**
     * 设置底部的view
     */
    public EmotionKeyboard setBottomView(final View archor, LinearLayout llBottom) {
        vBottom = archor;
        this.llBottom = llBottom;
        // Screen height in pixels, kept for the fallback height formula in lockContentHeight.
        screenHight = DensityUtil.getScreenRelatedInformation(mActivity).heightPixels;
        llEmoji = archor.findViewById(R.id.ll_face_container);
        llMore = archor.findViewById(R.id.ll_btn_container);
        llVoice = archor.findViewById(R.id.rt_send_voice);
        flBarPic = archor.findViewById(R.id.fl_barpic);
        // The panel starts at the stored keyboard height, so switching between keyboard and panel
        // keeps the input bar in the same place.
        archor.getLayoutParams().height = getKeyBoardHeight();
        // Throws ClassCastException if the activity is not a BaseActivity.
        BaseActivity fullScreenActivity = (BaseActivity) mActivity;
        fullScreenActivity.keyBoardListener = new BaseInsetsActivity.KeyBoardListener() {

            @Override
            public void onShowKeyBoard(int keyboardHeight) {
                // Re-reads the stored height each time the keyboard appears and empties the panel,
                // so the keyboard occupies the panel's space.
                archor.getLayoutParams().height = getKeyBoardHeight();
                archor.requestLayout();
                isSoftInputShown = true;
                archor.setVisibility(View.VISIBLE);
                llEmoji.setVisibility(View.GONE);
                llMore.setVisibility(View.GONE);
                llVoice.setVisibility(View.GONE);
                flBarPic.setVisibility(View.GONE);
            }

            @Override
            public void onHideKeyBoard() {
                isSoftInputShown = false;
                // Collapses the panel only when no sub-panel is open; if the keyboard hid because
                // a sub-panel was opened, the panel stays.
                if (llEmoji.getVisibility() == View.GONE && llMore.getVisibility() == View.GONE && llVoice.getVisibility() == View.GONE
                        && flBarPic.getVisibility() == View.GONE) {
                    mEmotionLayoutGone();
                }
            }
        };
        return this;
    }

    /**
     * isShown is true only while vBottom and every ancestor are visible and attached.
     */
    public boolean isShowBottom() {
        return vBottom.isShown();
    }

    public EmotionKeyboard build() {
        hideSoftInput();//设置软件默认隐藏
        return this;
    }

    private ResultReceiver hideResultReceiver, showResultReceiver;

    /**
     * 点击返回键时先隐藏表情布局
     */
    public boolean interceptBackPress() {
        // Null until setBottomView runs; true tells the caller to consume the back press, but this
        // method does not hide the panel itself.
        if (vBottom == null) return false;//空的
        if (vBottom.isShown()) {
            return true;
        } else {
            return false;
        }
    }

    public void showEmotionLayout(boolean hideSoftInput) {
        if (isSoftInputShown) {
            // Slides the panel up from one full own-height below to its place over 100 ms; the
            // keyboard is hidden only when the slide ends, so the panel is in place before the
            // keyboard leaves.
            final TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
            animation.setRepeatMode(Animation.REVERSE);
            animation.setDuration(100);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    vBottom.setVisibility(View.VISIBLE);
                    if (hideSoftInput) {
                        mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);//隐藏软件盘
                    }
                }

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            vBottom.startAnimation(animation);
        } else {
            // With no keyboard to replace, the panel animates in directly and the hideSoftInput
            // flag has no effect.
            AnimationUtils.showBottomAnimation(vBottom, 50);
        }
    }

    public void clearResultReceiver() {
        if (hideResultReceiver != null) {
            hideResultReceiver = null;
        }
        if (showResultReceiver != null) {
            showResultReceiver = null;
        }
    }

    /**
     * 隐藏底部布局并释放内容高度
     */
    private void mEmotionLayoutGone() {
        AnimationUtils.hideBottomAnimation(vBottom, 50);
        unlockContentHeightDelayed();//软件盘隐藏后，释放内容高度
    }

    /**
     * 锁定内容高度，防止跳闪
     */
    private void lockContentHeight() {
        // The cast requires the content view's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
        if (firstContentViewHeight == 0) {
            // On the first call the larger of stored keyboard height and current content height is
            // kept, e.g. keyboard 787, content 1200 gives 1200.
            firstContentViewHeight = getKeyBoardHeight() < mContentView.getHeight() ? mContentView.getHeight() : getKeyBoardHeight();
        } else if (firstContentViewHeight < mContentView.getHeight()) {
            firstContentViewHeight = mContentView.getHeight();
        }
        ItalkLog.e("内容高度mEditText", mEditText.getHeight() + "");
        ItalkLog.e("内容高度ContentView", mContentView.getHeight() + "");
        if (firstmmEditText == 0) {
            firstmmEditText = mEditText.getHeight();
        } else if (firstmmEditText != mEditText.getHeight()) {
            firstmmEditText = mEditText.getHeight();
        }
        ItalkLog.e("内容高度first", firstContentViewHeight + "");
        ItalkLog.e("内容高度llBottom", llBottom.getHeight() + "");

        // Example: recorded 1200, current 900, shrink 300 > 250, so the height is pinned at 1200.
        // On the next call the flag gives, e.g., 2400 - 787 - 150 - 100 - 80 = 1283 for screen,
        // keyboard, bar, navigation and status heights.
        if (firstContentViewHeight - mContentView.getHeight() > 250) {
            errormEditText = mEditText.getHeight();
            params.height = firstContentViewHeight;
        } else if (errormEditText != 0) {
            params.height = screenHight - getKeyBoardHeight() - llBottom.getHeight() - App.getInstance2().getNavigationBarHeight() - App.getInstance2().getStatusBarHeight();
            errormEditText = 0;
            ItalkLog.e("内容高度params.height", params.height + "");
        } else {
            // Both sides of the conditional give the current content height, since they differ
            // only when it equals the recorded one.
            params.height = firstContentViewHeight == mContentView.getHeight() ? firstContentViewHeight : mContentView.getHeight();
        }
        // Weight 0 makes the fixed height apply instead of the parent sharing space by weight;
        // unlockContentHeightDelayed sets it back to 1.
        params.weight = 0.0F;
    }

    /**
     * 释放被锁定的内容高度
     */
    public void unlockContentHeightDelayed() {
        // The 200 ms delay gives the keyboard time to finish hiding before the content may grow
        // again; posting on the edit text runs it on the UI thread.
        mEditText.postDelayed(() -> ((LinearLayout.LayoutParams) mContentView.getLayoutParams()).weight = 1.0F, 200L);
    }

    /**
     * 编辑框获取焦点，并显示软件盘
     */
    public void showSoftInput() {
        // The showSoftInput call is posted so that it runs after the focus request has been
        // processed.
        mEditText.requestFocus();
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.post(new Runnable() {
            @Override
            public void run() {
                mInputManager.showSoftInput(mEditText, 0);
            }
        });
    }

    /**
     * 隐藏软件盘
     */
    public void hideSoftInput() {
        mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    /**
     * 获取软件盘的高度
     */
    public int getKeyBoardHeight() {
        // Falls back to 787 px when no height is stored; this class only reads the key and never
        // writes it.
        return sp.getInt(SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, 787);
    }

    public void setEmotionClickCall(EmotionClickCall call) {
        this.emotionClickCall = call;
    }

    /**
     * True while any sub-panel is visible or the keyboard is shown.
     */
    public boolean liftView() {
        if (llEmoji.getVisibility() == View.VISIBLE)
            return true;
        if (llMore.getVisibility() == View.VISIBLE)
            return true;
        if (llVoice.getVisibility() == View.VISIBLE)
            return true;
        if (flBarPic.getVisibility() == View.VISIBLE)
            return true;
        if (isSoftInputShown)
            return true;
        return false;
    }

    public void handleOnTouchEdit() {
        // The panel stays visible at keyboard height but empty, so the keyboard slides into its
        // space without the bar moving; onHideKeyBoard collapses it later if nothing opens.
        vBottom.setVisibility(View.VISIBLE);
        llEmoji.setVisibility(View.GONE);
        llMore.setVisibility(View.GONE);
        llVoice.setVisibility(View.GONE);
        flBarPic.setVisibility(View.GONE);
        showSoftInput();
        if (emotionClickCall != null) {
            emotionClickCall.onEditTouch();
        }
    }

    public void showPictureLayout() {
        vBottom.setVisibility(View.VISIBLE);
        flBarPic.setVisibility(View.VISIBLE);
        llEmoji.setVisibility(View.GONE);
        llMore.setVisibility(View.GONE);
        llVoice.setVisibility(View.GONE);
        AnimationUtils.showBottomAnimation(flBarPic, 50);
        hideSoftInput();
        if (emotionClickCall != null) {
            emotionClickCall.onClickPicture();
        }
    }

    /**
     * Toggles: an open emoji panel closes and the keyboard returns; otherwise it opens and the
     * keyboard hides. The other sub-panels are hidden in both cases.
     */
    public void showEmotionLayout() {
        vBottom.setVisibility(View.VISIBLE);
        if (llEmoji.getVisibility() == View.VISIBLE) {
            llEmoji.setVisibility(View.GONE);
            showSoftInput();
            if (emotionClickCall != null) {
                emotionClickCall.onClickCloseEmoji();
            }
        } else {
            AnimationUtils.showBottomAnimation(llEmoji, 50);
            llEmoji.setVisibility(View.VISIBLE);
            hideSoftInput();
            if (emotionClickCall != null) {
                emotionClickCall.onClickOpenEmoji();
            }
        }
        llMore.setVisibility(View.GONE);
        llVoice.setVisibility(View.GONE);
        flBarPic.setVisibility(View.GONE);
    }

    /**
     * Unlike the emoji and "more" buttons this does not toggle; every click opens the voice panel
     * and hides the keyboard.
     */
    public void showVoiceLayout() {
        vBottom.setVisibility(View.VISIBLE);
        llVoice.setVisibility(View.VISIBLE);
        llEmoji.setVisibility(View.GONE);
        llMore.setVisibility(View.GONE);
        flBarPic.setVisibility(View.GONE);
        AnimationUtils.showBottomAnimation(llVoice, 50);
        hideSoftInput();
        if (emotionClickCall != null) {
            emotionClickCall.onClickVoice();
        }
    }

    /**
     * Same toggle as showEmotionLayout, applied to the "more" panel with its own open and close
     * callbacks.
     */
    public void showMoreLayout() {
        vBottom.setVisibility(View.VISIBLE);
        if (llMore.getVisibility() == View.VISIBLE) {
            llMore.setVisibility(View.GONE);
            showSoftInput();
            if (emotionClickCall != null) {
                emotionClickCall.onClickCloseMore();
            }
        } else {
            AnimationUtils.showBottomAnimation(llMore, 50);
            llMore.setVisibility(View.VISIBLE);
            hideSoftInput();
            if (emotionClickCall != null) {
                emotionClickCall.onClickOpenMore();
            }
        }
        llEmoji.setVisibility(View.GONE);
        llVoice.setVisibility(View.GONE);
        flBarPic.setVisibility(View.GONE);
    }

    /**
     * Hides the panel, every sub-panel and the keyboard; the content height is not unlocked here.
     */
    public void resetAllLayout() {
        vBottom.setVisibility(View.GONE);
        llEmoji.setVisibility(View.GONE);
        llMore.setVisibility(View.GONE);
        llVoice.setVisibility(View.GONE);
        flBarPic.setVisibility(View.GONE);
        hideSoftInput();
    }

    /**
     * emoji 回调
     */
    public interface EmotionClickCall {
        /**
         * Each callback is invoked after the panel visibility has been changed, and only when a
         * listener was set.
         */
        void onClickOpenEmoji();

        void onClickCloseEmoji();

        void onClickOpenMore();

        void onClickVoice();

        void onClickPicture();

        void onClickCloseMore();

        void onEditTouch();
    }
}
