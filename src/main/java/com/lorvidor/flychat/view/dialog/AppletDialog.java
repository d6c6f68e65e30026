/*
 * Shows an action sheet for a mini program record, with its name, description and icon at the top
 * and then rows to forward it, copy its URL and delete it. The content panel is sized from the
 * screen. Rows are hidden according to the record's flags and whether a delete callback was given,
 * and the last visible row may get a different background. Every row closes the dialog as part of
 * its action.
 */
package com.lorvidor.flychat.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvidor.flychat.manager.ChatDialogHelper;
import com.lorvidor.flychat.model.litepalmodel.MiniLocalModel;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.StringUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.view.RoundImageView;
import com.lorvidor.italk.R;

public class AppletDialog extends Dialog {

    private Activity context;
    private MiniLocalModel miniLocalModel;
    /**
     * Optional; when it is null the delete row is hidden.
     */
    private DialogDelCallback callBack;

    public AppletDialog(Activity context,MiniLocalModel miniLocalModel, DialogDelCallback callBack) {
        super(context, R.style.dialog);
        this.context = context;
        this.miniLocalModel = miniLocalModel;
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_applet);

        int maxWidth = DensityUtil.getScreenWidth(context);
        int maxHeight = DensityUtil.getScreenHeight(context);
        setCanceledOnTouchOutside(true);
        LinearLayout llContent = (LinearLayout) findViewById(R.id.llContent);
        // The cast assumes llContent sits inside a LinearLayout. Its layout params are edited in
        // place and then reapplied.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llContent.getLayoutParams();
        // For a 1080 by 1920 screen the panel becomes 864 pixels wide and 960 pixels high.
        layoutParams.width = 4 * maxWidth / 5;
        layoutParams.height = maxHeight / 2;
        llContent.setLayoutParams(layoutParams);

        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_des = findViewById(R.id.tv_des);
        RoundImageView iv_heart = findViewById(R.id.iv_heart);
        // Null or empty name, description and icon values are replaced by an empty string.
        tv_title.setText(TextUtils.isEmpty(miniLocalModel.getProgramName())?"":miniLocalModel.getProgramName());
        tv_des.setText(TextUtils.isEmpty(miniLocalModel.getDescription())?"":miniLocalModel.getDescription());
        MyGlideUtil.miniGlide(context, TextUtils.isEmpty(miniLocalModel.getIcon())?"":miniLocalModel.getIcon() , iv_heart,miniLocalModel);

        RelativeLayout rl_forward = (RelativeLayout) findViewById(R.id.rlForward);
        RelativeLayout rl_link = (RelativeLayout) findViewById(R.id.rlLink);
        RelativeLayout rl_del = (RelativeLayout) findViewById(R.id.rlDel);

        // Copying a link is offered only when both loadType and requireAuth are 0.
        if (miniLocalModel.getLoadType() == 0 && miniLocalModel.getRequireAuth() == 0) {
            rl_link.setVisibility(View.VISIBLE);
        } else {
            rl_link.setVisibility(View.GONE);
        }

        if (callBack == null){
            rl_del.setVisibility(View.GONE);
        }

        // Gives the last visible row its own background. With link and delete both hidden, forward
        // is the only row and gets selector_item. With only delete hidden, the link row is last
        // and gets selector_item_bottom. When delete is visible, the backgrounds from the layout
        // stay.
        if (rl_link.getVisibility() == View.GONE && rl_del.getVisibility() == View.GONE) {
            rl_forward.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_item));
        } else if (rl_link.getVisibility() == View.VISIBLE && rl_del.getVisibility() == View.GONE) {
            rl_link.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_item_bottom));
        }

        rl_forward.setOnClickListener(new android.view.View.OnClickListener() {

            public void onClick(android.view.View v) {
                ChatDialogHelper.showLinkDialog(context,miniLocalModel);
                AppletDialog.this.dismiss();
            }
        });

        rl_link.setOnClickListener(new android.view.View.OnClickListener() {

            public void onClick(android.view.View v) {
                // Hands the URL to StringUtils.copyStr, then shows the applet_tip string as a
                // short toast before closing.
                StringUtils.copyStr(context,miniLocalModel.getUrl());
                Utils.showShortToast(context,context.getResources().getString(R.string.applet_tip));
                AppletDialog.this.dismiss();
            }
        });

        rl_del.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the callback runs, so the callback sees it already
                // dismissed.
                AppletDialog.this.dismiss();
                if (callBack != null){
                    callBack.callback();
                }

            }
        });

    }

    public interface DialogDelCallback {
        void callback();
    }

}
