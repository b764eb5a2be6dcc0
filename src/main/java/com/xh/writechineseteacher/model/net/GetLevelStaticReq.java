/*
 * Fetches level statistics for a book and for its units or sections from the teacher API, reshapes
 * them, and then hands them to a callback. getBookLevelStatic and getSectionLevelStatic each merge
 * the application's common parameters with their own fields into one JSON body, post it through
 * XHHttpBaseReq and parse the reply. They then pass the result through dealBookLevel or
 * dealSectionLevel before calling success. Those helpers fold the -999 level entries and any
 * shortfall against the overall total into a single -999 entry, then sort each detail list with
 * sortDetails. On failure codes 301, 303 or 304 both requests compare the stored user and session
 * with the provider's user, then either post an ErroMessageEvent or adopt that user's access
 * token.
 */
package com.xh.writechineseteacher.model.net;

import android.support.annotation.NonNull;

import com.google.gson.JsonObject;
import com.xh.common.base.XHApplication;
import com.xh.common.util.Constants;
import com.xh.common.util.JsonUtil;
import com.xh.common.util.Utils;
import com.xh.writechineseteacher.AppConfig;
import com.xh.writechineseteacher.model.base.RequestCallBack;
import com.xh.writechineseteacher.model.db.parsebean.bean.BookLevel;
import com.xh.writechineseteacher.model.db.parsebean.bean.Detail;
import com.xh.writechineseteacher.model.db.parsebean.bean.ErroMessageEvent;
import com.xh.writechineseteacher.model.db.parsebean.bean.SectionLevel;
import com.xh.writechineseteacher.util.VToast;
import com.xh.xhcore.common.http.XHHttpBaseReq;
import com.xh.xhcore.common.http.XHRequestCallBack;
import com.xuehai.provider.core.db.CPVDUserData;
import com.xuehai.provider.core.dto.CPVDUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 学期成绩统计
 */
