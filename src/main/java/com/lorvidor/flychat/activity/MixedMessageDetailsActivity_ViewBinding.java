/*
 * Assigns the activity's five view fields from views found by id under a root view and clears them
 * again on unbind. The single-argument constructor uses the window's decor view as that root.
 */
package com.lorvidor.flychat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MixedMessageDetailsActivity_ViewBinding implements Unbinder {
    private MixedMessageDetailsActivity target;

    public MixedMessageDetailsActivity_ViewBinding(MixedMessageDetailsActivity target) {
        // Uses the decor view, so the content layout must already be set when this is constructed.
        this(target, target.getWindow().getDecorView());
    }

    public MixedMessageDetailsActivity_ViewBinding(MixedMessageDetailsActivity target, View source) {
        this.target = target;

        // Each lookup requires the id to exist under source with the stated view type; the quoted
        // field name identifies the field if the lookup fails.
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.txtLeft = Utils.findRequiredViewAsType(source, R.id.txt_left, "field 'txtLeft'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tvTitle'", TextView.class);
        target.lvMixed = Utils.findRequiredViewAsType(source, R.id.lvMixed, "field 'lvMixed'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MixedMessageDetailsActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from keeping references to its views after
        // unbinding.
        target.ivLeft = null;
        target.txtLeft = null;
        target.tvTitle = null;
        target.lvMixed = null;
        target.smartRefreshLayout = null;
    }
}
