package com.lorvidor.flychat.manager;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvidor.flychat.utils.myLayoutManager.MyLinearLayoutManager;
import com.lorvidor.flychat.view.recycleleftandright.widget.DefaultItemDecoration;
import com.lorvidor.italk.R;

/**
 * The layout manager and the (invisible) divider used by the swipe lists, as the wallet screens
 * make them.
 */
public class SwipeRecyclerViewHelper {

    public static RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new MyLinearLayoutManager(context);
    }

    public static RecyclerView.ItemDecoration createItemDecoration(Context context) {
        return new DefaultItemDecoration(ContextCompat.getColor(context, R.color.color_transparent), 0, 0);
    }
}
