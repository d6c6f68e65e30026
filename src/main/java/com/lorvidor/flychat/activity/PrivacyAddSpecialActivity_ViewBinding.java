/*
 * Wires the activity's @BindView fields: each view is looked up by id in the source view, checked
 * against its expected type and assigned. unbind nulls those fields so the activity stops holding
 * the views.
 */
package com.lorvidor.flychat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.flychat.view.recycleleftandright.SwipeRecyclerView;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PrivacyAddSpecialActivity_ViewBinding implements Unbinder {
  private PrivacyAddSpecialActivity target;

  public PrivacyAddSpecialActivity_ViewBinding(PrivacyAddSpecialActivity target) {
    // With no source given, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyAddSpecialActivity_ViewBinding(PrivacyAddSpecialActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here, and the message names the field.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.txtLeft = Utils.findRequiredViewAsType(source, R.id.txt_left, "field 'txtLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tvTitle'", TextView.class);
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'txtRight'", TextView.class);
    target.lvContact = Utils.findRequiredViewAsType(source, R.id.lvContact, "field 'lvContact'", SwipeRecyclerView.class);
    target.rvSection = Utils.findRequiredViewAsType(source, R.id.rv_Section, "field 'rvSection'", RecyclerView.class);
    target.rlSearchView = Utils.findRequiredViewAsType(source, R.id.rlSearchView, "field 'rlSearchView'", RelativeLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PrivacyAddSpecialActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.txtLeft = null;
    target.tvTitle = null;
    target.txtRight = null;
    target.lvContact = null;
    target.rvSection = null;
    target.rlSearchView = null;
    target.smartRefreshLayout = null;
  }
}
