/*
 * Binds the four annotated views of the recent-call screen into the activity's fields and nulls
 * them again on unbind. The one-argument constructor searches the window's decor view; unbind
 * works only once, since a second call throws.
 */
package com.lorvidor.flychat.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RecentCallActivity_ViewBinding implements Unbinder {
    private RecentCallActivity target;

    public RecentCallActivity_ViewBinding(RecentCallActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RecentCallActivity_ViewBinding(RecentCallActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is absent or the view has
        // another type.
        target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switchButton'", SwitchButton.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'vp'", ViewPager2.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.newCall = Utils.findRequiredViewAsType(source, R.id.rl_newCall, "field 'newCall'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        RecentCallActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a second unbind throw IllegalStateException.
        this.target = null;

        target.switchButton = null;
        target.vp = null;
        target.refreshLayout = null;
        target.newCall = null;
    }
}
