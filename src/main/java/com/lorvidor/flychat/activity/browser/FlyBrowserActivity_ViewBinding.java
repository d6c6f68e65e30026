/*
 * ButterKnife-style binder that looks up the pager, root layout and gesture view for
 * FlyBrowserActivity and sets them back to null on unbind.
 */
package com.lorvidor.flychat.activity.browser;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.flychat.view.browser.FlyGestureView;
import com.lorvidor.flychat.view.browser.FlyViewPager;
import com.lorvidor.italk.R;

public class FlyBrowserActivity_ViewBinding implements Unbinder
{
    private FlyBrowserActivity target;

    @UiThread
    public FlyBrowserActivity_ViewBinding(FlyBrowserActivity target)
    {
        // The single-argument form searches the window's decor view, so it must run after the
        // activity's content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FlyBrowserActivity_ViewBinding(FlyBrowserActivity target, View source)
    {
        this.target = target;

        // Lookups are required: a missing id or a view of another type raises an error instead of
        // leaving the field null.
        target.viewPagerBrowser = Utils.findRequiredViewAsType(source, R.id.viewPagerBrowser, "field 'viewPagerBrowser'", FlyViewPager.class);
        target.rlBrowserRoot = Utils.findRequiredViewAsType(source, R.id.rlBrowserRoot, "field 'rlBrowserRoot'", RelativeLayout.class);
        target.mnGestureView = Utils.findRequiredViewAsType(source, R.id.mnGestureView, "field 'mnGestureView'", FlyGestureView.class);
    }

    @Override
    public void unbind()
    {
        FlyBrowserActivity target = this.target;
        // Unbinding twice throws, because the first call already dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPagerBrowser = null;
        target.rlBrowserRoot = null;
        target.mnGestureView = null;
    }
}
