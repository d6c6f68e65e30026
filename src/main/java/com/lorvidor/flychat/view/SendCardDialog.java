/*
 * Centered confirmation dialog that asks whether a contact card should be sent to a conversation.
 * The constructor only stores the activity, the target conversation, the card contact and the
 * callback. onCreate sizes the window, binds the views and then fills them through initData.
 * Either button closes the dialog, but only the send button runs the callback first.
 */
package com.lorvidor.flychat.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvidor.flychat.listener.CommonCallBack;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.italk.R;

/**
 * 发送名片给好友的确认对话框
 */
public class SendCardDialog extends Dialog implements View.OnClickListener {

    private ImageView ivHeader;
    private TextView tvName, tvCardName, btnCancel, btnSend;

    private Activity context;
    private ConversationModel conversation;
    private ContactModel sendContact;
    /**
     * Run only when the send button is pressed; it may be null, in which case send just closes the
     * dialog.
     */
    private CommonCallBack callBack;

    /**
     * @param conversation 将要发送名片到 的 对象
     * @param sendContact  将要发送的名片信息
     */
    public SendCardDialog(Activity context, ConversationModel conversation, ContactModel sendContact, CommonCallBack callBack) {
        super(context);
        this.context = context;
        this.conversation = conversation;
        this.sendContact = sendContact;
        this.callBack = callBack;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_send_card);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        DisplayMetrics dm = DensityUtil.getScreenRelatedInformation(context);
        // When screen metrics are unavailable, onCreate stops here, so the views are never looked
        // up, no click listeners are set and initData is not called.
        if (dm == null)
            return;
        // Width is four fifths of the screen, for example 1080 px wide gives 1080 * 4 / 5 = 864
        // px.
        lp.width = dm.widthPixels * 4 / 5;
        getWindow().setAttributes(lp);

        // Taps outside the window do not close the dialog, so it is normally closed through the
        // buttons.
        setCanceledOnTouchOutside(false);

        ivHeader = findViewById(R.id.ivHeader);
        tvName = findViewById(R.id.tvName);
        tvCardName = findViewById(R.id.tvCardName);
        btnCancel = findViewById(R.id.btnCancel);
        btnSend = findViewById(R.id.btnSend);

        btnCancel.setOnClickListener(this);
        btnSend.setOnClickListener(this);

        initData();
    }

    /**
     * 显示接收对象和将要发送的名片信息
     */
    private void initData() {
        // A null conversation leaves the header image and name as they are in the layout.
        if (conversation != null) {
            String name = conversation.getUsername();

            MyGlideUtil.setImageByGlide(context,conversation,ivHeader);

            tvName.setText(name);
        }

        if (sendContact != null) {
            String cName = ShowNameUtils.showName(sendContact);
            // Label text is the dialog_send_card_content string, then a colon, then the display
            // name from ShowNameUtils.
            tvCardName.setText(context.getResources().getString(R.string.dialog_send_card_content) + ":" + cName);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == btnSend) {
            if (callBack != null)
                callBack.callback();
        }

        // Dismiss runs for every click, after the callback when the view is the send button.
        dismiss();
    }
}
