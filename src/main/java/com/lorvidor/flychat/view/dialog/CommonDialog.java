/*
 * Shows a modal confirm dialog with a title, a message, confirm and cancel buttons and an optional
 * checkbox row. The constructors only store texts and flags; onCreate inflates the layout and
 * applies them when the dialog is first shown, so the colour setters must be called before that.
 * Taps go through onClick, which reports a state code to the callback and then dismisses, except
 * for taps on the checkbox row.
 */
package com.lorvidor.flychat.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.italk.R;

public class CommonDialog extends Dialog implements View.OnClickListener {

    /**
     * Passing this exact string as the cancel text hides the cancel button in onCreate.
     */
    public static final String HIDE = "hide";
    public static final int COMMON_DIALOG_SURE = 100;
    public static final int COMMON_DIALOG_CANCEL = 101;
    /**
     * Reported instead of COMMON_DIALOG_SURE when the checkbox row is ticked at the moment confirm
     * is tapped.
     */
    public static final int COMMON_DIALOG_DELETE_OTHER = 102;

    private Activity context;
    private TextView tvTitle, tvContent, tvSure, tvCancel;
    private String titleStr, contentStr, sureStr, cancelStr;
    /**
     * Both buttons default to visible, so constructors that don't take these flags show both.
     */
    private boolean showSure = true, showCancel = true, dismiss = true;
    private boolean canceledOnTouchOutside;

    private ComommonItemClick callBack;
    private boolean showDeleteOther;
    private LinearLayout llDeleteOther;
    /**
     * Flipped by each tap on the checkbox row; it also decides which code confirm reports.
     */
    private boolean isCheck;
    private ImageView ivCheck;

    public boolean isCheck() {
        return isCheck;
    }
    private int contentStrColor;
    /**
     * Zero means keep the layout's colour, because onCreate applies only non-zero values; the same
     * holds for the other two colour setters.
     */
    public void setContentStrColor(int contentStrColor) {
        this.contentStrColor = contentStrColor;
    }

    private int cancelColor;
    public void setCancelColor(int cancelColor) {
        this.cancelColor = cancelColor;
    }

    private int sureColor;
    public void setSureColor(int sureColor) {
        this.sureColor = sureColor;
    }

    /**
     * Receives one of the COMMON_DIALOG_* codes; it may be null, in which case taps only close the
     * dialog.
     */
    public interface ComommonItemClick {
        void callback(int state);
    }

    /**
     * This is the only constructor that can enable the checkbox row; the others leave it hidden.
     */
    public CommonDialog(Activity context, String title, String content, String sure, String cancel,
                        boolean cancleOutside, boolean showDeleteOther,  ComommonItemClick callBack) {
        super(context, R.style.dialog);
        this.callBack = callBack;
        this.context = context;
        this.titleStr = title;
        this.contentStr = content;
        this.sureStr = sure;
        this.cancelStr = cancel;
        this.canceledOnTouchOutside = cancleOutside;
        this.showDeleteOther = showDeleteOther;
    }

    public CommonDialog(Activity context, String title, String content, String sure, String cancel,
                        boolean cancleOutside, ComommonItemClick callBack) {
        super(context, R.style.dialog);
        this.callBack = callBack;
        this.context = context;
        this.titleStr = title;
        this.contentStr = content;
        this.sureStr = sure;
        this.cancelStr = cancel;
        this.canceledOnTouchOutside = cancleOutside;
    }

    public CommonDialog(Activity context, String title, String content, boolean cancleOutside,  ComommonItemClick callBack) {
        super(context, R.style.dialog);
        this.callBack = callBack;
        this.context = context;
        this.titleStr = title;
        this.contentStr = content;
        this.canceledOnTouchOutside = cancleOutside;
    }

    /**
     * Button texts stay null here, so the layout's own texts are kept, and tapping outside does
     * not cancel the dialog.
     */
    public CommonDialog(Activity context, String title, String content,  ComommonItemClick callBack) {
        super(context, R.style.dialog);
        this.callBack = callBack;
        this.context = context;
        this.titleStr = title;
        this.contentStr = content;
    }

    public CommonDialog(Activity context, String title, String content, String sure, String cancel,
                        boolean showSure, boolean showCancel, boolean cancleOutside, ComommonItemClick callBack) {
        super(context, R.style.dialog);
        this.callBack = callBack;
        this.context = context;
        this.titleStr = title;
        this.contentStr = content;
        this.sureStr = sure;
        this.cancelStr = cancel;
        this.showSure = showSure;
        this.showCancel = showCancel;
        this.canceledOnTouchOutside = cancleOutside;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The dialog is four fifths of the screen width; multiplying before dividing keeps the
        // integer result exact, e.g. 1080 * 4 / 5 = 864.
        params.width = DensityUtil.getScreenWidth(context) * 4 / 5;
        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvSure = (TextView) findViewById(R.id.tv_sure);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        // The row's views are looked up only when enabled, so ivCheck and llDeleteOther stay null
        // otherwise and onClick never matches the row.
        if (showDeleteOther) {
            ivCheck = (ImageView) findViewById(R.id.iv_check);
            llDeleteOther = (LinearLayout) findViewById(R.id.ll_delete_other);
            llDeleteOther.setVisibility(View.VISIBLE);
            llDeleteOther.setOnClickListener(this);

        }

        tvSure.setOnClickListener(this);
        tvCancel.setOnClickListener(this);


        // Null or empty texts leave whatever the layout defines.
        if (!TextUtils.isEmpty(titleStr)) {
            tvTitle.setText(titleStr);
        }
        if (!TextUtils.isEmpty(contentStr)) {
            tvContent.setText(contentStr);
        }
        if (!TextUtils.isEmpty(sureStr)) {
            tvSure.setText(sureStr);
        }
        if (!TextUtils.isEmpty(cancelStr)) {
            if (HIDE.equals(cancelStr)) {
                tvCancel.setVisibility(View.GONE);
            }
            tvCancel.setText(cancelStr);
        }
        if (contentStrColor != 0) {
            tvContent.setTextColor(contentStrColor);
        }
        if (cancelColor != 0) {
            tvCancel.setTextColor(cancelColor);
        }

        if (sureColor != 0) {
            tvSure.setTextColor(sureColor);
        }

        // These run after the text and colour steps, so a false flag hides the button whatever
        // text it was given.
        if (!showSure) {
            tvSure.setVisibility(View.GONE);
        }
        if (!showCancel) {
            tvCancel.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {

        // Views are matched by identity against the fields set in onCreate.
        if (v == tvSure) {
            if (callBack != null) {
                callBack.callback(isCheck ? COMMON_DIALOG_DELETE_OTHER : COMMON_DIALOG_SURE);
            }
        } else if(v == tvCancel){
            if (callBack != null) {
                callBack.callback(COMMON_DIALOG_CANCEL);
            }
        } else if (v == llDeleteOther) {
            // Returning here skips dismiss, so the dialog stays open while the user toggles the
            // box.
            isCheck = !isCheck;
            ivCheck.setImageResource(isCheck ? R.drawable.check_select : R.drawable.check_nor);
            return;
        }
        // Reached after either button, so the callback always runs before the dialog closes.
        dismiss();
    }
}
