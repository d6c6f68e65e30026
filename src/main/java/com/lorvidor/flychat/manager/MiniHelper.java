/*
 * Keeps the data and animations behind a mini-program (applet) screen in one process-wide
 * singleton. The list helpers edit a List of MiniLocalDataList categories in place. A search
 * header (type -1, position -2) is kept at index 0, and a recently-used category (categoryId -1,
 * type 1, position -1) is inserted at index 1 from DbHelper records. Record helpers swap in copied
 * models with a new glide value, merge a fetched model with its stored copy, resolve a localized
 * category name, fetch one program over HTTP, and open AppletWebActivity after an authorization
 * request when needed. The animation methods share the LockMenu, left and firstClick fields, and
 * setViewHorizontalAnim flips LockMenu on each call to open or close a floating menu.
 */
package com.lorvidor.flychat.manager;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.activity.AppletWebActivity;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.https.http.ThirdLibs;
import com.lorvidor.flychat.listener.CommonCallBack;
import com.lorvidor.flychat.listener.MiniLocalModelCallBack;
import com.lorvidor.flychat.listener.StringCallBack;
import com.lorvidor.flychat.model.MiniAuthModel;
import com.lorvidor.flychat.model.MiniLocalDataList;
import com.lorvidor.flychat.model.litepalmodel.MiniLocalModel;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.MultiLanguageUtil;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.ZipFileUtil;
import com.lorvidor.flychat.view.AttachView;
import com.lorvidor.flychat.view.dialog.CommonDialog;
import com.lorvidor.italk.R;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every instance field, including the menu state below, is shared by all callers because only the
 * single instance from getInstance exists.
 */
public class MiniHelper {
    private static MiniHelper instance;
    /**
     * Upper bound passed to DbHelper.getMinisBytimesTamp when getLocalData builds the
     * recently-used category.
     */
    public static final int LIMIT_MAX = 5;

    private MiniHelper() {
    }

    /**
     * Synchronized so two threads calling this at the same time cannot each see null and create
     * separate instances.
     */
    public synchronized static MiniHelper getInstance() {
        if (instance == null) {
            instance = new MiniHelper();
        }
        return instance;
    }

    /**
     * 检查是否已添加
     */
    public boolean hasData( List<MiniLocalDataList> MiniLocalDataLists) {
        // True only when some category has type 1, the type getLocalData gives the recently-used
        // category; a null list gives false.
        boolean hasData=false;
        if(MiniLocalDataLists!=null){
        for ( MiniLocalDataList MiniLocalData : MiniLocalDataLists) {
            if(MiniLocalData.getType()==1){
                hasData=true;
                break;
            }
        }
        }
        return hasData;

    }


