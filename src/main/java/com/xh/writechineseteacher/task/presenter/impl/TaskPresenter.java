/*
 * Keeps the task-assignment screen in step with two AppConfig values: the book in use
 * (used_book_id, where 0 means none) and the chosen classes. initView and changeCheckedClass
 * enable the assign button only when a book is in use and classes are chosen; otherwise they show
 * a prompt instead of class names. getClassList loads classes from the task model for a choice
 * dialog. changeCheckedClass saves the checked ones as comma-joined ids, isClazz ids and names.
 * judgeUpdate reads the stored version of the book in use and asks the book model whether to show
 * the update notice.
 */
package com.xh.writechineseteacher.task.presenter.impl;

import android.text.TextUtils;

import com.xh.common.util.Utils;
import com.xh.writechineseteacher.AppConfig;
import com.xh.writechineseteacher.model.IBookModel;
import com.xh.writechineseteacher.model.ITaskModel;
import com.xh.writechineseteacher.model.base.ModelFactory;
import com.xh.writechineseteacher.model.db.parsebean.bean.TeacherClass;
import com.xh.writechineseteacher.task.presenter.ITaskPresenter;
import com.xh.writechineseteacher.task.ui.ITaskView;
import com.xh.xhcore.common.base.XhBasePresenter;
import com.xh.xhcore.common.util.XHLog;

import java.util.List;

public class TaskPresenter extends XhBasePresenter<ITaskView> implements ITaskPresenter {
    private ITaskModel taskModel;
    private IBookModel bookModel;

    public TaskPresenter() {
        taskModel = ModelFactory.newTaskModel();
        bookModel = ModelFactory.newBookModel();
    }

    @Override
    public void initView() {
        if (mView != null) {
            // An id of 0 means no book is in use, so the assign button stays disabled even when
            // classes are saved.
            if (AppConfig.get("used_book_id", 0) == 0) {
                mView.refreshNoBook();
                mView.unEnableAssignButton();
                // Saved names are trimmed before the empty check and before display.
                if (AppConfig.get("checked_class_names", "") != null
                        && !AppConfig.get("checked_class_names", "").trim().equals("")) {
                    mView.refreshCheckedClass(AppConfig.get("checked_class_names").toString().trim());
                } else {
                    mView.refreshCheckedClass("请选择布置对象");
                }
            } else {
                mView.refreshWithBook();
                // The class list returned here is not used by this method.
                taskModel.renovateCheckedClass();
                if (AppConfig.get("checked_class_names", "") != null
                        && !AppConfig.get("checked_class_names", "").trim().equals("")) {
                    mView.enableAssignButton();
                    mView.refreshCheckedClass(AppConfig.get("checked_class_names").toString().trim());
                } else {
                    mView.unEnableAssignButton();
                    mView.refreshCheckedClass("请选择布置对象");
                }
            }
        }
    }

    @Override
    public void getClassList() {
        // An empty or null list triggers a toast instead of the dialog.
        List<TeacherClass> teacherClassList = taskModel.renovateCheckedClass();

        if (mView != null) {
            if (Utils.isListEmpty(teacherClassList)) {
                mView.showToast("暂无班级！请先创建！");
            } else {
                mView.showClassesDialog(teacherClassList);
            }
        }
    }

    @Override
    public void changeCheckedClass(List<TeacherClass> teacherClassList) {
        String checkedClassIds = "";
        String checkedClassNames = "";
        String clazz = "";
        // For a null or empty list, AppConfig is left untouched, so the earlier saved selection
        // remains.
        if (teacherClassList == null || teacherClassList.size() == 0) {
            mView.refreshCheckedClass("请选择布置对象");
            mView.unEnableAssignButton();
        } else {
            for (int i = 0; i < teacherClassList.size(); i++) {
                TeacherClass teacherClass = teacherClassList.get(i);
                // Only checked entries count. isClazz entries go to clazz and the others to
                // checkedClassIds, while every checked name is joined. Example: checked X
                // (isClazz, id 1, name A) and Y (id 2, name B) give clazz "1", ids "2" and names
                // "A,B".
                if (teacherClass.isChecked()) {
                    if (teacherClass.isClazz()) {
                        if (TextUtils.isEmpty(clazz)) {
                            clazz += teacherClass.getsClassId();
                        }else {
                            clazz += ","+teacherClass.getsClassId();
                        }
                    }else {
                        if (TextUtils.isEmpty(checkedClassIds)){
                            checkedClassIds += teacherClass.getsClassId();
                        }else {
                            checkedClassIds += "," + teacherClass.getsClassId();
                        }
                    }
                    if (TextUtils.isEmpty(checkedClassNames)) {
                        checkedClassNames += teacherClass.getsClassName();
                    } else {
                        checkedClassNames += "," + teacherClass.getsClassName();
                    }
                }
            }
            // All three values are saved even when empty, which clears the previous selection when
            // nothing is checked.
            AppConfig.put("checked_class_ids", checkedClassIds);
            AppConfig.put("checked_clazz_s", clazz);
            AppConfig.put("checked_class_names", checkedClassNames);
            if (mView != null) {
                // The button needs at least one checked id of either kind and, below, a book in
                // use.
                if (TextUtils.isEmpty(checkedClassIds) && TextUtils.isEmpty(clazz)) {
                    mView.refreshCheckedClass("请选择布置对象");
                    mView.unEnableAssignButton();
                } else {
                    mView.refreshCheckedClass(checkedClassNames);
                    if (AppConfig.get("used_book_id", 0) == 0) {
                        mView.unEnableAssignButton();
                    } else {
                        mView.enableAssignButton();
                    }
                }
            }
        }
    }

    @Override
    public void refreshBookState(String bookVersion) {
        // The book model decides from the given version whether an update is needed.
        boolean isNeedUpdate = bookModel.isNeedUpdate(bookVersion);
        if (mView != null) {
            if (isNeedUpdate) {
                mView.showRefreshBook();
            } else {
                mView.hideRefreshBook();
            }
        }
    }

    @Override
    public void judgeUpdate() {
        // The key is USED_BOOK_VERSION followed by the used book id as text, the same key
        // BookRackPresenter writes when switching books. The cast selects String.valueOf(Object),
        // which renders a null id as "null".
        String version = AppConfig.get(AppConfig.USED_BOOK_VERSION + String.valueOf((Object) AppConfig.get("used_book_id")), null);
        XHLog.v("tttt刚进任务界面：V", version);
        // No stored version is treated as no book in use, so the update notice is hidden.
        if (version != null) {
            refreshBookState(version);// 判断是否更新
        } else {// 没有书本在用
            if (mView != null) {
                mView.hideRefreshBook();
            }
        }
    }
}
