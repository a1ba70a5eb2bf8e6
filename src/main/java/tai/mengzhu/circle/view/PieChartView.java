/*
 * Draws a pie of its entries in the left part of the view, with a legend beside it. Entries are
 * added to or cleared from the list, which is read only in onDraw. onDraw scales each slice to its
 * share of the summed values and draws nothing when that sum or the pie's size is not positive.
 */
package tai.mengzhu.circle.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A pie chart: one slice per entry, in proportion to its value and in its colour, with a legend of
 * the labels beside it.
 */
public class PieChartView extends View {
    private final List<PieChartEntry> entries = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addEntry(PieChartEntry entry) {
        entries.add(entry);
    }

    public void clearEntries() {
        entries.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Summed as a long so that many large int values cannot overflow; negative values count as
        // zero here and in each sweep.
        long total = 0;
        for (PieChartEntry entry : entries) {
            total += Math.max(entry.value, 0);
        }
        float density = getResources().getDisplayMetrics().density;
        // The pie fits in half the width and the full height, less an 8dp margin: at 1080x600 px
        // and density 2, min(540, 600) − 16 = 524 px.
        float diameter = Math.min(getWidth() / 2f, getHeight()) - 8 * density;
        if (total <= 0 || diameter <= 0) {
            return;
        }
        float top = (getHeight() - diameter) / 2;
        oval.set(8 * density, top, 8 * density + diameter, top + diameter);
        // −90 degrees starts at twelve o'clock; values 3 and 1 sweep 270 and 90 degrees.
        float start = -90;
        float legendX = oval.right + 16 * density;
        // Rows sit 24dp apart, the first at half the height minus 12dp per entry plus 24dp.
        float legendY = getHeight() / 2f - entries.size() * 12 * density;
        paint.setTextSize(13 * density);
        for (PieChartEntry entry : entries) {
            float sweep = 360f * Math.max(entry.value, 0) / total;
            paint.setColor(entry.color);
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
            legendY += 24 * density;
            canvas.drawRect(legendX, legendY - 10 * density, legendX + 10 * density, legendY, paint);
            // The label sets white, so the next slice sets its own colour again at the loop's
            // start.
            paint.setColor(Color.WHITE);
            canvas.drawText(entry.label, legendX + 16 * density, legendY, paint);
        }
    }

    public static class PieChartEntry {
        final String label;
        final int value;
        final int color;

        public PieChartEntry(String label, int value, int color) {
            this.label = label;
            this.value = value;
            this.color = color;
        }
    }
}
