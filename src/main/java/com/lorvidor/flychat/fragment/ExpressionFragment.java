/*
 * Shows a list of expression resource strings in a seven-column grid and reports the tapped
 * position to an IntegerCallBack. Working out what was tapped is left to the caller. The data, the
 * callback and an optional height come through the constructors, and the grid is built in
 * onCreateView.
 */
package com.lorvidor.flychat.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvidor.flychat.adapter.ExpressionAdapter;
import com.lorvidor.flychat.listener.IntegerCallBack;
import com.lorvidor.flychat.utils.myLayoutManager.MyGridLayoutManager;
import com.lorvidor.italk.R;

import java.util.List;

public class ExpressionFragment extends Fragment {
    private RecyclerView recyclerView;
    private Activity activity;
    private ExpressionAdapter expressionAdapter;
    private List<String> reslist;
    private IntegerCallBack integerCallBack;
    /**
     * Height in pixels for the grid. The default of 0 keeps the height from the layout.
     */
    private int hight;

    /**
     * Used on recreation: the list and callback stay null, so the grid has no data and taps are
     * not reported.
     */
    public ExpressionFragment() {
    }

    public ExpressionFragment(Activity activity, List<String> reslist, IntegerCallBack integerCallBack) {
        this.activity = activity;
        this.reslist = reslist;
        this.integerCallBack = integerCallBack;
    }

    public ExpressionFragment(Activity activity, List<String> reslist,int hight, IntegerCallBack integerCallBack) {
        this.activity = activity;
        this.reslist = reslist;
        this.hight = hight;
        this.integerCallBack = integerCallBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (activity == null) activity = getActivity();
        View view = inflater.inflate(R.layout.expression_gridview, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        if (hight>0){
            // The cast requires the RecyclerView's parent in the layout to be a RelativeLayout.
            // Width is forced to fill the parent alongside the given height.
            RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
            layout.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layout.height = hight;
            recyclerView.setLayoutParams(layout);
        }

        MyGridLayoutManager mLayoutManager = new MyGridLayoutManager(activity, 7);
        recyclerView.setLayoutManager(mLayoutManager);
        expressionAdapter = new ExpressionAdapter(activity, R.layout.row_expression);
        recyclerView.setAdapter(expressionAdapter);
        expressionAdapter.setNewData(reslist);
        expressionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The callback gets the adapter position, which also indexes reslist. For example,
                // 8 is the second item of the second row, since each row holds seven items.
                if (integerCallBack != null)
                    integerCallBack.callback(position);
            }
        });
    }
}
