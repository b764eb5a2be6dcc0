/*
 * A LinearLayout that inflates view_check into itself and shows a title and a text in its two
 * labels, passing selected state down to both.
 */
package com.xh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xh.acbktch.R;

public class CheckView
        extends LinearLayout
{

    /**
     * Values shown by init and returned by the getters; they are empty until a setter runs, so
     * init shows blank labels.
     */
    private String title="";
    private String text="";
    private View root;
    private TextView ck_text1;
    private TextView ck_text2;
    private Context context;

    public CheckView(Context context) {
        super(context);
        this.context = context;
        init(null);
    }

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs);
    }

    public CheckView(Context context,
                     AttributeSet attrs,
                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Inflating with this as the root makes the layout's views children of this container.
        root = View.inflate(context, R.layout.view_check, this);
        ck_text1 = (TextView) root.findViewById(R.id.ck_text1);
        ck_text2 = (TextView) root.findViewById(R.id.ck_text2);
        ck_text1.setText(title);
        ck_text2.setText(text);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        if (ck_text1!=null)
        {
            ck_text1.setText(title);
        }
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text=text;
        if (ck_text2!=null)
        {
            ck_text2.setText(text);
        }
    }

    /**
     * Marks only the two labels as selected, so their own state-based styling switches; super is
     * not called, so the container's own selected state stays as it was.
     */
    @Override
    public void setSelected(boolean isSelected) {
        try {
            ck_text1.setSelected(isSelected);
            ck_text2.setSelected(isSelected);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
