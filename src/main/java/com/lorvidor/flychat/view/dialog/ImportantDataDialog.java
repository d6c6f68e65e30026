/*
 * Shows a loading dialog that cannot be dismissed by the user, with an animated image and an
 * optional title. setLoading reveals an extra loading row with the given text. The views used by
 * setLoading are looked up only when a message was passed to the constructor.
 */
package com.lorvidor.flychat.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvidor.italk.R;

public class ImportantDataDialog extends Dialog {
    /**
     * Empty by default. A non-empty value sets the title and enables the lookups that setLoading
     * depends on.
     */
    private String titp = "";
    private RelativeLayout rt_loading;
    private TextView tv_loading;

    public ImportantDataDialog(Context context) {
        super(context);
    }

    public ImportantDataDialog(Context context, String message) {
        super(context);
        titp = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_important_data);
        setCanceledOnTouchOutside(false);
        // Neither Back nor a touch outside closes the dialog, so the caller must call dismiss.
        setCancelable(false);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // With the one-argument constructor, both views stay null. setLoading therefore needs the
        // message constructor and must be called after the dialog is shown.
        if(!TextUtils.isEmpty(titp)){
            rt_loading = (RelativeLayout) findViewById(R.id.rt_loading);
            tv_loading = (TextView) findViewById(R.id.tv_loading);
        }

        // The ivInput image must hold an AnimationDrawable for this cast to succeed.
        AnimationDrawable animationDrawable = (AnimationDrawable) ((ImageView) findViewById(R.id.ivInput)).getDrawable();
        animationDrawable.start();
        if(!TextUtils.isEmpty(titp)){
            TextView tvTitel = (TextView) findViewById(R.id.tvDgTitle);
            tvTitel.setText(titp);
        }
    }

    public void setLoading(String message) {
        tv_loading.setText(message);
        rt_loading.setVisibility(View.VISIBLE);
    }


}
