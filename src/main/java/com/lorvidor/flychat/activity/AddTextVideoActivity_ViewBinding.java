/*
 * Connects AddTextVideoActivity's bound fields to the views of its layout and clears them again.
 * The constructor looks up each id under the source view, and ButterKnife's required lookup throws
 * if an id is missing or has the wrong type. unbind nulls every field and can run only once per
 * binding.
 */
package com.lorvidor.flychat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.flychat.view.browser.FlyViewPager;
import com.lorvidor.italk.R;

public class AddTextVideoActivity_ViewBinding implements Unbinder {
    private AddTextVideoActivity target;

    @UiThread
    public AddTextVideoActivity_ViewBinding(AddTextVideoActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddTextVideoActivity_ViewBinding(AddTextVideoActivity target, View source) {
        this.target = target;

        target.viewPagerBrowser = Utils.findRequiredViewAsType(source, R.id.viewPagerBrowser, "field 'viewPagerBrowser'", FlyViewPager.class);
        target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        target.rlSend = Utils.findRequiredViewAsType(source, R.id.rl_send, "field 'rlSend'", RelativeLayout.class);
        target.capEt = Utils.findRequiredViewAsType(source, R.id.capEt, "field 'capEt'", EditText.class);
        target.capEmoticons = Utils.findRequiredViewAsType(source, R.id.capEmoticons, "field 'capEmoticons'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddTextVideoActivity target = this.target;
        // A second unbind finds target already null and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPagerBrowser = null;
        target.rlBack = null;
        target.rlSend = null;
        target.capEt = null;
        target.capEmoticons = null;
    }
}
