/*
 * Connects the views of the account-change layout to the fields of ChangeAccountActivity, and
 * clears them again later. The two-argument constructor finds each view by resource id under a
 * given root view and casts it to the field's declared type. The one-argument constructor uses the
 * activity window's decor view as that root. unbind nulls the stored target and every field the
 * constructor set. A second unbind call throws IllegalStateException, so each instance can be
 * unbound only once.
 */
package com.lorvidor.flychat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.flychat.view.CommonLine;
import com.lorvidor.flychat.view.EmailAutoCompleteTextView;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ChangeAccountActivity_ViewBinding implements Unbinder {
   /**
    * Kept only so unbind can reach the activity's fields; null means the bindings have already
    * been cleared.
    */
   private ChangeAccountActivity target;

   public ChangeAccountActivity_ViewBinding(ChangeAccountActivity activity) {
      // The decor view is the top of the activity window, so every view in the inflated layout can
      // be found under it.
      this(activity, activity.getWindow().getDecorView());
   }

   public ChangeAccountActivity_ViewBinding(ChangeAccountActivity target, View view) {
      this.target = target;
      // findRequiredViewAsType throws if the id is not under the root or the view is not of the
      // requested class. The quoted text names the field in that error. The same holds for each
      // lookup below.
      target.commonLine = Utils.findRequiredViewAsType(view, R.id.commonLine, "field 'commonLine'", CommonLine.class);
      target.tvCountry = Utils.findRequiredViewAsType(view, R.id.tvCountry, "field 'tvCountry'", TextView.class);
      target.rtCountry = Utils.findRequiredViewAsType(view, R.id.rtCountry, "field 'rtCountry'", RelativeLayout.class);
      target.rlPhoto = Utils.findRequiredViewAsType(view, R.id.rlPhoto, "field 'rlPhoto'", RelativeLayout.class);
      target.rtEmail = Utils.findRequiredViewAsType(view, R.id.rtEmail, "field 'rtEmail'", RelativeLayout.class);
      target.etInputEmail = Utils.findRequiredViewAsType(view, R.id.etInputEmail, "field 'etInputEmail'", EmailAutoCompleteTextView.class);
      target.tvCountryCode = Utils.findRequiredViewAsType(view, R.id.tvCountryCode, "field 'tvCountryCode'", TextView.class);
      target.tvHint = Utils.findRequiredViewAsType(view, R.id.tvHint, "field 'tvHint'", TextView.class);
      target.etInput = Utils.findRequiredViewAsType(view, R.id.etInput, "field 'etInput'", EditText.class);
      target.smartRefreshLayout = Utils.findRequiredViewAsType(view, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
      target.ivArea = Utils.findRequiredViewAsType(view, R.id.ivArea, "field 'ivArea'", ImageView.class);
      target.llEmailPas = Utils.findRequiredViewAsType(view, R.id.llEmailPas, "field 'llEmailPas'", LinearLayout.class);
      // From here on the resource ids use underscores, while the field names are camel case; the
      // message string names the field, not the id.
      target.etInputPasword = Utils.findRequiredViewAsType(view, R.id.etInput_pasword, "field 'etInputPasword'", EditText.class);
      target.etInputPasword2 = Utils.findRequiredViewAsType(view, R.id.etInput_pasword2, "field 'etInputPasword2'", EditText.class);
      target.tvLengthPassword = Utils.findRequiredViewAsType(view, R.id.tv_length_Password, "field 'tvLengthPassword'", TextView.class);
      target.tvLengthPassword2 = Utils.findRequiredViewAsType(view, R.id.tv_length_Password2, "field 'tvLengthPassword2'", TextView.class);
      target.ivPas = Utils.findRequiredViewAsType(view, R.id.iv_pas, "field 'ivPas'", ImageView.class);
      target.ivPas2 = Utils.findRequiredViewAsType(view, R.id.iv_pas2, "field 'ivPas2'", ImageView.class);
      target.llPasHint = Utils.findRequiredViewAsType(view, R.id.ll_pas_hint, "field 'llPasHint'", LinearLayout.class);
   }

   public void unbind() {
      ChangeAccountActivity target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // The target is cleared before the fields, so any later unbind call fails the null check
         // above instead of nulling fields twice.
         this.target = null;
         target.commonLine = null;
         target.tvCountry = null;
         target.rtCountry = null;
         target.rlPhoto = null;
         target.rtEmail = null;
         target.etInputEmail = null;
         target.tvCountryCode = null;
         target.tvHint = null;
         target.etInput = null;
         target.smartRefreshLayout = null;
         target.ivArea = null;
         target.llEmailPas = null;
         target.etInputPasword = null;
         target.etInputPasword2 = null;
         target.tvLengthPassword = null;
         target.tvLengthPassword2 = null;
         target.ivPas = null;
         target.ivPas2 = null;
         target.llPasHint = null;
      }
   }
}
