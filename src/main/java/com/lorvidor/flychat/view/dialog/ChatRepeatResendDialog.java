/*
 * A dialog shown over a failed message that offers resend, resend all and delete. It snapshots the
 * message's view, draws the snapshot at the same spot on a dimmed full-screen window, and places
 * the options menu above, below or in the centre. The constructor records the screen height.
 * onCreate inflates the layout and posts a runnable that measures the menu after layout and
 * signals a main-looper handler, which does the snapshot and placement. Each tap reports one of
 * the public type constants through ItemClickCallBack and then dismisses.
 */
package com.lorvidor.flychat.view.dialog;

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
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.italk.R;

import java.util.List;

public class ChatRepeatResendDialog extends Dialog {

    private LinearLayout llContent;
    private Activity context;
    private View actionView;
    private ImageView actionImageView;
    private ItemClickCallBack itemClick;
    /**
     * Reported when the dimmed background is tapped rather than a menu row.
     */
    public final static int CLICK_EXTERNAL = 9;
    private int directType;
    private RelativeLayout rlRsend;
    private RelativeLayout rlResendAll;
    private RelativeLayout rlDelete;
    /**
     * Used to clamp the snapshot and to flag big images. If DensityUtil returns null, the
     * constructor returns before setting it, so it stays 0.
     */
    private int screenHight;
    /**
     * Written by viewConversionBitmap and read right after it in the handler, so it always
     * reflects the latest snapshot.
     */
    private boolean isBigImage;
    private RelativeLayout rlBg;
    private int bottomHight = 0;
    /**
     * The delete row reports CHAT_DIALOG_EIDT, the resend-all row CHAT_DIALOG_SENDALL, and the
     * resend row CHAT_DIALOG_SEND.
     */
    public final static int CHAT_DIALOG_EIDT = 1;
    public final static int CHAT_DIALOG_SENDALL = 2;
    public final static int CHAT_DIALOG_SEND = 3;
    /**
     * The menu height in pixels, known only after the post in onCreate has run the layout pass.
     */
    private int contentHigth;
    private Handler mhandler;
    private TextView tvResendAll;
    /**
     * Only its size is read, in initView, so it must be non-null when the dialog is created.
     */
    private List<MsgTemporaryModel> errMsgs;

    public interface ItemClickCallBack {
        void callback(int type);
    }

