/*
 * Keeps radio buttons exclusive across nested layouts: hook walks each added child subtree, gives
 * every RadioButton an id and the shared child listener, and records a button already checked.
 * When a button becomes checked, setCheckedId unchecks all other buttons anywhere below this
 * group, stores the id and reports it to the listener. protectFromCheckedChange is set around the
 * unchecking pass, during which the child listener ignores every change.
 */
package com.lorvidor.flychat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A radio group whose RadioButtons may sit inside nested layouts: checking one unchecks the
 * others anywhere below this layout, and the listener gets the checked button's id.
 */
public class MyRadioGroup extends LinearLayout {

    /**
     * View.NO_ID until a button is checked; lets setCheckedId ignore repeated reports of the same
     * button.
     */
    private int checkedId = View.NO_ID;
    private boolean protectFromCheckedChange;
    private OnCheckedChangeListener onCheckedChangeListener;
    private final CompoundButton.OnCheckedChangeListener childListener = (buttonView, isChecked) -> {
        if (protectFromCheckedChange || !isChecked) {
            return;
        }
        setCheckedId(buttonView.getId());
    };

    public MyRadioGroup(Context context) {
        this(context, null);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Each direct child added to this layout is hooked, together with any buttons nested
        // inside it.
        setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                hook(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
    }

    private void hook(View view) {
        if (view instanceof RadioButton) {
            // A generated id lets buttons without an XML id be told apart in setCheckedId and
            // uncheckOthers.
            if (view.getId() == View.NO_ID) {
                view.setId(View.generateViewId());
            }
            RadioButton button = (RadioButton) view;
            button.setOnCheckedChangeListener(childListener);
            // A button checked in XML becomes the selection; if several are checked, the last one
            // hooked wins and uncheckOthers clears the rest.
            if (button.isChecked()) {
                setCheckedId(button.getId());
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                hook(group.getChildAt(i));
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Hooks the children again after inflation; setOnCheckedChangeListener on a button
        // replaces its previous listener, so the repeat does not stack listeners, and setCheckedId
        // ignores an id it already holds.
        for (int i = 0; i < getChildCount(); i++) {
            hook(getChildAt(i));
        }
    }

    private void setCheckedId(int id) {
        // Re-checking the current button, or hooking it again, neither unchecks anything nor
        // notifies.
        if (id == checkedId) {
            return;
        }
        protectFromCheckedChange = true;
        uncheckOthers(this, id);
        protectFromCheckedChange = false;
        // checkedId is updated after the unchecking pass, so the listener sees the buttons already
        // in their final state.
        checkedId = id;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, id);
        }
    }

    private void uncheckOthers(ViewGroup group, int keepId) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                if (child.getId() != keepId) {
                    ((RadioButton) child).setChecked(false);
                }
            } else if (child instanceof ViewGroup) {
                uncheckOthers((ViewGroup) child, keepId);
            }
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(MyRadioGroup group, int checkedId);
    }
}
