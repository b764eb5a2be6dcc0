/*
 * Exposes a book's catalogue tree and sets up its view from the launching intent.
 */
package com.xh.writechineseteacher.task.presenter;

import android.content.Intent;

import com.xh.writechineseteacher.model.db.parsebean.bean.Desc;

public interface IBookCatalogPresenter {
    Desc getBookCatalogue();

    void initView(Intent intent);
}
