/*
 * Turns an absolute end time into a text that is refreshed once a second by a single Runnable
 * posted on the view's own message queue. start stores the deadline, shows the remaining time at
 * once and lets updateTicking decide whether to post a tick; each tick redraws the text, then
 * either ends the countdown or posts itself again at the next whole-second boundary. Two flags are
 * shared by every path: ended stops all ticking until the next start, and ticking records that a
 * tick is pending so that none is posted twice. The attach, detach and visibility callbacks all go
 * through updateTicking or stopTicking.
 */
package com.xh.widget.time;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows the time left until a deadline and ticks once a second: "2天03:04:05", or "03:04:05"
 * within the last day. At zero it calls OnCountdownEndListener.onEnd once.
 *
 * It ticks only while attached and visible, so a row that scrolled away or was hidden does not
 * run on. A recycled row calls start again, which replaces the previous countdown.
 */
public class CountdownView extends TextView {

    private static final long SECOND = 1000L;

    private long endTime = 0;
    /**
     * Starts out true, so nothing ticks before the first call to start.
     */
    private boolean ended = true;
    /**
     * True while a tick is posted and not yet run; updateTicking relies on it to avoid double
     * posting.
     */
    private boolean ticking = false;
    /**
     * The tag passed to start, e.g. the adapter position of the row.
     */
    private int tag;
    private OnCountdownEndListener onCountdownEndListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The pending tick has just run, so the flag is cleared here; schedule sets it again
            // if another tick follows.
            ticking = false;
            long left = endTime - System.currentTimeMillis();
            showTime(left);
            // Once the time runs out, ended stays true and nothing posts a new tick, so onEnd
            // fires once per start.
            if (left <= 0) {
                ended = true;
                if (onCountdownEndListener != null) {
                    onCountdownEndListener.onEnd(CountdownView.this);
                }
            } else {
                schedule(left);
            }
        }
    };

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Counts down to endTime, an absolute time in epoch milliseconds. Any countdown already
     * running in this view stops. onEnd never runs inside this call, even when endTime has
     * passed: it comes from a later tick, so a listener set just after start still gets it.
     */
    public void start(int tag, long endTime) {
        this.tag = tag;
        this.endTime = endTime;
        this.ended = false;
        // Drops a tick still pending from the previous countdown before the new deadline is shown.
        stopTicking();
        showTime(endTime - System.currentTimeMillis());
        updateTicking();
    }

    public void setOnCountdownEndListener(OnCountdownEndListener onCountdownEndListener) {
        this.onCountdownEndListener = onCountdownEndListener;
    }

    private void showTime(long left) {
        // Rounds up to whole seconds: 1500 ms left shows 1 → 2 seconds, 1 ms shows 1 second, and
        // any time at or past the deadline shows 0.
        long seconds = Math.max(0, (left + SECOND - 1) / SECOND);
        // Example: 183845 seconds gives 2 days, 3 hours, 4 minutes and 5 seconds, shown as
        // "2天03:04:05".
        long days = seconds / 86400;
        long hours = seconds % 86400 / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (days > 0) {
            setText(String.format(Locale.getDefault(), "%d天%02d:%02d:%02d", days, hours, minutes, secs));
        } else {
            setText(String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, secs));
        }
    }

    /**
     * Next tick when the shown second changes, so the display stays in step with the clock.
     */
    private void schedule(long left) {
        // The delay is the time until the rounded-up second changes: with 2300 ms left it is 300
        // ms, after which 2000 ms remain and the text drops from 3 to 2 seconds.
        long delay = left % SECOND;
        // An exact multiple of a second gives remainder 0, which would post immediately; a full
        // second is used instead.
        if (delay == 0) {
            delay = SECOND;
        }
        ticking = true;
        postDelayed(tick, delay);
    }

    private void stopTicking() {
        removeCallbacks(tick);
        ticking = false;
    }

    private void updateTicking() {
        // Ticks only while a countdown is unfinished, the view has a window token and the view and
        // all its ancestors are visible.
        boolean shouldTick = !ended && getWindowToken() != null && isShown();
        if (shouldTick && !ticking) {
            ticking = true;
            post(tick);
        } else if (!shouldTick && ticking) {
            stopTicking();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateTicking();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Any pending tick is removed, so a detached row posts nothing; updateTicking restarts it
        // on the next attach.
        stopTicking();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateTicking();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        updateTicking();
    }

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }
}
