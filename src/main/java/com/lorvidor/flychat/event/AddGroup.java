/*
 * Event bundling a group id, its GroupProfile and an activity name. The constructor passes all
 * three through the setters unchecked, so any of them may be null.
 */
package com.lorvidor.flychat.event;

import com.lorvidor.flychat.model.litepalmodel.GroupProfile;

public class AddGroup {
    private String mGroupId;
    private GroupProfile groupProfile;
    private String activityName;

    /**
     * Arguments are stored in the order id, profile, name. Nothing is copied, so later changes to
     * the GroupProfile object show through this event.
     */
    public AddGroup(String mGroupId, GroupProfile groupProfile, String activityName) {
        this.setmGroupId(mGroupId);
        this.setGroupProfile(groupProfile);
        this.setActivityName(activityName);
    }

    public GroupProfile getGroupProfile() {
        return groupProfile;
    }

    public void setGroupProfile(GroupProfile groupProfile) {
        this.groupProfile = groupProfile;
    }

    public String getmGroupId() {
        return mGroupId;
    }

    public void setmGroupId(String mGroupId) {
        this.mGroupId = mGroupId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }
}
