/*
 * Records group entries per user, keyed by the uid plus groupId pair, through a lazily created
 * singleton. Entries are saved per pair, listed per uid, and cleared for a uid with delAll.
 */
package com.lorvidor.dao;

import com.lorvidor.flychat.model.litepalmodel.JoinSaveGroupsModel;

import java.util.List;

import org.litepal.LitePal;

public class JoinSaveGroupsDao {


    private static JoinSaveGroupsDao instance;

    private JoinSaveGroupsDao() {

    }

    public synchronized static JoinSaveGroupsDao getInstance() {
        if (instance == null) {
            instance = new JoinSaveGroupsDao();
        }
        return instance;
    }


    public List<JoinSaveGroupsModel> getAllJoinSaveGroupsModelByUid(String uid) {
        return LitePal.where(" uid = ?", uid).find(JoinSaveGroupsModel.class);
    }

    public void delAll(long uid) {
        // Removes every row for this uid, whatever its groupId.
        LitePal.deleteAll(JoinSaveGroupsModel.class, "uid = ?", String.valueOf(uid));
    }

    public void saveOrUpdate(JoinSaveGroupsModel joinSaveGroupsModel) {
        // The same uid and groupId update one row; a different groupId for the same uid adds a
        // row.
        joinSaveGroupsModel.saveOrUpdate(" uid = ? and groupId = ?", String.valueOf(joinSaveGroupsModel.getUid()), String.valueOf(joinSaveGroupsModel.getGroupId()));
    }



}
