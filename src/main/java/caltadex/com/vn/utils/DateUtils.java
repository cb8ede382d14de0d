/*
 * Date helpers for forms. Three methods open a DatePickerDialog set to today and, once a date is
 * chosen, write it into the given TextView, each in its own field order and separator. The other
 * two format today's date and re-format a date string from one pattern to another.
 */
package caltadex.com.vn.utils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.Log;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static void CalendarDate(Context context, final TextView idTextView) {

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);

        DatePickerDialog pickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int i, int i1, int i2) {
                // The picker's month is zero-based, hence i1 + 1. Day 5 with month index 2 is
                // written as "05/03/" followed by the year.
                idTextView.setText(String.format("%02d", i2) + "/" + String.format("%02d", i1 + 1) + "/" + i);
            }
        }, year, month, day);

        pickerDialog.show();
    }

    public static void CalendarDateLine(Context context, final TextView idTextView) {

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);

        DatePickerDialog pickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int i, int i1, int i2) {
                // Same as CalendarDate, but with '-' as the separator.
                idTextView.setText(String.format("%02d", i2) + "-" + String.format("%02d", i1 + 1) + "-" + i);
            }
        }, year, month, day);

        pickerDialog.show();
    }

    public static void CalendarDate1(Context context, final TextView idTextView, final boolean isSet) {

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);

        DatePickerDialog pickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int i, int i1, int i2) {
                // With isSet false the dialog still opens, but the chosen date is not written
                // anywhere.
                if (isSet) {
                    // This variant writes year first, as year-MM-dd.
                    idTextView.setText(String.format(i + "-" + String.format("%02d", i1 + 1) + "-" + String.format("%02d", i2)));
                }
            }
        }, year, month, day);
        pickerDialog.show();
    }

    public static String getCurrentDate(Context cont) {
        // The pattern uses the default locale; setLenient affects parsing only and does not change
        // the formatted output.
        DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        df.setLenient(false);
        return df.format(new Date());
    }

    public static String formattedDateFromString(String inputFormat, String outputFormat, String inputDate) {
        String outputDate = "";
        SimpleDateFormat df_input = new SimpleDateFormat(inputFormat, Locale.getDefault());
        SimpleDateFormat df_output = new SimpleDateFormat(outputFormat, Locale.getDefault());
        Date date_input = null;
        try {
            // A parse failure, including null input, is logged and leaves outputDate as "".
            // Callers cannot tell a failure apart from an empty result except by that "".
            date_input = df_input.parse(inputDate);
            outputDate = df_output.format(date_input);
        } catch (Exception e) {
            Log.e("formattedDateFromString", "Exception in formateDateFromstring(): " + e.getMessage());
        }
        return outputDate;
    }
}
