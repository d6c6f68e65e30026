/*
 * A full-screen bottom dialog that lists a group's members and lets the user pick one, either by
 * tapping a row or through an inline search view. The pick is reported through ComommonItemClick
 * as a display name and uid, and then the dialog closes. notifyData loads the members of a group
 * from DbHelper and builds `members` through SetLeeterHelper. If notifyData runs before the dialog
 * is created, initView later hands `members` to the new adapter. Once the adapter exists,
 * notifyData moves the role-level-1 member to the front and passes the list straight to the
 * adapter.
 */
package com.lorvidor.flychat.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.adapter.GroupReadAdapter;
import com.lorvidor.flychat.listener.GroupMemberCallBack;
import com.lorvidor.flychat.manager.SetLeeterHelper;
import com.lorvidor.flychat.model.litepalmodel.GroupMemberModel;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.flychat.utils.myLayoutManager.MyLinearLayoutManager;
import com.lorvidor.flychat.view.search.GroupMembersSearchView;
import com.lorvidor.italk.R;

import java.util.List;

public class ChatGroupSearch extends Dialog {
    private RecyclerView recyclerview;
    private Activity context;
    private TextView tvCanle;
    private RelativeLayout rlSearchView;
    private ComommonItemClick callBack;
    float mPosY = 0;
    float mCurPosY = 0;
    boolean isTop;
    private TextView txtSearch;
    private List<GroupMemberModel> members;
    private LinearLayout llSearch;
    private GroupReadAdapter adapter;

    public ChatGroupSearch(Activity ctx, ComommonItemClick commonItemClick) {
        super(ctx);
        this.context = ctx;
        this.callBack = commonItemClick;
    }

    /**
     * Returns early on a null or empty result, so the previous list stays in place. The loop keeps
     * the last member with role level 1, so with several such members the last one wins. For
     * example, [A, B(role 1), C] becomes [B, A, C], and the adapter's last id is C's uid.
     */
    public void notifyData(long gid) {
        List<GroupMemberModel> datas = DbHelper.getInstance().getMembersByGIdDescLetter(gid);
        if (datas == null || datas.size() == 0) return;
        //给成员数组增加字母一列
        members = SetLeeterHelper.setGroupMemberLetterShow(datas);
        //群主放在第一位
        if (adapter != null) {
            GroupMemberModel self = null;
            for (GroupMemberModel info : datas) {
                if (info.getRoleLevel() == 1) {
                    self = info;
                }
            }
            if (self != null) {
                datas.remove(self);
                datas.add(0, self);
            }
            if (datas != null&&datas.size()>0) {
                // The last id is taken after the reorder, so it is the uid of whichever member
                // ends up at the tail.
                adapter.setLastId(datas.get(datas.size() - 1).getUid());
            }
            adapter.setNewData(datas);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_chat_group_srarch);
        Window window = getWindow();
        // A transparent window background plus MATCH_PARENT on both axes makes the layout itself
        // fill the screen, with the window anchored to the bottom and using the bottom slide
        // animation style.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialogAnimation);
        initView();
    }

    private void initView() {
        recyclerview = findViewById(R.id.recyclerview);
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);

        rlSearchView = findViewById(R.id.rlSearchView);
        tvCanle = findViewById(R.id.tvCanle);
        tvCanle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        txtSearch = findViewById(R.id.txt_search);
        txtSearch.setText(R.string.search_group_hint);
        llSearch = findViewById(R.id.ll_search);
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The container is emptied before a new search view is added, so repeated taps on
                // the search bar leave only one search view in it.
                rlSearchView.removeAllViews();
                rlSearchView.setVisibility(View.VISIBLE);
                // The search view is built from the current `members` list. Its callback always
                // closes the search and restores the bar, even for a null model. It dismisses the
                // dialog only when a caller callback is set.
                GroupMembersSearchView psv = new GroupMembersSearchView(context, "", "type_search", members, new GroupMemberCallBack() {
                    @Override
                    public void callback(GroupMemberModel model) {
                        clearSearchView();
                        llSearch.setVisibility(View.VISIBLE);
                        if (model == null) return;
                        if (callBack != null) {
                            callBack.callback(ShowNameUtils.showName(model), model.getUid());
                            dismiss();
                        }

                    }
                });
                rlSearchView.addView(psv);
                // The search bar stays hidden while the search view is open, and the callback
                // shows it again.
                llSearch.setVisibility(View.GONE);
            }
        });

        adapter = new GroupReadAdapter(context, R.layout.group_search_item, members, true);
        recyclerview.setAdapter(adapter);
        // A row tap reads the name and uid from `members` at the tapped position. It dismisses the
        // dialog whether or not a callback is set.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (callBack != null) {
                callBack.callback(ShowNameUtils.showName(members.get(position)), members.get(position).getUid());
            }
            dismiss();
        });
    }

    public interface ComommonItemClick {
        /**
         * Receives the member's display name from ShowNameUtils and the member's uid.
         */
        void callback(String s, long uid);
    }

    /**
     * Needs onCreate to have run first, since rlSearchView is only looked up in initView.
     */
    public void clearSearchView() {
        rlSearchView.setVisibility(View.GONE);
        rlSearchView.removeAllViews();
    }


}
