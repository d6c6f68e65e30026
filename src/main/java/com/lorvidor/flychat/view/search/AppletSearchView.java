/*
 * Shows a full-screen search panel for mini programs and returns the matches as a single
 * grid-style category in a RecyclerView. The constructor inflates the layout, wires the adapter
 * and listeners, then animates the toolbar and raises the keyboard. Pressing the keyboard's search
 * action stores the keyword and requests page 1. Pull-to-refresh also restarts at page 1, and
 * load-more asks for the next page. Every handler reads or resets the shared keyword, pageNumber,
 * moreData and miniLocalDataLists state before searchNetContacts merges the response, pads it to
 * rows of three, or shows a no-data entry. Closing the panel animates the toolbar, hides the view
 * and runs the caller's callback.
 */
package com.lorvidor.flychat.view.search;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.adapter.AppletActivityFatherAdapter;
import com.lorvidor.flychat.event.AppletEvent;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.ThirdLibs;
import com.lorvidor.flychat.listener.CommonCallBack;
import com.lorvidor.flychat.manager.MiniHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.MiniLocalDataList;
import com.lorvidor.flychat.model.MiniProgramList;
import com.lorvidor.flychat.model.litepalmodel.MiniLocalModel;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.DeviceUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.view.MainToolbar;
import com.lorvidor.flychat.view.ViewSizeChangeAnimation;
import com.lorvidor.flychat.view.dialog.AppletDialog;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 小程序界面
 */
public class AppletSearchView extends RelativeLayout implements View.OnClickListener {

    private MainToolbar mainToolbar;
    private Activity context;

    private LinearLayout llRoot;

    private EditText etSearch;
    private TextView tvCancel;
    private ImageView ivClear;

    private SmartRefreshLayout smartRefreshLayout;

    private RecyclerView lvContact;

    /**
     * Screen width in pixels, read once in initView and passed to both toolbar size animations.
     */
    private int screenWidth;

    private String actName;
    private CommonCallBack commonCallBack;

    /**
     * One-based page index sent to the server. Search and refresh reset it to 1, load-more
     * increments it, and a failed load-more steps it back.
     */
    private int pageNumber=1;
    /**
     * Whether the server reported pages beyond pageNumber; load-more shows an "empty" toast
     * instead of requesting when this is false.
     */
    private boolean moreData=true;
    /**
     * The trimmed text from the last search action; an empty value means there is no active
     * search, and searchNetContacts then clears the list instead of requesting.
     */
    private String keyword="";

    /**
     *  适配器
     */
    private AppletActivityFatherAdapter adapter;
    /**
     * Categories handed to the adapter. New searches and refreshes reassign this field to a fresh
     * list, while hidlvContact clears whichever list it currently holds.
     */
    private List<MiniLocalDataList> miniLocalDataLists=new ArrayList<>();

    /**
     * Set once a tapped program has both an access key and an open id; it is never reset, and it
     * makes hiddenSearchAnim post a refresh event on close.
     */
    private boolean appletEvent;

    public EditText getEtSearch() {
        return etSearch;
    }

    /**
     * Everything is built inside the constructor, so the panel is ready and animating as soon as
     * it is created.
     */
    public AppletSearchView(Activity context, String actName, CommonCallBack commonCallBack) {
        super(context);
        this.context = context;
        this.commonCallBack = commonCallBack;
        this.actName = actName;
        initView();
    }

