/*
 * Holds the whole-book statistics response: one Book entry for the book and a list of Book entries
 * for its units, each pairing a structid with its Detail list.
 */
package com.xh.writechineseteacher.model.db.parsebean.bean;

import java.util.List;

/**
 * 整本书的学情统计 (/api/teacher/getBookLevelStatic)。
 * all 为所选班级总人数，book 为整本书的熟练值分布，unit 为各单元的熟练值分布。
 */
public class BookLevel {
    private int all;
    private Book book;
    private List<Book> unit;

    public int getAll() {
        return all;
    }

    public Book getBook() {
        return book;
    }

    public void setBook(Book book) {
        this.book = book;
    }

    /**
     * Null until it is set or filled in, because the field has no initializer.
     */
    public List<Book> getUnit() {
        return unit;
    }

    public void setUnit(List<Book> unit) {
        this.unit = unit;
    }

    /**
     * 一个目录节点(书或单元)的统计，structid 对应 Desc 的 id
     */
    public static class Book {
        private int structid;
        private List<Detail> detail;

        public int getStructid() {
            return structid;
        }

        public List<Detail> getDetail() {
            return detail;
        }

        public void setDetail(List<Detail> detail) {
            this.detail = detail;
        }
    }
}
