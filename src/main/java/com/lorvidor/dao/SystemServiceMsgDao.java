/*
 * Reads SystemServiceMsgModel rows by indexId, by msgId, all at once, or by a text search over
 * msgContent. The search and count methods build the same LIKE pattern, so a count matches the
 * size of the list returned for the same string. Both return early on null or empty input. Access
 * goes through a lazily created singleton.
 */
package com.lorvidor.dao;

import android.text.TextUtils;

import com.lorvidor.flychat.model.litepalmodel.SystemServiceMsgModel;

import java.util.List;

import org.litepal.LitePal;

public class SystemServiceMsgDao {

    private static SystemServiceMsgDao instance;

    private SystemServiceMsgDao() { }

    public static synchronized SystemServiceMsgDao getInstance() {
        if (instance == null) {
            instance = new SystemServiceMsgDao();
        }
        return instance;
    }


    public SystemServiceMsgModel getMsgByIndexId(int indexId){
       return LitePal.where(" indexId = ?",String.valueOf(indexId)).findFirst(SystemServiceMsgModel.class);
    }

    public SystemServiceMsgModel getMsgByMsgId(long msgId){
        return LitePal.where(" msgId = ?",String.valueOf(msgId)).findFirst(SystemServiceMsgModel.class);
    }

    public List<SystemServiceMsgModel> getAllMsgs(){
        return LitePal.findAll(SystemServiceMsgModel.class);
    }


    public List<SystemServiceMsgModel> getMsgByText(String search){
        // Null or empty search text returns null rather than an empty list, so callers have to
        // check for null.
        if(TextUtils.isEmpty(search))return null;
      // The term is wrapped in % so it can match anywhere in the text: "pay" matches "repayment".
      // Any % or _ typed in search also acts as a wildcard.
      return   LitePal.where(" msgContent like ?  ","%"+ search +"%").find(SystemServiceMsgModel.class);
    }


    public int getMsgCountByStr(String search){
        // Same pattern as getMsgByText, but it returns 0 instead of null when the search text is
        // empty.
        if(TextUtils.isEmpty(search))return 0;
       return LitePal.where(" msgContent like ?   ","%"+ search +"%").count(SystemServiceMsgModel.class);
    }



}