    /**
     * 展示没有数据时
     */
    public void showEmpty( List<MiniLocalDataList> MiniLocalDataLists,TextView tvEmpty) {
        // The empty-state view is shown exactly when hasData finds no type-1 category; a null
        // TextView is ignored in both branches.
        if (hasData(MiniLocalDataLists)) {
            if(tvEmpty!=null)
            tvEmpty.setVisibility(View.GONE);

        } else {
            if(tvEmpty!=null)
            tvEmpty.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 搜索类型*
     */

    public void addHeard(List<MiniLocalDataList> mMiniLocalDataLists) {
        // Inserts the search header at most once, so repeated calls leave a single header. The
        // list must be non-null and modifiable because the header is added to it directly.
        if (hasTop(mMiniLocalDataLists)) {

            return;
        } else {
            MiniLocalDataList ics = new MiniLocalDataList();
            // Type -1 is the marker that hasTop and hasTopPosition look for. Position -2 makes
            // sort place the header before the recently-used category at -1.
            ics.setType(-1);
            ics.setCategoryName("搜索");
            ics.setCategoryId(-2L);
            ics.setMiniLocalDatas(new ArrayList<>());
            ics.setPosition(-2);
            mMiniLocalDataLists.add(0, ics);
        }
    }

    /**
     * 是否存在top数据
     */
    public boolean hasTop(List<MiniLocalDataList> mMiniLocalDataLists) {

        List<MiniLocalDataList> mTopLocalDatas =null;
        if (mMiniLocalDataLists == null) {
            mTopLocalDatas = new ArrayList<>();
            return false;
        } else {

            // Returns at the first type -1 entry; null lists and lists without a header give
            // false.
            for (MiniLocalDataList Mini : mMiniLocalDataLists) {
                if (Mini.getType() == -1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否存在头部 ，在哪个位置
     */
    public int hasTopPosition(List<MiniLocalDataList> mMiniLocalDataLists) {

        List<MiniLocalDataList> mTopLocalDatas =null;
        if (mMiniLocalDataLists == null) {
            mTopLocalDatas = new ArrayList<>();

        } else {
            // Counts entries until the first type -1 header and returns that index; a null list or
            // a list without a header gives -1.
            int index=0;
            for (MiniLocalDataList Mini : mMiniLocalDataLists) {
                if (Mini.getType() == -1) {
                    return index;
                }
                index++;
            }
        }
        return -1;
    }

    /**
     * 移除搜索头部
     */
    public void removeHeard(List<MiniLocalDataList> MiniLocalDataLists) {
        // Only the first header is removed; hasTop and a non-negative position must both agree
        // before remove(int) runs.
        int position=hasTopPosition(MiniLocalDataLists);
        boolean hasTop=hasTop(MiniLocalDataLists);
        if (hasTop) {
           if(position>-1){
               MiniLocalDataLists.remove(position);
           }
        }
    }

    /**
     * Removes every category whose id is -1, which is the id getLocalData gives the recently-used
     * category, so the list can be rebuilt without duplicates.
     */
    public void clearLocalData( List<MiniLocalDataList> MiniLocalDataLists) {
        List<MiniLocalDataList> removeData=new ArrayList<>();
        //java.util.ConcurrentModificationException
        for (MiniLocalDataList data:MiniLocalDataLists){
            if(data.getCategoryId()==-1L){
                removeData.add(data);
            }
        }
        if(removeData.size()>0){
            MiniLocalDataLists.removeAll(removeData);
        }
    }

    /**
     * 升级Mini图标
     */
    public boolean upDataMiniGlide(List<MiniLocalDataList> MiniLocalDataLists, long programId,long categoryId, int glide) {
        // Replaces one program's model with a copy carrying the new glide value, and replaces its
        // category with a copied category. The original category object and its inner list are
        // left unchanged. Example: with categories [header, recent, id 7] and program 42 at inner
        // index 3 of category 7, firstFlag becomes 3 and secondFlag becomes 2. It returns false
        // for a null list, an unmatched category or an unmatched program.
        if (MiniLocalDataLists == null) {
            return false;
        }

        boolean result = false;
        MiniLocalModel data =null;
        MiniLocalDataList MiniLocalDataListsTemp =null;
        int index=0;
        int firstFlag=-1;
        int secondFlag=-1;
        for (MiniLocalDataList datas : MiniLocalDataLists) {
                if(datas.getCategoryId()==categoryId){
                    List<MiniLocalModel> ds = datas.getMiniLocalDatas();
                    // The category's models are copied into a new ArrayList, so the replacement
                    // below goes into the copy and not the list the original category still holds.
                    List<MiniLocalModel> arrayList = new ArrayList<>(ds);
                    MiniLocalDataListsTemp= new MiniLocalDataList();
                    MiniLocalDataListsTemp.setShowNum(datas.getShowNum());
                    MiniLocalDataListsTemp.setShowMroeTitp(datas.isShowMroeTitp());
                    MiniLocalDataListsTemp.setCategoryId(datas.getCategoryId());
                    MiniLocalDataListsTemp.setCategoryName(datas.getCategoryName());
                    MiniLocalDataListsTemp.setMiniLocalDatas(arrayList);
                    MiniLocalDataListsTemp.setType(datas.getType());
                    MiniLocalDataListsTemp.setPosition(datas.getPosition());
                    if (ds.size() > 0) {
                        int secondIndex=0;
                        for (MiniLocalModel Mini : ds) {
                            if (Mini.getProgramId() == programId) {
                                // Builds a new model with every field copied from Mini except
                                // glide, which takes the argument; any field added to
                                // MiniLocalModel must also be copied here or it is lost in the
                                // replacement.
                                data = new MiniLocalModel();
                                data.setGlide(glide);
                                data.setBackColor(Mini.isBackColor());
                                data.setPositipon(Mini.getPositipon());
                                data.setProgramId(Mini.getProgramId());
                                data.setProgramName(Mini.getProgramName());
                                data.setDescription(Mini.getDescription());
                                data.setIcon(Mini.getIcon());
                                data.setUrl(Mini.getUrl());
                                data.setCreateTiem(Mini.getCreateTiem());
                                data.setUpdateTime(Mini.getUpdateTime());
                                data.setEmpty(Mini.isEmpty());
                                data.setShow(Mini.isShow());
                                data.setCategoryId(Mini.getCategoryId());
                                data.setType(Mini.getType());
                                data.setTimesTamp(Mini.getTimesTamp());
                                data.setEdit(Mini.isEdit());
                                data.setNoDataHight(Mini.getNoDataHight());
                                data.setLoadType(Mini.getLoadType());
                                data.setLocalPath(Mini.getLocalPath());
                                data.setSize(Mini.getSize());
                                data.setVersionName(Mini.getVersionName());
                                data.setVersionCode(Mini.getVersionCode());
                                data.setUpdate(Mini.isUpdate());
                                data.setAccessKey(Mini.getAccessKey());
                                data.setOpenId(Mini.getOpenId());
                                data.setRequireAuth(Mini.getRequireAuth());
                                // firstFlag holds the program's index inside the category, and
                                // secondFlag below holds the category's index in the outer list;
                                // both start at -1 so the replacement runs only when a match was
                                // found.
                                firstFlag=secondIndex;
                                result = true;
                                break;
                            }

                            secondIndex++;
                        }
                    }
                    secondFlag=index;
                }
                index++;

        }
        // The model copy is placed at firstFlag in the copied inner list first, and then the
        // copied category is placed at secondFlag in the caller's outer list through
        // ChatHelper.replaceAll.
        if (result && data != null&&MiniLocalDataListsTemp!=null&&firstFlag!=-1&&secondFlag!=-1) {
            ChatHelper.replaceAll( MiniLocalDataListsTemp.getMiniLocalDatas(), firstFlag, data);
            ChatHelper.replaceAll(MiniLocalDataLists,secondFlag,MiniLocalDataListsTemp);
        }
        return result;
    }

    /**
     * Flat-list variant: the first model whose programId matches is replaced at its index by a
     * field-by-field copy with the new glide value. It returns false for a null list or when no
     * model matches.
     */
    public boolean upDataMiniGlide( List<MiniLocalModel> MiniLocalDatas, long programId, int glide) {
        if (MiniLocalDatas == null) {
            return false;
        }

        boolean result = false;
        int index = 0;
        for (MiniLocalModel Mini : MiniLocalDatas) {
            if (Mini.getProgramId() == programId) {
                MiniLocalModel data = new MiniLocalModel();
                data.setGlide(glide);
                data.setBackColor(Mini.isBackColor());
                data.setPositipon(Mini.getPositipon());
                data.setProgramId(Mini.getProgramId());
                data.setProgramName(Mini.getProgramName());
                data.setDescription(Mini.getDescription());
                data.setIcon(Mini.getIcon());
                data.setUrl(Mini.getUrl());
                data.setCreateTiem(Mini.getCreateTiem());
                data.setUpdateTime(Mini.getUpdateTime());
                data.setEmpty(Mini.isEmpty());
                data.setShow(Mini.isShow());
                data.setCategoryId(Mini.getCategoryId());
                data.setType(Mini.getType());
                data.setTimesTamp(Mini.getTimesTamp());
                data.setEdit(Mini.isEdit());
                data.setNoDataHight(Mini.getNoDataHight());
                data.setLoadType(Mini.getLoadType());
                data.setLocalPath(Mini.getLocalPath());
                data.setSize(Mini.getSize());
                data.setVersionName(Mini.getVersionName());
                data.setVersionCode(Mini.getVersionCode());
                data.setUpdate(Mini.isUpdate());
                data.setAccessKey(Mini.getAccessKey());
                data.setOpenId(Mini.getOpenId());
                data.setRequireAuth(Mini.getRequireAuth());
                ChatHelper.replaceAll(MiniLocalDatas, index, data);
                result = true;
                break;
            }
            index++;
        }
        return result;
    }

    /**
     * 添加常用功能
     */
    public void getLocalData( Activity activity, List<MiniLocalDataList> MiniLocalDataLists,CommonCallBack commonCallBack) {
        // Ensures the search header exists before inserting at index 1, so the list has at least
        // one element and the recently-used category lands right after the header. The callback
        // runs whether or not any records were found.
        MiniHelper.getInstance().addHeard(MiniLocalDataLists);
        // Asks DbHelper for up to LIMIT_MAX stored models; a null or empty result adds no
        // category.
        List<MiniLocalModel> data = DbHelper.getInstance().getMinisBytimesTamp(LIMIT_MAX);
        if (data != null && data.size() > 0) {
            MiniLocalDataList MiniLocalDatas = new MiniLocalDataList();
            MiniLocalDatas.setCategoryName((String) activity.getResources().getText(R.string.recently_used));
            // Id -1 is what clearLocalData removes, type 1 is what hasData and showEmpty look for,
            // and position -1 sorts after the header at -2.
            MiniLocalDatas.setCategoryId(-1L);
            MiniLocalDatas.setType(1);
            MiniLocalDatas.setPosition(-1);
            // Every model is tagged type 1 and given the count of models in this category, so for
            // 3 records each model gets size 3.
            for (MiniLocalModel model : data) {
                model.setType(1);
                model.setSize(data.size());
            }
            MiniLocalDatas.setMiniLocalDatas(data);
            // Each call inserts another recently-used category, so callers refreshing the list
            // should run clearLocalData first.
            MiniLocalDataLists.add(1, MiniLocalDatas);
        }
        if(commonCallBack!=null){
            commonCallBack.callback();
        }

    }
    /**
     * 添加常用功能
     */
    public void getLocalData( Activity activity, List<MiniLocalDataList> MiniLocalDataLists, StringCallBack commonCallBack) {
        // Same as the CommonCallBack overload, but the callback receives the string "true" only
        // when a recently-used category was inserted, and "false" otherwise.
        MiniHelper.getInstance().addHeard(MiniLocalDataLists);
        List<MiniLocalModel> data = DbHelper.getInstance().getMinisBytimesTamp(LIMIT_MAX);
        String result="false";
        if (data != null && data.size() > 0) {
            result="true";
            MiniLocalDataList MiniLocalDatas = new MiniLocalDataList();
            MiniLocalDatas.setCategoryName((String) activity.getResources().getText(R.string.recently_used));
            MiniLocalDatas.setCategoryId(-1L);
            MiniLocalDatas.setType(1);
            MiniLocalDatas.setPosition(-1);
            for (MiniLocalModel model : data) {
                model.setType(1);
                model.setSize(data.size());
            }
            MiniLocalDatas.setMiniLocalDatas(data);
            MiniLocalDataLists.add(1, MiniLocalDatas);
        }
        if(commonCallBack!=null){

            commonCallBack.callback(result);
        }

    }

    /*
     * 排序规则
     */
    public void sort( List<MiniLocalDataList> MiniLocalDataLists) {
        // Sorts in place by ascending position: the header at -2 comes first, then the
        // recently-used category at -1, then the rest. Collections.sort is stable, so equal
        // positions keep their order.
        Collections.sort(MiniLocalDataLists, new Comparator<MiniLocalDataList>() {
            @Override
            public int compare(MiniLocalDataList o1, MiniLocalDataList o2) {
                if (o2.getPosition() < o1.getPosition()) {
                    return 1;
                } else if (o1.getPosition() == o2.getPosition()) {
                    return 0;
                }
                return -1;
            }
        });
    }

    /**
     * 更新Mini数据
     */
    public void upDataMini( MiniLocalModel data, MiniLocalModel newData, CommonCallBack callBack) {
        // Merges a freshly fetched model (newData) with the stored one (data) before saving it.
        // newData keeps the stored timestamp and any non-empty openId and accessKey. A changed
        // version code marks newData for update (1) and deletes the old extracted directory. An
        // unchanged version code reuses the stored local path only while that path still exists.
        // Example: stored version 3 and fetched 4 mark an update and remove the old directory.
        newData.setTimesTamp(data.getTimesTamp());
        if (data.getVersionCode() != newData.getVersionCode()) {
            newData.setUpdate(1);
            if (!TextUtils.isEmpty(data.getLocalPath())) {
                File zipFile = new File(data.getLocalPath());
                if (zipFile.exists()) {
                    ZipFileUtil.deleteDirectory(data.getLocalPath());
                }
            }
        } else {
            if (!TextUtils.isEmpty(data.getLocalPath())) {
                File zipFile = new File(data.getLocalPath());
                if (zipFile.exists()) {
                    newData.setLocalPath(data.getLocalPath());
                }
            }

        }

        if(!TextUtils.isEmpty(data.getOpenId())){
            newData.setOpenId(data.getOpenId());
        }
        if(!TextUtils.isEmpty(data.getAccessKey())){
            newData.setAccessKey(data.getAccessKey());
        }
        // Saved only after all fields are merged, and the callback fires after the save returns.
        DbHelper.getInstance().saveOrUpdateMini(newData);
        if (callBack != null) {
            callBack.callback();
        }

    }
    /**
     * 获取分类名称*
     */
    public String getCategoryName(String categoryName,String originName){
        // categoryName is a JSON object keyed by language, and originName is the fallback.
        // Language type 3 reads "zh_TW", 2 reads "zh_CN", and any other type reads "en". Example:
        // {"en":"Tools"} with type 1 gives "Tools", while with type 2 it gives originName because
        // "zh_CN" is absent. A parse failure is caught and also yields originName.
        String name = originName;
        try {
            JSONObject jsonCategoryName=JSONObject.parseObject(categoryName);
            if (jsonCategoryName == null || jsonCategoryName.isEmpty()) return name;
            int languageType = MultiLanguageUtil.getInstance().getLanguageType();
            if (languageType==3) {//繁体
                if(jsonCategoryName.get("zh_TW")!=null){
                    name = jsonCategoryName.get("zh_TW").toString();
                }
            } else if(languageType==2){
                if(jsonCategoryName.get("zh_CN")!=null){
                    name = jsonCategoryName.get("zh_CN").toString();
                }
            }else{
                if(jsonCategoryName.get("en")!=null){
                    name = jsonCategoryName.get("en").toString();
                }
            }

        }catch ( JSONException e) {
            e.printStackTrace();
        }

        return name;
    }
    /**
     * 获取Mini数据
     */
    public void getMini(Activity activity,String api,String userId, String programId, boolean cache, MiniLocalModelCallBack currentCallback) {
        // Requests one program by id and reports through currentCallback. (model, false) means a
        // program came back; (null, true) means the server answered without data; (null, false)
        // means the request failed. Nothing is reported if the activity is already destroyed or
        // the failure is recognized as a cancelled call.
        HashMap<String, String> current = new HashMap<>();
        current.put("id", programId);
        // The program id travels as the "id" query parameter that HttpUtils.getUrlByParams adds to
        // this path.
        String url = HttpUtils.getUrlByParams(current, "api/v2/miniProgram/fetchProgramById");
        ThirdLibs.getInstanceGet().getMini(activity, api,userId,cache, url, new Callback<BaseResponse<MiniLocalModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<MiniLocalModel>> call, Response<BaseResponse<MiniLocalModel>> response) {
                if(Utils.isDestroy(activity)){
                    return;
                }
                BaseResponse<MiniLocalModel> res = response.body();
                if (res == null||res.getData()==null) {
                    if (currentCallback != null) {
                        currentCallback.callback(null,true);
                    }
                } else {

                    MiniLocalModel miniLocalModel = res.getData();
                    if (currentCallback != null) {
                        currentCallback.callback( miniLocalModel ,false);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<MiniLocalModel>> call, Throwable t) {
                // A cancelled request, as judged from the throwable's message by
                // HttpCallCancelHelper, ends silently so callers do not treat it as an error.
                if (t != null && HttpCallCancelHelper.getInstance().callCancelString(t.getMessage())) {
                    return;
                }
                if (currentCallback != null) {
                    currentCallback.callback(null,false);
                }
            }
        });
    }

    /**
     * Opens a program in AppletWebActivity. Null or empty models are ignored. The stored record
     * for the same programId is preferred over the passed model, because it may already carry
     * openId and accessKey. A model without a URL only shows an error toast.
     */
    public void startActivity(Activity activity, String token, MiniLocalModel MiniLocalData,String AppletEventType) {
        if(MiniLocalData==null){
            return;
        }
        if(MiniLocalData.isEmpty()){
            return;
        }
        MiniLocalModel storedMiniLocalData = DbHelper.getInstance().getMiniByProgramId(MiniLocalData.getProgramId());
        final MiniLocalModel finalMiniLocalData = storedMiniLocalData!=null?storedMiniLocalData:MiniLocalData;
        if(TextUtils.isEmpty(finalMiniLocalData.getUrl())){
            Utils.showShortToast(activity,activity.getString(R.string.applet_error));
            return;
        }
        // A missing requireAuth counts as 1, so authorization is requested unless the record
        // explicitly holds another value.
        int requireAuth=finalMiniLocalData.getRequireAuth()==null?1:finalMiniLocalData.getRequireAuth();
        // Stored credentials skip authorization entirely; both accessKey and openId must be
        // non-empty.
        if(!TextUtils.isEmpty(finalMiniLocalData.getAccessKey())&&!TextUtils.isEmpty(finalMiniLocalData.getOpenId())){
            AppletWebActivity.startAppletWebActivity(activity, finalMiniLocalData,AppletEventType);
        }else{
            if(requireAuth==1){
                HttpUtils.doPostMiniAuth(activity, token, finalMiniLocalData.getProgramId(), true, 1, new com.lorvidor.flychat.https.http.Response<Object>() {
                    @Override
                    public void next(Object o, int code) throws IOException {
                        if(Utils.isDestroy(activity)){
                            return;
                        }
                        MiniAuthModel miniAuthModel= (MiniAuthModel) o;
                        // The auth result is used only if it is for the same programId and carries
                        // both credentials; anything else shows the failure dialog instead of
                        // launching.
                        if(miniAuthModel!=null
                                &&miniAuthModel.getProgramId()==finalMiniLocalData.getProgramId()
                                &&!TextUtils.isEmpty(miniAuthModel.getAccessKey())&&!TextUtils.isEmpty(miniAuthModel.getOpenId())){
                            finalMiniLocalData.setOpenId(miniAuthModel.getOpenId());
                            finalMiniLocalData.setAccessKey(miniAuthModel.getAccessKey());
                            // The timestamp is stored in seconds, not milliseconds, before the
                            // record is saved with its new credentials.
                            finalMiniLocalData.setTimesTamp(System.currentTimeMillis()/1000);
                            DbHelper.getInstance().saveOrUpdateMini(finalMiniLocalData);
                            AppletWebActivity.startAppletWebActivity(activity, finalMiniLocalData,AppletEventType);
                        }else{
                            showMiniAuthFailDialog(activity, finalMiniLocalData);
                        }


                    }

                    @Override
                    public void error(ResponseErrorException e, int code) {
                        if(Utils.isDestroy(activity)){
                            return;
                        }
                        showMiniAuthFailDialog(activity, finalMiniLocalData);
                    }

                    @Override
                    public Type getTypeToken(int code) {

                        // Tells HttpUtils to parse the body as BaseResponse<MiniAuthModel>, which
                        // is why next can cast the delivered object to MiniAuthModel.
                        return new TypeToken<BaseResponse<MiniAuthModel>>() {
                        }.getType();
                    }
                });
            }else{
                AppletWebActivity.startAppletWebActivity(activity, finalMiniLocalData,AppletEventType);
            }
        }

    }

    /**
     * Shows an informational dialog with the program name formatted into the mini_hint text; its
     * button callback does nothing.
     */
    private void showMiniAuthFailDialog(Activity activity, MiniLocalModel finalMiniLocalData) {
        new CommonDialog(activity, activity.getResources().getString(R.string.commondialog_title),
                activity.getResources().getString(R.string.mini_hint,finalMiniLocalData.getProgramName()), activity.getResources().getString(R.string.i_know),
                activity.getResources().getString(R.string.commondialog_btn_cancel), true, false, false, new CommonDialog.ComommonItemClick() {
            @Override
            public void callback(int type) {

            }
        }).show();
    }

    /**
     * Animates a view out from its origin along a half circle of radius ditance. The angle is 180
     * degrees divided by (count - 1) and multiplied by index, and the offsets are the negated
     * cosine and sine times the radius. Example: count 3, ditance 100 gives index 0 at (-100, 0),
     * index 1 at (0, -100) and index 2 at (100, 0). With count 1 the angle is NaN, and the int
     * casts turn both offsets into 0.
     */
    public void openAnim(View animView, int index, int count, int ditance, int x, int y) {

        // The view is made visible before its scale and alpha grow from 0.
        if (animView.getVisibility() == View.GONE)
            animView.setVisibility(View.VISIBLE);

        // 角度增量为 180/（count-1），按 index 计算偏移

        double radium = ditance;
        double radians = Math.toRadians(180) / (count - 1) * index;
        double sinoffx = Math.cos(radians); // 横向x轴。 Math.cos（） 求余弦，所以这里是求x轴偏移量的
        double sinoffy = Math.sin(radians); //  竖向y轴。 Math.sin（） 求正弦，所以这里是求y轴偏移量的
        int xrarium = -(int) (sinoffx * radium);
        int yrarium = -(int) (radium * sinoffy);

        ObjectAnimator ObjAnimX = ObjectAnimator.ofFloat(animView, "translationX", 0, xrarium);
        ObjectAnimator ObjAnimY = ObjectAnimator.ofFloat(animView, "translationY", 0, yrarium);

        ObjectAnimator scale1 = ObjectAnimator.ofFloat(animView, "rotation", 0, 360);
        ObjectAnimator scale2 = ObjectAnimator.ofFloat(animView, "scaleX", 0, 1);
        ObjectAnimator scale3 = ObjectAnimator.ofFloat(animView, "scaleY", 0, 1);
        ObjectAnimator scale4 = ObjectAnimator.ofFloat(animView, "alpha", 0, 1);

        AnimatorSet set = new AnimatorSet();

        // Translation, one full rotation, scale from 0 to 1 and alpha from 0 to 1 run together for
        // 2000 ms with a bouncing finish.
        set.playTogether(ObjAnimX, ObjAnimY, scale1, scale2, scale3, scale4);
        set.setDuration(2000);
        set.setInterpolator(new BounceInterpolator());
        set.start();
    }

    /**
     * Reverse of openAnim: the view moves from (x, y) back to zero translation while rotating once
     * and shrinking and fading to 0 over 2000 ms.
     */
    public void closeAnim(View animView, int index, int count, int ditance, int x, int y) {

        double radium = ditance;
        double radians = Math.toRadians(270) / (count - 1) * index;
        double sinoffx = Math.cos(radians); // 横向x轴。 Math.cos（） 求余弦，所以这里是求x轴偏移量的
        double sinoffy = Math.sin(radians); //  竖向y轴。 Math.sin（） 求正弦，所以这里是求y轴偏移量的
        float xrarium = (float) (radium * sinoffx);
        float yrarium = (float) (radium * sinoffy);


        ObjectAnimator ObjAnimX = ObjectAnimator.ofFloat(animView, "translationX", x, 0);
        ObjectAnimator ObjAnimY = ObjectAnimator.ofFloat(animView, "translationY", y, 0);

        ObjectAnimator scale1 = ObjectAnimator.ofFloat(animView, "rotation", 0, 360);
        ObjectAnimator scale2 = ObjectAnimator.ofFloat(animView, "scaleX", 1, 0);
        ObjectAnimator scale3 = ObjectAnimator.ofFloat(animView, "scaleY", 1, 0);
        ObjectAnimator scale4 = ObjectAnimator.ofFloat(animView, "alpha", 1, 0);


        AnimatorSet set = new AnimatorSet();

        set.playTogether(ObjAnimX, ObjAnimY, scale1, scale2, scale3, scale4);
        set.setDuration(2000);
        set.setInterpolator(new BounceInterpolator());
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The view is hidden only after the animation ends, so it stays visible while it
                // shrinks.
                if (animView.getVisibility() == View.VISIBLE)
                    animView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        set.start();

    }

    /**
     * True while the floating menu is open; setViewHorizontalAnim reads it to choose between
     * opening and closing, then inverts it.
     */
    public boolean isLockMenu() {
        return  LockMenu;
    }

    public void setLockMenu(boolean lockMenu) {
        LockMenu = lockMenu;
    }

    private boolean LockMenu = false;
    /**
     * Overwritten from attachView.isLeft on every setViewHorizontalAnim call, so it reflects the
     * side the view is docked on at that moment.
     */
    private boolean left = false;
    /**
     * When true, showOpenAnim makes each menu view visible 100 ms later instead of at once.
     */
    private boolean firstClick=false;
    public void setFirstClick(boolean  firstClick){
        this.firstClick=firstClick;
    }
    /**
     * Toggles the floating menu next to attachView. The anchor x comes from the close icon's
     * screen position when docked left, or the more icon's when docked right. The vertical start
     * is the view's visible top minus the status bar height plus 3 dp. The second and third views
     * are each placed 36 dp beyond the one before, and test3 may be null.
     */
    public void setViewHorizontalAnim(Activity activity, AttachView attachView, View test, View test2, View test3) {
        left= attachView.isLeft();
        int[]  position=new int[2];
        if(left){
            attachView.getIvClose().getLocationOnScreen(position);
        }else{
            attachView.getIvMore().getLocationOnScreen(position);
        }

        int x=position[0];
        int y=position[1];

        Rect globalVisibleRect=new Rect();
        attachView.getGlobalVisibleRect(globalVisibleRect);
        int dStatusBarHeight=App.getInstance2().getStatusBarHeight();
        int topTemp=globalVisibleRect.top;
        int buttomTemp=globalVisibleRect.bottom;
        // Converts the global visible top into a translation relative to the area below the status
        // bar, shifted down by 3 dp.
        int offy= topTemp-dStatusBarHeight+DensityUtil.dip2px(activity,3);

        // Left-side targets for translationX: 92, 128 and 164 dp, each 36 dp apart. Despite the
        // names, these are horizontal targets, because the vertical start and end are both offy.
        int height1=DensityUtil.dip2px(activity,92);
        int height2=DensityUtil.dip2px(activity,128);
        int height3=DensityUtil.dip2px(activity,164);

        // Right-side targets lie to the left of the anchor: x minus 46, 82 and 118 dp, again 36 dp
        // apart.
        int moveWidth1=x-DensityUtil.dip2px(activity,46);
        int moveWidth2=x-DensityUtil.dip2px(activity,82);
        int moveWidth3=x-DensityUtil.dip2px(activity,118);

        // 动画效果
        if (left) {

            if (!LockMenu) {
                showOpenAnim(test,x,offy,height1,offy);
                showOpenAnim(test2,x,offy,height2,offy);
                if(test3!=null){
                    showOpenAnim(test3,x,offy,height3,offy);
                }

                // The state and the icon change right after the animations start, so a quick
                // second call starts the closing animation while the opening one is still running.
                LockMenu=true;
                attachView.getIvClose().setImageResource(R.drawable.applet_close);
            }else{
                showCloseAnim(test,x,offy,height1,offy);
                showCloseAnim(test2,x,offy,height2,offy);
                if(test3!=null) {
                    showCloseAnim(test3,x,offy,height3,offy);
                }
                LockMenu=false;
                attachView.getIvClose().setImageResource(R.drawable.applet_more);
            }
        }else{
            if (!LockMenu) {
                showOpenAnim(test,x,offy,moveWidth1,offy);
                showOpenAnim(test2,x,offy,moveWidth2,offy);
                if(test3!=null) {
                    showOpenAnim(test3,x,offy,moveWidth3,offy);
                }
                LockMenu=true;
                attachView.getIvMore().setImageResource(R.drawable.applet_close);
            }else{
                showCloseAnim(test,x,offy,moveWidth1,offy);
                showCloseAnim(test2,x,offy,moveWidth2,offy);
                if(test3!=null) {
                    showCloseAnim(test3,x,offy,moveWidth3,offy);
                }
                LockMenu=false;
                attachView.getIvMore().setImageResource(R.drawable.applet_more);
            }

        }

    }



    /**
     * Slides a menu view from (x, y) to (moveWdigth, moveHeight) while fading it in; the listener
     * attached after start has empty bodies.
     */
    public void showOpenAnim(View view,int x,int y,int moveWdigth,int moveHeight){
        if(firstClick){
            // The delayed visibility change is posted to the calling thread's Looper, so this must
            // run on a thread with a Looper, such as the main thread.
            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.setVisibility(View.VISIBLE);
                }
            },100);

        }else{
            view.setVisibility(View.VISIBLE);
        }
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "translationX", x, moveWdigth);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "translationY", y, moveHeight);

        ObjectAnimator animator3 = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f).setDuration(1000);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animator1, animator2,animator3);
        set.setInterpolator(new BounceInterpolator());
        // The set's 300 ms duration replaces the 1000 ms given to the alpha animator. The 100 ms
        // start delay lines up with the delayed visibility used when firstClick is set.
        set.setDuration(300).setStartDelay(100);
        set.start();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }
    /**
     * Slides a menu view back from (moveWdigth, moveHeight) to (x, y) while fading it out over 300
     * ms, with no delay or interpolator.
     */
    public void showCloseAnim(View view,int x,int y,int moveWdigth,int moveHeight){
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "translationX", moveWdigth, x);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "translationY", moveHeight, y);

        ObjectAnimator animator3 = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f).setDuration(1000);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animator1, animator2,animator3);
        set.setDuration(300);
        set.start();
        // 结束动画回调
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Hiding on end keeps the faded view from taking touches after the menu closes.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

    }


}
