/*
 * Null-safe cleanup of contact profile text fields. A lazily created singleton offers two forms:
 * one copies fields from an incoming contact onto an existing one, and the other normalises a
 * single contact in place. In both, a null or empty value becomes "", so callers get empty strings
 * instead of nulls for those fields. Keys are copied without that conversion.
 */
package com.lorvidor.flychat.manager;

import android.text.TextUtils;

import com.lorvidor.flychat.model.litepalmodel.ContactModel;

public class ContactModelHelper {

    private static ContactModelHelper instance = null;

    private ContactModelHelper() {
    }

    /**
     * Synchronized so threads calling it at the same time share one instance instead of creating
     * two.
     */
    public synchronized static ContactModelHelper getInstance() {
        if (instance == null) {
            instance = new ContactModelHelper();
        }
        return instance;
    }


    /**
     * Copies desc, names, account name, avatar, area, email, mobile, remark, username and area
     * code from newContactModel onto contactModel. Nothing happens if either argument is null, and
     * fields not listed stay unchanged.
     */
    public void upDateContactModel(ContactModel contactModel, ContactModel newContactModel) {
        if (contactModel == null || newContactModel == null) {
            return;
        }
        contactModel.setDesc(TextUtils.isEmpty(newContactModel.getDesc()) ? "" : newContactModel.getDesc());
        contactModel.setLastName(TextUtils.isEmpty(newContactModel.getLastName()) ? "" :
                newContactModel.getLastName());
        contactModel.setAccountName(TextUtils.isEmpty(newContactModel.getAccountName()) ? "" :
                newContactModel.getAccountName());
        contactModel.setAvatar(TextUtils.isEmpty(newContactModel.getAvatar()) ? "" :
                newContactModel.getAvatar());
        contactModel.setArea(TextUtils.isEmpty(newContactModel.getArea()) ? "" :
                newContactModel.getArea());
        contactModel.setEmail(TextUtils.isEmpty(newContactModel.getEmail()) ? "" :
                newContactModel.getEmail());
        contactModel.setMobile(TextUtils.isEmpty(newContactModel.getMobile()) ? "" :
                newContactModel.getMobile());
        contactModel.setFirstName(TextUtils.isEmpty(newContactModel.getFirstName()) ? "" :
                newContactModel.getFirstName());
        contactModel.setRemark(TextUtils.isEmpty(newContactModel.getRemark()) ? "" :
                newContactModel.getRemark());
        contactModel.setUsername(TextUtils.isEmpty(newContactModel.getUsername()) ? "" :
                newContactModel.getUsername());
        contactModel.setAreaCode(!TextUtils.isEmpty(newContactModel.getAreaCode()) ?
                newContactModel.getAreaCode() : "");
        // Keys are copied as they are, so a null in the source stays null.
        contactModel.setKeys(newContactModel.getKeys());
    }


    /**
     * Applies the same null-to-"" rule to the listed fields of one contact in place; a null
     * argument is ignored.
     */
    public void upDateContactModel(ContactModel newContactModel) {
        if (newContactModel == null) {
            return;
        }
        newContactModel.setDesc(TextUtils.isEmpty(newContactModel.getDesc()) ? "" : newContactModel.getDesc());
        newContactModel.setLastName(TextUtils.isEmpty(newContactModel.getLastName()) ? "" :
                newContactModel.getLastName());
        newContactModel.setAccountName(TextUtils.isEmpty(newContactModel.getAccountName()) ? "" :
                newContactModel.getAccountName());
        newContactModel.setAvatar(TextUtils.isEmpty(newContactModel.getAvatar()) ? "" :
                newContactModel.getAvatar());
        newContactModel.setArea(TextUtils.isEmpty(newContactModel.getArea()) ? "" : newContactModel.getArea());
        newContactModel.setEmail(TextUtils.isEmpty(newContactModel.getEmail()) ? "" : newContactModel.getEmail());
        newContactModel.setMobile(TextUtils.isEmpty(newContactModel.getMobile()) ? "" : newContactModel.getMobile());
        newContactModel.setFirstName(TextUtils.isEmpty(newContactModel.getFirstName()) ? "" :
                newContactModel.getFirstName());
        newContactModel.setRemark(TextUtils.isEmpty(newContactModel.getRemark()) ? "" :
                newContactModel.getRemark());
        newContactModel.setUsername(TextUtils.isEmpty(newContactModel.getUsername()) ? "" :
                newContactModel.getUsername());
        newContactModel.setAreaCode(!TextUtils.isEmpty(newContactModel.getAreaCode()) ?
                newContactModel.getAreaCode() : "");
        newContactModel.setKeys(newContactModel.getKeys());
    }

}
