/*
 * Serializable page result pairing a totalPages count with the MiniCategory entries in content;
 * nothing here checks that the two agree.
 */
package com.lorvidor.flychat.model;

import java.io.Serializable;
import java.util.List;

public class MiniCategoryList implements Serializable {

    private int totalPages;
    /**
     * Null until setContent is called.
     */
    private List<MiniCategory> content;

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public List<MiniCategory> getContent() {
        return content;
    }

    public void setContent(List<MiniCategory> content) {
        this.content = content;
    }
}
