/*
 * Shows a message banner in an overlay window. The public calls post to a main-thread handler, and
 * show fills one reused binding, sets up tap and swipe-up, and adds the view to the WindowManager
 * if it is not already showing. It then re-arms a delayed hide. The showing flag tracks whether
 * the root is attached, so a second message while visible only refreshes the contents and restarts
 * the timer. hide is reached from the timer, a tap, a swipe or animDismiss, and it cancels the
 * timer and removes the view once.
 */
package com.lorvidor.flychat.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.lorvidor.flychat.event.StartChatEvent;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.italk.databinding.HeaderToastBinding;

import org.greenrobot.eventbus.EventBus;

/**
 * New-message banner laid over other apps at the top of the screen (header_toast.xml): avatar,
 * sender and text. It hides itself after a few seconds or when swiped up. A tap opens the
 * attached intent, or else the message's conversation (a StartChatEvent).
 */
public class WindowHeadToast {

    /**
     * How long a banner stays up after the latest show; each new message restarts this countdown.
     */
    private static final long SHOW_MS = 3000;

    private final Context context;
    private final WindowManager windowManager;
    /**
     * Every show and hide is posted to this main-looper handler, so the view and the showing flag
     * are only touched on the UI thread, whichever thread calls in.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept in one field so removeCallbacks can cancel exactly the pending auto-hide.
     */
    private final Runnable hideRunnable = this::hide;
    private HeaderToastBinding binding;
    /**
     * True between a successful addView and the next hide; it keeps the same root from being added
     * twice or removed when absent.
     */
    private boolean showing;
    /**
     * Raw screen Y of the latest ACTION_DOWN on the banner, compared at ACTION_UP to detect an
     * upward swipe.
     */
    private float downY;

    public WindowHeadToast(Context context) {
        // The banner's window is not tied to the screen that asked for it, so the application
        // context is used when there is one.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
    }

    public void showCustomToast(String headUrl, String title, String content, MsgTemporaryModel msg,
                                ConversationModel conversation, boolean isGroup) {
        showCustomToast(headUrl, title, content, msg, conversation, isGroup, null);
    }

    public void showCustomToast(String headUrl, String title, String content, MsgTemporaryModel msg,
                                ConversationModel conversation, boolean isGroup, Intent intent) {
        // All work is deferred to the main thread, so this overload may be called from any thread.
        handler.post(() -> show(headUrl, title, content, conversation, intent));
    }

    private void show(String headUrl, String title, String content, ConversationModel conversation, Intent intent) {
        // Inflated once and reused, so repeated messages update the same root view.
        if (binding == null) {
            binding = HeaderToastBinding.inflate(LayoutInflater.from(context));
        }
        binding.tvTitle.setText(title);
        // An empty title collapses its row instead of leaving a blank line.
        binding.tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        binding.tvContent.setText(content);
        if (TextUtils.isEmpty(headUrl)) {
            // Without an avatar URL, the app's own icon is shown.
            binding.ivHeader.setImageDrawable(context.getApplicationInfo().loadIcon(context.getPackageManager()));
        } else {
            Glide.with(context).load(headUrl).into(binding.ivHeader);
        }
        View root = binding.getRoot();
        root.setOnClickListener(v -> {
            hide();
            if (intent != null) {
                // Starting an activity from a non-activity context needs a new task flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (conversation != null) {
                // Without an intent, opening the chat is left to subscribers of StartChatEvent on
                // the EventBus, keyed by the conversation's local id, private flag and chat type.
                EventBus.getDefault().post(new StartChatEvent(conversation.getLocalId(),
                        conversation.getIsPrivate(), conversation.getChatType()));
            }
        });
        // Returning false lets the click listener still receive taps. An UP that travelled upward
        // by more than a third of the banner's height is consumed, so the tap does not fire as
        // well. Example: with a 150 px banner, down at 300 and up at 240 is 60 > 50, so it hides.
        root.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downY = event.getRawY();
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP && downY - event.getRawY() > v.getHeight() / 3f) {
                hide();
                return true;
            }
            return false;
        });
        // When already showing, only the contents change and the view stays attached with its
        // existing params.
        if (!showing) {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            // From Android O, overlays must use TYPE_APPLICATION_OVERLAY; older releases use
            // TYPE_PHONE.
            params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE;
            params.format = PixelFormat.TRANSLUCENT;
            // Not focusable, so key input keeps going to whatever is underneath; laid out in
            // screen coordinates at the top.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.TOP;
            try {
                windowManager.addView(root, params);
                showing = true;
            } catch (RuntimeException e) {
                // No overlay permission: nothing is shown.
                return;
            }
        }
        // Restarts the countdown so a new message gets the full SHOW_MS, not what was left of the
        // previous one.
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, SHOW_MS);
    }

    /** Takes the banner away (callers may be on any thread). */
    public void animDismiss() {
        handler.post(this::hide);
    }

    private void hide() {
        // Cancelled first so a pending auto-hide does not run again after a manual dismiss.
        handler.removeCallbacks(hideRunnable);
        if (showing && binding != null) {
            // The flag is cleared before removal, so even a failed remove leaves the banner ready
            // to be added again.
            showing = false;
            try {
                windowManager.removeView(binding.getRoot());
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
    }
}
