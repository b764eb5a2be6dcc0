/*
 * Builds a confirm-style dialog whose title, message, optional image, button labels and custom
 * body are stored by setters and only applied in onCreate, so they must be set before the dialog
 * is first created. onCreate sizes the window to half the screen width and fills the views from
 * those fields. It then shows either the ok/cancel pair or a single center button. A click on any
 * button dismisses the dialog and reports the choice through the IDialog callback as true, false
 * or null.
 */
package com.xh.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.bugly.crashreport.BuglyLog;
import com.xh.acbktch.R;
import com.xh.writechineseteacher.inteface.IDialog;

public class CommonDialog extends Dialog implements View.OnClickListener {

    /**
     * Must be an Activity: onCreate casts it to reach the window manager, so any other Context
     * fails there with ClassCastException.
     */
    private Context context;

    private IDialog dialog;

    private String ttext;
    private String ctext;
    private String okText;
    private String cancelText;
    private String centerText;
    private int imgId;
    /**
     * Default false, so back presses and outside taps do not close the dialog unless
     * cancelable(true) is called before it is shown.
     */
    private boolean cancelable=false;

    private int gravity=Gravity.CENTER;
    private TextView title,content,cancel,ok,center;
    private ImageView img;
    private LinearLayout content_p;
    private View contentView;
    private View divider;

    public CommonDialog(Context context) {
        super(context, R.style.DialogFullscreen);
        this.context=context;
    }


    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context=context;
    }

    protected CommonDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context=context;
    }


    public void setDialog(IDialog dialog) {
        this.dialog = dialog;
    }

    public void setTitle(String t){
        this.ttext=t;
    }

    public void setContent(String txt){
        this.ctext=txt;
    }

    public void setImgId(int id){
        this.imgId=id;
    }

    public void cancelable(boolean cancelabe){
        this.cancelable=cancelabe;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        setCancelable(cancelable);
        WindowManager wm = ((Activity) this.context).getWindowManager();
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Window width is half the display width, e.g. a 1080 px wide display gives a 540 px
        // dialog.
        lp.width=width/2;
        this.getWindow().setAttributes(lp);

        title=getView(R.id.title);
        content_p=getView(R.id.content_p);
        img=getView(R.id.img);
        content=getView(R.id.content);
        cancel=getView(R.id.cancel);
        ok=getView(R.id.ok);
        center=getView(R.id.center);
        divider=getView(R.id.view);

        ok.setOnClickListener(this);
        cancel.setOnClickListener(this);
        center.setOnClickListener(this);

        // Null or empty text keeps the title from the layout; the button labels below follow the
        // same rule.
        if(ttext!=null && !"".equals(ttext)){
            title.setText(ttext);
        }
        // Any non-null center text, even an empty one, switches to single-button mode: ok, cancel
        // and their divider are hidden, and the ok and cancel labels are ignored.
        if(centerText!=null){
            center.setVisibility(View.VISIBLE);
            center.setText(centerText);
            cancel.setVisibility(View.GONE);
            ok.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }else{
            if(cancelText!=null && !"".equals(cancelText)){
                cancel.setText(cancelText);
            }
            if(okText!=null && !"".equals(okText)){
                ok.setText(okText);
            }
        }
        // A custom view replaces the image and text body entirely; imgId and ctext are ignored in
        // that branch.
        if(contentView==null){
            if(imgId==0){
                img.setVisibility(View.GONE);
            }else{
                // A bad resource id is only logged, and the dialog still opens.
                try{
                    img.setImageResource(imgId);
                }catch(Exception e){
                    BuglyLog.e("CommonDialog","line 88 "+e.getMessage());
                }
            }
            if(ctext!=null && !"".equals(ctext)){
                // The listener is registered before setText so it sees the laid-out text; one-line
                // text is centered, and longer text keeps the layout's gravity. It is never
                // removed, so the check repeats on every layout pass.
                content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int lineCount=content.getLineCount();
                        if(1==lineCount){
                            content.setGravity(Gravity.CENTER);
                        }
                    }
                });
                content.setText(ctext);
            }
        }else{
            content_p.setGravity(gravity);
            content_p.removeAllViews();
            content_p.addView(contentView);
        }

    }

    public void setCenter(String name){
        this.centerText=name;
    }

    public void changeButtonName(){
        // Sets the labels to fixed Chinese OK and Cancel strings; like the other setters, it only
        // takes effect before onCreate.
        changeButtonName("确定","取消");
    }

    public void setContent(View view){
        this.contentView=view;
    }

    public void setContent(View view,int gravity){
        this.contentView=view;
        this.gravity=gravity;
    }

    public void changeButtonName(String ok, String cancel){
        this.okText=ok;
        this.cancelText=cancel;
    }

    /**
     * Unchecked cast: the type the caller assigns to decides T, so a mismatched view type throws
     * ClassCastException at the assignment.
     */
    private <T extends View> T getView(int viewId) {
        return (T) findViewById(viewId);
    }

    @Override
    public void onClick(View view) {
        // Dismisses before notifying, so the callback runs with the dialog already closed; with no
        // callback set, a click only closes it.
        dismiss();
        if(dialog!=null){
            switch (view.getId()){
                case R.id.ok:
                    dialog.action(true);
                    break;
                case R.id.cancel:
                    dialog.action(false);
                    break;
                case R.id.center:
                    dialog.action(null);
                    break;
            }
        }

    }
}
