/*
 * Stand-in for AndroidPicker's DateEntity (not served by any registry): a calendar year and a
 * 1-based month.
 */
package com.github.gzuliyujiang.wheelpicker.entity;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Has no day, unlike AndroidPicker's DateEntity.
 */
public class DateEntity implements Serializable {
    private int year;
    private int month;

    /** Today. */
    public static DateEntity today() {
        Calendar now = Calendar.getInstance();
        DateEntity date = new DateEntity();
        date.year = now.get(Calendar.YEAR);
        date.month = now.get(Calendar.MONTH) + 1;
        return date;
    }

    /** The year. */
    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /** The month, 1 to 12. */
    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }
}
