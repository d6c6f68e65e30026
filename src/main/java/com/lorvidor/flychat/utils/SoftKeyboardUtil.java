/*
 * Asks InputMethodManager to hide the input method shown for the field's window, with flag 0
 * setting no extra conditions; nothing happens when the service or the field is null.
 */
package com.lorvidor.flychat.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Hides the soft keyboard of an input field.
 */
public class SoftKeyboardUtil {

    public static void hideSoftKeyboard(Activity activity, EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && editText != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
