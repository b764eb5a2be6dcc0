/*
 * Contract to load classes and to delete or pigeonhole one by list position.
 */
package com.xh.writechineseteacher.more.presenter;

public interface IMyClassPresenter {

    void getClassList();

    void deleteClass(int pos);

    void pigeonholeClass(int pos);

}
