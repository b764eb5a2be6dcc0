/*
 * Takes a book's catalogue from the launching intent and shows its name, a unit and section count
 * summary, and the list. When the catalogue or its name is missing, the view is cast to Activity
 * and finished, so the view must be implemented by an Activity.
 */
package com.xh.writechineseteacher.task.presenter.impl;

import android.app.Activity;
import android.content.Intent;

import com.xh.writechineseteacher.model.db.parsebean.bean.Book;
import com.xh.writechineseteacher.model.db.parsebean.bean.Desc;
import com.xh.writechineseteacher.task.presenter.IBookCatalogPresenter;
import com.xh.writechineseteacher.task.ui.BookCatalogueContract;
import com.xh.xhcore.common.base.XhBasePresenter;

public class BookCataloguePresenter extends XhBasePresenter<BookCatalogueContract.View> implements IBookCatalogPresenter {

    private Desc bookCatalogue;
    private Book book;

    public BookCataloguePresenter() {

    }

    @Override
    public Desc getBookCatalogue() {
        return bookCatalogue;
    }

    @Override
    public void initView(Intent intent) {
        bookCatalogue = (Desc) intent.getSerializableExtra("BookCatalogue");
        book = (Book) intent.getSerializableExtra("Book");
        if (bookCatalogue!=null && bookCatalogue.getName()!=null){
            mView.refreshBookName(bookCatalogue.getName());
            mView.refreshBookCatalogue(getBookCatalogueText());
            mView.initListView();
        } else {
            ((Activity)mView).finish();
        }
    }

    /**
     * Counts top-level subs as units and their children as sections; for example, units with 3, no
     * and 4 children give "共3单元，7篇段", and a missing or empty catalogue gives zero for both counts.
     */
    private String getBookCatalogueText(){
        String str;
        if (bookCatalogue==null){
            str="共0单元，0篇段";
        }else if (bookCatalogue.getSubs()==null || bookCatalogue.getSubs().size()==0){
            str="共0单元，0篇段";
        }else {
            int bookSection=0;
            for (int i=0;i<bookCatalogue.getSubs().size();i++){
                if (bookCatalogue.getSubs().get(i).getSubs()==null||bookCatalogue.getSubs().get(i).getSubs().size()==0){

                }else {
                    bookSection+=bookCatalogue.getSubs().get(i).getSubs().size();
                }

            }
            str="共"+bookCatalogue.getSubs().size()+"单元，"+bookSection+"篇段";
        }
        return str;
    }
}
