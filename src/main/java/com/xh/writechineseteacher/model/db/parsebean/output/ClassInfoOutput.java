/*
 * Holds one string id and a list of TeacherClass entries, both null until set.
 */
package com.xh.writechineseteacher.model.db.parsebean.output;

import com.xh.writechineseteacher.model.db.parsebean.bean.TeacherClass;

import java.util.List;

public class ClassInfoOutput {

    private String iCollId;
    private List<TeacherClass> studentClassList;

    public String getiCollId() {
        return iCollId;
    }

    public void setiCollId(String iCollId) {
        this.iCollId = iCollId;
    }

    public List<TeacherClass> getStudentClassList() {
        return studentClassList;
    }

    /**
     * The setter keeps the caller's list reference as given, so later edits to that list show
     * through the getter.
     */
    public void setStudentClassList(List<TeacherClass> studentClassList) {
        this.studentClassList = studentClassList;
    }
}
