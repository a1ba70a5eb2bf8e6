/*
 * Stand-in for AndroidPicker's OnNumberPickedListener (not served by any registry), under the
 * obfuscated name the app calls.
 */
package g.c.a.b.k;

public interface l_2 {
    /** The number at this position was picked. */
    void a(int position, Number item);
}
