/*
 * Lists the user's friend contacts from DbHelper and acts on a pick according to the "type" extra.
 * "private" opens a chat, "new_call" asks for an audio or video call, and "card" or "black"
 * returns the contact as a result and finishes. initView builds the contact list with a search
 * header, an optional contact-count footer and a section index whose taps scroll the list. Tapping
 * the search header lays a FriendSearchView over the page and removes the header; its close
 * callback restores the header and, for card and black, returns the chosen contact as a list tap
 * would. The back key hides an open search before it finishes the page.
 */
package com.lorvidor.flychat.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.adapter.ContactFragmentAdapter;
import com.lorvidor.flychat.adapter.SectionAdapter;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.manager.ContactAdapterHelper;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.PictureSelectorHelper;
import com.lorvidor.flychat.manager.SwipeRecyclerViewHelper;
import com.lorvidor.flychat.model.SectionModel;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.myLayoutManager.ScrollLinearLayoutManager;
import com.lorvidor.flychat.view.dialog.CommonDialog;
import com.lorvidor.flychat.view.recycleleftandright.OnItemClickListener;
import com.lorvidor.flychat.view.recycleleftandright.SwipeRecyclerView;
import com.lorvidor.flychat.view.search.FriendSearchView;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

public class ContactSelectActivity extends BaseActivity implements OnItemClickListener {

	public static final  String ACT_NAME = "ContactSelectActivity";
	/**
	 * Result codes for a "card" pick (6666) and a "black" pick (6667); both carry the contact
	 * under RESULT_KEY as a Serializable extra.
	 */
	public static final  int    RESULT_CODE = 6666;
	public final static int    RESULT_CODE_BLACK = 6667;
	public static final  String RESULT_KEY  = "select_contact";
	@BindView(R.id.lvContact)
	SwipeRecyclerView        lvContact;
	@BindView(R.id.rv_Section)
	RecyclerView             rvSection;
	@BindView(R.id.smartRefreshLayout)
	SmartRefreshLayout       smartRefreshLayout;
	@BindView(R.id.rlSearchView)
	RelativeLayout           rlSearchView;
	/**
	 * Both default to empty strings, so the equals checks on type never run on null.
	 */
	String                   title = "";
	String                   type  = "";
	private View             footView;
	protected RecyclerView.LayoutManager mLayoutManager;
	protected RecyclerView.ItemDecoration mItemDecoration;
	private SectionAdapter sectionAdapter;
	private View layout_head;
	private LinearLayout ll_search;
	/**
	 * One list shared by the contact adapter, the section index, the search view and onItemClick.
	 */
	List<ContactModel> contacts;
	private ContactFragmentAdapter  mContactAdapter;
	private FriendSearchView        contactSearchView;

	/**
	 * @param activity 当前的activity
	 * @param title    显示标题
	 * @param type     要查询的类型 private会话查询联系人 card选名片
	 * @param code     请求码
	 */
	public static void startContactSelect(Activity activity,
										  String title,
										  String type,
										  int code) {
		// Started for a result, so only callers of this overload receive RESULT_CODE or
		// RESULT_CODE_BLACK back in onActivityResult.
		Intent intent = new Intent(activity,
								   ContactSelectActivity.class);
		intent.putExtra("contact_select_title",
						title);
		intent.putExtra("type",
						type);
		activity.startActivityForResult(intent,
										code);
		activity.overridePendingTransition(R.anim.zoomin,
										   R.anim.zoomout);
	}

