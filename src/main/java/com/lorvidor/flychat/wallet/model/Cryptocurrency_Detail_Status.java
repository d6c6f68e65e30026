package com.lorvidor.flychat.wallet.model;

import java.io.Serializable;

/**
 * The "status" object of a coinmarketcap answer.
 */
public class Cryptocurrency_Detail_Status implements Serializable {

    private String timestamp;
    private int error_code;
    private String error_message;
}
