/*
 * Application object that exposes itself through a static instance and holds app-wide values: the
 * role codes, the default loading image, the image loader options and the screen metrics. The
 * nested static classes stay empty until their init methods are called.
 */
package com.wj.mckn.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.HashSet;
import java.util.Set;

public class MyApplication extends Application
{
	private static MyApplication instance = null;

	/**全局Context**/
	public Context ApplicationContext = null;

	/**图片加载中的默认图**/
	public Drawable DEFAULT_LOADING_IMG = null;

	/**店长、店员、小哥身份**/
	public String DZRole = "DZ";
	public String DGRole = "DG";
	public String XGRole = "XG";

	/**
	 * Returns null until onCreate has run.
	 */
	public static MyApplication getInstance()
	{
		return instance;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		instance = this;
	}

	/**
	 * Universal-Image-Loader的全局设置。
	 */
	public static class UIL
	{
		public static DisplayImageOptions LargeImageOptions = null;

		/**图片第一次显示时淡入**/
		public static ImageLoadingListener AnimateFirstListener = new SimpleImageLoadingListener()
		{
			// This set is shared by every image, so a URI fades in only the first time it loads in
			// this process; later loads of the same URI appear without animation.
			private final Set<String> displayed = new HashSet<String>();

			@Override
			public void onLoadingComplete(String imageUri, View view, android.graphics.Bitmap loadedImage)
			{
				// The cast requires that the view given to the loader is an ImageView.
				if (loadedImage != null && displayed.add(imageUri))
					FadeInBitmapDisplayer.animate((ImageView) view, 500);
			}
		};

		public static void initImageLoader(Context context)
		{
			// DEFAULT_LOADING_IMG is read when this runs, so it must be set first; a later change
			// does not reach the options already built.
			Drawable loading = getInstance().DEFAULT_LOADING_IMG;
			LargeImageOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(loading)
					.showImageForEmptyUri(loading)
					.showImageOnFail(loading)
					.cacheInMemory(true)
					.build();
			// The guard lets this be called more than once: the options are rebuilt on each call,
			// but the loader is configured only once.
			if (!ImageLoader.getInstance().isInited())
				ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context).build());
		}
	}

	/**
	 * 屏幕尺寸(像素)。
	 */
	public static class ScreenPixels
	{
		/**
		 * Width and Height stay 0 and Density stays 1 until init is called with an activity.
		 */
		public static int Width = 0;
		public static int Height = 0;
		public static float Density = 1;

		public static void init(Activity activity)
		{
			DisplayMetrics dm = activity.getResources().getDisplayMetrics();
			Width = dm.widthPixels;
			Height = dm.heightPixels;
			Density = dm.density;
		}
	}
}
