package com.lorvidor.flychat.view.recycleleftandright;

import android.content.Context;
import android.util.AttributeSet;

/** The library's SwipeMenuView under this package's name, for the row layout x_recycler_view_item. */
public class SwipeMenuView extends com.yanzhenjie.recyclerview.SwipeMenuView {

    public SwipeMenuView(Context context) {
        super(context);
    }

    public SwipeMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
