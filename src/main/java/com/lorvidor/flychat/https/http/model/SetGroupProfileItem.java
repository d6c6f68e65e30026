/*
 * Plain holder for a group's name and description, with a getter and setter for each; both fields
 * are null until set.
 */
package com.lorvidor.flychat.https.http.model;

/**
 * A group's name and description as edited in ManageGroupActivity.
 */
public class SetGroupProfileItem {
    private String name;
    private String description;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
