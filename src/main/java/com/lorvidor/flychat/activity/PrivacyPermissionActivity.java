/*
 * Shows the signed-in user's privacy settings as a list of rows and lets the user change them.
 * initData builds the rows in a fixed order, fills them from the settings stored in the database
 * through updatePrivacy, and then asks the server for fresh settings. getPrivacySettings saves the
 * server's answer to the database and posts a "refresh_privacy" CommentEvent, which handleEvent
 * receives to reload the rows. Row clicks open other screens, and switch toggles go through
 * handleCheck, which either changes the shared privacySettingsModel and sends it with
 * changePrivacy or stores the contact-sync choice in shared preferences. Every step finds a row by
 * its localized title string, so the titles in initData, updatePrivacy, handleClick and
 * handleCheck must stay the same.
 */
package com.lorvidor.flychat.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.kyleduo.switchbutton.SwitchButton;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.entity.user.SetProfile;
import com.lorvidor.flychat.event.CommentEvent;
import com.lorvidor.flychat.event.InviteFriendEvent;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.https.http.ThirdLibs;
import com.lorvidor.flychat.listener.StringCallBack;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.HttpErrorManager;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.CommonSettingModel;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.MobileContactModel;
import com.lorvidor.flychat.model.litepalmodel.PrivacySettingsModel;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.MobileContactUtil;
import com.lorvidor.flychat.utils.NetUtils;
import com.lorvidor.flychat.utils.SharedPreferencesUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.view.CommonLine;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrivacyPermissionActivity extends BaseActivity {
	/**
	 * Tag passed with every HTTP call, to HttpCallCancelHelper's alive and destroy marks, and to
	 * MobileContactUtil, so all of them must use this same value.
	 */
	public static final String ACT_NAME = "PrivacyPermissionActivity";
	@BindView(R.id.lv_pravicy)
	ListView lvPravicy;
	@BindView(R.id.smartRefreshLayout)
	SmartRefreshLayout smartRefreshLayout;
	/**
	 * Rows shown by the adapter, by index. initData adds them in this order: five arrow rows, two
	 * find-me switches, the contact-sync switch, then the read-receipt switch.
	 */
	private List<CommonSettingModel> settingModels = new ArrayList<>();
	/**
	 * getItem and getItemId return placeholders. Clicks and toggles come from listeners set on
	 * each row in getView, not from ListView item clicks.
	 */
	BaseAdapter adapter = new BaseAdapter() {
		@Override
		public int getCount() {
			return settingModels == null ? 0 : settingModels.size();
		}

		@Override
		public Object getItem(int i) {
			return null;
		}

		@Override
		public long getItemId(int i) {
			return 0;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			// A recycled view keeps its ViewHolder in its tag, so findViewById runs only once for
			// each inflated view.
			ViewHolder viewHolder = null;
			if (view == null) {
				view = View.inflate(PrivacyPermissionActivity.this, R.layout.item_common_setting, null);
				viewHolder = new ViewHolder();
				viewHolder.initview(view);
				view.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) view.getTag();
			}
			CommonSettingModel model = settingModels.get(i);
			String showGroup = model.getShowGroup();
			// An empty group name hides the header. The read-receipt row is the exception: its
			// non-empty group only makes the header visible, and the header shows the contacts
			// hint as top content instead of a group name.
			if (TextUtils.isEmpty(showGroup)) {
				viewHolder.tvGroup.setVisibility(View.GONE);
				viewHolder.tvGroup.setTopContent("");
			} else {
				viewHolder.tvGroup.setVisibility(View.VISIBLE);
				String title = model.getTitle();
				if (getString(R.string.privacy_receipt).equals(title)) {
					viewHolder.tvGroup.setShowText("");
					viewHolder.tvGroup.setTopContent(getString(R.string.privacy_contacts_hint));
				} else {
					viewHolder.tvGroup.setShowText(showGroup);
					viewHolder.tvGroup.setTopContent("");
				}
			}
			String title = model.getTitle();
			if (TextUtils.isEmpty(title)) {
				viewHolder.tvTitle.setText("");
			} else {
				viewHolder.tvTitle.setText(title);
			}
			boolean showDivierLine = model.isShowDivierLine();
			viewHolder.lineView.setVisibility(showDivierLine ? View.VISIBLE : View.GONE);
			// 2 means an arrow row with right text and icon. 1 means a checked switch, and any
			// other value, as the 0 set in initData, means an unchecked switch.
			int switchStatus = model.getSwitchStatus();//是否显示开关
			if (switchStatus == 2) {
				viewHolder.tvRight.setVisibility(View.VISIBLE);
				viewHolder.ivRight.setVisibility(View.VISIBLE);
				viewHolder.switchBtn.setVisibility(View.GONE);
				String rightName = model.getRightName();
				if (TextUtils.isEmpty(rightName)) {
					viewHolder.tvRight.setText("");
				} else {
					viewHolder.tvRight.setText(rightName);
				}
				int rightIcon = model.getRightIcon();
				// A rightIcon of 0 hides the icon again, even though the line above made it
				// visible.
				if (rightIcon == 0) {
					viewHolder.ivRight.setVisibility(View.GONE);
				} else {
					viewHolder.ivRight.setVisibility(View.VISIBLE);
					viewHolder.ivRight.setImageResource(rightIcon);
				}
			} else {
				viewHolder.tvRight.setVisibility(View.GONE);
				viewHolder.ivRight.setVisibility(View.GONE);
				viewHolder.switchBtn.setVisibility(View.VISIBLE);
				// The old listener is removed before setChecked. On a recycled view, setting the
				// state would otherwise fire the previous row's listener and send a change through
				// handleCheck.
				viewHolder.switchBtn.setOnCheckedChangeListener(null);
				if (switchStatus == 1) {
					viewHolder.switchBtn.setChecked(true);
				} else {
					viewHolder.switchBtn.setChecked(false);
				}
				// Track colour follows the checked state: blue when on, grey when off. The
				// listener below uses the same rule after a user toggle.
				int colRes = viewHolder.switchBtn.isChecked() ? R.color.tint_007ce6 : R.color.tint_e5e5e5;
				viewHolder.switchBtn.setBackColorRes(colRes);
			}
			// Only the four CommonSettingModel constants set a background. Any other value leaves
			// the background the recycled view already had.
			int backType = model.getBackType();
			if (backType == CommonSettingModel.ITEM) {
				viewHolder.rtContent.setBackground(ContextCompat.getDrawable(PrivacyPermissionActivity.this, R.drawable.selector_item));
			} else if (backType == CommonSettingModel.TOP) {
				viewHolder.rtContent.setBackground(ContextCompat.getDrawable(PrivacyPermissionActivity.this, R.drawable.selector_item_top));
			} else if (backType == CommonSettingModel.CENTRE) {
				viewHolder.rtContent.setBackground(ContextCompat.getDrawable(PrivacyPermissionActivity.this, R.drawable.selector_item_centre));
			} else if (backType == CommonSettingModel.BOTTOM) {
				viewHolder.rtContent.setBackground(ContextCompat.getDrawable(PrivacyPermissionActivity.this, R.drawable.selector_item_bottom));
			}
			viewHolder.tvGroup.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
				}
			});
			// Copied into a new local because viewHolder is assigned in both branches above. That
			// makes it not effectively final, and the anonymous listener needs an effectively
			// final variable.
			ViewHolder finalViewHolder = viewHolder;
			// The listener captures this position's model. handleClick only acts on the black-list
			// row and the four arrow rows.
			viewHolder.rtContent.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					handleClick(model);
				}
			});
			// Fires only for user toggles, because getView set the state while no listener was
			// attached.
			viewHolder.switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
					handleCheck(model, b);
					int colRes = finalViewHolder.switchBtn.isChecked() ? R.color.tint_007ce6 : R.color.tint_e5e5e5;
					finalViewHolder.switchBtn.setBackColorRes(colRes);
				}
			});
			return view;
		}
	};
	private PrivacySettingsModel privacySettingsModel;


	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Subscribes to the CommentEvent posted by getPrivacySettings. onDestroy unregisters it.
		EventBusHelper.register(this);
	}

	@Override
	protected int setContentView() {
		return R.layout.activity_pravicy_permission;
	}

	@Override
	protected void initView() {
		// Paired with markPageDestroy in onDestroy, under the same ACT_NAME tag the requests use.
		HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
		setDampingEffect(smartRefreshLayout);
		lvPravicy.setAdapter(adapter);
		// The footer under the list shows the read-receipt hint. Its bottom line is hidden.
		View viewFootr = LayoutInflater.from(this).inflate(R.layout.layout_common_line, null);
		TextView tvTopContent = viewFootr.findViewById(R.id.tvTopContent);
		TextView lineBottom = viewFootr.findViewById(R.id.lineBottom);
		lineBottom.setVisibility(View.GONE);
		tvTopContent.setVisibility(View.VISIBLE);
		tvTopContent.setText(getString(R.string.privacy_message_read_hint));
		lvPravicy.addFooterView(viewFootr);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
	}

	@Override
	protected void initData() {
		String[] titles = {getResources().getString(R.string.black_list), getResources().getString(R.string.privacy_last_login)
				, getResources().getString(R.string.privacy_call), getResources().getString(R.string.privacy_mobile)
				, getResources().getString(R.string.privacy_message)};
		String[] findtitles = {getResources().getString(R.string.privacy_name_search), getResources().getString(R.string.privacy_mobile_search)};
		String[] contactTitles = {getResources().getString(R.string.privacy_sync_contacts)};
		String[] receiptTitles = {getResources().getString(R.string.privacy_receipt)};
		// Arrow rows: switchStatus 2 with the right arrow. Only index 0 gets the group header, and
		// only the last row has no divider. With five titles, rows 0 to 3 show a divider and row 4
		// does not.
		for (int i = 0; i < titles.length; i++) {
			CommonSettingModel settingModel = new CommonSettingModel();
			settingModel.setTitle(titles[i]);
			int switchStatus = 2;
			settingModel.setSwitchStatus(switchStatus);
			settingModel.setRightIcon(R.mipmap.icon_right);
			if (i == 0) {
				settingModel.setShowGroup(getResources().getString(R.string.privacy));
			}
			if (i == titles.length - 1) {
				settingModel.setShowDivierLine(false);
			} else {
				settingModel.setShowDivierLine(true);
			}
			settingModels.add(settingModel);
		}
		// The two find-me rows are switches that start off. updatePrivacy later sets their state
		// from the model.
		for (int i = 0; i < findtitles.length; i++) {
			CommonSettingModel settingModel = new CommonSettingModel();
			settingModel.setTitle(findtitles[i]);
			int switchStatus = 0;
			settingModel.setSwitchStatus(switchStatus);
			settingModel.setRightIcon(0);
			if (i == 0) {
				settingModel.setShowGroup(getResources().getString(R.string.privacy_find_me));
			}
			if (i == findtitles.length - 1) {
				settingModel.setShowDivierLine(false);
			} else {
				settingModel.setShowDivierLine(true);
			}
			settingModels.add(settingModel);
		}
		for (int i = 0; i < contactTitles.length; i++) {
			CommonSettingModel settingModel = new CommonSettingModel();
			settingModel.setTitle(contactTitles[i]);
			int switchStatus = 0;
			settingModel.setSwitchStatus(switchStatus);
			settingModel.setRightIcon(0);
			// The contact-sync row has its own group header and no divider.
			settingModel.setShowGroup(getResources().getString(R.string.privacy_contacts));
			settingModel.setShowDivierLine(false);
			settingModels.add(settingModel);
		}
		for (int i = 0; i < receiptTitles.length; i++) {
			CommonSettingModel settingModel = new CommonSettingModel();
			settingModel.setTitle(receiptTitles[i]);
			int switchStatus = 0;
			settingModel.setSwitchStatus(switchStatus);
			settingModel.setRightIcon(0);
			// Its group is set to the hint text. getView only checks that it is non-empty and
			// shows the hint as top content.
			settingModel.setShowGroup(getResources().getString(R.string.privacy_contacts_hint));
			settingModel.setShowDivierLine(false);
			settingModels.add(settingModel);
		}
		// Cached settings for the current user fill the rows at once when present.
		privacySettingsModel = DbHelper.getInstance().getPrivactSetting(UCManager.getInstance().getUserId());
		if (privacySettingsModel != null) {
			updatePrivacy(privacySettingsModel);
		}
		adapter.notifyDataSetChanged();
		// The no-network error is shown only when nothing is cached. The server result comes back
		// later as a "refresh_privacy" event, not as a return value.
		getPrivacySettings(this, ACT_NAME, privacySettingsModel == null ? true : false);
	}

	/**
	 * Makes the given model the shared privacySettingsModel that handleCheck changes, then fills
	 * each row found by its title. Arrow rows get display text from getPravicyItemValue.
	 * Server-backed switches are on only for the exact string "YES", and null or anything else
	 * gives 0. Background types group the rows: black list TOP, then CENTRE rows, then the message
	 * row BOTTOM.
	 */
	private void updatePrivacy(PrivacySettingsModel mPrivacySettingsModel) {
		if (mPrivacySettingsModel == null) {
			return;
		}
		privacySettingsModel = mPrivacySettingsModel;
		for (int i = 0; i < settingModels.size(); i++) {
			CommonSettingModel model = settingModels.get(i);
			String title = TextUtils.isEmpty(model.getTitle()) ? "" : model.getTitle();
			if (title.equals(getResources().getString(R.string.black_list))) {
				model.setBackType(CommonSettingModel.TOP);
			} else if (title.equals(getResources().getString(R.string.privacy_last_login))) {
				model.setRightName(getPravicyItemValue(privacySettingsModel.getLastLogin()));
				model.setBackType(CommonSettingModel.CENTRE);
			} else if (title.equals(getResources().getString(R.string.privacy_call))) {
				model.setRightName(getPravicyItemValue(privacySettingsModel.getSendCall()));
				model.setBackType(CommonSettingModel.CENTRE);
			} else if (title.equals(getResources().getString(R.string.privacy_mobile))) {
				model.setRightName(getPravicyItemValue(privacySettingsModel.getShowMobile()));
				model.setBackType(CommonSettingModel.CENTRE);
			} else if (title.equals(getResources().getString(R.string.privacy_message))) {
				model.setRightName(getPravicyItemValue(privacySettingsModel.getSendMessage()));
				model.setBackType(CommonSettingModel.BOTTOM);
			} else if (title.equals(getResources().getString(R.string.privacy_receipt))) {
				model.setSwitchStatus(("YES".equals(privacySettingsModel.getReceipt())) ? 1 : 0);
				model.setBackType(CommonSettingModel.ITEM);
			} else if (title.equals(getResources().getString(R.string.privacy_name_search))) {
				model.setSwitchStatus(("YES".equals(privacySettingsModel.getSearchNameAllow())) ? 1 : 0);
				model.setBackType(CommonSettingModel.TOP);
			} else if (title.equals(getResources().getString(R.string.privacy_mobile_search))) {
				model.setSwitchStatus(("YES".equals(privacySettingsModel.getSearchMobileAllow())) ? 1 : 0);
				model.setBackType(CommonSettingModel.BOTTOM);
			} else if (title.equals(getString(R.string.privacy_sync_contacts))) {
				// The contact-sync switch is read from a per-user shared-preference key, the user
				// id followed by a fixed suffix, not from the model.
				String sharekey = UCManager.getInstance().getUserId() + "sharekey_upload_contact";
				String uploadContact = "";
				// The stored value is checked for null before the String cast. A missing value
				// leaves "" and the switch off.
				if (SharedPreferencesUtils.getParam(this, sharekey, "") != null) {
					uploadContact = (String) SharedPreferencesUtils.getParam(this, sharekey, "");
				}
				//同步手机联系人
				model.setSwitchStatus(("YES".equals(uploadContact)) ? 1 : 0);
				model.setBackType(CommonSettingModel.ITEM);
			}
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Turns a server value into its localized label: "ALL", "FRIEND" and "NONE" map to their
	 * strings. Null, empty or any other value gives "", so the row shows no right text. For
	 * example, "FRIEND" becomes the privacy_friend string.
	 */
	private String getPravicyItemValue(String itemValue) {
		String value = TextUtils.isEmpty(itemValue) ? "" : itemValue;
		if (value.equals("ALL")) {
			return getResources().getString(R.string.privacy_all);
		} else if (value.equals("FRIEND")) {
			return getResources().getString(R.string.privacy_friend);
		} else if (value.equals("NONE")) {
			return getResources().getString(R.string.privacy_none);
		}
		return "";
	}

	/**
	 * The black-list row opens BlackListActivity. The other arrow rows open PrivacySetActivity
	 * with "type" 1 to 4, in the order last login, call, mobile, message. Switch rows and unknown
	 * titles do nothing.
	 */
	private void handleClick(CommonSettingModel model) {
		if (model == null) {
			return;
		}
		String title = TextUtils.isEmpty(model.getTitle()) ? "" : model.getTitle();
		if (title.equals(getResources().getString(R.string.black_list))) {
			Utils.startActivity(this, BlackListActivity.class);
		} else if (title.equals(getResources().getString(R.string.privacy_last_login))) {
			Intent intent = new Intent(this, PrivacySetActivity.class);
			intent.putExtra("type", 1);
			startActivity(intent);
		} else if (title.equals(getResources().getString(R.string.privacy_call))) {
			Intent intent = new Intent(this, PrivacySetActivity.class);
			intent.putExtra("type", 2);
			startActivity(intent);
		} else if (title.equals(getResources().getString(R.string.privacy_mobile))) {
			Intent intent = new Intent(this, PrivacySetActivity.class);
			intent.putExtra("type", 3);
			startActivity(intent);
		} else if (title.equals(getResources().getString(R.string.privacy_message))) {
			Intent intent = new Intent(this, PrivacySetActivity.class);
			intent.putExtra("type", 4);
			startActivity(intent);
		}
	}

	/**
	 * Nothing is sent until some settings have been loaded, from the database or through
	 * updatePrivacy.
	 */
	private void handleCheck(CommonSettingModel model, boolean isChecked) {
		if (privacySettingsModel == null) {
			return;
		}
		if (model == null) {
			return;
		}
		String title = TextUtils.isEmpty(model.getTitle()) ? "" : model.getTitle();
		// The three server-backed switches change the shared model in place to "YES" or "NO" and
		// send the whole model. If the request fails, changePrivacy reloads the database copy,
		// which puts the rows back.
		if (title.equals(getResources().getString(R.string.privacy_name_search))) {
			privacySettingsModel.setSearchNameAllow(isChecked ? "YES" : "NO");
			changePrivacy(privacySettingsModel);
		} else if (title.equals(getResources().getString(R.string.privacy_mobile_search))) {
			privacySettingsModel.setSearchMobileAllow(isChecked ? "YES" : "NO");
			changePrivacy(privacySettingsModel);
		} else if (title.equals(getResources().getString(R.string.privacy_receipt))) {//已读回执
			privacySettingsModel.setReceipt(isChecked ? "YES" : "NO");
			changePrivacy(privacySettingsModel);
		} else if (title.equals(getResources().getString(R.string.privacy_sync_contacts))) {//通讯录
			// The contact-sync choice is saved to preferences at once. Turning it off does nothing
			// more. Turning it on shows the upload alert, and its callback does the rest.
			final String sharekey = UCManager.getInstance().getUserId() + "sharekey_upload_contact";
			SharedPreferencesUtils.setParam(this, sharekey, isChecked ? "YES" : "NO");
			if (isChecked) {
				MobileContactUtil.getInstance().showUploadAlert(PrivacyPermissionActivity.this, ACT_NAME, sharekey, new StringCallBack() {
							@Override
							public void callback(String shareKeyName) {
								// Runs updatePrivacy again so the switch shows the preference
								// value as it stands after the alert.
								updatePrivacy(privacySettingsModel);
								if (ContextCompat.checkSelfPermission(PrivacyPermissionActivity.this, Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
									// Request code 106 brings the answer back to the 106 branch of
									// onRequestPermissionsResult, which does the same linking.
									ActivityCompat.requestPermissions(PrivacyPermissionActivity.this, new String[]{Manifest.permission.WRITE_CONTACTS}, 106);
								} else {
									// Nested loop: each uploaded or registered phone contact gets
									// every friend with the same uid and a non-null account name
									// attached, and is added once per such match. The resulting
									// list is passed to setAppLinkToPhone.
									List<MobileContactModel> uploadDatas = DbHelper.getInstance().getUploadAndRegisterContacts();
									List<ContactModel> friendContacts = DbHelper.getInstance().getFriendContacts();
									List<MobileContactModel> register = new ArrayList<>();
									for (MobileContactModel contactModel : uploadDatas) {
										for (ContactModel contact : friendContacts) {
											if (contact.getUid() == contactModel.getUid()) {
												if (contact.getAccountName() != null) {
													contactModel.setContact(contact);
													register.add(contactModel);
												}
											}
										}
									}
									MobileContactUtil.setAppLinkToPhone(PrivacyPermissionActivity.this, register);
								}
							}
				});
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (permissions == null) {
			return;
		}
		// Code 105: each grant sets the contact-sync preference to "YES" and starts
		// checkMobileContacts, and each denial sets it to "NO". The rows are refreshed after each
		// result so the switch follows.
		if (requestCode == 105) {
			for (int result : grantResults) {
				ItalkLog.sysOut("联系人动态权限获取");
				final String sharekey = UCManager.getInstance().getUserId() + "sharekey_upload_contact";
				if (result == PackageManager.PERMISSION_GRANTED) {
					MobileContactUtil.getInstance().checkMobileContacts(PrivacyPermissionActivity.this, ACT_NAME);
					SharedPreferencesUtils.setParam(PrivacyPermissionActivity.this, sharekey, "YES");
				} else {
					SharedPreferencesUtils.setParam(PrivacyPermissionActivity.this, sharekey, "NO");
				}
				updatePrivacy(privacySettingsModel);
			}
		}
		// Code 106 comes from handleCheck. On a grant it links contacts like the alert callback
		// does, but it matches friends by uid alone, without the account-name check.
		if (requestCode == 106) {
			for (int result : grantResults) {
				ItalkLog.sysOut("联系人动态权限获取");
				if (result == PackageManager.PERMISSION_GRANTED) {
					List<MobileContactModel> uploadDatas = DbHelper.getInstance().getUploadAndRegisterContacts();
					List<ContactModel> friendContacts = DbHelper.getInstance().getFriendContacts();
					List<MobileContactModel> register = new ArrayList<>();
					for (MobileContactModel contactModel : uploadDatas) {
						for (ContactModel contact : friendContacts) {
							if (contact.getUid() == contactModel.getUid()) {
								contactModel.setContact(contact);
								register.add(contactModel);
							}
						}
					}
					MobileContactUtil.setAppLinkToPhone(PrivacyPermissionActivity.this, register);
				}
			}
		}
	}
	//==========================================================================================
	//接口请求

	/**
	 * 获取隐私设置信息.
	 */
	public static void getPrivacySettings(final Activity context, final String tag, boolean isShowNoNetError) {
		// A static method, so any activity can call it with its own tag. The token and user id
		// come from UCManager. When checkNoNet reports no network, no request is sent, and the
		// flag decides whether the user sees that error.
		Map<String, String> params = new HashMap<>();
		params.put("tokenId", UCManager.getInstance().getTokenId());
		params.put("uid", String.valueOf(UCManager.getInstance().getUserId()));
		if (NetUtils.checkNoNet(context, isShowNoNetError)) {
			return;
		}
		ThirdLibs.getInstanceGet().getPrivacySettings(context, tag, params, isShowNoNetError, new Callback<BaseResponse<PrivacySettingsModel>>() {
			@Override
			public void onResponse(Call<BaseResponse<PrivacySettingsModel>> call, Response<BaseResponse<PrivacySettingsModel>> response) {
				// A response that arrives after the calling activity is destroyed is dropped
				// without saving.
				if (Utils.isDestroy(context)) {
					return;
				}
				final BaseResponse<PrivacySettingsModel> body = response.body();
				// Only non-null data is saved and announced. Failures are ignored, so the rows
				// keep whatever the database held.
				if (body != null && body.getData() != null) {
					PrivacySettingsModel data = body.getData();
					if (data != null) {
						//重新保存数据
						DbHelper.getInstance().savePrivacySettings(data);
						//通知页面刷新数据
						EventBus.getDefault().post(new CommentEvent("refresh_privacy"));
					}
				}
			}

			@Override
			public void onFailure(Call<BaseResponse<PrivacySettingsModel>> call, Throwable t) {
			}
		});
	}

	/**
	 * The model passed in was already changed by handleCheck. Only a successful request writes it
	 * to the database; an error shows a toast and reloads the saved settings.
	 */
	private void changePrivacy(final PrivacySettingsModel settingsModel) {
		if (settingsModel == null) {
			return;
		}
		// Request code 114 is passed through to both callbacks. The reply is parsed as
		// BaseResponse<SetProfile>, but next does not use its data.
		HttpUtils.doPostAccountOffline(this, ACT_NAME, settingsModel, false, 114, new com.lorvidor.flychat.https.http.Response<Object>() {
			@Override
			public void next(Object data, int requestCode) {
				// If the activity is destroyed before the reply, a successful change is not
				// written to the database.
				if (Utils.isDestroy(PrivacyPermissionActivity.this)) {
					return;
				}
				// Saves the model object that handleCheck already changed, so the database matches
				// what the switches show.
				DbHelper.getInstance().savePrivacySettings(settingsModel);
			}

			@Override
			public void error(ResponseErrorException e, int requestCode) {
				if (Utils.isDestroy(PrivacyPermissionActivity.this)) {
					return;
				}
				HttpErrorManager.showErrorToast(e);
				// Reloading the saved copy through updatePrivacy replaces the changed model and
				// resets the switches to the last saved values.
				updatePrivacy(DbHelper.getInstance().getPrivactSetting(UCManager.getInstance().getUserId()));
			}

			@Override
			public Type getTypeToken(int requestCode) {
				return new TypeToken<BaseResponse<SetProfile>>() {
				}.getType();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Posts an InviteFriendEvent to other subscribers before this activity stops listening,
		// then marks the page destroyed under its HTTP tag.
		EventBus.getDefault().post(new InviteFriendEvent());
		EventBusHelper.unregister(this);
		HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
	}

	/**
	 * Handled on the main thread because it updates the list.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleEvent(CommentEvent event) {
		if (event == null) {
			return;
		}
		if (TextUtils.isEmpty(event.getMessage())) {
			return;
		}
		if (event.getMessage().equals("refresh_privacy")) {//通知刷新
			ItalkLog.sysOut("msg-pull:privacy");
			// The database copy may be null. In that case updatePrivacy leaves the rows as they
			// are, but privacySettingsModel stays null, so handleCheck ignores toggles until
			// settings are saved.
			privacySettingsModel = DbHelper.getInstance().getPrivactSetting(UCManager.getInstance().getUserId());
			updatePrivacy(privacySettingsModel);
		}
	}

	/**
	 * Caches the subviews of one item_common_setting row. getView calls initview once when it
	 * inflates a new row.
	 */
	class ViewHolder {
		CommonLine tvGroup;
		RelativeLayout rtContent;
		TextView tvTitle;
		TextView tvRight;
		ImageView ivRight;
		SwitchButton switchBtn;
		View lineView;

		void initview(View view) {
			tvGroup = view.findViewById(R.id.tv_group);
			rtContent = view.findViewById(R.id.rt_content);
			tvTitle = view.findViewById(R.id.tv_title);
			tvRight = view.findViewById(R.id.tv_right);
			ivRight = view.findViewById(R.id.iv_right);
			switchBtn = view.findViewById(R.id.switch_btn);
			lineView = view.findViewById(R.id.lineView);
		}
	}
}
