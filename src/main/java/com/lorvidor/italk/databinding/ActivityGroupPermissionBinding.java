/*
 * Binds the activity_group_permission layout. Unlike the other two bindings, bind casts the root
 * to LinearLayout before any lookup and also uses it as llMain. It then finds lv_member,
 * mainToolbar and smartRefreshLayout in that order and throws a NullPointerException naming the
 * first one missing.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.flychat.view.MainToolbar;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityGroupPermissionBinding implements ViewBinding {
    /**
     * Holds the same object as rootView, so getRoot and llMain return the same view; bind does no
     * child lookup for it.
     */
    public final LinearLayout llMain;
    public final ListView lvMember;
    public final MainToolbar mainToolbar;
    private final LinearLayout rootView;
    public final SmartRefreshLayout smartRefreshLayout;

    private ActivityGroupPermissionBinding(LinearLayout rootView, LinearLayout llMain, ListView lvMember, MainToolbar mainToolbar, SmartRefreshLayout smartRefreshLayout) {
        this.rootView = rootView;
        this.llMain = llMain;
        this.lvMember = lvMember;
        this.mainToolbar = mainToolbar;
        this.smartRefreshLayout = smartRefreshLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityGroupPermissionBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityGroupPermissionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_group_permission, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityGroupPermissionBinding bind(View view) {
        // Left unassigned on success. Each failure branch sets it to the missing id, and every
        // path that reaches the throw assigns i first, which satisfies Java's definite-assignment
        // rule.
        int i;
        // The root view doubles as llMain
        LinearLayout rootView = (LinearLayout) view;
        // A root that is not a LinearLayout has already thrown ClassCastException at the cast
        // above, before this first lookup runs.
        ListView lvMember = (ListView) ViewBindings.findChildViewById(view, R.id.lv_member);
        if (lvMember != null) {
            MainToolbar mainToolbar = (MainToolbar) ViewBindings.findChildViewById(view, R.id.mainToolbar);
            if (mainToolbar != null) {
                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, R.id.smartRefreshLayout);
                if (smartRefreshLayout != null) {
                    return new ActivityGroupPermissionBinding(rootView, rootView, lvMember, mainToolbar, smartRefreshLayout);
                }
                // Example: lv_member and mainToolbar are found but smartRefreshLayout is absent,
                // so i becomes R.id.smartRefreshLayout and the message names it.
                i = R.id.smartRefreshLayout;
            } else {
                i = R.id.mainToolbar;
            }
        } else {
            i = R.id.lv_member;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
