package com.lorvidor.flychat.wallet.model;

import java.io.Serializable;

/**
 * One word of a mnemonic phrase: id is its position in the phrase (the order check compares ids),
 * num the number shown on screen, selected whether it has been picked in the check.
 */
public class WalletMnemonicWordsModel implements Serializable {

    private int id;
    private String word;
    private String num;
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
