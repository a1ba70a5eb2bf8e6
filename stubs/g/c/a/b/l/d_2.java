/*
 * Stand-in for AndroidPicker's DateEntity (not served by any registry), under the obfuscated name
 * the app calls: a calendar year and a 1-based month.
 */
package g.c.a.b.l;

import java.io.Serializable;
import java.util.Calendar;

public class d_2 implements Serializable {
    private int year;
    private int month;

    /** Today. */
    public static d_2 i() {
        Calendar now = Calendar.getInstance();
        d_2 date = new d_2();
        date.year = now.get(Calendar.YEAR);
        date.month = now.get(Calendar.MONTH) + 1;
        return date;
    }

    /** The year. */
    public int c() {
        return year;
    }

    public void f(int year) {
        this.year = year;
    }

    /** The month, 1 to 12. */
    public int b() {
        return month;
    }

    public void e(int month) {
        this.month = month;
    }
}
