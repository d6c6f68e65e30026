/*
 * Shows mini programs grouped into categories, with locally stored programs first and server
 * categories below, each carrying up to five programs, while a loading overlay stays up until the
 * first server round ends. The first load is started by onHiddenChanged or reRequestData:
 * checkLocalMinis syncs stored records with the server, getDate reloads the local groups and calls
 * getMiniCategory, which fires one getMiniProgram request per category, and each answer is turned
 * into a group by setMiniLocalDataList. miniLocalDataLists, pageNumber, moreData and the mposition
 * response counter are shared by all these callbacks, so mposition must be set back to 1 before
 * each new batch of category requests. notifyData sorts the groups, hands them to the adapter and
 * publishes them to ConversationAdapterHelper, whose copy is reused the next time the fragment is
 * shown.
 */
package com.lorvidor.flychat.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.activity.AppletList;
import com.lorvidor.flychat.activity.FlyMainActivity;
import com.lorvidor.flychat.adapter.AppletActivityFatherAdapter;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.ThirdLibs;
import com.lorvidor.flychat.listener.CommonCallBack;
import com.lorvidor.flychat.listener.MiniLocalModelCallBack;
import com.lorvidor.flychat.listener.StringCallBack;
import com.lorvidor.flychat.manager.ChatHelper;
import com.lorvidor.flychat.manager.ConversationAdapterHelper;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.MiniHelper;
import com.lorvidor.flychat.model.MiniCategory;
import com.lorvidor.flychat.model.MiniCategoryList;
import com.lorvidor.flychat.model.MiniList;
import com.lorvidor.flychat.model.MiniLocalDataList;
import com.lorvidor.flychat.model.MiniProgramList;
import com.lorvidor.flychat.model.litepalmodel.MiniLocalModel;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.DeviceUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.NetUtils;
import com.lorvidor.flychat.utils.StringUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.ZipFileUtil;
import com.lorvidor.flychat.utils.myLayoutManager.ScrollLinearLayoutManager;
import com.lorvidor.flychat.view.dialog.AppletDialog;
import com.lorvidor.italk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppletFragment extends Fragment implements View.OnClickListener  {


    /**
     * Inflated once and kept across view re-creation, so the list, adapter and listeners survive
     * the fragment being re-shown.
     */
    private View layout;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView gvTheme;
    /**
     * Set in onAttach and cleared in onDetach; every helper call below passes it as the context,
     * so they need the fragment to be attached.
     */
    protected Activity mActivity;
    private TextView tvnoting;
    /**
     * Replaced with a new list on refresh, on reRequestData and on first show rather than cleared;
     * notifyData hands this same reference to the adapter and to ConversationAdapterHelper.
     */
    private List<MiniLocalDataList> miniLocalDataLists;     //小程序本地展示数据
    private AppletActivityFatherAdapter adapter;
    private String actName;
    private final static String FRAGMENT_NAME = "AppletFragment";
    private ScrollLinearLayoutManager manager;      //垂直布局
    /**
     * Passed on to each ThirdLibs and MiniHelper request; every assignment in this class sets it
     * to false.
     */
    private boolean isRequestProgress = false;  //是否需要停止网络请求
    /**
     * Page size for each per-category program request; setMiniLocalDataList separately caps a
     * group at five programs.
     */
    private final static int LIMIT_MAX = 5;   //最大加载
    /**
     * One-based category page; load-more raises it before the request and a failed load-more
     * lowers it again.
     */
    private int pageNumber = 1;//页码
    /**
     * Recomputed from totalPages on each category response; false stops load-more from sending
     * requests and makes refreshOrLoadEnd show the no-more toast.
     */
    private boolean moreData = true;//是否有更多数据
    /**
     * Stays 0 until reRequestData has run once, which makes that method act only a single time.
     */
    private int ReRequestPosition = 0; //是否重新请求一次
    /**
     * 0 until a first load has begun; upDataLocalData does nothing while it is 0 and
     * onHiddenChanged only starts a load while it is 0.
     */
    public int onHiddenChangedPosition = 0; //切换到该fragment时是否需要刷新
    /**
     * While this overlay is visible, pull-to-refresh and load-more finish at once without sending
     * anything.
     */
    LinearLayout llNodata; //小程序加载中界面
    ImageView ivInput;
    /**
     * Nulled after being stopped, so a second hidellNodata does not touch it again.
     */
    AnimationDrawable animationDrawable; //小程序加载中动画

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first call inflates and wires the views; later calls reuse the same view, which must
        // first be detached from its old parent or adding it to the new container would fail.
        if (layout == null) {
            layout = mActivity.getLayoutInflater().inflate(R.layout.fragment_applet, null);
            initViews();
        } else {
            ViewGroup parent = (ViewGroup) layout.getParent();
            if (parent != null) {
                parent.removeView(layout);
            }
        }
        return layout;
    }

    /**
     * Keeps the host activity only when the context is an Activity; otherwise mActivity stays
     * null.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.mActivity = (Activity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }



    /**
     * Rebuilds only the local part of the list, after a delete or on outside request, and only
     * once a first load has happened.
     */
    public void upDataLocalData(){
        if (onHiddenChangedPosition == 0) return;
        ItalkLog.d("updataLocalData:",System.currentTimeMillis()+"initData");
        // Clears the local groups before reloading so stored entries are not listed twice; the
        // adapter is refreshed in the callback with the empty-state check enabled.
        MiniHelper.getInstance().clearLocalData(miniLocalDataLists);
        MiniHelper.getInstance().getLocalData(mActivity, miniLocalDataLists, new CommonCallBack() {
            @Override
            public void callback() {
                notifyData(false);
            }
        });
    }
    //小程序搜索框
    public void setSearchBarView(boolean state) {
        if (state) {
            MiniHelper.getInstance().addHeard(miniLocalDataLists);
            notifyData(false);
            // The scroll to the top is deferred to ChatHelper's callback and skipped when the list
            // is empty, so the added header comes into view.
            ChatHelper.monitorRecyclerView(gvTheme, new CommonCallBack() {
                @Override
                public void callback() {
                    if (manager != null && miniLocalDataLists.size() > 0) {
                        manager.scrollToPosition(0);
                    }
                }
            });
        } else {
            MiniHelper.getInstance().removeHeard(miniLocalDataLists);
            notifyData(false);
        }
    }

    private void initViews() {
        // actName comes from the arguments and is passed to every request and to
        // MiniHelper.startActivity; without arguments it stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            actName = bundle.getString("actName");
        }
        llNodata = layout.findViewById(R.id.llNodata);
        ivInput = layout.findViewById(R.id.ivInput);
        // The ImageView's drawable must be an animation list, or this cast fails; the animation
        // runs until hidellNodata stops it.
        animationDrawable = (AnimationDrawable) ivInput.getDrawable();
        animationDrawable.start();
        llNodata.setVisibility(View.VISIBLE);
        smartRefreshLayout = layout.findViewById(R.id.smartRefreshLayout);
        gvTheme = layout.findViewById(R.id.gv_theme);
        manager = new ScrollLinearLayoutManager(mActivity, ScrollLinearLayoutManager.VERTICAL, false);
        gvTheme.setLayoutManager(manager);
        // The adapter is created with the list reference held at this moment; later changes reach
        // it through replaceData in notifyData.
        adapter = new AppletActivityFatherAdapter(mActivity, miniLocalDataLists);
        gvTheme.setAdapter(adapter);
        tvnoting = layout.findViewById(R.id.tvnoting);
        gvTheme.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.HORIZONTAL));
        adapter.setOnItemHeardClickListener(new AppletActivityFatherAdapter.OnItemHeardClickListener() {
            @Override
            public void onItemClick() {
                //小程序列表小程序搜索框
                if (getActivity() instanceof FlyMainActivity) {
                    ((FlyMainActivity) getActivity()).showAppletSearchView();
                }
            }
        });

        adapter.setOnItemSonClickListener(new AppletActivityFatherAdapter.OnItemSonClickListener() {
            @Override
            public void onItemClick(MiniLocalModel miniLocalModel) {
                if (miniLocalModel == null) return;
                MiniHelper.getInstance().startActivity(mActivity, actName, miniLocalModel, "refresh_local");
            }
        });

        adapter.setOnLongItemSonClickListener(new AppletActivityFatherAdapter.OnLongItemSonClickListener() {
            @Override
            public void onItemClick(MiniLocalModel miniLocalData, long type) {
                // Only a long press reported with type -1 gets a delete callback; for any other
                // type the dialog is shown with a null callback.
                AppletDialog appletDialog = new AppletDialog(mActivity, miniLocalData, type == -1L ? new AppletDialog.DialogDelCallback() {
                    @Override
                    public void callback() {
                        // The unpacked files are removed only when a local path is recorded; the
                        // database row is deleted either way, then the local groups are reloaded.
                        if (!TextUtils.isEmpty(miniLocalData.getLocalPath())) {
                            ZipFileUtil.deleteDirectory(miniLocalData.getLocalPath());
                        }
                        DbHelper.getInstance().deleteMini(miniLocalData);
                        upDataLocalData();
                    }
                } : null);
                appletDialog.show();
            }
        });

        // Opens the full list of one category, passing that category's programs, name and id.
        adapter.setOnItemMoreClickListener(new AppletActivityFatherAdapter.OnItemMoreClickListener() {
            @Override
            public void onItemClick(List<MiniLocalModel> miniLocalModels, long categoryId, String categoryName) {
                AppletList.startAppletList(mActivity, miniLocalModels, categoryName, categoryId);
            }
        });
        // Load-more runs only on an explicit pull-up, since auto load on reaching the end is
        // turned off.
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // While the first load is still showing its overlay, a pull is ended at once so it
                // cannot start a second round of requests.
                if (llNodata != null && llNodata.getVisibility() == View.VISIBLE) {
                    refreshLayout.finishRefresh();
                    return;
                }
                isRequestProgress = false;
                pageNumber = 1;
                // A fresh list is used and the response counter is reset before the category
                // requests, because the getMiniProgram callbacks compare against mposition
                // starting at 1.
                miniLocalDataLists = new ArrayList<>();

                mposition = 1;
                // The local groups are reloaded into the new list with an empty callback, so they
                // appear on screen with the next notifyData from the category responses.
                MiniHelper.getInstance().getLocalData(mActivity, miniLocalDataLists, new CommonCallBack() {
                    @Override
                    public void callback() {
                    }
                });
                getMiniCategory(refreshLayout, true, false);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                if (llNodata != null && llNodata.getVisibility() == View.VISIBLE) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                // Each load-more resets mposition, because the new page's program requests count
                // their responses from 1 again.
                if (moreData) {
                    pageNumber++;
                    mposition = 1;
                    getMiniCategory(refreshLayout, false, true);
                } else {
                    refreshLayout.finishLoadMore();
                    Utils.showShortToastCenter(mActivity, getString(R.string.empty_view_none));
                }
            }
        });

    }

    /**
     * 网络请求分类
     *
     * @param refreshLayout
     * @param isRefresh
     * @param isLoadMore
     */
    public void getMiniCategory(RefreshLayout refreshLayout, boolean isRefresh, boolean isLoadMore) {
        Map<String, String> map = new HashMap<>();
        map.put("pageNumber", String.valueOf(pageNumber));
        // Tablets ask for ten categories per page, other devices for five.
        map.put("pageSize", DeviceUtils.isTablet(mActivity) ? "10" : "5");
        String url = HttpUtils.getUrlByParams(map, "api/v2/programCategory/fetchCategories");
        ThirdLibs.getInstanceGet().getMiniCategory(mActivity, actName, isRequestProgress, url,
                new Callback<BaseResponse<MiniCategoryList>>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseResponse<MiniCategoryList>> call, @NonNull Response<BaseResponse<MiniCategoryList>> response) {
                        BaseResponse<MiniCategoryList> body = response.body();

                        // A response without a body or data is treated as the last page, so
                        // load-more stops sending requests.
                        if (body == null || body.getData() == null) {
                            moreData = false;
                            refreshOrLoadEnd(refreshLayout, isRefresh, isLoadMore);
                            if (refreshLayout == null) {
                                hidellNodata();
                            }
                            return;
                        }

                        MiniCategoryList miniCategoryList = body.getData();

                        // For example, with totalPages 3, page 2 leaves moreData true and page 3
                        // sets it false.
                        if (miniCategoryList.getTotalPages() > pageNumber) {
                            moreData = true;
                        } else {
                            moreData = false;
                        }

                        // An empty page ends the refresh or load but adds no groups, so no
                        // notifyData runs from here.
                        if (miniCategoryList.getContent() == null || miniCategoryList.getContent().size() <= 0) {
                            refreshOrLoadEnd(refreshLayout, isRefresh, isLoadMore);
                            if (refreshLayout == null) {
                                hidellNodata();
                            }
                            return;
                        }

                        // Positions are numbered 0, 1, 2 and so on within this page only; each
                        // loaded page starts again at 0.
                        int i = 0;
                        List<MiniCategory> applactlist = miniCategoryList.getContent();
                        for (MiniCategory miniCategory : applactlist) {
                            miniCategory.setPosition(i);
                            i++;
                        }

                        getMiniProgram(refreshLayout, applactlist, isRefresh, isLoadMore);
                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseResponse<MiniCategoryList>> call, Throwable t) {
                        // The page requested by a failed load-more is requested again next time.
                        if (isLoadMore && pageNumber > 1) {
                            pageNumber--;
                        }
                        // A failure whose message HttpCallCancelHelper recognises returns at once,
                        // leaving the pull indicator and overlay untouched.
                        if(t != null && HttpCallCancelHelper.getInstance().callCancelString(t.getMessage())){
                            return;
                        }
                        refreshOrLoadEnd(refreshLayout, isRefresh, isLoadMore);
                        if (refreshLayout == null) {
                            hidellNodata();
                        }
                    }
                });
    }

    /**
     * Starts the first load once, and only when NetUtils reports a state other than 0; the local
     * groups are not shown as they load here but with the first notifyData from the category
     * responses.
     */
    public void reRequestData() {
        if (ReRequestPosition == 0 && NetUtils.getNetWorkState(mActivity) != 0) {
            isRequestProgress = false;
            this.miniLocalDataLists = new ArrayList<>();
            this.mposition = 1;
            ReRequestPosition = 1;
            // Marking the fragment as loaded keeps onHiddenChanged from starting a second first
            // load.
            onHiddenChangedPosition = 1;
            checkLocalMinis(false);
        }
    }

    public void hidellNodata() {
        // Acts only while the overlay is visible, so repeated calls from each response are
        // harmless.
        if (llNodata != null && llNodata.getVisibility() == View.VISIBLE) {
            stopAnimationDrawable();
            llNodata.setVisibility(View.GONE);
        }
    }

    private void stopAnimationDrawable() {
        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
        }
    }
    /**
     * 使用show()和hide()的方式时调用此方法
     * 切换到当前的fragment时  进行数据刷新
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (onHiddenChangedPosition == 0) {
                miniLocalDataLists = new ArrayList<>();          //从底部进入小程序 重新刷新数据
                // The cached groups are copied into a new list and shown with the empty-state
                // check skipped, and the overlay is hidden at once since no requests are sent.
                if (ConversationAdapterHelper.getInstance().getMiniLocalDataLists() != null){
                    miniLocalDataLists.addAll(ConversationAdapterHelper.getInstance().getMiniLocalDataLists());
                    notifyData(true);
                    hidellNodata();
                }else{
                    MiniHelper.getInstance().getLocalData(mActivity, miniLocalDataLists, new StringCallBack() {
                        @Override
                        public void callback(String type) {
                            // MiniHelper reports "true" through this callback; isRequestProgress
                            // is then reset to false before the refresh.
                            if (type.equals("true")) {
                                isRequestProgress = false;
                            }
                            notifyData(true);
                        }
                    });
                    // Syncs the stored records with the server and then loads local groups and
                    // categories through getDate.
                    checkLocalMinis(true);
                }
                // Set after the branches, which only start requests here, so the responses see the
                // counter at 1 and upDataLocalData sees the fragment as loaded.
                mposition = 1;
                onHiddenChangedPosition = 1;
            }
            if (mActivity instanceof FlyMainActivity){
                ((FlyMainActivity) getActivity()).setImmersionBar();
            }
        }
    }

    /**
     * Stops whichever pull indicator matches the request; with a null refreshLayout, as on the
     * first load, it does nothing.
     */
    private void refreshOrLoadEnd(RefreshLayout refreshLayout, boolean isRefresh, boolean isLoadMore) {
        if (refreshLayout != null && isRefresh) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout != null && isLoadMore) {
            refreshLayout.finishLoadMore();
            // The no-more toast follows only a load-more, after moreData has been set by the
            // category response.
            if (!moreData) {
                Utils.showShortToastCenter(mActivity, getString(R.string.empty_view_none));
            }
        }
    }

    /**
     * Shared response counter for the requests fired by getMiniProgram. It starts at 1 and goes up
     * once per response, with data or without, and once per failed request.
     */
    int mposition = 1;

    /**
     * 网络请求数据
     *
     * @param refreshLayout
     * @param miniCategories
     * @param isRefresh
     * @param isLoadMore
     */
    public void getMiniProgram(RefreshLayout refreshLayout, List<MiniCategory> miniCategories, boolean isRefresh, boolean isLoadMore) {
        // Captured before the requests so every callback compares the shared counter against the
        // same total.
        int miniCategorySize = miniCategories.size();
        for (MiniCategory miniCategory : miniCategories) {
            Map<String, String> map = new HashMap<>();
            map.put("pageSize", String.valueOf(LIMIT_MAX));
            // Each request asks for the first LIMIT_MAX programs of one category.
            map.put("categoryId", String.valueOf(miniCategory.getCategoryId()));
            String url = HttpUtils.getUrlByParams(map, "api/v2/miniProgram/fetchPrograms");

            ThirdLibs.getInstanceGet().getMiniProgram(mActivity, actName, isRequestProgress, url,
                    new Callback<BaseResponse<MiniProgramList>>() {
                        @Override
                        public void onResponse(@NonNull Call<BaseResponse<MiniProgramList>> call, @NonNull Response<BaseResponse<MiniProgramList>> response) {
                            BaseResponse<MiniProgramList> body = response.body();
                            if (body != null && body.getData() != null) {
                                List<MiniLocalModel> localModelList = new ArrayList<>();
                                MiniProgramList miniProgramList = body.getData();
                                if (miniProgramList.getContent() != null && miniProgramList.getContent().size() > 0) {
                                    localModelList.addAll(miniProgramList.getContent());
                                }

                                // The counter value before the increase is passed on, so
                                // setMiniLocalDataList sees miniCategorySize on the last response
                                // and then schedules the adapter refresh.
                                setMiniLocalDataList(miniCategory, localModelList, mposition, miniCategorySize);
                                mposition++;
                                // This compares the value after increase. With 3 categories it
                                // matches after the third response, which is when
                                // refreshing or loading stops.
                                if (mposition == miniCategorySize + 1) {
                                    refreshOrLoadEnd(refreshLayout, isRefresh, isLoadMore);
                                }
                            } else if (mposition++ == miniCategorySize) {
                                notifyData(false);
                                refreshOrLoadEnd(refreshLayout, isRefresh, isLoadMore);
                            }
                            // On the first-load path every response hides the overlay, so it goes
                            // away as soon as any category answers.
                            if (refreshLayout == null) {
                                hidellNodata();
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<BaseResponse<MiniProgramList>> call, Throwable t) {
                            // A cancelled call returns before the counter moves.
                            if(t != null && HttpCallCancelHelper.getInstance().callCancelString(t.getMessage())){
                                return;
                            }
                            // A failed request counts toward the total like an empty response, so
                            // the last one to arrive still refreshes the adapter and stops the
                            // indicators.
                            if (mposition++ == miniCategorySize) {
                                notifyData(false);
                                refreshOrLoadEnd(refreshLayout, isRefresh, isLoadMore);
                            }
                            if (refreshLayout == null) {
                                hidellNodata();
                            }
                        }
                    });
        }
    }

    /**
     * 设置数据 item不同样式
     *
     * @param miniCategory
     * @param localModels
     */

    private void setMiniLocalDataList(MiniCategory miniCategory, List<MiniLocalModel> localModels, int mposition, int miniCategorySize) {

        int MAXSIZE = 5;
        int size = 0;
        MiniLocalDataList miniLocalDataList = new MiniLocalDataList();
        // The category name is taken from MiniHelper, given the i18n text with line breaks and
        // spaces removed and the server's category name.
        String name = StringUtils.removeLineBreaksAndSpaces(miniCategory.getI18n());
        //判断和服务器小程序分类是否相同
        miniLocalDataList.setCategoryName(MiniHelper.getInstance().getCategoryName(name, miniCategory.getCategoryName()));
        miniLocalDataList.setCategoryId(miniCategory.getCategoryId());
        miniLocalDataList.setType(1);
        miniLocalDataList.setPosition(miniCategory.getPosition());
        List<MiniLocalModel> miniLocalModels = new ArrayList<>();

        // Only programs whose categoryId equals the group's id are kept, each marked type 1, and
        // the loop stops after the fifth match.
        for (MiniLocalModel localModel : localModels) {
            if (localModel.getCategoryId() == miniLocalDataList.getCategoryId()) {
                localModel.setType(1);
                miniLocalModels.add(localModel);
                size++;
            }
            if (size == MAXSIZE) break;
        }
        // A category with at least one matching program is added to miniLocalDataLists with them.
        if (miniLocalModels.size() > 0) {
            miniLocalDataList.setMiniLocalDatas(miniLocalModels);
            this.miniLocalDataLists.add(miniLocalDataList);
        } else {
            // The placeholder is a single type 3 entry with empty text, size 1 and the back colour
            // flag set.
            MiniLocalModel miniLocalModel = new MiniLocalModel();
            miniLocalModel.setType(3);
            miniLocalModel.setProgramName("");
            miniLocalModel.setIcon("");
            miniLocalModel.setDescription("");
            miniLocalModel.setSize(1);
            miniLocalModel.setBackColor(true);

            DisplayMetrics dm = DensityUtil.getScreenRelatedInformation(mActivity);
            // Without screen metrics the method returns early, so neither the placeholder group
            // nor the delayed refresh is added.
            if (dm == null) return;
            // The placeholder height is a third of the screen width, for example 360 pixels on a
            // 1080-pixel-wide screen.
            miniLocalModel.setNoDataHight(dm.widthPixels / 3);

            miniLocalModels.add(miniLocalModel);
            miniLocalDataList.setMiniLocalDatas(miniLocalModels);
            this.miniLocalDataLists.add(miniLocalDataList);

        }
        // The refresh is posted 200 ms later on the calling thread's looper instead of being run
        // at once.
        if (mposition == miniCategorySize) {
            Handler handler = new Handler(Looper.myLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    notifyData(false);
                }
            }, 200);
        }
    }

    /**
     * 用于在数据接口请求回来后，请求的分类列表
     */
    public void miniGlideEvent(long categoryId, long programId, int glideNumber) {
        // Applies the new value through MiniHelper and refreshes the adapter only when it reports
        // a change.
        if (MiniHelper.getInstance().upDataMiniGlide(miniLocalDataLists, categoryId, programId, glideNumber)) {
            notifyData(false);
        }
    }


    /**
     * 修改完数据刷新ui
     */
    private void notifyData(boolean isEmpty) {
        // True skips MiniHelper.showEmpty, which updates tvnoting; the first-load paths pass true.
        if (!isEmpty) MiniHelper.getInstance().showEmpty(miniLocalDataLists, tvnoting);
        MiniHelper.getInstance().sort(miniLocalDataLists);
        adapter.replaceData(miniLocalDataLists);
        // Publishing the list here is what lets onHiddenChanged show the groups again without new
        // requests.
        ConversationAdapterHelper.getInstance().setMiniLocalDataLists(miniLocalDataLists);
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * Returns the first model whose categoryId matches the searched model's, or null when none
     * does or the list is empty.
     */
    private MiniLocalModel getLocalMini(List<MiniLocalModel> miniLocalModels, MiniLocalModel seartModel) {
        for (MiniLocalModel miniLocalModel : miniLocalModels) {
            if (miniLocalModel.getCategoryId() == seartModel.getCategoryId()) {
                return miniLocalModel;
            }
        }
        return null;
    }

    /**
     * 检查本地有没有保存小程序记录
     */
    private void checkLocalMinis(boolean notifyAfterLoad) {
        // Stored programs are read from DbHelper with the argument 20; with none stored, the
        // method goes straight to getDate.
        List<MiniLocalModel> miniLocalDatas = DbHelper.getInstance().getMinisBytimesTamp(20);
        if (miniLocalDatas != null && miniLocalDatas.size() > 0) {
            // A single record is refreshed through MiniHelper.getMini; with no model back it
            // deletes the stored minis only when the del flag is set, and calls getDate on both
            // paths.
            if (miniLocalDatas.size() == 1) {
                MiniHelper.getInstance().getMini(mActivity, actName, FRAGMENT_NAME, miniLocalDatas.get(0).getProgramId() + "", isRequestProgress, new MiniLocalModelCallBack() {
                    @Override
                    public void callback(MiniLocalModel miniLocalModel, boolean del) {
                        if (miniLocalModel != null) {
                            MiniHelper.getInstance().upDataMini(miniLocalDatas.get(0), miniLocalModel, new CommonCallBack() {
                                @Override
                                public void callback() {
                                    getDate(notifyAfterLoad, true);
                                }
                            });
                        } else {
                            if (del) DbHelper.getInstance().deleteMinis();
                            getDate(notifyAfterLoad, true);
                        }
                    }
                });
            } else {
                // Joins the program ids with commas and no trailing comma, for example ids 7, 9
                // and 12 give "7,", then "7,9,", then "7,9,12".
                String reqParams = "";
                int index = 1;
                for (MiniLocalModel miniLocalModel : miniLocalDatas) {
                    if (index == miniLocalDatas.size()) {
                        reqParams = reqParams + miniLocalModel.getProgramId();
                    } else if (index == 1) {
                        reqParams = miniLocalModel.getProgramId() + ",";
                    } else {
                        reqParams = reqParams + miniLocalModel.getProgramId() + ",";
                    }
                    index++;
                }

                Map<String, String> map = new HashMap<>();
                map.put("ids", reqParams);
                String url = HttpUtils.getUrlByParams(map, "api/v2/miniProgram/fetchProgramByIds");
                ThirdLibs.getInstanceGet().getMinis(mActivity, actName, FRAGMENT_NAME, isRequestProgress, url,
                        new Callback<BaseResponse<MiniList>>() {
                            @Override
                            public void onResponse(@NonNull Call<BaseResponse<MiniList>> call, @NonNull Response<BaseResponse<MiniList>> response) {
                                // Nothing is done once the activity is destroyed, so no database
                                // change or reload follows.
                                if (Utils.isDestroy(mActivity)) return;
                                BaseResponse<MiniList> body = response.body();
                                if (body != null && body.getData() != null) {
                                    MiniList miniList = body.getData();
                                    if (miniList.getList().size() > 0) {
                                        // The stored records are deleted before the returned
                                        // entries are merged with their matching stored records
                                        // through upDataMini.
                                        DbHelper.getInstance().deleteMinis();
                                        int j = 1;
                                        List<MiniLocalModel> endList = miniList.getList();
                                        for (MiniLocalModel miniLocalModel : endList) {
                                            for (MiniLocalModel miniLocalModel1 : miniLocalDatas) {
                                                if (miniLocalModel.getProgramId() == miniLocalModel1.getProgramId()) {
                                                    // The index of the current returned entry is
                                                    // captured so that only the update callback of the
                                                    // entry at position endList.size(), for example the
                                                    // third of three, calls getDate.
                                                    int finalJ = j;
                                                    MiniHelper.getInstance().upDataMini(miniLocalModel1, miniLocalModel, new CommonCallBack() {
                                                        @Override
                                                        public void callback() {
                                                            if (endList.size() == finalJ) {
                                                                getDate(notifyAfterLoad, true);
                                                            }
                                                        }
                                                    });
                                                }
                                            }
                                            j++;
                                        }
                                    } else {
                                        // An empty server list or a response without data clears
                                        // every stored record before the reload.
                                        DbHelper.getInstance().deleteMinis();
                                        getDate(notifyAfterLoad, true);
                                    }
                                } else {
                                    DbHelper.getInstance().deleteMinis();
                                    getDate(notifyAfterLoad, true);
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<BaseResponse<MiniList>> call, Throwable t) {
                                if(t != null && HttpCallCancelHelper.getInstance().callCancelString(t.getMessage())){
                                    return;
                                }
                                // On a failure that is not a cancellation the stored records are
                                // kept and the reload still runs.
                                getDate(notifyAfterLoad, true);
                            }
                        });
            }
        } else {
            getDate(notifyAfterLoad, true);
        }
    }

    /**
     * Reloads the local groups and, in parallel, starts the first-load category request; every
     * caller in this class passes true for isfrist, which skips the empty-state check.
     */
    private void getDate(boolean notifyAfterLoad, boolean isfrist) {
        MiniHelper.getInstance().clearLocalData(miniLocalDataLists);
        MiniHelper.getInstance().getLocalData(mActivity, miniLocalDataLists, new CommonCallBack() {
            @Override
            public void callback() {
                // Only the onHiddenChanged path asks for a refresh here; after reRequestData the
                // local groups appear with the first notifyData from the category responses.
                if (notifyAfterLoad) {
                    notifyData(isfrist);
                }
            }
        });
        // Started without waiting for the local-data callback, with a null refreshLayout so the
        // responses hide the overlay rather than finishing a pull.
        getMiniCategory(null, false, false);
    }


}
