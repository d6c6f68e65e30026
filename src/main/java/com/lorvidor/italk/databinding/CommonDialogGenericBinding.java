/*
 * Gives dialog code typed, ready-made references to the views of the common_dialog_generic layout,
 * so it can set the title, the message and three buttons without calling findViewById itself. A
 * caller either inflates the layout through one of the two inflate methods or passes an already
 * inflated tree to bind. Both routes end in bind, which looks up all eleven ids and only then
 * builds the instance. Every public field is final and is set once by the private constructor, so
 * a binding either has all of its views or is never created.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.italk.R;

public final class CommonDialogGenericBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the view it receives to LinearLayout, so a layout whose
   * root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogGenericBtnButton1;

  @NonNull
  public final Button dialogGenericBtnButton2;

  @NonNull
  public final Button dialogGenericBtnButton3;

  @NonNull
  public final TextView dialogGenericHtvMessage;

  @NonNull
  public final TextView dialogGenericHtvTitle;

  @NonNull
  public final LinearLayout dialogGenericLayoutBottom;

  @NonNull
  public final LinearLayout dialogGenericLayoutContent;

  /**
   * Separate from the private rootView: getRoot returns that field, never this one.
   */
  @NonNull
  public final LinearLayout dialogGenericLayoutRoot;

  @NonNull
  public final LinearLayout dialogGenericLayoutTitle;

  @NonNull
  public final LinearLayout dialogGenericLayoutTop;

  @NonNull
  public final View dialogGenericViewTitleline;

  private CommonDialogGenericBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogGenericBtnButton1, @NonNull Button dialogGenericBtnButton2,
      @NonNull Button dialogGenericBtnButton3, @NonNull TextView dialogGenericHtvMessage,
      @NonNull TextView dialogGenericHtvTitle, @NonNull LinearLayout dialogGenericLayoutBottom,
      @NonNull LinearLayout dialogGenericLayoutContent,
      @NonNull LinearLayout dialogGenericLayoutRoot,
      @NonNull LinearLayout dialogGenericLayoutTitle,
      @NonNull LinearLayout dialogGenericLayoutTop, @NonNull View dialogGenericViewTitleline) {
    this.rootView = rootView;
    this.dialogGenericBtnButton1 = dialogGenericBtnButton1;
    this.dialogGenericBtnButton2 = dialogGenericBtnButton2;
    this.dialogGenericBtnButton3 = dialogGenericBtnButton3;
    this.dialogGenericHtvMessage = dialogGenericHtvMessage;
    this.dialogGenericHtvTitle = dialogGenericHtvTitle;
    this.dialogGenericLayoutBottom = dialogGenericLayoutBottom;
    this.dialogGenericLayoutContent = dialogGenericLayoutContent;
    this.dialogGenericLayoutRoot = dialogGenericLayoutRoot;
    this.dialogGenericLayoutTitle = dialogGenericLayoutTitle;
    this.dialogGenericLayoutTop = dialogGenericLayoutTop;
    this.dialogGenericViewTitleline = dialogGenericViewTitleline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogGenericBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_ attributes on the root element are not turned into
    // layout params, and the view stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets LayoutInflater build layout params that fit that parent while
    // leaving the view detached. Attaching is done by hand below so the value passed to bind is
    // always the layout's own root; with true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.common_dialog_generic, parent, false);
    // A true attachToParent needs a non-null parent, since addView is then called on it; with a
    // null parent this throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogGenericBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id is stored before each lookup, so when a lookup returns null and break leaves the
    // block, id still names that view. Example: if button1 and button2 are found but
    // dialog_generic_btn_button3 is absent, id is left at R.id.dialog_generic_btn_button3 and the
    // message reports that name.
    missingId: {
      id = R.id.dialog_generic_btn_button1;
      Button dialogGenericBtnButton1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogGenericBtnButton1 == null) {
        break missingId;
      }

      id = R.id.dialog_generic_btn_button2;
      Button dialogGenericBtnButton2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogGenericBtnButton2 == null) {
        break missingId;
      }

      id = R.id.dialog_generic_btn_button3;
      Button dialogGenericBtnButton3 = ViewBindings.findChildViewById(rootView, id);
      if (dialogGenericBtnButton3 == null) {
        break missingId;
      }

      id = R.id.dialog_generic_htv_message;
      TextView dialogGenericHtvMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogGenericHtvMessage == null) {
        break missingId;
      }

      id = R.id.dialog_generic_htv_title;
      TextView dialogGenericHtvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogGenericHtvTitle == null) {
        break missingId;
      }

      id = R.id.dialog_generic_layout_bottom;
      LinearLayout dialogGenericLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (dialogGenericLayoutBottom == null) {
        break missingId;
      }

      id = R.id.dialog_generic_layout_content;
      LinearLayout dialogGenericLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogGenericLayoutContent == null) {
        break missingId;
      }

      id = R.id.dialog_generic_layout_root;
      LinearLayout dialogGenericLayoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (dialogGenericLayoutRoot == null) {
        break missingId;
      }

      id = R.id.dialog_generic_layout_title;
      LinearLayout dialogGenericLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogGenericLayoutTitle == null) {
        break missingId;
      }

      id = R.id.dialog_generic_layout_top;
      LinearLayout dialogGenericLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (dialogGenericLayoutTop == null) {
        break missingId;
      }

      id = R.id.dialog_generic_view_titleline;
      View dialogGenericViewTitleline = ViewBindings.findChildViewById(rootView, id);
      if (dialogGenericViewTitleline == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views.
      return new CommonDialogGenericBinding((LinearLayout) rootView, dialogGenericBtnButton1,
          dialogGenericBtnButton2, dialogGenericBtnButton3, dialogGenericHtvMessage,
          dialogGenericHtvTitle, dialogGenericLayoutBottom, dialogGenericLayoutContent,
          dialogGenericLayoutRoot, dialogGenericLayoutTitle, dialogGenericLayoutTop,
          dialogGenericViewTitleline);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name, so the
    // failure shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
