/*
 * A non-cancellable progress dialog built in code in onCreate. setProgress turns a current/total
 * pair into a percentage, and showPercent clamps and displays it. Values sent before the dialog
 * has been created are dropped, so initialProgress is what appears first.
 */
package com.lorvidor.flychat.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Download progress of a new app version: a bar and the percentage. It cannot be cancelled; the
 * caller dismisses it when the download ends.
 */
public class AppUpdateDialog extends Dialog {

    private final int initialProgress;
    /**
     * Null until onCreate builds the layout.
     */
    private ProgressBar progressBar;
    private TextView tvPercent;

    /** initialProgress: the percentage shown before the first setProgress. */
    public AppUpdateDialog(Activity activity, int initialProgress) {
        super(activity);
        this.initialProgress = initialProgress;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        int pad = (int) (20 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        tvPercent = new TextView(getContext());
        tvPercent.setGravity(Gravity.END);
        root.addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(tvPercent);
        setContentView(root);
        // Called after the views exist, since showPercent does nothing while they are null.
        showPercent(initialProgress);
    }

    /** Shows current out of total as a percentage. */
    public void setProgress(int current, int total) {
        // The long product keeps large sizes from overflowing: 30,000,000 of 60,000,000 gives
        // 3,000,000,000 before the division, past the int range, yet yields 50 here. A total of
        // zero or less shows 0.
        showPercent(total <= 0 ? 0 : (int) (current * 100L / total));
    }

    private void showPercent(int percent) {
        if (progressBar == null) {
            return;
        }
        // Out-of-range input is clamped: 150 shows 100% and -5 shows 0%.
        percent = Math.max(0, Math.min(100, percent));
        progressBar.setProgress(percent);
        tvPercent.setText(percent + "%");
    }
}
