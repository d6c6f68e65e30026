/*
 * Lets the user pick one WalletCoinInfosModel from a bottom sheet that is two thirds of the screen
 * height. Before the list is shown, each model whose token type equals the given tokenType is
 * flagged as chosen, and every other model is cleared. Tapping a row closes the dialog and passes
 * that model to the callback.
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

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvidor.flychat.adapter.CoinListAdapter;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.myLayoutManager.MyLinearLayoutManager;
import com.lorvidor.flychat.wallet.model.WalletCoinInfosModel;
import com.lorvidor.italk.R;

import java.util.ArrayList;
import java.util.List;

public class WalletCoinListDialog extends Dialog {
    private Context context;
    private ComommonItemClick callBack;
    private RecyclerView recyclerView;
    private List<WalletCoinInfosModel> walletListModelList;
    CoinListAdapter adapter;
    private String tokenType;

    public WalletCoinListDialog(Context context, List<WalletCoinInfosModel> walletListModelList, String tokenType, ComommonItemClick callBack) {
        super(context);
        this.callBack = callBack;
        this.context = context;
        this.tokenType = tokenType;
        // The copy is shallow. The list itself is new, but the models are the caller's own
        // objects, so the setChoose calls in onCreate change them too.
        this.walletListModelList = new ArrayList<WalletCoinInfosModel>(walletListModelList);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_coin);
        Window win = this.getWindow();
        win.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Divides before multiplying. For example, a height of 1921px gives 640 times 2, which is
        // 1280px.
        lp.height = DensityUtil.getScreenHeight(context) / 3 * 2;
        win.setAttributes(lp);
        win.setGravity(Gravity.BOTTOM);
        this.setCanceledOnTouchOutside(true);
        win.setWindowAnimations(R.style.BottomDialogAnimation);
        // The flags are reset every time onCreate runs. A tokenType of null throws
        // NullPointerException here, while a model with a null token type is simply left unchosen.
        for (WalletCoinInfosModel model : walletListModelList) {
            if (tokenType.equals(model.getTokenType())) {
                model.setChoose(true);
            } else {
                model.setChoose(false);
            }
        }
        recyclerView = findViewById(R.id.recyclerView);
        MyLinearLayoutManager recyclerViewLayoutManager = new MyLinearLayoutManager(context);
        recyclerViewLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        adapter = new CoinListAdapter(context, R.layout.item_wallet_coin, walletListModelList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no callback, a tap leaves the dialog open.
                if (callBack != null) {
                    dismiss();
                    // The model is looked up by position in the copied list, which holds the same
                    // objects the caller sees.
                    callBack.callback(walletListModelList.get(position));
                }
            }
        });

    }

    /******************************************************************
     * 回调
     ******************************************************************/
    public interface ComommonItemClick {
        /**
         * Receives the coin model the user tapped.
         */
        void callback(WalletCoinInfosModel walletListModel);
    }
}
