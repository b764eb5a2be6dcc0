/*
 * A tree node: subs holds child nodes of the same type, so one class represents the book, its
 * units and their sections.
 */
package com.xh.writechineseteacher.model.db.parsebean.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 书本目录(大纲)的一个节点：书 → 单元 → 课时，课时的 subs 为空。
 * id、name、subs 来自题库 tblDesc 中 key 为 outline 的 json；number(题目数) 由 QuestionBankDao 计算，
 * check 为界面勾选状态。两者随 Intent 一起序列化传递。
 */
public class Desc implements Serializable {
    private int id;
    private String name;
    /**
     * BookCatalogueAdapter treats a null subs as having no children.
     */
    private List<Desc> subs;

    //该节点下的题目数
    private int number;
    //是否被勾选
    private boolean check;

    public Desc() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Desc> getSubs() {
        return subs;
    }

    public int getNumber() {
        return number;
    }

    /**
     * number and check are the only fields with setters; id, name and subs are read-only here.
     */
    public void setNumber(int number) {
        this.number = number;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
