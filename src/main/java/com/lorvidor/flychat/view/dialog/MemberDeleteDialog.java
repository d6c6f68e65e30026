/*
 * Full-screen overlay that shows a snapshot of a tapped view at its original height with a remove
 * label above it, and reports removal through an IntegerCallBack. onCreate sets up a transparent
 * window drawn under the status bar and binds the views in initView. It then copies actionView
 * into a bitmap and positions both the image and the label from actionView's window coordinates. A
 * tap on the label or the background dismisses, but only the label reports 1. getParams builds a
 * separate set of full-screen overlay window parameters.
 */
package com.lorvidor.flychat.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvidor.flychat.listener.IntegerCallBack;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.view.RoundImageView;
import com.lorvidor.italk.R;

public class MemberDeleteDialog extends Dialog {

    private Context context;
    private RelativeLayout rlBg;
    private TextView tvRemove;
    /**
     * The view to mirror; when null, the layout is shown without a snapshot or repositioning.
     */
    private View actionView;
    private RoundImageView actionImageView;
    private IntegerCallBack itemClick;

    public MemberDeleteDialog(Context context,View actionView,IntegerCallBack itemClick) {
        super(context);
        this.context = context;
        this.actionView = actionView;
        this.itemClick = itemClick;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_member_delete);
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        View decorView = window.getDecorView();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(option);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        // initView must run first, because the positioning below reads actionImageView and
        // tvRemove.
        initView();
        if (actionView != null){
            ItalkLog.sysOut("actionView:sss");
            Bitmap  bitmap  = getBitmap(actionView);
            // When the snapshot fails, getBitmap returns null and both views keep their layout
            // positions.
            if (actionImageView != null && bitmap != null){
                actionImageView.setImageBitmap(bitmap);

                int[] location = new int[2];
                // The dialog window fills the screen and lays out under the status bar, so the
                // window y of the original view places the copy directly over it.
                actionView.getLocationInWindow(location);
                ItalkLog.sysOut("actionView:locationX:"+location[0]+" locationY:"+location[1]);

                int margin = DensityUtil.dip2px(context,16);
                RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(  ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                // The top margin equals the view's y, with 16 dp side margins; a view at y=800 px
                // puts the copy's top at 800 px.
                layoutParams1.setMargins(margin,location[1],margin,0);
                actionImageView.setLayoutParams(layoutParams1);

                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams)tvRemove.getLayoutParams();
                // The label goes 60 dp above the copy: if 60 dp converts to 180 px, a view at
                // y=800 puts the label's top at 620 px, and a view near the top of the screen
                // gives a negative margin.
                layoutParams2.setMargins(margin,location[1]-DensityUtil.dip2px(context,60),0,0);
                tvRemove.setLayoutParams(layoutParams2);
            }
        }
    }

    /**
     * Renders the view through its drawing cache and builds a bitmap from it, turning the cache
     * off again before returning; any exception is printed and yields null. Being static, it needs
     * no dialog instance.
     */
    public static Bitmap getBitmap(View view) {
        try {
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
            view.setDrawingCacheEnabled(false);
            return bitmap;
        }catch (Exception e){
            e.printStackTrace();
            return  null;
        }
    }

    private void initView(){
        actionImageView = findViewById(R.id.actionImageView);

        rlBg = findViewById(R.id.rlBg);
        rlBg.setOnClickListener(clickListener);

        tvRemove = findViewById(R.id.tvRemove);
        tvRemove.setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reports 1 only for the remove label; background taps just dismiss.
            if (v == tvRemove){
                if (itemClick !=null){
                    itemClick.callback(1);
                }
            }
            dismiss();
        }
    };

    /**
     * From API 26 the window type is TYPE_APPLICATION_OVERLAY, and before that TYPE_SYSTEM_ALERT;
     * width and height match the screen.
     */
    public WindowManager.LayoutParams getParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.format = PixelFormat.RGBA_8888;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY ;//有些手机可能系统版本低，此属性不存在 WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        }else {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        // NOT_FOCUSABLE with NOT_TOUCH_MODAL lets touches outside the window reach what lies
        // beneath, while WATCH_OUTSIDE_TOUCH still reports them as outside events;
        // LAYOUT_IN_SCREEN and LAYOUT_INSET_DECOR position the window against the whole screen.
        params.flags =
                WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE//外层可点击
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;


        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        return params;
    }

}
