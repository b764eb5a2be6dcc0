package com.xh.writechineseteacher.chart.presenter;

import com.xh.writechineseteacher.model.db.parsebean.bean.Book;

/**
 * <p>描述：排行榜列表</p>
 */
public interface IRankPresenter {

    /**
     * In RankPresenter, true only records the index of the saved book without touching the view.
     * False shows the book list with the last highlighted index.
     */
    void getBookList(boolean isFirst);

    /**
     * 获取班级的标签列表
     */
    void getClassTabList();

    /**
     * 获取班级排行数据
     *
     * @param clazz
     * @param classId
     * @param bookId
     */
    void getMyClassRankList(boolean clazz, String classId, int bookId);

    /**
     * 获取全部班级排行
     *
     * @param clazz
     * @param classId
     * @param bookId
     */
    void getGradeRankList(boolean clazz, String classId, int bookId);

    /**
     * 点击班级
     *
     * @param clazz
     * @param classId
     * @param classTabNewPosition
     */
    void onClassClickListener(boolean clazz, String classId, int
            classTabNewPosition);

    /**
     * 选择书本
     *
     * @param book
     * @param chosenBookIndex
     */
    void onWheelClickListener(Book book, int chosenBookIndex);

    /**
     * 用book表的name
     */
    void getUseBookName();

}
