/*
 * Connects MineChildFragment's annotated fields to views in its inflated layout and sends taps on
 * twelve rows to its onViewClicked method. The constructor looks each view up by id under source,
 * casts it to the field's type, and for each clickable row keeps a private reference and installs
 * a DebouncingOnClickListener. unbind reverses this: it clears the target's seventeen view fields,
 * removes each stored click listener and drops every reference. The fragment creates one instance
 * in each onCreateView and calls unbind once from onDestroyView.
 */
package com.lorvidor.flychat.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvidor.italk.R;

public class MineChildFragment_ViewBinding implements Unbinder {
    /**
     * Cleared first in unbind; a null target marks the binding as already released.
     */
    private MineChildFragment target;

    /**
     * This field and the eleven below keep the clickable rows, so unbind can still remove their
     * listeners after the target's own fields have been nulled.
     */
    private View view7f0a05c9;

    private View view7f0a05af;

    private View view7f0a05b0;

    private View view7f0a05ca;

    private View view7f0a059b;

    private View view7f0a05b3;

    private View view7f0a05d3;

    private View view7f0a059a;

    private View view7f0a05d9;

    private View view7f0a05b8;

    private View view7f0a05c6;

    private View view7f0a0592;

    /**
     * source is the root view handed over by the fragment, and every lookup searches beneath it.
     */
    public MineChildFragment_ViewBinding(final MineChildFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException naming this field and method when the id
        // is absent, so a layout missing any of these rows fails at bind time, not on first use.
        view = Utils.findRequiredView(source, R.id.rl_language, "field 'rlLaguage' and method 'onViewClicked'");
        // castView checks the type and throws if the found view is not a RelativeLayout.
        target.rlLaguage = Utils.castView(view, R.id.rl_language, "field 'rlLaguage'", RelativeLayout.class);
        view7f0a05c9 = view;
        // DebouncingOnClickListener drops rapid repeat taps and then forwards the clicked view, so
        // onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Label-only views are found and cast in one call and get neither a listener nor a stored
        // reference.
        target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tvLanguage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_cloud, "field 'rlCloud' and method 'onViewClicked'");
        target.rlCloud = Utils.castView(view, R.id.rl_cloud, "field 'rlCloud'", RelativeLayout.class);
        view7f0a05af = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCurLanguage = Utils.findRequiredViewAsType(source, R.id.tv_cur_language, "field 'tvCurLanguage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_common, "field 'rlCommon' and method 'onViewClicked'");
        target.rlCommon = Utils.castView(view, R.id.rl_common, "field 'rlCommon'", RelativeLayout.class);
        view7f0a05b0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_lastcall, "field 'rlLastcall' and method 'onViewClicked'");
        target.rlLastcall = Utils.castView(view, R.id.rl_lastcall, "field 'rlLastcall'", RelativeLayout.class);
        view7f0a05ca = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_account, "field 'rlAccount' and method 'onViewClicked'");
        target.rlAccount = Utils.castView(view, R.id.rl_account, "field 'rlAccount'", RelativeLayout.class);
        view7f0a059b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_data_and_storage, "field 'rlDataAndStorage' and method 'onViewClicked'");
        target.rlDataAndStorage = Utils.castView(view, R.id.rl_data_and_storage, "field 'rlDataAndStorage'", RelativeLayout.class);
        view7f0a05b3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_notify_and_voice, "field 'rlNotifyAndVoice' and method 'onViewClicked'");
        target.rlNotifyAndVoice = Utils.castView(view, R.id.rl_notify_and_voice, "field 'rlNotifyAndVoice'", RelativeLayout.class);
        view7f0a05d3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_about, "field 'rlAbout' and method 'onViewClicked'");
        target.rlAbout = Utils.castView(view, R.id.rl_about, "field 'rlAbout'", RelativeLayout.class);
        view7f0a059a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_privacy, "field 'rlPrivacy' and method 'onViewClicked'");
        target.rlPrivacy = Utils.castView(view, R.id.rl_privacy, "field 'rlPrivacy'", RelativeLayout.class);
        view7f0a05d9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_device, "field 'rlDevice' and method 'onViewClicked'");
        target.rlDevice = Utils.castView(view, R.id.rl_device, "field 'rlDevice'", RelativeLayout.class);
        view7f0a05b8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvDeviceCount is the view that the fragment's async device reply writes to, which is why
        // the fragment checks it for null after unbinding.
        target.tvDeviceCount = Utils.findRequiredViewAsType(source, R.id.tv_device_count, "field 'tvDeviceCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_head, "field 'rlHead' and method 'onViewClicked'");
        target.rlHead = Utils.castView(view, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
        view7f0a05c6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.otherL = Utils.findRequiredViewAsType(source, R.id.otherL, "field 'otherL'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rlUserName, "field 'rlUserName' and method 'onViewClicked'");
        target.rlUserName = Utils.castView(view, R.id.rlUserName, "field 'rlUserName'", RelativeLayout.class);
        view7f0a0592 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // line is used as a plain View, so no cast is needed.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    }

    @Override
    public void unbind() {
        // The local copy lets the fields be cleared after this.target has been nulled.
        MineChildFragment target = this.target;
        // A second unbind on the same instance throws, so each binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these makes later fragment code, such as a late device reply, find the views
        // gone.
        target.rlLaguage = null;
        target.tvLanguage = null;
        target.rlCloud = null;
        target.tvCurLanguage = null;
        target.rlCommon = null;
        target.rlLastcall = null;
        target.rlAccount = null;
        target.rlDataAndStorage = null;
        target.rlNotifyAndVoice = null;
        target.rlAbout = null;
        target.rlPrivacy = null;
        target.rlDevice = null;
        target.tvDeviceCount = null;
        target.rlHead = null;
        target.otherL = null;
        target.rlUserName = null;
        target.line = null;

        // Removing the listeners stops a tap on a still-attached view from calling into a fragment
        // whose views were unbound.
        view7f0a05c9.setOnClickListener(null);
        view7f0a05c9 = null;
        view7f0a05af.setOnClickListener(null);
        view7f0a05af = null;
        view7f0a05b0.setOnClickListener(null);
        view7f0a05b0 = null;
        view7f0a05ca.setOnClickListener(null);
        view7f0a05ca = null;
        view7f0a059b.setOnClickListener(null);
        view7f0a059b = null;
        view7f0a05b3.setOnClickListener(null);
        view7f0a05b3 = null;
        view7f0a05d3.setOnClickListener(null);
        view7f0a05d3 = null;
        view7f0a059a.setOnClickListener(null);
        view7f0a059a = null;
        view7f0a05d9.setOnClickListener(null);
        view7f0a05d9 = null;
        view7f0a05b8.setOnClickListener(null);
        view7f0a05b8 = null;
        view7f0a05c6.setOnClickListener(null);
        view7f0a05c6 = null;
        view7f0a0592.setOnClickListener(null);
        view7f0a0592 = null;
    }
}
