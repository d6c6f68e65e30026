/*
 * Robolectric test that shows the password dialog over a bare activity, lays out its key pad,
 * clicks keys by adapter position and checks what is reported and whether the dialog still shows.
 */
package com.lorvidor.flychat.wallet.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvidor.italk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * Entering the payment password on the dialog's pad: the blank key does nothing, "del" removes the
 * last digit, and the sixth digit hands the password over and closes the dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WalletPasswordDialogTest {

    @Test
    public void padEntersSixDigitsThenReportsAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        List<String> entered = new ArrayList<>();
        // Each password the dialog reports is appended to entered, so its size counts the reports.
        WalletPasswordDialog dialog = new WalletPasswordDialog(activity, 0, 0, entered::add);
        dialog.show();
        ShadowLooper.idleMainLooper();
        RecyclerView pad = dialog.findViewById(R.id.recyclerView);
        // RecyclerView binds view holders only during layout, so without an exact measure and
        // layout the lookups by adapter position below return null.
        pad.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pad.layout(0, 0, 1080, 1920);

        // keys: 0..8 = "1".."9", 9 = blank, 10 = "0", 11 = del
        for (int key : new int[]{0, 1, 9, 2, 11, 2, 3, 4}) {
            // Trace: 1, 2, blank, 3, del, 3, 4, 5 leaves 12345, five digits, so nothing is
            // reported yet.
            pad.findViewHolderForAdapterPosition(key).itemView.performClick();
        }
        assertTrue(entered.isEmpty());
        assertTrue(dialog.isShowing());

        // The sixth digit, 0, completes 123450.
        pad.findViewHolderForAdapterPosition(10).itemView.performClick();
        assertEquals(List.of("123450"), entered);
        assertFalse(dialog.isShowing());
    }
}
