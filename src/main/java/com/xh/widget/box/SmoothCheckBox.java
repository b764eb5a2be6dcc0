/*
 * Draws a round check box whose whole look follows one float, fraction, which runs from 0 for the
 * bare grey ring to 1 for a full disc with a complete tick. setChecked sets the boolean state at
 * once, then either jumps fraction to its end value or runs a ValueAnimator that moves it there
 * and redraws on every frame. onSizeChanged builds the tick path and stroke widths for the largest
 * square centred in the view, and onDraw combines them with fraction to draw a partial disc and a
 * partial tick. Only one animator exists at a time: every state change and every detach cancels
 * the running one first.
 */
package com.xh.widget.box;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.xh.acbktch.R;

/**
 * Round check box with an animated tick. Checked, the circle fills with blue_base and a white tick
 * is drawn stroke by stroke; unchecked, it shows a grey ring.
 *
 * A tap toggles the box only once setOnClick has been called; it then reports the new state to
 * OnClick.click. Without an OnClick the box is not clickable, so taps reach the row around it,
 * whose own handler sets the state. setChecked never calls OnClick.
 */
public class SmoothCheckBox extends View {

    /**
     * Time in milliseconds for a full swing between 0 and 1; shorter swings get a proportional
     * share.
     */
    private static final int ANIM_DURATION = 250;
    /**
     * Opaque grey in ARGB form, used for the ring in both states.
     */
    private static final int UNCHECKED_COLOR = 0xFFBDBDBD;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The full tick in view coordinates, rebuilt whenever the size changes.
     */
    private final Path tickPath = new Path();
    /**
     * Reused on each frame to hold only the visible leading part of tickPath, so onDraw allocates
     * no new Path.
     */
    private final Path tickPart = new Path();
    private final PathMeasure pathMeasure = new PathMeasure();

    private boolean checked = false;
    /**
     * 0 shows the unchecked look, 1 the checked look; values in between are animation frames.
     */
    private float fraction = 0f;
    /**
     * Holds the running animation, if any; cancelAnimation clears it, so at most one animator
     * updates fraction at a time.
     */
    private ValueAnimator animator;
    private OnClick onClick;

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fillPaint.setColor(ContextCompat.getColor(context, R.color.blue_base));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(UNCHECKED_COLOR);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        tickPaint.setStrokeJoin(Paint.Join.ROUND);
        tickPaint.setColor(Color.WHITE);
        // The box starts unclickable, so taps fall through to the parent until setOnClick installs
        // a listener.
        setClickable(false);
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Sets the state without animation.
     */
    public void setChecked(boolean checked) {
        setChecked(checked, false);
    }

    public void setChecked(boolean checked, boolean animate) {
        // The old animator must stop first, or its later frames would keep overwriting fraction
        // after the new state is set.
        cancelAnimation();
        this.checked = checked;
        float target = checked ? 1f : 0f;
        // When the view is detached or hidden there is nothing to watch, so fraction jumps
        // straight to the target and the view is invalidated.
        if (animate && isAttachedToWindow() && getVisibility() == VISIBLE) {
            animator = ValueAnimator.ofFloat(fraction, target);
            // The duration scales with the distance left: from fraction 0.4 to 1 it is 250 × 0.6 =
            // 150 ms, and from 0.4 back to 0 it is 100 ms.
            animator.setDuration((long) (ANIM_DURATION * Math.abs(target - fraction)));
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    fraction = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            fraction = target;
            invalidate();
        }
    }

    /**
     * Makes the box clickable: a tap toggles it with animation, then calls click with the new
     * state. Passing null makes it unclickable again.
     */
    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
        if (onClick == null) {
            setOnClickListener(null);
            setClickable(false);
        } else {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The state flips first and the field is read afterwards, so click receives
                    // the new state, not the old one.
                    setChecked(!checked, true);
                    if (SmoothCheckBox.this.onClick != null) {
                        SmoothCheckBox.this.onClick.click(checked);
                    }
                }
            });
        }
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimation();
        // Any unfinished animation is dropped and fraction snaps to the final look, so a
        // reattached view never shows a frozen half-drawn frame.
        fraction = checked ? 1f : 0f;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 24 dp when the layout gives no size.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        // resolveSize uses the exact size when the spec is EXACTLY, the smaller of 24 dp and the
        // limit for AT_MOST, and 24 dp when UNSPECIFIED; at density 2 that default is 48 px.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Everything is drawn in the largest centred square: for w=60 and h=40, size is 40, left
        // is 10 and top is 0.
        float size = Math.min(w, h);
        float left = (w - size) / 2f;
        float top = (h - size) / 2f;
        // The tick: down from the left to the bottom point, then up to the top right.
        tickPath.reset();
        tickPath.moveTo(left + size * 0.27f, top + size * 0.52f);
        tickPath.lineTo(left + size * 0.44f, top + size * 0.68f);
        tickPath.lineTo(left + size * 0.75f, top + size * 0.36f);
        // Both stroke widths scale with size and have a floor; at size 48 the ring is 4 px wide
        // and the tick 4.8 px.
        ringPaint.setStrokeWidth(Math.max(1f, size / 12f));
        tickPaint.setStrokeWidth(Math.max(1.5f, size / 10f));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float ringWidth = ringPaint.getStrokeWidth();
        // The radius is reduced by half the stroke width so the ring's outer edge stays inside the
        // view.
        canvas.drawCircle(cx, cy, radius - ringWidth / 2f, ringPaint);
        // At fraction 0 only the ring is drawn; for any larger value the disc is drawn on top of
        // it.
        if (fraction <= 0f) {
            return;
        }
        // The first half of the animation grows the blue disc, the second half draws the tick.
        float discFraction = Math.min(1f, fraction * 2f);
        // At fraction 0.25 the disc is drawn at half radius and no tick shows; at 0.5 and above
        // the disc has full radius.
        canvas.drawCircle(cx, cy, radius * discFraction, fillPaint);
        // Maps fraction 0.5 to 0 and fraction 1 to 1, so at 0.75 half the tick's length is drawn.
        float tickFraction = Math.max(0f, fraction * 2f - 1f);
        if (tickFraction > 0f) {
            pathMeasure.setPath(tickPath, false);
            tickPart.reset();
            // The segment starts with a moveTo, so tickPart begins at the tick's left end and
            // follows the path's corners for the requested length.
            pathMeasure.getSegment(0, pathMeasure.getLength() * tickFraction, tickPart, true);
            canvas.drawPath(tickPart, tickPaint);
        }
    }

    public interface OnClick {
        void click(boolean isCheck);
    }
}
