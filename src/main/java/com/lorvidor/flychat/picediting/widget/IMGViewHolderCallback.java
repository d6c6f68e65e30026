/*
 * Callback through which a RecyclerView holder reports a click on its item.
 */
package com.lorvidor.flychat.picediting.widget;

import androidx.recyclerview.widget.RecyclerView;

public interface IMGViewHolderCallback {

    /**
     * 项点击回调
     *
     * @param holder holder
     */
    void onViewHolderClick(RecyclerView.ViewHolder holder);
}
