/*
 * Connects ChangeAccountNameActivity's views to its fields and routes clicks on the tvEnd view to
 * onViewClicked. The two-argument constructor finds each required view under a given root and
 * casts it to the field's type. The one-argument constructor uses the window's decor view as that
 * root. unbind nulls the target's fields and removes the click listener, and it works only once
 * per instance.
 */
package com.lorvidor.flychat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ChangeAccountNameActivity_ViewBinding implements Unbinder {
   private ChangeAccountNameActivity target;
   /**
    * Kept so that unbind can remove the click listener it set.
    */
   private View tvEndView;

   public ChangeAccountNameActivity_ViewBinding(ChangeAccountNameActivity activity) {
      this(activity, activity.getWindow().getDecorView());
   }

   public ChangeAccountNameActivity_ViewBinding(final ChangeAccountNameActivity target, View view) {
      this.target = target;
      target.etAccountName = Utils.findRequiredViewAsType(view, R.id.et_name, "field 'etAccountName'", EditText.class);
      target.tvLength = Utils.findRequiredViewAsType(view, R.id.tv_length, "field 'tvLength'", TextView.class);
      target.tvTips = Utils.findRequiredViewAsType(view, R.id.tv_tips, "field 'tvTips'", TextView.class);
      target.tvTips2 = Utils.findRequiredViewAsType(view, R.id.tv_tips2, "field 'tvTips2'", TextView.class);
      target.accountlink = Utils.findRequiredViewAsType(view, R.id.account_link, "field 'accountlink'", TextView.class);
      target.smartRefreshLayout = Utils.findRequiredViewAsType(view, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
      target.tvTips3 = Utils.findRequiredViewAsType(view, R.id.tv_tips3, "field 'tvTips3'", TextView.class);
      target.llTip = Utils.findRequiredViewAsType(view, R.id.ll_tip, "field 'llTip'", LinearLayout.class);
      target.ivLoading = Utils.findRequiredViewAsType(view, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
      target.ivClear = Utils.findRequiredViewAsType(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
      // The view parameter is reused to hold tvEnd, the only view looked up here that is not
      // stored in a field of the target.
      view = Utils.findRequiredView(view, R.id.tvEnd, "method 'onViewClicked'");
      this.tvEndView = view;
      // Butterknife's DebouncingOnClickListener filters rapid repeat clicks before passing them to
      // doClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
   }

   public void unbind() {
      ChangeAccountNameActivity target = this.target;
      // A second unbind call throws instead of clearing twice.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.etAccountName = null;
         target.tvLength = null;
         target.tvTips = null;
         target.tvTips2 = null;
         target.accountlink = null;
         target.smartRefreshLayout = null;
         target.tvTips3 = null;
         target.llTip = null;
         target.ivLoading = null;
         target.ivClear = null;
         // Removing the listener stops tvEnd from keeping the activity reachable through the
         // anonymous listener.
         this.tvEndView.setOnClickListener(null);
         this.tvEndView = null;
      }
   }
}
