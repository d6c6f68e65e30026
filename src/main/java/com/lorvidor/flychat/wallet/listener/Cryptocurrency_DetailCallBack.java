/*
 * Callback that hands back one Cryptocurrency_Detail result.
 */
package com.lorvidor.flychat.wallet.listener;

import com.lorvidor.flychat.wallet.model.Cryptocurrency_Detail;

public interface Cryptocurrency_DetailCallBack {
    public void callBack(Cryptocurrency_Detail cryptocurrency_detail);
}
