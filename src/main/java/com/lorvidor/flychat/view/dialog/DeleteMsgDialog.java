/*
 * Shows a centered delete-message dialog and reports which deletion the user picked: tapping
 * tvDeleteTwo sends DELETE_OTHER, tvDelete sends DELETE_SELF, and cancel only closes it. The
 * constructors copy conversation and message attributes into fields, and onCreate reads them once
 * to decide which of the two delete options is visible and what they say. A listener must be set
 * through setmOnResultListener before a tap for a result to be delivered, and every tap dismisses
 * the dialog.
 */
package com.lorvidor.flychat.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.model.litepalmodel.GroupAdminModel;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.GMSettingUtil;
import com.lorvidor.italk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 删除消息对话框
 */
public class DeleteMsgDialog extends Dialog implements View.OnClickListener {
    /**
     * directType, status and cmdType31 come from the only message, or from the first one in the
     * list constructor; onCreate uses them only when size is 1.
     */
    private int directType;
    private int status;
    private Context context;
    //删除自己的
    private TextView tvDelete;
    //删除双方的
    private TextView tvDeleteTwo;
    private int isPrivate;
    private String username;
    private TextView tvCancel;
    /**
     * Number of selected messages; it is 1 for the single-message and the int-argument
     * constructors.
     */
    private int size;
    /**
     * 单聊1 群聊5
     */
    private int conType;
    private int cmdType31;
    /**
     * May be null, in which case the role check in onCreate leaves the delete-other option alone.
     */
    private GroupAdminModel myInfo;
    private ConversationModel conversation;
    /**
     * Null when built with the int-argument constructor, so the per-message role loop in onCreate
     * does not run.
     */
    private List<MsgTemporaryModel> msgTemporaryModels;

    public List<MsgTemporaryModel> getMsgTemporaryModels() {
        return msgTemporaryModels;
    }


    //删除对方的
    public static final int DELETE_OTHER = 1;
    //删除自己的
    public static final int DELETE_SELF = 2;

    /**
     * conversation must not be null because its getters are called directly; the single message is
     * wrapped in a new one-element list so onCreate can treat both cases as a list.
     */
    public DeleteMsgDialog(Context context, MsgTemporaryModel msgTemporaryModel, ConversationModel conversation,  GroupAdminModel myInfo) {
        // 设置自定义样式
        super(context, R.style.dialog);
        this.context = context;
        this.conversation = conversation;
        isPrivate = conversation.getIsPrivate();
        username = conversation.getUsername();
        conType = conversation.getConType();
        this.myInfo = myInfo;
        List<MsgTemporaryModel> msgTemporaryModels = new ArrayList<>();
        msgTemporaryModels.add(msgTemporaryModel);
        this.msgTemporaryModels = msgTemporaryModels;
        directType = msgTemporaryModel.getDirectType();
        status = msgTemporaryModel.getStatus();
        cmdType31 = msgTemporaryModel.getCmdType31();
        size = 1;
    }

    /**
     * 多个消息
     *
     * @param msgTemporaryModels
     */
    public DeleteMsgDialog(Context context, List<MsgTemporaryModel> msgTemporaryModels, ConversationModel conversation,  GroupAdminModel myInfo) {
        // 设置自定义样式
        super(context, R.style.dialog);
        this.context = context;
        this.conversation = conversation;
        isPrivate = conversation.getIsPrivate();
        conType = conversation.getConType();
        username = conversation.getUsername();
        this.myInfo = myInfo;
        // The caller's list is stored as given and is what getMsgTemporaryModels returns.
        this.msgTemporaryModels = msgTemporaryModels;
        size = msgTemporaryModels.size();
        // The list must hold at least one element: get(0) throws IndexOutOfBoundsException on an
        // empty list.
        directType = msgTemporaryModels.get(0).getDirectType();
        cmdType31 = msgTemporaryModels.get(0).getCmdType31();
        status = msgTemporaryModels.get(0).getStatus();
    }

