/*
 * Shows a list of teacher classes in a narrow dialog and hands the tapped class back to a
 * listener. The constructor fixes the list, the current class id and a side constant. onCreate
 * inflates the layout, sizes it and fills a NoScrollerListView through ExChangeClassAdapter.
 * Choosing an item calls the ICheckedClassListener and then dismisses the dialog.
 */
package com.xh.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xh.acbktch.R;
import com.xh.writechineseteacher.adapter.ExChangeClassAdapter;
import com.xh.writechineseteacher.model.db.parsebean.bean.TeacherClass;
import com.xh.writechineseteacher.util.ScreenUtil;

import java.util.List;

public class ExChangeClassDialog extends Dialog implements View.OnClickListener{
    private Context context;
    private List<TeacherClass> classList;
    private TextView confirmTextView;
    private TextView cancelTextView;
    private RecyclerView recycleView;
    private ExChangeClassAdapter adapter;
    private String currentClassId;
    private int gravity;
    /**
     * Side constants for the gravity argument; only RIGHT changes anything, by swapping in the
     * right-hand background.
     */
    public static final int LEFT=-1;
    public static final int CENTER=0;
    public static final int RIGHT=1;

    private ICheckedClassListener chooseClassCallBack;

    public ExChangeClassDialog(Context context, int themeResId,List<TeacherClass> datas,String currentClassId,int gravity) {
        super(context, themeResId);
        this.context=context;
        this.classList=datas;
        this.currentClassId=currentClassId;
        this.gravity=gravity;
    }

    public void setChooseClassCallBack(ICheckedClassListener callback){
        this.chooseClassCallBack=callback;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView= LinearLayout.inflate(context,R.layout.dialog_exchange_class,null);
        // Width is a quarter of ScreenUtil's reported width, e.g. 1080 gives 270; height wraps the
        // content.
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ScreenUtil.getInstance(context).getWidth()/4,LinearLayout.LayoutParams.WRAP_CONTENT);
        if(gravity==RIGHT){
            contentView.setBackgroundResource(R.drawable.bg_exchange_class_right);
        }
        setContentView(contentView,params);

        NoScrollerListView listView= (NoScrollerListView) findViewById(R.id.listView);
        adapter=new ExChangeClassAdapter(getContext(),classList,currentClassId);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
    }

    /**
     * Created as a field initializer, so it already exists when onCreate attaches it; the clicked
     * position is used directly as an index into classList.
     */
    private AdapterView.OnItemClickListener itemClickListener=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Without a callback, a tap does nothing and the dialog stays open.
            if(chooseClassCallBack!=null){
                chooseClassCallBack.checkedClass(classList.get(position),position);
                dismiss();
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }


    /**
     * Receives the chosen class together with its position in the list.
     */
    public interface ICheckedClassListener{
        void checkedClass(TeacherClass classBean,int position);
    }
}
