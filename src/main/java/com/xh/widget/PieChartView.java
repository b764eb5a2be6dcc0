/*
 * Lays out a pie and a legend inside the padding in onDraw, choosing side by side or stacked from
 * the legend width at the default text size. Measuring, drawing and the legend helpers all share
 * textPaint and set or read its size. So legendWidth, legendHeight and rowHeight give values for
 * whatever size was set last. Slice angles are shares of the sum of the non-negative values.
 */
package com.xh.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Pie chart with a legend. Each piece is a slice proportional to its value, starting at 12
 * o'clock and going clockwise in list order, and a legend row (colour square + marker text).
 *
 * The legend goes to the right of the pie when the view is wide enough, otherwise below it; its
 * text shrinks, down to a minimum, to fit the width.
 */
public class PieChartView extends View {

    private static final float DEFAULT_TEXT_SP = 12f;
    private static final float MIN_TEXT_SP = 8f;
    private static final int TEXT_COLOR = 0xFF666666;

    private final Paint piecePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF pieRect = new RectF();
    private final List<PieceDataHolder> pieces = new ArrayList<>();
    private final float density;
    private final float scaledDensity;

    public PieChartView(Context context) {
        this(context, null);
    }

    public PieChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        piecePaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(TEXT_COLOR);
    }

    /**
     * Replaces the pieces and redraws. A null list clears the chart.
     */
    public void setData(List<PieceDataHolder> data) {
        pieces.clear();
        if (data != null) {
            // The pieces are copied in, so later changes to the caller's list do not reach the
            // chart.
            pieces.addAll(data);
        }
        // requestLayout is needed because the wanted width depends on the marker texts.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wanted size: a 120 dp pie with the legend at its right.
        int pie = (int) (120 * density);
        // The text size is reset first because an earlier onDraw may have shrunk it.
        textPaint.setTextSize(DEFAULT_TEXT_SP * scaledDensity);
        int legend = (int) Math.ceil(legendWidth());
        // There is no gap when there are no pieces. At density 2 this gap is 24 px, while onDraw
        // places the legend 8 dp from the pie.
        int gap = legend > 0 ? (int) (12 * density) : 0;
        int w = getPaddingLeft() + pie + gap + legend + getPaddingRight();
        int h = getPaddingTop() + pie + getPaddingBottom();
        // resolveSize keeps the wanted size unless the parent's spec is exact or smaller.
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pieces.isEmpty()) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        float gap = 8 * density;

        textPaint.setTextSize(DEFAULT_TEXT_SP * scaledDensity);
        float legendW = legendWidth();
        float pieSize;
        float legendLeft;
        float legendTop;
        float legendAvailW;
        // The legend goes side by side when the room right of a square pie holds it. For example,
        // w 400, h 200 and gap 16 leave 184 px, which is enough for a 150 px legend.
        if (w - Math.min(w, h) - gap >= legendW) {
            // Pie on the left, legend on the right, centred vertically.
            pieSize = Math.min(w, h);
            pieRect.set(left, top + (h - pieSize) / 2f, left + pieSize, top + (h + pieSize) / 2f);
            legendLeft = left + pieSize + gap;
            legendAvailW = w - pieSize - gap;
            // When the legend is taller than h, legendTop falls above top.
            legendTop = top + (h - legendHeight()) / 2f;
        } else {
            // Legend below the pie, text shrunk to the width if needed.
            fitTextTo(w);
            float legendH = legendHeight();
            // The pie takes the height left after the legend and the gap. Its size becomes 0 when
            // the legend fills all of it.
            pieSize = Math.max(0f, Math.min(w, h - legendH - gap));
            pieRect.set(left + (w - pieSize) / 2f, top, left + (w + pieSize) / 2f, top + pieSize);
            legendLeft = left;
            legendAvailW = w;
            legendTop = top + pieSize + gap;
        }

        drawPie(canvas);
        drawLegend(canvas, legendLeft, legendTop, legendAvailW);
    }

    private void drawPie(Canvas canvas) {
        float total = 0f;
        for (PieceDataHolder p : pieces) {
            // Negative values count as zero.
            total += Math.max(0f, p.value);
        }
        // Nothing is drawn when every value is zero or negative, which also avoids dividing by
        // zero below.
        if (total <= 0f || pieRect.width() <= 0f) {
            return;
        }
        // Values 1, 1 and 2 give sweeps of 90, 90 and 180 degrees, starting at -90, 0 and 90.
        float start = -90f;
        for (PieceDataHolder p : pieces) {
            float sweep = Math.max(0f, p.value) / total * 360f;
            if (sweep <= 0f) {
                continue;
            }
            piecePaint.setColor(p.color);
            // useCenter true closes each arc to the centre, drawing a wedge.
            canvas.drawArc(pieRect, start, sweep, true, piecePaint);
            start += sweep;
        }
    }

    private void drawLegend(Canvas canvas, float left, float top, float availWidth) {
        float row = rowHeight();
        // The colour square is 0.8 of the text size, matching the width legendWidth reserves for
        // it.
        float box = textPaint.getTextSize() * 0.8f;
        float boxGap = 4 * density;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = 0; i < pieces.size(); i++) {
            PieceDataHolder p = pieces.get(i);
            // Rows are stacked rowHeight apart, and both the square and the text are centred on
            // the row's middle, cy.
            float rowTop = top + i * row;
            float cy = rowTop + row / 2f;
            piecePaint.setColor(p.color);
            canvas.drawRect(left, cy - box / 2f, left + box, cy + box / 2f, piecePaint);
            // A null marker still gets its colour square, with an empty text.
            String text = p.marker == null ? "" : p.marker;
            float textLeft = left + box + boxGap;
            // Text that still does not fit is cut at the right edge.
            canvas.save();
            canvas.clipRect(textLeft, rowTop, left + availWidth, rowTop + row);
            // Subtracting the mean of ascent and descent puts the glyphs' vertical centre on cy.
            canvas.drawText(text, textLeft, cy - (fm.ascent + fm.descent) / 2f, textPaint);
            canvas.restore();
        }
    }

    /**
     * Shrinks the legend text until the widest row fits the width, but not below MIN_TEXT_SP.
     */
    private void fitTextTo(float width) {
        float size = DEFAULT_TEXT_SP * scaledDensity;
        float min = MIN_TEXT_SP * scaledDensity;
        textPaint.setTextSize(size);
        // The size drops in steps of 0.5 sp, so going from 12 sp to 8 sp takes at most 8 steps. It
        // stops at 8 sp even if the widest row still does not fit.
        while (size > min && legendWidth() > width) {
            size -= scaledDensity * 0.5f;
            textPaint.setTextSize(size);
        }
    }

    private float rowHeight() {
        // A row is 1.6 times the text size, so 24 px text gives 38.4 px rows.
        return textPaint.getTextSize() * 1.6f;
    }

    private float legendHeight() {
        return rowHeight() * pieces.size();
    }

    private float legendWidth() {
        float max = 0f;
        for (PieceDataHolder p : pieces) {
            if (p.marker != null) {
                max = Math.max(max, textPaint.measureText(p.marker));
            }
        }
        if (pieces.isEmpty()) {
            return 0f;
        }
        // The width is the square, a 4 dp gap and the widest marker. At 24 px text, density 2 and
        // a 100 px marker: 19.2 + 8 + 100 = 127.2 px.
        return textPaint.getTextSize() * 0.8f + 4 * density + max;
    }

    /**
     * One slice: its value (any scale, only the share of the total matters), colour (ARGB) and
     * legend text.
     */
    public static class PieceDataHolder {
        private final float value;
        private final int color;
        private final String marker;

        public PieceDataHolder(float value, int color, String marker) {
            this.value = value;
            this.color = color;
            this.marker = marker;
        }
    }
}
