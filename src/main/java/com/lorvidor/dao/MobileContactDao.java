/*
 * Holds uploaded phone contacts through a lazily created singleton. The list queries split rows by
 * uid, above 0 versus equal to 0, and delete clears the table.
 */
package com.lorvidor.dao;

import com.lorvidor.flychat.model.litepalmodel.MobileContactModel;

import java.util.List;

import org.litepal.LitePal;

public class MobileContactDao {

    private static MobileContactDao instance;

    private MobileContactDao() {

    }

    public synchronized static MobileContactDao getInstance() {
        if (instance == null) {
            instance = new MobileContactDao();
        }
        return instance;
    }

    public List<MobileContactModel> getUploadContacts() {
        return LitePal.findAll(MobileContactModel.class);
    }

    public List<MobileContactModel> getUploadAndRegisterContacts() {
        // This selects uid above 0, while getUploadAndNoRegisterContacts selects uid equal to 0,
        // so rows with a negative uid appear in neither list.
        return LitePal.where(" uid > 0").find(MobileContactModel.class);
    }

    public List<MobileContactModel> getUploadAndNoRegisterContacts() {
        return LitePal.where(" uid = 0").find(MobileContactModel.class);
    }

    public void update(MobileContactModel mobileContactDto) {
        // updateAll changes every row with this uid and never inserts; with uid 0, it updates
        // every row in the uid-0 set.
        mobileContactDto.updateAll("uid = ?",String.valueOf(mobileContactDto.getUid()));
    }

    public void delete() {
        // Removes every row, with no condition.
        LitePal.deleteAll(MobileContactModel.class);
    }


}
