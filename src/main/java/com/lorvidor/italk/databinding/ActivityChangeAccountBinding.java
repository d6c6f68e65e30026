/*
 * Holds typed references to the views of the activity_change_account layout, so callers skip
 * repeated id lookups. Callers either call inflate, which builds the layout and passes its root to
 * bind, or call bind on a root they already have. bind looks up every required child in a fixed
 * order. It then either builds the object from all of them or throws, naming the first id it could
 * not find. All fields are final and set once, so an instance keeps pointing at the same views for
 * its lifetime.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.flychat.view.CommonLine;
import com.lorvidor.flychat.view.EmailAutoCompleteTextView;
import com.lorvidor.flychat.view.MainToolbar;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityChangeAccountBinding implements ViewBinding {
  /**
   * Root of the layout, exposed through getRoot. bind casts the root it receives to LinearLayout,
   * so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field below is non-null in a constructed instance, because bind reaches the
   * constructor only after each lookup has returned a view.
   */
  @NonNull
  public final CommonLine commonLine;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final EmailAutoCompleteTextView etInputEmail;

  @NonNull
  public final EditText etInputPasword;

  @NonNull
  public final EditText etInputPasword2;

  @NonNull
  public final ImageView ivArea;

  @NonNull
  public final ImageView ivPas;

  @NonNull
  public final ImageView ivPas2;

  @NonNull
  public final ImageView ivPasword;

  @NonNull
  public final ImageView ivPasword2;

  @NonNull
  public final ImageView ivemail;

  @NonNull
  public final LinearLayout llEmailPas;

  @NonNull
  public final LinearLayout llPasHint;

  @NonNull
  public final MainToolbar mainToolbar;

  @NonNull
  public final RelativeLayout rlEmail;

  @NonNull
  public final RelativeLayout rlPhoto;

  @NonNull
  public final RelativeLayout rtCountry;

  @NonNull
  public final RelativeLayout rtEmail;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvLengthPassword;

  @NonNull
  public final TextView tvLengthPassword2;

  /**
   * Private, so bind is the only way to get an instance, and bind has already checked every
   * argument for null.
   */
  private ActivityChangeAccountBinding(@NonNull LinearLayout rootView,
      @NonNull CommonLine commonLine, @NonNull EditText etInput,
      @NonNull EmailAutoCompleteTextView etInputEmail, @NonNull EditText etInputPasword,
      @NonNull EditText etInputPasword2, @NonNull ImageView ivArea, @NonNull ImageView ivPas,
      @NonNull ImageView ivPas2, @NonNull ImageView ivPasword, @NonNull ImageView ivPasword2,
      @NonNull ImageView ivemail, @NonNull LinearLayout llEmailPas, @NonNull LinearLayout llPasHint,
      @NonNull MainToolbar mainToolbar, @NonNull RelativeLayout rlEmail,
      @NonNull RelativeLayout rlPhoto, @NonNull RelativeLayout rtCountry,
      @NonNull RelativeLayout rtEmail, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tvCountry, @NonNull TextView tvCountryCode, @NonNull TextView tvHint,
      @NonNull TextView tvLengthPassword, @NonNull TextView tvLengthPassword2) {
    this.rootView = rootView;
    this.commonLine = commonLine;
    this.etInput = etInput;
    this.etInputEmail = etInputEmail;
    this.etInputPasword = etInputPasword;
    this.etInputPasword2 = etInputPasword2;
    this.ivArea = ivArea;
    this.ivPas = ivPas;
    this.ivPas2 = ivPas2;
    this.ivPasword = ivPasword;
    this.ivPasword2 = ivPasword2;
    this.ivemail = ivemail;
    this.llEmailPas = llEmailPas;
    this.llPasHint = llPasHint;
    this.mainToolbar = mainToolbar;
    this.rlEmail = rlEmail;
    this.rlPhoto = rlPhoto;
    this.rtCountry = rtCountry;
    this.rtEmail = rtEmail;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvCountry = tvCountry;
    this.tvCountryCode = tvCountryCode;
    this.tvHint = tvHint;
    this.tvLengthPassword = tvLengthPassword;
    this.tvLengthPassword2 = tvLengthPassword2;
  }

  /**
   * Returns the same LinearLayout given to bind, which is the view to place on screen or into a
   * container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent but with attachToRoot false. The inflater can then
    // take layout parameters from the parent while the root view itself is returned. With true,
    // LayoutInflater would return the parent instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_change_account, parent, false);
    // A non-null parent is required whenever attachToParent is true, because the root is added to
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child of rootView by id and builds the binding. It throws
   * NullPointerException if any child is absent, and ClassCastException if rootView is not a
   * LinearLayout.
   */
  @NonNull
  public static ActivityChangeAccountBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block lets any failed lookup skip the return with one break, landing on the
    // error path below.
    missingId: {
      // id is assigned before each lookup, so at a break it still holds the id of the view that
      // was not found.
      id = R.id.commonLine;
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself, and
      // yields null when no descendant has the id.
      CommonLine commonLine = ViewBindings.findChildViewById(rootView, id);
      if (commonLine == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.etInputEmail;
      EmailAutoCompleteTextView etInputEmail = ViewBindings.findChildViewById(rootView, id);
      if (etInputEmail == null) {
        break missingId;
      }

      id = R.id.etInput_pasword;
      EditText etInputPasword = ViewBindings.findChildViewById(rootView, id);
      if (etInputPasword == null) {
        break missingId;
      }

      id = R.id.etInput_pasword2;
      EditText etInputPasword2 = ViewBindings.findChildViewById(rootView, id);
      if (etInputPasword2 == null) {
        break missingId;
      }

      id = R.id.ivArea;
      ImageView ivArea = ViewBindings.findChildViewById(rootView, id);
      if (ivArea == null) {
        break missingId;
      }

      id = R.id.iv_pas;
      ImageView ivPas = ViewBindings.findChildViewById(rootView, id);
      if (ivPas == null) {
        break missingId;
      }

      id = R.id.iv_pas2;
      ImageView ivPas2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPas2 == null) {
        break missingId;
      }

      id = R.id.iv_pasword;
      ImageView ivPasword = ViewBindings.findChildViewById(rootView, id);
      if (ivPasword == null) {
        break missingId;
      }

      id = R.id.iv_pasword2;
      ImageView ivPasword2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPasword2 == null) {
        break missingId;
      }

      id = R.id.ivemail;
      ImageView ivemail = ViewBindings.findChildViewById(rootView, id);
      if (ivemail == null) {
        break missingId;
      }

      id = R.id.llEmailPas;
      LinearLayout llEmailPas = ViewBindings.findChildViewById(rootView, id);
      if (llEmailPas == null) {
        break missingId;
      }

      id = R.id.ll_pas_hint;
      LinearLayout llPasHint = ViewBindings.findChildViewById(rootView, id);
      if (llPasHint == null) {
        break missingId;
      }

      id = R.id.mainToolbar;
      MainToolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.rlEmail;
      RelativeLayout rlEmail = ViewBindings.findChildViewById(rootView, id);
      if (rlEmail == null) {
        break missingId;
      }

      id = R.id.rlPhoto;
      RelativeLayout rlPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rlPhoto == null) {
        break missingId;
      }

      id = R.id.rtCountry;
      RelativeLayout rtCountry = ViewBindings.findChildViewById(rootView, id);
      if (rtCountry == null) {
        break missingId;
      }

      id = R.id.rtEmail;
      RelativeLayout rtEmail = ViewBindings.findChildViewById(rootView, id);
      if (rtEmail == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvCountry;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tvCountryCode;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_length_Password;
      TextView tvLengthPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvLengthPassword == null) {
        break missingId;
      }

      id = R.id.tv_length_Password2;
      TextView tvLengthPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLengthPassword2 == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. The lookup order matters for errors: if both
      // commonLine and tvHint were absent, only commonLine would be reported.
      return new ActivityChangeAccountBinding((LinearLayout) rootView, commonLine, etInput,
          etInputEmail, etInputPasword, etInputPasword2, ivArea, ivPas, ivPas2, ivPasword,
          ivPasword2, ivemail, llEmailPas, llPasHint, mainToolbar, rlEmail, rlPhoto, rtCountry,
          rtEmail, smartRefreshLayout, tvCountry, tvCountryCode, tvHint, tvLengthPassword,
          tvLengthPassword2);
    }
    // getResourceName turns the numeric id into its full name in the form package:id/entry, so a
    // missing etInput_pasword appears by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, rather than returning null, stops a layout that lacks a required view from
    // producing a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
