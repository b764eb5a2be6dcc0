/*
 * Contract with a single call that changes a class name.
 */
package com.xh.writechineseteacher.more.presenter;

public interface IModifyClassNamePresenter {

    void modifyClassName();
}
