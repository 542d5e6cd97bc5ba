/*
 * Opens the platform date picker and, for show1, a time picker chained after it, both starting at
 * the current moment. One Calendar is shared by both callbacks, so the picked date is kept while
 * the time is set. The result goes to the Select_return set beforehand; neither constructor sets
 * one, so setSelect_return must come before the user picks.
 */
package com.example.administrator.bangya.tintdialog_box_class;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * The shared time picker of the forms: show() picks a date, show1() a date and then a time; the
 * choice comes back through Select_return.
 */
public class Timeselector {
    private Activity activity;
    private boolean is24Hour = true;
    private Select_return select_return;

    public Timeselector(Activity activity) {
        this.activity = activity;
    }

    /** A date-time picker; amPm asks for a 12-hour clock. */
    public Timeselector(Activity activity, boolean amPm) {
        this.activity = activity;
        // A 12-hour request becomes is24Hour false, which is passed to TimePickerDialog.
        is24Hour = !amPm;
    }

    public void setSelect_return(Select_return select_return) {
        this.select_return = select_return;
    }

    public void show() {
        date(false);
    }

    public void show1() {
        date(true);
    }

    private void date(final boolean withTime) {
        final Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based like Calendar.MONTH, so they pass straight
                // through; hour and minute stay at the current time, so show() returns the picked
                // day at the present clock time.
                calendar.set(year, month, dayOfMonth);
                if (!withTime) {
                    select_return.back(calendar.getTime());
                    return;
                }
                new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);
                        // Seconds are cleared, so 14:05 comes back as 14:05:00.
                        calendar.set(Calendar.SECOND, 0);
                        select_return.back(calendar.getTime());
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), is24Hour).show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    public interface Select_return {
        void back(Date date);
    }
}
