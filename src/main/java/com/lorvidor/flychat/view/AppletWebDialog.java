/*
 * Shows a full-screen transparent popup over an Activity that repeats a snapshot of a chosen view
 * at the same place and shows a small menu with forward and finish icons beside it. The
 * constructor records the screen height. onCreate builds the window and views, then posts a task
 * that reads the menu's measured height and messages a main-thread handler. The handler draws
 * actionView into a bitmap and places that copy. It then puts the menu above the copy, below it or
 * centred, and picks the caret that points at the copy. Icon taps report a type code through
 * ItemClickCallBack, and every handled tap dismisses the dialog.
 */
package com.lorvidor.flychat.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.italk.R;

public class AppletWebDialog extends Dialog {
    /**
     * Type codes passed to ItemClickCallBack.callback: 1 when the finish icon is tapped, 2 for the
     * forward icon.
     */
    public static final int CHAT_DIALOG_FIHISH = 1;
    public static final int CHAT_DIALOG_FORWARD = 2;
    private ImageView actionImageView;
    private TriangleView caret_down_left, caret_down_right, caret_up_left, caret_up_right;
    private ImageView iv_forward, iv_finish;
    private RelativeLayout rlBg;
    private LinearLayout llBack;
    private Activity context;
    /**
     * View whose current image is copied and pointed at; if it is null the handler places nothing.
     */
    private View actionView;
    private int bottomHight = 0;
    private ItemClickCallBack itemClick;
    /**
     * Held per instance, so it is released together with this dialog.
     */
    private Handler mhandler;
    /**
     * True puts the menu against the right edge with a right-hand caret; false puts it against the
     * left edge with a left-hand caret.
     */
    private boolean right;
    /**
     * Screen height in pixels, used to keep the copy on screen and to measure the free room below
     * it.
     */
    private int screenHight;
    /**
     * Measured height of llBack, set once the posted task runs; the handler compares the free room
     * above and below the copy with it.
     */
    private int contentHigth;

