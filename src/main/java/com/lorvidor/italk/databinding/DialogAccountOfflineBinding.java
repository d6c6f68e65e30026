/*
 * Binds dialog_account_offline, a LinearLayout root with five TextViews: four named tvAccount and
 * tvCancel. Callers create it through inflate or bind, and bind must find all five ids before an
 * instance exists. A missing view ends the process with an exception that names its resource, so
 * callers never see a partly filled binding.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

public final class DialogAccountOfflineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAccountOne;

  @NonNull
  public final TextView tvAccountSex;

  @NonNull
  public final TextView tvAccountThree;

  @NonNull
  public final TextView tvAccountYear;

  @NonNull
  public final TextView tvCancel;

  /**
   * Private, so every instance comes from bind with all five views already checked.
   */
  private DialogAccountOfflineBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAccountOne, @NonNull TextView tvAccountSex,
      @NonNull TextView tvAccountThree, @NonNull TextView tvAccountYear,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.tvAccountOne = tvAccountOne;
    this.tvAccountSex = tvAccountSex;
    this.tvAccountThree = tvAccountThree;
    this.tvAccountYear = tvAccountYear;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccountOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccountOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but not attaching gives the root matching layout params, while
    // the returned binding still wraps the layout's own root.
    View root = inflater.inflate(R.layout.dialog_account_offline, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountOfflineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow field order. Example: if tv_account_one, tv_account_sex and tv_account_three
    // are found but tv_account_year is not, id is left at R.id.tv_account_year, and tv_cancel is
    // never looked up.
    missingId: {
      id = R.id.tv_account_one;
      TextView tvAccountOne = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountOne == null) {
        break missingId;
      }

      id = R.id.tv_account_sex;
      TextView tvAccountSex = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountSex == null) {
        break missingId;
      }

      id = R.id.tv_account_three;
      TextView tvAccountThree = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountThree == null) {
        break missingId;
      }

      id = R.id.tv_account_year;
      TextView tvAccountYear = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountYear == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires a LinearLayout root.
      return new DialogAccountOfflineBinding((LinearLayout) rootView, tvAccountOne, tvAccountSex,
          tvAccountThree, tvAccountYear, tvCancel);
    }
    // Turns the id left by the break into its resource name, so the exception text shows which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
