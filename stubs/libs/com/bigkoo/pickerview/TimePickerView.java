// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview.TimePickerView), which no registry serves.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * A dialog with a year wheel and a month wheel (android.widget.NumberPicker), starting at the
 * current month. OK reports the first day of the picked month as a Date.
 */
public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;

    private TimePickerView(Builder builder) {
        this.context = builder.context;
        this.listener = builder.listener;
    }

    public void show() {
        Calendar now = Calendar.getInstance();
        final LinearLayout content = new LinearLayout(context);
        final NumberPicker year = new NumberPicker(context);
        year.setMinValue(1900);
        year.setMaxValue(2100);
        year.setValue(now.get(Calendar.YEAR));
        final NumberPicker month = new NumberPicker(context);
        month.setMinValue(1);
        month.setMaxValue(12);
        month.setValue(now.get(Calendar.MONTH) + 1);
        content.addView(year, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        content.addView(month, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        new AlertDialog.Builder(context)
                .setView(content)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    Calendar picked = Calendar.getInstance();
                    picked.clear();
                    picked.set(year.getValue(), month.getValue() - 1, 1);
                    listener.onTimeSelect(picked.getTime(), content);
                })
                .show();
    }

    /** The wheels shown; this stand-in shows year and month only. */
    public enum Type {
        YEAR_MONTH
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /**
         * The library chooses which wheels to show from the type, but this stub ignores the
         * argument and always shows a year wheel and a month wheel.
         */
        public Builder setType(Type type) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }
}
