/*
 * Builds its views in onCreate and keeps button labels in fields, so setOkText and setCancelText
 * work both before and after the dialog is shown. applyTexts does nothing until the binding
 * exists, and onCreate calls it once the layout is inflated.
 */
package com.lorvidor.flychat.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;

import com.lorvidor.italk.databinding.LayoutDialogWarntipBinding;

/**
 * Message with two buttons (layout_dialog_warntip.xml). Either button closes the dialog and then
 * reports its tag to the callback: {@link #TAG_OK} (100) or {@link #TAG_CANCEL} (101).
 */
public class WarnTipDialog extends Dialog {

    public static final int TAG_OK = 100;
    public static final int TAG_CANCEL = 101;

    private final String message;
    private final ComommonItemClick callback;
    private String okText;
    private String cancelText;
    private LayoutDialogWarntipBinding binding;

    public WarnTipDialog(Context context, String message, ComommonItemClick callback) {
        super(context);
        this.message = message;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before content is set; here it also precedes
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        binding = LayoutDialogWarntipBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        if (getWindow() != null) {
            // A transparent window background lets only the layout's own shape show, without the
            // default dialog frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        binding.dialogGenericHtvMessage.setText(message);
        applyTexts();
        binding.btnOk.setOnClickListener(v -> click(TAG_OK));
        binding.btnCancel.setOnClickListener(v -> click(TAG_CANCEL));
    }

    private void click(int tag) {
        // Dismissed before the callback, so the callback runs with the dialog already closed.
        dismiss();
        if (callback != null) {
            callback.callback(tag);
        }
    }

    private void applyTexts() {
        // Before onCreate there are no views; the texts wait in the fields until onCreate calls
        // this.
        if (binding == null) {
            return;
        }
        // A null text keeps the layout's default label.
        if (okText != null) {
            binding.btnOk.setText(okText);
        }
        if (cancelText != null) {
            binding.btnCancel.setText(cancelText);
        }
    }

    public void setOkText(String okText) {
        this.okText = okText;
        applyTexts();
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
        applyTexts();
    }

    public interface ComommonItemClick {
        void callback(int tag);
    }
}
