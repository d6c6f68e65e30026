/*
 * Serializable page result pairing a totalPages count with a content list of MiniLocalModel
 * entries; nothing ties the list's size to the count.
 */
package com.lorvidor.flychat.model;

import com.lorvidor.flychat.model.litepalmodel.MiniLocalModel;
import java.io.Serializable;
import java.util.List;

public class MiniProgramList implements Serializable {

    /**
     * Defaults to 0 when never set.
     */
    private int totalPages;
    private List<MiniLocalModel> content;

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public List<MiniLocalModel> getContent() {
        return content;
    }

    public void setContent(List<MiniLocalModel> content) {
        this.content = content;
    }
}
