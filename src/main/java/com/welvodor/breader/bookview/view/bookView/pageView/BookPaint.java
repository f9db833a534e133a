/*
 * Works out and holds the layout metrics and Paint objects used to draw a reader page. Other
 * page-drawing code reads the public fields directly. The constructor first writes the theme's
 * font and background colors into preferences and then reads them back. It also takes font size
 * and line spacing from ReaderSettings, measures the screen, and derives the header, footer, text
 * area and per-page word capacity. setFontLine recomputes spacing and capacity after a font
 * change. setTheme recolors every paint and drops the cached background bitmap, which getBgBitmap
 * rebuilds on demand and onDestory releases.
 */
package com.welvodor.breader.bookview.view.bookView.pageView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.PreferenceUtils;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.view.menuView.ReaderSettings;
import com.welvodor.breader.commonlib.external.ConfigManager;
import com.welvodor.breader.commonlib.utils.DeviceScreenUtils;

/** 页面绘制类 */
public class BookPaint {

    // 字号大小
    public float fontSize = AppCommonUtils.dipToPixel(20);
    // 行间距
    public float lineSpace = AppCommonUtils.dipToPixel(10);
    // 字与字之间的间隔
    public float blockSpace = 0;
    // 字体颜色
    public int fontColor = 0;
    // 背景色
    public int bgColor = 0;
    // 背景图片id
    public int bgId = -1;
    // 背景图片
    private Bitmap bgBitmap = null;

    // 正文画笔
    public Paint bodyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Paints for the header text, footer text and battery icon. Their colors always follow
     * bodyPaint's in both the constructor and setTheme.
     */
    public Paint topPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint bottomPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint batteryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // 正文绘制最大允许宽度
    public float maxTextWidth = 0;
    // 正文绘制显示最大字数
    public int showMaxWord = 0;
    // 起始绘制X坐标
    public float startX = 0;
    // 起始绘制Y坐标
    public float startY = 0;
    // 正文左边距
    public float marginLeft = 0;
    // 正文右边距
    public float marginRight = 0;
    // 页面宽度
    public int srcWidth = 0;
    // 页面高度
    public int srcHeight = 0;

    // 头部高度
    public int topHeight = 0;
    // 状态栏高度
    public int topStatusBarHeight = 0;
    // 头部Margin1
    public int topMargin1 = 0;
    // 头部Margin2
    public int topMargin2 = 0;
    // 头部字号大小
    public int topFontSize = 0;

    // 底部高度
    public int bottomHeight = 0;
    // 底部Margin1
    public int bottomMargin1 = 0;
    // 底部Margin2
    public int bottomMargin2 = 0;
    // 底部字号大小
    public int bottomFontSize = 0;

    // 正文绘制宽度
    public float paintWidth = 0;
    // 正文绘制高度
    public float paintHeight = 0;

    /**
     * Used to decode the background resource in getBgBitmap and to re-query the content height in
     * setMarginBottom.
     */
    private Context context = null;

