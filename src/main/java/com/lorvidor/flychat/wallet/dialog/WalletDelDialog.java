/*
 * Asks the user to confirm a delete in a full-screen window. The content box is two thirds of the
 * screen width. Tapping delete closes the dialog and then calls the callback, while tapping cancel
 * or outside only closes it.
 */
package com.lorvidor.flychat.wallet.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.italk.R;

public class WalletDelDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private ComommonItemClick callBack;
    private LinearLayout ll;
    private TextView tvCancel, tvDel;

    public WalletDelDialog(Context context, ComommonItemClick callBack) {
        super(context);
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_walletdel);
        Window win = this.getWindow();
        win.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The window fills the screen, and the content box ll is sized separately below.
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
        this.setCanceledOnTouchOutside(true);
        win.setWindowAnimations(R.style.dialogWindowAnim);
        ll = findViewById(R.id.ll);
        DisplayMetrics dm = DensityUtil.getScreenRelatedInformation(context);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ll.getLayoutParams(); //取控件ll当前的布局参数
        // For example, a width of 1080px gives 360 times 2, which is 720px.
        linearParams.width = dm.widthPixels / 3 * 2;// 控件的宽度
        linearParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;// 控件的高度
        ll.setLayoutParams(linearParams); //使设置好的布局参数应用到控件ll
        tvCancel = findViewById(R.id.tvCancel);
        tvDel = findViewById(R.id.tvDel);
        tvCancel.setOnClickListener(this);
        tvDel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the callback runs, so the callback cannot count on the
        // dialog still being shown. With a null callback, delete only dismisses.
        if (v == tvDel) {
            this.dismiss();
            if (callBack != null) {
                callBack.callback();
            }

        }
        if (v == tvCancel) {
            dismiss();
        }

    }

    /******************************************************************
     * 回调
     ******************************************************************/
    public interface ComommonItemClick {
        /**
         * Runs after the user confirms the delete.
         */
        void callback();
    }
}