    public AppletWebDialog(Activity context,View actionView, boolean right, ItemClickCallBack itemClick) {
        super(context);
        this.context = context;
        this.actionView = actionView;
        this.itemClick = itemClick;
        this.right = right;
        /**
         * 获取屏幕宽高
         */
        DisplayMetrics dm = DensityUtil.getScreenRelatedInformation(context);
        // Without metrics the constructor stops here, and screenHight keeps its default of 0.
        if (dm == null) return;
        //屏幕高度（像素）
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            WindowMetrics wm = context.getWindowManager().getCurrentWindowMetrics();
            screenHight = wm.getBounds().height();
        }else {
            screenHight = dm.heightPixels;
        }
        Log.e("txt_content:getTag:screenHight", screenHight + "");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_appletweb);
        // Taps on rlBg also dismiss, through clickListener.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // Transparent background and MATCH_PARENT size make the dialog cover the whole screen, so
        // margins measured from its top-left can line up with actionView's window position.
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.transparent)));
        window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        // Lays the content out behind the status bar and makes that bar transparent, so the
        // dialog's y coordinates start at the top of the screen.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // initView must run first, since the posted task and the handler use llBack and the other
        // views it finds.
        initView();

        // The task runs later on the main thread, once llBack is attached and laid out, so its
        // height is real; by then mhandler below has been assigned.
        llBack.post(new Runnable() {
            @Override
            public void run() {
                //在这里直接拿到高度并传递信息
                contentHigth = llBack.getHeight();
                // The height travels as the message's what code, but handleMessage ignores it and
                // reads contentHigth instead.
                mhandler.sendEmptyMessage(contentHigth);
            }
        });

        // Bound to the main looper because it reads and changes views.
        mhandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Rect r = new Rect();
                // The top of the visible display frame is taken as the status bar height, which
                // limits the room available above the copy.
                AppletWebDialog.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int statusBarHeight = r.top;
                Log.e("txt_content:getTag:", "" + statusBarHeight);

                if (actionView != null) {
                    // Draws actionView as it looks now; see viewConversionBitmap for a view of
                    // zero size.
                    Bitmap bitmap = viewConversionBitmap(actionView);
                    if (actionImageView != null) {
                        if (bitmap != null) {
                            actionImageView.setImageBitmap(bitmap);

                            //计算actionView的位置
                            int[] location = new int[2];
                            actionView.getLocationInWindow(location);
                            // touchBottomHight is the copy's y and touchRightHight its x, both in
                            // window pixels, and they become the copy's top and left margins.
                            int touchBottomHight = location[1];
                            int touchRightHight = location[0];

                            //计算actionImageView参数及位置
                            RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) actionImageView.getLayoutParams();
                            // The ImageView is sized to the bitmap, so the copy matches actionView
                            // pixel for pixel.
                            containerParams.width = bitmap.getWidth();
                            containerParams.height = bitmap.getHeight();
                            // Keeps the copy on screen. With screenHight 2400 and a bitmap 300
                            // high, y = 2200 becomes 2100 and the left margin is kept. A
                            // negative y becomes 0.
                            if (touchBottomHight < 0) {
                                //防止位置溢出
                                touchBottomHight = 0;
                                containerParams.setMargins(touchRightHight, touchBottomHight, 0, 0);
                            } else if (touchBottomHight + bitmap.getHeight() < screenHight) {
                                containerParams.setMargins(touchRightHight, touchBottomHight, 0, 0);
                            } else {
                                //防止位置溢出
                                touchBottomHight = screenHight - bitmap.getHeight();
                                containerParams.setMargins(touchRightHight, screenHight - bitmap.getHeight(), 0, 0);
                            }
                            actionImageView.setLayoutParams(containerParams);
                            //计算actionView上下可用的空间
                            int top = touchBottomHight - DensityUtil.dip2px(context, 5);
                            int bottom = screenHight - touchBottomHight - bitmap.getHeight() - DensityUtil.dip2px(context, 5);
                            int bottomCenter = touchBottomHight + bitmap.getHeight() + DensityUtil.dip2px(context, 5);
                            //更改目标View设置
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llBack.getLayoutParams();
                            // Wrap content, so the menu keeps the size that was measured into
                            // contentHigth.
                            params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                            params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;


                            // Above is tried first: the room from the status bar down to the copy
                            // must fit the menu. With a status bar of 80, y 1000 and contentHigth
                            // 200, 920 ≥ 200, so the menu's top margin is 985 − 200 − 20 = 765 and
                            // it ends 20 px above the gap.
                            if (touchBottomHight - statusBarHeight >= contentHigth) {
                                if (AppletWebDialog.this.right) {
                                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                    params.setMargins(0, top - contentHigth - 20, 20, 0);
                                    // A menu above the copy gets a down caret (isUp false), here
                                    // the right-hand one.
                                    showCaret(false, false);
                                } else {
                                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                                    params.setMargins(20, top - contentHigth - 20, 0, 0);
                                    showCaret(true, false);
                                }
                                llBack.setLayoutParams(params);

                            } else if (bottom >= contentHigth) {
                                if (AppletWebDialog.this.right) {
                                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                    params.setMargins(0, bottomCenter, 20, 0);
                                    showCaret(false, true);
                                } else {
                                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                                    params.setMargins(20, bottomCenter, 0, 0);
                                    showCaret(true, true);
                                }
                                llBack.setLayoutParams(params);
                            } else {
                                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                                llBack.setLayoutParams(params);
                            }

                        }
                    }
                }
            }
        };
    }

    /**
     * 控件转化为bitmap 传递给actionImageView
     */
    public Bitmap viewConversionBitmap(View view) {

        // Makes an ARGB_8888 bitmap of the view's current size and draws the view into it. A view
        // with zero width or height makes Bitmap.createBitmap throw IllegalArgumentException.
        int w = view.getWidth();
        int h = view.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // 利用bitmap生成画布
        Canvas canvas = new Canvas(bmp);
        // 把view中的内容绘制在画布上
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        view.draw(canvas);
        return bmp;
    }

    /**
     * Finds the views of dialog_appletweb and hooks clickListener to the background and both
     * icons; it must be called after setContentView.
     */
    private void initView() {
        actionImageView = findViewById(R.id.iv_container);
        rlBg = findViewById(R.id.rlBg);
        rlBg.setOnClickListener(clickListener);
        llBack = findViewById(R.id.ll_back);
        caret_up_left = findViewById(R.id.caret_up_left);
        caret_up_right = findViewById(R.id.caret_up_right);
        caret_down_left = findViewById(R.id.caret_down_left);
        caret_down_right = findViewById(R.id.caret_down_right);

        iv_finish = findViewById(R.id.iv_finish);
        iv_forward = findViewById(R.id.iv_forward);
        iv_forward.setOnClickListener(clickListener);
        iv_finish.setOnClickListener(clickListener);

    }

    /**
     * Shared by rlBg, iv_forward and iv_finish. The icons first report their type code, and every
     * tap, background included, then dismisses the dialog.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == iv_forward) {
                if (itemClick != null) {
                    itemClick.callback(CHAT_DIALOG_FORWARD);
                }
            } else if (v == iv_finish) {
                if (itemClick != null) {
                    itemClick.callback(CHAT_DIALOG_FIHISH);
                }
            }
            dismiss();
        }
    };


    /**
     * Receives CHAT_DIALOG_FIHISH or CHAT_DIALOG_FORWARD; when the callback is null, taps only
     * dismiss.
     */
    public interface ItemClickCallBack {
        void callback(int type);
    }

    /**
     * Shows exactly one of the four carets and sets the rest to GONE: isLeft picks the left or
     * right one, isUp the up or down one.
     */
    private void showCaret(boolean isLeft, boolean isUp) {
        if (isLeft) {
            if (isUp) {
                caret_up_left.setVisibility(View.VISIBLE);
                caret_up_right.setVisibility(View.GONE);
                caret_down_left.setVisibility(View.GONE);
                caret_down_right.setVisibility(View.GONE);

            } else {
                caret_up_left.setVisibility(View.GONE);
                caret_up_right.setVisibility(View.GONE);
                caret_down_left.setVisibility(View.VISIBLE);
                caret_down_right.setVisibility(View.GONE);
            }
        } else {
            if (isUp) {
                caret_up_left.setVisibility(View.GONE);
                caret_up_right.setVisibility(View.VISIBLE);
                caret_down_left.setVisibility(View.GONE);
                caret_down_right.setVisibility(View.GONE);
            } else {
                caret_up_left.setVisibility(View.GONE);
                caret_up_right.setVisibility(View.GONE);
                caret_down_left.setVisibility(View.GONE);
                caret_down_right.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds a new full-screen WindowManager.LayoutParams for an overlay window on each call. It
     * uses RGBA_8888, TYPE_APPLICATION_OVERLAY on API 26 and later and TYPE_SYSTEM_ALERT before
     * that, and flags that keep the window unfocused and pass touches outside it on to other
     * windows.
     */
    public WindowManager.LayoutParams getParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        //设置类型
        params.format = PixelFormat.RGBA_8888;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        //设置标记
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                //设置是否获取焦点
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                //设置是否模拟CallBack事件（即是否对悬浮球以外的区域的触屏事件是否传递给实际的内容可触控）
                //如果设置为FLAG_NOT_TOUCH_MODAL为false，那么这里应该设置为false，否则悬浮球以外的区域的触控事件将得不到
                //传递，加上这位后呢其他区域的触控事件也可以有效
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
        //设置宽和高
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        return params;
    }


}