	/**
	 * @param activity 当前的activity
	 * @param title    显示标题
	 * @param type     要查询的类型 private会话查询联系人 card选名片
	 */
	public static void startContactSelect(Activity activity, String title, String type) {
		Intent intent = new Intent(activity,
								   ContactSelectActivity.class);
		intent.putExtra("contact_select_title",
						title);
		intent.putExtra("type",
						type);
		// Started without a result: a "card" or "black" pick still calls setResult, but the caller
		// gets no onActivityResult.
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.zoomin,
										   R.anim.zoomout);
	}

	@Override
	protected int setContentView() {
		return R.layout.activity_contact_select;
	}

	@Override
	protected void initView() {
		HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
		EventBusHelper.register(this);
		setDampingEffect(smartRefreshLayout);
		if (getIntent() != null) {
			// An absent or empty extra becomes ""; each extra is read twice, once for the test and
			// once for the value.
			title = TextUtils.isEmpty(getIntent().getStringExtra("contact_select_title")) ? "" : getIntent().getStringExtra("contact_select_title");
			type = TextUtils.isEmpty(getIntent().getStringExtra("type")) ? "" : getIntent().getStringExtra("type");
		}
		getTvTitle().setText(title);
		// Friend contacts are fetched from the database once, when the view is built.
		contacts = DbHelper.getInstance().getFriendContacts();
		mLayoutManager = SwipeRecyclerViewHelper.createLayoutManager(this);
		mItemDecoration = SwipeRecyclerViewHelper.createItemDecoration(this);
		lvContact.setLayoutManager(mLayoutManager);
		lvContact.addItemDecoration(mItemDecoration);
		lvContact.setOnItemClickListener(this);
		lvContact.setHasFixedSize(true);
		mContactAdapter = new ContactFragmentAdapter(this);
		lvContact.setAdapter(mContactAdapter);

		// Section entries are derived from contacts, and each records a position that the section
		// click below uses as its scroll target.
		List<SectionModel> list = SectionModel.setContactDatas(contacts);
		// These helper calls run before replaceData, so the adapter receives contacts in the state
		// the helpers leave it.
		ContactAdapterHelper.setShowLetter(true, contacts, list, contacts);
		ContactAdapterHelper.setLineShow(true, 0, contacts, contacts);
		mContactAdapter.replaceData(contacts);
		ScrollLinearLayoutManager manager = new ScrollLinearLayoutManager(this);
		manager.setOrientation(RecyclerView.VERTICAL);
		rvSection.setLayoutManager(manager);
		sectionAdapter = new SectionAdapter(R.layout.item_section,this);
		rvSection.setAdapter(sectionAdapter);
		sectionAdapter.setNewData(list);
		// getHeaderCount is added because the search header comes before the contacts in the list.
		// For example, a section at position 12 with one header scrolls to 13, aligned to the top
		// by offset 0.
		sectionAdapter.setOnItemClickListener(((adapter, view, position) -> {
			ItalkLog.d("ContactFragmentAdapter滑动位置:","position：" + list.get(position).getPosition());
			((LinearLayoutManager) lvContact.getLayoutManager()).scrollToPositionWithOffset(list.get(position).getPosition() + lvContact.getHeaderCount(),0);
		}));
		// Inflated with lvContact as parent but not attached, so it gets list layout params;
		// addHeard attaches it.
		layout_head = getLayoutInflater().inflate(R.layout.layout_head_search, lvContact, false);
		TextView txt_search = (TextView) layout_head.findViewById(R.id.txt_search);
		txt_search.setText(R.string.search_contact_hint);
		ll_search = (LinearLayout) layout_head.findViewById(R.id.ll_search);
		ll_search.setOnClickListener(this);
		//显示联系人数量
		if (type.equals("private")) {
			// Only "private" mode gets a footer with the number of contacts, showing "0" when the
			// list is null.
			footView = getLayoutInflater().inflate(R.layout.view_header_footer, lvContact, false);
			TextView tvFootName = footView.findViewById(R.id.tv_footer);
			String contactsNumber = contacts == null ? "0" : String.valueOf(contacts.size());
			tvFootName.setText(getResources().getString(R.string.contact_count, contactsNumber));
			lvContact.addFooterView(footView);
		}
		addHeard();
	}

	private void addHeard() {
		lvContact.addHeaderView(layout_head);
	}

	private void removeHeard() {
		lvContact.removeHeaderView(layout_head);
	}

	@Override
	protected void initData() {
	}

	public void showSearchView() {
		// Clears any earlier overlay before adding a new one, so repeated taps do not stack search
		// views.
		rlSearchView.removeAllViews();
		rlSearchView.setVisibility(View.VISIBLE);
		// The search view receives the getTvStart text, the mode and the same contacts list. Its
		// callback receives the picked contact, or null.
		FriendSearchView friendSearchView = new FriendSearchView(this,
																 getTvStart().getText().toString(),
																 type,
																 contacts,
																 listener -> {
			// On close the overlay is hidden and emptied, the header is put back, and
			// contactSearchView is cleared so the back key finishes the page again.
			rlSearchView.setVisibility(View.GONE);
			rlSearchView.removeAllViews();
			addHeard();
			contactSearchView = null;
			// Only card and black finish from the search. A non-null pick is returned with the
			// same codes as onItemClick, while a null one just closes the search.
			if (type.equals("card")) {
				if (listener != null) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putSerializable(RESULT_KEY,
										   listener);
					intent.putExtras(bundle);
					setResult(RESULT_CODE,
							  intent);
					Utils.finish(this);
				}
			} else if (type.equals("black")) {
				if (listener != null) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putSerializable(RESULT_KEY,
										   listener);
					intent.putExtras(bundle);
					setResult(RESULT_CODE_BLACK,
							  intent);
					Utils.finish(this);
				}
			}
		});
		rlSearchView.addView(friendSearchView);
		contactSearchView = friendSearchView;
		// The list header stays removed while the overlay is shown and is re-added by the close
		// callback.
		removeHeard();
	}

	@Override
	public boolean onKeyDown(int keyCode,
							 KeyEvent event) {
		// Back is always consumed: with search open it asks the search view to hide, otherwise the
		// page finishes through Utils.finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {//是否触发按键为back键
			if (contactSearchView != null) {
				contactSearchView.hiddenSearchAnim(null);
			} else {
				Utils.finish(this);
			}
			return true;
		} else { //如果不是back键正常响应
			return super.onKeyDown(keyCode,
								   event);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == ll_search) {//搜索
			showSearchView();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
		EventBusHelper.unregister(this);
	}

	@Override
	public void onItemClick(View view, int i) {
		// i indexes contacts directly, so it has to line up with the order the adapter was given
		// in replaceData.
		ContactModel contact = contacts.get(i);
		if (type.equals("private")) {//开始聊天
			ContactAdapterHelper.converClick(this, contact, true);
		} else if (type.equals("new_call")) {//直接拨打电话
			CommonDialog dialog = new CommonDialog(this,
												   getString(R.string.commondialog_title),
												   getString(R.string.commondialog_call,
															 ShowNameUtils.showName(contact)),
												   getString(R.string.chat_tools_audio),
												   getString(R.string.chat_tools_video),
												   true,
												   which -> {
				// The confirm button starts call type 0 and the other choice type 1; the two
				// buttons are labelled audio and video.
				if (which == CommonDialog.COMMON_DIALOG_SURE) {//语音
					ContactAdapterHelper.startCall(this, contact, 0);
				} else {//视频
					ContactAdapterHelper.startCall(this, contact, 1);
				}
			});
			dialog.show();
		} else if (type.equals("card")) {
			ItalkLog.sysOut("选择联系人");
			// Card and black return a non-null contact and finish the page; private and new_call
			// leave the page open.
			if (contact != null) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable(RESULT_KEY,
									   contact);
				intent.putExtras(bundle);
				setResult(RESULT_CODE,
						  intent);
				Utils.finish(this);
			}
		} else if (type.equals("black")) {
			if (contact != null) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable(RESULT_KEY,
									   contact);
				intent.putExtras(bundle);
				setResult(RESULT_CODE_BLACK,
						  intent);
				Utils.finish(this);
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String[] permissions,
										   int[] grantResults) {
		super.onRequestPermissionsResult(requestCode,
										 permissions,
										 grantResults);
		// Shows a prompt to enable permissions manually unless every expected permission is
		// granted. A result array of another length, such as the empty one a cancelled request
		// gives, also triggers it.
		if (permissions != null) {
			// 权限未全部授予时提示手动开启
			switch (requestCode) {
				case PictureSelectorHelper.REQUEST_PERMISSION_TAKECALL:
					// TAKECALL expects exactly four results; for example, [granted, granted,
					// denied, granted] shows the prompt.
					if (grantResults.length != 4 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED || grantResults[2] != PackageManager.PERMISSION_GRANTED || grantResults[3] != PackageManager.PERMISSION_GRANTED) {
						popuPermissionDialog(this,
											 getResources().getString(R.string.please_turn_on_the_camera_permission_manually3),
											 1);
					}
					break;
				case PictureSelectorHelper.REQUEST_PERMISSION_TAKECALL2:
					// TAKECALL2 expects exactly three results, all granted.
					if (grantResults.length != 3 || grantResults[0] != PackageManager.PERMISSION_GRANTED ||
						grantResults[1] != PackageManager.PERMISSION_GRANTED || grantResults[2] != PackageManager.PERMISSION_GRANTED) {
						popuPermissionDialog(this,
											 getResources().getString(R.string.please_turn_on_the_camera_permission_manually2),
											 1);
					}
					break;
			}
		}
	}
}
