/*
 * Static date helpers: one builds and shows a pickerview time picker limited to year, month and,
 * optionally, day; the other two convert between Date and String through a SimpleDateFormat built
 * on each call. The picker passes a confirmed choice to the caller's DateCallBack. After the
 * picker is shown, its layout gets bottom padding equal to the navigation bar height.
 */
package com.lorvidor.flychat.utils;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.listener.DateCallBack;
import com.lorvidor.italk.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CalendarUtils {

    public static void showDate(Context context, boolean isValid, Calendar calendar, String title, Calendar startDate, Calendar endDate, final DateCallBack dateCallBack) {
        // The six flags are the year, month, day, hour, minute and second columns, in the same
        // order as the labels below; isValid switches only the day column, so passing false leaves
        // just year and month.
        boolean[] type = new boolean[]{true, true, isValid, false, false, false};
        TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A null callback is allowed; the selection is then dropped.
                if (dateCallBack != null) {
                    dateCallBack.onTimeSelect(date, v);
                }
            }
        })
                .setType(type)
                .setCancelText(context.getResources().getString(R.string.commondialog_btn_cancel))
                .setSubmitText(context.getResources().getString(R.string.commondialog_btn_sure))
                .setLineSpacingMultiplier(3.0f)
                .setTitleSize(18)
                .setTitleText(title)
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setTitleColor(ContextCompat.getColor(context, R.color.color_3377FF))
                .setSubmitColor(ContextCompat.getColor(context, R.color.tint_666666))
                .setCancelColor(ContextCompat.getColor(context, R.color.tint_666666))
                .setTitleBgColor(ContextCompat.getColor(context, R.color.f5f5f5))
                .setBgColor(ContextCompat.getColor(context, R.color.time_bar_color))
                .setDate(calendar)
                .setRangDate(startDate, endDate)
                .setTextColorCenter(ContextCompat.getColor(context, R.color.color_3377FF))//设置选中项文字颜色
                .setLabel(context.getResources().getString(R.string.pickerview_year), context.getResources().getString(R.string.pickerview_month), context.getResources().getString(R.string.pickerview_day), context.getResources().getString(R.string.pickerview_hours), context.getResources().getString(R.string.pickerview_minutes), context.getResources().getString(R.string.pickerview_seconds))
                .isCenterLabel(false)
                .isDialog(false)
                .build();
        pvTime.show();
        // The lookup runs after show(); if no view with this id is found, the padding step is
        // skipped.
        LinearLayout linearLayout = (LinearLayout) pvTime.findViewById(R.id.timepicker);
        if (linearLayout != null) {
            linearLayout.setPadding(0, 0, 0, App.getInstance2().getNavigationBarHeight());
        }
    }

    /**
     * 时间转换
     */
    public static String getTime(Date date, String dateFormat) {
        // A new formatter is built on each call with the default locale; a malformed pattern
        // throws IllegalArgumentException.
        SimpleDateFormat format = new SimpleDateFormat(dateFormat);
        return format.format(date);
    }


    public static Date getDateFromStr(String date, String dateFormat) {
        SimpleDateFormat format = new SimpleDateFormat(dateFormat);
        // Stays null when the text cannot be parsed, because the ParseException is only printed,
        // so callers must null-check the result.
        Date d = null;
        try {
            d = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }

}
