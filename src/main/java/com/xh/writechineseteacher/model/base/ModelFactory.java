/*
 * Supplies the presentation layer with model objects through static factory methods, each declared
 * to return a model interface while building the matching class from the impl package. Callers
 * depend only on the interfaces, so swapping an implementation means changing a single return
 * statement here. Nothing is cached: every call constructs a fresh model, so two callers never
 * share model state through this class. The class holds no fields and needs no setup or call
 * order.
 */
package com.xh.writechineseteacher.model.base;

import com.xh.writechineseteacher.model.IBookModel;
import com.xh.writechineseteacher.model.IDescModel;
import com.xh.writechineseteacher.model.IFeedBackModel;
import com.xh.writechineseteacher.model.ILevelStaticsModel;
import com.xh.writechineseteacher.model.ILoginModel;
import com.xh.writechineseteacher.model.IMoreModel;
import com.xh.writechineseteacher.model.IMyClassModel;
import com.xh.writechineseteacher.model.IPractiseModel;
import com.xh.writechineseteacher.model.IPushWorkModel;
import com.xh.writechineseteacher.model.IRankModel;
import com.xh.writechineseteacher.model.IScheduleModel;
import com.xh.writechineseteacher.model.ISplashModel;
import com.xh.writechineseteacher.model.ITaskModel;
import com.xh.writechineseteacher.model.ITeacherClassModel;
import com.xh.writechineseteacher.model.IWorkDetailModel;
import com.xh.writechineseteacher.model.IWorkModel;
import com.xh.writechineseteacher.model.impl.BookModel;
import com.xh.writechineseteacher.model.impl.DescModel;
import com.xh.writechineseteacher.model.impl.FeedBackModel;
import com.xh.writechineseteacher.model.impl.LevelStaticsModel;
import com.xh.writechineseteacher.model.impl.LoginModel;
import com.xh.writechineseteacher.model.impl.MoreModel;
import com.xh.writechineseteacher.model.impl.MyClassModel;
import com.xh.writechineseteacher.model.impl.PractiseModel;
import com.xh.writechineseteacher.model.impl.PushWorkModel;
import com.xh.writechineseteacher.model.impl.RankModel;
import com.xh.writechineseteacher.model.impl.ScheduleModel;
import com.xh.writechineseteacher.model.impl.SplashModel;
import com.xh.writechineseteacher.model.impl.TaskModel;
import com.xh.writechineseteacher.model.impl.TeacherClassModel;
import com.xh.writechineseteacher.model.impl.WorkDetailModel;
import com.xh.writechineseteacher.model.impl.WorkModel;

/**
 * Only static methods are declared, so it is used without creating an instance. Adding a model
 * means adding an interface, an impl class and one method here.
 */
public class ModelFactory {

    //开启页面
    public static ISplashModel newSplashModel(){
        // A new SplashModel per call; any state it keeps lives only as long as the caller holds
        // it.
        return new SplashModel();
    }
    //登录页面
    public static ILoginModel newLoginModel(){
        return new LoginModel();
    }
    //任务页面
    public static ITaskModel newTaskModel(){
        return new TaskModel();
    }

    public static IBookModel newBookModel(){
        return new BookModel();
    }

    public static IDescModel newDescModel(){
        return new DescModel();
    }

    public static ILevelStaticsModel newLevelStaticsModel(){
        return new LevelStaticsModel();
    }

    public static IPushWorkModel newPushWorkModel(){
        return new PushWorkModel();
    }

    public static IWorkModel newWorkModel(){
        return new WorkModel();
    }

    /**
     * The one-line methods from here on follow the same pattern as those above: a declared
     * interface type and a fresh implementation per call.
     */
    public static ITeacherClassModel newTeacherClassModel(){return new TeacherClassModel();}

    public static IPractiseModel newPractiseModel(){return new PractiseModel();}

    public static IRankModel newRankModel(){return new RankModel();}

    public static IWorkDetailModel newWorkDetailModel(){return new WorkDetailModel();}

    public static IScheduleModel newScheduleModel(){return new ScheduleModel();}

    public static IFeedBackModel newFeedBackModel(){return new FeedBackModel();}

    public static IMyClassModel newMyClassModel(){return new MyClassModel();}

    public static IMoreModel newMoreModel(){return new MoreModel();}
}
