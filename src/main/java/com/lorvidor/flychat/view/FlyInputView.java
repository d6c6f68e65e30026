/*
 * Compound input row that inflates its layout once in the constructor and hands out its three
 * child views through getters, so callers set text, icons and click handlers on those views
 * directly.
 */
package com.lorvidor.flychat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvidor.italk.databinding.FlyInputViewBinding;

/** Input row of fly_input_view.xml: a left icon, the text field and a right icon. */
public class FlyInputView extends LinearLayout {

    private final FlyInputViewBinding binding;

    public FlyInputView(Context context) {
        this(context, null);
    }

    public FlyInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlyInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToParent true makes the inflated views children of this LinearLayout; every getter
        // returns a view from this one binding.
        binding = FlyInputViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public EditText getEtInput() {
        return binding.etInput;
    }

    public ImageView getIvLeft() {
        return binding.ivLeft;
    }

    public ImageView getIvRight() {
        return binding.ivRight;
    }
}
