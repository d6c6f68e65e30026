/*
 * Describes one settings row as plain mutable properties: a title, a right-side text and int icon
 * value, a show-group string, a switch status, a group number, a divider flag and a back type.
 * There is no logic beyond getters and setters.
 */
package com.lorvidor.flychat.model;

public class CommonSettingModel {
    private String title;
    private String rightName;
    private int rightIcon;
    private String showGroup;
    private int switchStatus;
    private int group;
    /**
     * The field and its accessors keep the spelling Divier, so the property name callers use is
     * isShowDivierLine and setShowDivierLine.
     */
    private boolean showDivierLine;
    /**
     * Kept as a plain int with no check, so a value outside the four codes below is stored as
     * given.
     */
    private int backType;

    /**
     * These repeat the values 0 to 3 from BackTypeMode and are not final, so any code can reassign
     * them.
     */
    public static int ITEM = 0;
    public static int TOP = 1;
    public static int CENTRE = 2;
    public static int BOTTOM = 3;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRightName() {
        return rightName;
    }

    public void setRightName(String rightName) {
        this.rightName = rightName;
    }

    public int getRightIcon() {
        return rightIcon;
    }

    public void setRightIcon(int rightIcon) {
        this.rightIcon = rightIcon;
    }

    public String getShowGroup() {
        return showGroup;
    }

    public void setShowGroup(String showGroup) {
        this.showGroup = showGroup;
    }

    public int getSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(int switchStatus) {
        this.switchStatus = switchStatus;
    }

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public boolean isShowDivierLine() {
        return showDivierLine;
    }

    public void setShowDivierLine(boolean showDivierLine) {
        this.showDivierLine = showDivierLine;
    }

    public int getBackType() {
        return backType;
    }

    public void setBackType(int backType) {
        this.backType = backType;
    }
}
