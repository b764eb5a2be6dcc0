/*
 * Contract with a single call that creates a class.
 */
package com.xh.writechineseteacher.more.presenter;

public interface ICreatClassPresenter {

    void createClass();

}
