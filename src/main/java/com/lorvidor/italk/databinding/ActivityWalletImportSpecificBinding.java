/*
 * Binds R.layout.activity_wallet_import_specific, whose root is a LinearLayout holding twenty-two
 * required children, among them three EditText fields and two WithBackgroundTextView items.
 * inflate() builds the layout and passes the root to bind(). bind() resolves every child by id in
 * a fixed order and either returns a fully populated instance or throws naming the first id it
 * could not find. All fields are final, so a binding once built keeps pointing at the same views.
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

import com.lorvidor.flychat.view.WithBackgroundTextView;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityWalletImportSpecificBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot() typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editKey;

  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editWord;

  @NonNull
  public final WithBackgroundTextView itemWord;

  @NonNull
  public final WithBackgroundTextView itemkey;

  @NonNull
  public final LinearLayout llKey;

  @NonNull
  public final LinearLayout llLength;

  @NonNull
  public final LinearLayout llTipKey1;

  @NonNull
  public final LinearLayout llTipKey2;

  @NonNull
  public final LinearLayout llTipNmae;

  @NonNull
  public final LinearLayout llTipWord;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llWord;

  @NonNull
  public final ImageView nameClear;

  @NonNull
  public final RelativeLayout rlNext;

  @NonNull
  public final LinearLayout rttitle;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPasteKey;

  @NonNull
  public final TextView tvPasteWord;

  /**
   * Private; only bind() calls it, after confirming each of the twenty-two children is present, so
   * no field is ever null.
   */
  private ActivityWalletImportSpecificBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editKey, @NonNull EditText editName, @NonNull EditText editWord,
      @NonNull WithBackgroundTextView itemWord, @NonNull WithBackgroundTextView itemkey,
      @NonNull LinearLayout llKey, @NonNull LinearLayout llLength, @NonNull LinearLayout llTipKey1,
      @NonNull LinearLayout llTipKey2, @NonNull LinearLayout llTipNmae,
      @NonNull LinearLayout llTipWord, @NonNull LinearLayout llTitle, @NonNull LinearLayout llWord,
      @NonNull ImageView nameClear, @NonNull RelativeLayout rlNext, @NonNull LinearLayout rttitle,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvKey,
      @NonNull TextView tvLength, @NonNull TextView tvName, @NonNull TextView tvPasteKey,
      @NonNull TextView tvPasteWord) {
    this.rootView = rootView;
    this.editKey = editKey;
    this.editName = editName;
    this.editWord = editWord;
    this.itemWord = itemWord;
    this.itemkey = itemkey;
    this.llKey = llKey;
    this.llLength = llLength;
    this.llTipKey1 = llTipKey1;
    this.llTipKey2 = llTipKey2;
    this.llTipNmae = llTipNmae;
    this.llTipWord = llTipWord;
    this.llTitle = llTitle;
    this.llWord = llWord;
    this.nameClear = nameClear;
    this.rlNext = rlNext;
    this.rttitle = rttitle;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvKey = tvKey;
    this.tvLength = tvLength;
    this.tvName = tvName;
    this.tvPasteKey = tvPasteKey;
    this.tvPasteWord = tvPasteWord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletImportSpecificBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletImportSpecificBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing false here and calling addView separately keeps attachment optional while still
    // letting a non-null parent supply layout parameters; attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_wallet_import_specific, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attachment, so a missing id surfaces as an exception even though the root may
    // already be in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityWalletImportSpecificBinding bind(@NonNull View rootView) {
    // Breaks out of the block with id set to the first view that is missing.
    int id;
    // The checks follow the constructor's parameter order, from editKey to tvPasteWord; id always
    // holds the last id tried, which on a break is the missing one, so if editName and tvKey are
    // both absent only editName is reported.
    missingId: {
      id = R.id.editKey;
      EditText editKey = ViewBindings.findChildViewById(rootView, id);
      if (editKey == null) {
        break missingId;
      }

      id = R.id.editName;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.editWord;
      EditText editWord = ViewBindings.findChildViewById(rootView, id);
      if (editWord == null) {
        break missingId;
      }

      id = R.id.itemWord;
      // The generic lookup is cast to WithBackgroundTextView at this assignment, so a view of
      // another class with this id throws ClassCastException rather than being reported as
      // missing.
      WithBackgroundTextView itemWord = ViewBindings.findChildViewById(rootView, id);
      if (itemWord == null) {
        break missingId;
      }

      id = R.id.itemkey;
      WithBackgroundTextView itemkey = ViewBindings.findChildViewById(rootView, id);
      if (itemkey == null) {
        break missingId;
      }

      id = R.id.llKey;
      LinearLayout llKey = ViewBindings.findChildViewById(rootView, id);
      if (llKey == null) {
        break missingId;
      }

      // Uses id ll_length while the field is llLength; the same holds for ll_title to llTitle and
      // tv_length to tvLength, so search by the id, not the field name, when editing the layout.
      id = R.id.ll_length;
      LinearLayout llLength = ViewBindings.findChildViewById(rootView, id);
      if (llLength == null) {
        break missingId;
      }

      id = R.id.llTipKey1;
      LinearLayout llTipKey1 = ViewBindings.findChildViewById(rootView, id);
      if (llTipKey1 == null) {
        break missingId;
      }

      id = R.id.llTipKey2;
      LinearLayout llTipKey2 = ViewBindings.findChildViewById(rootView, id);
      if (llTipKey2 == null) {
        break missingId;
      }

      id = R.id.llTipNmae;
      LinearLayout llTipNmae = ViewBindings.findChildViewById(rootView, id);
      if (llTipNmae == null) {
        break missingId;
      }

      id = R.id.llTipWord;
      LinearLayout llTipWord = ViewBindings.findChildViewById(rootView, id);
      if (llTipWord == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.llWord;
      LinearLayout llWord = ViewBindings.findChildViewById(rootView, id);
      if (llWord == null) {
        break missingId;
      }

      id = R.id.nameClear;
      ImageView nameClear = ViewBindings.findChildViewById(rootView, id);
      if (nameClear == null) {
        break missingId;
      }

      id = R.id.rlNext;
      RelativeLayout rlNext = ViewBindings.findChildViewById(rootView, id);
      if (rlNext == null) {
        break missingId;
      }

      id = R.id.rttitle;
      LinearLayout rttitle = ViewBindings.findChildViewById(rootView, id);
      if (rttitle == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvKey;
      TextView tvKey = ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.tv_length;
      TextView tvLength = ViewBindings.findChildViewById(rootView, id);
      if (tvLength == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPasteKey;
      TextView tvPasteKey = ViewBindings.findChildViewById(rootView, id);
      if (tvPasteKey == null) {
        break missingId;
      }

      id = R.id.tvPasteWord;
      TextView tvPasteWord = ViewBindings.findChildViewById(rootView, id);
      if (tvPasteWord == null) {
        break missingId;
      }

      // All twenty-two lookups succeeded; the LinearLayout cast of rootView is the last check and
      // throws ClassCastException if the layout root has another type.
      return new ActivityWalletImportSpecificBinding((LinearLayout) rootView, editKey, editName,
          editWord, itemWord, itemkey, llKey, llLength, llTipKey1, llTipKey2, llTipNmae, llTipWord,
          llTitle, llWord, nameClear, rlNext, rttitle, smartRefreshLayout, tvKey, tvLength, tvName,
          tvPasteKey, tvPasteWord);
    }
    // Turns the int id into its resource name, for example one ending in id/tvPasteKey when that
    // view is the first missing, so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, since every field and the return value are
    // declared @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
