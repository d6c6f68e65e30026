/*
 * Wraps a list of AvatarModel entries; the list reads null, not empty, until setAvatars is called.
 */
package com.lorvidor.flychat.model;

import java.io.Serializable;
import java.util.List;

public class AvatarRootModel implements Serializable {

    private List<AvatarModel> avatars;

    public List<AvatarModel> getAvatars() {
        return avatars;
    }

    public void setAvatars(List<AvatarModel> avatars) {
        this.avatars = avatars;
    }
}
