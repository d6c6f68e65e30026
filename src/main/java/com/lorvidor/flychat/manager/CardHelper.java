/*
 * Resolves a user id to a ContactModel and passes it to a CardInfoCall: the UCManager user is
 * answered from their own profile, a stored contact from the local database, and any other id
 * through a FriendManager request.
 */
package com.lorvidor.flychat.manager;

import android.content.Context;

import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.listener.ContactCallBcak;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.model.litepalmodel.UserInfoModel;

public class CardHelper {

    /**
     * A null callback is simply skipped. On the server path, a null result means the callback is
     * never invoked. A result flagged with code 80006 is still delivered, but it is not stored
     * through setFriendToStranger.
     */
    public static void  getCardInfo(Context mCon,String currentDbTag,long uid,CardInfoCall callback){
        UserInfoModel userInfoModel = UCManager.getInstance().getUserInfo();
        if (userInfoModel.getUid() == uid) {
            // The self contact carries only first name, last name and username.
            ContactModel userContactModel = new ContactModel();
            userContactModel.setFirstName(userInfoModel.getFirstName());
            userContactModel.setLastName(userInfoModel.getLastName());
            userContactModel.setUsername((userInfoModel.getUsername()));
            if (callback != null) {
                callback.backInfo(userContactModel);
            }
        }else {
            ContactModel model = DbHelper.getInstance().getContactById("" + uid);
            if (model != null) {
                if (callback != null) {
                    callback.backInfo(model);
                }
            }else {
                //本地找不到则去服务器请求
                FriendManager.getUserInfo(currentDbTag, uid + "", false, new ContactCallBcak() {
                    @Override
                    public void callback(ConversationModel conversationModel, ContactModel info) {
                        if (info == null) return;
                        if(!info.isCode_80006()) {
                            //陌生人处理 不用更新会话
                            DbHelper.getInstance().setFriendToStranger(info);
                        }
                        if (callback != null) {
                            callback.backInfo(info);
                        }

                    }
                });
            }
        }
    }

    public interface CardInfoCall{
        void backInfo(ContactModel model);
    }
}
