/*
 * Binds the views of the layout_flymainexcess layout to typed, non-null fields, so callers can
 * reach each view without their own lookups. A caller either inflates the layout through one of
 * the inflate overloads, which both end in bind, or passes an already inflated root straight to
 * bind. bind looks up every required child id in a fixed order. Only once all of them are found
 * does it hand them to the private constructor. The first id that cannot be found stops the
 * lookups and is reported by resource name in a NullPointerException, and the object holds no
 * state beyond its final view references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvidor.flychat.view.recycleleftandright.SwipeRecyclerView;
import com.lorvidor.italk.R;

/**
 * Holds one final reference per bound view; instances come only from bind, so every field is set
 * from a lookup that returned a non-null view.
 */
public final class LayoutFlymainexcessBinding implements ViewBinding {
  /**
   * The inflated layout's top view, returned by getRoot; it is the same object as the excess field
   * because bind passes the root in both positions.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by id: bind casts rootView itself to RelativeLayout for this field, so it and
   * getRoot always refer to one view.
   */
  @NonNull
  public final RelativeLayout excess;

  @NonNull
  public final RelativeLayout excessApplet;

  @NonNull
  public final LinearLayout excessBottom;

  @NonNull
  public final RelativeLayout excessCall;

  @NonNull
  public final RelativeLayout excessContact;

