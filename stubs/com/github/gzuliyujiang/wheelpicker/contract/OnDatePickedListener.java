/*
 * Stand-in for AndroidPicker's OnDatePickedListener (not served by any registry).
 */
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDatePickedListener {
    /** The date was picked; month is 1-based. */
    void onDatePicked(int year, int month, int day);
}
