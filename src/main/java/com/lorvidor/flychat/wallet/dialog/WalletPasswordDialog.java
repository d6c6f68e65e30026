/*
 * A bottom-anchored dialog that collects a six-digit payment password through an on-screen keypad
 * and passes the finished string to a callback. onCreate sizes and positions the window, then
 * shows an attempts-left warning when leftTimes is positive and a payment summary only when num is
 * non-empty. It then fills a 3-column grid of 12 keys and wires it to an InputSixPwdView.
 * Positions 9 and 11 are handled specially and every other tap appends that key's digit. When the
 * view reports the password complete, the callback gets it and the dialog dismisses.
 */
package com.lorvidor.flychat.wallet.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvidor.flychat.model.PasswordLockSetModel;
import com.lorvidor.flychat.utils.DateUtils;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.myLayoutManager.MyGridLayoutManager;
import com.lorvidor.flychat.view.InputSixPwdView;
import com.lorvidor.flychat.wallet.adapter.WalletSetPasswordAdapter;
import com.lorvidor.italk.R;

import java.util.ArrayList;
import java.util.List;

public class WalletPasswordDialog extends Dialog {

    private RecyclerView recyclerView;
    private WalletSetPasswordAdapter adapter;
    private ComommonItemClick callBack;
    private List<PasswordLockSetModel> passwordLockSetModels = new ArrayList<>();
    /**
     * Key labels in grid reading order. The click listener ignores the blank at index 9 and treats
     * index 11 as delete, so those two slots must keep their places.
     */
    private String[] numStr = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "del"};
    /**
     * Letter captions matched to numStr by index. Both arrays must hold at least 12 entries
     * because the build loop reads indices 0 to 11.
     */
    private String[] chatStr = new String[]{"", "ABC", "DEF", "GHI", "JKL", "MNO", "PQRS", "TUV", "WXYZ", "", "", ""};
    private InputSixPwdView sixPas;
    private Context context;
    private String tradeType;
    private int leftTimes;
    private long waitDuration;
    private LinearLayout lltip;
    private TextView tvTip,tvTip2,tvTip3,tvTip4,tvErrorTip;
    private ImageView ivClose;//关闭
    private ImageView ivTip;

    private String name,iconUrl,num,coinType;

    /**
     * Leaves tradeType, name, iconUrl, num and coinType null. Because num stays null, onCreate
     * skips the summary block, so tradeType.equals is never reached with a null tradeType.
     */
    public WalletPasswordDialog(Context context, int leftTimes,long waitDuration,ComommonItemClick callBack) {
        super(context);
        this.callBack = callBack;
        this.context = context;
        this.leftTimes = leftTimes;
        this.waitDuration = waitDuration;
    }

    public WalletPasswordDialog(Context context,String tradeType, int leftTimes,long waitDuration,String name,String iconUrl,String num,String coinType,ComommonItemClick callBack) {
        super(context);
        this.callBack = callBack;
        this.context = context;
        // An empty or null tradeType becomes "" so the equals checks in onCreate cannot throw.
        // With "" neither branch matches, and tvTip keeps whatever text the layout gives it.
        this.tradeType = !TextUtils.isEmpty(tradeType)?tradeType:"";
        this.leftTimes = leftTimes;
        this.waitDuration = waitDuration;

        this.name=name;
        this.iconUrl=iconUrl;
        this.num=num;
        this.coinType=coinType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_walletpassword);

        Window mWindow = getWindow();
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindow.setAttributes(lp);
        mWindow.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        mWindow.setWindowAnimations(R.style.BottomDialogAnimation);


        tvErrorTip=findViewById(R.id.tvErrorTip);
        ivClose=findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // A value of 0 or below hides the warning and leaves tvErrorTip in its layout state.
        if(leftTimes>0){
            tvErrorTip.setVisibility(View.VISIBLE);
            String strErrorTip=context.getString(R.string.walletreflect_tip15,leftTimes + "");
            // With exactly one try left, the wait text is appended after waitDuration is scaled by
            // 1000. For example, 90 is passed as 90000.
            if (leftTimes == 1) {
                String str = context.getString(R.string.walletreflect_tip16,DateUtils.getTimeHHmmssString(context,waitDuration*1000));
                strErrorTip =strErrorTip+ str;
            }
            tvErrorTip.setText(strErrorTip);
        }

        // The summary views are only looked up inside this block, so lltip, tvTip and ivTip stay
        // null for dialogs built without num.
        if(!TextUtils.isEmpty(num)) {
            lltip = findViewById(R.id.lltip);
            tvTip = findViewById(R.id.tvTip);
            tvTip2 = findViewById(R.id.tvTip2);
            tvTip3 = findViewById(R.id.tvTip3);
            tvTip4 = findViewById(R.id.tvTip4);
            ivTip = findViewById(R.id.ivTip);

            lltip.setVisibility(View.VISIBLE);
            if(tradeType.equals("QRCODE_PAY")){
                tvTip.setText(context.getString(R.string.transfeAccounts_tip5_,name));
            }else if(tradeType.equals("RECHARGE")){
                tvTip.setText(context.getString(R.string.transfeAccounts_tip5 ,name));
            }
            tvTip2.setText(num);
            tvTip3.setText(coinType);
            tvTip4.setText(coinType);


            MyGlideUtil.setfilletImage(context, iconUrl,ivTip);
        }

        recyclerView = findViewById(R.id.recyclerView);
        sixPas = findViewById(R.id.sixPas);
        sixPas.setOnFinishListener(new InputSixPwdView.OnFinishListener() {
            @Override
            public void setOnPasswordFinished(String result) {
                // With a null callBack the finished password is dropped and the dialog stays open.
                if (callBack != null) {
                    callBack.callback(result);
                    dismiss();
                }
            }
        });

        // Builds one model per key, pairing digit and letters by the same index.
        for (int i = 0; i < 12; i++) {
            PasswordLockSetModel model = new PasswordLockSetModel();
            model.setChatStr(chatStr[i]);
            model.setNumStr(numStr[i]);
            passwordLockSetModels.add(model);
        }

        // Three columns over 12 items gives four rows. The bottom row holds position 9 (blank), 10
        // ("0") and 11 ("del").
        recyclerView.setLayoutManager(new MyGridLayoutManager(context, 3));
        adapter = new WalletSetPasswordAdapter(R.layout.item_wallet_setpassword, passwordLockSetModels, context);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position == 11) {
                    sixPas.deletePwd();
                } else if (position != 9) {
                    // The digit comes from the tapped model's numStr, so changing numStr changes
                    // what is typed.
                    sixPas.addPwd(passwordLockSetModels.get(position).getNumStr());
                }
            }
        });


    }

    /**
     * Receives the complete password string produced by InputSixPwdView.
     */
    public interface ComommonItemClick {
        void callback(String PaywordStr);
    }
}