public class GetLevelStaticReq {
    /**
     * Requests book-wide and per-unit level statistics for the given classes and for the book id
     * stored under used_book_id (0 when unset). callBack may be null only when VToast.neterro() is
     * true or checkParams() fails, because the HTTP handlers below call it without a null check.
     */
    public static void getBookLevelStatic(String clazz,String classId,final RequestCallBack.GetBookLevelStaticCallBack callBack) {
        if (VToast.neterro()) {
            if (callBack != null) {
                callBack.failed();
            }
        } else {
            if (!XHApplication.getXHApplication().checkParams()) {
                if (callBack != null) {
                    callBack.failed();
                }
            } else {
                XHApplication app = XHApplication.getXHApplication();
                Map<String, String> map = app.getMaps();
                // The body starts with every common parameter from getMaps(), then adds sClassId,
                // clazzIds and iBookId; params is the string taken before those three keys are
                // removed again.
                JsonObject jsonObject = new JsonObject();
                Set<String> ks = map.keySet();
                for (String k : ks) {
                    jsonObject.addProperty(k, map.get(k));
                }
                jsonObject.addProperty("sClassId", classId);
                jsonObject.addProperty("clazzIds", clazz);
                jsonObject.addProperty("iBookId", AppConfig.get("used_book_id", 0));
                String params = jsonObject.toString();
                jsonObject.remove("sClassId");
                jsonObject.remove("clazzIds");
                jsonObject.remove("iBookId");

                // A server type is passed only when Constants.isUseMicroServer is set; otherwise
                // requestWithKZ receives null for it.
                XHHttpBaseReq.requestWithKZ(Constants.isUseMicroServer ? XHApplication.ROOT_SERVER_TYPE : null, Constants.getRootUrl("/api/teacher/getBookLevelStatic"), params, new XHRequestCallBack.HttpCallBack<String>() {
                    @Override
                    public void success(String parse) {
                        // A null parse result is reported as failure; otherwise dealBookLevel
                        // reshapes the statistics in place before the callback sees them.
                        BookLevel bookLevel = JsonUtil.fromUrlDecodeJson(parse, BookLevel.class);

                        if (bookLevel != null) {
                            dealBookLevel(bookLevel);
                            callBack.success(bookLevel);
                        } else {
                            callBack.failed();
                        }
                    }

                    @Override
                    public void failed(int failedCode, String failedMessage) {
                        // The callback hears of the failure first; the checks below run only for
                        // codes 301, 303 and 304.
                        callBack.failed();
                        if (301 == failedCode || 303 == failedCode || 304 == failedCode) {
                            CPVDUser user = CPVDUserData.getUser(XHApplication.getXHApplication());
                            ErroMessageEvent message = new ErroMessageEvent();
                            // Three cases post a message: there is no provider user, the provider
                            // user's id differs from the stored user_id, or sSessionId already
                            // equals that user's access token.
                            if (user == null) {
                                message.setMsg("当前账号出现故障，请注销后再进");
                                EventBus.getDefault().post(message);
                            } else {
                                int id = AppConfig.get("user_id", 0);
                                if (user.getUserId() != id) {
                                    message.setMsg("已经切换账号，请重进");
                                    EventBus.getDefault().post(message);
                                } else {
                                    // An equal token leaves nothing new to adopt, so a message is
                                    // posted; a null or different sSessionId instead stores the
                                    // token as the common parameter S and as sSessionId, so later
                                    // bodies built from getMaps() carry it.
                                    if (XHApplication.sSessionId != null && XHApplication.sSessionId.equals(user.getAccessToken())) {
                                        message.setMsg("账号已在其他平板上登陆，请注销后再进");
                                        EventBus.getDefault().post(message);
                                    } else {
                                        XHApplication.getXHApplication().updateCommonParams("S", user.getAccessToken());
                                        XHApplication.sSessionId = user.getAccessToken();
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * 处理返回的成绩信息
     */
    private static void dealBookLevel(BookLevel bookLevel) {
        // totalNum from getAll() is the reference for the book and for every unit below, so each
        // list is padded up to the same total. Within a list, entries whose level is not -999 are
        // kept as they are, while all -999 entries and the shortfall against totalNum are merged
        // into one -999 entry.
        int totalNum = bookLevel.getAll();
        BookLevel.Book book = bookLevel.getBook();
        if (book != null) {
            List<Detail> bookDetails = book.getDetail();
            if (!Utils.isListEmpty(bookDetails)) {
                List<Detail> bookDetailsTemp = new ArrayList<Detail>();
                List<Detail> notInitBookTempList = new ArrayList<Detail>();
                for (Detail bookDetail : bookDetails) {
                    // Entries are split by level: -999 goes to notInitBookTempList and any other
                    // value to bookDetailsTemp.
                    if (-999 != bookDetail.getiLevel()) {
                        bookDetailsTemp.add(bookDetail);
                    } else {
                        notInitBookTempList.add(bookDetail);
                    }
                }
                int rightNum = 0;
                int wrongNum = 0;
                int noInitNum = 0;
                for (int i=0; i<bookDetailsTemp.size(); i++) {
                    rightNum += bookDetailsTemp.get(i).getNum();
                }
                for (int i=0; i<notInitBookTempList.size(); i++) {
                    wrongNum += notInitBookTempList.get(i).getNum();
                }
                // Example: totalNum 30, kept entries 10 and 8 give rightNum 18, and -999 entries 2
                // and 1 give wrongNum 3, so noInitNum is 30 - 21 = 9. If the entries add up to
                // more than totalNum, the result is negative; it still enters the branch below and
                // lowers the merged count.
                noInitNum = totalNum - (rightNum + wrongNum);
                Detail tempBookDetail = null;
                // The first -999 entry is reused, or a new one is created, and its num becomes
                // wrongNum + noInitNum. In the example that is 12, and the other -999 entries are
                // left out of the list.
                if (noInitNum != 0) {
                    if (notInitBookTempList.size() > 0) {
                        tempBookDetail = notInitBookTempList.get(0);
                    }
                    if (tempBookDetail == null) {
                        tempBookDetail = new Detail();
                        tempBookDetail.setiLevel(-999);
                        tempBookDetail.setNum(wrongNum + noInitNum);
                    } else {
                        tempBookDetail.setNum(wrongNum + noInitNum);
                    }
                    // It is inserted at index 0 so that, because Collections.sort is stable, it
                    // stays ahead of any entry with the same count.
                    bookDetailsTemp.add(0, tempBookDetail);
                }
                // Sorted by count, highest first, so the example ends as 12 (-999), 10, 8. When
                // noInitNum is 0 the -999 entries never rejoin this list, so the book list then
                // holds only the other levels.
                Collections.sort(bookDetailsTemp, sortDetails());
                book.setDetail(bookDetailsTemp);
            }
            bookLevel.setBook(book);
        }

        // Each unit goes through the same split, sum and merge as the book, measured against the
        // same totalNum; every unit must carry a non-null detail list for the loop below.
        List<BookLevel.Book> units = bookLevel.getUnit();
        List<BookLevel.Book> unitsTemp = new ArrayList<BookLevel.Book>();
        if (!Utils.isListEmpty(units)) {
            for (BookLevel.Book unit : units) {
                List<Detail> unitDetailsTemp = new ArrayList<Detail>();
                List<Detail> notInitUnitTempList = new ArrayList<Detail>();
                List<Detail> unitDetails = unit.getDetail();
                for (Detail unitDetail : unitDetails) {
                    if (-999 != unitDetail.getiLevel()) {
                        unitDetailsTemp.add(unitDetail);
                    } else {
                        notInitUnitTempList.add(unitDetail);
                    }
                }
                int rightNum = 0;
                int wrongNum = 0;
                int noInitNum = 0;
                for (int i=0; i<unitDetailsTemp.size(); i++) {
                    rightNum += unitDetailsTemp.get(i).getNum();
                }
                for (int i=0; i<notInitUnitTempList.size(); i++) {
                    wrongNum += notInitUnitTempList.get(i).getNum();
                }
                noInitNum = totalNum - (rightNum + wrongNum);
                Detail tempUnitDetail = null;
                if (noInitNum != 0) {
                    if (notInitUnitTempList.size() > 0) {
                        tempUnitDetail = notInitUnitTempList.get(0);
                    }
                    if (tempUnitDetail == null) {
                        tempUnitDetail = new Detail();
                        tempUnitDetail.setiLevel(-999);
                        tempUnitDetail.setNum(wrongNum + noInitNum);
                    } else {
                        tempUnitDetail.setNum(wrongNum + noInitNum);
                    }
                    unitDetailsTemp.add(0, tempUnitDetail);
                } else {
                    // Unlike the book branch, a unit with no shortfall gets its -999 entries
                    // appended unchanged, so it keeps them at a zero difference.
                    unitDetailsTemp.addAll(notInitUnitTempList);
                }
                Collections.sort(unitDetailsTemp, sortDetails());
                unit.setDetail(unitDetailsTemp);
                // Units are collected into unitsTemp in their original order and written back;
                // only the order of details within each unit changes.
                unitsTemp.add(unit);
            }
            bookLevel.setUnit(unitsTemp);
        }
    }

    /**
     * Builds a raw comparator that casts both arguments to Detail and orders them by num, highest
     * first, returning 0 on equal counts. Any element that is not a Detail raises
     * ClassCastException.
     */
    @NonNull
    private static Comparator sortDetails() {
        return
            new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    Detail detail1 = (Detail) o1;
                    Detail detail2 = (Detail) o2;
                    if (detail1.getNum() > detail2.getNum()) {
                        return -1;
                    } else if (detail1.getNum() < detail2.getNum()) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            };
    }

    /**
     * Follows the same flow as getBookLevelStatic, but adds iUnitId to the body, calls the unit
     * endpoint, parses a SectionLevel and reshapes it with dealSectionLevel before reporting
     * success.
     */
    public static void getSectionLevelStatic(String clazz,String classId, int unitId, final RequestCallBack.GetSectionLevelStaticCallBack callBack) {
        if (VToast.neterro()) {
            if (callBack != null) {
                callBack.failed();
            }
        } else {
            if (!XHApplication.getXHApplication().checkParams()) {
                if (callBack != null) {
                    callBack.failed();
                }
            } else {
                XHApplication app = XHApplication.getXHApplication();
                Map<String, String> map = app.getMaps();
                JsonObject jsonObject = new JsonObject();
                Set<String> ks = map.keySet();
                for (String k : ks) {
                    jsonObject.addProperty(k, map.get(k));
                }
                jsonObject.addProperty("sClassId", classId);
                jsonObject.addProperty("clazzIds", clazz);
                jsonObject.addProperty("iBookId", AppConfig.get("used_book_id", 0));
                jsonObject.addProperty("iUnitId", unitId);
                String params = jsonObject.toString();
                jsonObject.remove("sClassId");
                jsonObject.remove("clazzIds");
                jsonObject.remove("iBookId");
                jsonObject.remove("iUnitId");

                XHHttpBaseReq.requestWithKZ(Constants.isUseMicroServer ? XHApplication.ROOT_SERVER_TYPE : null, Constants.getRootUrl("/api/teacher/getUnitLevelStatic"), params, new XHRequestCallBack.HttpCallBack<String>() {
                    @Override
                    public void success(String parse) {
                        SectionLevel sectionLevel = JsonUtil.fromUrlDecodeJson(parse, SectionLevel.class);

                        if (sectionLevel != null) {
                            dealSectionLevel(sectionLevel);
                            callBack.success(sectionLevel);
                        } else {
                            callBack.failed();
                        }
                    }

                    @Override
                    public void failed(int failedCode, String failedMessage) {
                        // Uses the same failure handling as the book request: the callback fails
                        // first, and only codes 301, 303 and 304 trigger the user and session
                        // checks.
                        callBack.failed();
                        if (301 == failedCode || 303 == failedCode || 304 == failedCode) {
                            CPVDUser user = CPVDUserData.getUser(XHApplication.getXHApplication());
                            ErroMessageEvent message = new ErroMessageEvent();
                            if (user == null) {
                                message.setMsg("当前账号出现故障，请注销后再进");
                                EventBus.getDefault().post(message);
                            } else {
                                int id = AppConfig.get("user_id", 0);
                                if (user.getUserId() != id) {
                                    message.setMsg("已经切换账号，请重进");
                                    EventBus.getDefault().post(message);
                                } else {
                                    if (XHApplication.sSessionId != null && XHApplication.sSessionId.equals(user.getAccessToken())) {
                                        message.setMsg("账号已在其他平板上登陆，请注销后再进");
                                        EventBus.getDefault().post(message);
                                    } else {
                                        XHApplication.getXHApplication().updateCommonParams("S", user.getAccessToken());
                                        XHApplication.sSessionId = user.getAccessToken();
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Applies the split, sum and merge of dealBookLevel to each section against the single total
     * from getAll(). As in the book branch, a section with zero shortfall does not get its -999
     * entries back. Example: total 20, one kept entry of 15 and a -999 entry of 5 give noInitNum
     * 0, so the section list ends with only the 15 entry.
     */
    private static void dealSectionLevel(SectionLevel sectionLevel) {
        int totalNum = sectionLevel.getAll();

        List<SectionLevel.Section> sections = sectionLevel.getSection();
        List<SectionLevel.Section> unitsTemp = new ArrayList<SectionLevel.Section>();
        if (!Utils.isListEmpty(sections)) {
            for (SectionLevel.Section unit : sections) {
                List<Detail> unitDetailsTemp = new ArrayList<Detail>();
                List<Detail> notInitUnitTempList = new ArrayList<Detail>();
                List<Detail> unitDetails = unit.getDetail();
                for (Detail unitDetail : unitDetails) {
                    if (-999 != unitDetail.getiLevel()) {
                        unitDetailsTemp.add(unitDetail);
                    } else {
                        notInitUnitTempList.add(unitDetail);
                    }
                }
                int rightNum = 0;
                int wrongNum = 0;
                int noInitNum = 0;
                for (int i=0; i<unitDetailsTemp.size(); i++) {
                    rightNum += unitDetailsTemp.get(i).getNum();
                }
                for (int i=0; i<notInitUnitTempList.size(); i++) {
                    wrongNum += notInitUnitTempList.get(i).getNum();
                }
                // The shortfall is measured against the overall total, not a per-section figure,
                // so every section is padded up to the same number.
                noInitNum = totalNum - (rightNum + wrongNum);
                Detail tempUnitDetail = null;
                if (noInitNum != 0) {
                    if (notInitUnitTempList.size() > 0) {
                        tempUnitDetail = notInitUnitTempList.get(0);
                    }
                    if (tempUnitDetail == null) {
                        tempUnitDetail = new Detail();
                        tempUnitDetail.setiLevel(-999);
                        tempUnitDetail.setNum(wrongNum + noInitNum);
                    } else {
                        tempUnitDetail.setNum(wrongNum + noInitNum);
                    }
                    unitDetailsTemp.add(0, tempUnitDetail);
                }
                Collections.sort(unitDetailsTemp, sortDetails());
                unit.setDetail(unitDetailsTemp);
                unitsTemp.add(unit);
            }
            // Sections keep their original order; only the detail lists inside them are replaced.
            sectionLevel.setSection(unitsTemp);
        }
    }

}
