/*
 * Event carrying a list of file paths and a name that decides which field holds the list. The
 * CHATACTIVITY name puts it in filePaths and any other name in choicePaths; the unused field stays
 * null.
 */
package com.lorvidor.flychat.event;

import java.util.List;

public class ChooseFileEvent {
    public static String CHOOSEACTIVITY = "choose";
    public static String CHATACTIVITY = "chat";
    public static String IMAGEPICKERACTIVITY="ImagePickerActivity";
    public static String IMAGEPICKERFRAGMENT="ImagePickerFragment";
    private List<String> choicePaths;
    private List<String> filePaths;
    private String name;

    public ChooseFileEvent(List<String> filePaths, String name) {
        this.setName(name);
        // equals is called on the constant, so a null name does not throw and goes to choicePaths.
        // For example, the name "choose" leaves filePaths null. The constants are not final, so
        // reassigning CHATACTIVITY changes this routing.
        if (CHATACTIVITY.equals(name)) {
            this.setFilePaths(filePaths);
        } else {
            this.setChoicePaths(filePaths);
        }
    }

    public List<String> getFilePaths() {
        return filePaths;
    }

    public void setFilePaths(List<String> filePaths) {
        this.filePaths = filePaths;
    }

    public List<String> getChoicePaths() {
        return choicePaths;
    }

    public void setChoicePaths(List<String> choicePaths) {
        this.choicePaths = choicePaths;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