    /**
     * @param directType 选中消息一条的时候才会用到
     */
    public DeleteMsgDialog(Context context, int directType, int status, int isPrivate, int conType, String username) {
        // 设置自定义样式
        super(context, R.style.dialog);
        // No conversation, message list or myInfo is given here, so cmdType31 stays 0 and the role
        // loop in onCreate is skipped.
        this.context = context;
        this.size = 1;
        this.isPrivate = isPrivate;
        this.username = username;
        this.conType = conType;
        this.directType = directType;
        this.status = status;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_delete_msg);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // If screen metrics are unavailable the dialog closes before any view is looked up, so no
        // listener is attached.
        DisplayMetrics dm = DensityUtil.getScreenRelatedInformation(context);
        if (null == dm) {
            dismiss();
            return;
        }
        // Integer math multiplies before dividing: a 1080-pixel-wide screen gives 1080 * 4 / 5 =
        // 864 pixels.
        lp.width = dm.widthPixels * 4 / 5;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);

        tvDeleteTwo = (TextView) findViewById(R.id.tv_delete_two);
        tvDelete = (TextView) findViewById(R.id.tv_delete);
        if (isPrivate == 1) {
            tvDelete.setVisibility(View.GONE);
            tvDeleteTwo.setVisibility(View.VISIBLE);
        }

        // This runs after the isPrivate check, so for conType 1 or 5 it wins and only tvDelete
        // stays visible, whatever isPrivate is.
        if (conType == 5 ||
                conType == 1) {
            tvDelete.setVisibility(View.VISIBLE);
            tvDeleteTwo.setVisibility(View.GONE);
        }

        if (conType == 5) {
            tvDelete.setText(context.getResources().getString(R.string.group_admin_delete_msg));
        }
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        // With a null or empty username, the chat_pop_set_destory_him string is formatted into
        // msg_delete_twoself in place of the name.
        if (!TextUtils.isEmpty(username)) {
            tvDeleteTwo.setText(context.getResources().getString(R.string.msg_delete_twoself, username));
        } else {
            tvDeleteTwo.setText(context.getResources().getString(R.string.msg_delete_twoself, context.getResources().getString(R.string.chat_pop_set_destory_him)));
        }

        tvDeleteTwo.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        //删除对方的消息 0是针对多条选择的，因为要都满足
        int isShowDelte = 1;
        // The flag starts at 1 and can only drop to 0, so one qualifying message hides the option
        // for the whole selection; e.g. a role-level-0 member selecting three messages, one with
        // directType 1, loses tvDeleteTwo.
        if (msgTemporaryModels != null) {
            for (MsgTemporaryModel msgTemporaryModel1 : msgTemporaryModels) {
                //只有是别人发送的才可以不显示删除对方
                if (msgTemporaryModel1.getDirectType() == 1) {
                    if (myInfo != null) {
                        //角色级别（0：普通成员，1：管理员，2：群主）
                        if (myInfo.getRoleLevel() == 2) {
                            // A role-level-2 user loses the option only when roleRights is nonzero
                            // and GMSettingUtil.getBoolByRight(2, ...) returns false; role level 1
                            // matches neither branch and keeps it.
                            if (myInfo.getRoleRights() != 0 && !GMSettingUtil.getBoolByRight(2, myInfo.getRoleRights())) {
                                isShowDelte = 0;
                            }
                        } else if (myInfo.getRoleLevel() == 0) {
                            isShowDelte = 0;
                        }
                    }
                }
            }
        }

        // The role result takes priority; otherwise a single message with directType 0 and a
        // status other than 4 hides tvDeleteTwo unless its cmdType31 is 1, which shows it even if
        // the conType rule above hid it.
        if (isShowDelte == 0) {
            tvDeleteTwo.setVisibility(View.GONE);
        } else if (size == 1 && directType == 0 && status != 4) {
            //只有接收的文件才会可以显示删除别人
            tvDeleteTwo.setVisibility(View.GONE);
            //群主就显示
            if (cmdType31 == 1) {
                tvDeleteTwo.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The listener is called before dismiss(); with no listener, or for tvCancel, the tap only
        // dismisses.
        if (view == tvDeleteTwo && onResultListener != null) {
            onResultListener.onSuccess(DELETE_OTHER);
        } else if (view == tvDelete && onResultListener != null) {
            onResultListener.onSuccess(DELETE_SELF);
        }
        dismiss();
    }


    /**
     * 回调监听
     */
    public interface OnResultListener {
        /**
         * 确定
         */
        void onSuccess(int type);

        /**
         * 取消
         */
        void onFail();
    }

    private DeleteMsgDialog.OnResultListener onResultListener;

    public void setmOnResultListener(DeleteMsgDialog.OnResultListener onResultListener) {
        this.onResultListener = onResultListener;
    }
}
