/*
 * Stores a one-to-one conversation with three unread messages through DbHelper and reads all
 * conversations back. It then binds them into a ConversationAdapter inside a Robolectric activity
 * and pumps the main looper and a fixed layout until the list has a row. Finally it checks that
 * row's name and unread badge.
 */
package com.lorvidor.flychat.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.manager.ConversationAdapterHelper;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.italk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The conversations tab's list shows a stored conversation with its name and unread count. */
@RunWith(RobolectricTestRunner.class)
public class ConversationAdapterTest {

    @Test
    public void storedConversationIsShownWithItsUnreadCount() throws Exception {
        // The conversation is created first and its count set afterward, so updateConversation is
        // what stores the 3 the badge is expected to show.
        ConversationModel stored = DbHelper.getInstance().foundFriendsConversation("42", 0, "Ann", "", 0, true);
        stored.setUnreadMsgCount(3);
        DbHelper.getInstance().updateConversation(stored);

        List<ConversationModel> list = DbHelper.getInstance().getConversations();
        for (ConversationModel c : list) {
            // Each conversation read back is marked CON_TYPE here, before it reaches the adapter.
            c.setType(ConversationAdapterHelper.CON_TYPE);
        }
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(rv);
        ConversationAdapter adapter = new ConversationAdapter(activity, false);
        rv.setAdapter(adapter);
        adapter.replaceData(list);

        long end = System.currentTimeMillis() + 20_000;
        // Each pass runs posted main-looper work, then measures and lays out at 1080x1920 so the
        // RecyclerView creates its rows. It stops at the first child or fails after 20 seconds.
        while (rv.getChildCount() == 0) {
            shadowOf(Looper.getMainLooper()).idle();
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
            if (System.currentTimeMillis() > end) {
                fail("the list stayed empty");
            }
            Thread.sleep(20);
        }
        // Child 0 is taken as Ann's row, which holds when the stored conversation is the only one
        // read back.
        View row = rv.getChildAt(0);
        assertEquals("Ann", ((TextView) row.findViewById(R.id.txt_name)).getText().toString());
        TextView badge = row.findViewById(R.id.unread_msg_number);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText().toString());
    }
}
