/*
 * Shows a confirmation dialog that previews a message before it is shared. onCreate sizes and
 * styles the window, then initView binds the views and fills them from the message given to the
 * constructor. Each of the two buttons reports to the optional callback and then dismisses the
 * dialog. The file chosen during the preview is shared state that the confirm button reads later,
 * so the preview must run before any click.
 */
package com.lorvidor.flychat.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.italk.R;

import java.io.File;

public class ExternalShareContentDialog extends Dialog implements
        View.OnClickListener {
    private TextView tvContent;
    private ScrollView svContent;
    private ImageView ivShareimage;
    private ImageView ivPlay;
    private Button btnCancel;
    private Button btnSure;
    private Activity context;
    private File file;
    private MsgTemporaryModel message;
    private ExtranalShareCallback callback;

    public ExternalShareContentDialog(Activity context, MsgTemporaryModel message,
                                      ExtranalShareCallback callback) {
        super(context);
        this.context = context;
        this.message = message;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_extranal_share);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Width is four fifths of the screen, for example 1080 px gives 864 px, and the height
        // follows the content.
        lp.width = DensityUtil.getScreenWidth(context) * 4 / 5;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(lp);
        //去除状态栏部分
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            getWindow().getInsetsController().hide(WindowInsets.Type.statusBars());
        }else{
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Replaces the default dialog frame so that only the layout's own drawing shows around the
        // content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The back key and outside touches do not close the dialog, so it closes only through one
        // of its two buttons.
        setCancelable(false);
        initView();
    }

    private void initView() {
        this.svContent = (ScrollView) findViewById(R.id.svContent);
        this.tvContent = (TextView) findViewById(R.id.tv_content);
        this.ivShareimage = (ImageView) findViewById(R.id.iv_share_image);
        this.ivPlay = (ImageView) findViewById(R.id.iv_play);
        this.btnCancel = (Button) findViewById(R.id.btn_cancel);
        this.btnSure = (Button) findViewById(R.id.btn_sure);

        btnCancel.setOnClickListener(this);
        btnSure.setOnClickListener(this);
        // Runs after the lookups above because it writes into those views; a null message throws
        // here.
        setShareContentShow(message);
    }

    /**
     * 判断分享内容
     */
    public void setShareContentShow(MsgTemporaryModel message) {
        // Types 2 and 3 both store the local thumbnail path in file and display it, and type 3
        // also shows the play icon. Type 0 shows the text, and any other type shows a default icon
        // without touching file, so a repeat call keeps the file from an earlier message.
        if (message.getMsgType() == 2) {
            file = new File(message.getMediaMsgModel().getLocalThumbPath());
            ivShareimage.setImageURI(Uri.fromFile(file));
            ItalkLog.sysOut("分享图片本地路径：" + message.getMediaMsgModel().getLocalThumbPath());
        } else if (message.getMsgType() == 3) {
            file = new File(message.getMediaMsgModel().getLocalThumbPath());
            ivShareimage.setImageURI(Uri.fromFile(file));
            ivPlay.setVisibility(View.VISIBLE);
            ItalkLog.sysOut("分享视频本地路径：" + message.getMediaMsgModel().getLocalThumbPath());
        } else if (message.getMsgType() == 0) {
            svContent.setVisibility(View.GONE);
            tvContent.setText(message.getText());
        } else {
            ivShareimage.setImageResource(R.drawable.file_default);
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity, and the callback runs before the dialog is dismissed.
        if (v == btnCancel) {
            if (null != callback)
                callback.onCancel();
            onDissmis();
        } else if (v == btnSure) {
            // Confirm passes the stored thumbnail path, or an empty string when no type set a
            // file.
            if (null != callback)
                callback.onSure(file == null ? "" : file.getAbsolutePath());
            onDissmis();
        }
    }

    public void onDissmis() {
        dismiss();
    }

    public interface ExtranalShareCallback {
        public void onCancel();

        public void onSure(String path);

        public void onRemindNot();
    }
}
