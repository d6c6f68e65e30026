/*
 * A bottom sheet, built from a view binding with no title, shows an action line, an optional
 * second line and a cancel button. The second line is hidden when tip2 is null or empty. Both
 * buttons dismiss first and then report to the optional listener, so the callback runs while the
 * sheet is already closing.
 */
package com.lorvidor.flychat.picediting.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.lorvidor.italk.databinding.ImageDialogTipsBinding;

/**
 * A small sheet with one action and a cancel button. The action answers 1, cancel answers 0.
 */
public class TipsDialog extends Dialog {

    /** Receives 1 for the action, 0 for cancel. */
    public interface ComommonItemClick {
        void callback(int id);
    }

    public TipsDialog(Context context, String tip, String tip2, ComommonItemClick click) {
        // The short form is always cancelable, and a back press or outside tap sends no callback,
        // since no cancel listener is set.
        this(context, tip, tip2, true, click);
    }

    /**
     * @param cancelable whether a tap outside or back closes the sheet without an answer
     */
    public TipsDialog(Context context, String tip, String tip2, boolean cancelable, ComommonItemClick click) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImageDialogTipsBinding binding = ImageDialogTipsBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        binding.tvTip.setText(tip);
        binding.tvTip2.setText(tip2);
        // GONE rather than INVISIBLE, so the empty line takes no height in the sheet.
        binding.tvTip2.setVisibility(TextUtils.isEmpty(tip2) ? View.GONE : View.VISIBLE);
        binding.tvTip.setOnClickListener(v -> {
            dismiss();
            if (click != null) {
                click.callback(1);
            }
        });
        binding.tvCancel.setOnClickListener(v -> {
            dismiss();
            if (click != null) {
                click.callback(0);
            }
        });
        Window window = getWindow();
        if (window != null) {
            // Bottom gravity with match-parent width makes the sheet a full-width strip at the
            // foot of the screen.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
