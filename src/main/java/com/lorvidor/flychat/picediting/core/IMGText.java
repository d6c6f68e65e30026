/*
 * Holds a text sticker's words and colour, both fixed when it is built.
 */
package com.lorvidor.flychat.picediting.core;

/**
 * A text sticker: its words and colour.
 */
public class IMGText {
    private final String text;
    private final int color;

    public IMGText(String text, int color) {
        this.text = text;
        this.color = color;
    }

    public String getText() {
        return text;
    }

    public int getColor() {
        return color;
    }

    /**
     * Returns true for null or whitespace-only text: for example "  " trims to empty, so it counts
     * as empty even though it is not null.
     */
    public boolean isEmpty() {
        return text == null || text.trim().isEmpty();
    }
}
