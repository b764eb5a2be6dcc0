/*
 * Feeds a list view of the teacher's classes. The row whose id matches the class id given at
 * construction gets a checked background and blue text. Rows are recycled through the view tag,
 * which holds the bound ViewHolder. getItem returns null and getItemId returns 0, so callers read
 * the class at a position through getClassList.
 */
package com.xh.writechineseteacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.xh.writechineseteacher.R;
import com.xh.writechineseteacher.model.db.parsebean.bean.TeacherClass;

import java.util.List;

public class ExChangeClassAdapter extends BaseAdapter {

    private List<TeacherClass> classList;
    private Context context;
    public int newCheckedIndex = 0;
    private String currentClassId;
    private int resetPosition = -1;
    private String resetText = "";

    public ExChangeClassAdapter(Context context, List<TeacherClass> studentClassList, String currentClassId) {
        this.classList = studentClassList;
        this.context = context;
        this.currentClassId = currentClassId;
    }

    @Override
    public int getCount() {
        return classList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A row is inflated only when no recycled view is offered; the holder stored as its tag
        // spares later view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lv_exchange_class, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.classNameTextView.setText(classList.get(position).getsClassName());
        // Only the list item's id is trimmed before the case-sensitive comparison, so spaces
        // around currentClassId would leave no row matching.
        if (classList.get(position).getsClassId().trim().equals(currentClassId)) {
            holder.rootLayout.setBackgroundResource(R.color.bg_class_checked);
            holder.classNameTextView.setTextColor(context.getResources().getColor(R.color.blue_text));
        } else {
            holder.rootLayout.setBackgroundResource(R.color.bg_class_unchecked);
            holder.classNameTextView.setTextColor(context.getResources().getColor(R.color.text_color_primary));
        }
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.tv_class_name)
        TextView classNameTextView;
        @Bind(R.id.layout_root)
        LinearLayout rootLayout;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Returns the list passed to the constructor, so positions match the rows shown.
     */
    public List<TeacherClass> getClassList() {
        return classList;
    }


}
