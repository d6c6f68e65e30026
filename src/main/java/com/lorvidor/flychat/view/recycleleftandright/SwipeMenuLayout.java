package com.lorvidor.flychat.view.recycleleftandright;

import android.content.Context;
import android.util.AttributeSet;

/** The library's SwipeMenuLayout under this package's name, for the row layout x_recycler_view_item. */
public class SwipeMenuLayout extends com.yanzhenjie.recyclerview.SwipeMenuLayout {

    public SwipeMenuLayout(Context context) {
        super(context);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
