/*
 * Shows the groups a contact shares with the current user by matching group ids against every
 * group profile in the local database. The ids come from the fragment arguments. If those give
 * none, they come from a comma-separated string saved in shared preferences under a key built from
 * the contact id. initData does the matching and switches between the list and a scroll view shown
 * when nothing matches. setJoinGroups replaces the ids and runs initData again.
 */
package com.lorvidor.flychat.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.util.CollectionUtils;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.adapter.CommonGroupAdapter;
import com.lorvidor.flychat.model.litepalmodel.GroupProfile;
import com.lorvidor.flychat.utils.SharedPreferencesUtils;
import com.lorvidor.flychat.utils.myLayoutManager.ScrollLinearLayoutManager;
import com.lorvidor.flychat.view.RecyclerViewAtViewPager;
import com.lorvidor.italk.R;

import java.util.ArrayList;
import java.util.List;

public class CommonGroupFragment extends Fragment {

    private RecyclerViewAtViewPager lvCommonGroup;
    private List<GroupProfile> commonGroups = new ArrayList<>();
    private NestedScrollView nestedScrollView;
    private CommonGroupAdapter recyclerAdapter;
    /**
     * Group ids in the order they are shown. This stays null until the arguments, the preferences
     * or setJoinGroups supply them.
     */
    private List<Long> commonGroupIds;
    /**
     * Read from the "mGroupId" argument and used only to build the preferences key.
     */
    private String friendId;
    private String actName;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view, container, false);
        initView(view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            friendId = bundle.getString("mGroupId");
            actName = bundle.getString("actName");
            // getSerializable returns null when the key is absent, so whenever arguments exist
            // this overwrites any ids given earlier through setJoinGroups.
            commonGroupIds = (List<Long>) bundle.getSerializable("join_groups");
        }
        // In this fallback, a stored value such as "12,34" becomes ids 12 and 34, appended in that
        // order. A non-numeric entry makes Long.valueOf throw NumberFormatException.
        if (CollectionUtils.isEmpty(commonGroupIds) && !TextUtils.isEmpty(friendId)) {
            String shareKey = "sharekey_join_same_group" + friendId;
            String groupIds = "";
            if (SharedPreferencesUtils.getParam(getActivity(), shareKey, "") != null) {
                groupIds = (String) SharedPreferencesUtils.getParam(getActivity(), shareKey, "");
            }
            if (!TextUtils.isEmpty(groupIds)) {
                String[] arrGroupId = groupIds.split(",");
                if (arrGroupId != null && arrGroupId.length > 0) {
                    if (commonGroupIds == null) {
                        commonGroupIds = new ArrayList<>();
                    }
                    for (int j = 0; j < arrGroupId.length; j++) {
                        commonGroupIds.add(Long.valueOf(arrGroupId[j]));
                    }
                }
            }
        }

        initData();
        return view;
    }

    private void initView(View view) {
        nestedScrollView = view.findViewById(R.id.nestedScrollView);
        lvCommonGroup = view.findViewById(R.id.recyclerView);
        ScrollLinearLayoutManager linearLayoutManager = new ScrollLinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        lvCommonGroup.setLayoutManager(linearLayoutManager);
        recyclerAdapter = new CommonGroupAdapter(R.layout.layout_item_common_group, getActivity());
        lvCommonGroup.setAdapter(recyclerAdapter);
    }

    private void initData() {
        // Nothing is built before onCreateView has found the views. Ids set earlier are kept for
        // the call made from onCreateView.
        if (nestedScrollView == null) {
            return;
        }
        List<GroupProfile> gpList = DbHelper.getInstance().getAllGroupProfiles();

        // commonGroups is always cleared, and rebuilt only when both lists are non-empty.
        // Otherwise it stays empty.
        commonGroups.clear();
        if (!CollectionUtils.isEmpty(gpList) && !CollectionUtils.isEmpty(commonGroupIds)) {
            commonGroups.clear();
            if (commonGroupIds != null && commonGroupIds.size() > 0) {
                // Looping over ids on the outside keeps the result in id order, not database
                // order. An id matches when its decimal string equals the profile's group id, and
                // a repeated id yields a repeated row.
                for (long id : commonGroupIds) {
                    for (GroupProfile group : gpList) {
                        if (String.valueOf(id).equals(group.getGroupid())) {
                            commonGroups.add(group);
                        }
                    }
                }
            }
        }

        if (CollectionUtils.isEmpty(commonGroups)) {
            nestedScrollView.setVisibility(View.VISIBLE);
            lvCommonGroup.setVisibility(View.GONE);
        } else {
            lvCommonGroup.setVisibility(View.VISIBLE);
            nestedScrollView.setVisibility(View.GONE);
            // The adapter is given the group id of the final row before the data is set.
            recyclerAdapter.setLastId(commonGroups.get(commonGroups.size() - 1).getGroupid());
            recyclerAdapter.setNewData(commonGroups);
            recyclerAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 更改共同群组
     */
    public void setJoinGroups(List<Long> joinGroups) {
        this.commonGroupIds = joinGroups;
        initData();
    }

}
