/*
 * A title-less dialog, built from a view binding, collects the words for a text sticker. Done
 * wraps the typed string in an IMGText with a fixed red colour and hands it to the callback only
 * when the text is not empty and a callback was given. It then closes; cancel only closes. The
 * window is stretched to full width and asks for the soft keyboard to show.
 */
package com.lorvidor.flychat.picediting.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.lorvidor.flychat.picediting.core.IMGText;
import com.lorvidor.italk.databinding.ImageTextDialogBinding;

/**
 * Asks for the words of a text sticker. Done hands them over when there are any; cancel drops them.
 */
public class IMGTextEditDialog extends Dialog {

    /** Receives the text typed. */
    public interface Callback {
        void onText(IMGText text);
    }

    private final ImageTextDialogBinding binding;

    public IMGTextEditDialog(Context context, Callback callback) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = ImageTextDialogBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        binding.tvCancel.setOnClickListener(v -> dismiss());
        binding.tvTxtDone.setOnClickListener(v -> {
            // The colour is always red here, since the dialog offers no colour choice.
            IMGText text = new IMGText(binding.etText.getText().toString(), Color.RED);
            if (!text.isEmpty() && callback != null) {
                callback.onText(text);
            }
            // Dismissal happens whether or not the callback ran, so an empty entry closes the
            // dialog just like cancel.
            dismiss();
        });
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    /** Each opening starts with an empty field. */
    @Override
    public void show() {
        // Clearing before super.show() lets one instance be shown again without the last entry.
        binding.etText.setText("");
        super.show();
    }
}
