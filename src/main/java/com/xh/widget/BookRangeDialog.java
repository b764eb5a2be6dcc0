/*
 * Shows a dialog where the user picks which units and sections of the current book to assign, then
 * opens the test or training work screen with that choice. QuestionBankDao supplies the book tree
 * as a Desc. The root stands for the whole book, its subs appear as expandable groups, and their
 * subs appear as child rows. Checkbox clicks write check flags into the Desc tree and keep each
 * parent box in line with its children. On confirm, getJson turns those flags into the string sent
 * to the next screen. setBookLevel and setOnExpandCallback must be called before show(), since
 * onCreate relies on both.
 */
package com.xh.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xh.acbktch.R;
import com.xh.common.util.CallBack;
import com.xh.common.util.Constants;
import com.xh.common.util.JsonUtil;
import com.xh.common.util.Utils;
import com.xh.widget.box.SmoothCheckBox;
import com.xh.writechineseteacher.AppConfig;
import com.xh.writechineseteacher.model.base.ViewHolder;
import com.xh.writechineseteacher.model.db.dao.QuestionBankDao;
import com.xh.writechineseteacher.model.db.parsebean.bean.BookLevel;
import com.xh.writechineseteacher.model.db.parsebean.bean.Desc;
import com.xh.writechineseteacher.model.db.parsebean.bean.Detail;
import com.xh.writechineseteacher.model.db.parsebean.bean.SectionLevel;
import com.xh.writechineseteacher.task.ui.impl.TestWorkActivity;
import com.xh.writechineseteacher.task.ui.impl.TrainingWorkActivity;
import com.xh.writechineseteacher.util.ScreenUtil;
import com.xh.writechineseteacher.util.VToast;
import com.xh.xhcore.common.util.XHLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 选择布置范围弹框
 */
public class BookRangeDialog extends Dialog implements View.OnClickListener {
    private TextView title;
    private TextView book_name;
    private TextView level;
    private TextView score;
    private TextView number;
    private TextView next;
    private TextView cancel;
    private ExpandableListView list;
    private SmoothCheckBox scb;
    /**
     * Header checkbox of the open group, which child clicks use to update their parent's box; it
     * is null while no group is open.
     */
    private SmoothCheckBox openGroupBox;
    /**
     * Root of the book tree; its own check flag means the whole book is selected.
     */
    private Desc desc;
    private Activity context;
    private int bid;
    private String checkClassIds;
    private String checkedClassNames;
    /**
     * Index of the expanded group, or -1 when none is open; it starts at 0 to match the group that
     * onCreate expands.
     */
    private int position = 0;
    /**
     * Whether checkbox syncing in the row views animates; a check click sets it and opening a
     * group clears it, so rows that have just appeared take their state without animation.
     */
    private boolean animate = false;
    private int taskType;
    private QuestionBankDao qd;
    private Adapter adapter;
    private CallBack onExpandCallback;
    /**
     * Sent as IS_CHECK_WHOLE: 1 when getJson returned the empty whole-book string, else 0.
     */
    private int isCheckedWholeBook = 0;   //default : false
    private BookLevel bookLevel;
    /**
     * Filled only by addSelectDesc, keyed by Desc id.
     */
    private SparseArray<Desc> selectDescSparse = new SparseArray<>();

