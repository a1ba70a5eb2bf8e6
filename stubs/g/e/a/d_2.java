/*
 * Stand-in for XXPermissions' OnPermissionCallback (not served by any registry), under the
 * obfuscated name the app calls.
 */
package g.e.a;

import java.util.List;

public interface d_2 {
    /** Some were denied; never: the user asked not to be asked again. */
    void a(List<String> permissions, boolean never);

    /** These were granted; all: every permission requested. */
    void b(List<String> permissions, boolean all);
}
