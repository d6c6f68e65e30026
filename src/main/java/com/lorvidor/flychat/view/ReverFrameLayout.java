package com.lorvidor.flychat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** FrameLayout that holds the video views of the live screen (activity_live.xml). */
public class ReverFrameLayout extends FrameLayout {

    public ReverFrameLayout(Context context) {
        super(context);
    }

    public ReverFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReverFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
