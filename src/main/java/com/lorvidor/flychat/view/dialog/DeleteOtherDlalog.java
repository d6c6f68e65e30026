/*
 * Shows a confirmation dialog with an optional row for also deleting on the other side, and
 * reports the choice through OnItemClick when the confirm button is tapped. The constructor chosen
 * sets isShowDeleteOther plus either isCloud or clearType, and onCreate turns these into the
 * dialog's texts and into whether the check row can be toggled. isCheck is the shared state: the
 * row's click handler flips it, some clearType values preset it, and a confirm tap maps true to
 * DELETE_OTHER_ALL and false to DELETE_SELF_ALL.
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

public class DeleteOtherDlalog extends Dialog implements View.OnClickListener {

    private Activity context;

    private TextView tvSure;
    private TextView tvDelete;
    private TextView tvCancel;
    /**
     * 是否选中true选中
     */
    private boolean isCheck;
    private ImageView ivCheck;
    //删除对方的栏位
    private TextView tvDeleteOther;
    private LinearLayout llDeleteOther;

    //删除对方的
    public static final int DELETE_OTHER_ALL = 1;
    //删除自己的
    public static final int DELETE_SELF_ALL = 2;

    private boolean isShowDeleteOther;
    private OnItemClick onItemClick;
    /**
     * Set only by the two-boolean constructor, where clearType stays 0, so no clearType branch
     * overwrites the cloud hint.
     */
    private boolean isCloud;
    /**
     * 3：删除好友
     * 4:删除所有消息
     * 5：群组删除会话
     * 6：单聊删除会话
     * 7：群主删除会话
     * 8:语音删除
     */
    private int clearType = 0;

    public DeleteOtherDlalog(Activity context, boolean isShowDeleteOther, OnItemClick onItemClick) {
        // 设置自定义样式
        super(context, R.style.dialog);
        this.context = context;
        this.isShowDeleteOther = isShowDeleteOther;
        this.onItemClick = onItemClick;
    }

    public DeleteOtherDlalog(Activity context, boolean isShowDeleteOther, boolean isCloud, OnItemClick onItemClick) {
        // 设置自定义样式
        super(context, R.style.dialog);
        this.context = context;
        this.isShowDeleteOther = isShowDeleteOther;
        this.isCloud = isCloud;
        this.onItemClick = onItemClick;
    }

    /**
     * A clearType outside 3 to 9 matches no branch in onCreate, leaving the layout's texts and a
     * tappable row.
     */
    public DeleteOtherDlalog(Activity context, boolean isShowDeleteOther, int clearType, OnItemClick onItemClick) {
        // 设置自定义样式
        super(context, R.style.dialog);
        this.context = context;
        this.isShowDeleteOther = isShowDeleteOther;
        this.clearType = clearType;
        this.onItemClick = onItemClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete_other);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Width is four fifths of the screen width, e.g. 1080 * 4 / 5 = 864 pixels.
        lp.width = DensityUtil.getScreenWidth(context) * 4 / 5;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);

        ivCheck = findViewById(R.id.iv_check);
        tvDeleteOther = findViewById(R.id.tv_delete_other);
        llDeleteOther = findViewById(R.id.ll_delete_other);
        llDeleteOther.setOnClickListener(this);
        // The row's visibility comes only from isShowDeleteOther, except that clearType 9 below
        // hides it regardless.
        llDeleteOther.setVisibility(isShowDeleteOther ? View.VISIBLE : View.GONE);

        tvSure = (TextView) findViewById(R.id.tv_sure);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvDelete = (TextView) findViewById(R.id.tv_content);
        tvSure.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        if (isCloud){
            setDialogContent(tvDelete,context.getString(R.string.clear_cloud_hint),true);
        }

        // With clearType 3 the checkbox is hidden and the row ignores taps, so isCheck stays false
        // and confirm always reports DELETE_SELF_ALL; clearType 4 shows the box but also ignores
        // taps, with the same result.
        if (clearType == 3) {
            setDialogContent(tvDelete,context.getString(R.string.del_conversation_content),true);
            setDialogContent(tvDeleteOther,context.getString(R.string.delete_self_other),true);
            ivCheck.setVisibility(View.GONE);
            llDeleteOther.setOnClickListener(null);
        } else if (clearType == 4) {
            setDialogContent(tvDelete,context.getString(R.string.sure_clear_history),true);
            setDialogContent(tvDeleteOther,context.getString(R.string.delete_self_other),true);
            ivCheck.setVisibility(View.VISIBLE);
            llDeleteOther.setOnClickListener(null);
        } else if (clearType == 5) {
            setDialogContent(tvDelete,context.getString(R.string.clear_conversation_content),true);
            setDialogContent(tvDeleteOther,context.getString(R.string.delete_self_group_other),true);
            ivCheck.setVisibility(View.VISIBLE);
            // Besides the default case, only clearType 5 and 6 keep the row tappable so the user
            // can switch between the two results.
            llDeleteOther.setOnClickListener(this);
        } else if (clearType == 6) {
            setDialogContent(tvDelete,context.getString(R.string.del_conversation_content),true);
            setDialogContent(tvDeleteOther,context.getString(R.string.delete_self_other),true);
            ivCheck.setVisibility(View.VISIBLE);
            llDeleteOther.setOnClickListener(this);
        } else if (clearType == 7) {
            setDialogContent(tvDelete,context.getString(R.string.clear_conversation_content),true);
            setDialogContent(tvDeleteOther,context.getString(R.string.delete_self_group_other),true);
            ivCheck.setVisibility(View.VISIBLE);
            // clearType 7 and 8 preselect the box and disable toggling, so confirm always reports
            // DELETE_OTHER_ALL, even when isShowDeleteOther hid the row.
            isCheck=true;
            ivCheck.setImageResource(R.drawable.check_select);
            llDeleteOther.setOnClickListener(null);
        } else if (clearType == 8) {
            setDialogContent(tvDelete,context.getString(R.string.clear_conversation_content),true);
            setDialogContent(tvDeleteOther,context.getString(R.string.delete_self_other),true);
            ivCheck.setVisibility(View.VISIBLE);
            isCheck=true;
            ivCheck.setImageResource(R.drawable.check_select);
            llDeleteOther.setOnClickListener(null);
        }else if(clearType == 9){
            setDialogContent(tvDelete,context.getString(R.string.clear_conversation_content),true);
            // 公共号不显示删除我也给其他人
            llDeleteOther.setVisibility(View.GONE);
        }
    }

    /**
     * 设置弹窗的文字内容
     *
     * @param textView       文本内容
     * @param content        内容
     * @param isCounty_color true时文字设为红色
     */
    public void setDialogContent(TextView textView, String content, boolean isCounty_color) {
        // Does nothing for a null view or a null or empty string; when the flag is false the
        // text's existing color is kept.
        if (textView != null && !TextUtils.isEmpty(content)) {
            textView.setText(content);
            if (isCounty_color) {
                textView.setTextColor(context.getColor(R.color.red));
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Toggling returns early so the dialog stays open; every other click, confirm or cancel,
        // dismisses, and only confirm with a non-null callback reports a result.
        if (view == llDeleteOther) {
            isCheck = !isCheck;
            ivCheck.setImageResource(isCheck ? R.drawable.check_select : R.drawable.check_nor);
            return;
        } else if (view == tvSure && onItemClick != null) {
            onItemClick.itemClick(isCheck ? DELETE_OTHER_ALL : DELETE_SELF_ALL);
        }
        dismiss();
    }

    public interface OnItemClick {
        /**
         * 列表条目的点击事件
         */
        void itemClick(int deleteType);

    }
}
