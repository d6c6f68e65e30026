/*
 * Adapter listener receiving the position of a clicked or long-clicked item.
 */
package com.lorvidor.flychat.listener;

public interface CommonAdapterClick {
    public void itemClick(int position);
    public void itemLongClick(int position);
}
