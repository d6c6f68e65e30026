/*
 * Event carrying picked image paths, optionally with a caption and a list of SendMediaModel
 * entries. The one-argument constructor sets only the paths.
 */
package com.lorvidor.flychat.event;

import com.lorvidor.flychat.model.SendMediaModel;

import java.util.ArrayList;
import java.util.List;

public class EitPicEvent {
    private ArrayList<String> pcis;

    /**
     * Unlike the other fields, this one is package-private. It is null when the one-argument
     * constructor is used.
     */
    List<SendMediaModel> mSelectImagePathsCaption;

    private String caption;
    public ArrayList<String> getPcis() {
        return pcis;
    }

    public void setPcis(ArrayList<String> pcis) {
        this.pcis = pcis;
    }

    public List<SendMediaModel> getmSelectImagePathsCaption() {
        return mSelectImagePathsCaption;
    }

    public void setmSelectImagePathsCaption(List<SendMediaModel> mSelectImagePathsCaption) {
        this.mSelectImagePathsCaption = mSelectImagePathsCaption;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }



    public EitPicEvent(ArrayList<String> pcis) {
        this.setPcis(pcis);
    }

    /**
     * All three arguments go through the setters by reference. Passing a null caption leaves
     * getCaption() null, the same as the one-argument form.
     */
    public EitPicEvent(ArrayList<String> pcis, String caption, List<SendMediaModel> selectImagePathsCaption) {
        this.setPcis(pcis);
        this.setCaption(caption);
        this.setmSelectImagePathsCaption(selectImagePathsCaption);
    }
}
