/*
 * Builds every row in code as a vertical LinearLayout with a number TextView above a WebView, then
 * binds each question as an HTML page produced by HtmlFormatUtil. The ViewHolder keeps direct
 * references to both children, so binding never searches the view hierarchy.
 */
package com.xh.writechineseteacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xh.writechineseteacher.model.db.parsebean.bean.Question;
import com.xh.writechineseteacher.util.HtmlFormatUtil;
import com.xh.writechineseteacher.util.ScreenUtil;

import java.util.List;

/**
 * 布置测试时的题目列表：每行为题号和题目内容(html，不含答案与详解)。
 * 持有传入的列表本身，列表变化后调用 notifyDataSetChanged 即可。
 */
public class TestQuestionsAdapter extends RecyclerView.Adapter<TestQuestionsAdapter.ViewHolder> {
    //HtmlFormatUtil 生成的页面按 assets 目录引用 style.css、jquery.min.js、function.js
    private static final String BASE_URL = "file:///android_asset/";

    private Context context;

    private List<Question> questionList;

    public TestQuestionsAdapter(Context context, List<Question> questionList) {
        this.context = context;
        this.questionList = questionList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 10 dp converted to pixels, used as padding on all four sides.
        int padding = ScreenUtil.getInstance(context).dip2px(10);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        // RecyclerView.LayoutParams, because the root is added straight to the RecyclerView; the
        // row is full width and as tall as its content.
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView numberTextView = new TextView(context);
        root.addView(numberTextView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        WebView contentWebView = new WebView(context);
        // JavaScript is enabled so the scripts referenced by the generated page can run.
        contentWebView.getSettings().setJavaScriptEnabled(true);
        contentWebView.setVerticalScrollBarEnabled(false);
        contentWebView.setHorizontalScrollBarEnabled(false);
        root.addView(contentWebView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return new ViewHolder(root, numberTextView, contentWebView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Question question = questionList.get(position);
        // Numbering starts at 1: position 0 shows "1.".
        holder.numberTextView.setText((position + 1) + ".");
        // Null content is bound as an empty string, so HtmlFormatUtil always receives a non-null
        // argument.
        String content = question.getContent() == null ? "" : question.getContent();
        holder.contentWebView.loadDataWithBaseURL(BASE_URL, HtmlFormatUtil.getContent(content), "text/html", "UTF-8", null);
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows, so onBindViewHolder is never called for it.
        return questionList == null ? 0 : questionList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView numberTextView;
        WebView contentWebView;

        ViewHolder(LinearLayout itemView, TextView numberTextView, WebView contentWebView) {
            super(itemView);
            this.numberTextView = numberTextView;
            this.contentWebView = contentWebView;
        }
    }
}
