package com.xh.writechineseteacher.chart.presenter;

/**
 * Presenter contract for the self-practice list. Book and class choices arrive as indexes into
 * lists the presenter already holds, while getPractiseList takes ids.
 */
public interface IPractisePresenter {

    /**
     * 获取归属的书本列表
     */
    void getBookList(int bookId);

    /**
     * 切换书本
     */
    void exChangeBook();

    /**
     * 选择书本
     *
     * @param checkedBookIndex
     */
    void getPractiseByBook(int checkedBookIndex);


    /**
     * 选择班级
     *
     * @param checkedClassIndex
     */
    void getPractiseByClass(int checkedClassIndex);

    /**
     * 获取自练列表
     *
     * @param clazz
     * @param bookId
     * @param classId
     * @param rangId
     */
    void getPractiseList(boolean clazz, int bookId, String classId, int rangId);

    /**
     * 选择班级
     */
    void showClassList();

    /**
     * 用book表的name
     */
    void getUseBookName();

}
