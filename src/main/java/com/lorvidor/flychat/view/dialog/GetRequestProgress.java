/*
 * Builds a loading dialog that shows a spinning image. getInstance returns a shared instance with
 * no context and no dialog. The public constructor builds the dialog at once when isCreateDialog
 * is true. The dialog is only built here, never shown, so callers show and dismiss it through the
 * public mDialog field. Pressing Back dismisses the dialog and finishes the hosting activity.
 */
package com.lorvidor.flychat.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvidor.italk.R;

public class GetRequestProgress {
    private Context mContext;
    private boolean cancelable;// 返回键是否可关闭dialog
    // 显示窗体
    public Dialog mDialog;
    /**
     * A shared instance created on the first getInstance call. It never receives a context, so it
     * never builds a dialog.
     */
    private static GetRequestProgress getRequestProgress;

    private GetRequestProgress() {
    }

    public static GetRequestProgress getInstance() {
        if (getRequestProgress == null) {
            getRequestProgress = new GetRequestProgress();
            return getRequestProgress;
        } else {
            return getRequestProgress;
        }
    }

    /**
     * The context must be an Activity, because the Back handler casts it to Activity in order to
     * finish it.
     */
    public GetRequestProgress(Context context, boolean isCreateDialog, boolean cancelable) {
        mContext = context;
        this.cancelable = cancelable;
        if (isCreateDialog) {
            initDialog(mContext);
        }
    }

    /**
     * 初始化Dialog
     */
    private void initDialog(final Context context) {
        // 获取Dialog布局
        View mDialogView = LayoutInflater.from(context).inflate(
                R.layout.layout_loading_dialog, null);

        // Dialog根布局
        LinearLayout mDialogLayout = (LinearLayout) mDialogView.findViewById(R.id.ll_loading_dialog);

        // The rotation starts on the image before the dialog exists, so it is already running when
        // the dialog is shown.
        ImageView dialogView = (ImageView) mDialogView.findViewById(R.id.iv_loading);
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.loading_dialog);
        dialogView.startAnimation(anim);


        // 设置LinearLayout作为Dialog的布局
        mDialog = new Dialog(context, R.style.loading_dialog);
        Window window = mDialog.getWindow();
        // Dims the content behind the dialog by 30 percent, while the dialog's own background
        // stays transparent.
        window.setDimAmount(0.3f);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        mDialog.setContentView(mDialogLayout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        // The key listener below handles Back before the dialog does, so this flag does not stop
        // Back from closing the dialog.
        mDialog.setCancelable(cancelable);

        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the key code is checked, not the action, so both the down and the up event
                // of a single press enter this branch.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                    ((Activity) context).finish();
                    return true;
                }
                // Returning false leaves every key other than Back to the dialog's default
                // handling.
                return false;
            }
        });
    }

}
