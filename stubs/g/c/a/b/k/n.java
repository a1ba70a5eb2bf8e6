/*
 * Stand-in for AndroidPicker's OnOptionPickedListener (not served by any registry), under the
 * obfuscated name the app calls.
 */
package g.c.a.b.k;

public interface n {
    /** The option at this position was picked. */
    void a(int position, Object item);
}
