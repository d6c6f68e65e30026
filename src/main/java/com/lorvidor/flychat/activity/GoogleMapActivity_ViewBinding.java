/*
 * Binds the map screen's views into fields of GoogleMapActivity by resource id, and unbind clears
 * them again. The one-argument constructor looks the views up in the activity window's decor view.
 * unbind may run only once per binding object.
 */
package com.lorvidor.flychat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.italk.R;

public class GoogleMapActivity_ViewBinding implements Unbinder {
  private GoogleMapActivity target;

  public GoogleMapActivity_ViewBinding(GoogleMapActivity target) {
    // Passes the window's decor view as the root, so every id below is searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public GoogleMapActivity_ViewBinding(GoogleMapActivity target, View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'tvRight'", TextView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rlSearch, "field 'rlSearch'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.lvAddress = Utils.findRequiredViewAsType(source, R.id.lvAddress, "field 'lvAddress'", RecyclerView.class);
    target.lvAddressSearch = Utils.findRequiredViewAsType(source, R.id.lvAddressSearch, "field 'lvAddressSearch'", RecyclerView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    // layoutSearch is stored as a plain View with no type cast, unlike the other fields, which are
    // found and cast to the declared widget class.
    target.layoutSearch = Utils.findRequiredView(source, R.id.layoutSearch, "field 'layoutSearch'");
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    GoogleMapActivity target = this.target;
    // The target is cleared before the fields are nulled, so a second unbind call fails here
    // instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rlSearch = null;
    target.etSearch = null;
    target.lvAddress = null;
    target.lvAddressSearch = null;
    target.llSearch = null;
    target.layoutSearch = null;
    target.tvCancel = null;
  }
}
