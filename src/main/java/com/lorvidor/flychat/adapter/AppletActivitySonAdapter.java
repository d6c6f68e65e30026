/*
 * Shows a list of MiniLocalModel entries in a RecyclerView and picks one of four row layouts from
 * each entry's type. The four layouts are a fixed-size grid cell, a cell whose width depends on
 * how many entries the list holds, a vertical row with a description and a delete icon in edit
 * mode, and a spacer row whose height comes from the model. Taps, long taps and delete taps go to
 * listeners set by the caller, and long taps also carry the adapter's categoryId. replaceData
 * computes a DiffUtil diff in an AsyncTask, swaps the list on the main thread and dispatches
 * change events with Bundle payloads. The three-argument onBindViewHolder reads those payloads to
 * refresh only the changed parts of a row, while setMiniLocalDataList replaces the list and
 * redraws every row.
 */
package com.lorvidor.flychat.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvidor.flychat.manager.ChatHelper;
import com.lorvidor.flychat.model.litepalmodel.MiniLocalModel;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.MyLitepalGson;
import com.lorvidor.flychat.view.RoundImageView;
import com.lorvidor.italk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Both bind methods cast the holder to a subclass chosen by getItemViewType, so that method and
 * onCreateViewHolder must agree on which holder class goes with each view type constant.
 */
public class AppletActivitySonAdapter extends RecyclerView.Adapter<AppletActivitySonAdapter.BaseViewHolder> {
    private static final String TAG = AppletActivitySonAdapter.class.getSimpleName();
    /**
     * View type constants returned by getItemViewType. They are mapped from the model type (1
     * gives LEVEL, 2 gives VERTICAL, 3 gives NO, any other value gives GRID), so they do not equal
     * the model's type numbers.
     */
    private static final int GRID = 0, LEVEL = 1, VERTICAL = 2,NO = 3;

    private Activity context;
    /**
     * Screen width in pixels, read once in the constructor. viewWidth divides it to size icons and
     * cells, so rows keep the size of the screen the adapter was built for.
     */
    private int ScreenWidth;
    private int ScreenHight;
    private LayoutInflater inflater;

