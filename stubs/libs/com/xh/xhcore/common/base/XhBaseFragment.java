// Stand-in for the maker's xhcore library: base support fragment wiring presenter, layout and ButterKnife.
package com.xh.xhcore.common.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

/**
 * onCreate: presenter created and attached (before subclass code after super.onCreate).
 * onCreateView: inflate layoutId(), ButterKnife.bind(this, view), getBundleData(), initView().
 * onDestroyView: ButterKnife.unbind(this). onDestroy: presenter detached.
 */
public abstract class XhBaseFragment<V, T extends XhBasePresenter<V>> extends Fragment {
    protected T presenter;

    protected abstract int layoutId();

    protected abstract void getBundleData();

    protected abstract void initView();

    public abstract T initPresenter();

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = initPresenter();
        if (presenter != null) {
            presenter.attachView((V) this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId(), container, false);
        ButterKnife.bind(this, view);
        getBundleData();
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    public void showProgress(String... msg) {
    }

    public void hideProgress() {
    }

    public void showToast(String content) {
        Context context = getActivity() != null ? getActivity() : XhBaseApplication.getInstance();
        if (context != null) {
            Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
        }
    }
}