    public BookRangeDialog(Activity context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public BookRangeDialog(Activity context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    public void setOnExpandCallback(CallBack onExpandCallback) {
        this.onExpandCallback = onExpandCallback;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public void setBookLevel(BookLevel bookLevel) {
        this.bookLevel = bookLevel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = LinearLayout.inflate(context, R.layout.dialog_book_range, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (ScreenUtil.getInstance(context).getWidth() * 0.8), (int) (ScreenUtil.getInstance(context).getHeight() * 0.8));
        setContentView(inflate, layoutParams);
        // A zero id means no book is chosen, so the dialog closes with a hint instead of binding
        // its views.
        bid = AppConfig.get("used_book_id", 0);
        if (bid == 0) {
            // Dismissed once shown: a dismiss while show() is still creating the dialog is ignored.
            getWindow().getDecorView().post(this::dismiss);
            VToast.showShort("请先选择书本");
        } else {
            title = (TextView) findViewById(R.id.title);
            scb = (SmoothCheckBox) findViewById(R.id.cb);
            book_name = (TextView) findViewById(R.id.book_name);
            level = (TextView) findViewById(R.id.level);
            score = (TextView) findViewById(R.id.score);
            number = (TextView) findViewById(R.id.number);
            list = (ExpandableListView) findViewById(R.id.list);
            next = (TextView) findViewById(R.id.sure);
            cancel = (TextView) findViewById(R.id.cancel);
            next.setOnClickListener(this);
            cancel.setOnClickListener(this);

            qd = new QuestionBankDao(context, bid);
            desc = qd.getDesc();
            // An id of 0 or a null subs list means the book data is not available locally; the
            // rest of the setup is skipped and adapter stays null, so refreshView then does
            // nothing.
            if (desc.getId() == 0 || desc.getSubs() == null) {
                getWindow().getDecorView().post(this::dismiss);
                VToast.showShort("请先下载书本");
            } else {
                number.setText("共" + desc.getNumber() + "个");

                //弹出时先显示全书的平均值
                showTotalLevel();

                checkClassIds = AppConfig.get("checked_class_ids");
                checkedClassNames = AppConfig.get("checked_class_names");
                title.setText(checkedClassNames);
                book_name.setText(desc.getName());
                adapter = new Adapter();
                list.setAdapter(adapter);
                // Opens the first unit to match position's initial 0; binding that header then
                // calls onExpandCallback.
                list.expandGroup(0);
                list.setChildDivider(null);
                list.setDividerHeight(0);
                // The whole-book box sets every node in the tree to its state and redraws all rows
                // with animation.
                scb.setOnClick(new SmoothCheckBox.OnClick() {
                    @Override
                    public void click(boolean isCheck) {
                        desc.setCheck(isCheck);
                        check(desc);
                        animate = true;
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * Fills the header level and score from the book-wide BookLevel. When details exist, the first
     * entry supplies both the level and the count. With no details the level reads as not done and
     * the count is all students, so all=40 gives "(40/40)". A null Book leaves level 0 and count
     * 0. The method returns early if setBookLevel was not called before show() or the views were
     * never bound.
     */
    private void showTotalLevel() {
        if (bookLevel == null || level == null)
            return;
        try {
            BookLevel.Book b = bookLevel.getBook();
            int l = 0;
            int num = 0;
            if (b != null) {
                List<Detail> bookDetails = b.getDetail();
                if (!Utils.isListEmpty(bookDetails)) {
                    l = bookDetails.get(0).getiLevel();
                    num = bookDetails.get(0).getNum();
                } else {
                    //没有明细时按未做显示，人数取全部
                    num = bookLevel.getAll();
                    l = -999;
                }
            }
            if (l == -999) {
                level.setText("熟练值：未做");
            } else {
                level.setText(String.format(Locale.getDefault(), "熟练值%d", l));
            }
            score.setText(String.format(Locale.getDefault(), "(%d/%d)", num, bookLevel.getAll()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recursively copies dc's flag to every descendant; a node with null subs ends the recursion.
     */
    private void check(Desc dc) {
        List<Desc> subs = dc.getSubs();
        if (dc.getSubs() != null)
            for (Desc d : subs) {
                d.setCheck(dc.isCheck());
                check(d);
            }

    }

    //取消子分类时 父级别的选中状态
    private void change(boolean isCheck) {
        // Keeps the whole-book flag and scb in line with the units. If any unit's flag differs
        // from isCheck, the book is unchecked and the method returns. Only when every unit equals
        // isCheck does the book take that value. So checking the last unchecked unit checks the
        // book, and unchecking any unit unchecks it.
        for (Desc dc : desc.getSubs()) {
            if (dc.isCheck() == isCheck) {
                continue;
            }
            if (desc.isCheck()) {
                if (desc.isCheck()) {
                    desc.setCheck(false);
                }
                scb.setChecked(false);
            }
            return;
        }
        if (desc.isCheck() != isCheck)
            scb.setChecked(isCheck);
        desc.setCheck(isCheck);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.sure:
                // Ignores a rapid second tap so the work screen is not started twice.
                if (!Utils.isFastDoubleClick()) {
                    String s = getJson();
                    // getJson gives "[]" when no unit has anything selected and "" for the whole
                    // book, so only the empty-array case is refused.
                    if (TextUtils.equals(s, "[]")) {
                        VToast.showShort("请选择布置范围！");
                    } else {
                        getSelectDescs(s);
                    }
                }
                break;
        }
    }

    private void getSelectDescs(String s) {
        XHLog.v(getClass().getSimpleName(), "getSelectDescs:" + s);
        // The empty string is getJson's marker for the whole book.
        if (s.equals("")) {
            isCheckedWholeBook = 1;
        } else {
            isCheckedWholeBook = 0;
        }
        // TEST_TASK goes to TestWorkActivity; every other task type goes to TrainingWorkActivity.
        if (taskType == Constants.TEST_TASK) {
            jumpToActivity(s, TestWorkActivity.class);
        } else {
            jumpToActivity(s, TrainingWorkActivity.class);
        }
    }

    /**
     * Passes the whole-book flag and the selection string as extras; the dialog stays open after
     * the activity starts.
     */
    private void jumpToActivity(String s, Class<?> clazz) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra("IS_CHECK_WHOLE", isCheckedWholeBook);
        intent.putExtra("SELECT_JSON", s);
        context.startActivity(intent);
    }

    //取出选中的分类
    @Deprecated
    private void addSelectDesc(List<Desc> items) {
        // Walks the tree depth first and stores each checked node, at any level, under its id; a
        // repeated id overwrites the earlier entry.
        if (!Utils.isListEmpty(items)) {
            for (Desc item : items) {
                if (item.isCheck()) {
                    selectDescSparse.put(item.getId(), item);
                }
                addSelectDesc(item.getSubs());
            }
        }
    }

    public void refreshView(SectionLevel sectionLevel) {
        // If onCreate has not built the adapter, or setup stopped early, the level data is
        // dropped.
        if (adapter != null) {
            adapter.setSectionLevel(sectionLevel);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Per-section proficiency passed in through refreshView; child rows show levels only after it
     * is set.
     */
    private SectionLevel sectionLevel;

    //全书选中时返回空串，否则返回选中范围的json
    private String getJson() {
        List<TaskJson> taskJsons = new ArrayList<>();
        // A checked root means the whole book and yields an empty string. Otherwise each unit goes
        // through getSub, and only TaskJson results are kept. A unit with nothing selected returns
        // null, and a unit without sections returns an Integer, so both are left out. When no unit
        // is kept the result is "[]".
        if (desc.isCheck()) {
            return "";
        } else {
            for (Desc d : desc.getSubs()) {
                // getSub only reads the tree, so both calls here give equal content.
                if (getSub(d) instanceof TaskJson) {
                    TaskJson taskJson = (TaskJson) getSub(d);
                    if (taskJson != null) {
                        taskJsons.add(taskJson);
                    }
                }
            }
            XHLog.v(getClass().getSimpleName(), "getJson:" + JsonUtil.toJson(taskJsons));
            return JsonUtil.toJson(taskJsons);
        }
    }

    /**
     * For a leaf, returns its id when checked, else 0. For a unit, returns a TaskJson whose u is
     * the unit id. A checked unit gets s null and all 1. Otherwise each child's result is added,
     * so checked sections join s and any unchecked one sets all to 0. The (int) cast requires
     * every child to be a leaf. Example: sections 11 checked, 12 not, 13 checked give s "11,13"
     * and all 0. If none are checked, s stays null and null is returned.
     */
    private Object getSub(Desc d) {
        List<Desc> ds = d.getSubs();
        if (ds == null || ds.size() == 0) {
            if (d.isCheck()) {
                return d.getId();
            }
            return 0;
        }
        TaskJson json = new TaskJson();
        json.setU(d.getId());
        if (d.isCheck()) {
            return json;
        }
        for (Desc dd : ds) {
            json.addJ((int) getSub(dd));
        }
        String s = json.getS();
        return s == null || "".equals(s) ? null : json;
    }

    /**
     * One unit's selection: u is the unit id, s holds the comma-separated ids of selected
     * sections, and all stays 1 unless some section was left out.
     */
    private class TaskJson {
        private int u;
        private String s;  //j数组
        private int all = 1; //是否取所有

        public int getU() {
            return u;
        }

        public void setU(int u) {
            this.u = u;
        }

        public String getS() {
            return s;
        }

        public void setS(String s) {
            this.s = s;
        }

        public int getAll() {
            return all;
        }

        public void setAll(int all) {
            this.all = all;
        }

        /**
         * 0 marks an unchecked section and only clears all; any other value is appended, so
         * addJ(4) then addJ(9) gives "4,9".
         */
        public void addJ(int i) {
            if (i == 0) {
                setAll(0);
            } else {
                if (s == null || "".equals(s)) {
                    s = String.valueOf(i);
                } else {
                    s = s + "," + i;
                }
            }
        }
    }

    /**
     * Presents the root's subs as groups and each group's subs as children, reading the Desc tree
     * directly. Check changes therefore appear only after notifyDataSetChanged or a collapse and
     * expand.
     */
    private class Adapter extends BaseExpandableListAdapter {
        public void setSectionLevel(SectionLevel sectionLevel) {
            BookRangeDialog.this.sectionLevel = sectionLevel;
        }

        @Override
        public int getGroupCount() {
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
            // An out-of-range child position gives null, and getChildView then leaves that row's
            // texts as they were.
            return ds != null && ds.getSubs() != null && childPosition < ds.getSubs().size() ? ds.getSubs().get(childPosition) : null;
        }

        /**
         * Ids are positions and hasStableIds is false, so the list does not track rows across data
         * changes.
         */
        @Override
        public long getGroupId(int groupPosition) {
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
        public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_book_range, null);
            }
            final Desc d = getGroup(groupPosition);
            final SmoothCheckBox cb = ViewHolder.getView(convertView, R.id.cb);
            TextView name = ViewHolder.getView(convertView, R.id.name);
            TextView level = ViewHolder.getView(convertView, R.id.level);
            TextView score = ViewHolder.getView(convertView, R.id.score);
            TextView number = ViewHolder.getView(convertView, R.id.number);
            ImageView img = ViewHolder.getView(convertView, R.id.dialog_book_parent_img_iv);
            ImageView tipImg = ViewHolder.getView(convertView, R.id.img_triangle);
            TextView line = ViewHolder.getView(convertView, R.id.img_gap);
            // Checking a unit sets all its sections. If this unit is the open one, collapsing and
            // expanding it rebinds its child rows so their boxes follow. change then updates the
            // whole-book box.
            cb.setOnClick(new SmoothCheckBox.OnClick() {
                @Override
                public void click(boolean isCheck) {
                    if (d != null) {
                        d.setCheck(isCheck);
                        check(d);
                        if (position == groupPosition) {
                            list.collapseGroup(groupPosition);
                            list.expandGroup(groupPosition);
                            animate = true;
                        }
                        change(isCheck);
                    }
                }
            });
            if (d != null) {
                name.setText(d.getName());
                number.setText(String.format(Locale.getDefault(), "共%d个", d.getNumber()));
                // Only a box that differs from the model is set, so rebinding does not replay the
                // animation on unchanged rows.
                if (cb.isChecked() != d.isCheck()) {
                    cb.setChecked(d.isCheck(), animate);
                }
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Accordion behaviour: closing clears position and openGroupBox. Opening first
                        // collapses the previously open group.
                        if (isExpanded) {
                            position = -1;
                            openGroupBox = null;
                            list.collapseGroup(groupPosition);
                        } else {
                            if (-1 != position) {
                                list.collapseGroup(position);
                            }
                            position = groupPosition;
                            // Opening does not animate, so rows in the new group show their states
                            // at once.
                            animate = false;
                            list.expandGroup(position);
                            openGroupBox = cb;
                        }
                    }
                });


                //显示平均分数
                if (bookLevel != null) {
                    List<BookLevel.Book> bookLevelList = bookLevel.getUnit();
                    if (!Utils.isListEmpty(bookLevelList)) {
                        // A unit missing from the list shows as not done.
                        showNoDateView(level, score);
                        for (BookLevel.Book book : bookLevelList) {
                            // Matches a unit entry by structid against the unit's Desc id.
                            if (book.getStructid() == d.getId()) {
                                // Picks the detail with the largest count, keeping the first on
                                // ties; it supplies the shown level and count.
                                List<Detail> ds = book.getDetail();
                                Detail bd = null;
                                for (Detail bld : ds) {
                                    if (bd == null) {
                                        bd = bld;
                                        continue;
                                    }
                                    if (bld.getNum() > bd.getNum()) {
                                        bd = bld;
                                    }
                                }
                                //没做的学生数
                                int numTemp = ds.size();
                                int totalSum = 0;
                                for (int i = 0; i < numTemp; i++) {
                                    totalSum += ds.get(i).getNum();
                                }
                                // Students missing from every detail of this unit; for example,
                                // all=40 with counts 10 and 25 gives 5.
                                int notInitStuNum = bookLevel.getAll() - totalSum;

                                int l = -999;
                                int num;
                                if (bd != null) {
                                    l = bd.getiLevel();
                                    num = bd.getNum();
                                } else {
                                    num = bookLevel.getAll();
                                }
                                // -999 is the level shown as not done. For example, a chosen -999
                                // detail of 25 students plus 5 missing students reads "(30/40)".
                                if (-999 == l) {
                                    //有学生没做，加上没做的学生数
                                    num+=notInitStuNum;
                                    level.setText("熟练值:未做");
                                } else {
                                    level.setText(String.format(Locale.getDefault(), "熟练值%d", l));
                                }
                                score.setText(String.format(Locale.getDefault(), "(%d/%d)", num, bookLevel.getAll()));
                            }
                        }

                    } else {
                        showNoDateView(level, score);
                    }
                }

            }
            // An expanded header shows the up arrow and the pointer image and hides the gap line;
            // a collapsed one shows the reverse.
            if (isExpanded) {
                img.setImageResource(R.mipmap.up);
                tipImg.setVisibility(View.VISIBLE);
                line.setVisibility(View.GONE);

            } else {
                img.setImageResource(R.mipmap.down);
                tipImg.setVisibility(View.GONE);
                line.setVisibility(View.VISIBLE);
            }
            // Re-captures the open group's checkbox after recycling so that openGroupBox points at the
            // visible header.
            if (position == groupPosition) {
                openGroupBox = cb;
            }
            // Runs on every bind of an expanded header, not once per expansion, and
            // onExpandCallback must already be set by then.
            if (isExpanded && d != null) {
                onExpandCallback.back(position, d.getId());
            }
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.child_book_range, null);
            }
            final Desc d = getChild(groupPosition, childPosition);
            final SmoothCheckBox cb = ViewHolder.getView(convertView, R.id.cb);
            TextView name = ViewHolder.getView(convertView, R.id.name);
            TextView level = ViewHolder.getView(convertView, R.id.level);
            TextView score = ViewHolder.getView(convertView, R.id.score);
            TextView number = ViewHolder.getView(convertView, R.id.number);
            if (d != null) {
                name.setText(d.getName());
                number.setText(String.format(Locale.getDefault(), "共%d个", d.getNumber()));
                if (cb.isChecked() != d.isCheck()) {
                    cb.setChecked(d.isCheck(), animate);
                }
            }
            // Unchecking a section unchecks its unit, the open group's header box and the whole
            // book. The unit becomes checked only when all its sections match isCheck, and change
            // then checks the book if every unit agrees. openGroupBox stands for this group's
            // header because the accordion keeps only one group open.
            cb.setOnClick(new SmoothCheckBox.OnClick() {
                @Override
                public void click(boolean isCheck) {
                    if (d != null) {
                        d.setCheck(isCheck);

                        // This local desc is the unit and hides the root field; change still works
                        // on the root.
                        Desc desc = getGroup(groupPosition);
                        List<Desc> subs = desc.getSubs();
                        for (Desc dc : subs) {
                            if (dc.isCheck() == isCheck) {
                                continue;
                            }

                            if (desc.isCheck()) {
                                desc.setCheck(false);
                                if (openGroupBox != null && openGroupBox.isChecked() != isCheck) {
                                    openGroupBox.setChecked(false);
                                }
                                change(false);
                            }
                            return;
                        }
                        // Every sibling matches isCheck here, so the unit and its header box take
                        // the same state.
                        if (openGroupBox != null && openGroupBox.isChecked() != isCheck) {
                            openGroupBox.setChecked(isCheck);
                        }
                        desc.setCheck(isCheck);
                        change(isCheck);

                    }
                }
            });
            //获取每个单元的分数显示
            if (sectionLevel != null && d != null) {
                List<SectionLevel.Section> sectionList = sectionLevel.getSection();
                if (!Utils.isListEmpty(sectionList)) {
                    showNoDateChildView(level, score);
                    for (SectionLevel.Section section : sectionList) {
                        if (section.getStructid() == d.getId()) {
                            List<Detail> ds = section.getDetail();
                            // Uses the same largest-count choice as for units. When no detail
                            // exists, the count is all students and the level shows as not done,
                            // with no adjustment for missing students.
                            Detail bd = null;
                            for (Detail bld : ds) {
                                if (bd == null) {
                                    bd = bld;
                                    continue;
                                }
                                if (bld.getNum() > bd.getNum()) {
                                    bd = bld;
                                }
                            }
                            int l = -999;
                            int num;//总分数的分子
                            if (bd != null) {
                                l = bd.getiLevel();
                                num = bd.getNum();
                            } else {
                                num = sectionLevel.getAll();
                            }
                            if (-999 == l) {
                                level.setText("熟练值:未做");
                            } else {
                                level.setText(String.format(Locale.getDefault(), "熟练值%d", l));
                            }
                            score.setText(String.format(Locale.getDefault(), "(%d/%d)", num, sectionLevel.getAll()));
                        }
                    }
                } else {
                    showNoDateChildView(level, score);
                }
            }
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }

        /**
         * Not-done display for a unit: the level text plus a full "(all/all)" count from
         * bookLevel, which the caller has already checked is non-null.
         */
        private void showNoDateView(TextView level, TextView score) {
            level.setText("熟练值:未做");
            score.setText(String.format(Locale.getDefault(), "(%d/%d)", bookLevel.getAll(), bookLevel.getAll()));
        }

        //单元没做
        private void showNoDateChildView(TextView level, TextView score) {
            level.setText("熟练值:未做");
            // Same full count as the unit case, taken from sectionLevel.
            score.setText(String.format(Locale.getDefault(), "(%d/%d)", sectionLevel.getAll(), sectionLevel.getAll()));
        }
    }
}
