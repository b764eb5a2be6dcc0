package com.garrevik.android.circleloadingview;

public final class R {
	
	public static final class attr {
		public static final int cl_circleRadius = 0x7f0100a2;
		public static final int cl_circleStrokeSize = 0x7f0100a4;
		public static final int cl_fillAnimationDuration = 0x7f0100a3;
		public static final int cl_src = 0x7f0100a5;
	}
	public static final class string {
		public static final int app_name = 0x7f09003a;
	}
	
	public static final class styleable {
		public static final int[] CircleLoadingView = { 0x7f0100a2,
				0x7f0100a3, 0x7f0100a4, 0x7f0100a5 };
		public static final int CircleLoadingView_cl_circleRadius = 0;
		public static final int CircleLoadingView_cl_circleStrokeSize = 2;
		public static final int CircleLoadingView_cl_fillAnimationDuration = 1;
		public static final int CircleLoadingView_cl_src = 3;
	}
}
