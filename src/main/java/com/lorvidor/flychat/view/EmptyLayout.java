/*
 * Overlay that stays hidden until showEmpty sets its message and makes it visible, and hide
 * removes it again. The inflated layout's button is hidden in the constructor and nothing here
 * shows it.
 */
package com.lorvidor.flychat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lorvidor.italk.R;
import com.lorvidor.italk.databinding.ViewEmptyBinding;

/** Placeholder shown over an empty list: a message (view_empty.xml); hidden by default. */
public class EmptyLayout extends FrameLayout {

    private ViewEmptyBinding binding;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates view_empty with attach set to true, so the binding's views become children of
        // this FrameLayout.
        binding = ViewEmptyBinding.inflate(LayoutInflater.from(context), this, true);
        binding.buttonEmpty.setVisibility(View.GONE);
        setVisibility(View.GONE);
    }

    public void showEmpty() {
        // Falls back to the string resource empty_view_none as the message.
        showEmpty(getContext().getString(R.string.empty_view_none));
    }

    public void showEmpty(String message) {
        binding.textViewMessage.setText(message);
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