    private OnItemClickListener onItemClickListener;
    private OnLongItemClickListener onLongItemClickListener;
    private OnItemDelClickListener onItemDelClickListener;
    /**
     * When true, vertical rows show the delete icon and ignore plain taps. setEdit only stores the
     * flag, so rows change only when they are next bound.
     */
    private boolean isEdit;
    /**
     * Passed unchanged to the long-click listener together with the pressed model.
     */
    private long categoryId;
    /**
     * The copy made by the latest replaceData call. A later call diffs against it while an earlier
     * diff is still pending.
     */
    private List<MiniLocalModel> mNewDatas;
    /**
     * The list currently shown. Every bind, count and view-type lookup reads it by position.
     */
    private List<MiniLocalModel> miniLocalDataList = new ArrayList<>();
    /**
     * Shared with DiffCallBack, which serialises both models to JSON on the background thread to
     * compare their contents.
     */
    MyLitepalGson gson = new MyLitepalGson();

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }
    /**
     * Swaps the list by reference and redraws every row without a diff. pendingDiffs is not
     * touched, so a diff still running from replaceData will later install its own copy over this
     * list.
     */
    public void setMiniLocalDataList(List<MiniLocalModel> miniLocalDataList) {
        this.miniLocalDataList = miniLocalDataList;
        notifyDataSetChanged();
    }
    public AppletActivitySonAdapter(Activity context, List<MiniLocalModel> miniLocalDataList, long categoryId) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.miniLocalDataList = miniLocalDataList;
        DisplayMetrics displayMetrics = DensityUtil.getScreenRelatedInformation(context);
        // When no display metrics come back, the constructor stops here and leaves ScreenWidth and
        // categoryId at 0.
        if (displayMetrics == null) return;
        this.ScreenWidth = displayMetrics.widthPixels;
        this.ScreenHight = displayMetrics.heightPixels;
        this.categoryId = categoryId;
    }

    /**
     * Inflates the layout matching the view type and wraps it in the matching holder.
     * getItemViewType only yields the four constants handled by the cases.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        View view;
        switch (viewType) {
            case GRID:
                view = inflater.inflate(R.layout.item_applet_son_grid, parent, false);
                holder = new GridViewHolder(view);
                break;
            case LEVEL:
                view = inflater.inflate(R.layout.item_applet_son_level, parent, false);
                holder = new LevelViewHolder(view);
                break;
            case VERTICAL:
                view = inflater.inflate(R.layout.item_applet_son_vertical, parent, false);
                holder = new VerticalViewHolder(view);
                break;
            case NO:
                view = inflater.inflate(R.layout.item_applet_son_no, parent, false);
                holder = new NoViewHolder(view);
                break;
            default:
                holder = null;
                break;
        }
        return holder;
    }

    /**
     * @param holder
     * @param position        position
     * @param payloads        包含了你需要刷新的Bundle的Bundle数组集合，如果你需要进行局部刷新，那你就应该用payloads来判断到底哪个位置发生了改变来实现属性动画或者其他
     *                        <p>
     *                        如果payloads不为空并且你有针对payloads进行刷新的逻辑，那么你应该重写此方法
     *                        <p>
     *                        如果payloads为空，你还是去实现onBindViewHolder(VH holder, int position) 方法就行了
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full bind, such as a new row or a change dispatched
        // without a payload, so the two-argument method redraws everything.
        if (payloads.isEmpty()) {
            ItalkLog.d(TAG, "----------三个参数首次初始化--------");
            onBindViewHolder(holder, position);
        } else {
            if (payloads == null) return;
            ItalkLog.d(TAG, "三个参数");
            // Payloads reaching this branch come from getChangePayload through listUpdateCallback,
            // and that method returns a Bundle, so the cast in the loop holds for diff-driven
            // updates.
            final MiniLocalModel miniLocalData = miniLocalDataList.get(position);
            /* 获取刷新标志 */
            boolean icon = false, name = false, description = false, size = false, glide = false;
            // RecyclerView can merge several pending change payloads for one position before
            // binding. The flags are therefore OR-ed across all bundles, so a field changed in any
            // of them is refreshed.
            for (Object payload : payloads) {
                Bundle bundle = (Bundle) payload;
                icon |= bundle.getBoolean("icon");
                name |= bundle.getBoolean("name");
                description |= bundle.getBoolean("description");
                size |= bundle.getBoolean("size");
                glide |= bundle.getBoolean("glide");
            }

            switch (getItemViewType(position)) {
                case GRID:
                    // An empty icon clears the image with resource 0 instead of loading, so the
                    // previous picture does not stay on the cell.
                    if (icon) {
                        if (TextUtils.isEmpty(miniLocalData.getIcon())) {
                            ((GridViewHolder) holder).ivIcon.setImageResource(0);
                        } else {
                            MyGlideUtil.miniGlide(context, miniLocalData.getIcon(), ((GridViewHolder) holder).ivIcon, miniLocalData);
                        }
                    }
                    if (name) {
                        ((GridViewHolder) holder).tvName.setText(miniLocalData.getProgramName());
                    }
                    // A glide change reloads the image the same way as an icon change.
                    // getChangePayload sets both flags when glide differs, so the load can run
                    // twice in one bind.
                    if (glide) {
                        if (TextUtils.isEmpty(miniLocalData.getIcon())) {
                            ((GridViewHolder) holder).ivIcon.setImageResource(0);
                        } else {
                            MyGlideUtil.miniGlide(context, miniLocalData.getIcon(), ((GridViewHolder) holder).ivIcon, miniLocalData);
                        }
                    }
                    break;
                case LEVEL:
                    // The entry count changed, so the icon and cell widths set in the full bind
                    // are recomputed with the same size rules.
                    if (size) {
                                if (miniLocalDataList.size()>3){
                                    LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) ((LevelViewHolder) holder).ivIcon.getLayoutParams();
                                    iconParams.width = viewWidth(DensityUtil.dip2px(context, 70), 3);
                                    iconParams.height = viewWidth(DensityUtil.dip2px(context, 70), 3);
                                    ((LevelViewHolder) holder).ivIcon.setLayoutParams(iconParams);
                                    RecyclerView.LayoutParams bgParams = (RecyclerView.LayoutParams) ((LevelViewHolder) holder).rlBg.getLayoutParams();
                                    bgParams.width = viewWidth(DensityUtil.dip2px(context, 50), 3);
                                    bgParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                    ((LevelViewHolder) holder).rlBg.setLayoutParams(bgParams);
                                }else if (miniLocalDataList.size()==3){
                                    LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) ((LevelViewHolder) holder).ivIcon.getLayoutParams();
                                    iconParams.width = viewWidth(DensityUtil.dip2px(context, 70), 3);
                                    iconParams.height = viewWidth(DensityUtil.dip2px(context, 70), 3);
                                    ((LevelViewHolder) holder).ivIcon.setLayoutParams(iconParams);
                                    RecyclerView.LayoutParams bgParams = (RecyclerView.LayoutParams) ((LevelViewHolder) holder).rlBg.getLayoutParams();
                                    bgParams.width = viewWidth(DensityUtil.dip2px(context, 40), 3);
                                    bgParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                    ((LevelViewHolder) holder).rlBg.setLayoutParams(bgParams);
                                }else if (miniLocalDataList.size()==2){
                                    LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) ((LevelViewHolder) holder).ivIcon.getLayoutParams();
                                    iconParams.width = viewWidth(DensityUtil.dip2px(context, 70), 3);
                                    iconParams.height = viewWidth(DensityUtil.dip2px(context, 70), 3);
                                    ((LevelViewHolder) holder).ivIcon.setLayoutParams(iconParams);
                                    RecyclerView.LayoutParams bgParams = (RecyclerView.LayoutParams) ((LevelViewHolder) holder).rlBg.getLayoutParams();
                                    bgParams.width = viewWidth(DensityUtil.dip2px(context, 30), 2);
                                    bgParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                    ((LevelViewHolder) holder).rlBg.setLayoutParams(bgParams);
                                }else if (miniLocalDataList.size()==1){
                                    LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) ((LevelViewHolder) holder).ivIcon.getLayoutParams();
                                    iconParams.width = viewWidth(DensityUtil.dip2px(context, 70), 3);
                                    iconParams.height = viewWidth(DensityUtil.dip2px(context, 70), 3);
                                    ((LevelViewHolder) holder).ivIcon.setLayoutParams(iconParams);
                                    RecyclerView.LayoutParams bgParams = (RecyclerView.LayoutParams) ((LevelViewHolder) holder).rlBg.getLayoutParams();
                                    bgParams.width = viewWidth(DensityUtil.dip2px(context, 20), 1);
                                    bgParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                    ((LevelViewHolder) holder).rlBg.setLayoutParams(bgParams);
                                }

                    }
                    // The background is reapplied on every partial bind whatever the flags are, so
                    // the cell follows the current day or night mode.
                    if (ChatHelper.isAppNightModel(context))
                    {
                        ((LevelViewHolder) holder).rlBg.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_item_bottom_black));
                    }
                    else
                    {
                        ((LevelViewHolder) holder).rlBg.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_item_bottom));
                    }
                    // No empty-icon check here, unlike GRID; the value goes straight to
                    // MyGlideUtil.miniGlide.
                    if (icon) {
                        MyGlideUtil.miniGlide(context, miniLocalData.getIcon(), ((LevelViewHolder) holder).ivIcon, miniLocalData);
                    }
                    if (glide) {
                        MyGlideUtil.miniGlide(context, miniLocalData.getIcon(), ((LevelViewHolder) holder).ivIcon, miniLocalData);
                    }

                    if (name) {
                        ((LevelViewHolder) holder).tvName.setText(miniLocalData.getProgramName());
                    }
                    break;
                case VERTICAL:
                    if (icon) {
                        MyGlideUtil.miniGlide(context, miniLocalData.getIcon(), ((VerticalViewHolder) holder).ivIcon, miniLocalData);
                    }
                    if (glide) {
                        MyGlideUtil.miniGlide(context, miniLocalData.getIcon(), ((VerticalViewHolder) holder).ivIcon, miniLocalData);
                    }
                    if (name) {
                        ((VerticalViewHolder) holder).tvName.setText(miniLocalData.getProgramName());
                    }
                    if (description) {
                        ((VerticalViewHolder) holder).tvDescribe.setText(miniLocalData.getDescription());
                    }
                    // Visibility is reapplied whatever the flags are, so even an empty payload
                    // brings the delete icon in line with isEdit.
                    if (isEdit) {
                        ((VerticalViewHolder) holder).ivForbid.setVisibility(View.VISIBLE);
                    } else {
                        ((VerticalViewHolder) holder).ivForbid.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // Full bind: sets every field of the row and installs fresh listeners. The listeners
        // capture this position's model, so a tap reports the model that was bound.
        final MiniLocalModel miniLocalData = miniLocalDataList.get(position);
        switch (getItemViewType(position)) {
            case GRID:
                ((GridViewHolder) holder).tvName.setText(miniLocalData.getProgramName());
                // An empty icon clears the image with resource 0 instead of starting a load.
                if (TextUtils.isEmpty(miniLocalData.getIcon())) {
                    ((GridViewHolder) holder).ivIcon.setImageResource(0);
                } else {
                    MyGlideUtil.miniGlide(context, miniLocalData.getIcon(), ((GridViewHolder) holder).ivIcon, miniLocalData);
                }
                ((GridViewHolder) holder).rlBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(miniLocalData);
                        }
                    }
                });
                ((GridViewHolder) holder).rlBg.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onLongItemClickListener != null) {
                            onLongItemClickListener.onItemClick(miniLocalData, categoryId);
                        }
                        // Long clicks pass the adapter's categoryId along with the model.
                        return true;//返回true ，即：代表意思-消耗当前事件，让clickListener方法不可用
                    }
                });

                break;
            case LEVEL:
                // Night mode sets a dark background, a gray divider and white name text. Day mode
                // only sets the light background.
                if (ChatHelper.isAppNightModel(context)) {
                    ((LevelViewHolder) holder).rlBg.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_item_bottom_black));
                    ((LevelViewHolder) holder).line.setBackgroundColor(ContextCompat.getColor(context, R.color.text_gray));
                    ((LevelViewHolder) holder).tvName.setTextColor(ContextCompat.getColor(context, R.color.white_));
                } else {
                    ((LevelViewHolder) holder).rlBg.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_item_bottom));
                }
                // Cell width depends on how many entries the whole list holds. More than 3 gives
                // (ScreenWidth - 50dp)/3, exactly 3 gives (ScreenWidth - 40dp)/3, 2 gives
                // (ScreenWidth - 30dp)/2 and 1 gives (ScreenWidth - 20dp)/1. The icon is always
                // (ScreenWidth - 70dp)/3. For example, with ScreenWidth 1080 and 30dp converting
                // to 90 px, two entries get (1080 - 90)/2 = 495 px each.
                if (miniLocalDataList.size()>3){
                    // The icon cast needs the icon's parent to be a LinearLayout, and the cell
                    // cast below needs rlBg to be the row's root view inside the RecyclerView.
                    LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) ((LevelViewHolder) holder).ivIcon.getLayoutParams();
                    iconParams.width = viewWidth(DensityUtil.dip2px(context, 70), 3);
                    iconParams.height = viewWidth(DensityUtil.dip2px(context, 70), 3);
                    ((LevelViewHolder) holder).ivIcon.setLayoutParams(iconParams);
                    RecyclerView.LayoutParams bgParams = (RecyclerView.LayoutParams) ((LevelViewHolder) holder).rlBg.getLayoutParams();
                    bgParams.width = viewWidth(DensityUtil.dip2px(context, 50), 3);
                    bgParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    ((LevelViewHolder) holder).rlBg.setLayoutParams(bgParams);
                }else if (miniLocalDataList.size()==3){
                    LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) ((LevelViewHolder) holder).ivIcon.getLayoutParams();
                    iconParams.width = viewWidth(DensityUtil.dip2px(context, 70), 3);
                    iconParams.height = viewWidth(DensityUtil.dip2px(context, 70), 3);
                    ((LevelViewHolder) holder).ivIcon.setLayoutParams(iconParams);
                    RecyclerView.LayoutParams bgParams = (RecyclerView.LayoutParams) ((LevelViewHolder) holder).rlBg.getLayoutParams();
                    bgParams.width = viewWidth(DensityUtil.dip2px(context, 40), 3);
                    bgParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    ((LevelViewHolder) holder).rlBg.setLayoutParams(bgParams);
                }else if (miniLocalDataList.size()==2){
                    LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) ((LevelViewHolder) holder).ivIcon.getLayoutParams();
                    iconParams.width = viewWidth(DensityUtil.dip2px(context, 70), 3);
                    iconParams.height = viewWidth(DensityUtil.dip2px(context, 70), 3);
                    ((LevelViewHolder) holder).ivIcon.setLayoutParams(iconParams);
                    RecyclerView.LayoutParams bgParams = (RecyclerView.LayoutParams) ((LevelViewHolder) holder).rlBg.getLayoutParams();
                    bgParams.width = viewWidth(DensityUtil.dip2px(context, 30), 2);
                    bgParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    ((LevelViewHolder) holder).rlBg.setLayoutParams(bgParams);
                }else if (miniLocalDataList.size()==1){
                    LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) ((LevelViewHolder) holder).ivIcon.getLayoutParams();
                    iconParams.width = viewWidth(DensityUtil.dip2px(context, 70), 3);
                    iconParams.height = viewWidth(DensityUtil.dip2px(context, 70), 3);
                    ((LevelViewHolder) holder).ivIcon.setLayoutParams(iconParams);
                    RecyclerView.LayoutParams bgParams = (RecyclerView.LayoutParams) ((LevelViewHolder) holder).rlBg.getLayoutParams();
                    bgParams.width = viewWidth(DensityUtil.dip2px(context, 20), 1);
                    bgParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    ((LevelViewHolder) holder).rlBg.setLayoutParams(bgParams);
                }
                ((LevelViewHolder) holder).tvName.setText(miniLocalData.getProgramName());
                // LEVEL and VERTICAL rows pass the icon to MyGlideUtil.miniGlide without the empty
                // check that GRID uses.
                MyGlideUtil.miniGlide(context, miniLocalData.getIcon(), ((LevelViewHolder) holder).ivIcon, miniLocalData);
                ((LevelViewHolder) holder).rlBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(miniLocalData);
                        }
                    }
                });
                ((LevelViewHolder) holder).rlBg.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onLongItemClickListener != null) {
                            onLongItemClickListener.onItemClick(miniLocalData, categoryId);
                        }
                        // Returning true consumes the long press, so the click listener does not
                        // also fire.
                        return true;
                    }
                });
                break;
            case VERTICAL:
                ((VerticalViewHolder) holder).tvName.setText(miniLocalData.getProgramName());
                ((VerticalViewHolder) holder).tvDescribe.setText(miniLocalData.getDescription());
                MyGlideUtil.miniGlide(context, miniLocalData.getIcon(), ((VerticalViewHolder) holder).ivIcon, miniLocalData);
                ((VerticalViewHolder) holder).rlBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In edit mode a tap on the row does nothing, which leaves taps to the
                        // delete icon.
                        if (isEdit) return;
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(miniLocalData);
                        }
                    }
                });
                ((VerticalViewHolder) holder).rlBg.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onLongItemClickListener != null) {
                            onLongItemClickListener.onItemClick(miniLocalData, categoryId);
                        }
                        return true;
                    }
                });
                // The delete icon shows only in edit mode; a row bound before setEdit keeps its
                // old visibility until it is rebound.
                if (isEdit) {
                    ((VerticalViewHolder) holder).ivForbid.setVisibility(View.VISIBLE);
                } else {
                    ((VerticalViewHolder) holder).ivForbid.setVisibility(View.GONE);
                }
                ((VerticalViewHolder) holder).ivForbid.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The delete listener fires only while isEdit is true, matching when the
                        // icon is visible.
                        if (!isEdit) return;
                        if (onItemDelClickListener != null) {
                            onItemDelClickListener.onItemClick(miniLocalData);
                        }
                    }
                });
                break;
            case NO:
                // Spacer row: it fills the width, and its height in pixels is taken directly from
                // the model's getNoDataHight.
                RecyclerView.LayoutParams noParams = (RecyclerView.LayoutParams) ((NoViewHolder) holder).rlBg.getLayoutParams();
                noParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                noParams.height = miniLocalData.getNoDataHight();
                if (miniLocalData.isBackColor())
                {
                    // With isBackColor, only a 10dp right margin is set and the other three
                    // margins become 0.
                    noParams.setMargins(0,0, DensityUtil.dip2px(context, 10),0);
                }
                else
                {
                    // Holders are reused, so the margins saved when this holder was created are
                    // restored here. This undoes an earlier isBackColor binding.
                    RecyclerView.LayoutParams defParams = ((NoViewHolder) holder).defaultParams;
                    noParams.setMargins(defParams.leftMargin, defParams.topMargin, defParams.rightMargin, defParams.bottomMargin);
                }
                (((NoViewHolder) holder).rlBg).setLayoutParams(noParams);
                // The selector background is applied for isBackColor; otherwise the background
                // captured at creation is put back for the same reuse reason.
                if (miniLocalData.isBackColor())
                {
                    ((NoViewHolder) holder).rlBg.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_item_bottom));
                }
                else
                {
                    ((NoViewHolder) holder).rlBg.setBackground(((NoViewHolder) holder).defaultBg);
                }

                break;
            default:
                break;
        }
    }

    /**
     * @param margin 设置的距离
     * @param size   List中有几个元素
     */
    private int viewWidth(int margin, int size) {
        // Width in pixels of one of size equal parts left after subtracting margin from the screen
        // width. For example, ScreenWidth 1080, margin 210 and size 3 give (1080 - 210)/3 = 290.
        // Integer division drops any remainder.
        return (ScreenWidth - margin) / size;
    }

    /**
     * Stored listener; each bound row checks it for null at tap time, so it can be set after rows
     * are shown.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnLongItemClickListener(OnLongItemClickListener onLongItemClickListener) {
        this.onLongItemClickListener = onLongItemClickListener;
    }

    public void setOnItemDelClickListener(OnItemDelClickListener onItemDelClickListener) {
        this.onItemDelClickListener = onItemDelClickListener;

    }

    @Override
    public int getItemViewType(int position) {
        // Reads the model type at this position. Only 1, 2 and 3 select special layouts; 0,
        // negatives and any other number fall through to GRID.
        if (miniLocalDataList.get(position).getType() == 1) {
            return LEVEL;
        } else if (miniLocalDataList.get(position).getType() == 2) {
            return VERTICAL;
        } else if (miniLocalDataList.get(position).getType() == 3) {
            return NO;
        } else {
            return GRID;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound.
        if (miniLocalDataList != null) {
            return miniLocalDataList.size();
        }
        return 0;
    }

    /* *
     * 更新数据的方法 用 DiffUtil 计算新数据和老数据之间的差别
     *
     */
    private int pendingDiffs;

    /**
     * Calls can overlap. AsyncTask.execute runs tasks one after another on its default serial
     * executor, so results are applied in call order. For example, calls with B and then C while A
     * is shown make the first task diff A to B and the second diff B to C. After the first result
     * A becomes B, and after the second B becomes C.
     */
    public void replaceData(List<MiniLocalModel> mlist) {
        // The diff runs off the main thread against the list the previous pending call will
        // leave, or miniLocalDataList when none is pending, and a copy of mlist is the new list.
        final List<MiniLocalModel> oldDatas = pendingDiffs > 0 ? mNewDatas : miniLocalDataList;
        // Copying mlist keeps later edits to the caller's list out of both the diff and the
        // displayed data.
        final List<MiniLocalModel> newCopy = new ArrayList<>(mlist);
        mNewDatas = newCopy;
        // Counts diffs started but not yet applied. It goes up here and down in onPostExecute,
        // which runs on the main thread.
        pendingDiffs++;
        // The adapter keeps showing the old list until
        // onPostExecute, so positions stay consistent while the diff is computed. Passing true to
        // calculateDiff also reports moves, not just inserts and removals.
        new AsyncTask<Object, Void, DiffUtil.DiffResult>() {
            @Override
            protected DiffUtil.DiffResult doInBackground(Object... objects) {
                List<MiniLocalModel> newDatas = (List<MiniLocalModel>) objects[0];
                // Runs off the main thread and reads only oldDatas and newCopy, never the live
                // miniLocalDataList.
                return DiffUtil.calculateDiff(new DiffCallBack(oldDatas, newDatas), true);
            }

            @Override
            protected void onPostExecute(DiffUtil.DiffResult result) {
                // Once this reaches 0, the next replaceData call diffs against miniLocalDataList
                // again.
                pendingDiffs--;
                // The list is swapped before dispatching so that rows rebound after the notify
                // calls read the new data at the new positions.
                miniLocalDataList = newCopy;
                result.dispatchUpdatesTo(listUpdateCallback);
            }
        }.execute(newCopy);
    }

    /**
     * Tells DiffUtil how to compare the two lists. Rows are matched by programId, judged changed
     * by full JSON comparison, and described by a Bundle of per-field flags.
     */
    private class DiffCallBack extends DiffUtil.Callback {
        private List<MiniLocalModel> mOldDatas, mNewDatas;

        DiffCallBack(List<MiniLocalModel> mOldDatas, List<MiniLocalModel> mNewDatas) {
            this.mOldDatas = mOldDatas;
            this.mNewDatas = mNewDatas;
        }

        @Override
        public int getOldListSize() {
            // A null list is treated as empty, so a diff from null to a list reports every row as
            // inserted.
            return mOldDatas != null ? mOldDatas.size() : 0;
        }

        @Override
        public int getNewListSize() {
            return mNewDatas != null ? mNewDatas.size() : 0;
        }

        // 新 item 是 否 代表的是老对象
        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Rows are the same entry when their programId values are equal. The bounds checks
            // return false for positions outside either list.
            return oldItemPosition < mOldDatas.size()
                    && newItemPosition < mNewDatas.size()
                    && (mOldDatas.get(oldItemPosition).getProgramId() == mNewDatas.get(newItemPosition).getProgramId());
        }
        //不刷新置为true
        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            //判断是否有更新,如果有那么返回false

            if (oldItemPosition < mOldDatas.size() && newItemPosition < mNewDatas.size()) {
                // Compares the full JSON of both models, so a difference in any serialised field
                // marks the row changed, including fields that getChangePayload does not check.
                // Positions outside either list count as unchanged.
                MiniLocalModel oldMini = mOldDatas.get(oldItemPosition);
                MiniLocalModel newMini = mNewDatas.get(newItemPosition);
                // Recreates the shared serializer if the field has been set to null.
                if (gson == null)
                {
                    gson = new MyLitepalGson();
                }
                if (!gson.toJson(oldMini).equals(gson.toJson(newMini))) {
                    return false;
                }

            }
            return true;
        }

        //返回一个Object,然后用于,局部刷新
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            // Starts empty. A row whose JSON differs only in fields not checked below gets an
            // empty Bundle, so the partial bind then only reapplies the LEVEL background or the
            // VERTICAL delete-icon visibility.
            Bundle payload = new Bundle();
            if (oldItemPosition < mOldDatas.size() && newItemPosition < mNewDatas.size()) {
                // 实现 change payload 的逻辑
                MiniLocalModel oldMini = mOldDatas.get(oldItemPosition);
                MiniLocalModel newMini = mNewDatas.get(newItemPosition);
                // Null and empty strings both become "", so a change from one to the other sets no
                // flag.
                String oldName = TextUtils.isEmpty(oldMini.getProgramName()) ? "" : oldMini.getProgramName();
                String newName = TextUtils.isEmpty(newMini.getProgramName()) ? "" : newMini.getProgramName();
                if (!oldName.equals(newName)) {
                    payload.putBoolean("name", true);
                }
                String oldIcon = TextUtils.isEmpty(oldMini.getIcon()) ? "" : oldMini.getIcon();
                String newIcon = TextUtils.isEmpty(newMini.getIcon()) ? "" : newMini.getIcon();
                if (!oldIcon.equals(newIcon)) {
                    payload.putBoolean("icon", true);
                }
                // getGlide values are compared with !=, and any difference flags a reload.
                if (oldMini.getGlide() != newMini.getGlide()) {
                    payload.putBoolean("glide", true);
                }
                // A glide change also sets icon, so branches that test only icon still reload the
                // image.
                if (oldMini.getGlide() != newMini.getGlide()) {
                    payload.putBoolean("icon", true);
                }
                String oldDescription = TextUtils.isEmpty(oldMini.getDescription()) ? "" : oldMini.getDescription();
                String newDescription = TextUtils.isEmpty(newMini.getDescription()) ? "" : newMini.getDescription();
                if (!oldDescription.equals(newDescription)) {
                    payload.putBoolean("description", true);
                }
                // A change in getSize sets size, which only LEVEL rows act on by recomputing their
                // widths.
                if (oldMini.getSize() != newMini.getSize()) {
                    payload.putBoolean("size", true);
                }
            }
            return payload;
        }
    }

    /**
     * Forwards each DiffUtil update to the matching notify call and logs it. onChanged passes the
     * Bundle payload on, and that leads to the three-argument onBindViewHolder.
     */
    ListUpdateCallback listUpdateCallback = new ListUpdateCallback() {
        @Override
        public void onInserted(int position, int count) {
            notifyItemRangeInserted(position, count);
            ItalkLog.d(TAG, "----------onInserted------------------------------------position: " + position +
                    "  count: " + count);
        }

        @Override
        public void onRemoved(int position, int count) {
            notifyItemRangeRemoved(position, count);
            ItalkLog.d(TAG, "----------onRemoved-------------------------------------position: " + position +
                    "  count: " + count);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            notifyItemMoved(fromPosition, toPosition);
            ItalkLog.d(TAG, "--------------onMoved-----------------------------------fromPosition: " + fromPosition +
                    "  toPosition: " + toPosition);
        }

        @Override
        public void onChanged(int position, int count, Object payload) {
            // The payload travels with the change; an empty Bundle still counts as a payload, so
            // the partial path runs.
            notifyItemRangeChanged(position, count, payload);
            ItalkLog.d(TAG, "----------onChanged--------------------------------------position: " + position +
                    "  count: " + count);
        }
    };

    public interface OnItemClickListener {
        void onItemClick(MiniLocalModel miniLocalModel);
    }

    public interface OnItemDelClickListener {
        void onItemClick(MiniLocalModel miniLocalModel);
    }

    /**
     * Also receives the adapter's categoryId, which click and delete listeners do not.
     */
    public interface OnLongItemClickListener {
        void onItemClick(MiniLocalModel miniLocalModel, long categoryId);
    }

    /**
     * Common type so onCreateViewHolder can return any of the four holders from one method.
     */
    abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class GridViewHolder extends BaseViewHolder {
        private LinearLayout rlBg;
        private TextView tvName;
        private ImageView ivIcon;

        public GridViewHolder(View itemView) {
            super(itemView);
            rlBg = (LinearLayout) itemView.findViewById(R.id.rl_bg);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            // Grid sizes are fixed at creation: a square icon of (ScreenWidth - 70dp)/3 and a cell
            // of (ScreenWidth - 20dp)/3. Binding does not resize them.
            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) ivIcon.getLayoutParams();        //取控件当前的布局参数
            params1.width = viewWidth(DensityUtil.dip2px(context, 70), 3);
            params1.height = viewWidth(DensityUtil.dip2px(context, 70), 3);
            ivIcon.setLayoutParams(params1);

            // This cast requires the RecyclerView to use a GridLayoutManager.
            GridLayoutManager.LayoutParams params2 = (GridLayoutManager.LayoutParams) rlBg.getLayoutParams();        //取控件当前的布局参数
            params2.width = viewWidth(DensityUtil.dip2px(context, 20), 3);
            params2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            rlBg.setLayoutParams(params2);
        }
    }

    public class LevelViewHolder extends BaseViewHolder {

        private LinearLayout rlBg;
        private TextView tvName;
        private RoundImageView ivIcon;
        private View line;


        public LevelViewHolder(View itemView) {
            super(itemView);
            rlBg = (LinearLayout) itemView.findViewById(R.id.rl_bg);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            ivIcon = (RoundImageView) itemView.findViewById(R.id.iv_icon);
            // Divider below the cell; only the night-mode branch of the full bind colours it.
            line = itemView.findViewById(R.id.line);
        }
    }


    public class VerticalViewHolder extends BaseViewHolder {
        private TextView tvName;
        private TextView tvDescribe;
        private RoundImageView ivIcon;
        private ImageView ivForbid;
        private LinearLayout rlBg;


        public VerticalViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvDescribe = (TextView) itemView.findViewById(R.id.tv_describe);
            ivIcon = (RoundImageView) itemView.findViewById(R.id.iv_icon);
            // Delete icon, shown and clickable only while isEdit is true.
            ivForbid = (ImageView) itemView.findViewById(R.id.iv_forbid);
            rlBg = (LinearLayout) itemView.findViewById(R.id.rl_bg);

        }
    }
    public class NoViewHolder extends BaseViewHolder {
        private LinearLayout rlBg;
        private Drawable defaultBg;
        private RecyclerView.LayoutParams defaultParams;

        public NoViewHolder(View itemView) {
            super(itemView);
            rlBg = (LinearLayout) itemView.findViewById(R.id.rl_bg);
            // The background and a copy of the layout params are saved as this holder's defaults.
            // The copy constructor keeps later edits to the live params from changing the saved
            // margins.
            defaultBg = rlBg.getBackground();
            defaultParams = new RecyclerView.LayoutParams((RecyclerView.LayoutParams) rlBg.getLayoutParams());
        }
    }

}
