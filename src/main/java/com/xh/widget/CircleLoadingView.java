/*
 * Custom view that draws a download progress indicator. setPercent stores a clamped value and, on
 * the step up to 100, starts an animator whose updates set fillFraction and redraw. onDraw reads
 * percent and fillFraction on each pass, painting the optional bitmap, disc, growing fill, ring,
 * arc and text in that order over the padded content area. Detaching ends any running fill in its
 * final state.
 */
package com.xh.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.xh.acbktch.R;

/**
 * Round download progress: a dark disc with a white ring that fills clockwise from the top, and
 * the percentage in the middle. When the percentage reaches 100 the disc fills from the centre
 * over cl_fillAnimationDuration ms. An optional cl_src bitmap is drawn underneath.
 *
 * Attributes (all optional): cl_circleRadius (default: fits the view), cl_circleStrokeSize
 * (default 3 dp), cl_fillAnimationDuration (default 500 ms), cl_src (a bitmap drawable).
 */
public class CircleLoadingView extends View {

    private static final int DEFAULT_FILL_DURATION = 500;

    private final Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF arcRect = new RectF();
    private final Rect srcRect = new Rect();
    private final RectF dstRect = new RectF();

    /**
     * Negative means no radius was set, and onDraw then uses half the shorter content side.
     */
    private float circleRadius = -1;
    private float strokeSize;
    private int fillDuration = DEFAULT_FILL_DURATION;
    private Bitmap bitmap;

    /**
     * Always kept between 0 and 100 by setPercent.
     */
    private int percent = 0;
    /**
     * 0 to 1: how far the 100 % fill animation has got.
     */
    private float fillFraction = 0f;
    /**
     * Non-null only while a fill animation has been started and not cancelled.
     */
    private ValueAnimator fillAnimator;

    public CircleLoadingView(Context context) {
        this(context, null);
    }

    public CircleLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // Default stroke of 3 dp in pixels, for example 9 px on a density 3 screen; the attribute,
        // if present, replaces it.
        strokeSize = 3 * density;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleLoadingView, defStyleAttr, 0);
            try {
                circleRadius = a.getDimension(R.styleable.CircleLoadingView_cl_circleRadius, -1);
                strokeSize = a.getDimension(R.styleable.CircleLoadingView_cl_circleStrokeSize, strokeSize);
                fillDuration = a.getInt(R.styleable.CircleLoadingView_cl_fillAnimationDuration, DEFAULT_FILL_DURATION);
                // Only a BitmapDrawable is supported as the source image.
                Drawable src = a.getDrawable(R.styleable.CircleLoadingView_cl_src);
                if (src instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) src).getBitmap();
                }
            } finally {
                a.recycle();
            }
        }
        // Semi-transparent black disc; the ring and the fill use semi-transparent white, and the
        // arc and text use opaque white.
        discPaint.setColor(0x99000000);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(0x66FFFFFF);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.WHITE);
        fillPaint.setColor(0x66FFFFFF);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Sets the progress, 0 to 100; values outside are clamped. Going from below 100 to 100 plays
     * the fill animation; going back below 100 clears the fill.
     */
    public void setPercent(int percent) {
        // Clamped first, so 150 acts as 100 and -5 acts as 0.
        int p = Math.max(0, Math.min(100, percent));
        int old = this.percent;
        this.percent = p;
        // The fill starts only when crossing up to 100; calling with 100 again while already at
        // 100 neither restarts nor clears the fill.
        if (p == 100 && old < 100) {
            startFill();
        } else if (p < 100) {
            cancelFill();
            fillFraction = 0f;
        }
        invalidate();
    }

    private void startFill() {
        // Any earlier animator is stopped first so two animators never write fillFraction at once.
        cancelFill();
        fillAnimator = ValueAnimator.ofFloat(0f, 1f);
        fillAnimator.setDuration(fillDuration);
        fillAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame stores the animated value and requests a redraw, and onDraw turns it
                // into the fill circle's radius.
                fillFraction = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        fillAnimator.start();
    }

    private void cancelFill() {
        if (fillAnimator != null) {
            fillAnimator.cancel();
            fillAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A running fill jumps to its end instead of animating off screen.
        if (fillAnimator != null) {
            cancelFill();
            // Only a running fill is settled here: at 100 the disc shows fully filled when the
            // view is attached again, and otherwise it shows empty.
            fillFraction = percent == 100 ? 1f : 0f;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing uses only the area inside the padding; a view with no room draws nothing.
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        float radius = Math.min(w, h) / 2f;
        // A set radius is used only when it is smaller than the fitted one: with content 200 by
        // 100 the fitted radius is 50, so 40 is used but 60 is not.
        if (circleRadius > 0 && circleRadius < radius) {
            radius = circleRadius;
        }

        if (bitmap != null) {
            // Centre-crop the bitmap into the view.
            float scale = Math.max((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
            // Example: a 400 by 200 bitmap in 100 by 100 gives scale max(0.25, 0.5) = 0.5 and a
            // 200 by 200 source area, so left = 100 and top = 0 take the middle square.
            float bw = w / scale;
            float bh = h / scale;
            int left = (int) ((bitmap.getWidth() - bw) / 2);
            int top = (int) ((bitmap.getHeight() - bh) / 2);
            srcRect.set(left, top, left + (int) bw, top + (int) bh);
            dstRect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + w, getPaddingTop() + h);
            // The bitmap fills the whole content rectangle, including the corners outside the
            // circle.
            canvas.drawBitmap(bitmap, srcRect, dstRect, bitmapPaint);
        }

        canvas.drawCircle(cx, cy, radius, discPaint);
        if (fillFraction > 0f) {
            // The fill radius grows from 0 to the full radius as fillFraction goes from 0 to 1.
            canvas.drawCircle(cx, cy, radius * fillFraction, fillPaint);
        }

        // The ring is moved inward by half the stroke so the stroke's outer edge meets the disc's
        // edge: radius 50 and stroke 6 give ring radius 47.
        float ringRadius = radius - strokeSize / 2f;
        ringPaint.setStrokeWidth(strokeSize);
        arcPaint.setStrokeWidth(strokeSize);
        canvas.drawCircle(cx, cy, ringRadius, ringPaint);
        // The arc uses the ring's bounds so it draws over the track; 25 percent sweeps 90 degrees,
        // from 12 o'clock to 3 o'clock.
        arcRect.set(cx - ringRadius, cy - ringRadius, cx + ringRadius, cy + ringRadius);
        // 3.6 degrees per percent, clockwise from 12 o'clock.
        canvas.drawArc(arcRect, -90f, percent * 3.6f, false, arcPaint);

        // Text size follows the radius, so a 50 px radius gives 25 px text.
        textPaint.setTextSize(radius * 0.5f);
        // Vertically centred on the baseline: half the ascent plus descent above it.
        float baseline = cy - (textPaint.ascent() + textPaint.descent()) / 2f;
        canvas.drawText(percent + "%", cx, baseline, textPaint);
    }
}
