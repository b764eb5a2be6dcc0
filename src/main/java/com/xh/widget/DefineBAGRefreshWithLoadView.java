/*
 * Supplies BGARefreshLayout's pull-to-refresh header and load-more footer. The header is inflated
 * on first request and its views are kept in fields. The layout's state callbacks then change the
 * status text, turn the arrow up or down, or swap the arrow for the spinner. When refreshing ends
 * or the layout goes idle, the header is reset. Every callback returns at once if the header was
 * never built.
 */
package com.xh.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;
import cn.bingoogolapple.refreshlayout.R;

/**
 * Header and footer for BGARefreshLayout: an arrow with "下拉刷新" / "释放更新" while pulling, a
 * spinner with "加载中..." while refreshing, and a load-more footer whose text can be changed with
 * updateLoadingMoreText. The views are the refresh library's own normal header and footer.
 */
public class DefineBAGRefreshWithLoadView extends BGARefreshViewHolder {

    private static final String PULL_DOWN_TEXT = "下拉刷新";
    private static final String RELEASE_TEXT = "释放更新";
    private static final String REFRESHING_TEXT = "加载中...";
    private static final int ARROW_DURATION = 150;

    private final boolean isRefreshEnabled;
    private TextView headerStatusTv;
    private ImageView headerArrowIv;
    private ImageView headerLoadingIv;
    /**
     * Set only when the spinner image's drawable is an AnimationDrawable; otherwise it stays null
     * and the spinner is shown without being started.
     */
    private AnimationDrawable headerLoadingAd;

    /**
     * @param isLoadingMoreEnabled whether the list shows a load-more footer
     * @param isRefreshEnabled     whether pulling down refreshes; false gives no header at all
     */
    public DefineBAGRefreshWithLoadView(Context context, boolean isLoadingMoreEnabled, boolean isRefreshEnabled) {
        super(context, isLoadingMoreEnabled);
        this.isRefreshEnabled = isRefreshEnabled;
    }

    /**
     * Sets the load-more footer text, now if the footer exists and whenever it is created.
     */
    public void updateLoadingMoreText(String text) {
        // The text is also stored in the base holder, so a footer created later shows it too.
        setLoadingMoreText(text);
        // The footer field is null until the base class has built the footer.
        if (mFooterStatusTv != null) {
            mFooterStatusTv.setText(text);
        }
    }

    @Override
    public View getRefreshHeaderView() {
        if (!isRefreshEnabled) {
            // BGARefreshLayout takes a null header as "no pull to refresh".
            return null;
        }
        // Inflated once; later calls return the same view.
        if (mRefreshHeaderView == null) {
            mRefreshHeaderView = View.inflate(mContext, R.layout.view_refresh_header_normal, null);
            // The background is cleared, then set from the colour resource and then from the
            // drawable resource, so the drawable wins when both are set.
            mRefreshHeaderView.setBackgroundColor(0);
            if (mRefreshViewBackgroundColorRes != -1) {
                mRefreshHeaderView.setBackgroundResource(mRefreshViewBackgroundColorRes);
            }
            if (mRefreshViewBackgroundDrawableRes != -1) {
                mRefreshHeaderView.setBackgroundResource(mRefreshViewBackgroundDrawableRes);
            }
            headerStatusTv = (TextView) mRefreshHeaderView.findViewById(R.id.tv_normal_refresh_header_status);
            headerArrowIv = (ImageView) mRefreshHeaderView.findViewById(R.id.iv_normal_refresh_header_arrow);
            headerLoadingIv = (ImageView) mRefreshHeaderView.findViewById(R.id.iv_normal_refresh_header_chrysanthemum);
            Drawable loading = headerLoadingIv.getDrawable();
            if (loading instanceof AnimationDrawable) {
                headerLoadingAd = (AnimationDrawable) loading;
            }
            headerStatusTv.setText(PULL_DOWN_TEXT);
        }
        return mRefreshHeaderView;
    }

    @Override
    public void handleScale(float scale, int moveYDistance) {
        // The text and arrow change only at the state changes below.
    }

    @Override
    public void changeToIdle() {
        resetHeader();
    }

    @Override
    public void changeToPullDown() {
        // The state callbacks can run before the header exists or when refresh is disabled; the
        // null text view marks both cases.
        if (headerStatusTv == null) {
            return;
        }
        headerStatusTv.setText(PULL_DOWN_TEXT);
        showArrow();
        // Rotation 0 points the arrow down for pulling, and 180 turns it up for "release".
        headerArrowIv.animate().rotation(0f).setDuration(ARROW_DURATION).start();
    }

    @Override
    public void changeToReleaseRefresh() {
        if (headerStatusTv == null) {
            return;
        }
        headerStatusTv.setText(RELEASE_TEXT);
        showArrow();
        headerArrowIv.animate().rotation(180f).setDuration(ARROW_DURATION).start();
    }

    @Override
    public void changeToRefreshing() {
        if (headerStatusTv == null) {
            return;
        }
        headerStatusTv.setText(REFRESHING_TEXT);
        // The arrow's running rotation is cancelled before it is hidden, so it does not keep
        // animating while invisible.
        headerArrowIv.animate().cancel();
        headerArrowIv.setVisibility(View.INVISIBLE);
        headerLoadingIv.setVisibility(View.VISIBLE);
        if (headerLoadingAd != null) {
            headerLoadingAd.start();
        }
    }

    @Override
    public void onEndRefreshing() {
        resetHeader();
    }

    /**
     * Shows the arrow and hides and stops the spinner, used by every state except refreshing.
     */
    private void showArrow() {
        headerArrowIv.setVisibility(View.VISIBLE);
        headerLoadingIv.setVisibility(View.INVISIBLE);
        if (headerLoadingAd != null) {
            headerLoadingAd.stop();
        }
    }

    private void resetHeader() {
        if (headerStatusTv == null) {
            return;
        }
        headerStatusTv.setText(PULL_DOWN_TEXT);
        showArrow();
        // Cancelling first keeps a running rotation from overwriting the reset to 0 on a later
        // frame.
        headerArrowIv.animate().cancel();
        headerArrowIv.setRotation(0f);
    }
}
