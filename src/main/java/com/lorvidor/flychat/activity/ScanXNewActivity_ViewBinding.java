/*
 * Binds the four view fields of ScanXNewActivity by id from a root view, which defaults to the
 * window's decor view, and clears them on unbind. findRequiredViewAsType throws if an id is
 * missing or has the wrong type.
 */
package com.lorvidor.flychat.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.flychat.view.MyViewfinderView;
import com.lorvidor.italk.R;

public class ScanXNewActivity_ViewBinding implements Unbinder {
  private ScanXNewActivity target;

  public ScanXNewActivity_ViewBinding(ScanXNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanXNewActivity_ViewBinding(ScanXNewActivity target, View source) {
    this.target = target;

    target.ivFlight = Utils.findRequiredViewAsType(source, R.id.iv_flight, "field 'ivFlight'", ImageView.class);
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    target.frameLayout=Utils.findRequiredViewAsType(source, R.id.rim, "field 'frameLayout'", FrameLayout.class);
    target.viewfinderView = Utils.findRequiredViewAsType(source, R.id.viewfinder_view, "field 'viewfinderView'", MyViewfinderView.class);
  }

  @Override
  public void unbind() {
    ScanXNewActivity target = this.target;
    // Setting target to null makes unbind single-use, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFlight = null;
    target.llCode = null;
    target.frameLayout=null;
    target.viewfinderView = null;
    
  }
}
