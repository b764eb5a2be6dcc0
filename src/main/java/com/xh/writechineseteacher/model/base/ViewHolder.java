/*
 * Caches child views for each row: getView keeps a SparseArray keyed by view id in the row's tag,
 * creating it on first use and storing each view on its first lookup. The row's tag must be
 * reserved for this cache, because it is cast to SparseArray.
 */
package com.xh.writechineseteacher.model.base;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表项控件缓存：找过的控件存放在 convertView 的 tag 中，复用时不再 findViewById
 */
public class ViewHolder {
    @SuppressWarnings("unchecked")
    public static <T extends View> T getView(View convertView, int id) {
        SparseArray<View> viewHolder = (SparseArray<View>) convertView.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            convertView.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = convertView.findViewById(id);
            viewHolder.put(id, childView);
        }
        // Unchecked cast: the caller's T must match the type of the view at that id, or the caller
        // gets a ClassCastException.
        return (T) childView;
    }
}
