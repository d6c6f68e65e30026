/*
 * Lets the user choose contacts who are always allowed, or always not allowed, for one privacy
 * item, edits a PrivacySettingsModel to match, and returns it as the activity result. initView
 * loads friend contacts twice: contactInfos is the working list shown in the adapter, and
 * contactInfosOld is the baseline for compare. initData reads the intent extras. It then removes
 * contacts held in the opposite list, marks stored ids as selected, and fetches stored ids that
 * are not in the contacts. Each click toggles one contact and shows the complete button only while
 * the selection differs from the baseline. Ids are kept as comma-joined uid strings such as
 * "1001,1002".
 */
package com.lorvidor.flychat.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.reflect.TypeToken;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.adapter.ContactFragmentAdapter;
import com.lorvidor.flychat.adapter.SectionAdapter;
import com.lorvidor.flychat.entity.user.SetProfile;
import com.lorvidor.flychat.event.CommentEvent;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.Response;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.listener.ContactSelectCall;
import com.lorvidor.flychat.manager.ChatHelper;
import com.lorvidor.flychat.manager.ContactAdapterHelper;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.HttpErrorManager;
import com.lorvidor.flychat.manager.PictureSelectorHelper;
import com.lorvidor.flychat.manager.SwipeRecyclerViewHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.FetchUsersModel;
import com.lorvidor.flychat.model.SectionModel;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.PrivacySettingsModel;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.myLayoutManager.MyLinearLayoutManager;
import com.lorvidor.flychat.view.recycleleftandright.OnItemClickListener;
import com.lorvidor.flychat.view.recycleleftandright.OnItemLongClickListener;
import com.lorvidor.flychat.view.recycleleftandright.SwipeRecyclerView;
import com.lorvidor.flychat.view.search.FriendSearchView;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 隐私添加特别执行者
 */

public class PrivacyAddSpecialActivity extends BaseActivity implements OnItemClickListener, OnItemLongClickListener {

	/**
	 * Tag passed to HttpCallCancelHelper and to every HttpUtils request made here, tying those
	 * requests to this page's lifetime.
	 */
	public static final String ACT_NAME = "PrivacyAddSpecialActivity";
	/**
	 * Chooses which field of each allow / not-allow pair is read and written, the title text, and
	 * the result code (1000 or 1001).
	 */
	private boolean isAllow; //是否允许  true：允许  false不允许
	private PrivacySettingsModel settingsModel;
	/**
	 * Privacy item from the intent, defaulting to 1. Any value other than 1–4 matches no case, so
	 * nothing is filtered, marked or written.
	 */
	private int type;

	@BindView(R.id.iv_left)
	ImageView ivLeft;
	@BindView(R.id.txt_left)
	TextView txtLeft;
	@BindView(R.id.txt_title)
	TextView tvTitle;
	@BindView(R.id.txt_right)
	TextView txtRight;
	@BindView(R.id.lvContact)
	SwipeRecyclerView lvContact;
	@BindView(R.id.rv_Section)
	RecyclerView rvSection;
	@BindView(R.id.rlSearchView)
	RelativeLayout rlSearchView;
	@BindView(R.id.smartRefreshLayout)
	SmartRefreshLayout smartRefreshLayout;
	private View layout_head;
	private LinearLayout ll_search;

	private ContactFragmentAdapter adapter;
	private SectionAdapter sectionAdapter;
	/**
	 * Working list whose select flags are the user's current choice. It is replaced by filtered
	 * copies and has fetched users appended.
	 */
	private List<ContactModel> contactInfos;
	/**
	 * Baseline for compare. It gets the same filtering, marking and appended users as
	 * contactInfos, so the two start out equal.
	 */
	private List<ContactModel> contactInfosOld;
	/**
	 * Letter index built from contactInfos. Each entry's getPosition is an index into that list.
	 */
	private List<SectionModel> sectionModels;
	/**
	 * Non-null only while the search overlay is shown. The back key checks it to decide whether to
	 * close the overlay or finish.
	 */
	private FriendSearchView contactSearchView;//联系人查询

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int setContentView() {
		return R.layout.activity_privacy_add_special;
	}

