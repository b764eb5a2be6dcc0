// Stand-in for the maker's xhcore library: base activity wiring presenter, layout and ButterKnife.
package com.xh.xhcore.common.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import butterknife.ButterKnife;

/**
 * onCreate: presenter = initPresenter(), presenter attached with this as mView, setXHContentView(),
 * ButterKnife.bind(this), initView(). onDestroy: ButterKnife.unbind(this), presenter detached.
 */
public abstract class XhBaseActivity<V, T extends XhBasePresenter<V>> extends AppCompatActivity {
    protected T presenter;

    public abstract int getLayoutResId();

    public abstract void initView();

    public abstract T initPresenter();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = initPresenter();
        if (presenter != null) {
            presenter.attachView((V) this);
        }
        setXHContentView();
        ButterKnife.bind(this);
        initView();
    }

    protected void setXHContentView() {
        setContentView(getLayoutResId());
    }

    /**
     * A message given here is shown to the user (FeedBackPresenter reports a sent feedback this way).
     */
    public void showProgress(String... msg) {
        if (msg.length > 0) {
            showToast(msg[0]);
        }
    }

    public void hideProgress() {
    }

    public void showToast(String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
