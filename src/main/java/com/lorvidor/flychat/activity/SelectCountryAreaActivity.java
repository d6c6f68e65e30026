/*
 * Shows a pickable list of countries and areas, parsed from a JSON asset chosen by the app
 * language. A side index of group keys scrolls the list, and a search overlay works on the same
 * entries. initData reads the "type" extra and calls initAssets, which relies on the adapters and
 * headView that initView creates: it flattens the groups into areas, tags each group's first entry
 * with the group key, then adds the header and footer. A pick either returns the country to the
 * caller or posts it as the user's area. Static helpers reuse the same parsing for lookups by
 * phone code or country code, and to decode flag images.
 */
package com.lorvidor.flychat.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvidor.flychat.adapter.CountryAreaRootSectiobAdapter;
import com.lorvidor.flychat.adapter.SelectCountryAreaAdapter;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.entity.user.SetProfile;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.Response;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.HttpErrorManager;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.CountryAreaRootModel;
import com.lorvidor.flychat.model.litepalmodel.UserInfoModel;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.MultiLanguageUtil;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.myLayoutManager.ScrollLinearLayoutManager;
import com.lorvidor.flychat.view.search.CountryAreaRootSearchView;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectCountryAreaActivity extends BaseActivity {

	/**
	 * Key used to mark this page alive and destroyed in HttpCallCancelHelper, and passed to
	 * HttpUtils with the area edit request.
	 */
	public static final String ACT_NAME = "SelectCountryAreaActivity";

	@BindView(R.id.areaLv)
	RecyclerView areaLv;
	@BindView(R.id.lvIndex)
	RecyclerView lvIndex;
	@BindView(R.id.smartRefreshLayout)
	SmartRefreshLayout smartRefreshLayout;
	@BindView(R.id.rlSearchView)
	RelativeLayout rlSearchView;

	private View headView,llSearch;
	private View footView;

	/**
	 * Static, so it outlives the activity; it is overwritten by every successful getAreaRootModels
	 * call, including those made by the lookup helpers.
	 */
	public static List<CountryAreaRootModel> allAreas;
	private SelectCountryAreaAdapter adapter;
	private CountryAreaRootSectiobAdapter adapterIndex;// 分组索引
	/**
	 * Holds the "type" extra, or null when the extra is absent; the constant-first equals in
	 * onAreaItemClick copes with null.
	 */
	private String type = "";
	/**
	 * Flat list of every entry across all groups, in group order; it backs the main adapter and is
	 * handed to the search view.
	 */
	private final List<CountryAreaRootModel.CountryAreaModel> areas = new ArrayList<>();
	/**
	 * Grouped lists in the same order as the index adapter, so index position i selects group i.
	 */
	private List<CountryAreaRootModel> rootAreas;

	@Override
	protected int setContentView() {
		return R.layout.activity_select_countryarea;
	}

	@Override
	protected void initView() {
		// Paired with markPageDestroy in onDestroy.
		HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
		EventBusHelper.register(this);
		setDampingEffect(smartRefreshLayout);
		// The link view is hidden while the user is logged out.
		if (UCManager.getInstance().isLoginOutStatus()) {
			getTvLink().setVisibility(View.GONE);
		}

		// 设置头视图，搜索地区，和尾视图
		headView = getLayoutInflater().inflate(R.layout.layout_head_search,
				null);
		// onClick here only calls super; the search overlay opens from llSearch, not from the
		// whole header.
		headView.setOnClickListener(this);
		((TextView)headView.findViewById(R.id.txt_search)).setText(R.string.search_area_hint);
		llSearch = headView.findViewById(R.id.ll_search);
		footView = getLayoutInflater().inflate(R.layout.view_header_footer,
				null);
		llSearch.setOnClickListener(view -> showSearchView());
		// Each RecyclerView needs its own layout manager instance, so the index and the list get
		// separate ones.
		ScrollLinearLayoutManager manager = new ScrollLinearLayoutManager(this);
		manager.setOrientation(RecyclerView.VERTICAL);
		lvIndex.setLayoutManager(manager);
		adapterIndex = new CountryAreaRootSectiobAdapter(this, R.layout.item_section);
		lvIndex.setAdapter(adapterIndex);

		ScrollLinearLayoutManager manager1 = new ScrollLinearLayoutManager(this);
		manager1.setOrientation(RecyclerView.VERTICAL);
		areaLv.setLayoutManager(manager1);
		adapter = new SelectCountryAreaAdapter(this, R.layout.item_area);
		areaLv.setAdapter(adapter);
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
				onAreaItemClick(areas.get(i));
			}
		});
		// Only a group's first entry carries a chatKey (set in initAssets), so the loop finds that
		// entry. A null or empty group key becomes "", which never matches because chatKey must be
		// non-empty. The header occupies adapter position 0, so the target is shifted by the
		// header count: an entry at areas index 12 with one header scrolls to position 13, at the
		// top.
		adapterIndex.setOnItemClickListener((adapter, view, i) -> {
			if (rootAreas != null && rootAreas.size() > i) {
				String s = TextUtils.isEmpty(rootAreas.get(i).getKey()) ? "" : rootAreas.get(i).getKey();
				for (int j = 0; j < areas.size(); j++){
					if (areas.get(j) != null) {
						String s1 = areas.get(j).getChatKey();
						if (!TextUtils.isEmpty(s1) && s1.equals(s)){
							LinearLayoutManager linearLayoutManager = (LinearLayoutManager) areaLv.getLayoutManager();
							linearLayoutManager.scrollToPositionWithOffset(j + SelectCountryAreaActivity.this.adapter.getHeaderLayoutCount(), 0);
						}
					}
				}
			}
		});
	}

	@Override
	protected void initData() {
		// With no intent, type stays "", so every pick is posted as an area change.
		if (getIntent() != null) {
			type = getIntent().getStringExtra("type");
		}
		initAssets();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
		EventBusHelper.unregister(this);
	}

	/**
	 * Null items are ignored. When the caller is the login/register screen, the choice is returned
	 * as a result; otherwise it is saved to the server.
	 */
	private void onAreaItemClick(CountryAreaRootModel.CountryAreaModel item) {
		if (item != null) {
			if ("LoginRegisterActivity".equals(type)) {
				Intent intent = new Intent();
				intent.setClass(SelectCountryAreaActivity.this,
						LoginRegisterActivity.class);
				intent.putExtra("countryName", item.getCountryName());
				intent.putExtra("countryNumber", item.getPhoneCode());
				intent.putExtra("CountryCode", item.getCountryCode());
				// The result must be set before finishing, or the caller would not receive the
				// extras.
				setResult(Activity.RESULT_OK, intent);
				Utils.finish(SelectCountryAreaActivity.this);
			} else {
				changeAreaRequest(item);
			}
		}
	}

	/**
	 * 设置location
	 */
	private void changeAreaRequest(final CountryAreaRootModel.CountryAreaModel item) {
		Map<String, String> params = new HashMap<>();
		// The server receives the country code as the value and the string "2" as the key, plus
		// the session token.
		params.put("infoValue", item.getCountryCode());
		params.put("infoKey", String.valueOf(2));
		params.put("tokenId", UCManager.getInstance().getTokenId());
		HttpUtils.doPostFormMap(this, ACT_NAME, "api/v2/user/editInfo",
				params, true, true, 102, new Response<Object>() {

					@Override
					public void next(Object t, int tag) throws IOException {
						// The response can arrive after the page is gone; in that case local data
						// and the finish are skipped.
						if (Utils.isDestroy(SelectCountryAreaActivity.this)) {
							return;
						}
						ItalkLog.sysOut("修改成功");
						//保存location值到本地userInfo
						UserInfoModel userInfoModel = UCManager.getInstance().getUserInfo();
						// The area is stored as the country code, the form getCountryInfoByArea
						// later matches. Nothing is saved if no local user info exists.
						if (userInfoModel != null) {
							userInfoModel.setArea(item.getCountryCode());
							UCManager.getInstance().updateUserInfo(userInfoModel);
						}
						// Finishes without a result; this path is used for the non-login case.
						SelectCountryAreaActivity.this.finish();
					}

					@Override
					public void error(ResponseErrorException t, int tag) {
						if (Utils.isDestroy(SelectCountryAreaActivity.this)) {
							return;
						}
						HttpErrorManager.showErrorToast(t);
					}

					@Override
					public Type getTypeToken(int tag) {
						// Success bodies are parsed as BaseResponse<SetProfile>, although next
						// only receives them as Object.
						return new TypeToken<BaseResponse<SetProfile>>() {
						}.getType();
					}
				});
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
	}

	/**
	 * 加载国家Bean
	 */
	public void initAssets() {
		// A null result leaves both lists empty, but the header and footer are still added below.
		List<CountryAreaRootModel> countryAreaRootModels = getAreaRootModels();
		if (countryAreaRootModels != null) {
			rootAreas = countryAreaRootModels;
			for (CountryAreaRootModel countryAreaRootModel : rootAreas) {
				// Empty groups get no tagged entry, so clicking their index letter scrolls
				// nowhere.
				if (!countryAreaRootModel.getData().isEmpty()) {
					countryAreaRootModel.getData().get(0).setChatKey(countryAreaRootModel.getKey());
				}
				areas.addAll(countryAreaRootModel.getData());
			}
			adapter.setNewData(areas);
			adapterIndex.setNewData(rootAreas);
		}
		// 添加headView
		addHeaderView();
		this.adapter.addFooterView(footView);
	}

	private void addHeaderView() {
		adapter.addHeaderView(headView);
		// Scrolls to position 0 so the search header is visible after loading.
		LinearLayoutManager linearLayoutManager = (LinearLayoutManager) areaLv.getLayoutManager();
		linearLayoutManager.scrollToPositionWithOffset(0, 0);
	}

	private void removeHeaderView() {
		adapter.removeHeaderView(headView);
	}

	/**
	 * 读取输入流内容
	 */
	public static String getString(InputStream inStream) {
		// Reads the whole stream as UTF-8 and appends "\n" after every line, so a non-empty result
		// always ends with a newline.
		InputStreamReader inputStreamReader = null;
		try {
			inputStreamReader = new InputStreamReader(inStream, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		BufferedReader reader = new BufferedReader(inputStreamReader);
		StringBuffer sb = new StringBuffer("");
		String line;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line);
				sb.append("\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return sb.toString();
	}

	public static List<CountryAreaRootModel> getAreaRootModels() {
		InputStream inputStream = null;
		try {
			// For a language type outside 1 to 4, no stream is opened. The null stream then makes
			// getString throw, the exception is caught below, and the method returns null.
			int languageType = MultiLanguageUtil.getInstance().getLanguageType();
			if (languageType == 2) {//中文简体
				inputStream = App.getInstance().getAssets().open("chineseCountryJson.txt");
			} else if (languageType == 1) {//英文
				inputStream = App.getInstance().getAssets().open("englishCountryJson.txt");
			} else if (languageType == 3) {//繁体
				inputStream = App.getInstance().getAssets().open("chineseTwCountryJson.txt");
			} else if (languageType == 4) {//越南语
				inputStream = App.getInstance().getAssets().open("rVNCountryJson.txt");
			}
			String json = getString(inputStream);
			if (json != null) {
				// Each call reads and parses the asset again; no parsed result is reused.
				List<CountryAreaRootModel> countryAreaRootModelList = new Gson().fromJson(json,
						new TypeToken<List<CountryAreaRootModel>>() {
						}.getType());

				if (countryAreaRootModelList != null) {
					allAreas = countryAreaRootModelList;
					return countryAreaRootModelList;
				}
			}

		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The stream is closed in finally, so it is released on both success and failure.
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
				}
			}
		}
		return null;
	}

	/**
	 * 根据国家代码取出国家国旗
	 * @param code 国家代码
	 */
	public static Bitmap getCountryFlagByCode(String code) {
		Bitmap bitmap = null;
		// For example, code "US" reads countryFlags/US.png. The lookup is case-sensitive, and a
		// missing file leads to a null return through the IOException catch.
		String fileName = "countryFlags/"+ code+ ".png";
		AssetManager assetManager = App.getInstance().getResources().getAssets();
		InputStream inputStream = null;
		try {
			inputStream = assetManager.open(fileName);
			bitmap = BitmapFactory.decodeStream(inputStream);
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * phoneCode must be non-null, because equals is called on it. If several entries share a phone
	 * code, the first in group order wins.
	 */
	public static CountryAreaRootModel.CountryAreaModel getCountryInfoByAreaCode(String phoneCode) {
		List<CountryAreaRootModel> countryAreaRootModels = getAreaRootModels();
		if (countryAreaRootModels == null) {
			return null;
		}
		for (CountryAreaRootModel rootModel: countryAreaRootModels){
			for (CountryAreaRootModel.CountryAreaModel areaModel: rootModel.getData()){
				if (areaModel != null && phoneCode.equals(areaModel.getPhoneCode())){
					return areaModel;
				}
			}
		}
		return null;
	}
	public static CountryAreaRootModel.CountryAreaModel getCountryInfoByArea(String area) {
		List<CountryAreaRootModel> countryAreaRootModels = getAreaRootModels();
		if (countryAreaRootModels == null) {
			return null;
		}
		for (CountryAreaRootModel rootModel: countryAreaRootModels){
			for (CountryAreaRootModel.CountryAreaModel areaModel: rootModel.getData()){
				// The input is upper-cased before comparing, so "us" matches "US". A null or empty
				// area becomes "", which matches only an entry whose country code equals "".
				if (areaModel != null && (TextUtils.isEmpty(area) ? "" : area.toUpperCase()).equals(areaModel.getCountryCode())){
					return areaModel;
				}
			}
		}
		return null;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public void showSearchView() {
		// Clears any earlier overlay, so only one search view exists at a time.
		rlSearchView.removeAllViews();
		rlSearchView.setVisibility(View.VISIBLE);
		rlSearchView.addView(new CountryAreaRootSearchView(this,
				getTvStart().getText().toString(), areas,
				item -> {
					llSearch.setVisibility(View.VISIBLE);
					if (item != null) {
						onAreaItemClick(item);
					}
				}));
		// The header search bar stays hidden while the overlay is open.
		llSearch.setVisibility(View.GONE);
	}
}
