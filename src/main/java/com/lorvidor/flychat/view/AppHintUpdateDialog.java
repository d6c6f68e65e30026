/*
 * Builds its layout in code in onCreate: a message with the optional version number and a
 * right-aligned row of buttons whose count depends on cancelable. Each button first dismisses the
 * dialog and then calls the matching callback method; with a null callback the buttons only close
 * it. Cancelability is set once in the constructor from the same field that decides which buttons
 * are shown.
 */
package com.lorvidor.flychat.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvidor.flychat.entity.settings.VersionEntity;
import com.lorvidor.italk.R;

/**
 * Asks to update to a new version. "Update" calls onSure. When cancelable, "Cancel" (onCancel)
 * and "Don't remind" (onRemindNot) are offered as well and back closes the dialog; otherwise
 * (a forced update) only "Update" is there and the dialog cannot be closed.
 */
public class AppHintUpdateDialog extends Dialog {

    private final VersionEntity versionEntity;
    private final AppHintUpdateCallback callback;
    private final boolean cancelable;

    public AppHintUpdateDialog(Activity activity, VersionEntity versionEntity,
                               AppHintUpdateCallback callback, boolean cancelable) {
        super(activity);
        this.versionEntity = versionEntity;
        this.callback = callback;
        this.cancelable = cancelable;
        setCancelable(cancelable);
        // Touching outside never closes it, even when back is allowed to.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before content is added, hence before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // 20dp converted to pixels; at density 2.0 this is 40px on every side.
        int pad = (int) (20 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView message = new TextView(getContext());
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // The number is added only for a non-null entity with a positive version; for example, 12
        // gives "New version available (12)".
        message.setText("New version available" + (versionEntity != null && versionEntity.getVersionNum() > 0
                ? " (" + versionEntity.getVersionNum() + ")" : ""));
        root.addView(message);

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        buttons.setPadding(0, pad, 0, 0);
        // Buttons are added left to right, so a cancelable dialog reads Don't remind, Cancel,
        // Update, pushed to the end of the row.
        if (cancelable) {
            buttons.addView(button("Don't remind", v -> {
                // The dialog closes before the callback runs, so the callback is free to open
                // another dialog or leave the screen.
                dismiss();
                if (callback != null) {
                    callback.onRemindNot();
                }
            }));
            buttons.addView(button(getContext().getString(R.string.commondialog_btn_cancel), v -> {
                dismiss();
                if (callback != null) {
                    callback.onCancel();
                }
            }));
        }
        buttons.addView(button(getContext().getString(R.string.commondialog_btn_sure), v -> {
            dismiss();
            if (callback != null) {
                callback.onSure();
            }
        }));
        root.addView(buttons);
        setContentView(root);
    }

    private TextView button(String text, View.OnClickListener listener) {
        TextView button = new TextView(getContext());
        // 12dp padding on all sides enlarges the touch area of the text-only button.
        int pad = (int) (12 * getContext().getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setOnClickListener(listener);
        return button;
    }

    public interface AppHintUpdateCallback {
        void onSure();

        void onCancel();

        void onRemindNot();
    }
}