	@Override
	protected void initView() {
		// Registers the page as alive so requests tagged with ACT_NAME can be handled; onDestroy
		// marks it destroyed.
		HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
		EventBusHelper.register(this);

		ivLeft.setVisibility(View.VISIBLE);
		ivLeft.setImageResource(R.drawable.im_back);
		ivLeft.setOnClickListener(this);
		tvTitle.setVisibility(View.VISIBLE);
		txtRight.setText(R.string.dialog_picker_complete);
		// Stays hidden until a toggle makes contactInfos differ from contactInfosOld.
		txtRight.setVisibility(View.GONE);
		txtRight.setOnClickListener(this);

		//通讯录数据
		contactInfos = DbHelper.getInstance().getFriendContacts();
		// A second load rather than a reference to contactInfos, so the baseline keeps its own
		// list.
		contactInfosOld = DbHelper.getInstance().getFriendContacts();
		sectionModels = SectionModel.setContactDatas(contactInfos);

		MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		lvContact.setLayoutManager(linearLayoutManager);
		RecyclerView.ItemDecoration itemDecoration = SwipeRecyclerViewHelper.createItemDecoration(this);
		lvContact.addItemDecoration(itemDecoration);
		lvContact.setOnItemClickListener(this);
		lvContact.setOnItemLongClickListener(this);
		lvContact.setHasFixedSize(true);
		adapter = new ContactFragmentAdapter(this);
		lvContact.setAdapter(adapter);

		//头部搜索
		layout_head = getLayoutInflater().inflate(R.layout.layout_head_search, lvContact, false);
		TextView txt_search = layout_head.findViewById(R.id.txt_search);
		txt_search.setText(R.string.search_contact_hint);
		ll_search = (LinearLayout) layout_head.findViewById(R.id.ll_search);
		ll_search.setOnClickListener(this);
		// The header takes adapter positions ahead of the contacts. It is removed while the search
		// overlay covers the list.
		addHeard();

		//右侧字母选择
		linearLayoutManager = new MyLinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		rvSection.setLayoutManager(linearLayoutManager);
		sectionAdapter = new SectionAdapter(R.layout.item_section, this);
		rvSection.setAdapter(sectionAdapter);
		sectionAdapter.setNewData(sectionModels);
		sectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				ItalkLog.d("ContactFragmentAdapter滑动位置:", "position：" + sectionModels.get(position).getPosition());
				((LinearLayoutManager) lvContact.getLayoutManager()).scrollToPositionWithOffset(sectionModels.get(position).getPosition() + lvContact.getHeaderCount(), 0);
			}
		});

		setDampingEffect(smartRefreshLayout);
	}


	private void addHeard() {
		lvContact.addHeaderView(layout_head);
	}

	private void removeHeard() {
		lvContact.removeHeaderView(layout_head);
	}

	/**
	 * 显示搜索
	 */
	public void showSearchView() {
		// Clears any earlier search view. The search works over the current contactInfos. A picked
		// contact is toggled through onItemClick(ContactModel), and then the overlay is torn down,
		// the header restored and the field cleared.
		rlSearchView.removeAllViews();
		rlSearchView.setVisibility(View.VISIBLE);
		FriendSearchView contactSearchView = new FriendSearchView(PrivacyAddSpecialActivity.this, txtLeft.getText()
				.toString(), "other", contactInfos, new ContactSelectCall() {
			@Override
			public void contactResult(ContactModel contactModel) {
				if (contactModel != null) {
					onItemClick(contactModel);
				}
				rlSearchView.setVisibility(View.GONE);
				rlSearchView.removeAllViews();
				addHeard();
				PrivacyAddSpecialActivity.this.contactSearchView = null;
			}
		});
		rlSearchView.addView(contactSearchView);
		this.contactSearchView = contactSearchView;
		contactSearchView.setTitle(tvTitle.getText().toString());
		// The header is re-added by the search callback.
		removeHeard();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
		EventBusHelper.unregister(this);
	}


	@Override
	protected void initData() {
		if (getIntent() != null) {
			// The settings model is required. Without it the screen finishes before anything reads
			// it.
			settingsModel = (PrivacySettingsModel) getIntent().getSerializableExtra("settingModel");
			isAllow = getIntent().getBooleanExtra("isAllow", false);
			type = getIntent().getIntExtra("type", 1);
			tvTitle.setText(isAllow?getResources().getString( R.string.privacy_allow):getResources().getString( R.string.privacy_not_allow));
		}

		if (settingsModel == null) {
			finish();
			// The return is needed because sortContact and everything after it dereference
			// settingsModel.
			return;
		}

		// Filtering runs before marking, so a uid held in the opposite list is neither shown nor
		// selectable here.
		sortContact();

		//已选择的好友id
		String selectIds = getSpecialDataByType();
		// An empty or null stored string marks nothing and fetches nothing, so select flags stay
		// as loaded.
		if (!TextUtils.isEmpty(selectIds)) {
			// 标记为选中状态
			for (int i = 0; i < contactInfos.size(); i++) {
				ContactModel contactInfo = contactInfos.get(i);
				if (containsId(selectIds, String.valueOf(contactInfo.getUid()))) {
					contactInfo.setSelect(true);
				} else {
					contactInfo.setSelect(false);
				}
			}
			for (int i = 0; i < contactInfosOld.size(); i++) {
				ContactModel contactModel = contactInfosOld.get(i);
				if (containsId(selectIds, String.valueOf(contactModel.getUid()))) {
					contactModel.setSelect(true);
				} else {
					contactModel.setSelect(false);
				}
			}

			//不存在于列表中的数据需要自己编辑好并且存储起来
			checkSpecialAtContacts(selectIds);
		}

		// Runs after marking so the adapter receives the final flags.
		replaceData();
	}

	/**
	 * Prepares the display flags through ContactAdapterHelper from contactInfos and sectionModels,
	 * then replaces the adapter data. sectionModels must already match contactInfos.
	 */
	private void replaceData() {
		ContactAdapterHelper.setCheckCons(contactInfos);
		ContactAdapterHelper.setShowLetter(true, contactInfos, sectionModels, contactInfos);
		ContactAdapterHelper.setLineShow(true, 0, contactInfos, contactInfos);
		adapter.replaceData(contactInfos);
	}

	/**
	 * 比较列表数据是否一致
	 */
	private boolean compare(List<ContactModel> newData, List<ContactModel> oldData) {
		// Lists of different sizes count as changed.
		if (newData.size() != oldData.size()) {
			return false;
		}

		// Pairs entries by uid and returns false at the first uid whose select flags differ.
		// Example: uid 1001 selected in newData but not in oldData gives false.
		for (ContactModel newD : newData) {
			for (ContactModel oldD : oldData) {
				if (newD.getUid() == oldD.getUid()) {
					if (newD.isSelect() != oldD.isSelect()) {
						return false;
					}
				}
			}
		}

		return true;
	}

	//检查通讯录是否存在，
	private void checkSpecialAtContacts(String selectIds) {
		// Example: "1001,1002" splits into ["1001", "1002"]. Each token is then looked up in
		// contactInfos by exact string match.
		String[] uids = selectIds.split(",");
		if (uids == null || uids.length <= 0) {
			return;
		}
		List<Long> contact_uids = new ArrayList<>();
		for (int i = 0; i < uids.length; i++) {
			boolean isHaveInContacts = false;
			for (ContactModel contactInfo : contactInfos) {
				String temp = "";
				if (!TextUtils.isEmpty(uids[i])) {
					temp = uids[i];
				}
				if (temp.equals(String.valueOf(contactInfo.getUid()))) {
					isHaveInContacts = true;
					break;
				}
			}

			// Ids with no contact are parsed to Long and queued for fetching.
			if (!isHaveInContacts) {
				contact_uids.add(Long.valueOf(uids[i]));
			}
		}
		// The request is made only when at least one id is missing.
		if (contact_uids != null && contact_uids.size() > 0) {
		    ItalkLog.sysOut("request-users");
			fetchUsers(contact_uids);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Complete: stores the selected uids into the field chosen by type and isAllow, then
		// returns the model under "settingModel". The model is not sent to the server from here.
		if (v == txtRight) {
			// 完成

			//设置隐私数据值
			setSpecialDataByType(getSelectStrByContacts());

			//消息回传
			Intent i = new Intent();
			Bundle b = new Bundle();
			b.putSerializable("settingModel", settingsModel);
			i.putExtras(b);
			setResult((isAllow ? 1000 : 1001), i);

			Utils.finish(this);

		} else if (v == ivLeft) {
			// 返回
			Utils.finish(this);
		} else if (v == ll_search) {
			showSearchView();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed. With the overlay shown it only asks the search view to hide;
		// otherwise the screen finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (this.contactSearchView != null) {
				this.contactSearchView.hiddenSearchAnim(null);
			} else {
				Utils.finish(this);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Writes the comma string into the allow or not-allow field for type. Unknown types leave the
	 * model unchanged.
	 */
	private void setSpecialDataByType(String selectStrByContacts) {
		switch (type) {
			case 1://最后登录
				if (isAllow) {
					settingsModel.setLastLoginAlwaysAllowUsers(selectStrByContacts);
				} else {
					settingsModel.setLastLoginAlwaysNotAllowUsers(selectStrByContacts);
				}
				break;
			case 2://通话
				if (isAllow) {
					settingsModel.setSendCallAlwaysAllowUsers(selectStrByContacts);  //通话总是允许    作为主叫
				} else {
					settingsModel.setSendCallAlwaysNotAllowUsers(selectStrByContacts);  //通话总是不允许     作为主叫
				}
				break;
			case 3://电话号码
				if (isAllow) {
					settingsModel.setShowMobileAlwaysAllowUsers(selectStrByContacts);
				} else {
					settingsModel.setShowMobileAlwaysNotAllowUsers(selectStrByContacts);
				}
				break;
			case 4://发送讯息
				if (isAllow) {
					settingsModel.setSendMessageAlwaysAllowUsers(selectStrByContacts);
				} else {
					settingsModel.setSendMessageAlwaysNotAllowUsers(selectStrByContacts);
				}
				break;
		}
	}

	/**
	 * Returns the stored id string for type and isAllow, or "" for an unknown type.
	 */
	private String getSpecialDataByType() {
		String selectIds = "";
		switch (type) {
			case 1://最后登录
				if (isAllow) {
					selectIds = settingsModel.getLastLoginAlwaysAllowUsers();//存储的是通讯录的用户id 例如：1001,1002
				} else {
					selectIds = settingsModel.getLastLoginAlwaysNotAllowUsers();//存储的是通讯录的用户id
				}
				break;
			case 2://通话
				if (isAllow) {
					selectIds = settingsModel.getSendCallAlwaysAllowUsers();//存储的是通讯录的用户id
				} else {
					selectIds = settingsModel.getSendCallAlwaysNotAllowUsers();//存储的是通讯录的用户id
				}
				break;
			case 3://电话号码
				if (isAllow) {
					selectIds = settingsModel.getShowMobileAlwaysAllowUsers();//存储的是通讯录的用户id
				} else {
					selectIds = settingsModel.getShowMobileAlwaysNotAllowUsers();//存储的是通讯录的用户id
				}
				break;
			case 4://发送讯息
				if (isAllow) {
					selectIds = settingsModel.getSendMessageAlwaysAllowUsers();//存储的是通讯录的用户id
				} else {
					selectIds = settingsModel.getSendMessageAlwaysNotAllowUsers();//存储的是通讯录的用户id
				}
				break;
		}
		return selectIds;
	}

	/**
	 * Joins selected uids in list order, adding a comma only when the buffer is non-empty.
	 * Example: 1001 and 1003 selected gives "1001,1003"; none selected gives "".
	 */
	private String getSelectStrByContacts() {
		if (contactInfos == null) {
			return "";
		}

		StringBuffer tempIds = new StringBuffer("");
		for (ContactModel contactInfo : contactInfos) {
			if (contactInfo.isSelect()) {
				if (!TextUtils.isEmpty(tempIds.toString())) {
					tempIds.append(",");
				}
				tempIds.append("" + contactInfo.getUid());
			}
		}

		return tempIds.toString();
	}

	/**
	 * Filters rather than sorts. When editing the allow list, it drops contacts in the not-allow
	 * list for the same type, and the reverse. Example: isAllow, not-allow "1002", contacts
	 * 1001,1002,1003 leaves 1001,1003. An empty opposite list leaves both lists untouched.
	 */
	private void sortContact() {
		String notIds = null;
		String ids = null;
		switch (type) {
			case 1://最后登录
				notIds = settingsModel.getLastLoginAlwaysNotAllowUsers();
				ids = settingsModel.getLastLoginAlwaysAllowUsers();
				break;
			case 2://通话
				notIds = settingsModel.getSendCallAlwaysNotAllowUsers();
				ids = settingsModel.getSendCallAlwaysAllowUsers();
				break;
			case 3://电话号码
				notIds = settingsModel.getShowMobileAlwaysNotAllowUsers();
				ids = settingsModel.getShowMobileAlwaysAllowUsers();
				break;
			case 4://发送讯息
				notIds = settingsModel.getSendMessageAlwaysNotAllowUsers();
				ids = settingsModel.getSendMessageAlwaysAllowUsers();
				break;
		}

		if (isAllow) {
			if (TextUtils.isEmpty(notIds)) {
				return;
			}
			// The working list is replaced and contactInfosOld is filtered the same way.
			List<ContactModel> contactInfos = new ArrayList<>();
			for (int i = 0; i < this.contactInfos.size(); i++) {
				ContactModel contactInfo = this.contactInfos.get(i);
				if (!containsId(notIds, String.valueOf(contactInfo.getUid()))) {
					contactInfos.add(contactInfo);
				}
			}
			this.contactInfos = contactInfos;
			contactInfosOld = excludeIds(contactInfosOld, notIds);
		} else {
			if (TextUtils.isEmpty(ids)) {
				return;
			}
			List<ContactModel> contactInfos = new ArrayList<>();
			for (int i = 0; i < this.contactInfos.size(); i++) {
				ContactModel contactInfo = this.contactInfos.get(i);
				if (!containsId(ids, String.valueOf(contactInfo.getUid()))) {
					contactInfos.add(contactInfo);
				}
			}
			this.contactInfos = contactInfos;
			contactInfosOld = excludeIds(contactInfosOld, ids);
		}
	}

	/**
	 * Wrapping both sides in commas forces whole-token matches. Example: ids "1001,1002" and id
	 * "100" check ",1001,1002," for ",100," and find nothing, while id "1002" matches.
	 */
	private static boolean containsId(String ids, String id) {
		return ("," + ids + ",").contains("," + id + ",");
	}

	/**
	 * Builds a new list, leaving the input list as it was.
	 */
	private static List<ContactModel> excludeIds(List<ContactModel> list, String ids) {
		List<ContactModel> result = new ArrayList<>();
		for (ContactModel contactModel : list) {
			if (!containsId(ids, String.valueOf(contactModel.getUid()))) {
				result.add(contactModel);
			}
		}
		return result;
	}

	/**
	 * Sends the model. On success, and if the page is still alive, it saves the model locally and
	 * posts "refresh_privacy". Errors are ignored.
	 */
	private void changePrivacy(PrivacySettingsModel settingsModel) {
		if (settingsModel == null) {
			return;
		}
		HttpUtils.changePrivacy(this, ACT_NAME, settingsModel, true, 114, new Response<Object>() {
			@Override
			public void next(Object obj, int tag) {
				if (Utils.isDestroy(PrivacyAddSpecialActivity.this)) return;
				DbHelper.getInstance().savePrivacySettings(settingsModel);
				EventBus.getDefault().post(new CommentEvent("refresh_privacy"));
			}

			@Override
			public void error(ResponseErrorException e, int tag) {
			}

			@Override
			public Type getTypeToken(int tag) {
				return new TypeToken<BaseResponse<SetProfile>>() {
				}.getType();
			}
		});
	}

	/**
	 * 获取用户id通讯录中不存在的隐私设置人员昵称
	 */
	private void fetchUsers(final List<Long> uids) {
		// Requests summaries for the uids absent from contacts. Results are saved as strangers
		// with jid set to the current user id, marked selected, and appended to both lists. The
		// index and list are then rebuilt.
		HttpUtils.doPostFetchUserSummarys(this, ACT_NAME, UCManager.getInstance().getTokenId(), uids, false, 1, new Response<Object>() {
			@Override
			public void next(Object obj, int tag) throws IOException {
				// A destroyed page must not touch its views or lists.
				if (Utils.isDestroy(PrivacyAddSpecialActivity.this)) return;
				FetchUsersModel fetchUsersModel = (FetchUsersModel) obj;
				if (fetchUsersModel == null) {
					return;
				}
				List<ContactModel> list = fetchUsersModel.getList();
				if (CollectionUtils.isEmpty(list)) {
					return;
				}

				long uid = UCManager.getInstance().getUserId();
				for (ContactModel userInfo : list) {
					userInfo.setJid("" + uid);
					userInfo.setStranger(1);
					DbHelper.getInstance().saveOrUpdateContact(userInfo);
					// The same objects go into both lists, so compare treats the fetched users as
					// unchanged.
					userInfo.setSelect(true);
				}

				contactInfos.addAll(list);
				contactInfosOld.addAll(list);
				// Rebuilt before replaceData, which reads sectionModels.
				sectionModels = SectionModel.setContactDatas(contactInfos);
				sectionAdapter.setNewData(sectionModels);
				replaceData();

				// Fewer users came back than were asked for. Rewriting the string from current
				// selections drops the ids that returned nothing, and changePrivacy pushes the
				// result. Example: 3 requested, 2 returned, so only the 2 remain stored.
				if (list.size() < uids.size()) {
					//当获取到的数据比传递的数据少时，说明存在隐私设置人员被删除了
					String tempIds = getSelectStrByContacts();
					setSpecialDataByType(tempIds);
					changePrivacy(settingsModel);
				}
			}

			@Override
			public void error(ResponseErrorException e, int tag) {
				// Shows the error toast only while the page is alive.
				if (Utils.isDestroy(PrivacyAddSpecialActivity.this)) return;
				HttpErrorManager.showErrorToast(e);
			}

			@Override
			public Type getTypeToken(int tag) {
				return new TypeToken<BaseResponse<FetchUsersModel>>() {
				}.getType();
			}
		});
	}

	//////////////////////点击操作///////////////////////////////////////////////////////////
	//点击操作
	private void onItemClick(int position, ContactModel contactModel) {
		// ContactAdapterHelper.newConCheck gives the toggled model, which replaces the entry at
		// position. The complete button then shows only if compare finds a difference from the
		// baseline.
		ContactModel newModel = ContactAdapterHelper.newConCheck(contactModel);//选中或取消
		ChatHelper.replaceAll(contactInfos, position, newModel);
		adapter.replaceData(contactInfos);

		if (compare(contactInfos, contactInfosOld)) {
			txtRight.setVisibility(View.GONE);
		} else {
			txtRight.setVisibility(View.VISIBLE);
		}
	}

	//点击操作
	private void onItemClick(ContactModel contactModel) {
		// The search result is located in contactInfos. A result of -1 means it is not listed, and
		// the click is ignored.
		int position = ContactAdapterHelper.getConCheckPosition(contactInfos, contactModel);
		if (position == -1) {
			return;
		}
		ContactModel newModel = ContactAdapterHelper.newConCheck(contactModel);//选中或取消
		ChatHelper.replaceAll(contactInfos, position, newModel);
		adapter.replaceData(contactInfos);

		if (compare(contactInfos, contactInfosOld)) {
			txtRight.setVisibility(View.GONE);
		} else {
			txtRight.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onItemClick(View view, int position) {
		// The click position is used directly as an index into contactInfos.
		ContactModel contactModel = contactInfos.get(position);//点击的通讯录模型
		onItemClick(position, contactModel);
	}

	@Override
	public void onItemLongClick(View view, int adapterPosition) {
		//长按监听
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// A null permissions array is ignored.
		if (permissions == null) {
			return;
		}

		// Every one of the 4 results must be granted. Any denial or any other length opens the
		// permission dialog.
		if (requestCode == PictureSelectorHelper.REQUEST_PERMISSION_TAKECALL) {
			//摄像头权限申请

			//判断权限是否已经授予
			if (!(grantResults.length == 4 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED && grantResults[3] == PackageManager.PERMISSION_GRANTED)) {
				// Permission Denied
				String content = getResources().getString(R.string.please_turn_on_the_camera_permission_manually3);
				popuPermissionDialog(this, content, 1);
			}
		} else if (requestCode == PictureSelectorHelper.REQUEST_PERMISSION_TAKECALL2) {
			//摄像头权限申请

			//判断权限是否已经授予
			if (!(grantResults.length == 3 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED)) {
				// Permission Denied
				String content = getResources().getString(R.string.please_turn_on_the_camera_permission_manually2);
				popuPermissionDialog(this, content, 1);
			}
		}
	}


}
