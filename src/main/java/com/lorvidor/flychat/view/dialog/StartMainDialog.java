/*
 * Shows a passed-in bitmap in a dialog that fills the screen over a transparent window background,
 * and closes it when the image is tapped. The constructor only keeps the bitmap, and onCreate
 * sizes the window and sets the bitmap on the image view.
 */
package com.lorvidor.flychat.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.lorvidor.italk.R;

public class StartMainDialog extends Dialog {
    public static final int COMMON_DIALOG_SURE = 98;
    private Context mContext;
    private Bitmap bitmap;
    private ImageView icon;
    public static final String DESKTOP = "desktop";
    public static final String BROWSER = "browser";


    public StartMainDialog(Context context, Bitmap bitmap) {
        super(context);
        this.mContext = context;
        this.bitmap = bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_startmain);
        Window window = getWindow();
        // A ColorDrawable of 0 is fully transparent, so the layout alone decides what shows around
        // the image.
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Both dimensions match the parent, so the dialog covers the whole screen.
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);

        //设置显示动画
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_style);

        icon = findViewById(cn.jzvd.R.id.icon);
        icon.setImageBitmap(bitmap);

        // Tapping the image is the way out this dialog provides.
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
