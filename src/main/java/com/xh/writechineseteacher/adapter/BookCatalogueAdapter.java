/*
 * Adapts a Desc tree for an expandable list: group positions index the book's subs, and child
 * positions index each group's own subs. Every row view is inflated again on each call and filled
 * from catalogueList by position, showing the node's name and a count label built from its number.
 * The item and id methods return null and 0, so the row views read catalogueList directly rather
 * than going through getGroup or getChild.
 */
package com.xh.writechineseteacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.xh.writechineseteacher.R;
import com.xh.writechineseteacher.model.db.parsebean.bean.Desc;

import java.util.List;

/**
 * Two-level catalogue. Groups are the book's subs, and children are each group's subs; deeper
 * levels are not shown.
 */
public class BookCatalogueAdapter extends BaseExpandableListAdapter {
    /**
     * The same list object returned by the book's getSubs, read by position in every method below.
     */
    private List<Desc> catalogueList;
    private Desc bookCatalogue;
    private Context context;

    public BookCatalogueAdapter(Context con, Desc bookCatalogue) {
        this.bookCatalogue = bookCatalogue;
        // The book's subs must be non-null, since the group count reads their size.
        catalogueList = bookCatalogue.getSubs();
        context = con;
    }

    @Override
    public int getGroupCount() {
        return catalogueList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<Desc> subs = catalogueList.get(groupPosition).getSubs();
        // A group whose subs are null counts as having no children.
        return subs == null ? 0 : subs.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns no item; rows are filled by reading catalogueList directly.
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group and child id is 0.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    /**
     * False here fits ids that are all 0.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not reused, so a view is never
        // filled with another group's data.
        View view = LayoutInflater.from(context).inflate(R.layout.item_group_catalogue, null);
        ImageView img = (ImageView) view.findViewById(R.id.img);
        TextView tv_catalogue_name = (TextView) view.findViewById(R.id.tv_catalogue_name);
        TextView tv_section_count = (TextView) view.findViewById(R.id.tv_section_count);

        // The arrow points up when the group is expanded and down when it is collapsed.
        if (isExpanded) {
            img.setImageResource(R.mipmap.up);
        } else {
            img.setImageResource(R.mipmap.down);
        }
        // The group name and count are both read from the Desc at groupPosition in catalogueList.
        tv_catalogue_name.setText(catalogueList.get(groupPosition).getName());
        int size = 0;
        // Any exception while reading the count is logged, and the label falls back to 0, as in
        // "共0个".
        try {
            size = catalogueList.get(groupPosition).getNumber();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The count label wraps the number, so 12 becomes "共12个".
        tv_section_count.setText("共" + size + "个");
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_child_section, null);
        TextView tv_section_name = (TextView) view.findViewById(R.id.tv_section_name);
        TextView tv_section_count = (TextView) view.findViewById(R.id.tv_section_count);
        // Only called for indexes below getChildrenCount, so this group's subs are non-null here.
        tv_section_name.setText(catalogueList.get(groupPosition).getSubs().get(childPosition).getName());
        int size = 0;
        try {
            // The count is read from the same child Desc whose name is shown just above.
            size = catalogueList.get(groupPosition).getSubs().get(childPosition).getNumber();
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_section_count.setText("共" + size + "个");
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows cannot be selected.
        return false;
    }


}
