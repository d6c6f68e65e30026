/*
 * Shows a call participant's avatar in an ImageView and finds ids dropped between two lists. The
 * avatar source is tried in order: the signed-in user's own info when the model's uid matches
 * UCManager's user id, then the contact cached on the model, then a contact from the local
 * database. The five-argument variant also asks FriendManager for the user when none of these
 * exist and reports the result through MultiCallBack, so the caller can redraw. getDiffrent is
 * independent of the avatar code.
 */
package com.lorvidor.flychat.utils;

import android.content.Context;
import android.widget.ImageView;

import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.listener.ContactCallBcak;
import com.lorvidor.flychat.listener.MultiCallBack;
import com.lorvidor.flychat.manager.FriendManager;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.MultiCallModel;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;

import java.util.ArrayList;
import java.util.List;

public class ShowHeartImagviewUtils {

    //加载用户头像，本地没有联系人时从服务器获取并回调
    public static void showHeartImagvie(Context mContext, String cId, MultiCallModel model, ImageView iv, MultiCallBack mBack) {

        // The signed-in user's id is turned into a string before equals, so this branch runs only
        // when getUid() returns that same string value.
        if (String.valueOf(UCManager.getInstance().getUserId()).equals(model.getUid())) {

            MyGlideUtil.setCallImageByGlide(mContext, UCManager.getInstance().getUserInfo(), iv);
        } else {

            if (model.getContactModel() != null) {

                MyGlideUtil.setCallActivityImageByGlideCircle(mContext, model.getContactModel(), iv, true);
            } else {
                ContactModel contactModel = DbHelper.getInstance().getContactById(String.valueOf(model.getUid()));
                if (contactModel != null) {

                    MyGlideUtil.setCallActivityImageByGlideCircle(mContext, contactModel, iv, true);
                } else {
                    // With no local contact the ImageView is left untouched here; the avatar only
                    // changes once the caller reacts to mBack.
                    FriendManager.getUserInfo(cId, String.valueOf(model.getUid()), false, new ContactCallBcak() {
                        @Override
                        public void callback(ConversationModel conversation, ContactModel contact) {
                            // No callback happens for a null contact or for one where isCode_80006
                            // is true.
                            if (contact == null) {
                                return;
                            }
                            if (contact.isCode_80006()){
                                return;
                            }
                            if (mBack != null) {
                                // The fetched contact is stored on the model before the callback,
                                // so a later call to either overload takes the cached-contact
                                // branch with no further lookup.
                                model.setContactModel(contact);
                                mBack.callback(model);
                            }

                        }
                    });
                }

            }
        }


    }

    //加载用户头像
    public static void showHeartImagvie(Context mContext, MultiCallModel model, ImageView iv) {

        // Same order as the overload above but with no remote request, so if no contact is found
        // the ImageView keeps whatever it showed.
        if (String.valueOf(UCManager.getInstance().getUserId()).equals(model.getUid())) {

            MyGlideUtil.setCallImageByGlide(mContext, UCManager.getInstance().getUserInfo(), iv);
        } else {

            if (model.getContactModel() != null) {

                MyGlideUtil.setCallActivityImageByGlideCircle(mContext, model.getContactModel(), iv, true);
            } else {
                ContactModel contactModel = DbHelper.getInstance().getContactById(String.valueOf(model.getUid()));
                if (contactModel != null) {

                    MyGlideUtil.setCallActivityImageByGlideCircle(mContext, contactModel, iv, true);
                }

            }
        }
    }

    /**
     * Returns the ids in oldList that are absent from newList, keeping oldList's order and
     * duplicates; for example, old [1,2,3] and new [2] give [1,3]. Ids only in newList are
     * ignored, and contains compares Long values with equals, so they match by value.
     */
    public static List<Long> getDiffrent(List<Long> oldList, List<Long> newList) {
        List<Long> diffenent = new ArrayList<>();
        for (Long str : oldList) {
            if (!newList.contains(str)) {
                diffenent.add(str);
            }
        }
        return diffenent;
    }
}
