/*
 * Full-screen, transparent confirmation dialog that shows a message and reports which of two
 * buttons was tapped. The constructor only stores the message and callback, and onCreate inflates
 * the layout, stretches the window under the status bar, binds the views and sets the text. A tap
 * on the confirm text, the cancel text or the background always dismisses the dialog, but only the
 * first two also report a code through ComommonItemClick.
 */
package com.lorvidor.flychat.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvidor.italk.R;

public class LiveDialog extends Dialog implements View.OnClickListener {

    //**************************定义变量************************************/
    /** 显示提示Text */
    private TextView tvTip;
    /** 显示确定按钮 */
    private TextView tvSure;
    /** 显示取消按钮 */
    private TextView tvCancel;
    /**
     * Message shown in tv_tip; it is read once in onCreate, so changing it after creation has no
     * visible effect.
     */
    private String contentStr;
    /** 回调 */
    private ComommonItemClick callBack;
    private Context context;

    /**
     * Codes passed to ComommonItemClick: 100 for confirm and 101 for cancel.
     */
    public final static int COMMON_DIALOG_SURE   = 100;
    public final static int COMMON_DIALOG_CANCEL = 101;

    private RelativeLayout rlBg;
    public LiveDialog(Context context,String contentStr,ComommonItemClick callBack) {
        super(context);
        this.callBack = callBack;
        this.context = context;
        this.contentStr = contentStr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live);
        // Outside touches cannot dismiss, so the full-screen rlBg click handler is what closes the
        // dialog on a background tap.
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        View decorView = window.getDecorView();
        // Lays content out behind the status bar while keeping insets stable; together with the
        // transparent status bar colour below, the dialog covers the whole screen.
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(option);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        //1.找到Id
        tvTip = findViewById(R.id.tv_tip);
        tvSure = findViewById(R.id.tv_sure);
        tvCancel = findViewById(R.id.tv_cancel);
        //2.设置监听器
        tvSure.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvTip.setText(contentStr);

        rlBg = findViewById(R.id.rlBg);
        rlBg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A tap on rlBg matches neither branch, so it dismisses without any callback; a null
        // callback also just dismisses.
        if (v == tvSure){
            if (callBack !=null){
                callBack.callback(COMMON_DIALOG_SURE);
            }
        }else if (v == tvCancel){
            if (callBack !=null){
                callBack.callback(COMMON_DIALOG_CANCEL);
            }
        }
        dismiss();
    }

    /** 接口回调 */
    public interface ComommonItemClick {
        void callback(int type);
    }

}
