/*
 * Draws and animates a two-position toggle: a rounded track, an inner layer that shrinks away when
 * on, and a round knob with a drop shadow that slides between the two ends. A tap in a resting
 * state moves `state` to a transitional (pressed) value and hands the request to an
 * OnStateChangedListener. The default listener settles at once on the opposite resting state,
 * while a custom one must later call toggleSwitch(boolean). Geometry is computed once in
 * onSizeChanged. onDraw reads `state`, `lastState` and two decaying counters, sAnim and bAnim, and
 * redraws until both reach zero. Only the open flag survives an instance-state save and restore.
 */
package com.xh.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.xh.common.util.Utils;

/**
 * 开关组件
 */
public class SwitchView extends View {

    /**
     * 开关状态:关
     */
    public final static int STATE_SWITCH_OFF = 1;
    /**
     * 开关状态:关到开过渡期
     */
    public final static int STATE_SWITCH_OFF2 = 2;
    /**
     * 开关状态:开
     */
    public final static int STATE_SWITCH_ON = 4;
    /**
     * 开关状态:开到关过渡期
     */
    public final static int STATE_SWITCH_ON2 = 3;

    /**
     * Track geometry in view pixels, set by onSizeChanged: the track fills the top 91% of the
     * height, and the strip below it, shadowHeight, leaves room for the knob's shadow.
     */
    private float sTop, sBottom, sLeft, sRight, sWidth, sHeight, sCenterX, sCenterY;
    /**
     * Knob geometry: the knob is a circle of diameter sBottom starting at the left edge, and
     * bOffset is how far its right side stretches while pressed.
     */
    private float bRadius, bWidth, bStrokeWidth, bTop, bBottom, bLeft, bRight, bOffset;
    /**
     * Always works out to 0.95, because bStrokeWidth is 5% of the track height (see
     * onSizeChanged).
     */
    private float sScale;
    private float shadowHeight;
    /**
     * Knob left x in each position: off, pressed-off (also 0), on, and pressed-on (pulled left by
     * bOffset so the stretched knob's right edge stays at the track end).
     */
    private float bOffLeftX, bOffset2LeftX, bOnLeftX, bOnOffsetLeftX;
    private final Paint paint = new Paint();
    private final Path sPath = new Path();
    private final Path bPath = new Path();
    private RadialGradient shadowGradient;

    private final RectF bRectF = new RectF();

    /**
     * Animation counters, set to 1 when a change starts and lowered by 0.1 per frame in onDraw, so
     * each runs about ten frames; sAnim drives the inner layer, bAnim the knob.
     */
    private float sAnim;
    private float bAnim;

    private final AccelerateInterpolator aInterpolator = new AccelerateInterpolator(2f);

    private int mWidth;
    private int mHeight;

    /**
     * Holds one of the STATE_ constants; lastState keeps the previous one so calcBTranslate can
     * tell the running transition from their difference.
     */
    private int state = STATE_SWITCH_OFF;
    private int lastState = state;

    /**
     * Open flag reported to callers and saved; refreshState changes it only on reaching a resting
     * state, and toggleSwitch(boolean) sets it ahead of the delayed move.
     */
    private boolean isOpened = false;

    private View.OnClickListener click;

    /**
     * The listener is kept here rather than registered with View, so it runs from onTouchEvent
     * only after a tap that starts a toggle.
     */
    @Override
    public void setOnClickListener(View.OnClickListener clk) {
        click = clk;
    }

    /**
     * Default handler: turns the pressed state straight into the opposite resting state, so a tap
     * flips the switch with no outside confirmation.
     */
    private OnStateChangedListener listener = new OnStateChangedListener() {
        public void toggleToOn(View view) {
            toggleSwitch(STATE_SWITCH_ON);
        }

        public void toggleToOff(View view) {
            toggleSwitch(STATE_SWITCH_OFF);
        }
    };

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is ignored: height is always 65% of the given width, so a width of 100
        // gives 65.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = (int) (widthSize * 0.65f);
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        // Worked example for a 100×65 view: sBottom 59.15, shadowHeight 5.85, bRadius about 28.10,
        // bStrokeWidth about 2.96, bWidth 59.15, bOnLeftX 40.85, bOffset about 5.62,
        // bOnOffsetLeftX about 35.23.
        sTop = 0;
        sLeft = 0;
        sRight = mWidth;
        sBottom = mHeight * 0.91f;
        sWidth = sRight - sLeft;
        sHeight = sBottom - sTop;
        sCenterX = (sRight + sLeft) / 2.0f;
        sCenterY = (sBottom + sTop) / 2.0f;
        shadowHeight = mHeight - sBottom;

