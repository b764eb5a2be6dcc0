/*
 * Turns an XML resource into Tab objects by walking the pull parser's events once and building a
 * Tab for each tab start tag. The list is cached in tabs, so a successful parse reads the resource
 * only once per TabParser.
 */
package com.xh.widget.bottom;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.support.annotation.XmlRes;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the tab list of a BottomBar from an XML resource, for example:
 *
 * <pre>
 * &lt;tabs&gt;
 *     &lt;tab title="我的任务" icon="@drawable/tab_task"/&gt;
 *     ...
 * &lt;/tabs&gt;
 * </pre>
 *
 * Each tab element gives one Tab, in document order. The attributes have no namespace: title is
 * text or a string resource, icon a drawable resource. The tabs are returned unattached.
 */
public class TabParser {

    private static final String TAG_TAB = "tab";
    private static final String ATTR_TITLE = "title";
    private static final String ATTR_ICON = "icon";

    private final Context context;
    private final int xmlRes;
    private List<Tab> tabs;

    public TabParser(Context context, @XmlRes int xmlRes) {
        this.context = context;
        this.xmlRes = xmlRes;
    }

    /**
     * Parses on the first call; later calls return the same tabs.
     */
    public List<Tab> getTabs() {
        if (tabs == null) {
            // A parse that throws leaves tabs null, so the next call tries again.
            tabs = parse();
        }
        return tabs;
    }

    private List<Tab> parse() {
        List<Tab> result = new ArrayList<>();
        XmlResourceParser parser = context.getResources().getXml(xmlRes);
        try {
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                // Every start tag is checked, so tab elements are found at any depth, and other
                // elements, the root included, are passed over.
                if (event == XmlPullParser.START_TAG && TAG_TAB.equals(parser.getName())) {
                    result.add(parseTab(parser));
                }
                event = parser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            // Parse errors and I/O errors both become an unchecked exception carrying the resource
            // id, so callers of getTabs need no throws clause.
            throw new RuntimeException("Cannot read the BottomBar tabs from resource " + xmlRes, e);
        } finally {
            // The parser is closed on every path, the rethrow included.
            parser.close();
        }
        return result;
    }

    private Tab parseTab(XmlResourceParser parser) {
        Tab tab = new Tab(context);
        // A compiled "@string/x" value is a resource id; plain text comes back as is.
        int titleRes = parser.getAttributeResourceValue(null, ATTR_TITLE, 0);
        // A missing title attribute gives null here, which is stored as an empty title.
        String title = titleRes != 0 ? context.getString(titleRes) : parser.getAttributeValue(null, ATTR_TITLE);
        tab.setTitle(title == null ? "" : title);
        int iconRes = parser.getAttributeResourceValue(null, ATTR_ICON, 0);
        // Without an icon attribute setIconResId is never called, so the Tab keeps the icon it was
        // created with.
        if (iconRes != 0) {
            tab.setIconResId(iconRes);
        }
        return tab;
    }
}