    public ChatRepeatResendDialog(Activity ctx, View actionView, int directType, List<MsgTemporaryModel> errs, ItemClickCallBack itemClick) {
        super(ctx);
        this.context = ctx;
        this.actionView = actionView;
        this.directType = directType;
        this.itemClick = itemClick;
        this.errMsgs = errs;
        DisplayMetrics dm = DensityUtil.getScreenRelatedInformation(context);
        if (dm == null) {
            return;
        }
        // On API 30 and above, the current window metrics bounds give the full window height
        // including system bar areas. Older versions fall back to DisplayMetrics heightPixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = context.getWindowManager().getCurrentWindowMetrics();
            screenHight = windowMetrics.getBounds().height();
            windowMetrics.getBounds().width();
            bottomHight = 0;
        } else {
            screenHight = dm.heightPixels;
        }
        ItalkLog.e("txt_content:getTag:screenHight", "" + screenHight);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_resend_msg_options);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.color_40808080)));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        // Drawing under a transparent status bar lets the full-screen window start at the top of
        // the screen, so window coordinates of the message view can be reused for the snapshot.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        initView();
        // post runs after the current layout pass, so getHeight returns the measured menu height.
        // mhandler is assigned below while onCreate is still running, before the posted runnable
        // can run, so it is non-null by then. The message's what carries the height, but the
        // handler reads the field instead.
        llContent.post(new Runnable() {
            @Override
            public void run() {
                contentHigth = llContent.getHeight();
                mhandler.sendEmptyMessage(contentHigth);
            }
        });

        mhandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                Rect rect = new Rect();
                // The top of the visible display frame is taken as the status bar height and used
                // when deciding whether the menu fits above the snapshot.
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                int top = rect.top; //状态栏的高度

                ItalkLog.e("txt_content:getTag:", top + "");
                if (actionView != null) {
                    //截图
                    Bitmap bitmapInfo = viewConversionBitmap(actionView);
                    //设置布局位置
                    if (actionImageView != null) {
                        if (bitmapInfo != null) {
                            //设置图片
                            actionImageView.setImageBitmap(bitmapInfo);
                            //获取图片和屏幕的位置信息
                            int[] location = new int[2];
                            // The on-screen position of the message view becomes the snapshot's
                            // margins. When the app reports a top safe inset, the status bar
                            // height is subtracted from y.
                            actionView.getLocationInWindow(location);
                            int y;
                            int x = location[0];
                            if (App.getInstance2().getIsHasSafeInsetTop()) {
                                y = location[1] - App.getInstance2().getStatusBarHeight();
                            } else {
                                y = location[1];
                            }
                            //动态设置图片容器的宽高
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) actionImageView.getLayoutParams();
                            // The image container is sized exactly to the bitmap so the snapshot
                            // is drawn unscaled.
                            params.width = bitmapInfo.getWidth();
                            params.height = bitmapInfo.getHeight();
                            // A big image keeps its raw position. Otherwise y is clamped: a
                            // negative y becomes 0. If the bottom would pass the screen, the
                            // snapshot is pinned to the bottom. For example, screen 2000, bitmap
                            // 300, y 1800 gives y 1700.
                            if (isBigImage) {
                                params.setMargins(x, y, 0, 0);
                            } else {
                                if (y < 0) {
                                    y = 0;
                                    params.setMargins(x, y, 0, 0);
                                } else if (bitmapInfo.getHeight() + y < screenHight) {
                                    params.setMargins(x, y, 0, 0);
                                } else {
                                    // y itself is updated too, not just the margin, so the menu
                                    // placement below uses the pinned position.
                                    y = screenHight - bitmapInfo.getHeight();
                                    int newY = screenHight - bitmapInfo.getHeight();
                                    params.setMargins(x, newY, 0, 0);
                                }
                            }
                            actionImageView.setLayoutParams(params);

                            int topCtarPointY = y - DensityUtil.dip2px(context, 5);
                            int bottomCtarPointY = screenHight - y - bitmapInfo.getHeight() - DensityUtil.dip2px(context, 5);
                            int bottomCtarPointYS = y + bitmapInfo.getHeight() + DensityUtil.dip2px(context, 5);
                            RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) llContent.getLayoutParams();
                            contentParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                            contentParams.width = DensityUtil.dip2px(context, 250);
                            if (isBigImage) {//超出屏幕的大图，弹框显示屏幕中央
                                contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                            } else {
                                // The menu goes above when the space between the status bar and
                                // the snapshot holds it. For example, with top 80, y 600 and menu
                                // 400, 520 >= 400, so its top margin is 585 - 400 = 185.
                                if (y - top >= contentHigth) {//顶部有地方放菜单
                                    // directType 1 aligns the menu to the right edge, and anything
                                    // else to the left. The 20 is raw pixels, since setMargins
                                    // takes pixels.
                                    if (directType == 1) {
                                        contentParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                        contentParams.setMargins(0, topCtarPointY - contentHigth, 20, 0);
                                    } else {
                                        contentParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                                        contentParams.setMargins(20, topCtarPointY - contentHigth, 0, 0);
                                    }
                                    llContent.setLayoutParams(contentParams);
                                } else {//顶部放不下
                                    if (bottomCtarPointY >= contentHigth) {//底部有地方放菜单
                                        if (directType == 1) {
                                            contentParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                            contentParams.setMargins(0, bottomCtarPointYS, 20, 0);
                                        } else {
                                            contentParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                                            contentParams.setMargins(20, bottomCtarPointYS, 0, 0);
                                        }
                                        llContent.setLayoutParams(contentParams);
                                    } else {//底部，顶部放不下，居中展示
                                        // Used when the menu fits neither above nor below the
                                        // snapshot.
                                        contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                                        llContent.setLayoutParams(contentParams);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        };
    }

    /**
     * Renders the view into an ARGB_8888 bitmap of its current size. A view whose width or height
     * is still 0 makes createBitmap throw. It also flags the image as big when its height reaches
     * the screen height, which moves both the snapshot and the menu to their centred handling.
     */
    public Bitmap viewConversionBitmap(View v) {
        int w = v.getWidth();
        int h = v.getHeight();

        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        if (h >= screenHight) {
            isBigImage = true;
        } else {
            isBigImage = false;
        }

        // Re-applies the view's current bounds before drawing, so the canvas receives the view as
        // it is laid out.
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        v.draw(c);

        return bmp;
    }

    private void initView() {
        actionImageView = findViewById(R.id.iv_container);
        rlBg = findViewById(R.id.rlBg);
        rlBg.setOnClickListener(clickListener);

        llContent = findViewById(R.id.ll_content);
        rlRsend = findViewById(R.id.rl_resend);
        rlResendAll = findViewById(R.id.rl_resend_all);
        rlDelete = findViewById(R.id.rl_delete);
        tvResendAll = findViewById(R.id.tv_resend_all);

        rlRsend.setOnClickListener(clickListener);
        rlResendAll.setOnClickListener(clickListener);
        rlDelete.setOnClickListener(clickListener);
        //重发全部
        if (errMsgs.size() > 1) {
            rlResendAll.setVisibility(View.VISIBLE);
            tvResendAll.setText(context.getResources().getString(R.string.fly_msg_resend_all, ("" + errMsgs.size())));
        }
    }

    /**
     * Every tap dismisses the dialog, even when no callback is set or the clicked view matches no
     * branch.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == rlRsend) {
                if (itemClick != null) {
                    itemClick.callback(CHAT_DIALOG_SEND);
                }
            } else if (v == rlResendAll) {
                if (itemClick != null) {
                    itemClick.callback(CHAT_DIALOG_SENDALL);
                }
            } else if (v == rlDelete) {
                if (itemClick != null) {
                    itemClick.callback(CHAT_DIALOG_EIDT);
                }
            } else if (v == rlBg) {
                if (itemClick != null) {
                    itemClick.callback(CLICK_EXTERNAL);
                }
            }
            dismiss();
        }
    };

    /**
     * Builds a fresh full-screen parameter set for a system overlay window. The type depends on
     * the API level, because TYPE_APPLICATION_OVERLAY exists only from API 26.
     */
    public WindowManager.LayoutParams getParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        //设置现实图片为像素结构
        params.format = PixelFormat.RGBA_8888;
        //需要权限<uses-permission android:name="android.permission.SYSTEM_ALERT_WINDOW" />
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        //设置flag ,FLAG_NOT_FOCUSABLE表示不可获得触点事件，就不会当成框架层输入法事件来处理，能避免冲突。
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR |
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;

        return params;
    }


}
