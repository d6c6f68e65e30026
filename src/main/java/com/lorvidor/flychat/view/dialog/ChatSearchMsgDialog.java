/*
 * A small centred dialog using the shared dialog style, sized to four fifths of the screen width,
 * that ignores taps outside it and can show an optional title passed to the constructor.
 */
package com.lorvidor.flychat.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.italk.R;

public class ChatSearchMsgDialog extends Dialog {
    
    private Activity context;
    private String name;
    private TextView tvTitle;

    public ChatSearchMsgDialog(Activity ctx) {
        super(ctx, R.style.dialog);
        this.context = ctx;
    }

    public ChatSearchMsgDialog(Activity ctx,String name) {
        super(ctx, R.style.dialog);
        this.context = ctx;
        this.name = name;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_chatsearchmsg);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Integer math, so a 1080-pixel-wide screen gives 1080 * 4 / 5 = 864 pixels.
        lp.width = DensityUtil.getScreenWidth(context) * 4 / 5;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(false);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        // A null or empty name keeps whatever title text the layout defines.
        if(!TextUtils.isEmpty(name)){
            tvTitle.setText(name);
        }
    }
}
