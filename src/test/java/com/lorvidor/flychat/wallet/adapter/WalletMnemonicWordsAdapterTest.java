/*
 * Checks how the word-list adapter behaves inside a real RecyclerView under Robolectric, with a
 * header and a footer row around three words. The test then removes the header and finally swaps
 * in one word, laying the list out again each time so the child rows match the adapter.
 */
package com.lorvidor.flychat.wallet.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvidor.flychat.wallet.model.WalletMnemonicWordsModel;
import com.lorvidor.italk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The mnemonic word list (a BaseQuickAdapter): a header row comes first and a footer row last,
 * words are bound below the header, and a tap reports the word's index in the data, not the row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WalletMnemonicWordsAdapterTest {

    /**
     * Each model gets its list index as id and that index plus one, as a string, as its number, so
     * "apple" is id 0 and number "1".
     */
    private static List<WalletMnemonicWordsModel> words(String... texts) {
        List<WalletMnemonicWordsModel> list = new ArrayList<>();
        for (int i = 0; i < texts.length; i++) {
            WalletMnemonicWordsModel model = new WalletMnemonicWordsModel();
            model.setId(i);
            model.setWord(texts[i]);
            model.setNum(String.valueOf(i + 1));
            list.add(model);
        }
        return list;
    }

    /**
     * A measure and layout pass at a fixed 1080 by 1920 size makes the RecyclerView create and
     * bind its child rows with no window attached; without it getChildAt would find no rows.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void headerAndFooterRowsShiftTheWordsButNotTheReportedPositions() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        WalletMnemonicWordsAdapter adapter = new WalletMnemonicWordsAdapter(activity, R.layout.item_wallettestmnemonicwords);
        list.setAdapter(adapter);
        List<WalletMnemonicWordsModel> data = words("apple", "bread", "cloud");
        adapter.setNewData(data);
        TextView header = new TextView(activity);
        TextView footer = new TextView(activity);
        adapter.addHeaderView(header);
        adapter.addFooterView(footer);
        // A one-element array lets the lambda store the position, since a captured local must stay
        // effectively final; -1 means no click yet.
        int[] clicked = {-1};
        adapter.setOnItemClickListener((a, view, position) -> clicked[0] = position);
        layOut(list);

        // Three words plus the header and the footer give 5 rows.
        assertEquals(5, adapter.getItemCount());
        // An added header or footer sits inside a container row, so the added view is the child of
        // the row, not the row itself.
        assertSame(header, ((android.view.ViewGroup) list.getChildAt(0)).getChildAt(0));
        assertSame(footer, ((android.view.ViewGroup) list.getChildAt(4)).getChildAt(0));
        assertEquals("apple", ((TextView) list.getChildAt(1).findViewById(R.id.tvWord)).getText().toString());
        // Row 2 holds "bread", and minus the one header row that is data index 1.
        list.getChildAt(2).performClick();
        assertEquals(1, clicked[0]);
        // The adapter holds the very list it was given, not a copy.
        assertSame(data, adapter.getData());

        adapter.removeHeaderView(header);
        layOut(list);
        assertEquals(4, adapter.getItemCount());
        assertEquals("apple", ((TextView) list.getChildAt(0).findViewById(R.id.tvWord)).getText().toString());
        // With no header, row 2 is "cloud", so row and data index are both 2.
        list.getChildAt(2).performClick();
        assertEquals(2, clicked[0]);

        // replaceData fills the held list in place, so the old list now has one word, and with the
        // footer that makes 2 rows.
        adapter.replaceData(words("dream"));
        layOut(list);
        assertSame(data, adapter.getData());
        assertEquals(1, data.size());
        assertEquals(2, adapter.getItemCount());
    }
}