    /**
     * Work stops at the first exception; any field not reached yet keeps its initializer value.
     */
    public BookPaint(Context appContext) {
        try {
            context = appContext;

            // 夜间模式则使用预设颜色
            if (PreferenceUtils.getPreferences("SettingThemeNight", false)) {

                // In night mode, palette entry 0 overwrites the stored colors. These writes must
                // happen before fontColor and bgColor are read below, or the previous theme's
                // colors would be used.
                PreferenceUtils.setPreferences(
                        "KeyFontColor", ReaderSettings.fontColor[0]);
                PreferenceUtils.setPreferences(
                        "KeyBgColor1", ReaderSettings.bgColor[0]);

            } else {
                // 获取颜色类型Index
                int themeIndex =
                        PreferenceUtils.getPreferences("KeyThemeIndex", 2);

                // The stored theme index (default 2) selects the palette entry. An index outside
                // the ReaderSettings arrays throws here, and the catch then leaves every later
                // field at its default.
                PreferenceUtils.setPreferences(
                        "KeyFontColor", ReaderSettings.fontColor[themeIndex]);
                PreferenceUtils.setPreferences(
                        "KeyBgColor1", ReaderSettings.bgColor[themeIndex]);
            }

            // 字号
            fontSize =
                    AppCommonUtils.dipToPixel(
                            ReaderSettings.getFontSizeScale());

            // 行间距
            lineSpace =
                    fontSize
                            * ReaderSettings.getLineHightScale();

            // 字体颜色
            fontColor =
                    PreferenceUtils.getPreferences(
                            "KeyFontColor", ReaderSettings.fontColor[2]);

            // 背景色
            bgColor = PreferenceUtils.getPreferences("KeyBgColor1", 0xFFF8E6C4);

            // 背景图片
            bgId = ReaderSettings.getBgId();

            // 状态栏高度
            topStatusBarHeight = DeviceScreenUtils.getNotchHeight(context);

            // 获取屏幕尺寸
            srcWidth = AppCommonUtils.getScreenWidth();
            srcHeight = DeviceScreenUtils.getScreenContentHeight(context);

            // 书籍揭露排版参数设置 頭部Margin1
            topMargin1 = AppCommonUtils.dipToPixel(16);
            // 書籍揭露排版参数设置 頭部Margin2
            topMargin2 = AppCommonUtils.dipToPixel(26);
            // 書籍揭露排版参数设置 頭部字號大小
            topFontSize = AppCommonUtils.dipToPixel(12);

            // Extra header space is reserved only when the menu button is enabled in the config;
            // otherwise it adds 0.
            int height = 0;
            // 檢測菜單按鈕配置
            if (ConfigManager.getInstance().isBookViewMenuBtnEnable()) {
                // 菜單按鈕高度
                height = AppCommonUtils.dipToPixel(16);
            }

            // 頭部高度
            topHeight = topStatusBarHeight + topMargin1 + topFontSize + topMargin2 + height;

            // 底部Margin1
            bottomMargin1 = AppCommonUtils.dipToPixel(14);
            // 底部Margin2
            bottomMargin2 = AppCommonUtils.dipToPixel(14);
            // 底部字号大小
            bottomFontSize = AppCommonUtils.dipToPixel(10);
            // 底部高度
            bottomHeight = bottomMargin1 + bottomFontSize + bottomMargin2;

            // 正文左右边距
            marginLeft = AppCommonUtils.dipToPixel(20);
            marginRight = AppCommonUtils.dipToPixel(20);
            // 正文起始坐标位置
            startX = marginLeft;
            // Body text starts right under the header. For example, at density 3 with a 60px
            // status bar, topHeight = 60+48+36+78 = 222, or 270 with the menu button.
            startY = topHeight;

            // 正文绘制宽度
            paintWidth = srcWidth - marginLeft - marginRight;
            // 正文绘制高度
            paintHeight = srcHeight - topHeight - bottomHeight;

            // 正文
            bodyPaint.setTextSize(fontSize);
            bodyPaint.setTextAlign(Paint.Align.LEFT);
            bodyPaint.setColor(fontColor);
            bodyPaint.setTypeface(Typeface.DEFAULT);

            // 頭部
            topPaint.setTextSize(topFontSize);
            topPaint.setColor(fontColor);

            // 底部
            bottomPaint.setTextSize(bottomFontSize);
            bottomPaint.setColor(fontColor);

            // 电池
            batteryPaint.setColor(fontColor);

            // 字与字之间的间隔
            int showMaxWordOneRow = (int) (paintWidth / fontSize - 1);
            // The row count is one less than fits, so the leftover width is spread over the gaps.
            // With paintWidth 1000 and fontSize 60, the row count is (int)(16.67-1) = 15, giving
            // blockSpace (1000-900)/14 ≈ 7.14.
            blockSpace = (paintWidth - showMaxWordOneRow * fontSize) / (showMaxWordOneRow - 1);
            // 正文绘制最大允许宽度
            maxTextWidth = paintWidth - fontSize;
            // 正文绘制显示最大字数 = 行数 * 每行最大字数
            showMaxWord = (int) ((paintHeight + lineSpace) / (fontSize + lineSpace)) * (int) (paintWidth / fontSize);

        } catch (Exception e) {
            // The exception is only printed; the object stays usable with partly default metrics.
            e.printStackTrace();
        }
    }

