/*
 * Shows a centered card about a group, with its avatar, name, member count and description, and
 * asks whether to join. The constructor stores the group and the listener, and onCreate sizes the
 * window and fills the views. The confirm view reports 1 and the cancel view reports 0, and either
 * closes the dialog. A tap outside closes it without calling the listener.
 */
package com.lorvidor.flychat.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvidor.flychat.model.litepalmodel.GroupProfile;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.italk.R;

public class ShowGroupInforDlalog extends Dialog implements View.OnClickListener {
    private Context context;
    private ImageView iv_head;
    private TextView group_name;
    private TextView group_describe;
    private GroupProfile groupProfile;
    private TextView tvSure;
    private TextView tvCancel;
    private OnItemClick onItemClick;

    public ShowGroupInforDlalog(Context context, GroupProfile groupProfile, OnItemClick listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.groupProfile = groupProfile;
        this.onItemClick = listener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_group_infor);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // When no metrics are returned, onCreate stops here, before the views are filled or the
        // buttons get listeners.
        DisplayMetrics display = DensityUtil.getScreenRelatedInformation(context);
        if (display == null) {
            return;
        }
        // Four fifths of the screen width: 1080 px gives 864 px.
        lp.width = (display.widthPixels * 4 / 5);
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);

        iv_head = findViewById(R.id.iv_head);
        TextView tv_titp = findViewById(R.id.tv_titp);
        String strTips = context.getResources().getString(R.string.Join_group, groupProfile.getName());
        tv_titp.setText(strTips);
        MyGlideUtil.setImageByGlide(context, groupProfile, iv_head);

        group_name = findViewById(R.id.group_name);
        group_name.setText(groupProfile.getName());

        group_describe = findViewById(R.id.group_describe);
        // The first line is the member count, and the description follows on the next line, or
        // nothing when it is null.
        String tips = context.getResources().getString(R.string.group_chat_members, groupProfile.getCurrentmembercount() + "") + "\n";
        tips = tips + (groupProfile.getDescription() != null ? groupProfile.getDescription() : "");

        group_describe.setText(tips);
        tvSure = findViewById(R.id.tv_sure);
        tvCancel = findViewById(R.id.tv_cancel);
        tvSure.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == tvSure) {
            if (onItemClick != null)
                onItemClick.itemClick(1);
        } else {
            if (onItemClick != null)
                onItemClick.itemClick(0);
        }
        dismiss();
    }

    public interface OnItemClick {
        public void itemClick(int tag);
    }
}
