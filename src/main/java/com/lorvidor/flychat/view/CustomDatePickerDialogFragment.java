/*
 * Shows a non-cancellable dialog with a DatePicker bounded by a start and end Calendar and opened
 * at a current Calendar, then reports the picked year, zero-based month and day through
 * OnSelectedDateListener. The fragment builds its own styled Dialog, inflates the picker layout,
 * wires both buttons to itself and then calls initDatePicker to apply the date and bounds. The
 * listener fires either from the confirm button or from the picker's own date-change callback, and
 * both paths dismiss the dialog afterwards. The listener reference is cleared when the view is
 * destroyed.
 */
package com.lorvidor.flychat.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lorvidor.italk.R;

import java.util.Calendar;

public class CustomDatePickerDialogFragment extends DialogFragment implements DatePicker.OnDateChangedListener,
        View.OnClickListener {

    public static final String START_DATE = "datepicker_start_date";
    public static final String END_DATE = "datepicker_end_date";
    public static final String CURRENT_DATE = "datepicker_current_date";

    /**
     * 开始日期
     */
    Calendar startDate;
    /**
     * 结束日期
     */
    Calendar endDate;
    /**
     * 当前日期
     */
    Calendar currentDate;
    /**
     * 取消
     */
    TextView backButton;
    /**
     * 确定
     */
    TextView ensureButton;
    /**
     * 中间的分割线
     */
    View splitLineV;
    /**
     * 滚轴视图
     * */
    DatePicker datePicker;
    OnSelectedDateListener onSelectedDateListener;
    /**
     * This constructor leaves all three dates null, so such an instance is dismissed in onCreate.
     */
    public CustomDatePickerDialogFragment() {
    }

    /**
     * 需要设置开始时间和结束时间
     */
    public CustomDatePickerDialogFragment(Calendar currentDate, Calendar startDate, Calendar endDate) {
        this.currentDate = currentDate;
        this.startDate = startDate;
        this.endDate = endDate;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With cancelling off, back press and outside taps do nothing; only the buttons or a date
        // change close the dialog.
        setCancelable(false);
        // Any missing date closes the fragment; the dates are not written to the Bundle, so an
        // instance recreated through the empty constructor ends here too.
        if (currentDate == null || startDate == null || endDate == null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // getDialog returns the Dialog made in onCreateDialog, which runs earlier; the title
        // feature must be requested before the content view is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // On the dim scale from 0 (none) to 1 (full), 0.8 darkens what lies behind the dialog
        // strongly.
        getDialog().getWindow().setDimAmount(0.8f);
        View view = inflater.inflate(R.layout.dialog_date_picker_layout, container, false);
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), R.style.ZZBDatePickerDialogLStyle);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (view == null) {
            return;
        }
        datePicker = (DatePicker) view.findViewById(R.id.datePickerView);

        backButton = (TextView) view.findViewById(R.id.back);
        backButton.setOnClickListener(this);

        ensureButton = (TextView) view.findViewById(R.id.ensure);
        ensureButton.setOnClickListener(this);

        splitLineV = view.findViewById(R.id.splitLineV);
        // 隐藏DatePicker内部的第一个子视图
        ((ViewGroup) datePicker.getChildAt(0)).getChildAt(0).setVisibility(View.GONE);
        // 设置datepicker的margin
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) datePicker.getLayoutParams();
        // Layout margins are in pixels, so this is 10px at any density; the cast above needs the
        // picker's parent to be a LinearLayout.
        layoutParams.bottomMargin = 10;
        datePicker.setLayoutParams(layoutParams);

        // The start date and bounds are applied only after every view has been found.
        initDatePicker();
    }

    /**
     * 初始化DatePicker
     */
    private void initDatePicker() {
        if (datePicker == null) {
            return;
        }

        // Falls back to the device's current time when no current date was given.
        if (currentDate == null) {
            currentDate = Calendar.getInstance();
            currentDate.setTimeInMillis(System.currentTimeMillis());
        }

        // Passing this as listener routes every wheel change to onDateChanged; the month is
        // zero-based, so 15 March becomes init(year, 2, 15).
        datePicker.init(currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH), currentDate.get(Calendar.DAY_OF_MONTH), this);
        // 设置最小时间
        if (startDate != null) {
            datePicker.setMinDate(startDate.getTimeInMillis());
        }
        // 设置最大时间
        if (endDate != null) {
            // Moving the end to 23:59:59 lets the whole final day be chosen; this changes the same
            // Calendar object passed to the constructor.
            endDate.set(Calendar.HOUR_OF_DAY, 23);
            endDate.set(Calendar.MINUTE, 59);
            endDate.set(Calendar.SECOND, 59);
            datePicker.setMaxDate(endDate.getTimeInMillis());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                dismiss();
                break;
            case R.id.ensure:
                // 手动获选择的时间
                returnSelectedDateUnderLOLLIPOP();
                break;
            default:
                break;
        }
    }

    /**
     * 回传选择的时间并关闭
     */
    private void returnSelectedDateUnderLOLLIPOP() {
        if (onSelectedDateListener != null) {
            // Values come straight from the picker, so monthOfYear keeps the zero-based month:
            // December arrives as 11.
            onSelectedDateListener.onSelectedDate(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        }
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the reference releases the listener once the view is destroyed; it is not
        // restored if a view is created again.
        onSelectedDateListener = null;
    }

    public void setOnSelectedDateListener(OnSelectedDateListener onSelectedDateListener) {
        this.onSelectedDateListener = onSelectedDateListener;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Each single change on the wheel reports that date and closes the dialog, without waiting
        // for the confirm button.
        if (onSelectedDateListener != null) {
            onSelectedDateListener.onSelectedDate(year, monthOfYear, dayOfMonth);
        }
        dismiss();
    }

    /**
     * Receives year, zero-based month and day of month, from either the confirm button or a wheel
     * change.
     */
    public interface OnSelectedDateListener {
        void onSelectedDate(int year, int monthOfYear, int dayOfMonth);
    }

}
