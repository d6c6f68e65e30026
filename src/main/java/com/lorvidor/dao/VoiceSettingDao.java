/*
 * Reads and rewrites voice settings keyed by uid through a shared singleton. update only changes
 * rows that already exist and never inserts, so a row for that uid must already be stored.
 */
package com.lorvidor.dao;

import com.lorvidor.flychat.model.litepalmodel.VoiceSettingModel;

import org.litepal.LitePal;

public class VoiceSettingDao {

    private static VoiceSettingDao instance;

    private VoiceSettingDao () { }

    public static synchronized VoiceSettingDao getInstance () {
        if (instance == null) {
            instance = new VoiceSettingDao ();
        }
        return instance;
    }

    public void update(VoiceSettingModel model) {
        // updateAll writes the model to every row with its uid; if no row matches, nothing is
        // saved.
        model.updateAll("uid = ?", String.valueOf(model.getUid()));
    }

    public VoiceSettingModel getVoiceSetting(long uid) {
        return LitePal.where("uid = ?", String.valueOf(uid)).findFirst(VoiceSettingModel.class);
    }

}
