/*
 * A dialog built in code: a white vertical column of three centred text rows, pinned to the bottom
 * of the screen at full width. The create and import rows dismiss the dialog and then start
 * WalletCreate or WalletRestore from the activity given to the constructor. The cancel row and a
 * touch outside only dismiss it.
 */
package com.lorvidor.flychat.wallet.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.wallet.activity.WalletCreate;
import com.lorvidor.flychat.wallet.activity.WalletRestore;
import com.lorvidor.italk.R;

/**
 * Bottom sheet to add a wallet to the account: create a new one (WalletCreate) or bring in an
 * existing one (WalletRestore, which leads to the import), or cancel. Each choice closes it.
 */
public class WalletAssociationDialog extends Dialog {

    /**
     * The activity that opened the dialog; the wallet pages are started from it.
     */
    private final Activity activity;

    public WalletAssociationDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is set, so it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(item("Create wallet", v -> {
            // Dismissed before the new page starts, so the sheet is gone when the user comes back.
            dismiss();
            Utils.startActivity(activity, WalletCreate.class);
        }));
        root.addView(item("Import wallet", v -> {
            dismiss();
            Utils.startActivity(activity, WalletRestore.class);
        }));
        root.addView(item(getContext().getString(R.string.commondialog_btn_cancel), v -> dismiss()));
        setContentView(root);
        setCanceledOnTouchOutside(true);
        Window win = getWindow();
        if (win != null) {
            // A transparent window background removes the default dialog frame and its insets, so
            // only the white column is drawn, edge to edge.
            win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            win.setAttributes(lp);
            win.setGravity(Gravity.BOTTOM);
            win.setWindowAnimations(R.style.BottomDialogAnimation);
        }
    }

    private TextView item(String text, View.OnClickListener listener) {
        TextView view = new TextView(getContext());
        // 16 dp of padding on every side, converted to pixels: at density 3 that is 48 px.
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(Color.parseColor("#333333"));
        view.setText(text);
        view.setOnClickListener(listener);
        return view;
    }
}