        //beginning state
        bTop = sTop;
        bLeft = sLeft;
        // The knob's box is the square of side sBottom at the track's left end, since sTop and
        // sLeft are 0.
        bRight = bBottom = sBottom;
        bWidth = bRight - bLeft;
        float sHeightHalved = (sBottom - sTop) / 2.0f;
        bRadius = sHeightHalved * 0.95f;
        bOffset = bRadius * 0.2f;
        // The 5% of the half height that the knob radius leaves free becomes the stroke ring
        // around the knob.
        bStrokeWidth = (sHeightHalved - bRadius) * 2;
        bOnLeftX = sWidth - bWidth;
        bOnOffsetLeftX = bOnLeftX - bOffset;
        bOffLeftX = 0;
        bOffset2LeftX = 0;
        sScale = 1f - bStrokeWidth / sHeight;

        // The track outline is a stadium: a left half-circle in the left square, then a right
        // half-circle in the square ending at sRight, joined by close().
        RectF sRectF = new RectF(sLeft, sTop, sBottom, sBottom);
        sPath.reset();
        sPath.arcTo(sRectF, 90, 180);
        sRectF.left = sRight - sBottom;
        sRectF.right = sRight;
        sPath.arcTo(sRectF, 270, 180);
        sPath.close();

        bRectF.left = bLeft;
        bRectF.right = bRight;
        // Top and bottom are inset by half the stroke once here; left and right are rewritten by
        // calcBPath on every frame.
        bRectF.top = bTop + bStrokeWidth / 2;
        bRectF.bottom = bBottom - bStrokeWidth / 2;


