/*
 * The comfir argument is a boxed Boolean, so it may be null.
 */
package com.xh.writechineseteacher.inteface;

/**
 * 处理dialog
 */

public interface IDialog {
    public void action(Boolean comfir);
}
