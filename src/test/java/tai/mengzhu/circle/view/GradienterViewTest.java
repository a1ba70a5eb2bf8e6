/*
 * Draws a GradienterView into a bitmap and reads single pixels to check three things: the bubble's
 * colour when level, its offset under tilt, and its clamping inside the ring.
 */
package tai.mengzhu.circle.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import tai.mengzhu.circle.R;

/** A 200 px view: ring radius 80, bubble radius 10, centre (100, 100); colours from XML attributes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "mdpi")
public class GradienterViewTest {
    private GradienterView view;

    @Before
    public void inflate() {
        // The attributes are built in code instead of being inflated from a layout. Sizes in px
        // keep the geometry free of density scaling.
        view = new GradienterView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.gvBubbleColor, "#0000FF")
                .addAttribute(R.attr.gvBubbleRadius, "10px")
                .addAttribute(R.attr.gvLevelColor, "#00FF00")
                .addAttribute(R.attr.gvRingRadius, "80px")
                .build());
        // Measure and layout must come before any draw, or the view has no size to centre the ring
        // on.
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 200);
    }

    /**
     * Draws afresh on every call, so each reading follows the latest setAngles. The NATIVE
     * graphics mode makes the canvas really rasterise pixels.
     */
    private int pixel(int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    @Test
    public void levelBubbleTakesTheActiveColour() {
        // With no tilt the bubble sits at the centre in the level colour, green, rather than the
        // bubble colour.
        view.setAngles(0, 0);
        assertEquals(Color.GREEN, pixel(100, 100));
    }

    @Test
    public void tiltMovesTheBubble() {
        // K = 80 / (pi / 2): a roll of 0.5 moves it 25.5 px right, a pitch of -0.5 as far up
        view.setAngles(0.5, -0.5);
        // The moved centre lands near (125.5, 74.5), so (125, 75) falls inside the bubble's 10 px
        // radius.
        assertEquals(Color.BLUE, pixel(125, 75));
        assertNotEquals(Color.BLUE, pixel(100, 100));
    }

    @Test
    public void bubbleIsClampedInsideTheRing() {
        // A roll of 10 would move the bubble about 10 × 50.9 ≈ 509 px, far past the ring.
        view.setAngles(10, 0);
        // centre at 100 + (80 - 10): the whole bubble stays inside the ring
        assertEquals(Color.BLUE, pixel(170, 100));
        // 161 is 9 px left of the clamped centre, inside the bubble. 185 is 15 px right of it,
        // outside.
        assertEquals(Color.BLUE, pixel(161, 100));
        assertNotEquals(Color.BLUE, pixel(185, 100));
    }
}