        // The gradient is centred at the knob's middle in the knob's own coordinates, which works
        // because onDraw translates the canvas to the knob before drawing it.
        shadowGradient = new RadialGradient(bWidth / 2, bWidth / 2, bWidth / 2, 0xff000000, Color.TRANSPARENT, Shader.TileMode.CLAMP);
    }

    /**
     * Rebuilds the knob outline for a stretch factor from 0 to 1. The left half-circle stays put
     * and the right one shifts right by bOffset*anim, so at 1 the knob is a pill bOffset wider.
     */
    private void calcBPath(float anim) {
        bPath.reset();
        bRectF.left = bLeft + bStrokeWidth / 2;
        bRectF.right = bRight - bStrokeWidth / 2;
        bPath.arcTo(bRectF, 90, 180);
        bRectF.left = bLeft + bOffset * anim + bStrokeWidth / 2;
        bRectF.right = bRight + bOffset * anim - bStrokeWidth / 2;
        bPath.arcTo(bRectF, 270, 180);
        bPath.close();
    }

    /**
     * Returns the knob's horizontal offset for the transition from lastState to state, with
     * progress running from 1 at the start to 0 at the end.
     */
    private float calcBTranslate(float animation_persent) {
        float bcurr = 0;
        // The state values make each difference name a transition: pressed-off (2) to on (4) gives
        // 2, and off (1) to on (4) gives 3.
        int wich = state - lastState;
        switch (wich) {
            // Off straight after on: slides the full way from bOnLeftX to bOffLeftX.
            case STATE_SWITCH_OFF - STATE_SWITCH_ON:
                bcurr = bOffLeftX +
                        (bOnLeftX - bOffLeftX) * animation_persent;
                break;
            // Difference -2: off after pressed-on slides from bOnOffsetLeftX to the off end, and
            // pressed-off after on slides from bOnLeftX to bOffset2LeftX.
            case STATE_SWITCH_OFF2 - STATE_SWITCH_ON:
                if (state == STATE_SWITCH_OFF)
                    bcurr = bOffLeftX +
                            (bOnOffsetLeftX - bOffLeftX) * animation_persent;
                else if (state == STATE_SWITCH_OFF2)
                    bcurr = bOffset2LeftX +
                            (bOnLeftX - bOffset2LeftX) * animation_persent;
                break;
            // Difference -1: pressed-on after on moves left by bOffset while the knob stretches,
            // keeping its right edge still; off after pressed-off stays at 0, since both off
            // positions are 0.
            case STATE_SWITCH_OFF2 - STATE_SWITCH_ON2:
                if (state == STATE_SWITCH_ON2)
                    bcurr = bOnOffsetLeftX +
                            (bOnLeftX - bOnOffsetLeftX) * animation_persent;
                else if (state == STATE_SWITCH_OFF)
                    bcurr = bOffLeftX +
                            (bOffset2LeftX - bOffLeftX) * animation_persent;
                break;
            // Difference 1: on after pressed-on goes back from bOnOffsetLeftX to bOnLeftX as the
            // stretch relaxes; pressed-off after off stays at 0.
            case STATE_SWITCH_ON2 - STATE_SWITCH_OFF2:
                if (state == STATE_SWITCH_OFF2)
                    bcurr = bOffset2LeftX
                            - (bOffset2LeftX - bOffLeftX) * animation_persent;
                else if (state == STATE_SWITCH_ON)
                    bcurr = bOnLeftX
                            - (bOnLeftX - bOnOffsetLeftX) * animation_persent;
                break;
            // Difference 2: on after pressed-off slides from the off end to bOnLeftX, which is the
            // path of a tap from off with the default listener.
            case STATE_SWITCH_ON2 - STATE_SWITCH_OFF:
                if (state == STATE_SWITCH_ON)
                    bcurr = bOnLeftX
                            - (bOnLeftX - bOffset2LeftX) * animation_persent;
                else if (state == STATE_SWITCH_ON)
                    bcurr = bOnOffsetLeftX
                            - (bOnOffsetLeftX - bOffLeftX) * animation_persent;
                break;
            // Difference 3: on after off, for example toggleSwitch(true) on an idle off switch.
            case STATE_SWITCH_ON - STATE_SWITCH_OFF:
                bcurr = bOnLeftX
                        - (bOnLeftX - bOffLeftX) * animation_persent;
                break;
        }
        // Makes the value an offset from the off position, which is 0; an unmatched difference,
        // such as 0, leaves the knob at the off end.
        bcurr -= bOffLeftX;
        return bcurr;
    }

    /**
     * Paints three layers: the track in the state color, the inner layer scaled about a moving
     * pivot, then the knob's shadow and the knob. It schedules another frame while either counter
     * is above 0.
     */
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAntiAlias(true);
        // Pressed-on still counts as open and pressed-off as closed, so colors change only when
        // the other resting state is reached.
        boolean isOpen = state == STATE_SWITCH_ON || state == STATE_SWITCH_ON2;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isOpen ? 0xff45c8e8 : 0xff9f9f9f);
        //画出背景
        canvas.drawPath(sPath, paint);

        //减淡动画
        sAnim = sAnim - .1f > 0 ? sAnim - .1f : 0;
        bAnim = bAnim - .1f > 0 ? bAnim - .1f : 0;
        float sAnimation = 1.0f - aInterpolator.getInterpolation(sAnim);
        float bAnimation = aInterpolator.getInterpolation(bAnim);

        // At rest the inner layer's scale is 0 when open and 0.95 when closed, which leaves a 5%
        // rim of the track color; during a change it moves between these two values.
        float scale = sScale * (isOpen ? 1.0f - sAnimation : sAnimation);
        // The pivot moves toward the knob's centre at the on end (bOnLeftX + bRadius), so opening
        // shrinks the layer into the knob and closing grows it back out to the centre.
        float scaleOffset = (bOnLeftX + bRadius - sCenterX)
                * (isOpen ? sAnimation : 1.0f - sAnimation);

        canvas.save();
        canvas.scale(scale, scale, sCenterX + scaleOffset, sCenterY);
        paint.setColor(0xff9f9f9f);
        canvas.drawPath(sPath, paint);
        canvas.restore();

        //translate shadow
        canvas.save();
        // The shadow is drawn shadowHeight below the knob, then the canvas moves back up for the
        // knob itself.
        float trans = calcBTranslate(bAnimation);
        canvas.translate(trans, shadowHeight);
        // In the pressed states the stretch uses 1 minus the progress, so the knob widens as the
        // counter falls and stays bOffset wider while waiting; in resting states it narrows back
        // to a circle.
        if (state == STATE_SWITCH_OFF2 || state == STATE_SWITCH_ON2)
            bAnimation = 1.0f - bAnimation;
        calcBPath(bAnimation);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xff333333);
        paint.setShader(shadowGradient);
        canvas.drawPath(bPath, paint);
        paint.setShader(null);

        canvas.translate(0, -shadowHeight);
        // Shrinks the knob 2% about its centre, leaving the shadow drawn under it slightly larger.
        canvas.scale(0.98f, 0.98f, bWidth / 2, bWidth / 2);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawPath(bPath, paint);
        paint.setStyle(Paint.Style.STROKE);
        // Draws the outline in the state color at half the stroke width.
        paint.setStrokeWidth(bStrokeWidth * 0.5f);
        paint.setColor(isOpen ? 0xff45c8e8 : 0xff9f9f9f);
        canvas.drawPath(bPath, paint);
        canvas.restore();

        // Clears the shader, style and stroke width for the next frame; this also clears
        // anti-aliasing, which is why onDraw sets it again first.
        paint.reset();

        if (sAnim > 0 || bAnim > 0)
            invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are handled only in a resting state and once at least one counter has reached 0;
        // any other event goes straight to View.
        if ((state == STATE_SWITCH_ON || state == STATE_SWITCH_OFF)
                && sAnim * bAnim == 0) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Claims the gesture so that ACTION_UP is delivered here.
                    return true;
                case MotionEvent.ACTION_UP:
                    if (!Utils.isFastDoubleClick()) { //加个防抖
                        lastState = state;
                        if (state == STATE_SWITCH_OFF)
                            refreshState(STATE_SWITCH_OFF2);
                        else if (state == STATE_SWITCH_ON) {
                            refreshState(STATE_SWITCH_ON2);
                        }
                        // Starts the knob's stretch into the pressed shape.
                        bAnim = 1;
                        invalidate();
                        // The default listener flips to the opposite resting state at once. A
                        // custom one leaves the switch pressed, ignoring taps, until
                        // toggleSwitch(boolean) is called.
                        if (state == STATE_SWITCH_OFF2)
                            listener.toggleToOn(this);
                        else if (state == STATE_SWITCH_ON2)
                            listener.toggleToOff(this);
                        if (click != null)
                            click.onClick(this);
                    }
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Records the old state in lastState and changes the open flag only on reaching a resting
     * state; postInvalidate lets this run off the UI thread.
     */
    private void refreshState(int state) {
        if (!isOpened && state == STATE_SWITCH_ON) {
            isOpened = true;
        } else if (isOpened && state == STATE_SWITCH_OFF) {
            isOpened = false;
        }
        lastState = this.state;
        this.state = state;
        postInvalidate();
    }

    public boolean isOpened() {
        return isOpened;
    }

    /**
     * Jumps to the resting state without setting either counter, so unless an animation is already
     * running the switch redraws at its end position with no slide.
     */
    public void setOpened(boolean opened) {
        refreshState(opened ? STATE_SWITCH_ON : STATE_SWITCH_OFF);
    }

    /**
     * Sets the open flag at once, returning early if it already matches, then moves the switch 300
     * ms later on the UI thread; this is how a pressed state waiting on a custom listener is
     * completed.
     */
    public void toggleSwitch(final boolean opened) {
        if (opened == isOpened)
            return;
        this.isOpened = opened;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                toggleSwitch(opened ? STATE_SWITCH_ON : STATE_SWITCH_OFF);
            }
        }, 300);
    }

    /**
     * Accepts only resting targets. The inner layer animates only when the target is on the other
     * side from lastState, with pressed states counted on their own side; the knob animates every
     * time.
     */
    private synchronized void toggleSwitch(int state) {
        if ((state == STATE_SWITCH_ON || state == STATE_SWITCH_OFF)) {
            if ((state == STATE_SWITCH_ON && (lastState == STATE_SWITCH_OFF || lastState == STATE_SWITCH_OFF2))
                    || (state == STATE_SWITCH_OFF && (lastState == STATE_SWITCH_ON || lastState == STATE_SWITCH_ON2))) {
                sAnim = 1;
            }
            bAnim = 1;
            refreshState(state);
        }
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        // A null listener is rejected so onTouchEvent can call it without a check.
        if (listener == null) {
            throw new IllegalArgumentException("empty listener");
        }
        this.listener = listener;
    }

    public static interface OnStateChangedListener {
        void toggleToOn(View view);

        void toggleToOff(View view);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Only the open flag is saved; pressed states and counters are not kept.
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.isOpened = this.isOpened;
        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        this.isOpened = ss.isOpened;
        // Restores straight into a resting state; no counter is set, so nothing animates.
        this.state = this.isOpened ? SwitchView.STATE_SWITCH_ON
                : SwitchView.STATE_SWITCH_OFF;
    }

    /**
     * Parcelable holder for the open flag, written as 1 or 0 after the parent View state; CREATOR
     * reads it back in the same order.
     */
    static final class SavedState extends BaseSavedState {
        private boolean isOpened;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            this.isOpened = 1 == in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(isOpened ? 1 : 0);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
