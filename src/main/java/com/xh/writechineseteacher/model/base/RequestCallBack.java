/*
 * Declares the callback interfaces that model code uses to hand results of requests and database
 * reads back to callers. Each nested interface pairs a success method, carrying whatever the
 * operation produces, with a failed method. Three of the failure methods also carry an error
 * message. Many interfaces share the bare shape success() and failed(), yet each is its own type,
 * so an implementation of one cannot be passed where another is expected. The outer interface
 * declares no methods of its own and only serves to group them.
 */
package com.xh.writechineseteacher.model.base;

import com.xh.writechineseteacher.model.db.parsebean.bean.Book;
import com.xh.writechineseteacher.model.db.parsebean.bean.BookLevel;
import com.xh.writechineseteacher.model.db.parsebean.bean.FeedBack;
import com.xh.writechineseteacher.model.db.parsebean.bean.HomeWork;
import com.xh.writechineseteacher.model.db.parsebean.bean.Question;
import com.xh.writechineseteacher.model.db.parsebean.bean.Rank;
import com.xh.writechineseteacher.model.db.parsebean.bean.ScheduleEntity;
import com.xh.writechineseteacher.model.db.parsebean.bean.SectionLevel;
import com.xh.writechineseteacher.model.db.parsebean.bean.SelfPractise;
import com.xh.writechineseteacher.model.db.parsebean.bean.Student;
import com.xh.writechineseteacher.model.db.parsebean.bean.StudentLevel;
import com.xh.writechineseteacher.model.db.parsebean.bean.TeacherClass;
import com.xh.writechineseteacher.model.db.parsebean.bean.TimeRange;
import com.xh.writechineseteacher.model.db.parsebean.output.InitializationOutput;
import com.xh.writechineseteacher.model.db.parsebean.output.WorkDetailOutput;

import java.util.List;

public interface RequestCallBack {
    /**
     * Generic form for a result of any type R. success receives the result, while failed takes no
     * arguments, so no reason for the failure reaches the caller.
     */
    interface RequestCallback<R> {
        void success(R t);

        void failed();
    }

    interface LoginCallBack{
        void success();
        void failed();
    }
    interface InitializationCallBack{
        void success(InitializationOutput initializationOutput);
        void failed();
    }
    interface GetBookRackCallBack{
        void success(List<Book> books);
        void failed();
    }
    interface DeleteClassCallBack{
        void success();
        void failed();
    }
    interface CommonCallBack{
        void success();
        void failed();
    }
    interface LockOrUnlockClassCallBack{
        void success();
        void failed();
    }
    interface PigeonholeClassCallBack{
        void success();
        void failed();
    }
    /**
     * Unlike most callbacks here, failed passes an error message, letting the caller show why the
     * class could not be created.
     */
    interface CreateClassCallBack{
        void success();
        void failed(String errorMsg);
    }
    interface ModifyClassNameCallBack{
        void success();
        void failed();
    }
    /**
     * failed carries a message here as well, so the reason an apply was not approved can be shown.
     */
    interface ApproveApplyCallBack{
        void success();
        void failed(String errorMsg);
    }
    interface GetStudentLevelCallBack{
        void success(List<StudentLevel> studentLevels);
        void failed();
    }
    /**
     * The ids arrive as a single String rather than a list; QuestionBankDao.getQuestionByIds also
     * takes its ids as one String.
     */
    interface GetTestQuestionIdsCallBack{
        void success(String questionIds);
        void failed();
    }
    /**
     * success gets both the question list and the question ids in one call.
     */
    interface GetTestQuestionsCallBack{
        void success(List<Question> questionList,String questionIds);
        void failed();
    }
    interface PushWorkCallBack{
        void success();
        void failed();
    }
    interface GetCollIdCallBack{
        void success();
        void failed();
    }
    interface GetBookLevelStaticCallBack{
        void success(BookLevel bookLevel);
        void failed();
    }
    interface GetSectionLevelStaticCallBack{
        void success(SectionLevel sectionLevel);
        void failed();
    }
    interface GetWorkListCallBack{
        void success(HomeWork homeWork);
        void failed();
    }
    interface GetWorkDetailCallBack{
        void success(WorkDetailOutput workDetailOutput);
        void failed();
    }
    interface DeleteWorkCallBack{
        void success();
        void failed();
    }
    interface GetRankListCallBack{
        void success(List<Rank> rankList);
        void failed();
    }
    interface GetPractiseListCallBack{
        void success(List<SelfPractise> selfPractises);
        void failed();
    }
    /**
     * failed carries an error message, as it does in only two other interfaces here.
     */
    interface GetTeacherClassCallBack{
        void success(List<TeacherClass> mTeacherClasses);
        void failed(String errorMsg);
    }
    interface GetStudentListCallBack{
        void success(List<Student> mStudents);
        void failed();
    }
    interface GetScheduleCallBack{
        void success(List<ScheduleEntity> scheduleEntities);
        void failed();
    }
    interface GetTimeRangeCallBack{
        void success(List<TimeRange> times);
        void failed();
    }
    interface DeleteScheduleCallBack{
        void success();
        void failed();
    }
    interface SubmitFeedbackCallBack{
        void success();
        void failed();
    }
    interface GetFeedBackListCallBack{
        void success(List<FeedBack> mFeedBacks);
        void failed();
    }

}
