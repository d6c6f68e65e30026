package com.lorvidor.flychat.listener;

import com.lorvidor.flychat.model.ShowTabsModel;

/**
 * Hands back which main tabs are to be shown.
 */
public interface ShowTabsCallBack {
    void callBack(ShowTabsModel showTabs);
}
