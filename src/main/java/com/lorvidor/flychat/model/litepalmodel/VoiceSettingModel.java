/*
 * Stores, for one uid, string settings named remind, preview and voice, plus a parallel set of
 * Group settings, as a LitePal record. Each field has only a plain getter and setter, with no
 * validation.
 */
package com.lorvidor.flychat.model.litepalmodel;

import org.litepal.crud.LitePalSupport;

public class VoiceSettingModel extends LitePalSupport
{
        /**
         * This is the only numeric field, and the only one that can tell rows apart. Nothing in
         * this class makes it unique.
         */
        private long uid;
        private String remind;
        private String preview;
        private String voice;
        /**
         * The Group fields start with a capital letter.
         */
        private String GroupRemind;
        private String GroupPreview;
        private String GroupVioce;

        public long getUid() {
                return uid;
        }

        public void setUid(long uid) {
                this.uid = uid;
        }

        public String getRemind() {
                return remind;
        }

        public void setRemind(String remind) {
                this.remind = remind;
        }

        public String getPreview() {
                return preview;
        }

        public void setPreview(String preview) {
                this.preview = preview;
        }

        public String getVoice() {
                return voice;
        }

        public void setVoice(String voice) {
                this.voice = voice;
        }

    public String getGroupRemind() {
        return GroupRemind;
    }

    /**
     * The parameter name differs in case from the field, so this assignment needs no this prefix.
     * The same holds for the other Group setters.
     */
    public void setGroupRemind(String groupRemind) {
        GroupRemind = groupRemind;
    }

    public String getGroupPreview() {
        return GroupPreview;
    }

    public void setGroupPreview(String groupPreview) {
        GroupPreview = groupPreview;
    }

    public String getGroupVioce() {
        return GroupVioce;
    }

    public void setGroupVioce(String groupVioce) {
        GroupVioce = groupVioce;
    }
}
