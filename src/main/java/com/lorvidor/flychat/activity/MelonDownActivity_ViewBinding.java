/*
 * Attaches the five views of the QR download screen to MelonDownActivity's fields and detaches
 * them on unbind. No clicks are bound here; the activity sets its own listeners on llSaveImg and
 * llCopyLink.
 */
package com.lorvidor.flychat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MelonDownActivity_ViewBinding implements Unbinder {
  private MelonDownActivity target;

  @UiThread
  public MelonDownActivity_ViewBinding(MelonDownActivity target) {
    // With no explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MelonDownActivity_ViewBinding(MelonDownActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or holds a view of
    // another class.
    target.melonInfo = Utils.findRequiredViewAsType(source, R.id.melon_info, "field 'melonInfo'", LinearLayout.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.ivCode, "field 'ivCode'", ImageView.class);
    target.llSaveImg = Utils.findRequiredViewAsType(source, R.id.llSaveImg, "field 'llSaveImg'", LinearLayout.class);
    target.llCopyLink = Utils.findRequiredViewAsType(source, R.id.llCopyLink, "field 'llCopyLink'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MelonDownActivity target = this.target;
    // Calling unbind twice throws here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once nulled, the activity's onClick comparisons against llSaveImg and llCopyLink no longer
    // match any view.
    target.melonInfo = null;
    target.ivCode = null;
    target.llSaveImg = null;
    target.llCopyLink = null;
    target.smartRefreshLayout = null;
  }
}
