/*
 * Callback interface passing one integer type from a dialog click.
 */
package com.lorvidor.flychat.view.dialog;

public interface DialogClickCallback {

    void callback(int type);

}
