/*
 * Stand-in for AndroidPicker's OnDatePickedListener (not served by any registry), under the
 * obfuscated name the app calls.
 */
package g.c.a.b.k;

public interface h_2 {
    /** The date was picked; month is 1-based. */
    void a(int year, int month, int day);
}
