/*
 * Reads the device address book, splits each phone number into a country code and a national
 * number, and syncs that list with the server and a local database cache. checkMobileContacts runs
 * on a worker thread. It reads contacts through getPhone and compares them by national number with
 * the cached uploaded contacts, sorting them into new, changed and deleted groups. Each group goes
 * out through the matching HTTP call, and the run then asks for recommended contacts at most once
 * per seven days per user. Upload responses are written back to the cache through DbHelper, so the
 * next comparison sees them. Other helpers write app links into contacts' website rows, open the
 * SMS composer for invites, and ask the user before a sync starts.
 */
package com.lorvidor.flychat.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.reflect.TypeToken;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.entity.friend.CommonData;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.Response;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.https.http.ThirdLibs;
import com.lorvidor.flychat.listener.StringCallBack;
import com.lorvidor.flychat.manager.HttpErrorManager;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.RecommendContactModel;
import com.lorvidor.flychat.model.UploadContactResult;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.MobileContactModel;
import com.lorvidor.flychat.view.dialog.CommonDialog;
import com.lorvidor.flychat.view.dialog.RecommendContactDialog;
import com.lorvidor.italk.R;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * 获取手机联系人的帮助类
 *
 */
public class MobileContactUtil {

    /**
     * Prefix without a scheme; setAppLinkToPhone appends the account name to it and writes the
     * result into a contact's website row.
     */
    public static final String APPLINK = "messenger.example/contact/";
    public static final String APPLINK_CONTACT = "https://messenger.example/contact/";
    public static final String APPLINK_GROUP = "https://messenger.example/group/";
    public static final String APPLINK_TYPE = "https://messenger.example/";
    /**
     * Holds the dialog most recently built by showUploadAlert; each call replaces it.
     */
    public CommonDialog dialog;
    /**
     * Largest number of contacts sent in one upload request by startUploadByPage.
     */
    private static final int MAX_SIZE = 500;

    private static MobileContactUtil instance;

    /**
     * Lazily creates one shared instance on the first call and returns it afterward.
     */
    public static MobileContactUtil getInstance() {
        if (instance == null) {
            instance = new MobileContactUtil();
        }
        return instance;
    }

    private MobileContactUtil() {

    }

