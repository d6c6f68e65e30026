/*
 * Reads and rewrites privacy settings keyed by uid through a shared singleton. update only changes
 * existing rows and never inserts, so a row for that uid has to be stored before update has any
 * effect.
 */
package com.lorvidor.dao;

import com.lorvidor.flychat.model.litepalmodel.PrivacySettingsModel;

import org.litepal.LitePal;

public class PrivacySettingsDao {

    private static PrivacySettingsDao instance;

    private PrivacySettingsDao () { }

    public static synchronized PrivacySettingsDao getInstance () {
        if (instance == null) {
            instance = new PrivacySettingsDao ();
        }
        return instance;
    }

    public void update(PrivacySettingsModel model) {
        model.updateAll("uid = ?", String.valueOf(model.getUid()));
    }

    /**
     * Returns null when no settings are stored for this uid.
     */
    public PrivacySettingsModel getPrivactSetting(long uid) {
        return LitePal.where("uid = ?", String.valueOf(uid)).findFirst(PrivacySettingsModel.class);
    }

}
