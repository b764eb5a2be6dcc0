/*
 * Feeds a two-level expandable list from a Desc tree: the root's subs are the groups, and each
 * group's subs are its children. Group rows look up per-unit proficiency data in the BookLevel set
 * by refresh, matching Book.getStructid() to the group Desc id, and an expanded group also draws a
 * pie chart of up to four slices. Child rows do the same lookup against the SectionLevel set by
 * refreshSection, with text only. Both refresh methods store their data and call
 * notifyDataSetChanged, so the list rebinds. Binding an expanded group that has a Desc calls the
 * expand callback with the group position and id.
 */
package com.xh.writechineseteacher.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xh.common.util.CallBack;
import com.xh.common.util.Utils;
import com.xh.widget.PieChartView;
import com.xh.writechineseteacher.R;
import com.xh.writechineseteacher.model.base.ViewHolder;
import com.xh.writechineseteacher.model.db.parsebean.bean.BookLevel;
import com.xh.writechineseteacher.model.db.parsebean.bean.Desc;
import com.xh.writechineseteacher.model.db.parsebean.bean.Detail;
import com.xh.writechineseteacher.model.db.parsebean.bean.SectionLevel;
import com.xh.writechineseteacher.util.NumberUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Description:教材概览
 */
public class BookUseInfoAdapter extends BaseExpandableListAdapter {

    /**
     * Unit-level stats for group rows; while null, group rows show an empty level and score and no
     * chart.
     */
    private BookLevel bl;
    /**
     * Section-level stats for child rows; while null, child rows show an empty level and score.
     */
    private SectionLevel sectionLevel;

    /**
     * Called from getGroupView on every bind of an expanded group with a Desc, so it can fire many
     * times for the same group; it is called without a null check, so it must be set before any
     * group is expanded.
     */
    private CallBack onExpandCallback;//展开子部分的单元

    private Desc desc;
    private Context context;
    /**
     * Slice colors by position, filled in getGroupView. add(i, ...) inserts rather than replaces,
     * so entries from earlier binds shift right and get(i) returns the color just stored for slice
     * i.
     */
    private ArrayList<Integer> sliceColors = new ArrayList<>();

    public BookUseInfoAdapter(Context context, Desc desc) {
        this.context = context;
        this.desc = desc;
    }

    public BookUseInfoAdapter(Context context, Desc desc, ExpandableListView list) {
        this.context = context;
        this.desc = desc;
    }

    public void setOnExpandCallback(CallBack onExpandCallback) {
        this.onExpandCallback = onExpandCallback;
    }

    /**
     * 更新单元
     */
    public void refresh(BookLevel bl) {
        this.bl = bl;
        notifyDataSetChanged();
    }

    /**
     * 刷新部分
     */
    public void refreshSection(SectionLevel sectionLevel) {
        this.sectionLevel = sectionLevel;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // No Desc or no subs gives zero groups, so the list renders empty.
        return desc != null && desc.getSubs() != null ? desc.getSubs().size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        Desc ds = getGroup(groupPosition);
        return ds != null && ds.getSubs() != null ? ds.getSubs().size() : 0;
    }

    @Override
    public Desc getGroup(int groupPosition) {
        return desc != null && desc.getSubs() != null ? desc.getSubs().get(groupPosition) : null;
    }

    @Override
    public Desc getChild(int groupPosition, int childPosition) {
        Desc ds = getGroup(groupPosition);
        // An out-of-range child position gives null, which getChildView renders as a blank row.
        return ds != null && ds.getSubs() != null && childPosition < ds.getSubs().size()
                ? ds.getSubs().get(childPosition) : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so they change whenever the subs list changes; hasStableIds
        // returns false to match.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Recycled rows come back with another group's texts and chart state, so every branch
            // below must reset what it shows.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_book_range_parent, null);
        }

        final Desc d = getGroup(groupPosition);

        TextView name = ViewHolder.getView(convertView, R.id.book_range_parent_name_tv);
        TextView level = ViewHolder.getView(convertView, R.id.book_range_parent_level_tv);
        TextView number = ViewHolder.getView(convertView, R.id.book_range_parent_number_tv);
        TextView score = ViewHolder.getView(convertView, R.id.book_range_parent_score_tv);
        ImageView img = ViewHolder.getView(convertView, R.id.book_range_parent_img_iv);

