package com.lorvidor.flychat.view.recycleleftandright.widget;

/** The library's divider decoration: (color, width, height) of the divider. */
public class DefaultItemDecoration extends com.yanzhenjie.recyclerview.widget.DefaultItemDecoration {

    public DefaultItemDecoration(int color, int width, int height) {
        super(color, width, height);
    }
}
