/*
 * Carries a request aimed at the main activity, described by a type string plus an optional unique
 * id, activity name, device type and int model. The constructor used decides which fields are
 * filled, and the others stay null or 0.
 */
package com.lorvidor.flychat.event;

public class StartMainActEven {
    public static String EXCESS = "excess";
    public static String RECREATE = "recreate";

    /**
     * uniqueId and type have getters but no setters, so only the constructors assign them.
     */
    private String uniqueId;
    private String type;
    public int model;
    private String activityName;
    private String deviceType;
    public static String SCANXACTIVITY = "ScanXActivity";


    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getType() {
        return type;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public StartMainActEven(String uniqueId, String activityName, String type) {
        this.uniqueId = uniqueId;
        this.type = type;
        setActivityName(activityName);
    }

    /**
     * 初始化 更新最近联系人数据
     */
    public StartMainActEven(String version) {
        // The single argument is stored as the type, because there is no separate version field.
        this.type = version;
    }

    public StartMainActEven(String version ,int model) {
        this.type = version;
        this.model = model;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }
}
