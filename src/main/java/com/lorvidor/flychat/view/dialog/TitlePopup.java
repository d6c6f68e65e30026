/*
 * Builds a popup menu from a list of actions. addAction appends to the list and notifies the
 * internal adapter, which builds each row in code as an optional icon plus a title for the list
 * view in the inflated layout. A click on a row dismisses the popup, then calls the registered
 * listener with the action at that position. show and showCenterBottom measure the content first
 * to place it relative to the anchor.
 */
package com.lorvidor.flychat.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvidor.italk.databinding.TitlePopupBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down menu of {@link ActionItem}s (title_popup.xml). A tap on an entry closes the menu and
 * reports the entry and its index.
 */
public class TitlePopup extends PopupWindow {

    private final Context context;
    /**
     * Backing list of the adapter, in insertion order; duplicates stay as separate rows.
     */
    private final List<ActionItem> actions = new ArrayList<>();
    private final TitlePopupBinding binding;
    private final ActionAdapter adapter = new ActionAdapter();
    private OnItemOnClickListener itemOnClickListener;

    public TitlePopup(Context context, int width, int height) {
        super(context);
        this.context = context;
        binding = TitlePopupBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setWidth(width);
        setHeight(height);
        // Focusable and outside-touchable with a transparent background drawable, so a touch
        // outside closes the popup while the layout keeps its own look.
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        binding.titleList.setAdapter(adapter);
        binding.titleList.setOnItemClickListener((parent, view, position, id) -> {
            // Dismisses first, then reports; position indexes actions directly because rows match
            // the list one to one.
            dismiss();
            if (itemOnClickListener != null) {
                itemOnClickListener.onItemClick(actions.get(position), position);
            }
        });
    }

    public void addAction(ActionItem action) {
        // Null actions are ignored; each added one appears at the end.
        if (action != null) {
            actions.add(action);
            adapter.notifyDataSetChanged();
        }
    }

    public void setItemOnClickListener(OnItemOnClickListener listener) {
        this.itemOnClickListener = listener;
    }

    /** Shows the menu below the anchor, right-aligned with it. */
    public void show(View anchor) {
        // Unspecified measure specs give the content's natural width, which is needed before the
        // popup has ever been laid out.
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Shifts left by the width difference so the right edges line up. Example: a 100 px anchor
        // and a 300 px menu give xOff -200.
        int xOff = anchor.getWidth() - getContentView().getMeasuredWidth();
        showAsDropDown(anchor, xOff, 0);
    }

    /** Shows the menu below the anchor, centred on it. */
    public void showCenterBottom(View anchor) {
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Half the difference centres the menu: a 100 px anchor and a 300 px menu give -100.
        int xOff = (anchor.getWidth() - getContentView().getMeasuredWidth()) / 2;
        showAsDropDown(anchor, xOff, 0);
    }

    private class ActionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return actions.size();
        }

        @Override
        public Object getItem(int position) {
            return actions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            float density = context.getResources().getDisplayMetrics().density;
            LinearLayout row;
            ImageView icon;
            TextView title;
            // Recycled rows are reused only if they are this adapter's LinearLayout, where child 0
            // is the icon and child 1 the title.
            if (convertView instanceof LinearLayout) {
                row = (LinearLayout) convertView;
                icon = (ImageView) row.getChildAt(0);
                title = (TextView) row.getChildAt(1);
            } else {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER_VERTICAL);
                // Sizes are dp converted to pixels; at density 3 the padding is 42 px and the icon
                // 60 px.
                int pad = (int) (14 * density);
                row.setPadding(pad, pad, pad * 2, pad);
                icon = new ImageView(context);
                int size = (int) (20 * density);
                LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(size, size);
                iconParams.setMarginEnd(pad);
                row.addView(icon, iconParams);
                title = new TextView(context);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                title.setTextColor(Color.parseColor("#333333"));
                row.addView(title);
            }
            ActionItem item = actions.get(position);
            icon.setImageDrawable(item.mDrawable);
            // Rows without a drawable hide the icon, so the title starts at the padding.
            icon.setVisibility(item.mDrawable == null ? View.GONE : View.VISIBLE);
            title.setText(item.mTitle);
            return row;
        }
    }

    public interface OnItemOnClickListener {
        void onItemClick(ActionItem item, int position);
    }
}
