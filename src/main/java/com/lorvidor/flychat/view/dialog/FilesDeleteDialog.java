/*
 * Shows a confirmation dialog for deleting one or more media messages, with an optional toggle row
 * that offers a second delete choice. The constructor only stores its arguments, and onCreate
 * binds the views and decides whether the toggle row appears. The row appears only for a single
 * message whose direct type is 0, and its label is filled from the contact found by that message's
 * local id. onClick reports the user's choice through DialogClickCallback as one of three codes,
 * and the confirm code depends on the toggle state kept in isCheck.
 */
package com.lorvidor.flychat.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.italk.R;

import java.util.List;

public class FilesDeleteDialog extends Dialog implements View.OnClickListener {

    /**
     * Starts false, so the confirm button reports COMMON_DIALOG_SURE until the user taps the
     * toggle row.
     */
    private boolean isCheck;
    private TextView tvSure, tvCancel, tvTitle, tvContent, tvDelOther;
    private LinearLayout llDelOther;
    private String titleStr, contentStr;
    private Context context;
    private DialogClickCallback callBack;
    /**
     * Result codes passed to the callback: 100 for a plain confirm, 101 for cancel, and 102 for
     * confirm while the toggle row is checked.
     */
    public static final int COMMON_DIALOG_SURE = 100;
    public static final int COMMON_DIALOG_CANCEL = 101;
    public static final int COMMON_DIALOG_SURE_OTHER = 102;
    private ImageView ivCheck;
    private List<MediaMsgModel> checkList;

    /**
     * checkList must hold at least one item, because a list of size one or less reaches
     * checkList.get(0) in onCreate.
     */
    public FilesDeleteDialog(Context context, String title, String content, List<MediaMsgModel> checkList, DialogClickCallback callBack) {
        super(context, R.style.dialog);
        this.callBack = callBack;
        this.context = context;
        this.titleStr = title;
        this.contentStr = content;
        this.checkList = checkList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete_other);
        setCanceledOnTouchOutside(false);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvSure = findViewById(R.id.tv_sure);
        tvCancel = findViewById(R.id.tv_cancel);
        llDelOther = findViewById(R.id.ll_delete_other);
        tvDelOther = findViewById(R.id.tv_delete_other);
        ivCheck = findViewById(R.id.iv_check);
        tvSure.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        llDelOther.setOnClickListener(this);
        // An empty or null title or content leaves the layout's own text in place.
        if (!TextUtils.isEmpty(titleStr)) {
            tvTitle.setText(titleStr);
        }
        if (!TextUtils.isEmpty(contentStr)) {
            tvContent.setText(contentStr);
        }
        // Several selected items always hide the toggle row, so only a single item can ever
        // produce the 102 code.
        if (checkList.size() > 1) {
            llDelOther.setVisibility(View.GONE);
        } else {
            MediaMsgModel model = checkList.get(0);
            // Direct type 0 shows the row. If no contact matches the local id, the label keeps the
            // layout's default text.
            if (model.getDirectType() == 0) {
                llDelOther.setVisibility(View.VISIBLE);
                ContactModel contactModel = DbHelper.getInstance().getContactById(String.valueOf(model.getLocalId()));
                if (contactModel != null) {
                    tvDelOther.setText(context.getResources().getString(R.string.file_del_other, ShowNameUtils.showName(contactModel)));
                }
            } else {
                llDelOther.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tvSure) {
            if (callBack != null) {
                // The toggle state picks the code: checked gives 102 and unchecked gives 100.
                if (isCheck) {
                    callBack.callback(COMMON_DIALOG_SURE_OTHER);
                } else {
                    callBack.callback(COMMON_DIALOG_SURE);
                }
            }
            dismiss();
        } else if (v == tvCancel) {
            callBack.callback(COMMON_DIALOG_CANCEL);
            dismiss();
        } else if (v == llDelOther) {
            // Each tap flips the flag and swaps the check drawable, so the icon always matches the
            // code that confirm will send.
            isCheck = !isCheck;
            if (isCheck) {
                ivCheck.setBackgroundResource(R.drawable.check_select);
            } else {
                ivCheck.setBackgroundResource(R.drawable.check_nor);
            }
        }
    }
}
