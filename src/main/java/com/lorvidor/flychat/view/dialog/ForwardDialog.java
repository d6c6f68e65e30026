/*
 * Shows a bottom dialog with forwarding choices: one by one, merged, or cancel. The choice is
 * reported as one of the FORWARD_ constants through DialogClickCallback, and the dialog is then
 * dismissed. The two-argument constructor always shows the merged option, while the three-argument
 * constructor lets the caller hide it.
 */
package com.lorvidor.flychat.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorvidor.italk.R;

public class ForwardDialog extends Dialog implements View.OnClickListener {

    private TextView tvOneByOne, tvMixed, tvCancel;
    private DialogClickCallback callback;
    private Context context;
    public static final int FORWARD_CANCEL = 0;//取消
    public static final int FORWARD_ONE_BY_ONE = 1;//逐条转发
    public static final int FORWARD_MIXED = 2;//合并转发
    /**
     * True in the two-argument constructor, so the merged option is shown by default.
     */
    private boolean isShowMixed;

    public ForwardDialog(Context context, DialogClickCallback callback) {
        super(context, R.style.dialog);
        this.context = context;
        this.callback = callback;
        isShowMixed = true;
    }

    public ForwardDialog(Context context, boolean isShowMixed, DialogClickCallback callback) {
        super(context, R.style.dialog);
        this.context = context;
        this.callback = callback;
        this.isShowMixed = isShowMixed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_forward);
        Window window = getWindow();
        // With no window, the method returns before the views are bound, so no click listener is
        // ever attached.
        if (window == null) {
            return;
        }
        // Full width and anchored to the bottom edge, with its height following the content.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        tvOneByOne = findViewById(R.id.tvOnebyOne);
        tvMixed = findViewById(R.id.tvMixed);
        tvCancel = findViewById(R.id.tvCancel);
        tvOneByOne.setOnClickListener(this);
        tvMixed.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        // GONE removes the merged row from the layout entirely, so no gap is left behind.
        tvMixed.setVisibility(isShowMixed?View.VISIBLE:View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v == tvMixed) {
            if (callback != null) {
                callback.callback(FORWARD_MIXED);
            }
        } else if (v == tvOneByOne) {
            if (callback != null) {
                callback.callback(FORWARD_ONE_BY_ONE);
            }
        } else {
            callback.callback(FORWARD_CANCEL);
        }
        // Every click dismisses the dialog after the callback, including cancel.
        dismiss();
    }
}
