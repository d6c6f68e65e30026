/*
 * Stores a single uri string as a LitePal row, with a getter and setter. The class is Serializable
 * as well.
 */
package com.lorvidor.flychat.model.litepalmodel;

import java.io.Serializable;
import org.litepal.crud.LitePalSupport;

public class AndroidQLocalMediaModel extends LitePalSupport implements Serializable {

    private String uri;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
