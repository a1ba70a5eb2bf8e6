/*
 * Stand-in for AndroidPicker's NumberPicker (not served by any registry), under the obfuscated
 * name the app calls: the option picker over the numbers of a range.
 */
package g.c.a.b;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import g.c.a.b.k.l_2;

public class d_2 extends e_2 {

    public d_2(Activity activity) {
        super(activity);
    }

    /** Offers min to max in steps of step. */
    public void D(int min, int max, int step) {
        List<Integer> numbers = new ArrayList<>();
        for (int i = min; i <= max; i += step) {
            numbers.add(i);
        }
        D(numbers.toArray());
    }

    /** Preselects this number. */
    public void B(Object value) {
        E(value);
    }

    public void C(l_2 listener) {
        F((position, item) -> listener.a(position, (Number) item));
    }
}
