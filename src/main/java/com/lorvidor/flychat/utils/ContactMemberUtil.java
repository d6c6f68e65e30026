package com.lorvidor.flychat.utils;

import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.UserInfoModel;

/**
 * Callbacks of the contact and user lookups (FriendManager.fetchName,
 * NecessaryRequestHelper's user-info request).
 */
public class ContactMemberUtil {

    public interface FriendInfoCall {
        void friendBack(ContactModel contactModel);
    }

    public interface UserInfoCall {
        void userCall(UserInfoModel userInfoModel);
    }
}
