/*
 * Bottom sheet that lists NavigationModel entries in a RecyclerView and reports the tapped row's
 * position. The constructor stores the list and callback. onCreate anchors the full-width window
 * at the bottom with a slide animation, then builds a NavigationDialogAdapter with a vertical
 * MyLinearLayoutManager and hands it the list. Tapping a row calls back with its position and
 * dismisses, while the cancel text only dismisses.
 */
package com.lorvidor.flychat.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvidor.flychat.adapter.NavigationDialogAdapter;
import com.lorvidor.flychat.model.NavigationModel;
import com.lorvidor.flychat.utils.myLayoutManager.MyLinearLayoutManager;
import com.lorvidor.italk.R;

import java.util.List;

public class NavigationDialog extends Dialog implements View.OnClickListener {

    private Context                mContext;
    private RecyclerView           recyclerview;
    private TextView               cancel;
    /**
     * The same list is handed to the adapter, so the position given to the callback indexes this
     * list.
     */
    private List<NavigationModel>  navigationModels;
    private NavigationDialogAdapter adapter;
    private ComommonItemClick      callBack;



    public NavigationDialog(Context context, List<NavigationModel> navigationModels, ComommonItemClick callBack) {
        super(context);
        this.mContext = context;
        this.navigationModels = navigationModels;
        this.callBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_navigation);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Width matches the screen and height wraps the list, with Gravity.BOTTOM pinning the
        // window to the bottom edge.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialogAnimation);

        cancel = findViewById(R.id.cancel);
        cancel.setOnClickListener(this);

        recyclerview = findViewById(R.id.recyclerview);
        adapter = new NavigationDialogAdapter(
                mContext,
                R.layout.dialog_navigation_item
        );
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(adapter);
        // The list goes to the adapter through both setDate and setNewData; setNewData is the
        // BaseQuickAdapter call that replaces the rows shown.
        adapter.setDate(navigationModels);
        adapter.setNewData(navigationModels);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is the adapter position, so tapping the second row sends 1; with a null
                // callback the tap still dismisses.
                if (callBack !=null){
                    callBack.callback(position);
                }
                dismiss();

            }
        });
    }




    @Override
    public void onClick(View v) {
        // Cancel closes without calling back, so the caller receives no position.
        if (v == cancel){
            dismiss();
        }
    }

    /** 接口回调 */
    public interface ComommonItemClick {
        void callback(int position);
    }
}
