/*
 * Extends the edit text at three entry points: hardware key presses through onKeyDown, soft
 * keyboard traffic through a wrapped InputConnection, and the paste item of the context menu. Both
 * delete routes go through deleteHandled, so one listener decides for either keyboard whether a
 * deletion is taken over. Anything it declines falls through to the normal editing code.
 */
package com.lorvidor.flychat.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Chat input field. A paste inserts the clipboard as plain text at the cursor. The delete key of
 * the soft keyboard (and of a hardware keyboard) goes first to the soft key listener: when it
 * returns true the key is consumed (the chat uses this to delete a whole "@name").
 */
public class PasteEditText extends AppCompatEditText {

    /**
     * Null until setSoftKeyListener is called; while it is null every delete follows the default
     * behaviour.
     */
    private View.OnKeyListener softKeyListener;

    public PasteEditText(Context context) {
        super(context);
    }

    public PasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PasteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSoftKeyListener(View.OnKeyListener softKeyListener) {
        this.softKeyListener = softKeyListener;
    }

    /**
     * Always passes KEYCODE_DEL as the key code, so the listener sees the same code from both the
     * hardware path and the soft keyboard path.
     */
    private boolean deleteHandled(KeyEvent event) {
        return softKeyListener != null && softKeyListener.onKey(this, KeyEvent.KEYCODE_DEL, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && deleteHandled(event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection target = super.onCreateInputConnection(outAttrs);
        // Returns null when the base class offers no connection, so no wrapper is built around
        // nothing.
        if (target == null) {
            return null;
        }
        return new InputConnectionWrapper(target, true) {
            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && deleteHandled(event)) {
                    return true;
                }
                return super.sendKeyEvent(event);
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // Soft keyboards often delete the character before the cursor through
                // deleteSurroundingText(1, 0) rather than by sending a key. Turning that call into
                // a DEL down and up pair routes it through sendKeyEvent and so to the listener.
                // Because of the &&, the up event is sent only when the down event returned true.
                // Other lengths, such as deleting a selection, go straight to the base connection.
                if (beforeLength == 1 && afterLength == 0) {
                    return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                            && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                }
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        };
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
            Editable text = getText();
            if (clip != null && clip.getItemCount() > 0 && text != null) {
                CharSequence paste = clip.getItemAt(0).coerceToText(getContext());
                // The selection ends may arrive in either order, and they are -1 when there is no
                // selection, hence the min, the max and the clamp at 0. Example: selection start
                // 7, end 3 and a clip "abc" replace characters 3 to 7 and put the cursor at 6.
                int start = Math.max(0, Math.min(getSelectionStart(), getSelectionEnd()));
                int end = Math.max(0, Math.max(getSelectionStart(), getSelectionEnd()));
                // toString drops any spans of the coerced text, so only plain characters are
                // inserted.
                text.replace(start, end, paste.toString());
                setSelection(Math.min(text.length(), start + paste.length()));
                return true;
            }
        }
        // Every other menu item takes the default handling, and so does a paste when the clipboard
        // is unavailable, empty, or there is no text.
        return super.onTextContextMenuItem(id);
    }
}
