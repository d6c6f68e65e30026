/*
 * A single-line text view that cuts overlong text with a trailing ellipsis; every constructor
 * funnels into the three-argument one, which applies both settings after the superclass has read
 * any XML attributes.
 */
package com.lorvidor.flychat.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** One-line TextView that ends overlong text with an ellipsis (reply previews). */
public class EllipsizeTextView extends AppCompatTextView {

    public EllipsizeTextView(Context context) {
        this(context, null);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A maxLines set in XML is kept; only the unset default (Integer.MAX_VALUE) or a value
        // under 1 is forced to 1.
        if (getMaxLines() == Integer.MAX_VALUE || getMaxLines() < 1) {
            setMaxLines(1);
        }
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
