/*
 * Reads and writes contact rows through LitePal, keyed by uid, with the blackFriend and stranger
 * columns splitting rows into separate sets; access is through a lazily created singleton. Several
 * finders pass true to LitePal so associated models, such as the ContactPublicKeyInfo entries, are
 * loaded eagerly, while others return contacts without them. saveOrUpdate writes the key entries
 * first and then the contact.
 */
package com.lorvidor.dao;

import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.ContactPublicKeyInfo;

import java.util.List;

import org.litepal.LitePal;

public class ContactDao {

    private static ContactDao instance;

    private ContactDao() {

    }

    public synchronized static ContactDao getInstance() {
        if (instance == null) {
            instance = new ContactDao();
        }
        return instance;
    }

    public List<ContactModel> getContacts() {
        // Selects rows with blackFriend "0" and skips rows with uid 0, loading associated models
        // eagerly.
        return LitePal.where(" blackFriend = ? and uid !=0", "0").find(ContactModel.class,true);
    }

    public List<ContactModel> getBlackContacts() {
        // Unlike getContacts, this does not load associated models.
        return LitePal.where(" blackFriend = ? and uid !=0", "1").find(ContactModel.class);
    }

    public ContactModel getBlcakContactById(String uid){
        return LitePal.where(" uid = ? and blackFriend = ?", String.valueOf(uid),"1")
                .findFirst(ContactModel.class);
    }

    public List<ContactModel> getAllContacts() {
        return LitePal.findAll(ContactModel.class, true);
    }

    public void deleteContacts() {
        // Removes only rows where both stranger and blackFriend are "0", so rows with either flag
        // set are kept.
        LitePal.deleteAll(ContactModel.class, " stranger = ? and blackFriend = ?", "0", "0");
    }

    public ContactModel getContactById(String uid) {
        return LitePal.where(" uid = ?", String.valueOf(uid))
                .findFirst(ContactModel.class, true);
    }

    public ContactModel getStrangerContactById(String uid) {
        return LitePal.where(" uid = ? and stranger = ?", String.valueOf(uid), "1")
                .findFirst(ContactModel.class,true);
    }

    public ContactModel getContactByAccountName(String accountName) {
        return LitePal.where(" accountName = ?", accountName)
                .findFirst(ContactModel.class);
    }

    public ContactModel getFriendContactById(String uid) {
        return LitePal.where(" uid = ? and stranger = ?", String.valueOf(uid), "0")
                .findFirst(ContactModel.class);
    }

    public List<ContactModel> getUserContacts() {
        // Rows are sorted by letter ascending, with associated models loaded eagerly.
        return LitePal.where(" stranger = ? and blackFriend = ? and uid !=0", "0", "0").order("letter asc")
                .find(ContactModel.class, true);
    }

    public void update(ContactModel contact) {
        // updateAll changes every row with this uid and never inserts, so a contact with no stored
        // row stays unsaved.
        contact.updateAll(" uid = ?", String.valueOf(contact.getUid()));
    }

    public void saveOrUpdate(ContactModel contact) {
        // Each key is linked back to the contact before saving so LitePal can record the
        // association. Keys are matched by deviceId alone, so an existing row with that deviceId
        // is updated instead of a new one being inserted.
        for (ContactPublicKeyInfo info : contact.getKeys()) {
            info.setContactModel(contact);
            info.saveOrUpdate(" deviceId = ?",String.valueOf(info.getDeviceId()));
        }
        contact.saveOrUpdate(" uid = ?",String.valueOf(contact.getUid()));
    }

    public void deleteContactsByFriend() {
        // Deletes every row with stranger "0" whatever its blackFriend value, which is wider than
        // deleteContacts.
        LitePal.deleteAll(ContactModel.class, "stranger = ?", "0");
    }

    public void delete(String uid) {
        LitePal.deleteAll(ContactModel.class, " uid = ?", uid);
    }
}
