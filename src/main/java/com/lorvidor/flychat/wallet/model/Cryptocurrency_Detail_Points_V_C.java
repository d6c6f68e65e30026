package com.lorvidor.flychat.wallet.model;

import java.io.Serializable;
import java.util.List;

/**
 * One point of a coinmarketcap price chart: {"v": [price, volume, ...]}; v[0] is the price.
 */
public class Cryptocurrency_Detail_Points_V_C implements Serializable {

    private List<Double> v;

    public List<Double> getV() {
        return v;
    }
}
