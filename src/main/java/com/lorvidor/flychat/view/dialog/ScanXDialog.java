/*
 * Shows a bottom sheet that asks the user to confirm an authorization, with its tip text and icon
 * chosen from the type string passed in. The constructor only stores the activity, type and
 * callback, and onCreate sizes the window, binds the views and picks the desktop or web content. A
 * tap on the confirm view reports COMMON_DIALOG_SURE to the callback, if one was given, and the
 * dialog then closes.
 */
package com.lorvidor.flychat.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.italk.R;

public class ScanXDialog extends Dialog implements View.OnClickListener {
    /**
     * Value handed to the callback when the confirm view is tapped.
     */
    public static final int COMMON_DIALOG_SURE = 98;
    private Activity mContext;
    private TextView strTips;
    private ImageView icon;
    public static final String DESKTOP = "desktop";
    public static final String BROWSER = "browser";
    private String type;
    private TextView sure;
    private ComommonItemClick callBack;

    public ScanXDialog(Activity context, String tp, ComommonItemClick callBack) {
        super(context);
        this.mContext = context;
        this.callBack = callBack;
        this.type = tp;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_scanx);
        Window window = getWindow();
        // A ColorDrawable of 0 is fully transparent, so only the layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Integer division runs first, so a 1000 px screen gives 1000 / 3 * 2 = 333 * 2 = 666 px,
        // a little under two thirds.
        wl.height = DensityUtil.getScreenHeight(mContext) / 3 * 2;
        window.setAttributes(wl);

        //设置显示动画
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialogAnimation);

        strTips = findViewById(R.id.str_tips);
        sure = (TextView) findViewById(R.id.sure);
        icon = findViewById(cn.jzvd.R.id.icon);

        sure.setOnClickListener(this);
        // Only the exact DESKTOP string selects the desktop tip and icon. BROWSER, null or any
        // other value falls through to the web variant, and calling equals on the constant keeps a
        // null type from throwing.
        if (DESKTOP.equals(type)) {
            strTips.setText(mContext.getText(R.string.authorized_desktop));
            icon.setImageResource(R.drawable.icon_desktop);
        } else {
            strTips.setText(mContext.getText(R.string.authorized_web));
            icon.setImageResource(R.drawable.icon_web);
        }
    }

    @Override
    public void onClick(View v) {
        // The callback fires only for the confirm view, but dismiss runs after any click.
        if (v == sure) {
            if (callBack != null) {
                callBack.callback(COMMON_DIALOG_SURE);
            }
        }

        dismiss();
    }

    public interface ComommonItemClick {
        public void callback(int tag);
    }


}
