/*
 * Classifies a search string as a phone number, an account or an email, and reports the result
 * through a callback. The file also holds constant codes for search types and for list kinds.
 * getAccount applies its checks in a fixed order, and each later match overwrites an earlier one.
 * A numeric string therefore ends up as a phone number, or as no type at all for group-number
 * searches.
 */
package com.lorvidor.flychat.manager;

import com.lorvidor.flychat.listener.ExactSearchUserCallBack;
import com.lorvidor.flychat.utils.Utils;

public class StaticFinalParameterHelper {
    /**
     * not a searchable account
     */
    public static final String CONTACTSEARCH_TYPE_NO = "0";
    /**
     * phone number
     */
    public static final String CONTACTSEARCH_TYPE_PHONE = "1";
    /**
     * account, optionally prefixed with @
     */
    public static final String CONTACTSEARCH_TYPE_ACCOUNT = "2";
    /**
     * mailbox
     */
    public static final String CONTACTSEARCH_TYPE_EMAIL = "3";


    /**
     * Contact list
     */
    public static int CONTACT = 0x01;
    /**
     * stranger list
     */
    public static int STRANGER = 0x02;
    /**
     * Blacklist
     */
    public static int BLACK = 0x03;
    /**
     * conversation list
     */
    public static int CONVERSATION = 0x04;
    /**
     * chat records
     */
    public static int CHAT_RECORDS = 0x05;

    /**
     * Unlike the constants above, OWN has no initializer, so it starts at 0.
     */
    public static int OWN;
    /**
     * type group num
     */
    public  static final String TYPE_GROUP_NUM = "type_group_num";
    public  static final String TYPE_NETCONTACT = "";

    /**
     * Works out the search type of the given account (TYPE_NETCONTACT or TYPE_GROUP_NUM as type)
     * back: account and search type
     */
    public static void getAccount(String account,String type, ExactSearchUserCallBack back) {
        String scope = StaticFinalParameterHelper.CONTACTSEARCH_TYPE_NO;
        // The length test counts the prefix, so at least five characters must follow it; the
        // prefix is stripped before the checks below run. For example, "@abc12" passes and becomes
        // "abc12", while "@ab12" does not.
        if (Utils.isAT(account) && account.length() > 5 && Utils.isNumericAndLetter(account.substring(1))) {
            scope = StaticFinalParameterHelper.CONTACTSEARCH_TYPE_ACCOUNT;
            account = account.substring(1);
        }
        if (account.length() >= 5 && Utils.isNumericAndLetter(account)) {
            scope = StaticFinalParameterHelper.CONTACTSEARCH_TYPE_ACCOUNT;
        }

        if (Utils.isEmail(account)) {
            scope = StaticFinalParameterHelper.CONTACTSEARCH_TYPE_EMAIL;
        }

        // This test runs last, so a numeric string overrides the account match above. With type
        // TYPE_GROUP_NUM, "12345" becomes type "0"; with any other type it becomes a phone number.
        if (Utils.isNumeric(account)) {
            if(TYPE_GROUP_NUM.equals(type)){
                scope = StaticFinalParameterHelper.CONTACTSEARCH_TYPE_NO;
            }else {
                scope = StaticFinalParameterHelper.CONTACTSEARCH_TYPE_PHONE;
            }
        }
        // When no type matched, the callback receives an empty account together with type "0",
        // never the raw input.
        if(scope.equals(StaticFinalParameterHelper.CONTACTSEARCH_TYPE_NO)){
            account = "";
        }
        if(null != back){
            back.callback(account,scope);
        }
    }


}
