/*
 * Builds one TextView per title inside a horizontal LinearLayout and keeps a single selected
 * index, currentItem. That index drives both the text colours and the underline drawn in
 * dispatchDraw. notifyDataSetChanged, setCurrentItem and a tap all change the selection, recolour
 * the tabs and invalidate; setCurrentItem also posts a scroll that centres the chosen tab. Tab
 * widths come from the view width and are computed again after a width change, because the first
 * build may run before layout.
 */
package com.xh.widget;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xh.acbktch.R;
import com.xh.writechineseteacher.inteface.IChangeSelect;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal strip of text tabs, at most five per view width (more tabs scroll). The current tab
 * has blue_base text and a blue underline, the others text_color_primary.
 *
 * A tap on another tab selects it and tells the hosting Activity, if it implements IChangeSelect,
 * through change(position), as BottomBar does. setCurrentItem only selects; it does not call
 * change.
 */
public class PagerIndicator extends HorizontalScrollView implements View.OnClickListener {

    private static final int MAX_VISIBLE_TABS = 5;

    private final LinearLayout container;
    private final Paint linePaint = new Paint();
    private final List<TextView> tabs = new ArrayList<>();
    private final int selectedColor;
    private final int normalColor;
    private final int lineHeight;
    private int currentItem = 0;

    public PagerIndicator(Context context) {
        this(context, null);
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        // fillViewport stretches the container to the view width when the tabs alone do not fill
        // it.
        setFillViewport(true);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        selectedColor = ContextCompat.getColor(context, R.color.blue_base);
        normalColor = ContextCompat.getColor(context, R.color.text_color_primary);
        linePaint.setColor(selectedColor);
        // 2 dp, so at density 3 the underline is 6 px thick.
        lineHeight = (int) (2 * getResources().getDisplayMetrics().density);
    }

    /**
     * Rebuilds the tabs from the titles. The selection stays at its index when that still exists,
     * otherwise it moves to 0.
     */
    public void notifyDataSetChanged(List<String> titles) {
        // The old tabs are dropped before the new ones are built, so each tag always matches its
        // index in tabs.
        container.removeAllViews();
        tabs.clear();
        if (titles != null) {
            for (int i = 0; i < titles.size(); i++) {
                TextView tab = new TextView(getContext());
                tab.setText(titles.get(i));
                tab.setGravity(Gravity.CENTER);
                tab.setSingleLine(true);
                tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                // The tag carries the index that onClick reads back.
                tab.setTag(i);
                tab.setOnClickListener(this);
                // All tabs share one width. With 1080 px and 8 titles each tab is 1080 / 5 = 216
                // px and three scroll out of view; with 3 titles each is 360 px.
                container.addView(tab, new LinearLayout.LayoutParams(tabWidth(titles.size()), LinearLayout.LayoutParams.MATCH_PARENT));
                tabs.add(tab);
            }
        }
        // With 3 tabs and currentItem 4 the selection goes back to 0. An empty or null list also
        // gives 0, and dispatchDraw then draws no underline.
        if (currentItem >= tabs.size()) {
            currentItem = 0;
        }
        updateTabs();
    }

    /**
     * Selects the tab at position without calling IChangeSelect. Positions outside the tabs are
     * ignored.
     */
    public void setCurrentItem(int position) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        currentItem = position;
        updateTabs();
        // The scroll is posted so it runs after layout has given the tab its position.
        scrollToTab(position);
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        // Tapping the tab that is already selected does nothing, and the host is not told.
        if (position == currentItem) {
            return;
        }
        setCurrentItem(position);
        IChangeSelect host = findHost(getContext());
        if (host != null) {
            host.change(position);
        }
    }

    /**
     * The Activity may be wrapped, e.g. in a ContextThemeWrapper, so the wrappers are unwrapped
     * until one implements IChangeSelect.
     */
    private static IChangeSelect findHost(Context context) {
        while (context != null) {
            if (context instanceof IChangeSelect) {
                return (IChangeSelect) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) context).getBaseContext();
            // A wrapper whose base is itself would loop forever, so the search stops there.
            if (base == context) {
                return null;
            }
            context = base;
        }
        return null;
    }

    private void updateTabs() {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setTextColor(i == currentItem ? selectedColor : normalColor);
        }
        // invalidate redraws the underline under the new current tab.
        invalidate();
    }

    private void scrollToTab(final int position) {
        post(new Runnable() {
            @Override
            public void run() {
                // The tabs may have been rebuilt before the posted runnable runs, hence the bound
                // check.
                if (position < tabs.size()) {
                    TextView tab = tabs.get(position);
                    // Centre the tab when the strip scrolls.
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            }
        });
    }

    /**
     * The view width (the screen width before the first layout) shared by up to five tabs.
     */
    private int tabWidth(int count) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        // Dividing by at most MAX_VISIBLE_TABS caps the visible tabs at five. max(1, ...) avoids a
        // division by zero when there are no titles.
        return width / Math.max(1, Math.min(count, MAX_VISIBLE_TABS));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only width changes matter, since the tab width depends on nothing else.
        if (w != oldw && !tabs.isEmpty()) {
            // Resizing children inside a layout pass is not allowed, so it is posted.
            post(new Runnable() {
                @Override
                public void run() {
                    int tabWidth = tabWidth(tabs.size());
                    for (TextView tab : tabs) {
                        tab.getLayoutParams().width = tabWidth;
                    }
                    // One requestLayout on the container applies the new widths to all tabs.
                    container.requestLayout();
                }
            });
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (currentItem < tabs.size()) {
            // The canvas is already shifted by the scroll, so child coordinates line up.
            TextView tab = tabs.get(currentItem);
            // Tab bounds are relative to the container, so the container's left is added.
            int left = container.getLeft() + tab.getLeft();
            int right = container.getLeft() + tab.getRight();
            // The underline sits on the bottom edge, inside the padding.
            int bottom = getHeight() - getPaddingBottom();
            canvas.drawRect(left, bottom - lineHeight, right, bottom, linePaint);
        }
    }
}
