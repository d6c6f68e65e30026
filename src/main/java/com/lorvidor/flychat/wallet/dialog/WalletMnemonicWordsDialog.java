/*
 * A plain dialog showing one padded block of text with the word count filled in, and a confirm
 * label at the end edge that dismisses it. A touch outside also dismisses it.
 */
package com.lorvidor.flychat.wallet.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvidor.italk.R;

/**
 * Explains the backup of the mnemonic phrase of wordCount words: write the words down in order,
 * keep them offline and show them to nobody; whoever has them owns the wallet.
 */
public class WalletMnemonicWordsDialog extends Dialog {

    /**
     * Number of words in the phrase; it is only written into the message, so any int, 0 included,
     * is shown as given.
     */
    private final int wordCount;

    public WalletMnemonicWordsDialog(Activity activity, int wordCount) {
        super(activity);
        this.wordCount = wordCount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before any content is set; the dialog is shown without a title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // 20 dp in pixels, used as the padding around the content and as the gap above the confirm
        // label; at density 2 it is 40 px.
        int pad = (int) (20 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView text = new TextView(getContext());
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        text.setText("Write down these " + wordCount + " words in their order and keep them offline. "
                + "They restore your wallet; anyone who has them can take its assets, so never share them.");
        root.addView(text);
        TextView ok = new TextView(getContext());
        ok.setText(R.string.commondialog_btn_sure);
        ok.setGravity(Gravity.END);
        ok.setPadding(0, pad, 0, 0);
        ok.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ok.setOnClickListener(v -> dismiss());
        root.addView(ok);
        setContentView(root);
        setCanceledOnTouchOutside(true);
    }
}
