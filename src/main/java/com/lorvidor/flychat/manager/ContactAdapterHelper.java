/*
 * Static helpers behind the contact list screens. They act on a long-pressed contact (open a chat,
 * block, delete, call) and prepare the ContactModel rows an adapter shows. Rows carry a type (0
 * header, 1 contact, 2 footer, 3 selectable), and sortContactModel orders them by that type and
 * then by first letter. setShowLetter and setLineShow work out each row's section letter and
 * divider flag; in check mode they replace only the rows that changed, using copies from
 * newContactModel and an index from position. Blocking and deleting update the local database
 * first and then post an "event_update_contact" FlyMessageEvent on EventBus.
 */
package com.lorvidor.flychat.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.gson.reflect.TypeToken;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.activity.ChatActivity;
import com.lorvidor.flychat.activity.ChatExcessActivity;
import com.lorvidor.flychat.event.FlyMessageEvent;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.Response;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.listener.ContactSelectCall;
import com.lorvidor.flychat.model.SectionModel;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.model.litepalmodel.UserInfoModel;
import com.lorvidor.flychat.utils.CallUtils;
import com.lorvidor.flychat.utils.ImageUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.view.dialog.BottomDialog;
import com.lorvidor.flychat.view.dialog.CommonDialog;
import com.lorvidor.flychat.view.dialog.ConversationLongClickDialog;
import com.lorvidor.flychat.wallet.listener.CallBack;
import com.lorvidor.italk.R;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ContactAdapterHelper {

    /**
     * Type of an ordinary contact row; getCons, hasCon(List) and getConsNum count only rows of
     * this type, and sortContactModel sorts these rows by letter.
     */
    public static int CON_TYPE = 1;
    /**
     * Type that setCheckCons gives to rows in a selectable list; as the largest type value, these
     * rows sort after every other type.
     */
    public static int CHECK_TYPE = 3;

    public static int TOP_TYPE = 0;
    /**
     * Sentinel uid for the header row built by newConTop; the uid-based lookups in this class
     * treat it like any other uid.
     */
    public static long TOP_LOCALID = -100;

    public static int BOTTOM_TYPE = 2;
    /**
     * Sentinel uid for the footer row built by newConBottom.
     */
    public static long BOTTOM_LOCALID = -200;

    /**
     * Opens the long-press menu over a screenshot of the activity and sends each item id to the
     * matching helper below; ids not listed are ignored.
     */
    public static void convertLongClick(final Activity activity,final String actName, final ContactModel contact) {
        Bitmap bitmap = ImageUtils.captureScreen(activity);
        // With no screenshot, no menu is shown at all.
        if (bitmap == null) return;
        ConversationLongClickDialog conversationLongClickDialog = new ConversationLongClickDialog(activity, actName,
                bitmap, contact, new ConversationLongClickDialog.ClickItemListener() {
            @Override
            public void itemClick(int id) {
                switch (id) {
                    case R.id.llContact:
                        // The contact item and the send item act the same: a normal conversation
                        // (star false), with actName taken from the activity.
                        converClick(activity, contact,false,false);
                        break;
                    case R.id.rlSend:
                        converClick(activity,contact,false,false);
                        break;
                    case R.id.rlPrivate:
                        // Opens the star conversation (kind 1), while isPrivate false still
                        // records the activity name.
                        converClick(activity,contact,true,false);
                        break;
                    case R.id.rlDeleteContact://删除
                        // actName is passed on as the second argument of showDeleteDialog, which
                        // later forwards it to deleteFriend.
                        showDeleteDialog(activity,actName, contact);
                        break;
                    case R.id.rlBlock://拉黑
                        String title = activity.getString(R.string.commondialog_title);
                        String content = activity.getString(R.string.dialog_add_black_content);
                        CommonDialog.ComommonItemClick comommonItemClick = new CommonDialog.ComommonItemClick() {
                            @Override
                            public void callback(int index) {
                                // Only the confirm button blocks the contact; any other index
                                // closes the dialog and changes nothing.
                                if(index == CommonDialog.COMMON_DIALOG_SURE){
                                    addToBlackList(activity,actName,contact);
                                }
                            }
                        };
                        CommonDialog commonDialog = new CommonDialog(activity, title, content, comommonItemClick);
                        commonDialog.show();
                        break;
                    case R.id.rlCall:
                        // startCall turns type 1 into a true flag for startOutgoingCall, so 0 here
                        // is the plain call and 1 (below) the video call.
                        startCall(activity, contact, 0);
                        break;
                    case R.id.rlVideoCall:
                        startCall(activity, contact, 1);
                        break;
                    default:
                        break;
                }

            }
        });
        conversationLongClickDialog.show();
    }

    /**
     * Shorthand in which star also sets isPrivate, so a star conversation opens with an empty
     * actName.
     */
    public static void converClick(Context context, ContactModel contactModel,boolean star){
        converClick(context, contactModel,star,star);
    }


    /**
     * Finds or creates the conversation for this contact and opens it in ChatExcessActivity. star
     * selects the conversation kind, 1 when true and 0 when false, for both the lookup and the
     * creation.
     */
    public static void converClick(Context context,ContactModel contactModel,boolean star,boolean isPrivate){
        String uid = String.valueOf(contactModel.getUid());
        String name = ShowNameUtils.showName(contactModel);

        ConversationModel conversationModelByLocalId = DbHelper.getInstance().getConversationByLocalId(uid, star ? 1 : 0);
        // A missing conversation is created with the contact's display name, avatar and star
        // value, so the open call below always gets a conversation.
        if (conversationModelByLocalId == null) {
            conversationModelByLocalId = DbHelper.getInstance().foundFriendsConversation(uid, star ? 1 : 0, name,
                    contactModel.getAvatar(), contactModel.getStar(), true);
        }

        String actName = "";
        if (!isPrivate) {
            // When isPrivate is false the context must be an Activity, or this cast throws; a null
            // context leaves actName empty.
            Activity activity = (Activity) context;
            if (activity != null) {
                actName = activity.getLocalClassName();
            }
        }

        ChatExcessActivity.startChatExcess(context, conversationModelByLocalId.getLocalId(), star ? 1 : 0,
                conversationModelByLocalId.getChatType(), actName);

    }


    /**
     * Opens the current user's own conversation (own uid, kind 0), rebuilding it first when
     * needed. Nothing happens when no user info is stored.
     */
    public static void gotoCloud(Context context){
        UserInfoModel userInfo = UCManager.getInstance().getUserInfo();
        if (userInfo != null) {
            String userId = userInfo.getUid() + "";
            ConversationModel conversation = DbHelper.getInstance().getConversationByLocalId(userId, 0);
            // An existing conversation for the own uid with a conType other than 5 is deleted, so
            // foundCloundConversation creates it again below.
            if (conversation != null && conversation.getConType() != 5) {
                conversation.delete();
                conversation = null;
            }
            if (conversation == null) {
                DbHelper.getInstance().foundCloundConversation(context, userId,
                        userInfo.getAvatar());
            }
            // Runs whether or not the conversation already existed.
            ChatActivity.startChatActivity(context, userId, 1);
        }
    }


    /**
     * Same as the four-argument form with no result callback.
     */
    public static void addToBlackList(final Activity activity,String uid, final ContactModel contact) {
        addToBlackList(activity, uid,contact,null);
    }

    //添加到黑名单
    public static void addToBlackList(final Activity activity,String uid, final ContactModel contact,ContactSelectCall contactSelectCall) {
        // The local changes run only inside BlackUserHelper's callback. The database is marked
        // first, then the optional ContactSelectCall gets the contact, then the update event is
        // posted, so listeners that read the database see the blocked state.
        final String fuid = String.valueOf(contact.getUid());
        BlackUserHelper.getInstance().addToBlackFriend(activity, uid, fuid,
                new CallBack() {
                    @Override
                    public void callBack() {
                        DbHelper.getInstance().setBlackFriend(contact);
                        if(contactSelectCall!=null){
                            contactSelectCall.contactResult(contact);
                        }
                        EventBus.getDefault().post(new FlyMessageEvent("event_update_contact", contact.getUid(),false));
                    }
                });
    }


    /**
     * Posts a delete request with the contact's uid as fuid, the session token and delOther
     * ("true" or "false", picked in showDeleteDialog). The contact becomes a stranger locally only
     * after a reply arrives.
     */
    public static void deleteFriend(final Activity activity,String uid, final ContactModel contact,String delOther) {
        // Token captured at call time, so the reply below can be compared with the session that
        // sent the request.
        String tokenId = UCManager.getInstance().getTokenId();
        Map<String, String> map = new HashMap<>();
        map.put("fuid", contact.getUid() + "");
        map.put("tokenId", UCManager.getInstance().getTokenId());
        map.put("delOther", delOther);

        int RequestCode = 9;
        HttpUtils.doPostFormMap(activity, uid, "api/v2/friend/delFriend", map, true, RequestCode,
                new Response<Object>() {
                    @Override
                    public void next(Object response,int code) throws IOException {
                        // A reply that arrives after the activity is gone, or after the session
                        // token changed, is dropped and local data is left as it was.
                        if (Utils.isDestroy(activity)) return;

                        if (!tokenId.equals(UCManager.getInstance().getTokenId())) {
                            return;
                        }

                        // The database is updated before the event is posted, so listeners reload
                        // data that already shows the contact as a stranger.
                        DbHelper.getInstance().setFriendToStranger(contact);
                        EventBus.getDefault().post(new FlyMessageEvent("event_update_contact", contact.getUid(),false));
                    }
                    @Override
                    public void error(ResponseErrorException exception,int code) {

                    }

                    @Override
                    public Type getTypeToken(int code) {
                        return new TypeToken<BaseResponse<Object>>() {

                        }.getType();
                    }
                });
    }


    /**
     * Offers three options built from the contact's display name. Option one does nothing, option
     * two deletes with delOther "true", and option three deletes with delOther "false".
     */
    public static void showDeleteDialog(final Activity activity,final String actName, final ContactModel contact) {
        BottomDialog bottomDialog = new BottomDialog(activity, activity.getString(R.string.delete_friend1,
                " " + ShowNameUtils.showName(contact) + " "),
                activity.getString(R.string.delete_friend2, " " + ShowNameUtils.showName(contact) + " "),
                activity.getString(R.string.delete_friend3),
                ContextCompat.getColor(activity, R.color.tint_999999),
                ContextCompat.getColor(activity, R.color.red),
                ContextCompat.getColor(activity, R.color.red), new BottomDialog.ComommonItemClick() {

            @Override
            public void callback(int index) {
                if (index != BottomDialog.COMMON_DIALOG_ONE) {
                    if (index == BottomDialog.COMMON_DIALOG_TOW) {
                        deleteFriend(activity,actName, contact, "true");
                    } else if (index == BottomDialog.COMMON_DIALOG_THREE) {
                        deleteFriend(activity,actName, contact, "false");
                    }
                }
            }
        });
        bottomDialog.show();
    }

    /**
     * Starts an outgoing call to the contact only after HttpErrorManager reports a network type;
     * type 1 makes it a video call.
     */
    public static void startCall(final Activity activity, final ContactModel contact, final int type) {
        HttpErrorManager.showNetWorkCallAlert(activity, new HttpErrorManager.NetCallback() {
            @Override
            public void callResult(int netType) {
                // A network type of 0 cancels the call silently.
                if (netType != 0) {
                    CallUtils.startOutgoingCall(activity,0,type==1,
                            null,0,contact.getUid());
                }
            }
        });
    }


    /**
     * Field-by-field copy of a contact into a new object, so the list code can swap in a changed
     * row without changing the original. Fields not set here, such as type and email, keep the
     * ContactModel defaults in the copy.
     */
    public static ContactModel newContactModel(ContactModel contactModel){

        ContactModel newContactModel = new ContactModel();
        newContactModel.setAccountName(contactModel.getAccountName());
        newContactModel.setArea(contactModel.getArea());
        newContactModel.setAreaCode(contactModel.getAreaCode());
        newContactModel.setAvatar(contactModel.getAvatar());
        newContactModel.setBlackFriend(contactModel.getBlackFriend());
        newContactModel.setDesc(contactModel.getDesc());
        newContactModel.setFirstName(contactModel.getFirstName());
        newContactModel.setLastName(contactModel.getLastName());
        newContactModel.setFriend(contactModel.isFriend());
        newContactModel.setLastLogin(contactModel.getLastLogin());
        newContactModel.setLetter(contactModel.getLetter());
        newContactModel.setMobile(contactModel.getMobile());
        newContactModel.setOnline(contactModel.getOnline());
        newContactModel.setRemark(contactModel.getRemark());
        newContactModel.setSelect(contactModel.isSelect());
        newContactModel.setSex(contactModel.getSex());
        newContactModel.setSignature(contactModel.getSignature());
        newContactModel.setStar(contactModel.getStar());
        newContactModel.setStatus(contactModel.getStatus());
        newContactModel.setStranger(contactModel.getStranger());
        newContactModel.setUid(contactModel.getUid());
        newContactModel.setUsername(contactModel.getUsername());

        newContactModel.setShowLine(contactModel.isShowLine());
        newContactModel.setLetter(contactModel.getLetter());
        newContactModel.setShowLetter(contactModel.getShowLetter());
        newContactModel.setKeys(contactModel.getKeys());

        return newContactModel;
    }


    /**
     * Sets each contact's letter in place and returns the same list, not a copy.
     */
    public static List<ContactModel> setNewContactsLetter(List<ContactModel> newContactModels){
        for(ContactModel contactModel:newContactModels){
            SetLeeterHelper.setContactLetter(contactModel);
        }
        return newContactModels;
    }

    //更新联系人信息
    public static List<ContactModel> newContactModels(List<ContactModel> contactModels,List<ContactModel> userInfoCons){

        // Nested scan: every contact in contactModels whose uid matches an entry in userInfoCons
        // gets that entry's profile fields, changed in place. Cost is size times size, and when a
        // uid appears twice the last match wins.
        for(ContactModel contactModel:contactModels){
            for(ContactModel userInfoCon:userInfoCons){
                if(contactModel.getUid() == userInfoCon.getUid()){
                    contactModel.setMobile(userInfoCon.getMobile());
                    contactModel.setArea(userInfoCon.getArea());
                    contactModel.setAreaCode(userInfoCon.getAreaCode());
                    contactModel.setAccountName(userInfoCon.getAccountName());
                    contactModel.setSignature(userInfoCon.getSignature());
                    contactModel.setLetter(userInfoCon.getLetter());
                    contactModel.setStatus(userInfoCon.getStatus());
                    contactModel.setAvatar(userInfoCon.getAvatar());
                    contactModel.setDesc(userInfoCon.getDesc());
                    contactModel.setEmail(userInfoCon.getEmail());
                    contactModel.setFirstName(userInfoCon.getFirstName());
                    contactModel.setLastName(userInfoCon.getLastName());
                    contactModel.setLastLogin(userInfoCon.getLastLogin());
                    contactModel.setUsername(userInfoCon.getUsername());
                    contactModel.setSex(userInfoCon.getSex());
                    contactModel.setRemark(userInfoCon.getRemark());
                    contactModel.setStar(userInfoCon.getStar());
                    contactModel.setLetter(userInfoCon.getLetter());
                    contactModel.setKeys(userInfoCon.getKeys());
                }
            }

        }

        // Returns the source list userInfoCons; the updated objects are the ones in contactModels.
        return userInfoCons;

    }

    //好友变陌生人
    public static boolean friendToStranger(long uid,List<ContactModel> userInfoCons) {

        // True when uid is missing from userInfoCons, so an empty list always gives true.
        for (ContactModel contactModel : userInfoCons) {
            if (contactModel.getUid() == uid) {
                return false;
            }
        }
        return true;
    }

    //本地好友不存在
    public static boolean loaclFriendAbsent(long uid,List<ContactModel> localCons){
        // Same check as friendToStranger, against the local list: true when no local contact has
        // this uid.
        for(ContactModel contactModel:localCons){
            if(contactModel.getUid() == uid){
                return false;
            }
        }
        return true;
    }


    /**
     * Sorts in place while holding the class lock, so two callers cannot sort at the same time. A
     * null or empty list is left alone.
     */
    public static synchronized void sortContactModel(List<ContactModel> cs) {
        if (cs == null || cs.size() == 0) return;

        try {
            ItalkLog.sysOut("conversation sort start");
            Collections.sort(cs, new Comparator<ContactModel>() {
                @Override
                public int compare(ContactModel lhs, ContactModel rhs) {
                    int lhsType = lhs.getType();
                    int rhsType = rhs.getType();

                    // Two contact rows compare by the first char of their letter; an empty letter
                    // counts as 'a'. Example: "B" (66) against "a" (97) gives -31, so uppercase
                    // letters come before lowercase ones.
                    if (lhsType == 1 && rhsType == 1) {
                        String ln = lhs.getLetter();
                        char l = 'a';
                        if (!TextUtils.isEmpty(ln)) {
                            l = ln.toCharArray()[0];
                        }
                        String rn = rhs.getLetter();
                        char r = 'a';
                        if (!TextUtils.isEmpty(rn)) {
                            r = rn.toCharArray()[0];
                        }
                        return l - r;
                    } else {
                        // Any other pair sorts by type difference: header 0, contact 1, footer 2,
                        // check 3. Equal non-contact types give 0, and Collections.sort is stable,
                        // so those rows keep their order.
                        return lhsType - rhsType;
                    }
                }
            });
        } catch (Exception e) {
            // Any exception is only printed and logged; the caller is not told.
            e.printStackTrace();
            ItalkLog.sysOut("conversation sort error");
        }
    }


    /**
     * Header row: type 0, sentinel uid -100, no new-friend mark, search view shown.
     */
    public static ContactModel newConTop() {
        ContactModel cs = new ContactModel();
        cs.setType(TOP_TYPE);
        cs.setUid(TOP_LOCALID);
        cs.setNewFriend(false);
        cs.setShowSearchView(true);
        return cs;
    }

    /**
     * Footer row that carries a contact count in conNum, with sentinel uid -200 and type 2.
     */
    public static ContactModel newConBottom(int num) {
        ContactModel cs = new ContactModel();
        cs.setUid(BOTTOM_LOCALID);
        cs.setType(BOTTOM_TYPE);
        cs.setConNum(num);
        return cs;
    }

    /**
     * Copies only the fields a selectable row shows and flips its selection. A new object is
     * returned, so the original still holds the old state.
     */
    public static ContactModel newConCheck(ContactModel contactModel) {

        ContactModel conver = new ContactModel();

        conver.setUid(contactModel.getUid());
        conver.setType(contactModel.getType());

        conver.setLetter(contactModel.getLetter());
        conver.setShowLine(contactModel.isShowLine());

        conver.setUsername(contactModel.getUsername());
        conver.setFirstName(contactModel.getFirstName());
        conver.setLastName(contactModel.getLastName());
        conver.setRemark(contactModel.getRemark());
        conver.setAvatar(contactModel.getAvatar());
        conver.setKeys(contactModel.getKeys());
        conver.setSelect(!contactModel.isSelect());


        return conver;
    }

    /**
     * Index of the first row with the same uid, or -1 when none; unlike position, which returns
     * the list size.
     */
    public static int getConCheckPosition(List<ContactModel> contactModels,ContactModel contactModel){
        int position = 0;
        for(ContactModel contactModel1: contactModels){
            if(contactModel1.getUid() == contactModel.getUid()){
                return position;
            }else{
                position++;
            }
        }
        return -1;
    }


    /**
     * Returns a new list of the selected rows, in their order.
     */
    public static List<ContactModel> getCheckCons(List<ContactModel> contactModels){
        List<ContactModel> contactModels1 = new ArrayList<>();
        for(ContactModel contactModel:contactModels){
            if(contactModel.isSelect()){
                contactModels1.add(contactModel);
            }
        }
        return contactModels1;
    }

    /**
     * Changes the type of every row in place to CHECK_TYPE and returns the same list.
     */
    public static List<ContactModel> setCheckCons(List<ContactModel> contactModels){
        for (ContactModel contactModel:contactModels) {
            contactModel.setType(CHECK_TYPE);
        }
        return contactModels;
    }


    /**
     * True once any row has type 0; cc must not be null.
     */
    public static boolean hasTopCon(List<ContactModel> cc) {
        boolean hasTop = false;
        for (ContactModel cs : cc) {
            if (cs.getType() == ContactAdapterHelper.TOP_TYPE) {
                hasTop = true;
                break;
            }
        }
        return hasTop;
    }

    /**
     * True once any row has type 2; cc must not be null.
     */
    public static boolean hasBottomCon(List<ContactModel> cc) {
        boolean hasTop = false;
        for (ContactModel cs : cc) {
            if (cs.getType() == ContactAdapterHelper.BOTTOM_TYPE) {
                hasTop = true;
                break;
            }
        }
        return hasTop;
    }

    /**
     * Matches by uid only, so a different object for the same contact counts as present.
     */
    public static boolean hasCon(List<ContactModel> cc,ContactModel contactModel) {
        boolean hasCon = false;
        for (ContactModel cs : cc) {
            if (cs.getUid() == contactModel.getUid()) {
                hasCon = true;
                break;
            }
        }
        return hasCon;
    }

    /**
     * First header row, or null when there is none.
     */
    public static ContactModel getTopCon(List<ContactModel> cc) {
        ContactModel topCS = null;
        for (ContactModel cs : cc) {
            if (cs.getType() == ContactAdapterHelper.TOP_TYPE) {
                topCS = cs;
                break;
            }
        }
        return topCS;
    }


    /**
     * First footer row, or null when there is none.
     */
    public static ContactModel getBottomCon(List<ContactModel> cc) {
        ContactModel topCS = null;
        for (ContactModel cs : cc) {
            if (cs.getType() == ContactAdapterHelper.BOTTOM_TYPE) {
                topCS = cs;
                break;
            }
        }
        return topCS;
    }

    /**
     * New list of only the type 1 rows, dropping header, footer and check rows.
     */
    public static List<ContactModel> getCons(List<ContactModel> con) {
        List<ContactModel> cs = new ArrayList<>();
        for (ContactModel c : con) {
            if (c.getType() == CON_TYPE) {
                cs.add(c);
            }
        }
        return cs;
    }

    /**
     * Unlike the uid overload, this one is null-safe: null or empty gives false.
     */
    public static boolean hasCon(List<ContactModel> cc) {
        if (cc == null || cc.size() == 0) {
            return false;
        }
        boolean has = false;
        for (ContactModel con : cc) {
            if (con.getType() == CON_TYPE) {
                has = true;
                break;
            }
        }
        return has;
    }

    /**
     * Counts type 1 rows; a null or empty list gives 0.
     */
    public static int getConsNum(List<ContactModel> cc) {
        int num = 0;
        if (cc == null || cc.size() == 0) {
            return num;
        }
        for (ContactModel con : cc) {
            if (con.getType() == CON_TYPE) {
                num++;
            }
        }
        return num;
    }



    //1全设置，0检测
    public static void setShowLetter(boolean isSet, List<ContactModel> llCons, List<SectionModel> contactSections,List<ContactModel> showContactModels){
         // p is the row's index in llCons, so section positions must be indexes into llCons.
         // Example in check mode: sections at 0 "A" and 2 "B" over three rows give "A", "", "B".
         int p = 0;
        for(ContactModel contactModel:llCons){
            if(isSet){
                contactModel.setShowLetter(contactModel.getLetter());
            }else{
                // This call also replaces row p when its section letter differs from the section's
                // chars.
                boolean has = getShowLetter(showContactModels,llCons,contactModel,p,contactSections);

                // A row with no section at its index has its shown letter cleared, and a copy is
                // made only when it still had one.
                if(!has){
                    String showLetter = TextUtils.isEmpty(contactModel.getShowLetter()) ? "" : contactModel.getShowLetter();
                    if (!showLetter.equals("")) {
                        ContactModel newContactModel = ContactAdapterHelper.newContactModel(contactModel);
                        newContactModel.setShowLetter("");
                        // The copy goes to ChatHelper.replaceAll for showContactModels at the
                        // uid's index and for llCons at p.
                        ChatHelper.replaceAll(showContactModels, position(newContactModel.getUid(),showContactModels),newContactModel);
                        ChatHelper.replaceAll(llCons, p, newContactModel);
                    }
                }
            }
            p++;
        }
    }



    /**
     * Sets each row's divider flag. The last row never has one; in type 1 every other row has one;
     * otherwise a row has one only when the next row has the same letter (null counts as "").
     * Example with letters A, A, B: true, false, false.
     */
    public static void setLineShow(boolean isSet, int type, List<ContactModel> cons, List<ContactModel> conContactModels){
        if(isSet){
            int p = 0;
            for (ContactModel cs : cons) {
                // Also covers a one-row list, which reads no next row.
                if (p == cons.size() - 1) {
                    cs.setShowLine(false);
                } else if (type == 1) {
                    cs.setShowLine(true);
                } else {
                    // Safe because the last index was handled above.
                    ContactModel next = cons.get(p + 1);
                    String nl = TextUtils.isEmpty(next.getLetter()) ? "" : next.getLetter();
                    String cl = TextUtils.isEmpty(cs.getLetter()) ? "" : cs.getLetter();
                    if (cl.equals(nl)) {
                        cs.setShowLine(true);
                    } else {
                        cs.setShowLine(false);
                    }
                }
                p++;
            }
        }else {
            // Check mode works out the same flags but makes a copy only for rows whose flag is
            // wrong, and hands it to ChatHelper.replaceAll for both lists.
            int p = 0;
            for(ContactModel cs: cons){
                if (p == cons.size() - 1) {
                    if (cs.isShowLine()) {
                        ContactModel newContactModel = ContactAdapterHelper.newContactModel(cs);
                        newContactModel.setShowLine(false);
                        ChatHelper.replaceAll(conContactModels, position(newContactModel.getUid(),conContactModels), newContactModel);
                        ChatHelper.replaceAll(cons, p, newContactModel);
                    }
                } else if (type == 1) {
                    if(!cs.isShowLine()){
                        ContactModel newContactModel = ContactAdapterHelper.newContactModel(cs);
                        newContactModel.setShowLine(true);
                        ChatHelper.replaceAll(conContactModels, position(newContactModel.getUid(),conContactModels),newContactModel);
                        ChatHelper.replaceAll(cons, p, newContactModel);
                    }
                } else {
                    ContactModel next = cons.get(p + 1);
                    String nl = TextUtils.isEmpty(next.getLetter()) ? "" : next.getLetter();
                    String cl = TextUtils.isEmpty(cs.getLetter()) ? "" : cs.getLetter();

                    if (cl.equals(nl)) {
                        if(!cs.isShowLine()){
                            ContactModel newContactModel = ContactAdapterHelper.newContactModel(cs);
                            newContactModel.setShowLine(true);
                            ChatHelper.replaceAll(conContactModels, position(newContactModel.getUid(),conContactModels), newContactModel);
                            ChatHelper.replaceAll(cons, p, newContactModel);
                        }
                    }else{
                        if(cs.isShowLine()){
                            ContactModel newContactModel = ContactAdapterHelper.newContactModel(cs);
                            newContactModel.setShowLine(false);
                            ChatHelper.replaceAll(conContactModels, position(newContactModel.getUid(),conContactModels),  newContactModel);
                            ChatHelper.replaceAll(cons, p, newContactModel);
                        }
                    }
                }
                p++;
            }
        }

    }


    /**
     * Chars of the first section at index p, or "" when no section sits there.
     */
    public static String getShowLetter(int p ,List<SectionModel> contactSections){
        String letter = "";
        for(SectionModel sectionModel: contactSections){
            if(sectionModel.getPosition() == p ){
                letter = sectionModel.getChars();
                break;
            }
        }
        return letter;
    }


    /**
     * Returns whether a section starts at index p. When one does and the row's shown letter
     * differs (null counts as ""), a copy with the section's chars is passed to
     * ChatHelper.replaceAll for both lists.
     */
    public static boolean getShowLetter(List<ContactModel> showContactModels, List<ContactModel> cs, ContactModel  c,int p,List<SectionModel> contactSections){
        boolean showLetter = false;
        for(SectionModel sectionModel: contactSections){
            if(sectionModel.getPosition() == p ){
                showLetter = true;

                String showLetter1 = TextUtils.isEmpty(c.getShowLetter()) ? "" : c.getShowLetter();
                String chars = TextUtils.isEmpty(sectionModel.getChars()) ? "" : sectionModel.getChars();
                if (!showLetter1.equals(chars)) {
                    ContactModel newContactModel = ContactAdapterHelper.newContactModel(c);
                    newContactModel.setShowLetter(chars);
                    ChatHelper.replaceAll(showContactModels, position(newContactModel.getUid(),showContactModels), newContactModel);
                    ChatHelper.replaceAll(cs, p, newContactModel);
                }
                break;
            }
        }
        return showLetter;
    }

    /**
     * Index of the first row with this uid. When no row matches it returns the list size, not -1:
     * a three-row list without the uid gives 3.
     */
    public static int position(long uid,List<ContactModel> showContactModels){
        int p = 0;
        for (ContactModel conversationModel : showContactModels) {
            if (conversationModel.getUid() == uid) {
                return p;
            }
            p++;
        }
        return p;
    }

}
