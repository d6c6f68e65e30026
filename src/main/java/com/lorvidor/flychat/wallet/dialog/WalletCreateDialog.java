/*
 * Shows a bottom sheet with three confirmation rows and a confirm button. The button stays faded
 * and does nothing until all three rows are checked. Tapping a row flips its flag and its
 * CheckBox, then setcb recomputes whether the button is enabled. Once the button is enabled,
 * tapping it reports 0 to the callback and closes the dialog.
 */
package com.lorvidor.flychat.wallet.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvidor.italk.R;

public class WalletCreateDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private ComommonItemClick callBack;
    private LinearLayout cbItem1, cbItem2, cbItem3;
    private CheckBox cb_1, cb_2, cb_3;
    private RelativeLayout rl;
    private TextView rlTv;
    /**
     * These flags, not the CheckBox views, are what setcb reads. Each flag starts false to match
     * the unchecked boxes.
     */
    private boolean cb1 = false, cb2 = false, cb3 = false;

    public WalletCreateDialog(Context context, ComommonItemClick callBack) {
        super(context);
        this.context = context;
        this.callBack = callBack;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_walletcreate);
        Window win = this.getWindow();
        win.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        win.setGravity(Gravity.BOTTOM);
        this.setCanceledOnTouchOutside(true);
        win.setWindowAnimations(R.style.BottomDialogAnimation);

        cbItem1 = findViewById(R.id.cb_item1);
        cbItem2 = findViewById(R.id.cb_item2);
        cbItem3 = findViewById(R.id.cb_item3);
        cb_1 = findViewById(R.id.cb_1);
        cb_2 = findViewById(R.id.cb_2);
        cb_3 = findViewById(R.id.cb_3);
        rl = findViewById(R.id.rl);
        // The button starts faded and has no listener, which matches the all-false starting flags.
        rl.setAlpha(0.5f);
        rlTv = findViewById(R.id.rlTv);
        // Each row handler flips its own flag and CheckBox together and then calls setcb, so the
        // button state follows every change.
        cbItem1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb1) {
                    cb1 = false;
                    cb_1.setChecked(false);
                    setcb();
                } else {
                    cb1 = true;
                    cb_1.setChecked(true);
                    setcb();
                }
            }
        });
        cbItem2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb2) {
                    cb2 = false;
                    cb_2.setChecked(false);
                    setcb();
                } else {
                    cb2 = true;
                    cb_2.setChecked(true);
                    setcb();
                }
            }
        });
        cbItem3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb3) {
                    cb3 = false;
                    cb_3.setChecked(false);
                    setcb();
                } else {
                    cb3 = true;
                    cb_3.setChecked(true);
                    setcb();
                }
            }
        });
    }

    /**
     * Enables the confirm button only when all three flags are true. Clearing any one flag fades
     * it again and removes its listener, so taps on it are ignored.
     */
    private void setcb() {
        if (cb1 && cb2 && cb3) {
            rl.setAlpha(1f);
            rl.setOnClickListener(this);
        } else {
            rl.setAlpha(0.5f);
            rl.setOnClickListener(null);
        }
    }


    @Override
    public void onClick(View v) {
        // This click handler is attached only to rl, and only while all three flags are true.
        if (v == rl) {
            // If there is no callback, the tap is ignored and the dialog stays open.
            if (callBack != null) {
                // The value passed back is always 0.
                callBack.callback(0);
                dismiss();
            }
        }
    }

    /******************************************************************
     * 回调
     ******************************************************************/
    public interface ComommonItemClick {
        /**
         * Called once the user confirms after checking all three rows.
         */
        void callback(int type);
    }
}
