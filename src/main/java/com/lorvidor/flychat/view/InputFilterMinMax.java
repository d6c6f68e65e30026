package com.lorvidor.flychat.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import java.math.BigDecimal;

/**
 * Filter of an amount field: an edit is refused when the result is not a number, has more than
 * the given number of decimal places, or is above max. A max not above min (0, 0 on the swap
 * screens) means no upper bound.
 * Values below min are let through while typing (a smaller prefix of a valid amount must be
 * typable); the screens check the minimum on submit.
 */
public class InputFilterMinMax implements InputFilter {

    private final double min;
    private final double max;
    private final int decimals;

    public InputFilterMinMax(Context context, double min, double max, int decimals) {
        this.min = min;
        this.max = max;
        this.decimals = decimals;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        if (accepts(result)) {
            return null;
        }
        return dest.subSequence(dstart, dend);
    }

    boolean accepts(String text) {
        if (text.startsWith(".")) {
            return false;
        }
        int dot = text.indexOf('.');
        if (dot >= 0 && text.length() - dot - 1 > decimals) {
            return false;
        }
        if (dot >= 0 && decimals <= 0) {
            return false;
        }
        BigDecimal value;
        try {
            value = new BigDecimal(text.endsWith(".") ? text.substring(0, text.length() - 1) : text);
        } catch (NumberFormatException e) {
            return false;
        }
        if (value.signum() < 0) {
            return false;
        }
        return max <= min || value.compareTo(BigDecimal.valueOf(max)) <= 0;
    }
}
