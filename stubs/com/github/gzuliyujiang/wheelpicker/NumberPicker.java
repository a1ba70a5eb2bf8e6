/*
 * Stand-in for AndroidPicker's NumberPicker (not served by any registry): the option picker over
 * the numbers of a range.
 */
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import com.github.gzuliyujiang.wheelpicker.contract.OnNumberPickedListener;

public class NumberPicker extends OptionPicker {

    public NumberPicker(Activity activity) {
        super(activity);
    }

    /** Offers min to max in steps of step. */
    public void setRange(int min, int max, int step) {
        List<Integer> numbers = new ArrayList<>();
        for (int i = min; i <= max; i += step) {
            numbers.add(i);
        }
        setData(numbers.toArray());
    }

    public void setOnNumberPickedListener(OnNumberPickedListener listener) {
        setOnOptionPickedListener(
                (position, item) -> listener.onNumberPicked(position, (Number) item));
    }
}
