/*
 * Stand-in for AndroidPicker's OnNumberPickedListener (not served by any registry).
 */
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnNumberPickedListener {
    /** The number at this position was picked. */
    void onNumberPicked(int position, Number item);
}
