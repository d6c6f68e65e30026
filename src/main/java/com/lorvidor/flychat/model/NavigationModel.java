/*
 * Holds a map's type and name as two plain strings with getters and setters, and is Serializable,
 * so it can go through Java object serialization.
 */
package com.lorvidor.flychat.model;

import java.io.Serializable;

public class NavigationModel implements Serializable {

    private String mapType;
    private String mapName;

    public String getMapType() {
        return mapType;
    }

    public void setMapType(String mapType) {
        this.mapType = mapType;
    }

    public String getMapName() {
        return mapName;
    }

    public void setMapName(String mapName) {
        this.mapName = mapName;
    }
}
