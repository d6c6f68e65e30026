/*
 * Lists the phone contacts that the local database records as uploaded and registered, under
 * first-letter headers, and lets the user send friend requests or upload the address book.
 * initData loads the rows from DbHelper, drops repeated mobile numbers, sorts them and links each
 * row to a matching friend by uid. It then asks the server whether anything was uploaded, which
 * decides between the upload prompt and the empty view, and fetches missing avatars in delayed
 * batches. uploadContacts is the single list read by the adapter, the row and button clicks, and
 * the avatar callback, so all of them index the same rows. The upload button checks READ_CONTACTS,
 * and request code 105 links the permission request to onRequestPermissionsResult.
 */
package com.lorvidor.flychat.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.reflect.TypeToken;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.entity.friend.AddFriend;
import com.lorvidor.flychat.entity.model.PingYinUtil;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.Response;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.listener.HttpsGetRequestListener.MobileContactCallBack;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.HttpErrorManager;
import com.lorvidor.flychat.manager.HttpsGetRequestHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.AvatarModel;
import com.lorvidor.flychat.model.AvatarRootModel;
import com.lorvidor.flychat.model.MobileContactComparator;
import com.lorvidor.flychat.model.litepalmodel.AddFriendItemModel;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.MobileContactModel;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.MobileContactUtil;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.PackageUtils;
import com.lorvidor.flychat.utils.SharedPreferencesUtils;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.fast.FastClickUtil;
import com.lorvidor.flychat.view.dialog.CommonDialog;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddMobileContactActivity extends BaseActivity {

    /**
     * Tag passed to HttpCallCancelHelper and to every HTTP call, so the page's requests are tied
     * to its alive and destroyed state.
     */
    public static final String ACT_NAME = "AddMobileContactActivity";

    @BindView(R.id.llUpload)
    LinearLayout llUpload;
    @BindView(R.id.btn_upload)
    Button btnUpload;
    @BindView(R.id.lvContact)
    ListView lvContact;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    /**
     * Friends from the local database, read in initData only to link contact rows by uid.
     */
    private List<ContactModel> friends;
    /**
     * Rows shown by the adapter; their positions match the ListView positions used by the item
     * click.
     */
    private List<MobileContactModel> uploadContacts;

    /**
     * Uids per avatar request. For example, 45 uids give two full batches at 0 ms and 200 ms and a
     * final batch of 5 at 400 ms.
     */
    private int MAX_SIZE = 20;

    @Override
    protected int setContentView() {
        return R.layout.activity_add_mobile_contact;
    }

    @Override
    protected void initView() {
        // Marked alive before any request is sent; onDestroy marks it destroyed under the same
        // tag.
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        EventBusHelper.register(this);
        btnUpload.setOnClickListener(this);
        lvContact.setAdapter(adapter);
        lvContact.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // When noFastClick reports false, the tap is dropped rather than opening a second
                // detail page.
                if (!FastClickUtil.noFastClick()) {
                    return;
                }
                // position indexes uploadContacts directly because the adapter reads rows from
                // that same list.
                MobileContactModel contactModel = uploadContacts.get(position);
                FriendDetailActivity.startContactDetail(AddMobileContactActivity.this, String.valueOf(contactModel.getUid()));
            }
        });
        setDampingEffect(smartRefreshLayout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        EventBusHelper.unregister(this);
    }

    @Override
    protected void initData() {
        // Loaded, de-duplicated and sorted before the adapter is notified. getView compares each
        // row with its neighbours, so rows sharing an initial only form one group when they are
        // adjacent.
        uploadContacts = DbHelper.getInstance().getUploadAndRegisterContacts();
        // 防止之前的重复数据
        deleteRepeat(uploadContacts);
        Collections.sort(uploadContacts, new MobileContactComparator());

        // The empty view is set here from local data alone; getUpload's callback may hide it again
        // once the server answers.
        if (CollectionUtils.isEmpty(uploadContacts)) {
            llNoData.setVisibility(View.VISIBLE);
        }

        // Asynchronous: the rest of initData runs before the callback toggles llUpload and
        // llNoData.
        getUpload();
        friends = DbHelper.getInstance().getFriendContacts();

        // Links each row to the friend with the same uid; if several friends share a uid, the last
        // one matched is kept. A linked row is drawn as an existing friend and is skipped by
        // startfetchAvatars.
        for (MobileContactModel contactModel : uploadContacts) {
            for (ContactModel friendContact : friends) {
                if (friendContact.getUid() == contactModel.getUid()) {
                    contactModel.setContact(friendContact);
                }
            }
        }

        adapter.notifyDataSetChanged();

        int size = 0;
        if (uploadContacts != null) {
            size = uploadContacts.size();
        }

        // Runs after the friend linking above, since rows that already have a friend are not sent
        // for avatars.
        startfetchAvatars();
    }

    /**
     * Keeps the first row for each mobile number and collects every later row with the same
     * number. For the mobiles A, B, A, only the third row is collected. A null mobile is a valid
     * HashMap key, so two rows without a number also count as repeats.
     */
    private void deleteRepeat(List<MobileContactModel> mobileContactModels) {
        List<MobileContactModel> tmp = new ArrayList<>();
        Map<String, String> phoneMap = new HashMap<>();
        for (MobileContactModel model : mobileContactModels) {
            if (phoneMap.containsKey(model.getMobile())) {
                tmp.add(model);
            } else {
                phoneMap.put(model.getMobile(), model.getMobile());
            }
        }

        ItalkLog.sysOut("deleterepeat Num:" + tmp.size());
        // The repeated rows are removed from the in-memory list and also deleted from the
        // database, so they do not return on the next load.
        if (tmp.size() > 0) {
            mobileContactModels.removeAll(tmp);
            DbHelper.getInstance().deleteUploadMobileContacts(tmp);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 105 is the code passed to requestPermissions in onClick. grantResults is not read, so
        // the contact check runs whatever the user chose.
        if (requestCode == 105) {
            ItalkLog.sysOut("联系人动态权限获取");
            MobileContactUtil.getInstance().checkMobileContacts(this, ACT_NAME);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Without READ_CONTACTS a dialog comes first: confirming requests the permission, and
        // cancelling stores "NO" under a key equal to the app version string. With the permission
        // already granted, the check starts at once.
        if (v == btnUpload) {
            int checkPermission = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_CONTACTS);
            if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                new CommonDialog(this, getResources().getString(R.string.commondialog_title),
                        getResources().getString(R.string.dialog_upload_contact_content), new CommonDialog.ComommonItemClick() {
                    @Override
                    public void callback(int position) {
                        if (position == CommonDialog.COMMON_DIALOG_SURE) {
                            ActivityCompat.requestPermissions(AddMobileContactActivity.this, new String[]{Manifest.permission.READ_CONTACTS}, 105);
                        } else if (position == CommonDialog.COMMON_DIALOG_CANCEL) {
                            String version = PackageUtils.getVersion(AddMobileContactActivity.this);
                            ItalkLog.sysOut("当前版本：" + version);
                            // 设置手机通讯录未授权
                            SharedPreferencesUtils.setParam(AddMobileContactActivity.this, version, "NO");
                        }
                    }
                }).show();
            } else {
                MobileContactUtil.getInstance().checkMobileContacts(this, ACT_NAME);
            }
        }
    }

    /**
     * Sends a friend request for a contact row with the token, the target uid and the first name
     * as info ("" when null). On success it records a pending request locally and marks the row as
     * requested so its button turns grey.
     */
    private void addFriend(final MobileContactModel contactModel) {
        final HashMap<String, String> map = new HashMap();
        map.put("tokenId", UCManager.getInstance().getTokenId());
        map.put("uid", String.valueOf(contactModel.getUid()));
        map.put("info", contactModel.getFirstName() == null ? "" : contactModel.getFirstName());
        HttpUtils.doPostFormMap(this, ACT_NAME, "api/v2/friend/addFriend", map, true, true, 7,
                new Response<Object>() {

                    @Override
                    public void next(Object data, int requesID) throws IOException {
                        // The response can arrive after the page is gone, so no database or view
                        // work is done then.
                        if (Utils.isDestroy(AddMobileContactActivity.this)) {
                            return;
                        }

                        AddFriendItemModel model = DbHelper.getInstance().getAddFriendItem(contactModel.getUid(), "followAuthId");

                        // A pending local request for this uid (status 1) only gets its timestamp
                        // refreshed, and no second row is created. The contact is still marked as
                        // requested.
                        if (model != null && model.getStatus() == 1) {
                            model.setTimestamp(System.currentTimeMillis() / 1000l);
                            model.setStatus(1);
                            DbHelper.getInstance().saveOrUpdateAddFriendItem(model);

                            Utils.showLongToast(AddMobileContactActivity.this,
                                    AddMobileContactActivity.this.getResources().getString(R.string.toast_verification_send_success));
                            contactModel.setHasSelect(true);
                            adapter.notifyDataSetChanged();
                            return;
                        }

                        // created new model data
                        AddFriendItemModel addFriendItemModel = new AddFriendItemModel();
                        addFriendItemModel.setAvatar(contactModel.getAvatar());
                        addFriendItemModel.setUsername(ShowNameUtils.showName(contactModel));
                        addFriendItemModel.setInfo(ShowNameUtils.showName(contactModel));
                        addFriendItemModel.setUid(contactModel.getUid());
                        addFriendItemModel.setFollowAuthId("followAuthId");
                        addFriendItemModel.setStatus(1);
                        addFriendItemModel.setTimestamp(System.currentTimeMillis() / 1000l);
                        //保存至本地数据库
                        DbHelper.getInstance().saveAddFriendItem(addFriendItemModel);

                        Utils.showLongToast(AddMobileContactActivity.this,
                                AddMobileContactActivity.this.getResources().getString(R.string.toast_verification_send_success));

                        // hasSelect makes getView draw the grey requested state and makes the
                        // button's click handler ignore later taps.
                        contactModel.setHasSelect(true);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void error(ResponseErrorException e, int requesID) {
                        // Errors for a page that is already destroyed produce no toast.
                        if (Utils.isDestroy(AddMobileContactActivity.this)) {
                            return;
                        }
                        HttpErrorManager.showErrorToast(e);
                    }

                    @Override
                    public Type getTypeToken(int requesID) {
                        // Gives HttpUtils the generic type BaseResponse<AddFriend> that Gson needs
                        // to parse the body.
                        return new TypeToken<BaseResponse<AddFriend>>() {
                        }.getType();
                    }
                });
    }

    /**
     * The callback reads the server's list of uploaded contacts. An empty list shows the upload
     * prompt and hides the empty view. A non-empty list hides the prompt and shows the empty view
     * only when no local rows are shown.
     */
    private void getUpload() {
        HttpsGetRequestHelper.getUploadContacts(this, ACT_NAME, new MobileContactCallBack() {
            @Override
            public void callBack(List<MobileContactModel> contacts) {
                if (CollectionUtils.isEmpty(contacts)) {
                    llUpload.setVisibility(View.VISIBLE);
                    if (llNoData.getVisibility() == View.VISIBLE) {
                        llNoData.setVisibility(View.GONE);
                    }
                } else {
                    llUpload.setVisibility(View.GONE);
                    if (CollectionUtils.isEmpty(uploadContacts)) {
                        llNoData.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    BaseAdapter adapter = new BaseAdapter() {

        @Override
        public int getCount() {
            // Reports zero rows until initData has loaded the list.
            return uploadContacts == null ? 0 : uploadContacts.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;
            // Row views are recycled: a new row is inflated and its ViewHolder stored as the tag
            // only when none is passed in, otherwise the stored holder is reused.
            if (convertView == null) {
                convertView = View.inflate(AddMobileContactActivity.this, R.layout.item_add_mobile_contact, null);
                viewHolder = new ViewHolder();
                viewHolder.initView(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final MobileContactModel mobileContactModel = uploadContacts.get(position);
            // Rows with an empty display name fall under "#". Other rows use the upper-cased first
            // character of converterToFirstSpell's result.
            String firstNameFirstSpell = "#";

            String name = ShowNameUtils.showName(mobileContactModel);
            if (!TextUtils.isEmpty(name)) {
                firstNameFirstSpell = PingYinUtil.converterToFirstSpell(name).substring(0, 1).toUpperCase();
            }

            // 最后1条不显示分割线
            if (position == uploadContacts.size() - 1) {
                viewHolder.line.setVisibility(View.GONE);
            } else if (position + 1 <= uploadContacts.size() - 1) {
                // 下一个字母一样，则显示，不一样则去掉
                MobileContactModel nextContacts = uploadContacts.get(position + 1);
                String nextName = ShowNameUtils.showName(nextContacts);
                String nextFirstNameFirstSpell = "#";
                if (!TextUtils.isEmpty(nextName)) {
                    nextFirstNameFirstSpell = PingYinUtil.converterToFirstSpell(nextName).substring(0, 1).toUpperCase();
                }
                if (!nextFirstNameFirstSpell.equals(firstNameFirstSpell)) {
                    viewHolder.line.setVisibility(View.GONE);
                } else {
                    viewHolder.line.setVisibility(View.VISIBLE);
                }
            }

            // 如果是第1个联系人，则显示首字母
            if (position == 0) {
                viewHolder.tvCatalog.setVisibility(View.VISIBLE);
                viewHolder.tvCatalog.setText(firstNameFirstSpell);
            } else {
                MobileContactModel contactModel = uploadContacts.get(position - 1);
                String preName = ShowNameUtils.showName(contactModel);
                String preFirstNameFirstSpell = "#";
                if (!TextUtils.isEmpty(preName)) {
                    preFirstNameFirstSpell = PingYinUtil.converterToFirstSpell(preName).substring(0, 1).toUpperCase();
                }
                if (firstNameFirstSpell.equals(preFirstNameFirstSpell)) {
                    viewHolder.tvCatalog.setVisibility(View.GONE);
                } else {
                    viewHolder.tvCatalog.setVisibility(View.VISIBLE);
                    viewHolder.tvCatalog.setText(firstNameFirstSpell);
                }
            }

            // Existing friend: avatar and "zochat:" line come from the friend record, and the name
            // prefers the phone's first name, falling back to the friend's display name. The
            // button shows the grey new_friend_status2 text.
            if (mobileContactModel.getContact() != null) {
                // 已经是好友
                ContactModel contactModel = mobileContactModel.getContact();
                MyGlideUtil.setImageByGlideCircle(AddMobileContactActivity.this, contactModel, viewHolder.ivHeader, true);
                String showName = ShowNameUtils.showName(contactModel);
                if (TextUtils.isEmpty(mobileContactModel.getFirstName())) {
                    viewHolder.tvName.setText(showName);
                } else {
                    viewHolder.tvName.setText(mobileContactModel.getFirstName());
                }
                viewHolder.tvMelon.setText("zochat:" + showName);
                viewHolder.tvAdd.setText(getString(R.string.new_friend_status2));
                viewHolder.tvAdd.setTextColor(ContextCompat.getColor(AddMobileContactActivity.this, R.color.tint_999999));
                viewHolder.tvAdd.setBackgroundResource(R.drawable.shape_common_btn_gary);
            } else {
                // 非好友
                String name1 = "";
                // Non-friend: the avatar is built from the first name and uid, and the button is
                // grey once a request was sent or active otherwise.
                if (!TextUtils.isEmpty(mobileContactModel.getFirstName())) {
                    name1 = mobileContactModel.getFirstName();
                }
                MyGlideUtil.setLocalImageByGlideCircle(AddMobileContactActivity.this, name1, String.valueOf(mobileContactModel.getUid()), viewHolder.ivHeader);
                if (mobileContactModel.isHasSelect()) {
                    viewHolder.tvAdd.setText(getString(R.string.new_friend_status1));
                    viewHolder.tvAdd.setTextColor(ContextCompat.getColor(AddMobileContactActivity.this, R.color.tint_999999));
                    viewHolder.tvAdd.setBackgroundResource(R.drawable.shape_common_btn_gary);
                } else {
                    viewHolder.tvAdd.setText(getString(R.string.mobile_contact_add));
                    viewHolder.tvAdd.setTextColor(ContextCompat.getColor(AddMobileContactActivity.this, R.color.white_));
                    viewHolder.tvAdd.setBackgroundResource(R.drawable.shape_common_btn);
                }
                viewHolder.tvMelon.setText("");
                viewHolder.tvName.setText(name1);
            }

            // The listener is set again on every bind because the row view may be reused for
            // another contact. It captures this row's model so the tap acts on the contact now
            // shown.
            viewHolder.tvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Friends and already-requested contacts do nothing, even though the button
                    // stays clickable.
                    if (mobileContactModel.getContact() != null || mobileContactModel.isHasSelect()) {
                        return;
                    }
                    if (!FastClickUtil.noFastClick()) {
                        return;
                    }
                    addFriend(mobileContactModel);
                }
            });

            return convertView;
        }
    };

    // 分批获取用户的Avatar
    private void startfetchAvatars() {
        if (CollectionUtils.isEmpty(uploadContacts)) {
            return;
        }
        List<Long> needFetchList = new ArrayList<>();
        for (MobileContactModel mobileContactModel : uploadContacts) {
            if ((mobileContactModel.getContact() == null) && TextUtils.isEmpty(mobileContactModel.getAvatar())
                    && mobileContactModel.getUid() > 0) {
                needFetchList.add(mobileContactModel.getUid());
            }
        }
        if (needFetchList.size() == 0) {
            return;
        }
        int size = needFetchList.size();
        int left = size % MAX_SIZE;//余数
        int count = size / MAX_SIZE;//片数
        for (int i = 0; i < count; i++) {
            // subList(i*20, (i+1)*20) covers full slices only; any remainder goes in the final
            // request below.
            final List<Long> batch = needFetchList.subList(i * MAX_SIZE, (i + 1) * MAX_SIZE);
            // Each full batch goes 200 ms after the one before it, posted so the main thread is
            // not held while the batches wait.
            lvContact.postDelayed(() -> fetchAvatars(batch), i * 200L);
        }
        if (left > 0) {
            // The remainder starts right after the last full slice. With 45 uids it covers indexes
            // 40 to 44 and is posted at 400 ms.
            final List<Long> rest = needFetchList.subList(count * MAX_SIZE, count * MAX_SIZE + left);
            lvContact.postDelayed(() -> fetchAvatars(rest), count * 200L);
        }
    }

    /**
     * Requests avatars for one batch of uids. On success each row whose uid matches a returned
     * avatar takes that URL, and the whole list is then written back to the database.
     */
    private void fetchAvatars(final List<Long> needFetchList) {

        HttpUtils.doPostFetchAvatars(this, ACT_NAME, UCManager.getInstance().getTokenId(), needFetchList, false, 1,
                new Response<Object>() {
                    @Override
                    public void next(Object data, int requesID) throws IOException {
                        if (Utils.isDestroy(AddMobileContactActivity.this)) {
                            return;
                        }
                        // The response is cast to AvatarRootModel, the type named in getTypeToken
                        // below.
                        AvatarRootModel modelList = (AvatarRootModel) data;
                        if (modelList != null) {
                            List<AvatarModel> listData = modelList.getAvatars();
                            // Every row is compared with every returned avatar, so rows outside
                            // this batch are also rewritten in the database update.
                            for (MobileContactModel model : uploadContacts) {
                                for (AvatarModel avatarModel : listData) {
                                    if (model.getUid() == avatarModel.getUid()) {
                                        model.setAvatar(avatarModel.getAvatar());
                                    }
                                }
                            }
                            DbHelper.getInstance().updateUploadAndRegisterContacts(uploadContacts);
                        }
                    }

                    @Override
                    public void error(ResponseErrorException exception, int requesID) {
                        Utils.isDestroy(AddMobileContactActivity.this);
                        HttpErrorManager.showErrorToast(exception);
                    }

                    @Override
                    public Type getTypeToken(int requesID) {
                        return new TypeToken<BaseResponse<AvatarRootModel>>() {
                        }.getType();
                    }
                });
    }

    /**
     * Holds a row's child views so findViewById runs only once for each inflated row.
     */
    class ViewHolder {
        ImageView ivHeader;//头像
        TextView tvCatalog;//字母
        TextView tvMelon;// 西瓜ID
        TextView tvName;// 名称
        TextView tvAdd;
        View line;

        void initView(View convertView) {
            tvCatalog = (TextView) convertView.findViewById(R.id.tvCatalog);
            ivHeader = (ImageView) convertView.findViewById(R.id.ivHeader);
            tvMelon = (TextView) convertView.findViewById(R.id.tvMelon);
            tvName = (TextView) convertView.findViewById(R.id.tvName);
            tvAdd = (TextView) convertView.findViewById(R.id.tvAdd);
            line = convertView.findViewById(R.id.line);
        }
    }
}