        PieChartView pieChartView = ViewHolder.getView(convertView, R.id.book_range_parent_pie_chart_view);
        RelativeLayout circleLayout = ViewHolder.getView(convertView, R.id.book_range_parent_circle_layout);//统计图布局
        LinearLayout view = ViewHolder.getView(convertView, R.id.book_range_parent_tip_layout);//展开收起布局
        // Collapsed rows hide the chart here; for expanded rows the branches below decide its
        // visibility.
        if (isExpanded) {
            img.setImageResource(R.mipmap.up);
        } else {
            img.setImageResource(R.mipmap.down);
            circleLayout.setVisibility(View.GONE);
        }

        if (d != null) {
            name.setText(d.getName());
            number.setText(String.format(Locale.getDefault(), "共%d个", d.getNumber()));
            if (bl != null) {
                List<BookLevel.Book> units = bl.getUnit();
                // Class size, used as the denominator for every percentage and score on this row.
                final int allNum = bl.getAll();
                if (!Utils.isListEmpty(units)) {
                    // A unit missing from the list shows as not done, with no chart.
                    showNoDateView(level, score);
                    circleLayout.setVisibility(View.GONE);
                    for (BookLevel.Book b : units) {
                        // Only the Book whose structid equals this group's Desc id fills the row;
                        // other units are skipped.
                        if (b.getStructid() == d.getId()) {
                            List<Detail> ds = b.getDetail();
                            int numTemp = ds.size();
                            int totalSum = 0;
                            for (int i = 0; i < numTemp; ++i) {
                                totalSum += ds.get(i).getNum();
                            }
                            // Students with no Detail entry at all; they are added only where an
                            // entry has level -999.
                            int notInitStuNum = allNum - totalSum;//全班总人数-显示学情值列表中全部人数总和
                            int otherNumSum = 0;
                            int i;
                            // From index 3 onward, entries are summed into one other slice and
                            // numTemp is capped at 4. Example: allNum 40 with entries
                            // (-999,5),(3,20),(2,10),(1,2),(0,1) gives totalSum 38, notInitStuNum
                            // 2, otherNumSum 3 and numTemp 4.
                            if (numTemp >= 4) {
                                //第4项起合并为"其他"
                                boolean isIncludeUnInit = false;
                                for (i = 3; i < numTemp; ++i) {
                                    otherNumSum += ds.get(i).getNum();
                                    // If the not-done level is in the merged part, the students
                                    // missing from the list go into the other slice as well.
                                    if (-999 == ds.get(i).getiLevel()) {
                                        isIncludeUnInit = true;
                                    }
                                }
                                if (isIncludeUnInit) {
                                    otherNumSum += notInitStuNum;
                                }
                                numTemp = 4;
                            }

                            Detail bd = null;//记录最大个数的学情值
                            ArrayList<String> lvStrArray = new ArrayList<>();
                            // Runs over every entry, not just numTemp, so each index from 3 on
                            // gets the other label and color; only the first four are drawn.
                            for (i = 0; i < ds.size(); ++i) {
                                final Detail bld = ds.get(i);

                                // Keeps the entry with the most students, and a tie goes to the
                                // higher level, so -999 loses ties to any real level. In the
                                // example this ends at (3,20).
                                if (bd == null) {
                                    bd = bld;
                                } else if (bld.getNum() > bd.getNum()) {
                                    bd = bld;
                                } else if (bld.getNum() == bd.getNum() && bld.getiLevel() > bd.getiLevel()) {
                                    bd = bld;
                                }

                                final int levelTemp = bld.getiLevel();
                                int levelNum = bld.getNum();
                                String lvString;
                                // Percent of the class rounded to one decimal by NumberUtil.round.
                                String percentStr = NumberUtil.round(100f * levelNum / allNum, 1) + "%";
                                // The first three positions get fixed colors by position; any of
                                // them with level -999 is relabelled not done in grey, with the
                                // missing students added. In the example, index 0 becomes 7
                                // students, 17.5%.
                                if (i == 0) {
                                    if (levelTemp == -999) {
                                        levelNum = levelNum + notInitStuNum;
                                        percentStr = NumberUtil.round(100f * levelNum / allNum, 1) + "%";
                                        lvString = String.format(Locale.getDefault(), "未做  %s  %d人", percentStr, levelNum);
                                        sliceColors.add(i, Color.parseColor("#7f7f7f"));
                                    } else {
                                        lvString = String.format(Locale.getDefault(), "熟练值%d  %s  %d人", levelTemp, percentStr, levelNum);
                                        sliceColors.add(i, Color.parseColor("#fe7678"));
                                    }
                                } else if (1 == i) {
                                    if (levelTemp == -999) {
                                        levelNum = levelNum + notInitStuNum;
                                        percentStr = NumberUtil.round(100f * levelNum / allNum, 1) + "%";
                                        sliceColors.add(i, Color.parseColor("#7f7f7f"));
                                        lvString = String.format(Locale.getDefault(), "未做  %s  %d人", percentStr, levelNum);
                                    } else {
                                        sliceColors.add(i, Color.parseColor("#fac090"));
                                        lvString = String.format(Locale.getDefault(), "熟练值%d  %s  %d人", levelTemp, percentStr, levelNum);
                                    }
                                } else if (2 == i) {
                                    if (levelTemp == -999) {
                                        levelNum = levelNum + notInitStuNum;
                                        percentStr = NumberUtil.round(100f * levelNum / allNum, 1) + "%";
                                        sliceColors.add(i, Color.parseColor("#7f7f7f"));
                                        lvString = String.format(Locale.getDefault(), "未做  %s  %d人", percentStr, levelNum);
                                    } else {
                                        sliceColors.add(i, Color.parseColor("#a0dac4"));
                                        lvString = String.format(Locale.getDefault(), "熟练值%d  %s %d人", levelTemp, percentStr, levelNum);
                                    }
                                } else {//3 ：其他
                                    // Every index from 3 on writes the same other label from
                                    // otherNumSum: 3 students, 7.5%, in the example.
                                    sliceColors.add(i, Color.parseColor("#d4e18f"));
                                    percentStr = NumberUtil.round(100f * otherNumSum / allNum, 1) + "%";
                                    lvString = String.format(Locale.getDefault(), "其他  %s  %d人", percentStr, otherNumSum);
                                }
                                // lvStrArray and sliceColors stay index-aligned with ds for the
                                // pie loop below.
                                lvStrArray.add(i, lvString);
                            }

                            int l = -999;//-999为未做
                            int num;
                            //统计集合中最大个数的实际数
                            if (bd != null) {
                                l = bd.getiLevel();
                                num = bd.getNum();
                                if (-999 == l) {
                                    num = num + notInitStuNum;
                                }
                            } else {
                                num = bl.getAll();
                            }
                            if (-999 == l) {
                                level.setText("熟练值：未做");
                            } else {
                                level.setText(String.format(Locale.getDefault(), "熟练值%d", l));
                            }
                            score.setText(String.format(Locale.getDefault(), "(%d/%d)", num, allNum));

                            // The chart is built only for expanded rows, so collapsed rows skip
                            // the slice work.
                            if (isExpanded) {
                                if (numTemp == 0) {
                                    circleLayout.setVisibility(View.GONE);
                                } else {
                                    circleLayout.setVisibility(View.VISIBLE);
                                }

                                ArrayList<Integer> intList = new ArrayList<>();
                                int totalInt = 0;
                                if (numTemp > 4) {
                                    numTemp = 4;
                                }
                                // Slice sizes for the first numTemp entries, with the missing
                                // students added to any -999 entry, matching the labels built
                                // above.
                                for (i = 0; i < numTemp; ++i) {
                                    if (-999 == ds.get(i).getiLevel()) {
                                        intList.add(ds.get(i).getNum() + notInitStuNum);
                                        totalInt += (ds.get(i).getNum() + notInitStuNum);
                                    } else {
                                        intList.add(ds.get(i).getNum());
                                        totalInt += ds.get(i).getNum();
                                    }
                                }

                                List<PieChartView.PieceDataHolder> pieceDataHolders = new ArrayList<>();
                                for (i = 0; i < numTemp; ++i) {
                                    // Slice 3 uses the merged other count instead of entry 3's own
                                    // count; in the example the slices are 7, 20, 10 and 3.
                                    if (3 == i) {
                                        pieceDataHolders.add(new PieChartView.PieceDataHolder(otherNumSum, sliceColors.get(i), lvStrArray.get(i)));
                                    } else
                                        pieceDataHolders.add(new PieChartView.PieceDataHolder(intList.get(i), sliceColors.get(i), lvStrArray.get(i)));
                                }
                                pieChartView.setData(pieceDataHolders);
                            }
                        }
                    }
                } else {
                    showNoDateView(level, score);
                }
            } else {
                // Stats not loaded yet: blank level and score, and no chart.
                level.setText("");
                score.setText("");
                circleLayout.setVisibility(View.GONE);
            }
        } else {
            // No Desc for this position, so every field is cleared to keep recycled content from
            // showing.
            level.setText("");
            score.setText("");
            name.setText("");
            number.setText("");

            circleLayout.setVisibility(View.GONE);
        }

