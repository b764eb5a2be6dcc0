/*
 * Shows a feedback screen with a list of earlier feedback entries above a text field for sending
 * new feedback. initView sets up the list, starts loading the entries, and installs an input
 * filter plus a send-action handler on the field. The send handler checks the length, hides the
 * keyboard and passes the trimmed text to the presenter. refreshList and showEmptyView switch
 * between the list and the empty label.
 */
package com.xh.writechineseteacher.more.ui.impl;

import android.content.res.Configuration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.xh.common.base.BaseActivity;
import com.xh.widget.HorizontalDividerItemDecoration;
import com.xh.writechineseteacher.R;
import com.xh.writechineseteacher.adapter.FeedBackAdapter;
import com.xh.writechineseteacher.model.db.parsebean.bean.FeedBack;
import com.xh.writechineseteacher.more.presenter.impl.FeedBackPresenter;
import com.xh.writechineseteacher.more.ui.IFeedBackView;
import com.xh.writechineseteacher.util.VToast;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FeedBackActivity extends BaseActivity<IFeedBackView, FeedBackPresenter>
        implements IFeedBackView {

    /**
     * Replaced with a new instance on every refreshList call rather than updated in place.
     */
    private FeedBackAdapter adapter;

    /**
     * bind view
     */
    @Bind(R.id.recycleView)
    RecyclerView recycleView;

    @Bind(R.id.et_content)
    EditText contentEditText;

    @Bind(R.id.layout_root)
    LinearLayout rootLayout;

    @Bind(R.id.toolbar_back)
    ImageButton toolbarBack;

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    @Bind(R.id.empty_tv)
    TextView emptyTv;

    private String smiley = "\u263a";

    @Override
    public int getLayoutResId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        toolbarTitle.setText(getString(R.string.suggest_feedback));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).build());
        // Loading starts here; refreshList and showEmptyView are the methods that then show either
        // the list or the empty label.
        presenter.getFeedBackList();
        InputFilter emojiFilter = new InputFilter() {
            Pattern allowed = Pattern.compile("([\u4E00-\u9FA5]|[ a-zA-Z0-9,.?!，。？！])*",//修改正则表达式即可
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                Matcher allowedMatcher = allowed.matcher(source);

                // matches() needs every character allowed, so inserting "a" together with an emoji
                // drops both, as an emoji alone is dropped. Deletions pass an empty source, which
                // matches, and still delete.
                if (!allowedMatcher.matches()) {
                    // Returning "" replaces the inserted text with nothing, so the field keeps its
                    // previous content; returning null below accepts the change as typed.
                    return "";
                }
                return null;
            }

        };

        // setFilters replaces the whole filter array, so a filter set from the layout, such as a
        // maxLength limit, would no longer apply.
        contentEditText.setFilters(new InputFilter[]{emojiFilter});
        //可能某些屏蔽表情的方法失效,所以再加一重保险
        contentEditText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning true consumes the long press, so the field's default long-press
                // handling, such as starting text selection, does not run.
                return true;
            }
        });
        contentEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the send action is handled; any other action returns false, so the
                // keyboard's default behavior still applies.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String content = contentEditText.getText().toString().trim();
                    // The limit applies to the trimmed text. With 201 characters the toast shows
                    // and the text stays in the field for editing, while 200 characters are sent.
                    // Whitespace-only input trims to length 0 and takes the send branch.
                    if (content.length() > 200) {
                        Toast.makeText(FeedBackActivity.this, "字数太多，建议您分多条发送", Toast.LENGTH_SHORT).show();
                        handled = true;
                    } else {
                        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                        }
                        presenter.submitFeedback(contentEditText.getText().toString().trim());
                        // The field is cleared only after its text has been read for submitting;
                        // swapping these two lines would send an empty string.
                        contentEditText.setText("");
                        handled = true;
                    }
                }
                return handled;
            }
        });
    }

    @Override
    public void refreshList(List<FeedBack> feedBackList) {
        // INVISIBLE hides the empty label but keeps its space in the layout.
        recycleView.setVisibility(View.VISIBLE);
        emptyTv.setVisibility(View.INVISIBLE);
        adapter = new FeedBackAdapter(this, feedBackList, null);
        recycleView.setAdapter(adapter);
    }

    @Override
    public void showToast(String content) {
        VToast.showLong(content);
    }

    @Override
    public void showEmptyView() {
        recycleView.setVisibility(View.INVISIBLE);
        emptyTv.setVisibility(View.VISIBLE);
    }

    @Override
    public FeedBackPresenter initPresenter() {
        return new FeedBackPresenter();
    }


    @OnClick({R.id.toolbar_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    private boolean isEmojiCharacter(char codePoint) {
        return (codePoint != 0x0) && (codePoint != 0x9) && (codePoint != 0xA) &&
                (codePoint != 0xD) && ((codePoint < 0x20) || (codePoint > 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000)
                && (codePoint <= 0x10FFFF));
    }
}
