/*
 * Callback handing back one nested CountryAreaModel from CountryAreaRootModel.
 */
package com.lorvidor.flychat.listener;

import com.lorvidor.flychat.model.CountryAreaRootModel;

public interface CountryAreaRootCallBack {
    public void callBack(CountryAreaRootModel.CountryAreaModel countryAreaModel);
}
