/*
 * Shows a list of WalletBillDialogModel choices in a bottom sheet as a grid with three columns.
 * The window spans the full width and slides in from the bottom. Touching outside the sheet closes
 * it. The type value decides which close control appears: type 1 shows the title and the text
 * close row, while any other type shows only the close icon. Tapping an item closes the dialog and
 * hands that item to the caller's callback. The close controls only dismiss the dialog.
 */
package com.lorvidor.flychat.wallet.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvidor.flychat.adapter.BillDialogAdapter;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.myLayoutManager.MyGridLayoutManager;
import com.lorvidor.flychat.wallet.model.WalletBillDialogModel;
import com.lorvidor.italk.R;

import java.util.List;

public class WalletBillDialog extends Dialog {
    private TextView tvClose, tvName;
    private ImageView ivClose;
    private LinearLayout llClose;
    private ComommonItemClick callBack;
    private Context context;
    private List<WalletBillDialogModel> billDialogModels;
    private RecyclerView recyclerView;
    /**
     * Built in onCreate over the same list object the caller passed in.
     */
    BillDialogAdapter adapter;
    int type;//1时title

    public WalletBillDialog(Context context, int type, List<WalletBillDialogModel> billDialogModels, ComommonItemClick callBack) {
        super(context);
        this.callBack = callBack;
        this.context = context;
        this.billDialogModels = billDialogModels;
        this.type = type;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bill);
        Window win = this.getWindow();
        // A transparent window background lets the layout's own shape show at the rounded or inset
        // edges.
        win.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        win.setGravity(Gravity.BOTTOM);
        this.setCanceledOnTouchOutside(true);
        win.setWindowAnimations(R.style.BottomDialogAnimation);
        tvClose = findViewById(R.id.tvClose);
        tvName = findViewById(R.id.tvName);
        ivClose = findViewById(R.id.ivClose);
        llClose = findViewById(R.id.llClose);
        // For type 1 the icon is hidden. For other types the text close row and the title are
        // hidden. This leaves exactly one visible close control in each case.
        if (type == 1) {
            ivClose.setVisibility(View.GONE);
        } else {
            llClose.setVisibility(View.GONE);
            tvName.setVisibility(View.GONE);
        }
        // The listeners are attached even to hidden views. Hidden views receive no taps, so the
        // listener only takes effect on the visible control.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        recyclerView = findViewById(R.id.recyclerView);
        // The cast requires recyclerView to sit directly inside a LinearLayout in dialog_bill; any
        // other parent throws ClassCastException here.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams(); //取控件recyclerView当前的布局参数
        linearParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Six items fill two rows of three and wrap their content. With seven items the list is
        // capped at 210dp and scrolls, so long lists cannot push the sheet up the whole screen.
        linearParams.height = billDialogModels.size() > 6 ? DensityUtil.dip2px(context, 210) : ViewGroup.LayoutParams.WRAP_CONTENT;
        recyclerView.setLayoutParams(linearParams); //使设置好的布局参数应用到控件recyclerView
        MyGridLayoutManager recyclerViewLayoutManager = new MyGridLayoutManager(context, 3);
        recyclerViewLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        adapter = new BillDialogAdapter(R.layout.item_billdialog, billDialogModels, context);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no callback, a tap does nothing and the dialog stays open.
                if (callBack != null) {
                    dismiss();
                    // The dialog is dismissed before the callback runs. The model is read by
                    // adapter position from the list given to the constructor.
                    callBack.callback(billDialogModels.get(position));
                }
            }
        });
    }


    /******************************************************************
     * 回调
     ******************************************************************/
    public interface ComommonItemClick {
        /**
         * Receives the model the user tapped.
         */
        void callback(WalletBillDialogModel model);
    }
}
