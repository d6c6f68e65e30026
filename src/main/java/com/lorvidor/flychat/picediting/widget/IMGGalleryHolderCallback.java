/*
 * Adds a checkbox-click callback to the item-click callback for gallery view holders.
 */
package com.lorvidor.flychat.picediting.widget;

import androidx.recyclerview.widget.RecyclerView;

public interface IMGGalleryHolderCallback extends IMGViewHolderCallback {

    /**
     * 勾选回调
     *
     * @param holder holder
     */
    void onCheckClick(RecyclerView.ViewHolder holder);
}
