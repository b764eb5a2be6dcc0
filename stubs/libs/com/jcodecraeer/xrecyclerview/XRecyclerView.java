// Stand-in for the XRecyclerView library (not served): a RecyclerView whose pull-to-refresh is only a flag.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class XRecyclerView extends RecyclerView
{
	private boolean pullRefreshEnabled = true;

	public XRecyclerView(Context context)
	{
		super(context);
	}

	public XRecyclerView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public XRecyclerView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	/**
	 * The app always passes false; no refresh header is drawn either way.
	 */
	public void setPullRefreshEnabled(boolean enabled)
	{
		pullRefreshEnabled = enabled;
	}
}
