/*
 * Callbacks a ranking screen implements so its presenter can show the book picker, the name label,
 * the class tabs, and separate class and grade ranking lists.
 */
package com.xh.writechineseteacher.chart.ui;

import com.xh.writechineseteacher.model.db.parsebean.bean.Book;
import com.xh.writechineseteacher.model.db.parsebean.bean.Rank;
import com.xh.writechineseteacher.model.db.parsebean.bean.TeacherClass;
import com.xh.xhcore.common.base.IBaseView;

import java.util.List;

public interface IRankListView extends IBaseView {
    void showBookList(List<Book> bookList, int bookId);

    void setStuNameAndClassName(String name);

    void refreshClassTabList(List<TeacherClass> classList);

    void refreshClassRankList(List<Rank> rankList);

    void refreshGradeRankList(List<Rank> rankList);

    void initBookName(String bookName);

}
