/*
 * Finds the views of a FlyMainActivity layout by resource id and stores each one in a matching
 * field on that activity, then clears those fields again on unbind. Building the binding does all
 * the lookups at once, in one pass, so the layout must already be attached when a constructor
 * runs. The target field is the only state kept: it points at the activity while bound and is set
 * to null by unbind. Calls must go in order, with one construction followed by at most one unbind,
 * since a second unbind throws.
 */
package com.lorvidor.flychat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvidor.flychat.view.recycleleftandright.SwipeRecyclerView;
import com.lorvidor.italk.R;

public class FlyMainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null here means the bindings are already cleared, and
   * unbind checks it for that.
   */
  private FlyMainActivity target;

  /**
   * Uses the window's decor view as the root to search, so the activity's content view must be set
   * before this runs, or the required lookups below fail.
   */
  public FlyMainActivity_ViewBinding(FlyMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any view whose subtree holds all the listed ids can serve as source; every lookup below is
   * required, so one missing id aborts the whole binding with an exception naming that field.
   */
  public FlyMainActivity_ViewBinding(FlyMainActivity target, View source) {
    this.target = target;

    // layoutMain is fetched with findRequiredView and no type, so it is stored as a plain View and
    // any layout class satisfies it.
    target.layoutMain = Utils.findRequiredView(source, R.id.layout_main, "field 'layoutMain'");
    // findRequiredViewAsType also casts the found view to the given class, so changing a layout
    // element's type without changing the class here fails at bind time rather than later.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.unreadContactNumber = Utils.findRequiredViewAsType(source, R.id.unread_contact_number, "field 'unreadContactNumber'", TextView.class);
    target.unreadMsgNumber = Utils.findRequiredViewAsType(source, R.id.unread_msg_number, "field 'unreadMsgNumber'", TextView.class);
    target.ivContact = Utils.findRequiredViewAsType(source, R.id.iv_contact, "field 'ivContact'", ImageView.class);
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.ivApplet = Utils.findRequiredViewAsType(source, R.id.iv_applet, "field 'ivApplet'", ImageView.class);
    target.ivWallet = Utils.findRequiredViewAsType(source, R.id.iv_wallet, "field 'ivWallet'", ImageView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    target.tvApplet = Utils.findRequiredViewAsType(source, R.id.tv_applet, "field 'tvApplet'", TextView.class);
    target.tvWallet = Utils.findRequiredViewAsType(source, R.id.tv_wallet, "field 'tvWallet'", TextView.class);
    target.ivRecentCall = Utils.findRequiredViewAsType(source, R.id.iv_recent_call, "field 'ivRecentCall'", ImageView.class);
    target.tvRecentCall = Utils.findRequiredViewAsType(source, R.id.tv_recent_call, "field 'tvRecentCall'", TextView.class);
    // The id rt_recent_call does not follow the field name rlRecentCall, so renaming either side
    // must keep this pairing by hand.
    target.rlRecentCall = Utils.findRequiredViewAsType(source, R.id.rt_recent_call, "field 'rlRecentCall'", RelativeLayout.class);
    target.rtApplet = Utils.findRequiredViewAsType(source, R.id.rt_applet, "field 'rtApplet'", RelativeLayout.class);
    target.rlSearchView = Utils.findRequiredViewAsType(source, R.id.rlSearchView, "field 'rlSearchView'", RelativeLayout.class);
    // msgEit is bound as a RelativeLayout, so the layout element with id msgEit must be one or a
    // subclass of it.
    target.msgEit = Utils.findRequiredViewAsType(source, R.id.msgEit, "field 'msgEit'", RelativeLayout.class);
    target.lineBut = Utils.findRequiredViewAsType(source, R.id.line_but, "field 'lineBut'", LinearLayout.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tvRead, "field 'tvRead'", TextView.class);
    target.tvDel = Utils.findRequiredViewAsType(source, R.id.tvDel, "field 'tvDel'", TextView.class);
    target.rtWallet = Utils.findRequiredViewAsType(source, R.id.rt_wallet, "field 'rtWallet'", RelativeLayout.class);
    // From here on the fields with an excess prefix are bound from the same source view as the
    // rest, so they must all sit inside the same layout tree.
    target.excess = Utils.findRequiredViewAsType(source, R.id.excess, "field 'excess'", RelativeLayout.class);
    target.excessBottom = Utils.findRequiredViewAsType(source, R.id.excessBottom, "field 'excessBottom'", LinearLayout.class);
    target.excessContact = Utils.findRequiredViewAsType(source, R.id.excessContact, "field 'excessContact'", RelativeLayout.class);
    target.excessCall = Utils.findRequiredViewAsType(source, R.id.excessCall, "field 'excessCall'", RelativeLayout.class);
    target.excessMessage = Utils.findRequiredViewAsType(source, R.id.excessMessage, "field 'excessMessage'", RelativeLayout.class);
    target.excessApplet = Utils.findRequiredViewAsType(source, R.id.excessApplet, "field 'excessApplet'", RelativeLayout.class);
    target.excessWallet = Utils.findRequiredViewAsType(source, R.id.excessWallet, "field 'excessWallet'", RelativeLayout.class);
    target.excessTop = Utils.findRequiredViewAsType(source, R.id.excessTop, "field 'excessTop'", LinearLayout.class);
    target.excessLeft = Utils.findRequiredViewAsType(source, R.id.excessLeft, "field 'excessLeft'", TextView.class);
    target.excessRight = Utils.findRequiredViewAsType(source, R.id.excessRight, "field 'excessRight'", ImageView.class);
    target.excessPassLock = Utils.findRequiredViewAsType(source, R.id.excessPassLock, "field 'excessPassLock'", ImageView.class);
    target.excessSsearchiv = Utils.findRequiredViewAsType(source, R.id.excessSsearchiv, "field 'excessSsearchiv'", ImageView.class);
    target.excessTitle = Utils.findRequiredViewAsType(source, R.id.excessTitle, "field 'excessTitle'", TextView.class);
    target.excessSsearch = Utils.findRequiredViewAsType(source, R.id.excessSsearch, "field 'excessSsearch'", TextView.class);
    target.excessTv = Utils.findRequiredViewAsType(source, R.id.excessTv, "field 'excessTv'", TextView.class);
    target.excessInput = Utils.findRequiredViewAsType(source, R.id.excessInput, "field 'excessInput'", ImageView.class);
    target.ivExcessMessage = Utils.findRequiredViewAsType(source, R.id.ivExcessMessage, "field 'ivExcessMessage'", ImageView.class);
    target.tvExcessContact = Utils.findRequiredViewAsType(source, R.id.tvExcessContact, "field 'tvExcessContact'", TextView.class);
    target.tvExcessCall = Utils.findRequiredViewAsType(source, R.id.tvExcessCall, "field 'tvExcessCall'", TextView.class);
    target.tvExcessApplet = Utils.findRequiredViewAsType(source, R.id.tvExcessApplet, "field 'tvExcessApplet'", TextView.class);
    target.tvExcessMessage = Utils.findRequiredViewAsType(source, R.id.tvExcessMessage, "field 'tvExcessMessage'", TextView.class);
    target.tvExcessWallet = Utils.findRequiredViewAsType(source, R.id.tvExcessWallet, "field 'tvExcessWallet'", TextView.class);
    target.excessSsearchBcak = Utils.findRequiredViewAsType(source, R.id.excessSsearchBcak, "field 'excessSsearchBcak'", LinearLayout.class);
    target.excessError = Utils.findRequiredViewAsType(source, R.id.excessError, "field 'excessError'", RelativeLayout.class);
    target.excessErrormsg = Utils.findRequiredViewAsType(source, R.id.excessErrormsg, "field 'excessErrormsg'", TextView.class);
    // The conversation list is cast to the SwipeRecyclerView from this app's view package, so the
    // layout must declare that exact class (or a subclass) for this id.
    target.excessConversation = Utils.findRequiredViewAsType(source, R.id.excessConversation, "field 'excessConversation'", SwipeRecyclerView.class);
    target.excessTvnoting = Utils.findRequiredViewAsType(source, R.id.excessTvnoting, "field 'excessTvnoting'", TextView.class);
    // These two ids use the tv_excess_ prefix while the fields drop it, so a search for the field
    // name alone will not find the layout entry.
    target.excessUnreadContactNumber = Utils.findRequiredViewAsType(source, R.id.tv_excess_unread_contact_number, "field 'excessUnreadContactNumber'", TextView.class);
    target.excessUnreadMsgNumber = Utils.findRequiredViewAsType(source, R.id.tv_excess_unread_msg_number, "field 'excessUnreadMsgNumber'", TextView.class);
  }

  /**
   * Releases the activity's view references; meant to run once, after the views are no longer
   * needed.
   */
  @Override
  public void unbind() {
    // Reads the field into a local first so the null check and the clearing below act on one
    // reference, even though this.target is wiped before the fields are nulled.
    FlyMainActivity target = this.target;
    // Guards against a double unbind: the first call leaves target null, so any later call lands
    // here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields means a call that throws part way still leaves the
    // binding marked as cleared.
    this.target = null;

    // Each field set in the constructor is nulled so the activity stops holding views after
    // teardown; code that reads these fields after unbind gets null, not a stale view.
    target.layoutMain = null;
    target.img = null;
    target.unreadContactNumber = null;
    target.unreadMsgNumber = null;
    target.ivContact = null;
    target.ivMessage = null;
    target.ivSetting = null;
    target.ivApplet = null;
    target.ivWallet = null;
    target.tvContact = null;
    target.tvMessage = null;
    target.tvSetting = null;
    target.tvApplet = null;
    target.tvWallet = null;
    target.ivRecentCall = null;
    target.tvRecentCall = null;
    target.rlRecentCall = null;
    target.rtApplet = null;
    target.rlSearchView = null;
    target.msgEit = null;
    target.lineBut = null;
    target.tvRead = null;
    target.tvDel = null;
    target.rtWallet = null;
    target.excess = null;
    target.excessBottom = null;
    target.excessContact = null;
    target.excessCall = null;
    target.excessMessage = null;
    target.excessApplet = null;
    target.excessWallet = null;
    target.excessTop = null;
    target.excessLeft = null;
    target.excessRight = null;
    target.excessPassLock = null;
    target.excessSsearchiv = null;
    target.excessTitle = null;
    target.excessSsearch = null;
    target.excessTv = null;
    target.excessInput = null;
    target.ivExcessMessage = null;
    target.tvExcessContact = null;
    target.tvExcessCall = null;
    target.tvExcessApplet = null;
    target.tvExcessMessage = null;
    target.tvExcessWallet = null;
    target.excessSsearchBcak = null;
    target.excessError = null;
    target.excessErrormsg = null;
    target.excessConversation = null;
    target.excessTvnoting = null;
    target.excessUnreadContactNumber = null;
    // This list must stay in step with the constructor: a field bound above but left out here
    // keeps its view reference after unbind.
    target.excessUnreadMsgNumber = null;
  }
}
