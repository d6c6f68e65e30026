package com.lorvidor.flychat.listener;

import java.util.List;

/**
 * Hands back a list of strings (for example the texts read from a QR code).
 */
public interface ListStringCallBack {
    void callback(List<String> stringList);
}
