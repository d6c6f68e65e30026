/*
 * Groups CountryAreaModel entries under a key string: data holds the entries and key the label
 * they share, while each nested entry keeps its own name, phone code, country code and chatKey.
 */
package com.lorvidor.flychat.model;

import java.io.Serializable;
import java.util.List;

public class CountryAreaRootModel implements Serializable {

    private String key;
    private List<CountryAreaRootModel.CountryAreaModel> data;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<CountryAreaRootModel.CountryAreaModel> getData() {
        return data;
    }

    public void setData(List<CountryAreaRootModel.CountryAreaModel> data) {
        this.data = data;
    }

    /** One country: its name, dialling code, ISO code and the index letter it is listed under. */
    public static class CountryAreaModel implements Serializable {
        /**
         * Java serialization of the outer model writes every list entry, so the nested class has
         * to be Serializable as well, or writing throws NotSerializableException.
         */
        private String countryName;
        /**
         * A String, so a leading plus sign or zero survives as given instead of being lost to
         * numeric parsing.
         */
        private String phoneCode;
        private String countryCode;
        private String chatKey;

        public String getCountryName() {
            return countryName;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public String getPhoneCode() {
            return phoneCode;
        }

        public void setPhoneCode(String phoneCode) {
            this.phoneCode = phoneCode;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public String getChatKey() {
            return chatKey;
        }

        public void setChatKey(String chatKey) {
            this.chatKey = chatKey;
        }
    }
}
