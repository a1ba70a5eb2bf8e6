/*
 * Lays a PieChartView out at 400 × 200 and draws two entries weighing 1 and 3. It checks the slice
 * colours at single pixels, then checks that clearing the entries leaves the chart blank.
 */
package tai.mengzhu.circle.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "mdpi")
public class PieChartViewTest {

    private static Bitmap draw(PieChartView chart) {
        chart.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 400, 200);
        Bitmap bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void slicesInProportionAndCleared() {
        // With null attributes, the view runs on its defaults.
        PieChartView chart = new PieChartView(RuntimeEnvironment.getApplication(), null);
        chart.addEntry(new PieChartView.PieChartEntry("利息", 1, Color.RED));
        chart.addEntry(new PieChartView.PieChartEntry("本金", 3, Color.BLUE));
        // the pie's centre is (104, 100): a quarter from 12 o'clock clockwise is red, the rest blue
        Bitmap pie = draw(chart);
        // (144, 60) is 40 px right of and above the centre, 45° clockwise from 12 o'clock, so it
        // lies inside the red 90° (1 of 4). (144, 140) at 135° and (64, 60) at 315° fall in the
        // blue slice.
        assertEquals(Color.RED, pie.getPixel(144, 60));
        assertEquals(Color.BLUE, pie.getPixel(144, 140));
        assertEquals(Color.BLUE, pie.getPixel(64, 60));

        chart.clearEntries();
        // A fresh bitmap starts transparent, so a transparent pixel where red was drawn shows the
        // entries are gone.
        assertEquals(Color.TRANSPARENT, draw(chart).getPixel(144, 60));
    }
}
