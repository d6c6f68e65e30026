/*
 * Lists the members of one group, ordered by role and then by index letter. Tapping a member opens
 * their details, and a long press lets a privileged member remove another member. onCreateView
 * builds the adapter through initView before reading the serialized member list from the arguments
 * and handing it to setData. delGroupMember posts the removal to the server. On success it deletes
 * the local row and posts a "refresh_group_member" CommentEvent so listeners can reload.
 */
package com.lorvidor.flychat.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.adapter.GroupFragmentMemberAdapter;
import com.lorvidor.flychat.event.CommentEvent;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.Response;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.manager.ChatHelper;
import com.lorvidor.flychat.manager.HttpErrorManager;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.litepalmodel.GroupMemberModel;
import com.lorvidor.flychat.model.litepalmodel.GroupRightsModel;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.myLayoutManager.ScrollLinearLayoutManager;
import com.lorvidor.flychat.view.RecyclerViewAtViewPager;
import com.lorvidor.flychat.view.dialog.MemberDeleteDialog;
import com.lorvidor.italk.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.greenrobot.eventbus.EventBus;

public class GroupMemberFragment extends Fragment {
    private String localId;
    private GroupFragmentMemberAdapter adapter;
    private String actName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view, container, false);
        // setData returns early while adapter is null, so initView must run before the arguments
        // are applied.
        initView(view);
        Bundle bundle = getArguments();
        if (null != bundle) {
            localId = bundle.getString("User_ID");
            actName = bundle.getString("actName");
            // Unchecked cast. The argument must have been stored as a Serializable list of
            // GroupMemberModel, and a missing key gives null, which setData treats as empty.
            List<GroupMemberModel> groupMembers = (List<GroupMemberModel>) bundle.getSerializable("groupMembers");
            setData(groupMembers);
        }
        return view;
    }


    private void initView(View view) {
        ScrollLinearLayoutManager layoutManager = new ScrollLinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        RecyclerViewAtViewPager recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        // Tap handler. When no GroupRightsModel is stored for this group, the tap does nothing.
        Function1<GroupMemberModel, Unit> item = item1 -> {
            GroupRightsModel groupRights = DbHelper.getInstance().getGroupRights(localId);
            if (groupRights != null) {
                ChatHelper.gotoFriendDetail(getActivity(), Long.parseLong(localId), item1.getUid(), 2, 0, groupRights.getRights());
            }
            return Unit.INSTANCE;
        };

        Function2<GroupMemberModel, View, Unit> longItem = (item12, itemView) -> {
            // Finds the current user's role by scanning the shown members. If the user is not in
            // the list, the role stays 0 and the long press is ignored.
            int roleLevel = 0;
            for (GroupMemberModel data : adapter.getData()
            ) {
                if (data.getUid() == UCManager.getInstance().getUserId()) {
                    roleLevel = data.getRoleLevel();
                }
            }
            // Role 0 users cannot remove anyone. Nobody can remove themselves or the member with
            // uid 1.
            if (roleLevel == 0) return Unit.INSTANCE;
            if (item12.getUid() == UCManager.getInstance().getUserId()) {
                return Unit.INSTANCE;
            }
            if (item12.getUid() == 1) {
                return Unit.INSTANCE;
            }
            // The dialog reports 1 to confirm removal. Any other value does nothing.
            new MemberDeleteDialog(getContext(), itemView, integer -> {
                if (integer == 1) {
                    delGroupMember(item12);
                }
            }).show();
            return Unit.INSTANCE;
        };
        adapter = new GroupFragmentMemberAdapter(R.layout.item_group_fragment, item, longItem);
        recyclerView.setAdapter(adapter);


    }

    public void setData(List<GroupMemberModel> groupMembers) {
        if (adapter == null) return;
        // Null and empty both show an empty list rather than keeping the old one.
        if (groupMembers == null || groupMembers.isEmpty()) {
            adapter.setNewData(new ArrayList<>());
            return;
        }
        // Sorts the caller's list in place. Nulls come last. Roles order as owner(1), admin(2),
        // member(0), then any other value. Within a role, a null letter comes last, "#" comes
        // after real letters, and the rest use String.compareTo. Example: owner "Z", member "#",
        // admin "A", member "B" sort to owner, admin, B, #.
        groupMembers.sort(new Comparator<GroupMemberModel>() {
            @Override
            public int compare(GroupMemberModel o1, GroupMemberModel o2) {
                if (o1 == null)
                    return o2 == null ? 0 : 1;
                if (o2 == null)
                    return -1;
                int roleCompare = Integer.compare(getRoleSortOrder(o1.getRoleLevel()), getRoleSortOrder(o2.getRoleLevel()));
                if (roleCompare != 0) return roleCompare;
                String o1Letter = o1.getLetter();
                String o2Letter = o2.getLetter();
                if (o1Letter == null){
                    return o2Letter == null ? 0 : 1;
                }else if (o2Letter == null){
                    return -1;
                }
                boolean o1IsHash = "#".equals(o1Letter);
                boolean o2IsHash = "#".equals(o2Letter);
                // # at the end
                if (o1IsHash) {
                    return o2IsHash ? 0 : 1; // If both are #, the same; otherwise, o1 will be behind
                }
                if (o2IsHash) {
                    return -1; // o2 is # and O1 is not # to put o2 behind
                }

                // alphabetical order
                return o1Letter.compareTo(o2Letter);
            }

            private int getRoleSortOrder(int roleLevel) {
                switch (roleLevel) {
                    case 0: return 2; // Common members
                    case 1: return 0; // Group owner
                    case 2: return 1; // Administrator
                    default: return 3; // Other unknown roles
                }
            }
        });
        // Only role 0 members get a letter heading, and only the first member of each run of equal
        // letters. Example: members B, B, C flag the first B and the C. Flags are only ever set to
        // true here, never cleared.
        String lastShowLetter = null;//Record the last letter displayed
        for (GroupMemberModel member : groupMembers) {
            if (member.getRoleLevel() == 0) {
                String currentLetter = member.getLetter();
                if (!TextUtils.isEmpty(currentLetter)) {
                    if (!currentLetter.equals(lastShowLetter)) {
                        member.setShowLetter(true);
                        lastShowLetter = currentLetter;
                    }
                }
            }
        }
        adapter.setNewData(groupMembers);
    }

    private void delGroupMember(GroupMemberModel item) {
        // The owner is never removed, even if this is reached.
        if (item.getRoleLevel() == 1) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("tokenId", UCManager.getInstance().getTokenId());
        map.put("uidGroup", String.valueOf(item.getUid()));
        map.put("groupId", localId);
        // Form POST to the group member removal endpoint. The integer argument comes back as the
        // sign in the callbacks.
        HttpUtils.doPostFormMap(getActivity(), this.actName, "api/v2/group/delMember", map, true, 26, new Response<Object>() {
            @Override
            public void next(Object result, int sign) {
                // The activity may be gone when the response arrives, so the local delete and
                // event post are skipped in that case.
                if (Utils.isDestroy(getActivity())) return;
                DbHelper.getInstance().deleteMemberByGidAndUid(Long.parseLong(localId), item.getUid());

                CommentEvent commentEvent = new CommentEvent("refresh_group_member");
                commentEvent.setParamLong(Long.parseLong(localId));
                // Privacy flag 0 marks the refresh as being for a non-private conversation.
                commentEvent.setIsPrivate(0);
                EventBus.getDefault().post(commentEvent);
            }

            @Override
            public void error(ResponseErrorException e, int sign) {
                if (Utils.isDestroy(getActivity())) return;
                HttpErrorManager.showErrorToast(e);
            }

            @Override
            public Type getTypeToken(int requestId) {
                // Tells the parser to read the body as BaseResponse with an untyped payload.
                return new TypeToken<BaseResponse<Object>>() {
                }.getType();
            }
        });
    }


}
