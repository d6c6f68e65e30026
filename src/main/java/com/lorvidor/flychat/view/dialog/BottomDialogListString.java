/*
 * Shows a bottom-anchored dialog that lists strings in a RecyclerView above a cancel row. Tapping
 * an item passes that item's string to the callback. Tapping cancel passes "" to the callback.
 * Either tap dismisses the dialog. onCreate reads the list's last element, so the list must hold
 * at least one entry before the dialog is shown.
 */
package com.lorvidor.flychat.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvidor.flychat.adapter.BottomDialogListStringAdapter;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.myLayoutManager.MyLinearLayoutManager;
import com.lorvidor.italk.R;

import java.util.List;

public class BottomDialogListString extends Dialog implements View.OnClickListener {

    private RecyclerView recyclerView;
    private Context mContext;
    private TextView mCancel;
    private ComommonItemClick callBack;

    private BottomDialogListStringAdapter adapter;
    private List<String> list;

    /**
     * Handed to the adapter through setStr in onCreate.
     */
    private String str;

    public BottomDialogListString(@NonNull Context context, List<String> list, String str,ComommonItemClick callBack) {
        super(context);
        this.mContext = context;
        this.callBack = callBack;
        this.list = list;
        this.str = str;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_bottom_liststring);
        Window window = this.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialogAnimation);
        recyclerView = findViewById(R.id.recyclerView);
        mCancel = findViewById(R.id.cancel);

        mCancel.setOnClickListener(this);

        LinearLayout.LayoutParams leparams1 = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        leparams1.width = LinearLayout.LayoutParams.MATCH_PARENT;
        // Lists longer than four items get a fixed height of 210dp converted to pixels, so the
        // rest scroll. For example, 5 items give a fixed 210dp, while 4 items wrap their content.
        leparams1.height = list.size()>4?DensityUtil.dip2px(mContext,210.0F):LinearLayout.LayoutParams.WRAP_CONTENT;
        recyclerView.setLayoutParams(leparams1);


        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new BottomDialogListStringAdapter(R.layout.item_bottomdialogliststring, list, mContext);
        adapter.setStr(str);
        // The last entry goes to the adapter as setStrline. An empty list makes this list.get(-1)
        // throw IndexOutOfBoundsException.
        adapter.setStrline(list.get(list.size()-1));

        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (callBack != null) {
                    // Reports the item only when the position lies inside the list; the dialog
                    // closes whether or not the callback runs.
                    if(list.size()>position){
                        callBack.callback(list.get(position));
                    }
                }
                dismiss();
            }
        });


    }

    @Override
    public void onClick(View v) {
        // Cancel reports "", which is the same value a list item with empty text would report.
        if (v == mCancel) {
            if (callBack != null) {
                callBack.callback("");
            }
        }
        dismiss();
    }

    /**
     * Receives the chosen list string, or "" when cancel is tapped.
     */
    public interface ComommonItemClick {
        void callback(String value);
    }
}
