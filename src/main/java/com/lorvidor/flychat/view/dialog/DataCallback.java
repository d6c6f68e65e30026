/*
 * A single-method callback that is given an integer page number.
 */
package com.lorvidor.flychat.view.dialog;

public interface DataCallback {
    void callback(int pageNmb);
}
