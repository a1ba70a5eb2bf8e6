/*
 * Stand-in for AndroidPicker's OnOptionPickedListener (not served by any registry).
 */
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnOptionPickedListener {
    /** The option at this position was picked. */
    void onOptionPicked(int position, Object item);
}
