/*
 * Shows a centered dialog with four duration choices and a cancel row, sized to four fifths of the
 * screen width. Each choice reports a month count of 1, 3, 6 or 12 to the callback passed at
 * construction. Every click closes the dialog, and when the callback is null a click only closes
 * it.
 */
package com.lorvidor.flychat.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.italk.R;

public class AccountOfflineDialog extends Dialog implements View.OnClickListener{

    private Context context;
    private TextView tvAccountOne,tvAccountThree,tvAccountSex,tvAccountYear,tvCancel;
    private AccountOfflineClick offlineClick;

    public AccountOfflineDialog(Context context, AccountOfflineClick offlineClick) {
        super(context, R.style.dialog);
        this.context = context;
        this.offlineClick = offlineClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_account_offline);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        //获取屏幕尺寸
        DisplayMetrics metrics = DensityUtil.getScreenRelatedInformation(context);
        // Without screen metrics the width can't be computed, so the dialog is dismissed instead
        // of being resized.
        if (metrics == null){
            dismiss();
        }else {
            // Multiplying before dividing keeps integer precision: a 1080-pixel-wide screen gives
            // 1080*4/5 = 864 pixels.
            params.width = metrics.widthPixels * 4 / 5;    //宽度占屏幕的4/5
            getWindow().setAttributes(params);
        }

        setCanceledOnTouchOutside(true);

        tvAccountOne = (TextView) findViewById(R.id.tv_account_one);
        tvAccountThree = (TextView) findViewById(R.id.tv_account_three);
        tvAccountSex = (TextView) findViewById(R.id.tv_account_sex);
        tvAccountYear = (TextView) findViewById(R.id.tv_account_year);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);


        // The dialog itself handles all five rows, and onClick tells them apart by comparing view
        // references.
        tvAccountOne.setOnClickListener(this);
        tvAccountThree.setOnClickListener(this);
        tvAccountSex.setOnClickListener(this);
        tvAccountYear.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each duration row forwards its month count only if a callback was given.
        if (v == tvAccountOne){
            if (offlineClick != null){
                offlineClick.onClick(1);
            }
        }else if (v == tvAccountThree){
            if (offlineClick != null){
                offlineClick.onClick(3);
            }
        }else if (v == tvAccountSex){
            if (offlineClick != null){
                offlineClick.onClick(6);
            }
        }else if (v == tvAccountYear){
            if (offlineClick != null){
                offlineClick.onClick(12);
            }
        }
        // Runs after every click, including the cancel row, which sends no month count.
        dismiss();
    }

    /**
     * Callback for a picked duration; from this dialog month is 1, 3, 6 or 12.
     */
    public interface AccountOfflineClick{
        void onClick(int month);
    }
}