  /**
   * Typed as the project's SwipeRecyclerView, so the view with id excessConversation in the layout
   * must be that class or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final SwipeRecyclerView excessConversation;

  @NonNull
  public final RelativeLayout excessError;

  @NonNull
  public final TextView excessErrormsg;

  @NonNull
  public final ImageView excessInput;

  @NonNull
  public final TextView excessLeft;

  @NonNull
  public final RelativeLayout excessMessage;

  @NonNull
  public final ImageView excessPassLock;

  @NonNull
  public final ImageView excessRight;

  @NonNull
  public final TextView excessSsearch;

  @NonNull
  public final LinearLayout excessSsearchBcak;

  @NonNull
  public final ImageView excessSsearchiv;

  @NonNull
  public final TextView excessTitle;

  @NonNull
  public final LinearLayout excessTop;

  @NonNull
  public final TextView excessTv;

  @NonNull
  public final TextView excessTvnoting;

  @NonNull
  public final RelativeLayout excessWallet;

  @NonNull
  public final ImageView ivExcessApplet;

  @NonNull
  public final ImageView ivExcessCall;

  @NonNull
  public final ImageView ivExcessContact;

  @NonNull
  public final ImageView ivExcessMessage;

  @NonNull
  public final ImageView ivExcessWallet;

  @NonNull
  public final ImageView ivNeterror;

  @NonNull
  public final TextView tvExcessApplet;

  @NonNull
  public final TextView tvExcessCall;

  @NonNull
  public final TextView tvExcessContact;

  @NonNull
  public final TextView tvExcessMessage;

  @NonNull
  public final TextView tvExcessUnreadContactNumber;

  @NonNull
  public final TextView tvExcessUnreadMsgNumber;

  @NonNull
  public final TextView tvExcessWallet;

  /**
   * Only stores its arguments. Being private, it is reached only from bind, after every argument
   * has passed its null check. The argument order must match the call at the end of bind exactly,
   * since many parameters share a type and a swap would still compile.
   */
  private LayoutFlymainexcessBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout excess, @NonNull RelativeLayout excessApplet,
      @NonNull LinearLayout excessBottom, @NonNull RelativeLayout excessCall,
      @NonNull RelativeLayout excessContact, @NonNull SwipeRecyclerView excessConversation,
      @NonNull RelativeLayout excessError, @NonNull TextView excessErrormsg,
      @NonNull ImageView excessInput, @NonNull TextView excessLeft,
      @NonNull RelativeLayout excessMessage, @NonNull ImageView excessPassLock,
      @NonNull ImageView excessRight, @NonNull TextView excessSsearch,
      @NonNull LinearLayout excessSsearchBcak, @NonNull ImageView excessSsearchiv,
      @NonNull TextView excessTitle, @NonNull LinearLayout excessTop, @NonNull TextView excessTv,
      @NonNull TextView excessTvnoting, @NonNull RelativeLayout excessWallet,
      @NonNull ImageView ivExcessApplet, @NonNull ImageView ivExcessCall,
      @NonNull ImageView ivExcessContact, @NonNull ImageView ivExcessMessage,
      @NonNull ImageView ivExcessWallet, @NonNull ImageView ivNeterror,
      @NonNull TextView tvExcessApplet, @NonNull TextView tvExcessCall,
      @NonNull TextView tvExcessContact, @NonNull TextView tvExcessMessage,
      @NonNull TextView tvExcessUnreadContactNumber, @NonNull TextView tvExcessUnreadMsgNumber,
      @NonNull TextView tvExcessWallet) {
    this.rootView = rootView;
    this.excess = excess;
    this.excessApplet = excessApplet;
    this.excessBottom = excessBottom;
    this.excessCall = excessCall;
    this.excessContact = excessContact;
    this.excessConversation = excessConversation;
    this.excessError = excessError;
    this.excessErrormsg = excessErrormsg;
    this.excessInput = excessInput;
    this.excessLeft = excessLeft;
    this.excessMessage = excessMessage;
    this.excessPassLock = excessPassLock;
    this.excessRight = excessRight;
    this.excessSsearch = excessSsearch;
    this.excessSsearchBcak = excessSsearchBcak;
    this.excessSsearchiv = excessSsearchiv;
    this.excessTitle = excessTitle;
    this.excessTop = excessTop;
    this.excessTv = excessTv;
    this.excessTvnoting = excessTvnoting;
    this.excessWallet = excessWallet;
    this.ivExcessApplet = ivExcessApplet;
    this.ivExcessCall = ivExcessCall;
    this.ivExcessContact = ivExcessContact;
    this.ivExcessMessage = ivExcessMessage;
    this.ivExcessWallet = ivExcessWallet;
    this.ivNeterror = ivNeterror;
    this.tvExcessApplet = tvExcessApplet;
    this.tvExcessCall = tvExcessCall;
    this.tvExcessContact = tvExcessContact;
    this.tvExcessMessage = tvExcessMessage;
    this.tvExcessUnreadContactNumber = tvExcessUnreadContactNumber;
    this.tvExcessUnreadMsgNumber = tvExcessUnreadMsgNumber;
    this.tvExcessWallet = tvExcessWallet;
  }

  /**
   * Returns the same RelativeLayout that bind received, typed more narrowly than the View declared
   * by the ViewBinding interface.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout_ attributes are not turned
   * into layout parameters; a caller who adds it to a container later must supply them.
   */
  @NonNull
  public static LayoutFlymainexcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFlymainexcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching forced off even when attaching is wanted. parent is still passed so
    // the root's layout parameters are built for that container, and the attaching happens on the
    // next lines instead.
    View root = inflater.inflate(R.layout.layout_flymainexcess, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads end here, so an inflated layout goes through the same id checks as a root
    // passed straight to bind.
    return bind(root);
  }

  /**
   * Each lookup searches below rootView for a view with the given id, and the result is cast to
   * the field's type through the generic return of findChildViewById. A view of the wrong type
   * therefore raises ClassCastException rather than the missing-view error at the end.
   */
  @NonNull
  public static LayoutFlymainexcessBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Any break leaves this labeled block and skips the return, so the code after the block runs
    // only when a lookup came back null.
    missingId: {
      // rootView is cast, not searched for: a root that is not a RelativeLayout throws
      // ClassCastException before any id is checked.
      RelativeLayout excess = (RelativeLayout) rootView;

      // id is set before each lookup so that, at a break, it names the failing view. For example,
      // if excessCall is absent, the checks for excessApplet and excessBottom pass, id is left at
      // R.id.excessCall, and the ids after it are never looked up.
      id = R.id.excessApplet;
      RelativeLayout excessApplet = ViewBindings.findChildViewById(rootView, id);
      if (excessApplet == null) {
        break missingId;
      }

      id = R.id.excessBottom;
      LinearLayout excessBottom = ViewBindings.findChildViewById(rootView, id);
      if (excessBottom == null) {
        break missingId;
      }

      id = R.id.excessCall;
      RelativeLayout excessCall = ViewBindings.findChildViewById(rootView, id);
      if (excessCall == null) {
        break missingId;
      }

      id = R.id.excessContact;
      RelativeLayout excessContact = ViewBindings.findChildViewById(rootView, id);
      if (excessContact == null) {
        break missingId;
      }

      id = R.id.excessConversation;
      SwipeRecyclerView excessConversation = ViewBindings.findChildViewById(rootView, id);
      if (excessConversation == null) {
        break missingId;
      }

      id = R.id.excessError;
      RelativeLayout excessError = ViewBindings.findChildViewById(rootView, id);
      if (excessError == null) {
        break missingId;
      }

      id = R.id.excessErrormsg;
      TextView excessErrormsg = ViewBindings.findChildViewById(rootView, id);
      if (excessErrormsg == null) {
        break missingId;
      }

      id = R.id.excessInput;
      ImageView excessInput = ViewBindings.findChildViewById(rootView, id);
      if (excessInput == null) {
        break missingId;
      }

      id = R.id.excessLeft;
      TextView excessLeft = ViewBindings.findChildViewById(rootView, id);
      if (excessLeft == null) {
        break missingId;
      }

      id = R.id.excessMessage;
      RelativeLayout excessMessage = ViewBindings.findChildViewById(rootView, id);
      if (excessMessage == null) {
        break missingId;
      }

      id = R.id.excessPassLock;
      ImageView excessPassLock = ViewBindings.findChildViewById(rootView, id);
      if (excessPassLock == null) {
        break missingId;
      }

      id = R.id.excessRight;
      ImageView excessRight = ViewBindings.findChildViewById(rootView, id);
      if (excessRight == null) {
        break missingId;
      }

      id = R.id.excessSsearch;
      TextView excessSsearch = ViewBindings.findChildViewById(rootView, id);
      if (excessSsearch == null) {
        break missingId;
      }

      id = R.id.excessSsearchBcak;
      LinearLayout excessSsearchBcak = ViewBindings.findChildViewById(rootView, id);
      if (excessSsearchBcak == null) {
        break missingId;
      }

      id = R.id.excessSsearchiv;
      ImageView excessSsearchiv = ViewBindings.findChildViewById(rootView, id);
      if (excessSsearchiv == null) {
        break missingId;
      }

      id = R.id.excessTitle;
      TextView excessTitle = ViewBindings.findChildViewById(rootView, id);
      if (excessTitle == null) {
        break missingId;
      }

      id = R.id.excessTop;
      LinearLayout excessTop = ViewBindings.findChildViewById(rootView, id);
      if (excessTop == null) {
        break missingId;
      }

      id = R.id.excessTv;
      TextView excessTv = ViewBindings.findChildViewById(rootView, id);
      if (excessTv == null) {
        break missingId;
      }

      id = R.id.excessTvnoting;
      TextView excessTvnoting = ViewBindings.findChildViewById(rootView, id);
      if (excessTvnoting == null) {
        break missingId;
      }

      id = R.id.excessWallet;
      RelativeLayout excessWallet = ViewBindings.findChildViewById(rootView, id);
      if (excessWallet == null) {
        break missingId;
      }

      id = R.id.ivExcessApplet;
      ImageView ivExcessApplet = ViewBindings.findChildViewById(rootView, id);
      if (ivExcessApplet == null) {
        break missingId;
      }

      id = R.id.ivExcessCall;
      ImageView ivExcessCall = ViewBindings.findChildViewById(rootView, id);
      if (ivExcessCall == null) {
        break missingId;
      }

      id = R.id.ivExcessContact;
      ImageView ivExcessContact = ViewBindings.findChildViewById(rootView, id);
      if (ivExcessContact == null) {
        break missingId;
      }

      id = R.id.ivExcessMessage;
      ImageView ivExcessMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivExcessMessage == null) {
        break missingId;
      }

      id = R.id.ivExcessWallet;
      ImageView ivExcessWallet = ViewBindings.findChildViewById(rootView, id);
      if (ivExcessWallet == null) {
        break missingId;
      }

      // The field ivNeterror is bound to the id iv_neterror; the Java name and the layout id
      // differ in form, so a search for one name will not find the other.
      id = R.id.iv_neterror;
      ImageView ivNeterror = ViewBindings.findChildViewById(rootView, id);
      if (ivNeterror == null) {
        break missingId;
      }

      id = R.id.tvExcessApplet;
      TextView tvExcessApplet = ViewBindings.findChildViewById(rootView, id);
      if (tvExcessApplet == null) {
        break missingId;
      }

      id = R.id.tvExcessCall;
      TextView tvExcessCall = ViewBindings.findChildViewById(rootView, id);
      if (tvExcessCall == null) {
        break missingId;
      }

      id = R.id.tvExcessContact;
      TextView tvExcessContact = ViewBindings.findChildViewById(rootView, id);
      if (tvExcessContact == null) {
        break missingId;
      }

      id = R.id.tvExcessMessage;
      TextView tvExcessMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvExcessMessage == null) {
        break missingId;
      }

      // Like iv_neterror, this id and the next one use underscores while their fields use camel
      // case.
      id = R.id.tv_excess_unread_contact_number;
      TextView tvExcessUnreadContactNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvExcessUnreadContactNumber == null) {
        break missingId;
      }

      id = R.id.tv_excess_unread_msg_number;
      TextView tvExcessUnreadMsgNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvExcessUnreadMsgNumber == null) {
        break missingId;
      }

      id = R.id.tvExcessWallet;
      TextView tvExcessWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvExcessWallet == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root is passed twice, once as rootView and
      // once as excess, and the remaining arguments follow the constructor's parameter order.
      return new LayoutFlymainexcessBinding((RelativeLayout) rootView, excess, excessApplet,
          excessBottom, excessCall, excessContact, excessConversation, excessError, excessErrormsg,
          excessInput, excessLeft, excessMessage, excessPassLock, excessRight, excessSsearch,
          excessSsearchBcak, excessSsearchiv, excessTitle, excessTop, excessTv, excessTvnoting,
          excessWallet, ivExcessApplet, ivExcessCall, ivExcessContact, ivExcessMessage,
          ivExcessWallet, ivNeterror, tvExcessApplet, tvExcessCall, tvExcessContact,
          tvExcessMessage, tvExcessUnreadContactNumber, tvExcessUnreadMsgNumber, tvExcessWallet);
    }
    // Reached only through a break. getResourceName turns the failing id into its full resource
    // name, in the form package:type/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning a partly filled binding keeps every @NonNull field
    // non-null for callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
