package com.xh.writechineseteacher.chart.presenter;

import android.util.SparseArray;

import com.xh.writechineseteacher.model.db.parsebean.bean.Book;

import java.util.List;

/**
 * <p>描述：作业列表</p>
 */
public interface IWorkPresenter {

    /**
     * 获取书本列表
     *
     * @return
     */
    List<Book> getBookList();

    /**
     * 获取布置记录
     */
    void getWorkList();

    /**
     * 获取布置更多记录
     *
     * @param currentNum
     */
    boolean loadMoreWorkList(int currentNum);

    /**
     * 删除作业
     *
     * @param position
     */
    void deleteWork(int position);


    /**
     * 获取已经数据的单元名称
     *
     * @return
     */
    SparseArray<SparseArray<String>> getUnitNameByBookId();


}
