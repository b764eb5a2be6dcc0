/*
 * Builds a bar of Tab views from an XML resource named by the BottomBar styleable attribute and
 * keeps one of them marked selected. init inflates the bar layout and reads the resource id, and
 * setItems passes it to TabParser. Each resulting Tab gets its index, is added to the inner root
 * layout, and reports its clicks back here. onClick moves the selection and, when the hosting
 * Context implements IChangeSelect, passes it the new index.
 */
package com.xh.widget.bottom;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.XmlRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.xh.acbktch.R;
import com.xh.writechineseteacher.inteface.IChangeSelect;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ResourceType,UnusedDeclaration")
public class BottomBar extends LinearLayout implements View.OnClickListener {

    private int tabXmlResource;
    private int currentTabPosition = 0;
    private LinearLayout root;
    private List<String> titles = new ArrayList<String>();
    private LayoutParams params = new LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1.0f);
    private Context context;

    public BottomBar(Context context) {
        super(context);
        init(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        // Tabs are added to the inner root view from the inflated layout, not to this bar
        // directly.
        View view = View.inflate(context, R.layout.view_bottombar, this);
        root = (LinearLayout) view.findViewById(R.id.root);
        TypedArray arr = context.getTheme().obtainStyledAttributes(attrs,
                com.xh.writechineseteacher.R.styleable.BottomBar, 0, 0);
        try {
            // Index 0 is the styleable's first attribute, the tab XML; if it is missing the id
            // stays 0, and setItems then throws.
            tabXmlResource = arr.getResourceId(0, 0);
        } finally {
            arr.recycle();
        }
        setItems(tabXmlResource);
    }


    /**
     * Selects by simulating a click, so onClick updates the selection and notifies the Context; a
     * position at or past the tab count is ignored.
     */
    public void setCurrentItem(int position) {
        int total = root.getChildCount();
        if (position < total) {
            root.getChildAt(position).performClick();
        }
    }

    private void setItems(@XmlRes int xmlRes) {
        if (xmlRes == 0) {
            throw new RuntimeException("No items specified for the BottomBar!");
        }
        TabParser bottomBarParser = new TabParser(getContext(), xmlRes);
        updateItems(bottomBarParser.getTabs());
    }

    private void updateItems(List<Tab> bottomBarItems) {
        int index = 0;
        for (Tab bottomBarTab : bottomBarItems) {
            bottomBarTab.setPosition(index);
            titles.add(bottomBarTab.getTitle());
            // Only the tab at currentTabPosition, which is 0 at build time, starts selected.
            if (index == currentTabPosition) {
                bottomBarTab.select(true);
            } else {
                bottomBarTab.select(false);
            }
            bottomBarTab.setOnClickListener(this);
            // Every tab shares one LayoutParams instance with weight 1, so the tabs get equal
            // shares.
            bottomBarTab.setLayoutParams(params);
            root.addView(bottomBarTab, index);
            index++;
        }
    }

    public List<String> getTitles() {
        return titles;
    }

    public int getCurrent() {
        return currentTabPosition;
    }

    public Tab getTab(int position) {
        return (Tab) root.getChildAt(position);
    }

    @Override
    public void onClick(View view) {
        Tab oldTab;
        Tab newTab;
        newTab = (Tab) view;
        // Clicking the tab that is already selected does nothing.
        if (currentTabPosition != newTab.getPosition()) {
            oldTab = getTab(currentTabPosition);
            oldTab.select(false);
            currentTabPosition = newTab.getPosition();
            newTab.select(true);
            if (context instanceof IChangeSelect) {
                ((IChangeSelect) context).change(currentTabPosition);
            }
        }
    }

}
