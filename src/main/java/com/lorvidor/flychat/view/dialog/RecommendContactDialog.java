/*
 * Dialog listing recommended contacts, where tapping a row sends a friend request for that
 * contact. onCreate sizes the window to four fifths of the screen width, wires the close text and
 * binds the ListView to the inner BaseAdapter. addFriend posts the request. On success it writes
 * or refreshes a local AddFriendItemModel with status 1, shows a toast, marks the contact selected
 * and redraws the list, so that row shows the applied label. On error only an error toast appears
 * and the row stays as it was.
 */
package com.lorvidor.flychat.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.reflect.TypeToken;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.entity.friend.AddFriend;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.Response;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.manager.HttpErrorManager;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.litepalmodel.AddFriendItemModel;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.italk.R;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class RecommendContactDialog extends Dialog {

    private Activity       context;
    private TextView       tvClose;
    private ListView       lvContact;
    /**
     * Backing list for both the adapter and the item click handler, and row positions index into
     * it directly. The same objects the caller passed in are marked selected, so the caller's list
     * sees the change.
     */
    private List<ContactModel> recommendContacts;
    /**
     * Passed as the second argument to HttpUtils.doPostFormMap.
     */
    private String         actName;

    public RecommendContactDialog(Activity context, String actName, List<ContactModel> recommendContacts) {
        super(context, R.style.dialog);
        this.context = context;
        this.actName = actName;
        this.recommendContacts = recommendContacts;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_recommend_contacts);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = DensityUtil.getScreenWidth(context) * 4 / 5;
        getWindow().setAttributes(layoutParams);

        // Outside touches do not dismiss, so tvClose is the on-screen way out.
        setCanceledOnTouchOutside(false);

        tvClose = findViewById(R.id.tvClose);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        lvContact = findViewById(R.id.lvContact);
        lvContact.setAdapter(adapter);
        lvContact.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                addFriend(recommendContacts.get(position));
            }
        });

    }

    /**
     * Created as a field initializer, so it already exists when onCreate binds it. The count is 0
     * for a null list. getItem and getItemId return placeholders because clicks work from the
     * position alone.
     */
    BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return recommendContacts != null? recommendContacts.size() : 0;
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
            ViewHolder viewHolder = null;
            // New rows inflate item_dialog_recommend and keep their ViewHolder in the tag;
            // recycled rows reuse it so findViewById runs once per inflated row.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_dialog_recommend, null);
                viewHolder = new ViewHolder();
                viewHolder.initView(convertView);
                convertView.setTag(viewHolder);
            }else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            ContactModel contactModel = recommendContacts.get(position);
            String name  = ShowNameUtils.showName(contactModel);
            MyGlideUtil.setImageByGlide(context,contactModel,viewHolder.ivHeader);
            viewHolder.tvName.setText(name);

            // isSelect is set only after a successful request.
            if (contactModel.isSelect()) {
                // Both branches set text, colour and background, so a recycled row never keeps
                // another contact's look.
                viewHolder.tvStatus.setText(context.getResources().getString(R.string.dialog_recommend_status_applied));
                viewHolder.tvStatus.setTextColor(ContextCompat.getColor(context,R.color.tint_999999));
                viewHolder.tvStatus.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
            }else {
                viewHolder.tvStatus.setText(context.getResources().getString(R.string.dialog_recommend_status_apply));
                viewHolder.tvStatus.setTextColor(ContextCompat.getColor(context,R.color.white_));
                viewHolder.tvStatus.setBackgroundResource(R.drawable.shape_common_btn);
            }


            return convertView;
        }

    };

    /**
     * Holds the three row views, found once when the row is inflated.
     */
    class ViewHolder {

        ImageView ivHeader;
        TextView  tvName;
        TextView  tvStatus;

        void initView(View view){
            ivHeader = view.findViewById(R.id.ivHeader);
            tvName = view.findViewById(R.id.tvName);
            tvStatus = view.findViewById(R.id.tvStatus);
        }

    }



    private void addFriend(ContactModel contactModel){
        // Form fields: the session token, the target uid, and the contact's display name as the
        // request info.
        HashMap<String, String> param = new HashMap<>();
        param.put("tokenId", UCManager.getInstance().getTokenId());
        param.put("uid", String.valueOf(contactModel.getUid()));
        param.put("info", ShowNameUtils.showName(contactModel));
        // Posts to api/v2/friend/addFriend, and the outcome arrives in the Response below.
        HttpUtils.doPostFormMap(
                context,
                actName,
                "api/v2/friend/addFriend",
                param,true,
                7,
                new Response<Object>() {
                    @Override
                    public void next(Object content, int requestCode) throws IOException {
                        // Stops when Utils.isDestroy(context) is true, so no database write, toast
                        // or list refresh happens then.
                        if (Utils.isDestroy(context)){return;}

                        // Looks up an existing request for this uid under the literal key
                        // "followAuthId", which is also the value new items store.
                        AddFriendItemModel model = DbHelper.getInstance().getAddFriendItem(contactModel.getUid(), "followAuthId");
                        // An existing item with status 1 only gets its timestamp refreshed, and
                        // the row still flips to applied.
                        if (model != null && model.getStatus() == 1){//本地已经存储了状态为申请中的消息
                            // Timestamps are stored in seconds, so 12,345 ms gives 12.
                            model.setTimestamp(System.currentTimeMillis() / 1000);
                            model.setStatus(1);
                            DbHelper.getInstance().saveOrUpdateAddFriendItem(model);
                            Utils.showLongToast(context,context.getResources().getString(R.string.toast_verification_send_success));
                            contactModel.setSelect(true);
                            adapter.notifyDataSetChanged();
                            return;
                        }

                        // A new record gets the contact's avatar, the display name as both
                        // username and info, the uid and status 1. This branch also runs when an
                        // item exists but its status is not 1.
                        AddFriendItemModel addFriendItemModel = new AddFriendItemModel();
                        addFriendItemModel.setAvatar(contactModel.getAvatar());
                        addFriendItemModel.setUsername(ShowNameUtils.showName(contactModel));
                        addFriendItemModel.setInfo(ShowNameUtils.showName(contactModel));
                        addFriendItemModel.setUid(contactModel.getUid());
                        addFriendItemModel.setFollowAuthId("followAuthId");
                        addFriendItemModel.setStatus(1);
                        addFriendItemModel.setTimestamp(System.currentTimeMillis() / 1000);
                        DbHelper.getInstance().saveAddFriendItem(addFriendItemModel);
                        Utils.showLongToast(context,context.getResources().getString(R.string.toast_verification_send_success));

                        // The row flips to applied once the item has been saved.
                        contactModel.setSelect(true);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void error(ResponseErrorException e, int requestCode) {
                        // On failure nothing is saved and isSelect stays false, so the row keeps
                        // its apply label.
                        HttpErrorManager.showErrorToast(e);
                    }

                    @Override
                    public Type getTypeToken(int code) {
                        // The anonymous TypeToken subclass keeps the generic argument
                        // BaseResponse<AddFriend> available at runtime for Gson.
                        return new TypeToken<BaseResponse<AddFriend>>() {
                        }.getType();
                    }
                });
    }


}