    /**
     * 获取背景图片Bitmap
     */
    public Bitmap getBgBitmap() {
        // 背景图片
        if (bgId != -1 && bgBitmap == null) {
            // Any bgId other than -1 decodes the same mipmap resource scaled to srcWidth by
            // srcHeight. The result is cached until setTheme or onDestory clears it.
            bgBitmap =
                    AppCommonUtils.bitmapScale(
                            BitmapFactory.decodeResource(context.getResources(), R.mipmap.reader_bg_one),
                            srcWidth,
                            srcHeight);
        }
        return bgBitmap;
    }

    public void onDestory() {
        // Nulling the field after recycle makes the next getBgBitmap decode afresh rather than
        // return a recycled bitmap.
        if (bgBitmap != null && !bgBitmap.isRecycled()) {
            bgBitmap.recycle();
            bgBitmap = null;
        }
    }

    /**
     * 根据设置的字号、行间距重新排版绘制
     *
     * @param fontDp 字体大小
     * @param lineSpacePercent 行间距
     */
    public void setFontLine(float fontDp, float lineSpacePercent) {
        // Uses the current paintWidth and paintHeight, so an earlier setMarginBottom is taken into
        // account. Colors and margins are left untouched.
        try {
            // 字号
            fontSize = AppCommonUtils.dipToPixel(fontDp);
            // 行间距
            lineSpace = fontSize * lineSpacePercent;

            // 正文绘制字体大小
            bodyPaint.setTextSize(fontSize);

            // 单行字与字之间的间隔
            int showMaxWordOneRow = (int) (paintWidth / fontSize - 1);
            // Adding lineSpace to the height lets the last row go without a trailing gap. With
            // paintHeight 1500, lineSpace 30 and fontSize 60, rows = 1530/90 = 17 and words per
            // row = (int)(1000/60) = 16, so showMaxWord = 272.
            blockSpace = (paintWidth - showMaxWordOneRow * fontSize) / (showMaxWordOneRow - 1);
            // 正文绘制最大允许宽度
            maxTextWidth = paintWidth - fontSize;
            // 正文绘制显示最大字数 = 行数 * 每行最大字数
            showMaxWord = (int) ((paintHeight + lineSpace) / (fontSize + lineSpace)) * (int) (paintWidth / fontSize);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 调整页面底部留白
    public void setMarginBottom(int bottomPx) {
        // The offset is subtracted from a freshly queried content height, not from srcHeight, so
        // repeated calls don't accumulate. showMaxWord is not recomputed here.
        srcHeight = DeviceScreenUtils.getScreenContentHeight(context) - bottomPx;
        // 正文绘制高度
        paintHeight = srcHeight - topHeight - bottomHeight;
    }

    /**
     * 根据颜色参数设置画笔颜色
     */
    public void setTheme(int fontColor, int bgColor, int id) {
        try {
            // 背景色
            this.bgColor = bgColor;
            // With id -1, getBgBitmap returns null, because the cached bitmap is cleared below.
            this.bgId = id;

            // 释放旧资源
            if (bgBitmap != null && !bgBitmap.isRecycled()) {
                // Dropping the old bitmap makes the next getBgBitmap build one for the new bgId.
                bgBitmap.recycle();
                bgBitmap = null;
            }

            // 文字颜色
            this.fontColor = fontColor;

            // 正文
            bodyPaint.setColor(fontColor);
            // 頭部
            topPaint.setColor(fontColor);
            // 底部
            bottomPaint.setColor(fontColor);
            // 电池
            batteryPaint.setColor(fontColor);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
