/*
 * Builds a SwipeRecyclerView with three fixed-height rows inside a Robolectric activity and drives
 * each row's SwipeMenuLayout directly. The menu creator gives every row one right-side "delete"
 * button and counts its own calls. The click listener records the direction, button index and row,
 * then closes the menu. setUp lays the list out so that all rows bind. settle runs the main looper
 * so smooth opens and closes finish before anything is asserted.
 */
package com.lorvidor.flychat.view.recycleleftandright;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The swipe menu of a row: opening, a button click that closes it, edit mode that locks it, and rebuilding the menus. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SwipeRecyclerViewTest {

    private SwipeRecyclerView list;
    /**
     * Goes up by one each time the creator builds a row's menus.
     */
    private int menusCreated;
    private int clickedDirection;
    /**
     * Starts at -1 so that the expected 0 cannot pass without a click.
     */
    private int clickedButton = -1;
    private int clickedRow = -1;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new SwipeRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The creator runs once per bound row, so after setup menusCreated equals the number of
        // rows on screen.
        SwipeMenuCreator creator = (leftMenu, rightMenu, position) -> {
            menusCreated++;
            rightMenu.addMenuItem(new SwipeMenuItem(activity).setText("delete").setWidth(200)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
        };
        OnItemMenuClickListener menuClick = (menuBridge, position) -> {
            clickedDirection = menuBridge.getDirection();
            clickedButton = menuBridge.getPosition();
            clickedRow = position;
            // Closing the menu here is what the first test checks afterwards with isMenuOpen.
            menuBridge.closeMenu();
        };
        list.setSwipeMenuCreator(creator);
        list.setOnItemMenuClickListener(menuClick);
        list.setAdapter(new RecyclerView.Adapter<Row>() {
            @NonNull
            @Override
            public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView text = new TextView(parent.getContext());
                // Rows are 120 px high, and 3 × 120 fits well inside 1920, so all three rows are
                // attached at once.
                text.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120));
                return new Row(text);
            }

            @Override
            public void onBindViewHolder(@NonNull Row holder, int position) {
                holder.text.setText("row " + position);
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        // Without a measure and layout pass the RecyclerView attaches no children, and row() would
        // find nothing.
        layOut();
    }

    /** The library puts its SwipeMenuLayout in place of itemView, so the row keeps its own text view. */
    private static class Row extends RecyclerView.ViewHolder {
        final TextView text;

        Row(TextView text) {
            super(text);
            this.text = text;
        }
    }

    private void layOut() {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // Exact 1080×1920 specs give the list a fixed size that does not depend on the activity
        // window.
        list.layout(0, 0, 1080, 1920);
    }

    private com.yanzhenjie.recyclerview.SwipeMenuLayout row(int index) {
        // The list's direct children are the library's SwipeMenuLayout wrappers, not the adapter's
        // TextViews.
        return (com.yanzhenjie.recyclerview.SwipeMenuLayout) list.getChildAt(index);
    }

    private void settle(com.yanzhenjie.recyclerview.SwipeMenuLayout row) {
        // Idling the main looper for a second lets the scroller reach its end; computeScroll then
        // applies that offset, so the open and closed checks see the final state.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        row.computeScroll();
    }

    @Test
    public void menuOpensAndAButtonClickReportsItAndClosesIt() {
        assertEquals(3, list.getChildCount());
        // Three rows bound means three creator calls.
        assertEquals(3, menusCreated);
        com.yanzhenjie.recyclerview.SwipeMenuLayout row = row(1);
        row.smoothOpenRightMenu(0);
        settle(row);
        assertTrue(row.isRightMenuOpen());

        ViewGroup rightMenu = row.findViewById(com.lorvidor.italk.R.id.swipe_right);
        // Child 0 is the only button the creator added, the "delete" item.
        rightMenu.getChildAt(0).performClick();
        settle(row);

        assertEquals(SwipeRecyclerView.RIGHT_DIRECTION, clickedDirection);
        assertEquals(0, clickedButton);
        // The row clicked was row(1), so the adapter position reported is 1.
        assertEquals(1, clickedRow);
        assertFalse(row.isMenuOpen());
    }

    @Test
    public void editModeLocksAndClosesTheMenuAndLeavingItUnlocks() {
        com.yanzhenjie.recyclerview.SwipeMenuLayout row = row(0);
        row.smoothOpenRightMenu(0);
        settle(row);

        // Turning position 0's menu off must disable swiping and close the menu that is open.
        list.setShowSwipeMenuCreator(0, false);
        settle(row);
        assertFalse(row.isSwipeEnable());
        assertFalse(row.isMenuOpen());

        list.setShowSwipeMenuCreator(0, true);
        assertTrue(row.isSwipeEnable());
    }

    @Test
    public void notifyMenuDataBuildsEveryRowsMenuAgain() {
        list.notifyMenuData();
        layOut();
        // notifyMenuData makes every row's menus get built again: after a fresh layout the creator
        // has run three more times, for a total of 6.
        assertEquals(6, menusCreated);
        assertEquals(3, list.getChildCount());
    }
}