    private void initView() {
        // If screen metrics are unavailable, nothing is inflated or added and every view field
        // stays null.
        DisplayMetrics displayMetrics= DensityUtil.getScreenRelatedInformation(context);
        if (displayMetrics==null){
            return;
        }
        this.screenWidth=displayMetrics.widthPixels;

        View view = View.inflate(context, R.layout.layout_applet_search, null);
        mainToolbar = view.findViewById(R.id.mainToolbar);
        mainToolbar.getTvTitle().setText(R.string.recreation);
        llRoot = view.findViewById(R.id.llRoot);
        llRoot.setOnClickListener(this);

        etSearch = view.findViewById(R.id.etSearch);
        etSearch.setHint(context.getResources().getString(R.string.applet_hint));
        tvCancel = view.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(this);
        ivClear = view.findViewById(R.id.iv_clear);
        ivClear.setOnClickListener(this);

        lvContact = view.findViewById(R.id.gv_theme);
        lvContact.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The adapter starts with the current list instance; later updates go through replaceData
        // in notifyData.
        adapter = new AppletActivityFatherAdapter(context,miniLocalDataLists);
        lvContact.setAdapter(adapter);

        smartRefreshLayout=view.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setEnableAutoLoadMore(false);//自动加载更多
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableRefresh(true);

        adapter.setOnItemSonClickListener(new AppletActivityFatherAdapter.OnItemSonClickListener() {
            @Override
            public void onItemClick(MiniLocalModel miniLocalModel) {
                // Prefer the locally stored record for the same program id over the search result,
                // so the launch uses any stored credentials.
                MiniLocalModel miniLocalModelD = DbHelper.getInstance().getMiniByProgramId(miniLocalModel.getProgramId());
                if (miniLocalModelD!=null){
                    miniLocalModel=miniLocalModelD;
                }
                if (!TextUtils.isEmpty(miniLocalModel.getAccessKey()) && !TextUtils.isEmpty(miniLocalModel.getOpenId())){
                    appletEvent=true;
                }
                MiniHelper.getInstance().startActivity(context,actName,miniLocalModel,"refresh_local");

            }
        });

        adapter.setOnLongItemSonClickListener(new AppletActivityFatherAdapter.OnLongItemSonClickListener() {
            @Override
            public void onItemClick(MiniLocalModel miniLocalModel, long id) {
                AppletDialog appletDialog=new AppletDialog(context,miniLocalModel,null);
                appletDialog.show();
            }
        });

        // The inflated layout fills this RelativeLayout in both directions.
        this.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Runs 100 ms later on the main thread: expands the toolbar, then focuses the field and
        // opens the keyboard.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            showSearchAnim();
            etSearch.requestFocus();
            etSearch.setFocusable(true);
            BaseActivity.showKeyboard(etSearch);
        }, 100);
        addSearchListener();

    }

    @Override
    public void onClick(View v) {
        // The root only receives clicks while no results are shown (see setAdapterData), so
        // tapping empty space closes the panel, but tapping around a result list does not.
        if (v == tvCancel || v == llRoot) {
            hiddenSearchAnim();
        } else if (v == ivClear) {//清空
            // Clearing the text fires afterTextChanged, which empties the keyword and the list;
            // the toolbar and keyboard are then brought back as in initView.
            etSearch.setText("");
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                showSearchAnim();
                etSearch.requestFocus();
                etSearch.setFocusable(true);
                BaseActivity.showKeyboard(etSearch);
            }, 100);
        }
    }

    //显示
    private void showSearchAnim() {
        // Same animation as hiddenSearchAnim, but with 0 dp instead of 50 dp as its size argument
        // and without an end listener.
        Animation animation = new ViewSizeChangeAnimation(mainToolbar.getRoot(), DensityUtil.dip2px(context, 0), screenWidth);
        animation.setDuration(200);
        mainToolbar.getRoot().startAnimation(animation);
    }

    //隐藏
    public void hiddenSearchAnim() {
        // The refresh event is posted before the animation starts, not when it ends.
        if (appletEvent){
            EventBus.getDefault().post(new AppletEvent("refresh_local"));
        }

        hiddenKeyboard();
        hidlvContact();
        Animation animation = new ViewSizeChangeAnimation(mainToolbar.getRoot(), DensityUtil.dip2px(context, 50), screenWidth);
        animation.setDuration(200);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The panel is hidden and the callback is run only after the 200 ms animation
                // ends.
                AppletSearchView.this.setVisibility(GONE);
                if (commonCallBack != null) {
                    commonCallBack.callback();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mainToolbar.getRoot().startAnimation(animation);
    }

    //隐藏键盘
    public void hiddenKeyboard() {
        BaseActivity.hiddenKeyboard(etSearch);
    }

    private void addSearchListener() {

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int aCount, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an emptied field resets state. Typing shows the clear icon but never starts
                // a search, because requests are only sent from the keyboard action.
                if ("".equals(s.toString())) {
                    keyword="";
                    hidlvContact();
                    ivClear.setVisibility(View.GONE);
                }else {
                    ivClear.setVisibility(View.VISIBLE);
                }
            }
        });

        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // With no keyword, the refresh indicator is closed here, and searchNetContacts then
            // returns early after clearing the list.
            if ("".equals(keyword)) {
                refreshLayout.finishRefresh();
            }
            moreData=true;
            // A fresh list is assigned rather than clearing the old one; the adapter keeps showing
            // the old data until the response calls setAdapterData.
            miniLocalDataLists=new ArrayList<>();
            pageNumber = 1;
            searchNetContacts(refreshLayout,true,false);
        });

        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if ("".equals(keyword)) {
                refreshLayout.finishLoadMore();
            }
            // Each accepted load-more raises pageNumber before the request. Example: page 2 was
            // shown, so page 3 is asked for, and onFailure lowers it back to 2.
            if (moreData){
                pageNumber++;
                searchNetContacts(refreshLayout,false,true);
            }else {
                refreshLayout.finishLoadMore();
                Utils.showShortToastCenter(context, context.getString(R.string.empty_view_none));
            }

        });

        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the IME search action starts a query. Returning false leaves the keyboard's
            // default handling in place.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                moreData=true;
                pageNumber = 1;
                keyword=etSearch.getText().toString().trim();
                miniLocalDataLists=new ArrayList<>();
                searchNetContacts(null,false,false);
            }
            return false;
        });

    }

    /**
     * refreshLayout is null for keyboard searches; the two flags tell RefreshOrLoadEnd which
     * indicator to close and tell the response handler whether to merge pages or start a new
     * category.
     */
    private void searchNetContacts(RefreshLayout refreshLayout,boolean isSwipeRefresh,boolean isLoadMore) {
        // The keyboard is hidden on every call, including calls that return early because the
        // keyword is empty.
        hiddenKeyboard();
        if (TextUtils.isEmpty(keyword)) {
            keyword="";
            hidlvContact();
            return;
        }
        String keywordEncode = null;
        try {
            keywordEncode = URLEncoder.encode(keyword, "UTF-8");
            HashMap<String, String> map = new HashMap<>();
            map.put("pageNumber", String.valueOf(pageNumber));
            String pageSize;
            // Tablets request 42 items per page and phones request 21; both are multiples of
            // three, so full pages need no padding.
            if (DeviceUtils.isTablet(context)) {
                pageSize = "42";
            } else {
                pageSize = "21";
            }
            map.put("pageSize", pageSize);
            map.put("keyword", keywordEncode);
            String canshu = HttpUtils.getUrlByParams(map, "api/v2/miniProgram/fetchPrograms");
            ThirdLibs.getInstanceGet().getMiniProgram(context, UCManager.getInstance().getFlyMainActivityName(), false, canshu, new Callback<BaseResponse<MiniProgramList>>() {
                @Override
                public void onResponse(Call<BaseResponse<MiniProgramList>> call, Response<BaseResponse<MiniProgramList>> response) {
                    BaseResponse<MiniProgramList> baseResponse=response.body();
                    if (baseResponse != null && baseResponse.getData()!=null) {
                        MiniProgramList miniProgramList=baseResponse.getData();

                        // Example: with totalPages 3, pageNumber 2 keeps moreData true, while
                        // pageNumber 3 sets it false.
                        if (miniProgramList.getTotalPages()>pageNumber){
                            moreData=true;
                        }else {
                            moreData=false;
                        }

                        if (miniProgramList.getContent()!=null && !miniProgramList.getContent().isEmpty()){
                            if (isLoadMore){
                                // A newer search has already replaced the list, so this page is dropped.
                                if (miniLocalDataLists.isEmpty()){
                                    RefreshOrLoadEnd(refreshLayout,isSwipeRefresh,isLoadMore);
                                    return;
                                }
                                // Load-more rebuilds the first category: it keeps that category's
                                // real items, drops the padding placeholders added for the
                                // previous page, appends the new page, and pads again.
                                MiniLocalDataList miniLocalDataList=miniLocalDataLists.get(0);
                                List<MiniLocalModel> miniLocalModels=new ArrayList<>();
                                for (MiniLocalModel miniLocalModel:miniLocalDataList.getMiniLocalDatas()){
                                    if (!miniLocalModel.isEmpty()){
                                        miniLocalModels.add(miniLocalModel);
                                    }
                                }

                                List<MiniLocalModel> miniLocalModelList= new ArrayList<>();
                                miniLocalModelList.addAll(miniLocalModels);

                                // number starts at the kept count and gains one per new item, so
                                // it equals the merged size. Example: 20 real items plus 21 new
                                // gives 41, and 41 % 3 = 2 adds one placeholder for 42.
                                int number=miniLocalModelList.size();
                                for (MiniLocalModel miniLocalModel:miniProgramList.getContent()){
                                    miniLocalModel.setType(0);
                                    number++;
                                }
                                miniLocalModelList.addAll(miniProgramList.getContent());
                                // pad the last row of three with empty placeholders
                                int accounts=number%3;
                                if (accounts==1){
                                    setMiniLocalDatas(2,miniLocalModelList);
                                }else if (accounts==2){
                                    setMiniLocalDatas(1,miniLocalModelList);
                                }
                                MiniLocalDataList miniLocalDataListD=new MiniLocalDataList();
                                miniLocalDataListD.setMiniLocalDatas(miniLocalModelList);
                                miniLocalDataListD.setCategoryName((String) context.getResources().getText(R.string.applet));
                                miniLocalDataListD.setType(0);

                                // The field now holds a new list with just the merged category,
                                // which setAdapterData hands to the adapter.
                                miniLocalDataLists=new ArrayList<>();
                                miniLocalDataLists.add(miniLocalDataListD);
                            }else {
                                // For a first page or a refresh, the caller has already reset the
                                // field to an empty list, so this category becomes its only entry.
                                MiniLocalDataList miniLocalDataList=new MiniLocalDataList();
                                miniLocalDataList.setCategoryName((String) context.getResources().getText(R.string.applet));
                                miniLocalDataList.setType(0);

                                List<MiniLocalModel> miniLocalModels=new ArrayList<>();
                                int number=0;
                                for (MiniLocalModel miniLocalModel:miniProgramList.getContent()){
                                    miniLocalModel.setType(0);
                                    number++;
                                }
                                miniLocalModels.addAll(miniProgramList.getContent());
                                // Example: 20 results give 20 % 3 = 2, so one placeholder is
                                // added; 19 give 1, so two are added; 21 give 0, so none are
                                // added.
                                int accounts=number%3;
                                if (accounts==1){
                                    setMiniLocalDatas(2,miniLocalModels);
                                }else if (accounts==2){
                                    setMiniLocalDatas(1,miniLocalModels);
                                }

                                miniLocalDataList.setMiniLocalDatas(miniLocalModels);

                                miniLocalDataLists.add(miniLocalDataList);
                            }

                            setAdapterData();

                        }else {
                            // An empty content list still keeps the moreData value computed from
                            // totalPages above.
                            searchNoData(isLoadMore);
                        }
                        RefreshOrLoadEnd(refreshLayout,isSwipeRefresh,isLoadMore);
                    }else {
                        // A missing body or missing data is treated as the end of the results and
                        // shown as no data.
                        moreData=false;
                        //搜索不到数据
                        searchNoData(isLoadMore);
                        RefreshOrLoadEnd(refreshLayout,isSwipeRefresh,isLoadMore);
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse<MiniProgramList>> call, Throwable t) {
                    // On failure the list is left unchanged; only the message is toasted and the
                    // indicator is closed.
                    Utils.showShortToast(context, t.getMessage());
                    // The page requested by a failed load-more is requested again next time.
                    if (isLoadMore && pageNumber>1){
                        pageNumber--;
                    }
                    RefreshOrLoadEnd(refreshLayout,isSwipeRefresh,isLoadMore);
                }
            });
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run.
            throw new RuntimeException(e);
        }
    }

    /**
     * Closes only the indicator that matches the gesture; keyboard searches pass null and close
     * nothing.
     */
    private void RefreshOrLoadEnd(RefreshLayout refreshLayout,boolean isSwipeRefresh,boolean isLoadMore){
        if (refreshLayout!=null && isSwipeRefresh){
            refreshLayout.finishRefresh();
        }
        if (refreshLayout!=null && isLoadMore){
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Appends count blank placeholders flagged as empty so the last grid row is full; load-more
     * recognises them through isEmpty and strips them before merging.
     */
    private void setMiniLocalDatas(int count,List<MiniLocalModel> miniLocalModels){
        for (int i = 0; i < count; i++) {
            MiniLocalModel item=new MiniLocalModel();
            item.setEmpty(true);
            item.setType(0);
            item.setProgramName("");
            item.setIcon("");
            item.setDescription("");
            miniLocalModels.add(item);
        }
    }

    /**
     * During load-more with results already shown, those results are kept as they are; otherwise a
     * one-item category is appended that holds a type 3 entry, the type used here for "no data".
     */
    private void searchNoData(boolean isLoadMore){
        if (!miniLocalDataLists.isEmpty() && isLoadMore){
            return;
        }

        MiniLocalDataList miniLocalDataList=new MiniLocalDataList();
        miniLocalDataList.setCategoryName((String) context.getResources().getText(R.string.applet));
        miniLocalDataList.setType(0);

        List<MiniLocalModel> miniLocalModels=new ArrayList<>();
        MiniLocalModel item=new MiniLocalModel();
        item.setType(3);
        item.setProgramName("");
        item.setIcon("");
        item.setDescription("");

        item.setSize(1);
        DisplayMetrics displayMetrics= DensityUtil.getScreenRelatedInformation(context);
        // Without metrics, this returns before updating the adapter or showing the toast.
        if (displayMetrics==null){
            return;
        }
        // The no-data entry's height is one third of the screen width; for example, 1080 px gives
        // 360.
        item.setNoDataHight(displayMetrics.widthPixels/3);
        miniLocalModels.add(item);

        miniLocalDataList.setMiniLocalDatas(miniLocalModels);
        miniLocalDataLists.add(miniLocalDataList);

        setAdapterData();

        Utils.showShortToastCenter(context, context.getString(R.string.no_data));
    }

    /**
     * A non-empty list shows the refresh layout and stops root taps from closing the panel. An
     * empty list hides the layout and lets a root tap close it.
     */
    private void setAdapterData() {
        if (!miniLocalDataLists.isEmpty()) {
            smartRefreshLayout.setVisibility(VISIBLE);
            llRoot.setOnClickListener(null);
        } else {
            smartRefreshLayout.setVisibility(GONE);
            llRoot.setOnClickListener(this);
        }
        notifyData();
    }

    //隐藏lv并清除数据
    private void hidlvContact() {
        // This clears the list object itself, which the adapter may also hold after replaceData,
        // and then refreshes visibility and the adapter.
        miniLocalDataLists.clear();
        setAdapterData();
    }

    private void notifyData(){
        // Passes the current list reference to the adapter; the field is later reassigned, not
        // mutated, when a new search starts.
        adapter.replaceData(miniLocalDataLists);
    }

}
