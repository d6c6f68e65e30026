/*
 * Extends RadioGroup to report the colour of its checked IMGColorRadio child.
 */
package com.lorvidor.flychat.picediting.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

/**
 * The row of pen colours.
 */
public class IMGColorGroup extends RadioGroup {

    public IMGColorGroup(Context context) {
        super(context);
    }

    public IMGColorGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The picked colour, red when none is picked. */
    public int getCheckColor() {
        // With nothing checked the id is -1, findViewById returns null and the red fallback
        // applies; a checked child of another type also gives red.
        View checked = findViewById(getCheckedRadioButtonId());
        return checked instanceof IMGColorRadio ? ((IMGColorRadio) checked).getColor() : Color.RED;
    }
}
