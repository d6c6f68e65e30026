/*
 * Stores mini program entries keyed by programId through a lazily created singleton. Saves and
 * deletes both match on programId, and lists are fetched whole, filtered by loadType, or newest
 * first by timesTamp.
 */
package com.lorvidor.dao;

import com.lorvidor.flychat.model.litepalmodel.MiniLocalModel;

import java.util.List;

import org.litepal.LitePal;

public class MiniLocalDao {

    private static MiniLocalDao instance;

    private MiniLocalDao() {

    }

    public synchronized static MiniLocalDao getInstance(){
        if (instance == null) {
            instance = new MiniLocalDao();
        }
        return instance;
    }

    public List<MiniLocalModel> getMinisBytimesTamp(int pageSize) {
        // Sorts by timesTamp descending and returns at most pageSize rows; for example, pageSize
        // 20 gives the 20 most recent entries.
        return LitePal.order("timesTamp desc").limit(pageSize).find(MiniLocalModel.class);
    }

    public List<MiniLocalModel> getAllMinis() {
        return LitePal.findAll(MiniLocalModel.class);
    }

    public List<MiniLocalModel> getAllMinisbyLoadType() {
        // Returns only rows whose loadType is 1.
        return LitePal.where("loadType = ?","1").find(MiniLocalModel.class);
    }

    public MiniLocalModel getMiniByProgramId(String programId){
        return LitePal.where("programId = ?", programId).findFirst(MiniLocalModel.class);
    }

    public void saveOrUpdate(MiniLocalModel miniLocalModel) {
        miniLocalModel.saveOrUpdate("programId = ?", String.valueOf(miniLocalModel.getProgramId()));
    }

    public void delete(MiniLocalModel miniLocalModel) {
        // Deletes by the model's programId rather than its stored id, so every row with that
        // programId is removed.
        LitePal.deleteAll(MiniLocalModel.class, "programId = ?", String.valueOf(miniLocalModel.getProgramId()));
    }

}
