/*
 * Helpers that set up EditText input: one installs filters that block spaces and special symbols
 * as text is entered, the other sets a hint drawn at its own text size.
 */
package com.lorvidor.flychat.utils;

import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ViewUtil {

    public static void setEditTextInhibitInputSpeChat(EditText editText) {
        InputFilter filter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start,
                                       int end, Spanned dest, int dstart, int dend) {
                // Only a single typed space is blocked; pasted text that holds spaces passes,
                // since the whole source is compared with " ".
                if (" ".equals(source)) {
                    return "";
                }
                return null;
            }
        };
        InputFilter filter2 = new InputFilter() {
            public CharSequence filter(CharSequence source, int start,
                                       int end, Spanned dest, int dstart, int dend) {
                Pattern pattern = Pattern
                        .compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
                Matcher matcher = pattern.matcher(source.toString());
                // Any listed symbol in the inserted chunk rejects the whole chunk, not just that
                // symbol; returning null keeps the input.
                if (matcher.find())
                    return "";
                else
                    return null;
            }
        };
        // setFilters replaces any filters already on the view, such as a length limit.
        editText.setFilters(new InputFilter[] { filter, filter2 });
    }

    /**
     * 设置hint大小
     */
    public static void setEditTextHintWithSize(EditText view, String hint, int textSize){
        if (!TextUtils.isEmpty(hint)) {
            SpannableString spannableString = new SpannableString(hint);//定义hint的值
            // The true flag makes textSize a dp value; an empty hint leaves the current hint
            // untouched.
            spannableString.setSpan(new AbsoluteSizeSpan(textSize, true), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setHint(new SpannedString(spannableString));
        }
    }
}
