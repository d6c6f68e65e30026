/*
 * Binds the invite screen's four annotated views (the contact list, the refresh layout, the invite
 * count text and its container) from a root view into the activity, and clears them on unbind. The
 * header views that the activity finds itself are not handled here. unbind may run only once, and
 * a second call throws.
 */
package com.lorvidor.flychat.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class InviteFriendActivity_ViewBinding implements Unbinder {
    private InviteFriendActivity target;

    @UiThread
    public InviteFriendActivity_ViewBinding(InviteFriendActivity target) {
        // Uses the window's decor view, so the activity's content view must already be set or the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteFriendActivity_ViewBinding(InviteFriendActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is not found under source or the view has the wrong class.
        target.lvMobileContact = Utils.findRequiredViewAsType(source, R.id.lvMobileContact, "field 'lvMobileContact'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.tvInviteCount = Utils.findRequiredViewAsType(source, R.id.tvInviteCount, "field 'tvInviteCount'", TextView.class);
        target.llInviteCount = Utils.findRequiredViewAsType(source, R.id.llInviteCount, "field 'llInviteCount'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteFriendActivity target = this.target;
        // The target is cleared before the fields, so a second unbind fails here instead of
        // repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvMobileContact = null;
        target.smartRefreshLayout = null;
        target.tvInviteCount = null;
        target.llInviteCount = null;
    }
}