        // Runs on every bind of an expanded group, not only when the group is first expanded.
        if (isExpanded && d != null)
            onExpandCallback.back(groupPosition, d.getId());

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_book_range_child, null);
        }

        // Child rows follow the group logic without a chart: the SectionLevel entry whose structid
        // matches the child Desc id sets the level and score.
        Desc d = getChild(groupPosition, childPosition);

        TextView name = ViewHolder.getView(convertView, R.id.book_range_child_name_tv);
        TextView level = ViewHolder.getView(convertView, R.id.book_range_child_level_tv);
        TextView number = ViewHolder.getView(convertView, R.id.book_range_child_number_tv);
        TextView score = ViewHolder.getView(convertView, R.id.book_range_child_score_tv);

        if (d != null) {
            name.setText(d.getName());
            number.setText(String.format(Locale.getDefault(), "共%d个", d.getNumber()));
            if (sectionLevel != null) {
                final List<SectionLevel.Section> sectionList = sectionLevel.getSection();
                if (!Utils.isListEmpty(sectionList)) {
                    // Default for a child with no matching section; a match below overwrites it.
                    showNoDateChildView(level, score);
                    for (SectionLevel.Section b : sectionList) {
                        if (b.getStructid() == d.getId()) {
                            List<Detail> ds = b.getDetail();
                            Detail bd = null;
                            // Same pick as the group headline: the highest count wins, and a tie
                            // goes to the higher level.
                            for (Detail bld : ds) {
                                if (bd == null) bd = bld;
                                else if (bld.getNum() > bd.getNum()) bd = bld;
                                else if (bld.getNum() == bd.getNum() && bld.getiLevel() > bd.getiLevel())
                                    bd = bld;
                            }
                            int l = -999;
                            int num;
                            // Unlike group rows, no missing-student adjustment is made, so a
                            // not-done top entry shows only its own count.
                            if (bd != null) {
                                l = bd.getiLevel();
                                num = bd.getNum();
                            } else {
                                num = sectionLevel.getAll();
                            }
                            if (-999 == l) {
                                level.setText("熟练值：未做");
                            } else {
                                level.setText(String.format(Locale.getDefault(), "熟练值%d", l));
                            }
                            score.setText(String.format(Locale.getDefault(), "(%d/%d)", num, sectionLevel.getAll()));
                        }
                    }
                } else {
                    showNoDateChildView(level, score);
                }
            } else {
                level.setText("");
                score.setText("");
            }
        } else {
            level.setText("");
            score.setText("");
            name.setText("");
            number.setText("");
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows cannot be selected.
        return false;
    }

    /**
     * Used when bl has no units, or none for the group. Numerator and denominator are both the class
     * total.
     */
    private void showNoDateView(TextView level, TextView score) {
        level.setText("熟练值:未做");
        // bl must be non-null; both callers run inside a bl != null check.
        score.setText(String.format(Locale.getDefault(), "(%d/%d)", bl.getAll(), bl.getAll()));
    }

    private void showNoDateChildView(TextView level, TextView score) {
        level.setText("熟练值:未做");
        // sectionLevel must be non-null; both callers check it first.
        score.setText(String.format(Locale.getDefault(), "(%d/%d)", sectionLevel.getAll(), sectionLevel.getAll()));
    }

}
