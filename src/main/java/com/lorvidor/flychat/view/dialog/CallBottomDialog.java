/*
 * Shows a dialog anchored to the bottom of the screen that lets the user pick a call's audio
 * output from up to four rows. The constructor only stores the current device, the set of
 * available devices and a callback. onCreate sizes the window and finds the rows. It then uses the
 * set's size, and whether the set holds BLUETOOTH and WIRED_HEADSET, to choose each row's icon,
 * label, background, visibility and click handler. It also shows a check mark on the row for the
 * current device. A tapped row passes one of the COMMON_DIALOG_* codes to the callback and then
 * dismisses the dialog; Cancel passes COMMON_DIALOG_CANCEL.
 */
package com.lorvidor.flychat.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.audio.manager.IMCallAudioManager;
import com.lorvidor.flychat.base.MyActivityManager;
import com.lorvidor.italk.R;

import java.util.Set;

/**
 * Implements OnClickListener so that this class's onClick is the handler every row starts with;
 * onCreate then replaces the handlers of the rows it fills with anonymous listeners that report a
 * device code.
 */
public class CallBottomDialog extends Dialog implements View.OnClickListener {

    /**
     * Used only to load the row background drawables; labels are read through the resource context
     * that MyActivityManager supplies.
     */
    private Context mContext;

    /**
     * Receives the selection codes. It may be null, in which case every handler just dismisses the
     * dialog without reporting anything.
     */
    private ComommonItemClick callBack;

    private TextView mCancel;

    /**
     * The four row containers, top to bottom. onCreate decides which are visible and which code
     * each one reports, so the same row can mean different devices depending on the set.
     */
    RelativeLayout ll_dialog_one;
    RelativeLayout ll_dialog_tow;
    RelativeLayout ll_dialog_three;
    RelativeLayout ll_dialog_four;

    /**
     * Each row has a label (tv_), a device icon (img_) and a check mark (iv_). onCreate makes one
     * check mark visible, on the row matching mdevice, and sets the others it touches to GONE.
     */
    TextView tv_one;
    ImageView img_one;
    ImageView iv_one;
    TextView tv_tow;
    ImageView img_tow;
    ImageView iv_tow;
    TextView tv_three;
    ImageView img_three;
    ImageView iv_three;
    TextView tv_four;
    ImageView img_four;
    ImageView iv_four;
    /**
     * onCreate reads only the set's size and whether it contains BLUETOOTH, WIRED_HEADSET,
     * EARPIECE or SPEAKER_PHONE, and does so once.
     */
    private Set<IMCallAudioManager.AudioDevice> mavailableDevices;
    /**
     * onCreate compares the current device with equals to place the check mark, so it must be
     * non-null whenever a branch reaches that comparison.
     */
    private IMCallAudioManager.AudioDevice mdevice;

    /**
     * Stores its arguments and does no view work. availableDevices must be non-null because
     * onCreate calls size on it before any other check.
     */
    public CallBottomDialog(Context context, IMCallAudioManager.AudioDevice device, Set<IMCallAudioManager.AudioDevice> availableDevices, ComommonItemClick callBack) {
        super(context);
        this.mContext = context;
        this.callBack = callBack;
        this.mdevice = device;
        this.mavailableDevices = availableDevices;
    }

