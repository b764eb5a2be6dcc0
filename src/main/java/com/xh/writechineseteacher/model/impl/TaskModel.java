/*
 * Builds the list of classes a teacher can pick for a task and restores the earlier picks. Classes
 * come from the application's student class list, and any with iNum 0 are dropped. When saved
 * names exist, the saved clazz ids and class ids are matched against the list and the matches are
 * marked checked. All three saved strings are then rewritten from the matches alone, which drops
 * ids that are no longer present.
 */
package com.xh.writechineseteacher.model.impl;

import android.text.TextUtils;

import com.xh.common.base.XHApplication;
import com.xh.writechineseteacher.AppConfig;
import com.xh.writechineseteacher.model.ITaskModel;
import com.xh.writechineseteacher.model.db.parsebean.bean.TeacherClass;

import java.util.ArrayList;
import java.util.List;

public class TaskModel implements ITaskModel {


    @Override
    public List<TeacherClass> renovateCheckedClass() {
        List<TeacherClass> teacherClassList;
        // A null list is treated as empty. That gives an empty result and, when names are saved,
        // stores "" in all three values.
        if (XHApplication.getXHApplication().getStudentClassList() == null) {
            teacherClassList = new ArrayList<>();
        } else {
            teacherClassList = XHApplication.getXHApplication().getStudentClassList();
        }
        List<TeacherClass> useClassList = new ArrayList<>();
        for (TeacherClass teaClass : teacherClassList) {
            if (teaClass.getiNum() != 0) {
                useClassList.add(teaClass);
            }
        }

        // With no saved names, the ids are ignored and each class keeps its current checked flag.
        if (AppConfig.get("checked_class_names", "") != null && !AppConfig.get("checked_class_names", "").trim().equals("")) {
            String[] classIds;
            String sCheckedClassIds = "";
            String sCheckedClassNames = "";
            String sCheckedClazzIds = "";
            String check_clazzIds = AppConfig.get("checked_clazz_s", "");
            if (TextUtils.isEmpty(check_clazzIds)) {
                classIds = AppConfig.get("checked_class_ids", "").trim().split(",");
            } else {
                String check_stuClassIds = AppConfig.get("checked_class_ids", "");
                if (TextUtils.isEmpty(check_stuClassIds)) {
                    classIds = check_clazzIds.trim().split(",");
                } else {
                    // Both saved lists are joined, so either kind of id can match; e.g. "7" and
                    // "3,5" give ["7","3","5"].
                    classIds = (check_clazzIds + "," + check_stuClassIds).trim().split(",");
                }
            }
            for (int i = 0; i < useClassList.size(); i++) {
                for (int j = 0; j < classIds.length; j++) {
                    TeacherClass teacherClass = useClassList.get(i);
                    // A mismatch unchecks the class, but the break below stops at the first match,
                    // so a class ends up checked exactly when its id appears anywhere in classIds.
                    if (!(teacherClass.getsClassId() + "").equals(classIds[j])) {
                        teacherClass.setChecked(false);
                        continue;
                    }
                    teacherClass.setChecked(true);
                    if (teacherClass.isClazz()) {
                        // Continuing the example, a list holding a clazz "7" and a class "9"
                        // stores checked_clazz_s "7", checked_class_ids "" and one name. Stored
                        // names follow list order.
                        sCheckedClazzIds = TextUtils.isEmpty(sCheckedClazzIds) ? teacherClass.getsClassId() : sCheckedClazzIds + "," + teacherClass.getsClassId();
                    } else {
                        sCheckedClassIds = TextUtils.isEmpty(sCheckedClassIds) ? teacherClass.getsClassId() : sCheckedClassIds + "," + teacherClass.getsClassId();
                    }
                    sCheckedClassNames = TextUtils.isEmpty(sCheckedClassNames) ? teacherClass.getsClassName() : sCheckedClassNames + "," + teacherClass.getsClassName();
                    break;
                }
            }
            AppConfig.put("checked_class_ids", sCheckedClassIds);
            AppConfig.put("checked_clazz_s", sCheckedClazzIds);
            AppConfig.put("checked_class_names", sCheckedClassNames);
        }
        return useClassList;
    }
}
