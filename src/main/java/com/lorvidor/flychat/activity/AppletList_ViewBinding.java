/*
 * Connects AppletList's bound fields to its layout and routes clicks on iv_left and txt_right to
 * onViewClicked. The other three fields are looked up by type, and a missing id or wrong type
 * throws. The two clickable views are kept in fields so that unbind can remove their listeners
 * after clearing the target's fields. unbind works only once.
 */
package com.lorvidor.flychat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AppletList_ViewBinding implements Unbinder {
    private AppletList target;

    /**
     * Kept only so that unbind can detach the click listeners.
     */
    private View ivLeftView;
    private View txtRightView;

    @UiThread
    public AppletList_ViewBinding(AppletList target) {
        // Uses the window's decor view as the root, so the layout must already be inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppletList_ViewBinding(final AppletList target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        // ButterKnife's debouncing listener ignores further clicks until the current one has been
        // handled, so a double tap triggers onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.txt_right, "field 'tvRight'", TextView.class);
        txtRightView = view;
        // txt_right shares the same handler, and onViewClicked tells the two views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.gvTheme = Utils.findRequiredViewAsType(source, R.id.gv_theme, "field 'gvTheme'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppletList target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.gvTheme = null;
        target.smartRefreshLayout = null;

        // Removing the listeners drops their references to the activity, so the views no longer
        // hold onto it.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        txtRightView.setOnClickListener(null);
        txtRightView = null;
    }
}
