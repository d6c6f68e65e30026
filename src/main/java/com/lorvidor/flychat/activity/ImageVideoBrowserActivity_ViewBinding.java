/*
 * Looks up the image/video browser activity's required views by resource id within a root view,
 * assigns each to the matching activity field, and clears those fields again on unbind. The
 * one-argument constructor uses the activity window's decor view as the root, while the
 * two-argument one searches any root it is given. unbind may run only once, because it nulls the
 * stored target first and a second call throws.
 */
package com.lorvidor.flychat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.flychat.view.browser.FlyGestureView;
import com.lorvidor.flychat.view.browser.FlyViewPager;
import com.lorvidor.italk.R;

public class ImageVideoBrowserActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled here; set to null by unbind so that a repeated unbind is
     * detected.
     */
    private ImageVideoBrowserActivity target;

    @UiThread
    public ImageVideoBrowserActivity_ViewBinding(ImageVideoBrowserActivity target) {
        // Searches the whole window, so the activity's content view must already be set before
        // this runs, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImageVideoBrowserActivity_ViewBinding(ImageVideoBrowserActivity target, View source) {
        this.target = target;

        // Each lookup is required: Butterknife's findRequiredViewAsType throws if the id is not
        // found under source or the view is not of the given class, and the quoted field name
        // appears in that error message.
        target.rlBrowserRoot = Utils.findRequiredViewAsType(source, R.id.rlBrowserRoot, "field 'rlBrowserRoot'", RelativeLayout.class);
        target.rlTopView = Utils.findRequiredViewAsType(source, R.id.rlTopView, "field 'rlTopView'", RelativeLayout.class);
        target.rlBottomView = Utils.findRequiredViewAsType(source, R.id.rlBottomView, "field 'rlBottomView'", RelativeLayout.class);
        target.mnGestureView = Utils.findRequiredViewAsType(source, R.id.mnGestureView, "field 'mnGestureView'", FlyGestureView.class);
        target.viewPagerBrowser = Utils.findRequiredViewAsType(source, R.id.viewPagerBrowser, "field 'viewPagerBrowser'", FlyViewPager.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.ivForward = Utils.findRequiredViewAsType(source, R.id.iv_forward, "field 'ivForward'", ImageView.class);
        target.ivAction = Utils.findRequiredViewAsType(source, R.id.iv_action, "field 'ivAction'", ImageView.class);
        target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
        target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
        target.ivScale = Utils.findRequiredViewAsType(source, R.id.iv_scale, "field 'ivScale'", ImageView.class);
        target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
        target.draggableTextView = Utils.findRequiredViewAsType(source, R.id.draggableTextView, "field 'draggableTextView'", TextView.class);
        target.phonosView = Utils.findRequiredViewAsType(source, R.id.phonosView, "field 'phonosView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The member is copied to a local and cleared before the fields are touched, so a second
        // call reaches the null check instead of clearing the fields again.
        ImageVideoBrowserActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to every bound view; any later use of these fields
        // before rebinding sees null.
        target.rlBrowserRoot = null;
        target.rlTopView = null;
        target.rlBottomView = null;
        target.mnGestureView = null;
        target.viewPagerBrowser = null;
        target.ivBack = null;
        target.ivForward = null;
        target.ivAction = null;
        target.tvIndex = null;
        target.tvDetail = null;
        target.tvTime = null;
        target.ivShare = null;
        target.ivScale = null;
        target.ivEdit = null;
        target.draggableTextView = null;
        target.phonosView = null;
    }
}
