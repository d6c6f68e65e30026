/*
 * Shows a centered dialog that displays the given code, with one button that closes it.
 */
package com.lorvidor.flychat.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.italk.R;

public class LinkCodeDialog extends Dialog implements View.OnClickListener {
    private Activity mContext;
    private TextView sure, tvCode;
    private String code;

    public LinkCodeDialog(Activity context, String code) {
        super(context);
        mContext = context;
        this.code = code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_linkcode);
        Window dialogWindow = this.getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The multiplication runs first, so for example 1080 * 4 / 5 = 864 pixels wide.
        lp.width = DensityUtil.getScreenWidth(mContext) * 4 / 5;
        dialogWindow.setAttributes(lp);
        // A touch outside does not close the dialog, but Back still does, because the dialog stays
        // cancelable.
        setCanceledOnTouchOutside(false);
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.BottomDialogAnimation);

        tvCode = findViewById(R.id.code);
        tvCode.setText(code);

        sure = findViewById(R.id.sure);
        sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Skips dismiss when Utils.isDestroy reports that the host activity is destroyed.
        if(!Utils.isDestroy(mContext))
            dismiss();
    }

}
