/*
 * Lists WalletInfoModel entries in a SwipeRecyclerView inside a bottom sheet that is two thirds of
 * the screen height. The adapter runs in dialog mode. Tapping an entry returns that entry's model
 * through WalletInfoModelCallBack. The canceledOnTouchOutside flag does two jobs: it controls
 * whether touching outside closes the sheet, and whether picking an entry closes it. The close
 * icon always dismisses.
 */
package com.lorvidor.flychat.wallet.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.myLayoutManager.MyLinearLayoutManager;
import com.lorvidor.flychat.view.recycleleftandright.SwipeRecyclerView;
import com.lorvidor.flychat.view.recycleleftandright.widget.DefaultItemDecoration;
import com.lorvidor.flychat.wallet.adapter.WalletListAdapter;
import com.lorvidor.flychat.wallet.listener.WalletInfoModelCallBack;
import com.lorvidor.flychat.wallet.model.WalletInfoModel;
import com.lorvidor.italk.R;

import java.util.List;

public class WalletInfoListDialog extends Dialog implements View.OnClickListener {
    private Activity context;
    private WalletInfoModelCallBack callBack;
    private SwipeRecyclerView recyclerView;
    /**
     * The caller's list is stored as is. It is handed to the adapter and also read on item clicks
     * to turn a position into a model.
     */
    private List<WalletInfoModel> walletInfoModelList;
    private WalletListAdapter adapter;
    protected RecyclerView.LayoutManager mLayoutManager;
    protected RecyclerView.ItemDecoration mItemDecoration;
    /**
     * When false, an outside touch does not close the sheet, and neither does picking an entry.
     */
    private boolean canceledOnTouchOutside;
    private ImageView ivClose;

    public WalletInfoListDialog(Activity context, boolean canceledOnTouchOutside, List<WalletInfoModel> walletInfoModelList, WalletInfoModelCallBack callBack) {
        super(context);
        this.context = context;
        this.walletInfoModelList = walletInfoModelList;
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        this.callBack = callBack;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_walletinfolist);
        Window win = this.getWindow();
        win.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams lp = win.getAttributes();
        int screenHeight = DensityUtil.getScreenHeight(context);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Divides before multiplying. For example, a height of 2340px gives 780 times 2, which is
        // 1560px.
        lp.height = screenHeight / 3 * 2;
        win.setAttributes(lp);
        win.setGravity(Gravity.BOTTOM);
        this.setCanceledOnTouchOutside(canceledOnTouchOutside);
        win.setWindowAnimations(R.style.BottomDialogAnimation);
        recyclerView = findViewById(R.id.recyclerView);
        ivClose = findViewById(R.id.ivClose);
        ivClose.setOnClickListener(this);

        // Both come from protected factory methods, so a subclass can supply its own layout
        // manager or divider before they are attached.
        mLayoutManager = createLayoutManager();
        mItemDecoration = createItemDecoration();

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(mItemDecoration);
        adapter = new WalletListAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.setDialog(true);
        adapter.replaceData(walletInfoModelList);
        adapter.setOnItemClickListener(new WalletListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A position beyond the end of this list is ignored, which avoids an
                // IndexOutOfBoundsException if the adapter's rows and this list ever differ in
                // length.
                if (walletInfoModelList.size() <= position) {
                    return;
                }
                // Picking an entry closes the dialog only when outside touches would close it too.
                // Otherwise the sheet stays open after the callback.
                if (canceledOnTouchOutside) {
                    dismiss();
                }
                if (callBack != null) {
                    callBack.callBack(walletInfoModelList.get(position));
                }
            }

        });
    }
    /**
     * 编写RecyclerView的Item分隔线。
     */
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Uses the transparent color, so the divider does not show.
        return new DefaultItemDecoration(ContextCompat.getColor(context, R.color.color_transparent), 0, 0);
    }



    /**
     * 创建布局管理者。
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        // The default is a vertical MyLinearLayoutManager on the dialog's Activity.
        return new MyLinearLayoutManager(context);
    }


    /******************************************************************
     * 监听
     ******************************************************************/

    @Override
    public void onClick(View v) {
        // This is the only view that has this dialog as its click listener.
        if (v == ivClose) {
            dismiss();
        }
    }
}
