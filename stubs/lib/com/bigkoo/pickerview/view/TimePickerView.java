// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, package com.bigkoo.pickerview),
// which no registry serves: the date/time picker, built with plain NumberPickers instead of wheels.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;
import java.util.Date;

/**
 * A bottom panel with a title bar (cancel, title, submit) over one NumberPicker per shown field
 * (year, month, day, hours, minutes, seconds). The fields sit in a LinearLayout whose id is the
 * app's {@code R.id.timepicker}. Submit reports the picked date, kept inside the range, to the
 * listener. Without isDialog the panel is laid over the activity's content view; with it, it is
 * shown in a Dialog.
 */
public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder.Options options;
    private final Context context;
    private final FrameLayout rootView;
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final Calendar current = Calendar.getInstance();
    private Dialog dialog;
    private boolean showing;

    public TimePickerView(TimePickerBuilder.Options options) {
        this.options = options;
        this.context = options.context;
        if (options.date != null) {
            current.setTimeInMillis(options.date.getTimeInMillis());
        }
        clampToRange(current);
        rootView = buildViews();
    }

    private FrameLayout buildViews() {
        FrameLayout outside = new FrameLayout(context);
        outside.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        outside.setBackgroundColor(0x60000000);
        outside.setClickable(true);
        outside.setOnClickListener(v -> {
            if (options.outSideCancelable) {
                dismiss();
            }
        });

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setClickable(true);
        panel.setBackgroundColor(options.bgColor);
        outside.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setBackgroundColor(options.titleBgColor);
        TextView cancel = textView(options.cancelText, options.cancelColor, 16);
        TextView title = textView(options.titleText, options.titleColor, options.titleSize);
        TextView submit = textView(options.submitText, options.submitColor, 16);
        title.setGravity(Gravity.CENTER);
        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(submit);
        panel.addView(titleBar);
        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            if (options.listener != null) {
                options.listener.onTimeSelect(getSelectedDate(), v);
            }
            dismiss();
        });

        LinearLayout timepicker = new LinearLayout(context);
        timepicker.setId(com.lorvidor.italk.R.id.timepicker);
        timepicker.setOrientation(LinearLayout.HORIZONTAL);
        timepicker.setGravity(Gravity.CENTER);
        panel.addView(timepicker);
        for (int i = 0; i < 6; i++) {
            boolean shown = options.type != null && i < options.type.length && options.type[i];
            if (!shown) {
                continue;
            }
            NumberPicker picker = new NumberPicker(context);
            picker.setWrapSelectorWheel(options.cyclic);
            // Only textColorCenter reaches the fields, and NumberPicker uses that one colour for
            // all its rows, whereas the library's wheels draw the centre item and the other items
            // in separate colours.
            picker.setTextColor(options.textColorCenter);
            picker.setOnValueChangedListener((p, oldVal, newVal) -> onPicked());
            pickers[i] = picker;
            timepicker.addView(picker);
            String label = options.labels != null && i < options.labels.length ? options.labels[i] : null;
            if (label != null) {
                timepicker.addView(textView(label, options.textColorCenter, 14));
            }
        }
        updatePickers();
        return outside;
    }

    private TextView textView(String text, int color, int sizeSp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color == 0 ? Color.BLACK : color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /** Reads the pickers into the current date, then sets their ranges to the new date. */
    private void onPicked() {
        int day = current.get(Calendar.DAY_OF_MONTH);
        current.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (pickers[i] == null || i == 2) {
                continue;
            }
            current.set(FIELDS[i], i == 1 ? pickers[i].getValue() - 1 : pickers[i].getValue());
        }
        if (pickers[2] != null) {
            day = pickers[2].getValue();
        }
        current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        clampToRange(current);
        updatePickers();
    }

    private void updatePickers() {
        Calendar start = options.startDate;
        Calendar end = options.endDate;
        for (int i = 0; i < 6; i++) {
            NumberPicker picker = pickers[i];
            if (picker == null) {
                continue;
            }
            int min;
            int max;
            switch (i) {
                case 0:
                    min = start != null ? start.get(Calendar.YEAR) : 1900;
                    max = end != null ? end.get(Calendar.YEAR) : 2100;
                    break;
                case 1:
                    min = 1;
                    max = 12;
                    break;
                case 2:
                    min = 1;
                    max = current.getActualMaximum(Calendar.DAY_OF_MONTH);
                    break;
                case 3:
                    min = 0;
                    max = 23;
                    break;
                default:
                    min = 0;
                    max = 59;
                    break;
            }
            picker.setMinValue(min);
            picker.setMaxValue(max);
            int value = i == 1 ? current.get(Calendar.MONTH) + 1 : current.get(FIELDS[i]);
            picker.setValue(Math.max(min, Math.min(max, value)));
        }
    }

    private void clampToRange(Calendar calendar) {
        if (options.startDate != null && calendar.before(options.startDate)) {
            calendar.setTimeInMillis(options.startDate.getTimeInMillis());
        }
        if (options.endDate != null && calendar.after(options.endDate)) {
            calendar.setTimeInMillis(options.endDate.getTimeInMillis());
        }
    }

    private Date getSelectedDate() {
        onPicked();
        return current.getTime();
    }

    public void show() {
        if (showing) {
            return;
        }
        showing = true;
        if (!options.dialog && context instanceof Activity) {
            ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
            content.addView(rootView);
        } else {
            dialog = new Dialog(context);
            dialog.setContentView(rootView);
            dialog.setCanceledOnTouchOutside(options.outSideCancelable);
            dialog.setOnDismissListener(d -> showing = false);
            dialog.show();
        }
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    public View findViewById(int id) {
        return rootView.findViewById(id);
    }
}