    /**
     * Runs when the dialog is first created, normally on its first show. It builds the whole row
     * layout from the stored device and set, so both must be final before show is called.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All the ids looked up below must exist in this layout. A missing id yields null, which
        // fails at the first setOnClickListener or setter called on it.
        setContentView(R.layout.dialog_img_bottom4);
        Window window = this.getWindow();
        // Color 0 has zero alpha, so the dialog's own window background is transparent and only
        // the layout's drawables show.
        window.setBackgroundDrawable(new ColorDrawable(0x0000));
        // Full width and content height, together with bottom gravity and the slide animation
        // below, turn the window into a strip along the bottom edge of the screen.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialogAnimation);
        ll_dialog_one = (RelativeLayout) findViewById(R.id.ll_dialog_one);
        ll_dialog_tow = (RelativeLayout) findViewById(R.id.ll_dialog_tow);
        ll_dialog_three = (RelativeLayout) findViewById(R.id.ll_dialog_three);
        ll_dialog_four = (RelativeLayout) findViewById(R.id.ll_dialog_four);
        mCancel = (TextView) findViewById(R.id.cancel);
        // Every row first gets this class's onClick as its handler. The branches below override
        // the handler for each row they fill, and a row left on this default only dismisses, with
        // no code reported.
        ll_dialog_one.setOnClickListener(this);
        ll_dialog_tow.setOnClickListener(this);
        ll_dialog_three.setOnClickListener(this);
        ll_dialog_four.setOnClickListener(this);
        mCancel.setOnClickListener(this);

        // These views are looked up before the branches because every branch writes icons, labels
        // and check-mark visibility into them.
        tv_one = findViewById(R.id.tv_one);
        tv_tow = findViewById(R.id.tv_tow);
        tv_three = findViewById(R.id.tv_three);
        tv_four = findViewById(R.id.tv_four);
        img_one = findViewById(R.id.img_one);
        img_tow = findViewById(R.id.img_tow);
        img_three = findViewById(R.id.img_three);
        img_four = findViewById(R.id.img_four);
        iv_one = findViewById(R.id.iv_one);
        iv_tow = findViewById(R.id.iv_tow);
        iv_three = findViewById(R.id.iv_three);
        iv_four = findViewById(R.id.iv_four);
        // With two devices, rows one and two get top and bottom backgrounds and rows three and
        // four are hidden. For example, {BLUETOOTH, WIRED_HEADSET} with device WIRED_HEADSET shows
        // Bluetooth then Headset, with the check on row two. If the set holds neither BLUETOOTH
        // nor WIRED_HEADSET, no inner branch matches, and rows one and two keep the layout's own
        // content and the default handler.
        if (mavailableDevices.size() == 2){ //2个的时候
            ll_dialog_one.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_item_top));
            ll_dialog_tow.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_item_bottom));
            ll_dialog_three.setVisibility(View.GONE);
            ll_dialog_four.setVisibility(View.GONE);
            if (mavailableDevices.contains(IMCallAudioManager.AudioDevice.BLUETOOTH) && mavailableDevices.contains(IMCallAudioManager.AudioDevice.WIRED_HEADSET)){
                img_one.setImageResource(R.drawable.call_bluetooth);
                img_tow.setImageResource(R.drawable.call_headphones);
                tv_one.setText(MyActivityManager.getInstance().getResContext().getResources().getString(R.string.bluetooth));
                tv_tow.setText(MyActivityManager.getInstance().getResContext().getResources().getString(R.string.headset));
                // Any device other than BLUETOOTH puts the check mark on the headset row.
                if (mdevice.equals(IMCallAudioManager.AudioDevice.BLUETOOTH)){
                    iv_one.setVisibility(View.VISIBLE);
                    iv_tow.setVisibility(View.GONE);
                }else {
                    iv_one.setVisibility(View.GONE);
                    iv_tow.setVisibility(View.VISIBLE);
                }
                ll_dialog_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each handler reports its code before dismissing, so the callback runs
                        // while the dialog is still showing; a null callback skips straight to
                        // dismiss.
                        if (callBack != null) {
                            callBack.callback(COMMON_DIALOG_BLU);
                        }
                        dismiss();
                    }
                });
                ll_dialog_tow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callBack != null) {
                            callBack.callback(COMMON_DIALOG_HEAD);
                        }
                        dismiss();
                    }
                });
            }else if(!mavailableDevices.contains(IMCallAudioManager.AudioDevice.BLUETOOTH) && mavailableDevices.contains(IMCallAudioManager.AudioDevice.WIRED_HEADSET)){
                // Headset without Bluetooth puts the headset on row one. Row two becomes the
                // receiver when EARPIECE is present and speaker phone otherwise.
                img_one.setImageResource(R.drawable.call_headphones);
                tv_one.setText(MyActivityManager.getInstance().getResContext().getResources().getString(R.string.headset));
                ll_dialog_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callBack != null) {
                            callBack.callback(COMMON_DIALOG_HEAD);
                        }
                        dismiss();
                    }
                });
                // Row two's device depends only on EARPIECE. A set such as {WIRED_HEADSET,
                // SPEAKER_PHONE} lacks it, so row two shows speaker phone and reports
                // COMMON_DIALOG_SPEAKER_PHONE.
                if (mavailableDevices.contains(IMCallAudioManager.AudioDevice.EARPIECE)){
                    img_tow.setImageResource(R.drawable.call_speaker_off);
                    tv_tow.setText(MyActivityManager.getInstance().getResContext().getResources().getString(R.string.receiver));
                    ll_dialog_tow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (callBack != null) {
                                callBack.callback(COMMON_DIALOG_RECEIVER);
                            }
                            dismiss();
                        }
                    });
                }else {
                    img_tow.setImageResource(R.drawable.call_speaker_on);
                    tv_tow.setText(MyActivityManager.getInstance().getResContext().getResources().getString(R.string.call_speaker_phone));
                    ll_dialog_tow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (callBack != null) {
                                callBack.callback(COMMON_DIALOG_SPEAKER_PHONE);
                            }
                            dismiss();
                        }
                    });
                }

                // Any device other than WIRED_HEADSET checks row two, whether that row shows the
                // receiver or the speaker phone.
                if (mdevice.equals(IMCallAudioManager.AudioDevice.WIRED_HEADSET)){
                    iv_one.setVisibility(View.VISIBLE);
                    iv_tow.setVisibility(View.GONE);
                }else {
                    iv_one.setVisibility(View.GONE);
                    iv_tow.setVisibility(View.VISIBLE);
                }
            }else if(mavailableDevices.contains(IMCallAudioManager.AudioDevice.BLUETOOTH) && !mavailableDevices.contains(IMCallAudioManager.AudioDevice.WIRED_HEADSET)){
                // Bluetooth without a headset follows the same pattern as the headset case:
                // Bluetooth goes on row one, and the same EARPIECE test picks row two.
                img_one.setImageResource(R.drawable.call_bluetooth);
                tv_one.setText(MyActivityManager.getInstance().getResContext().getResources().getString(R.string.bluetooth));
                ll_dialog_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callBack != null) {
                            callBack.callback(COMMON_DIALOG_BLU);
                        }
                        dismiss();
                    }
                });
                if (mavailableDevices.contains(IMCallAudioManager.AudioDevice.EARPIECE)){
                    img_tow.setImageResource(R.drawable.call_speaker_off);
                    tv_tow.setText(MyActivityManager.getInstance().getResContext().getResources().getString(R.string.receiver));
                    ll_dialog_tow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (callBack != null) {
                                callBack.callback(COMMON_DIALOG_RECEIVER);
                            }
                            dismiss();
                        }
                    });
                }else {
                    img_tow.setImageResource(R.drawable.call_speaker_on);
                    tv_tow.setText(MyActivityManager.getInstance().getResContext().getResources().getString(R.string.call_speaker_phone));
                    ll_dialog_tow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (callBack != null) {
                                callBack.callback(COMMON_DIALOG_SPEAKER_PHONE);
                            }
                            dismiss();
                        }
                    });
                }

                // Any device other than BLUETOOTH puts the check mark on row two.
                if (mdevice.equals(IMCallAudioManager.AudioDevice.BLUETOOTH)){
                    iv_one.setVisibility(View.VISIBLE);
                    iv_tow.setVisibility(View.GONE);
                }else {
                    iv_one.setVisibility(View.GONE);
                    iv_tow.setVisibility(View.VISIBLE);
                }
            }
        }else if (mavailableDevices.size() == 3){//3个
            // With three devices, rows one to three start with top, centre and bottom backgrounds
            // and row four is hidden. The inner branches may then hide row three and restyle rows
            // one and two.
            ll_dialog_one.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_item_top));
            ll_dialog_tow.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_item_centre));
            ll_dialog_three.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_item_bottom));
            ll_dialog_four.setVisibility(View.GONE);
            // When both Bluetooth and a headset are present, rows one and two are fixed to them
            // and row three carries the set's remaining device.
            if (mavailableDevices.contains(IMCallAudioManager.AudioDevice.BLUETOOTH) && mavailableDevices.contains(IMCallAudioManager.AudioDevice.WIRED_HEADSET)){
                img_one.setImageResource(R.drawable.call_bluetooth);
                img_tow.setImageResource(R.drawable.call_headphones);
                tv_one.setText(MyActivityManager.getInstance().getResContext().getResources().getString(R.string.bluetooth));
                tv_tow.setText(MyActivityManager.getInstance().getResContext().getResources().getString(R.string.headset));

                ll_dialog_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callBack != null) {
                            callBack.callback(COMMON_DIALOG_BLU);
                        }
                        dismiss();
                    }
                });
                ll_dialog_tow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callBack != null) {
                            callBack.callback(COMMON_DIALOG_HEAD);
                        }
                        dismiss();
                    }
                });
                // The check goes on row one for BLUETOOTH, row two for WIRED_HEADSET, and row
                // three for any other device.
                if (mdevice.equals(IMCallAudioManager.AudioDevice.BLUETOOTH)){
                    iv_one.setVisibility(View.VISIBLE);
                    iv_tow.setVisibility(View.GONE);
                    iv_three.setVisibility(View.GONE);
                }else if(mdevice.equals(IMCallAudioManager.AudioDevice.WIRED_HEADSET)){
                    iv_one.setVisibility(View.GONE);
                    iv_tow.setVisibility(View.VISIBLE);
                    iv_three.setVisibility(View.GONE);
                }else {
                    iv_one.setVisibility(View.GONE);
                    iv_tow.setVisibility(View.GONE);
                    iv_three.setVisibility(View.VISIBLE);
                }

                // Row three stays visible, as speaker phone, only when SPEAKER_PHONE is in the
                // set. Otherwise it is hidden but still given the receiver label, icon and
                // handler, so {BLUETOOTH, WIRED_HEADSET, EARPIECE} shows two rows, and its check
                // mark, for device EARPIECE, sits on the hidden row.
                if (mavailableDevices.contains(IMCallAudioManager.AudioDevice.SPEAKER_PHONE)){
                    tv_three.setText(MyActivityManager.getInstance().getResContext().getResources().getString(R.string.call_speaker_phone));
                    img_three.setImageResource(R.drawable.call_speaker_on);
                    ll_dialog_three.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (callBack != null) {
                                callBack.callback(COMMON_DIALOG_SPEAKER_PHONE);
                            }
                            dismiss();
                        }
                    });
                }else {
                    ll_dialog_three.setVisibility(View.GONE);
                    tv_three.setText(MyActivityManager.getInstance().getResContext().getResources().getString(R.string.receiver));
                    img_three.setImageResource(R.drawable.call_speaker_off);
                    ll_dialog_three.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (callBack != null) {
                                callBack.callback(COMMON_DIALOG_RECEIVER);
                            }
                            dismiss();
                        }
                    });
                }



            }else if(!mavailableDevices.contains(IMCallAudioManager.AudioDevice.BLUETOOTH) && mavailableDevices.contains(IMCallAudioManager.AudioDevice.WIRED_HEADSET)){
                // Headset without Bluetooth fills rows one and two with headset and speaker phone
                // without testing for SPEAKER_PHONE. Row three gets the receiver label and icon
                // but no handler of its own, and is hidden.
                img_one.setImageResource(R.drawable.call_headphones);
                tv_one.setText(MyActivityManager.getInstance().getResContext().getResources().getString(R.string.headset));

                img_tow.setImageResource(R.drawable.call_speaker_on);
                tv_tow.setText(MyActivityManager.getInstance().getResContext().getResources().getString(R.string.call_speaker_phone));

                tv_three.setText(MyActivityManager.getInstance().getResContext().getResources().getString(R.string.receiver));
                img_three.setImageResource(R.drawable.call_speaker_off);

                // Hiding row three and giving row two the bottom background replaces the three-row
                // top, centre and bottom styling set at the start of this size branch.
                ll_dialog_three.setVisibility(View.GONE);
                ll_dialog_one.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_item_top));
                ll_dialog_tow.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_item_bottom));
                ll_dialog_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callBack != null) {
                            callBack.callback(COMMON_DIALOG_HEAD);
                        }
                        dismiss();
                    }
                });
                ll_dialog_tow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callBack != null) {
                            callBack.callback(COMMON_DIALOG_SPEAKER_PHONE);
                        }
                        dismiss();
                    }
                });
                // The check goes on row one for WIRED_HEADSET and row two for SPEAKER_PHONE. Any
                // other device, for example EARPIECE, sets the check on the hidden row three, so
                // neither visible row is checked.
                if (mdevice.equals(IMCallAudioManager.AudioDevice.WIRED_HEADSET)){
                    iv_one.setVisibility(View.VISIBLE);
                    iv_tow.setVisibility(View.GONE);
                    iv_three.setVisibility(View.GONE);
                }else if(mdevice.equals(IMCallAudioManager.AudioDevice.SPEAKER_PHONE)){
                    iv_one.setVisibility(View.GONE);
                    iv_tow.setVisibility(View.VISIBLE);
                    iv_three.setVisibility(View.GONE);
                }else {
                    iv_one.setVisibility(View.GONE);
                    iv_tow.setVisibility(View.GONE);
                    iv_three.setVisibility(View.VISIBLE);
                }
            }else if(mavailableDevices.contains(IMCallAudioManager.AudioDevice.BLUETOOTH) && !mavailableDevices.contains(IMCallAudioManager.AudioDevice.WIRED_HEADSET)){
                // Bluetooth without a headset uses the same two-visible-row layout as the branch
                // above, with Bluetooth on row one and COMMON_DIALOG_BLU as its code.
                img_one.setImageResource(R.drawable.call_bluetooth);
                tv_one.setText(MyActivityManager.getInstance().getResContext().getResources().getString(R.string.bluetooth));

                img_tow.setImageResource(R.drawable.call_speaker_on);
                tv_tow.setText(MyActivityManager.getInstance().getResContext().getResources().getString(R.string.call_speaker_phone));

                tv_three.setText(MyActivityManager.getInstance().getResContext().getResources().getString(R.string.receiver));
                img_three.setImageResource(R.drawable.call_speaker_off);

                ll_dialog_three.setVisibility(View.GONE);
                ll_dialog_one.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_item_top));
                ll_dialog_tow.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_item_bottom));
                ll_dialog_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callBack != null) {
                            callBack.callback(COMMON_DIALOG_BLU);
                        }
                        dismiss();
                    }
                });
                ll_dialog_tow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callBack != null) {
                            callBack.callback(COMMON_DIALOG_SPEAKER_PHONE);
                        }
                        dismiss();
                    }
                });
                // The check goes on row one for BLUETOOTH and row two for SPEAKER_PHONE; any other
                // device marks the hidden row three.
                if (mdevice.equals(IMCallAudioManager.AudioDevice.BLUETOOTH)){
                    iv_one.setVisibility(View.VISIBLE);
                    iv_tow.setVisibility(View.GONE);
                    iv_three.setVisibility(View.GONE);
                }else if(mdevice.equals(IMCallAudioManager.AudioDevice.SPEAKER_PHONE)){
                    iv_one.setVisibility(View.GONE);
                    iv_tow.setVisibility(View.VISIBLE);
                    iv_three.setVisibility(View.GONE);
                }else {
                    iv_one.setVisibility(View.GONE);
                    iv_tow.setVisibility(View.GONE);
                    iv_three.setVisibility(View.VISIBLE);
                }

            }
        }else {
            // Any size other than two or three, including zero, one or four, lands here. Rows one
            // to three show Bluetooth, headset and speaker phone without checking what the set
            // contains.
            img_one.setImageResource(R.drawable.call_bluetooth);
            tv_one.setText(MyActivityManager.getInstance().getResContext().getResources().getString(R.string.bluetooth));

            img_tow.setImageResource(R.drawable.call_headphones);
            tv_tow.setText(MyActivityManager.getInstance().getResContext().getResources().getString(R.string.headset));

            tv_three.setText(MyActivityManager.getInstance().getResContext().getResources().getString(R.string.call_speaker_phone));
            img_three.setImageResource(R.drawable.call_speaker_on);

            tv_four.setText(MyActivityManager.getInstance().getResContext().getResources().getString(R.string.receiver));
            img_four.setImageResource(R.drawable.call_speaker_off);
            // Row four gets the receiver label and icon but is hidden and never given its own
            // listener, so it keeps the default handler, which only dismisses.
            ll_dialog_four.setVisibility(View.GONE);

            // These backgrounds make rows one to three a top, centre and bottom stack, matching
            // the three rows left visible.
            ll_dialog_one.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_item_top));
            ll_dialog_tow.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_item_centre));
            ll_dialog_three.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_item_bottom));
            ll_dialog_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) {
                        callBack.callback(COMMON_DIALOG_BLU);
                    }
                    dismiss();
                }
            });
            ll_dialog_tow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) {
                        callBack.callback(COMMON_DIALOG_HEAD);
                    }
                    dismiss();
                }
            });
            ll_dialog_three.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) {
                        callBack.callback(COMMON_DIALOG_SPEAKER_PHONE);
                    }
                    dismiss();
                }
            });
            // BLUETOOTH, WIRED_HEADSET and SPEAKER_PHONE check rows one to three in that order.
            // Any other device sets the mark on row four, which is hidden.
            if (mdevice.equals(IMCallAudioManager.AudioDevice.BLUETOOTH)){
                iv_one.setVisibility(View.VISIBLE);
                iv_tow.setVisibility(View.GONE);
                iv_three.setVisibility(View.GONE);
                iv_four.setVisibility(View.GONE);
            }else if(mdevice.equals(IMCallAudioManager.AudioDevice.WIRED_HEADSET)){
                iv_one.setVisibility(View.GONE);
                iv_tow.setVisibility(View.VISIBLE);
                iv_three.setVisibility(View.GONE);
                iv_four.setVisibility(View.GONE);
            }else if(mdevice.equals(IMCallAudioManager.AudioDevice.SPEAKER_PHONE)){
                iv_one.setVisibility(View.GONE);
                iv_tow.setVisibility(View.GONE);
                iv_three.setVisibility(View.VISIBLE);
                iv_four.setVisibility(View.GONE);
            }else {
                iv_one.setVisibility(View.GONE);
                iv_tow.setVisibility(View.GONE);
                iv_three.setVisibility(View.GONE);
                iv_four.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Handles Cancel and every row that was not given its own listener. Only a tap on Cancel
     * reports a code, but every tap that reaches this method dismisses the dialog.
     */
    @Override
    public void onClick(View v) {
        if (v == mCancel) {
            if (callBack != null) {
                callBack.callback(COMMON_DIALOG_CANCEL);
            }
        }
        dismiss();
    }

    /**
     * These codes are passed to ComommonItemClick.callback: 98 for Bluetooth, 99 for headset, 100
     * for receiver, 101 for speaker phone and 102 for cancel. They identify a device, not a row,
     * because the same row reports different codes depending on the set.
     */
    public static final int COMMON_DIALOG_BLU = 98;

    public static final int COMMON_DIALOG_HEAD = 99;

    public static final int COMMON_DIALOG_RECEIVER = 100;

    public static final int COMMON_DIALOG_SPEAKER_PHONE = 101;

    public static final int COMMON_DIALOG_CANCEL = 102;

    /**
     * A single-method callback. Whatever the parameter is named, every value passed to it is one
     * of the COMMON_DIALOG_* codes, never a row index.
     */
    public interface ComommonItemClick {
        void callback(int position);
    }
}
