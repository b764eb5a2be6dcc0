/*
 * renovateCheckedClass returns a list of TeacherClass entries directly.
 */
package com.xh.writechineseteacher.model;

import com.xh.writechineseteacher.model.db.parsebean.bean.TeacherClass;

import java.util.List;

public interface ITaskModel {
    List<TeacherClass> renovateCheckedClass();
}
