/*
 * Draws dividers between rows of a RecyclerView. The Builder gathers an optional size and colour.
 * The constructor then chooses one drawing method: a paint in the chosen colour, the theme's
 * divider drawable, or a grey paint. getItemOffsets makes room for the divider below each row and
 * onDraw paints it there, and both skip the last item through isLast.
 */
package com.xh.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a horizontal divider below every row of a vertical RecyclerView except the last one.
 * Without size and colour it draws the theme's android:listDivider (or a 1 px grey line when the
 * theme has none); otherwise a bar of size px in the given colour.
 *
 * <pre>
 * new HorizontalDividerItemDecoration.Builder(context).size(10).colorResId(R.color.app_bg_base).build()
 * </pre>
 */
public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int DEFAULT_COLOR = 0xFFDDDDDD;

    /**
     * Exactly one of drawable and paint is non-null, chosen in the constructor and fixed
     * afterwards.
     */
    private final Drawable drawable;
    private final Paint paint;
    /**
     * Height in pixels of both the reserved space and the drawn bar; always at least 1.
     */
    private final int size;

    private HorizontalDividerItemDecoration(Builder builder) {
        // A colour set in the builder wins over the theme divider; a size of 0 or less then falls
        // back to 1.
        if (builder.hasColor) {
            drawable = null;
            paint = new Paint();
            paint.setColor(builder.color);
            size = builder.size > 0 ? builder.size : 1;
        } else {
            TypedArray a = builder.context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
            Drawable themeDivider = a.getDrawable(0);
            a.recycle();
            if (themeDivider != null) {
                drawable = themeDivider;
                paint = null;
                int height = themeDivider.getIntrinsicHeight();
                // A set size wins; otherwise the drawable's own height, so a 2 px theme divider
                // gives 2, and 1 when it reports no height.
                size = builder.size > 0 ? builder.size : (height > 0 ? height : 1);
            } else {
                drawable = null;
                paint = new Paint();
                paint.setColor(DEFAULT_COLOR);
                size = builder.size > 0 ? builder.size : 1;
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isLast(view, parent, state)) {
            outRect.set(0, 0, 0, 0);
        } else {
            // Space reserved only below the row, so the divider sits between this row and the
            // next.
            outRect.set(0, 0, 0, size);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Dividers span the list's width inside its horizontal padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent, state)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Follows the row while it moves in an item animation.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            int bottom = top + size;
            if (drawable != null) {
                drawable.setBounds(left, top, right, bottom);
                drawable.draw(c);
            } else {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    private boolean isLast(View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION (for example a row being removed) is treated as last, and so is the final
        // item: with 5 items, position 4 gets no divider.
        return position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1;
    }

    public static class Builder {
        private final Context context;
        private int size;
        private int color;
        private boolean hasColor;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Divider height in px.
         */
        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public Builder colorResId(@ColorRes int colorResId) {
            this.color = ContextCompat.getColor(context, colorResId);
            this.hasColor = true;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
