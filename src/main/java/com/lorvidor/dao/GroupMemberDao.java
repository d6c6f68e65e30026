/*
 * Stores group member rows keyed by the groupId plus uid pair, through a lazily created singleton.
 * saveOrUpdate and getMemberByGidAndUid share that key. The list queries filter by groupId and
 * differ only in ordering, and deleteByGroupId removes all members of one group.
 */
package com.lorvidor.dao;

import com.lorvidor.flychat.model.litepalmodel.GroupMemberModel;

import java.util.List;

import org.litepal.LitePal;

public class GroupMemberDao {

    private static GroupMemberDao instance;

    private GroupMemberDao() {

    }

    public synchronized static GroupMemberDao getInstance(){
        if (instance == null) {
            instance = new GroupMemberDao();
        }
        return instance;
    }

    public void deleteByGroupId(long groupId) {
        LitePal.deleteAll(GroupMemberModel.class, "groupId = ?", String.valueOf(groupId));
    }

    public List<GroupMemberModel> getMembersByGId(long groupId) {
        return LitePal.where("groupId = ?", String.valueOf(groupId)).find(GroupMemberModel.class);
    }

    public List<GroupMemberModel> getMembersByGIdDescRoleLevel(long groupId) {
        // Members with the highest roleLevel come first.
        return LitePal.where("groupId = ?", String.valueOf(groupId)).order("roleLevel desc").find(GroupMemberModel.class);
    }

    public List<GroupMemberModel> getMembersByGIdDescLetter(long groupId) {
        // Rows are ordered by letter ascending.
        return LitePal.where("groupId = ?", String.valueOf(groupId)).order("letter asc").find(GroupMemberModel.class);
    }

    public List<GroupMemberModel> getMembers() {
        return LitePal.findAll(GroupMemberModel.class);
    }

    public GroupMemberModel getMemberByGidAndUid(long groupId,long uid){
        return LitePal.where("groupId = ? and uid = ?", String.valueOf(groupId),String.valueOf(uid)).findFirst(GroupMemberModel.class);
    }

    public GroupMemberModel getMemberByUid(long uid){
        // This matches on uid alone, so when the user belongs to several groups, findFirst returns
        // a single row from one of them.
        return LitePal.where("uid = ?", String.valueOf(uid)).findFirst(GroupMemberModel.class);
    }

    public void saveOrUpdate(GroupMemberModel groupMemberModel){
        // The same groupId and uid update the existing row; the same user in another group gets a
        // separate row.
        groupMemberModel.saveOrUpdate("groupId = ? and uid = ?", String.valueOf(groupMemberModel.getGroupId()),String.valueOf(groupMemberModel.getUid()));
    }


}
