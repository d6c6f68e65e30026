/*
 * Binds the views of the dialog_conversation_long_click layout to typed final fields, so callers
 * reach them without their own lookups. A caller starts at an inflate method, which inflates the
 * layout and hands its root to bind. bind looks up every required child by id, uses the root
 * itself as rlRoot, wraps the two included menus in their own bindings and passes everything to
 * the private constructor. Nothing changes after construction, and bind throws rather than return
 * a partly filled object.
 */
package com.lorvidor.italk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.flychat.view.CornersLinearLayout;
import com.lorvidor.italk.R;

public final class DialogConversationLongClickBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the root view both here and as rlRoot, so the two fields hold
   * the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CornersLinearLayout cornersLinearLayout;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivHeat;

  @NonNull
  public final LinearLayout llContact;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final RecyclerView lvMsgs;

  @NonNull
  public final ImageView recylerImg;

  @NonNull
  public final RelativeLayout rlChatBg;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final LinearLayout rtCloud;

  @NonNull
  public final RelativeLayout rtPrivateHint;

  @NonNull
  public final TextView tvFriendName;

  @NonNull
  public final TextView tvNane;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  /**
   * Built in bind from the view with id viewContact, so the included menu's children are reached
   * through this nested binding rather than through fields of this class.
   */
  @NonNull
  public final LayoutContactLongMenuBinding viewContact;

  @NonNull
  public final LayoutConversationLongMenuBinding viewConversation;

  private DialogConversationLongClickBinding(@NonNull RelativeLayout rootView,
      @NonNull CornersLinearLayout cornersLinearLayout, @NonNull ImageView ivBg,
      @NonNull ImageView ivHeader, @NonNull ImageView ivHeat, @NonNull LinearLayout llContact,
      @NonNull LinearLayout llMenu, @NonNull RecyclerView lvMsgs, @NonNull ImageView recylerImg,
      @NonNull RelativeLayout rlChatBg, @NonNull RelativeLayout rlRoot,
      @NonNull RelativeLayout rlTitle, @NonNull LinearLayout rtCloud,
      @NonNull RelativeLayout rtPrivateHint, @NonNull TextView tvFriendName,
      @NonNull TextView tvNane, @NonNull TextView tvNick, @NonNull TextView tvStatus,
      @NonNull TextView tvTitle, @NonNull LayoutContactLongMenuBinding viewContact,
      @NonNull LayoutConversationLongMenuBinding viewConversation) {
    this.rootView = rootView;
    this.cornersLinearLayout = cornersLinearLayout;
    this.ivBg = ivBg;
    this.ivHeader = ivHeader;
    this.ivHeat = ivHeat;
    this.llContact = llContact;
    this.llMenu = llMenu;
    this.lvMsgs = lvMsgs;
    this.recylerImg = recylerImg;
    this.rlChatBg = rlChatBg;
    this.rlRoot = rlRoot;
    this.rlTitle = rlTitle;
    this.rtCloud = rtCloud;
    this.rtPrivateHint = rtPrivateHint;
    this.tvFriendName = tvFriendName;
    this.tvNane = tvNane;
    this.tvNick = tvNick;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.viewContact = viewContact;
    this.viewConversation = viewConversation;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the root's concrete type
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConversationLongClickBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the inflater has no container from which
    // to build the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConversationLongClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build the root's layout params from it;
    // attaching is done separately below, so false is passed whatever attachToParent is.
    View root = inflater.inflate(R.layout.dialog_conversation_long_click, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and the block is left at the first failure. If both iv_bg and
   * tvTitle are absent, the message names iv_bg because it is checked earlier.
   */
  @NonNull
  public static DialogConversationLongClickBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cornersLinearLayout;
      CornersLinearLayout cornersLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (cornersLinearLayout == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ivHeat;
      ImageView ivHeat = ViewBindings.findChildViewById(rootView, id);
      if (ivHeat == null) {
        break missingId;
      }

      id = R.id.llContact;
      LinearLayout llContact = ViewBindings.findChildViewById(rootView, id);
      if (llContact == null) {
        break missingId;
      }

      id = R.id.llMenu;
      LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.lvMsgs;
      RecyclerView lvMsgs = ViewBindings.findChildViewById(rootView, id);
      if (lvMsgs == null) {
        break missingId;
      }

      id = R.id.recylerImg;
      ImageView recylerImg = ViewBindings.findChildViewById(rootView, id);
      if (recylerImg == null) {
        break missingId;
      }

      id = R.id.rl_chat_bg;
      RelativeLayout rlChatBg = ViewBindings.findChildViewById(rootView, id);
      if (rlChatBg == null) {
        break missingId;
      }

      // The root is taken as rlRoot with no lookup and no null check; the cast throws
      // ClassCastException if the root is not a RelativeLayout, before any later lookup runs.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rt_cloud;
      LinearLayout rtCloud = ViewBindings.findChildViewById(rootView, id);
      if (rtCloud == null) {
        break missingId;
      }

      id = R.id.rt_private_hint;
      RelativeLayout rtPrivateHint = ViewBindings.findChildViewById(rootView, id);
      if (rtPrivateHint == null) {
        break missingId;
      }

      id = R.id.tv_friend_name;
      TextView tvFriendName = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendName == null) {
        break missingId;
      }

      id = R.id.tvNane;
      TextView tvNane = ViewBindings.findChildViewById(rootView, id);
      if (tvNane == null) {
        break missingId;
      }

      id = R.id.tvNick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewContact;
      View viewContact = ViewBindings.findChildViewById(rootView, id);
      if (viewContact == null) {
        break missingId;
      }
      // The null check comes before the nested bind, so a missing viewContact is reported by this
      // method with its own id.
      LayoutContactLongMenuBinding binding_viewContact = LayoutContactLongMenuBinding.bind(viewContact);

      id = R.id.viewConversation;
      View viewConversation = ViewBindings.findChildViewById(rootView, id);
      if (viewConversation == null) {
        break missingId;
      }
      LayoutConversationLongMenuBinding binding_viewConversation = LayoutConversationLongMenuBinding.bind(viewConversation);

      return new DialogConversationLongClickBinding((RelativeLayout) rootView, cornersLinearLayout,
          ivBg, ivHeader, ivHeat, llContact, llMenu, lvMsgs, recylerImg, rlChatBg, rlRoot, rlTitle,
          rtCloud, rtPrivateHint, tvFriendName, tvNane, tvNick, tvStatus, tvTitle,
          binding_viewContact, binding_viewConversation);
    }
    // getResourceName turns the numeric id into a package:type/entry name, so the message ends in
    // something like id/tvNick; it throws Resources.NotFoundException for an id it does not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
