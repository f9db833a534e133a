/*
 * Converts dp and sp values to pixels, reads the screen size from a Context's WindowManager or
 * from system display metrics, and scales that size by a fraction. It also builds local download
 * paths from the last segment of a URL and holds one shared on-screen image position.
 * getImageDefaultLocation returns fixed coordinates until setImageDefaultLocation records a view's
 * real position and locks it.
 */
package com.welvodor.breader.commonlib.view.indicator.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

import com.miraro.appdata.AppCommonUtils;

public class ScreenUtils
{
	
	
	/**
	 * Set only by setImageDefaultLocation and never cleared, so later calls neither recapture the
	 * position nor reset it to the defaults.
	 */
	private static boolean imageLock = false;
	
	
	/**
	 * 根据手机的分辨率从 dip 的单位 转成为 px(像素)
	 */
	public static int dipToPix(Context context, int dip)
	{
		int size = dip;
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		float dimension = size;
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dimension, metrics);
	}

	public static int getDisplayHeight(float height)
	{
		// Reads system display metrics, not a Context, so it needs none; e.g. a fraction of 0.5 on
		// a 1920-pixel screen gives 960, truncated toward zero.
		return (int) (ScreenUtils.getScreenHeight() * height);
	}

	public static int getDisplayWidth(float width)
	{
		return (int) (ScreenUtils.getScreenWidth() * width);
	}

	public static String getDownloadFilename(String URL)
	{
		// Keeps the text after the last slash; a URL with no slash yields the whole string, and
		// one ending in a slash yields an empty name.
		return URL.substring(URL.lastIndexOf("/") + 1, URL.length());
	}

	public static String getDownloadLocalPath()
	{
		return AppCommonUtils.getRootPath() + "/breader/";
	}
	
	public static String getDownloadLocalPathAndName(String URLImageName)
	{
		String imageName = getDownloadFilename(URLImageName);
		String destDir = AppCommonUtils.getRootPath() + "/breader/";
		return destDir + imageName; 
	}

	// 屏幕高度减去 50dp
	public static int getFYScrollHeight(Context context)
	{
		return getScreenHeight(context) - dipToPix(context, 50);
	}
	
	
	//默认图片所处的屏幕位置
	private static int[] imageLocation = new int[2]; 
	public static int[] getImageDefaultLocation() 
	{ 
		if (!imageLock)
		{
			imageLocation[0] = 36; 
			imageLocation[1] = 566; 
		}
		// Returns the shared array itself, so a caller that writes to it changes later results.
		return imageLocation; 
	} 

	

	public static int getScreenHeight(Context context)
	{
		WindowManager localWindowManager = (WindowManager) context.getSystemService("window");
		return localWindowManager.getDefaultDisplay().getHeight();
	}

	public static int getScreenWidth(Context context)
	{
		WindowManager localWindowManager = (WindowManager) context.getSystemService("window");
		return localWindowManager.getDefaultDisplay().getWidth();
	}

	public static void setImageDefaultLocation(View defaultView)
	{
		if (!imageLock)
		{
			imageLock = true;
			// Fills the shared array in place with the view's x and y.
			defaultView.getLocationOnScreen(imageLocation);
		}
	}
	public static float sp2px(Context context, float spValue) {    
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;    
        // Adds 0.5 for rounding but still returns a float; e.g. 14sp at scale 2 gives 28.5.
        return spValue * fontScale + 0.5f;    
    }  
	
	public static int getDisplayHeight(Context context, float height)
	{
		return (int) (ScreenUtils.getScreenHeight(context) * height);
	}

	public static int getDisplayWidth(Context context, float width)
	{
		return (int) (ScreenUtils.getScreenWidth(context) * width);
	}
	
	
	// 获取屏幕高度
		public static int getScreenHeight() {
				DisplayMetrics mDisplayMetrics = Resources.getSystem().getDisplayMetrics();
				return mDisplayMetrics.heightPixels;
		}
		
		public static int getScreenWidth() {
				DisplayMetrics mDisplayMetrics = Resources.getSystem().getDisplayMetrics();
				int screenWidth = mDisplayMetrics.widthPixels;
				Log.e("getScreenWidth", "width=="+screenWidth);
				return screenWidth;
		}
}
