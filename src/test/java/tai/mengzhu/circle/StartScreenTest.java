/*
 * Drives the Screens helpers in order for each name: launch, layout at 1080x1920, collect texts,
 * then draw the laid-out root into a bitmap. Native graphics mode makes that draw produce real
 * pixels, so the saved picture shows the screen.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: {@code mvn -q test -Dtest=StartScreenTest -Dscreen=CalcActivity} starts that
 * screen through its launcher entry, prints its texts top to bottom and saves
 * target/screens/CalcActivity.png. Without -Dscreen it starts every launcher entry.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreenTest {

    @Test
    public void startScreen() throws Exception {
        List<String> names = new ArrayList<>();
        String screen = System.getProperty("screen", "");
        if (screen.isEmpty()) {
            for (ResolveInfo entry : Screens.launcherEntries()) {
                // Keeps the text after the last dot, the simple name that Screens.launch matches
                // against entries.
                names.add(entry.activityInfo.name.substring(entry.activityInfo.name.lastIndexOf('.') + 1));
            }
        } else {
            names.add(screen);
        }
        // Fails when no -Dscreen is given and the manifest has no launcher entry.
        assertFalse(names.isEmpty());
        for (String name : names) {
            // Noted before launch, so that a dialog still showing from the previous screen is not
            // printed again as this one's.
            Dialog earlier = Screens.shownDialog();
            Activity activity = Screens.launch(name);
            View root = Screens.layout(activity);
            List<String> texts = Screens.texts(root);
            assertFalse(name + " shows nothing", texts.isEmpty());
            System.out.println("== " + name);
            texts.forEach(t -> System.out.println(t));
            Dialog dialog = Screens.shownDialog();
            if (dialog != null && dialog != earlier) {
                System.out.println("[dialog] " + Screens.dialogTexts());   // the dialog this screen opened
            }

            // The same size as the layout pass, so the whole screen fits the bitmap.
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File("target/screens");
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
                // PNG is lossless, so the quality argument of 100 has no effect; an existing file
                // of that name is overwritten.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
