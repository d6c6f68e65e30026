/*
 * Six bordered boxes sit in a row with a transparent, cursorless EditText of the same size stacked
 * over them. Taps and typing go to the hidden field, while the boxes show its text one digit each.
 * The field's text watcher calls onCodeChanged after each edit, which strips non-digits, refreshes
 * the boxes and notifies the listener. clearCode and edits made through getmEditText take the same
 * path.
 */
package com.lorvidor.flychat.view.verificationInputView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Input of a six-digit verification code: six boxes over one hidden EditText. Only digits are
 * taken, at most six. Every change is reported with onInput; the sixth digit reports the whole
 * code with onComplete.
 */
public class VerificationCodeInputView extends FrameLayout {

    public static final int CODE_LENGTH = 6;

    private final TextView[] boxes = new TextView[CODE_LENGTH];
    private final EditText mEditText;
    private OnInputListener onInputListener;

    public VerificationCodeInputView(Context context) {
        this(context, null);
    }

    public VerificationCodeInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sizes below are in dp turned into pixels by density; at density 2, a box height of 48 dp
        // becomes 96 px.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            box.setTextColor(Color.BLACK);
            GradientDrawable border = new GradientDrawable();
            border.setStroke((int) density, Color.parseColor("#CCCCCC"));
            border.setCornerRadius(4 * density);
            box.setBackground(border);
            // Width 0 with weight 1 splits the row's width evenly among the six boxes; 4 dp
            // margins on both sides leave 8 dp between neighbours.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) (48 * density), 1);
            int margin = (int) (4 * density);
            params.setMargins(margin, 0, margin, 0);
            row.addView(box, params);
            boxes[i] = box;
        }
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mEditText = new EditText(context);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter keeps the text at six characters or fewer, including text set in code,
        // so the box loop never has more digits than boxes.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        // Transparent text and background plus a hidden cursor leave only the boxes visible; with
        // long click off, no selection menu appears over them.
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.setBackgroundColor(Color.TRANSPARENT);
        mEditText.setCursorVisible(false);
        mEditText.setLongClickable(false);
        addView(mEditText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onCodeChanged(s);
            }
        });
    }

    private void onCodeChanged(Editable s) {
        // When non-digits are present, the text is rewritten to the digits alone and the method
        // returns. The replace fires the watcher again, and that second pass, now all digits,
        // updates the boxes and the listener. For example, "12a3" becomes "123" and three boxes
        // fill.
        String digits = s.toString().replaceAll("[^0-9]", "");
        if (!digits.equals(s.toString())) {
            s.replace(0, s.length(), digits);
            return;
        }
        for (int i = 0; i < CODE_LENGTH; i++) {
            // Boxes past the last digit are emptied, so deleting clears them from the right.
            boxes[i].setText(i < digits.length() ? String.valueOf(digits.charAt(i)) : "");
        }
        if (onInputListener != null) {
            onInputListener.onInput();
            // onComplete comes after onInput only at exactly six digits, and again on any later
            // edit that still leaves six.
            if (digits.length() == CODE_LENGTH) {
                onInputListener.onComplete(digits);
            }
        }
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    public EditText getmEditText() {
        return mEditText;
    }

    /** Empties all boxes. */
    public void clearCode() {
        mEditText.setText("");
    }

    public interface OnInputListener {
        void onComplete(String content);

        void onInput();
    }
}
