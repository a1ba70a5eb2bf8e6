package tai.mengzhu.circle;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Test helpers: start a screen the way Android does, and read what it shows. */
public final class Screens {
    private Screens() {
    }

    /** The activities the manifest lists under MAIN/LAUNCHER. */
    public static List<ResolveInfo> launcherEntries() {
        // Setting the package limits the query to this app's activities.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        return RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
    }

    /** Starts the screen through its launcher entry, as the launcher does. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(String simpleName) {
        for (ResolveInfo entry : launcherEntries()) {
            String name = entry.activityInfo.name;
            // Matching on "." plus the simple name, so "CalcActivity" does not also match a name
            // like "XCalcActivity".
            if (name.endsWith("." + simpleName)) {
                Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                        .setComponent(new ComponentName(entry.activityInfo.packageName, name))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    Class<T> cls = (Class<T>) Class.forName(name);
                    T activity = Robolectric.buildActivity(cls, intent).setup().get();
                    // Runs the work the screen posted while starting, so the caller sees the
                    // screen after start-up.
                    idle();
                    return activity;
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
            }
        }
        // A screen not listed under MAIN/LAUNCHER fails here, even if its class exists.
        throw new AssertionError("no launcher entry for " + simpleName);
    }

    public static void idle() {
        // Posted work on the main looper runs only when it is idled like this.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // A missing view fails as an assertion and not as a null pointer on the click.
        assertNotNull(view);
        view.performClick();
        idle();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first view showing exactly this text (QMUI appends a zero-width space to dialog titles). */
    public static TextView findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().replace("\u200B", ""))) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = findText(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Clicks the view showing this text in the dialog showing now, or its clickable parent. */
    public static void clickInDialog(String text) {
        Dialog d = shownDialog();
        assertNotNull("no dialog", d);
        View v = findText(d.getWindow().getDecorView(), text);
        assertNotNull("no " + text + " in the dialog", v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    /** Lays the screen out at 1080x1920, so lists create their rows. */
    public static View layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Exact sizes, so the layout does not depend on the test device's configuration.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        idle();
        return root;
    }

    /** The texts of the visible views under root, in tree order (top to bottom in these layouts). */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        int width = v.getRootView().getWidth();
        // Skips hidden views, and with them their whole subtree. Also skips views lying wholly
        // left or right of the root, e.g. pager pages off screen; with a root width of 0 that
        // check is skipped.
        if (v.getVisibility() != View.VISIBLE || (width > 0 && (at[0] >= width || at[0] + v.getWidth() <= 0))) return;
        String s = "";
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            s = t.getText().toString();
            // An empty field reports its hint in brackets, as "[hint]".
            if (s.trim().isEmpty() && t.getHint() != null) s = "[" + t.getHint() + "]";
        } else if (v instanceof QMUIQQFaceView && ((QMUIQQFaceView) v).getText() != null) {
            s = ((QMUIQQFaceView) v).getText().toString();   // the top bar's title
        }
        s = s.replace("\u200B", "").trim();
        if (!s.isEmpty()) out.add(s);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** The dialog showing now, or null. */
    public static Dialog shownDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only the latest dialog counts. If it has been dismissed the answer is null, even if an
        // earlier dialog still shows.
        return d != null && d.isShowing() ? d : null;
    }

    /** The text of the tip or dialog showing now, or null. */
    public static String dialogTexts() {
        Dialog d = shownDialog();
        return d == null ? null : String.join(" ", texts(d.getWindow().getDecorView()));
    }
}
