/*
 * Checks, in a Robolectric activity, that a contact adapter in search mode keeps its row's catalog
 * label hidden after its data is replaced by the same contact under another letter. Two one-row
 * lists go through replaceData. Between them, settle drives the main looper and a 1080x1920
 * layout, so the row is bound before the change and bound again after it. The assertion reads
 * tvCatalog from the holder bound last.
 */
package com.lorvidor.flychat.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvidor.flychat.manager.ContactAdapterHelper;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.function.BooleanSupplier;

/** A contact search's list (FriendSearchView) shows no catalog header, also when new data changes a row's letter. */
@RunWith(RobolectricTestRunner.class)
public class ContactFragmentAdapterTest {

    @Test
    public void searchRowKeepsItsCatalogHiddenWhenItsLetterChanges() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(rv);
        ContactFragmentAdapter adapter = new ContactFragmentAdapter(activity);
        // setSearch runs before the adapter is attached and before any data arrives, so even the
        // first bind happens in search mode.
        adapter.setSearch(true);
        rv.setAdapter(adapter);
        adapter.replaceData(Collections.singletonList(contact("A")));
        // Waits for the first row to exist, so the next replaceData rebinds a row already on
        // screen instead of binding a new one.
        settle(rv, () -> rv.getChildCount() == 1);
        adapter.replaceData(Collections.singletonList(contact("B"))); // the same contact, under another letter
        // Waits until the adapter's item carries "B". settle then makes one more pass, so the
        // bound views match that data.
        settle(rv, () -> "B".equals(adapter.getItem(0).getShowLetter()));
        ContactFragmentAdapter.MyHolderCon row = (ContactFragmentAdapter.MyHolderCon) rv.findViewHolderForAdapterPosition(0);
        assertEquals(View.GONE, row.tvCatalog.getVisibility());
    }

    private static ContactModel contact(String letter) {
        ContactModel c = new ContactModel();
        // Uid and name are the same in both lists, so the two lists differ only in the show
        // letter.
        c.setUid(7);
        c.setUsername("ann");
        c.setType(ContactAdapterHelper.CON_TYPE);
        c.setShowLetter(letter);
        return c;
    }

    /** Runs the main looper and lays the list out until the condition holds, then once more. */
    private static void settle(RecyclerView rv, BooleanSupplier done) throws Exception {
        // The loop's update step reads done only after an idle and layout pass, so the pass that
        // first finds it true is followed by one more before returning. For example, if done first
        // holds after pass 3, the method returns at the end of pass 4. After 20 seconds the test
        // fails. Each pass is spaced 20 ms apart in real time.
        long end = System.currentTimeMillis() + 20_000;
        for (boolean last = false; ; last = done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
            if (last) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("the list did not settle");
            }
            Thread.sleep(20);
        }
    }
}
