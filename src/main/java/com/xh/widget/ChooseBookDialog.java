/*
 * A dialog that shows a wheel of book names and reports the confirmed book to a listener. The
 * constructor stores the list and an initial index. onCreate builds the wheel and may move that
 * index to the book whose name matches the host activity's toolbar text. Scrolling the wheel
 * updates currentItem, and the submit button passes bookList.get(currentItem) to the listener set
 * through setWheelViewClickListener. That listener must be set before submit is tapped.
 */
package com.xh.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xh.acbktch.R;
import com.xh.writechineseteacher.model.db.parsebean.bean.Book;
import com.xh.writechineseteacher.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class ChooseBookDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private List<Book> bookList;
    private Wheel wheel;
    private IWheelViewDataInterface wheelViewDataInterface;
    /**
     * Position in bookList of the book that submit will report. It starts as the constructor's
     * index and is then replaced by a name match and by wheel scrolls.
     */
    private int currentItem = 0;
    private TextView submit;

    public ChooseBookDialog(Context context, int themeResId, List<Book> datas, int checkedBookIndex) {
        super(context, themeResId);
        this.context = context;
        this.bookList = datas;
        this.currentItem=checkedBookIndex;
    }

    public void setWheelViewClickListener(IWheelViewDataInterface dialogOnclickListener) {
        this.wheelViewDataInterface = dialogOnclickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LinearLayout.inflate(getContext(), R.layout.dialog_one_wheel, null);
        // The content is 2/5 of the screen width and wraps its height; on a 1080 px wide screen
        // that is 1080 * 2 / 5 = 432 px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtil.getInstance(context).getWidth() * 2 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(view, layoutParams);
        wheel = (Wheel) findViewById(R.id.wheel);
        submit = (TextView) findViewById(R.id.submit);
        submit.setOnClickListener(this);

        List<String> items = new ArrayList<>();
        // The context is cast to Activity, so the dialog must be built with an Activity whose
        // layout contains toolbar_action_1. That view's current text is the name used to preselect
        // a book.
        String book=((TextView)((Activity)context).findViewById(R.id.toolbar_action_1)).getText().toString();
        for (int i = 0,size=bookList.size(); i < size; i++) {
            Book bk = bookList.get(i);
            // Each matching name overwrites currentItem, so if several books share the toolbar's
            // name, the last one wins.
            if(book.equals(bk.getsBookName())) {
                currentItem=i;
            }
            items.add(bk.getsBookName());
        }
        // Reached with -1 only when the caller passed -1 and no name matched. The wheel then falls
        // back to the first book.
        if (-1 == currentItem) currentItem = 0;
        wheel.setItems(items);
        wheel.setOffset(1);
        wheel.setSeletion(currentItem);
        wheel.setOnWheelViewListener(new Wheel.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // The index the wheel reports is one more than the book's position, so it is
                // reduced by one before it is stored.
                currentItem = selectedIndex - 1;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                wheelViewDataInterface.wheelOnclick(bookList.get(currentItem), currentItem);
                dismiss();
                break;
            case R.id.confirm_one:
                dismiss();
                break;
            default:
        }
    }

    public interface IWheelViewDataInterface {
        void wheelOnclick(Book book, int itemIndex);
    }
}