    public void checkMobileContacts(final Activity context, final String actName) {
        //判断本地数据库
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // getPhone returns an empty list when reading fails, so a failed read ends the
                    // run at the empty check below, with no upload and no recommendation request.
                    List<MobileContactModel> list = getPhone(context);
                    //开始上传所有联系人
                    ItalkLog.sysOut("upload-contacts:has permission,start upload contacts size:" + (list == null ? "0" : list.size()));
                    if (CollectionUtils.isEmpty(list)) {
                        return;
                    }
                    //获取数据库上传的联系人
                    List<MobileContactModel> databaseContacts = DbHelper.getInstance().getUploadContacts();
                    // With an empty cache the else branch uploads every contact with isNew false;
                    // otherwise only the differences are sent.
                    if (!CollectionUtils.isEmpty(databaseContacts)) {
                        //变化联系人
                        List<MobileContactModel> changeContacts = new ArrayList<>();
                        //除开数据库缓存的联系人的其他联系人
                        List<MobileContactModel> newContacts = new ArrayList<>();
                        //移除联系人
                        List<MobileContactModel> deletedContacts = new ArrayList<>();
                        for (MobileContactModel phoneModel : list) {
                            // Contacts whose number could not be parsed have no mobile and take no
                            // part in the comparison.
                            if (phoneModel.getMobile() == null) {
                                continue;
                            }
                            // 0 means no cached contact has this national number, 1 means one has
                            // but its area code differs, and 2 means both match, so nothing is
                            // sent. Example: phone 13800000000 with area code 86 against cached
                            // 13800000000 with area code 852 gives 1, so it goes to
                            // changeContacts.
                            int type = 0;
                            for (MobileContactModel dbModel : databaseContacts) {
                                if (dbModel.getMobile() == null) {
                                    continue;
                                }
                                if (phoneModel.getMobile().equals(dbModel.getMobile())) {
                                    //如果匹配 判断解析后的地区码是否一致
                                    type = (TextUtils.isEmpty(phoneModel.getAreaCode()) ? "" : phoneModel.getAreaCode()).equals(dbModel.getAreaCode()) ? 2 : 1;
                                    break;
                                }
                            }
                            if (type == 0) {
                                //新增的联系人
                                newContacts.add(phoneModel);
                            } else if (type == 1) {
                                //修改的联系人
                                changeContacts.add(phoneModel);
                            }
                        }
                        if (newContacts.size() > 0) {
                            startUploadByPage(context, actName, newContacts, true);
                            ItalkLog.sysOut("upload-contacts:上传通讯录新增联系人");
                        }
                        if (changeContacts.size() > 0) {
                            changeUploadContacts(context, actName, changeContacts);
                            ItalkLog.sysOut("upload-contacts:修改通讯录有变更联系人");
                        }

                        //判断数据库缓存的联系人是否被手机删除
                        for (MobileContactModel dModel : databaseContacts) {
                            // A cached contact counts as deleted when no phone contact has the
                            // same national number; phone contacts with an empty number are
                            // compared as the empty string.
                            boolean isDelete = true;
                            for (MobileContactModel model : list) {
                                String dbNum = "";
                                if (!TextUtils.isEmpty(model.getMobile())) {
                                    dbNum = model.getMobile();
                                }
                                if (dbNum.equals(dModel.getMobile())) {
                                    isDelete = false;
                                    break;
                                }
                            }
                            if (isDelete) {
                                deletedContacts.add(dModel);
                                ItalkLog.sysOut("upload-contacts:移除通讯录删除的联系人");
                            }
                        }
                        if (deletedContacts.size() > 0) {
                            deleteUploadContacts(context, actName, deletedContacts);
                        }
                    } else {
                        startUploadByPage(context, actName, list, false);
                    }


                    // The recommendation request follows whether or not anything changed, but it
                    // is reached only when the phone list was non-empty.
                    ItalkLog.sysOut("开始请求推荐用户列表");

                    //获取推荐联系人
                    getRecommendContacts(context, actName);
                } catch (Exception e) {
                    // Any failure inside the worker, including one from the network helpers, is
                    // only printed, so callers get no signal.
                    e.printStackTrace();
                }
            }
        });
        thread.start();


    }

    /*分次进行请求*/
    public void startUploadByPage(Context context, String actName, List<MobileContactModel> newContacts, boolean isNew) {
        // Splits the list into full pages of MAX_SIZE plus one remainder page and sends each page
        // as its own upload request. Example: 1234 contacts give totalPage 2 and yumodal 234, so
        // the pages cover indices 0–499, 500–999 and 1000–1233. The pages are subList views of the
        // passed list, so that list must not be structurally changed while the requests still read
        // them.
        int yumodal = newContacts.size() % MAX_SIZE;
        int totalPage = newContacts.size() / MAX_SIZE;
        for (int i = 0; i < totalPage; i++) {
            List<MobileContactModel> childrenNewUploadModels = newContacts.subList(i * MAX_SIZE, (i + 1) * MAX_SIZE);
            uploadContacts(context, actName, childrenNewUploadModels, isNew);
            try {
                // Waits 200 ms after each full page before the next request; an interruption just
                // cuts that wait short.
                Thread.sleep(200);
            } catch (InterruptedException e) {
            }
        }
        if (yumodal > 0) {
            List<MobileContactModel> childrenNewUploadModel = newContacts.subList(totalPage * MAX_SIZE, totalPage * MAX_SIZE + yumodal);
            uploadContacts(context, actName, childrenNewUploadModel, isNew);
        }
    }

    private static Uri phoneUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
    //联系人名字
    public static final String NAME = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME;
    //联系人的电话号码
    public static final String NUM = ContactsContract.CommonDataKinds.Phone.NUMBER;


    //获取手机通讯录联系人信息
    public static List<MobileContactModel> getPhone(Context context) {
        // Reads the number and display name of every phone row, sorted by the primary sort key, so
        // a contact with several numbers yields one model per number. Each number is parsed with
        // libphonenumber using the SIM country, or CN when the SIM gives none, and areaCode,
        // mobile and rawNumber are filled from the result. A row whose number fails to parse is
        // still added with only a name. Any other error stops reading and returns what was
        // gathered so far.
        List<MobileContactModel> list = new ArrayList<>();
        Cursor phoneCursors = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            //联系人的号码和名字
            phoneCursors = resolver.query(phoneUri, new String[]{NUM, NAME},
                    null, null, ContactsContract.Contacts.SORT_KEY_PRIMARY);
            //循环取到联系人姓名和号码
            while (phoneCursors.moveToNext()) {
                int nameIndex = phoneCursors.getColumnIndex(NAME);
                int phoneIndex = phoneCursors.getColumnIndex(NUM);
                String name = phoneCursors.getString(nameIndex);
                String rawNumber = phoneCursors.getString(phoneIndex);

                MobileContactModel model = new MobileContactModel();
                model.setFirstName(name);
                model.setLastName("");
                try {
                    // Example: SIM country "hk" becomes "HK", and the number "9123 4567" becomes
                    // "91234567". That parses to country code 852 and national number 91234567, so
                    // rawNumber is "85291234567".
                    String iso = getSimCountryIso(context);
                    iso = iso.toUpperCase();
                    rawNumber = rawNumber.replace(" ", "");
                    // continue bypasses list.add below, so a row whose space-stripped number is
                    // longer than 11 characters is dropped entirely.
                    if (rawNumber.length() > 11)
                        continue;
                    PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
                    Phonenumber.PhoneNumber phoneNumber = phoneNumberUtil.parse(rawNumber, TextUtils.isEmpty(iso) ? "CN" : iso);
                    if (phoneNumber != null) {
                        model.setAreaCode(String.valueOf(phoneNumber.getCountryCode()));
                        model.setMobile(phoneNumber.getNationalNumber() + "");
                        model.setRawNumber(phoneNumber.getCountryCode() + "" + phoneNumber.getNationalNumber());
                    }
                } catch (NumberParseException e) {
                    e.printStackTrace();
                }
                list.add(model);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (phoneCursors != null) {
                phoneCursors.close();
            }
        }
        return list;
    }


    //向 手机插入applink
    public static void insertapplink(Context mContext, int userId, String link) {
        // 联系人URI
        Uri rawContactUri = Uri.parse("content://com.android.contacts/raw_contacts");
        // Inserts a new website data row holding link for the raw contact whose id is passed as
        // userId. It does not check for an existing link; setAppLinkToPhone does that before
        // calling.
        ContentResolver resolver = mContext.getContentResolver();
        ContentValues values1 = new ContentValues();
        Uri rawContactUri1 = Uri.parse("content://com.android.contacts/data");

        values1.put("raw_contact_id", userId);
        values1.put(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/website");
        values1.put("data2", "2");// 自定义
        values1.put("data1", link); //内容
        resolver.insert(rawContactUri1, values1);
    }


    //向 手机更新applink
    public static void updateapplink(Context mContext, int rawContactId, String link) {
        //更新指定raw_contact_id的网址

        ContentValues values = new ContentValues();
        // Overwrites DATA1 of every website row of the given raw contact, so a contact with
        // several website rows gets the same link in each.
        values.put(ContactsContract.Data.DATA1, link);
        values.put("data2", 2);// 自定义
        String[] arrayName = new String[]{String.valueOf(rawContactId), ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE};
        mContext.getContentResolver().update(ContactsContract.Data.CONTENT_URI, values, ContactsContract.Data.RAW_CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?", arrayName);
    }


    /**
     * A worker thread walks every raw contact on the device, reading its data rows to gather its
     * website values and parse its phone numbers. It then inserts an app link for each model whose
     * area code and mobile equal the parsed ones, provided the account name is set and not already
     * linked.
     */
    public static void setAppLinkToPhone(Context mContext, List<MobileContactModel> mobileContactModels) {

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Cursor cursor = null;
                Cursor cursorContact = null;
                try {
                    // 联系人URI
                    Uri rawContactUri = Uri.parse("content://com.android.contacts/raw_contacts");
                    // 操作数据库 CONTACT_ID
                    cursor = mContext.getContentResolver().query(rawContactUri, null, null, null, null);

                    Uri dataUri = null;
                    // 循环遍历
                    while (cursor.moveToNext()) {
                        // The raw contact's own _ID is used, so the data query and the insert both
                        // address that single raw contact.
                        int contactId = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                        dataUri = Uri.parse("content://com.android.contacts/raw_contacts/" + contactId + "/data");
                        cursorContact = mContext.getContentResolver().query(dataUri, null, null, null, null);
                        String data = "";
                        List<String> appLinks = new ArrayList<>();

                        String mAreaCode = "";

                        String mMobile = "";
                        // When a contact has several phone rows, mAreaCode and mMobile end up
                        // holding the last number that parsed, and only that number is compared
                        // with the models.
                        while (cursorContact.moveToNext()) {
                            String type = cursorContact.getString(cursorContact.getColumnIndex(ContactsContract.RawContacts.Data.MIMETYPE));
                            int dataIndex = cursorContact.getColumnIndex(ContactsContract.RawContacts.Data.DATA1);
                            if ("vnd.android.cursor.item/website".equals(type)) {// 选择applink
                                data = cursorContact.getString(dataIndex);
                                appLinks.add(data);

                            } else if (ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE.equals(type)) {


                                String mNumber = cursorContact.getString(dataIndex);
                                try {
                                    String iso = getSimCountryIso(mContext);
                                    iso = iso.toUpperCase();
                                    mNumber = mNumber.replace(" ", "");
                                    // This continue skips only the current phone row; the loop
                                    // moves on to the contact's next data row.
                                    if (mNumber.length() > 11) {
                                        continue;
                                    }

                                    PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
                                    Phonenumber.PhoneNumber phoneNumber = phoneNumberUtil.parse(mNumber, TextUtils.isEmpty(iso) ? "CN" : iso);
                                    if (phoneNumber != null) {
                                        mAreaCode = String.valueOf(phoneNumber.getCountryCode());
                                        mMobile = phoneNumber.getNationalNumber() + "";
                                    }
                                } catch (NumberParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        cursorContact.close();
                        for (MobileContactModel model : mobileContactModels) {
                            if (!TextUtils.isEmpty(model.getAreaCode()) && !TextUtils.isEmpty(model.getMobile()) && model.getAreaCode().equals(mAreaCode) && model.getMobile().equals(mMobile)) {
                                // Existing links are matched by exact string, so this check and
                                // the inserted value must be built from the same APPLINK prefix.
                                if (model.getContact().getAccountName() == null || hasapplink(appLinks, APPLINK + model.getContact().getAccountName())) {
                                    continue;
                                } else {
                                    insertapplink(mContext, contactId, APPLINK + model.getContact().getAccountName());
                                }
                            }
                        }

                    }


                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Closes whichever cursor was left open when an exception ended the loops
                    // early.
                    if (cursorContact != null && !cursorContact.isClosed()) {
                        cursorContact.close();
                    }
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                }
            }
        });
        thread.start();


    }


    /**
     * Linear exact-equality search; returns false for an empty list.
     */
    private static boolean hasapplink(List<String> list, String str) {
        boolean has = false;
        for (String alink : list) {
            if (alink.equals(str)) {
                has = true;
                break;
            }
        }
        return has;
    }

    /**
     * Posts one page of contacts to the server. On success, returned contacts with an empty first
     * name get the local first name, matched by national number. The result is then stored through
     * DbHelper.updateUploadContacts with isNew passed through. Nothing is stored when the response
     * list is empty or the context is already destroyed.
     */
    public void uploadContacts(final Context context, String actName, List<MobileContactModel> list, boolean isNew) {
        HttpUtils.doPostUploadContacts(context, actName, UCManager.getInstance().getTokenId(), list, false, 0, new Response<Object>() {
            @Override
            public void next(Object bean, int id) throws IOException {
                if (Utils.isDestroy(context)) return;
                UploadContactResult model = (UploadContactResult) bean;
                if (model != null && model.getList() != null && model.getList().size() > 0) {
                    List<MobileContactModel> returnedContacts = model.getList();

                    /*上传后返回的联系人可能没有firstName，用本地联系人的名字补上*/
                    for (MobileContactModel tempModel : list) {
                        for (MobileContactModel responseModel : returnedContacts) {
                            if (!TextUtils.isEmpty(responseModel.getMobile()) && responseModel.getMobile().equals(tempModel.getMobile()) && TextUtils.isEmpty(responseModel.getFirstName())) {
                                responseModel.setFirstName(tempModel.getFirstName());
                            }
                        }
                    }


                    // Stores the server's list rather than the local page, so the cache holds what
                    // the server returned.
                    DbHelper.getInstance().updateUploadContacts(returnedContacts, isNew);
                }
            }

            @Override
            public void error(ResponseErrorException e, int id) {
                HttpErrorManager.showErrorToast(e);
            }

            @Override
            public Type getTypeToken(int id) {
                return new TypeToken<BaseResponse<UploadContactResult>>() {
                }.getType();
            }
        });
    }

    /**
     * Sends contacts whose area code changed as a PUT; success is only logged, and the cache is
     * not updated here.
     */
    public void changeUploadContacts(final Context context, final String actName, List<MobileContactModel> list) {
        HttpUtils.doPutUploadContacts(context, actName, UCManager.getInstance().getTokenId(),
                list, false, 0, new Response<Object>() {
                    @Override
                    public void next(Object bean, int id) throws IOException {
                        ItalkLog.sysOut("修改通讯录");
                    }

                    @Override
                    public void error(ResponseErrorException e, int id) {
                        HttpErrorManager.showErrorToast(e);
                    }

                    @Override
                    public Type getTypeToken(int id) {
                        return new TypeToken<BaseResponse<CommonData>>() {
                        }.getType();
                    }
                });
    }

    /**
     * Asks the server to drop contacts that were removed from the phone; the local cache is not
     * touched here.
     */
    public void deleteUploadContacts(final Context context, final String actName, List<MobileContactModel> list) {
        HttpUtils.deleteUploadContacts(context, actName, UCManager.getInstance().getTokenId(),
                list, false, 0, new Response<Object>() {
                    @Override
                    public void next(Object bean, int id) throws IOException {
                        ItalkLog.sysOut("删除通讯录");
                    }

                    @Override
                    public void error(ResponseErrorException e, int id) {
                        HttpErrorManager.showErrorToast(e);
                    }

                    @Override
                    public Type getTypeToken(int id) {
                        return new TypeToken<BaseResponse<CommonData>>() {
                        }.getType();
                    }
                });
    }

    /**
     * 获取通讯录推荐联系人
     * 7天内已成功获取过则不再调用查询接口
     */
    public void getRecommendContacts(final Activity context, final String actName) {

        // Returns quietly when there is no network. The last successful fetch time is stored per
        // user under "rec_contact" plus the user id. The request runs only when at least 604800000
        // ms, seven days of 24 hours, have passed, so a user with no stored time always qualifies.
        // The time saved is the moment the request started, and only a response with data saves
        // it, so a failed reply leaves the next call free to retry.
        if (NetUtils.checkNoNet(context, false)) {
            return;
        }
        //獲取上次獲取通訊録推薦聯系人的時間
        String prefKey = "rec_contact" + UCManager.getInstance().getUserId();
        final long getTime = System.currentTimeMillis();
        long spaceTime = getTime - ((SharedPreferencesUtils.getParam(context, prefKey, 0L) != null) ? ((long) SharedPreferencesUtils.getParam(context, prefKey, 0L)) : 0L);
        if (spaceTime < 604800000L) {
            ItalkLog.sysOut("获取推荐联系人间隔未超过7天");
            return;
        }

        ThirdLibs.getInstanceGet().getRecommendContacts(actName, UCManager.getInstance().getTokenId(), new Callback<BaseResponse<RecommendContactModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<RecommendContactModel>> call, retrofit2.Response<BaseResponse<RecommendContactModel>> response) {
                if (Utils.isDestroy(context)) {
                    return;
                }
                BaseResponse<RecommendContactModel> result = response.body();
                if (result != null && result.getData() != null) {
                    RecommendContactModel model = result.getData();
                    List<ContactModel> list = model.getMembers();
                    if (list != null && list.size() > 0) {
                        // The dialog appears only when members came back, yet the timestamp below
                        // is saved even when the member list is empty.
                        new RecommendContactDialog(context, actName, model.getMembers()).show();
                    }
                    ItalkLog.sysOut("返回推荐用户列表");
                    SharedPreferencesUtils.setParam(context, prefKey, getTime);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<RecommendContactModel>> call, Throwable t) {
                ItalkLog.sysOut("返回推荐用户列表失败");
            }
        });

    }

    /**
     * Returns the SIM country code as the telephony service reports it; callers upper-case it and
     * fall back to CN when it is empty.
     */
    public static String getSimCountryIso(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String countryIso = manager.getSimCountryIso();
        return countryIso;
    }


    /*跳转短信发送界面*/
    public static void sendSmsWithBody(Context context, List<MobileContactModel> invites, String content) {
        // Joins the invitees' non-empty numbers with semicolons, e.g. "123;456", into a smsto URI
        // and opens the SMS app with content as the message body. Returns without opening anything
        // when the list is empty or no contact has a number.
        if (invites == null || invites.size() == 0)
            return;
        StringBuffer toPhones = new StringBuffer();
        for (MobileContactModel model : invites) {
            if (!TextUtils.isEmpty(model.getMobile())) {
                if (!TextUtils.isEmpty(toPhones)) {
                    toPhones.append(";");
                }
                toPhones.append(model.getMobile());
            }
        }
        ItalkLog.sysOut("跳转短信发送界面，发送号码：" + toPhones.toString());
        if (TextUtils.isEmpty(toPhones.toString())) return;
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
        sendIntent.setData(Uri.parse(("smsto:" + toPhones.toString())));
        sendIntent.putExtra("sms_body", content);
        context.startActivity(sendIntent);
    }


    /*判断是否需要上传通讯录*/
    public void showUploadAlert(Activity activity, String actName, String uploadContactKey, StringCallBack callback) {
        // On confirm without READ_CONTACTS granted, it only requests the permission and records
        // nothing, leaving the outcome to the activity's permission callback. On confirm with the
        // permission, it starts the sync, stores "YES" under uploadContactKey and reports "YES".
        // On cancel it stores "NO" and reports "NO"; other button types do nothing.
        dialog = new CommonDialog(activity, activity.getResources().getString(R.string.commondialog_title), activity.getString(R.string.dialog_upload_contact_content), new CommonDialog.ComommonItemClick() {
            @Override
            public void callback(int type) {
                if (type == CommonDialog.COMMON_DIALOG_SURE) {
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(activity,
                                new String[]{Manifest.permission.READ_CONTACTS}, 105);
                    } else {
                        MobileContactUtil.getInstance().checkMobileContacts(activity, actName);
                        SharedPreferencesUtils.setParam(activity, uploadContactKey, "YES");
                        if (callback != null) {
                            callback.callback("YES");
                        }
                    }
                } else if (type == CommonDialog.COMMON_DIALOG_CANCEL) {

                    SharedPreferencesUtils.setParam(activity, uploadContactKey, "NO");
                    if (callback != null) {
                        callback.callback("NO");
                    }
                }
            }
        });
        // The dialog is built first but shown only if the activity is still alive.
        if (Utils.isDestroy(activity)) return;
        dialog.show();
    }


}
