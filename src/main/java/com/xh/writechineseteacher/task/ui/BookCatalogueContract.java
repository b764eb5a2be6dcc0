/*
 * Book catalogue view contract: sets the book name and catalogue text, and builds or refreshes a
 * list.
 */
package com.xh.writechineseteacher.task.ui;

import com.xh.xhcore.common.base.IBaseView;

public interface BookCatalogueContract {
    public interface View extends IBaseView {
        void refreshBookName(String bookName);

        void refreshBookCatalogue(String catalogue);

        void initListView();

        void refreshListView();
    }
}
