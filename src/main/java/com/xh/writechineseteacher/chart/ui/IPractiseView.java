/*
 * Callbacks a practice screen implements so its presenter can show the student and class label,
 * class and book pickers, the self-practice list and the time ranges.
 */
package com.xh.writechineseteacher.chart.ui;

import com.xh.writechineseteacher.model.db.parsebean.bean.Book;
import com.xh.writechineseteacher.model.db.parsebean.bean.SelfPractise;
import com.xh.writechineseteacher.model.db.parsebean.bean.TeacherClass;
import com.xh.writechineseteacher.model.db.parsebean.bean.TimeRange;
import com.xh.xhcore.common.base.IBaseView;

import java.util.List;

public interface IPractiseView extends IBaseView {

    void showStuNameAndClassName(String name);

    void showClassList(List<TeacherClass> classes);

    void showBookList(List<Book> bookList, int bookId);

    void refreshPractiseList(List<SelfPractise> practiseList, boolean flag);

    void showBookName(Book book, int orientation);

    /**
     * Takes the currently selected class id with the list, like IWorkDetail.checkClass.
     */
    void chooseClass(List<TeacherClass> teacherClassList, String classId);

    void initBookName(String bookName);

    void refreshTimeRange(List<TimeRange> timeRanges);
}
