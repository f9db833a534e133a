/*
 * Holds default values and lookup arrays for the reader's font size, line spacing, colors and
 * backgrounds. Static getters read the saved choices through PreferenceUtils, using entries of
 * these arrays as defaults. The color arrays and bgId are indexed by theme index, with index 2 as
 * the default theme. isNightMode decides night purely from whether the saved background color
 * equals bgColor[0].
 */
package com.welvodor.breader.bookview.view.menuView;

import com.miraro.appdata.PreferenceUtils;
import com.welvodor.breader.bookview.R;

/**
 * 阅读设置信息。
 */
public class ReaderSettings {

    /**
     * 字体大小默认索引。
     */
    public static final int fontSizeIndexDefault = 11;
    /**
     * 字体大小集合。
     */
    public static int fontSizeArray[] = new int[] {10,11,12,13,14,15,16,18,20,22,24,26,28,30,32,34,36,38,40};
    /**
     * 行距默认索引。
     */
    public static final int lineSpaceIndexDefault = 1;
    /**
     * 行距比例集合。
     */
    public static final float lineSpaceArray[] = new float[] {0.8f,0.5f,0.3f};
    /**
     * 默认主题索引。
     */
    public static final int themeIndexDefault = 2;
    /**
     * 夜间亮度值。
     */
    public static final int brightnessNightValues = 10;
    /**字体颜色值集合*/
    public static final int fontColor[] = new int[] {-13553360, -13487566, -12963006, -13619158, -13487566, -6974577, -10260359};
    /** 背景色集合 */
    public static final int bgColor[] = new int[] {-16185081, -3348274, -2240328, -2105394, -2302500, -13028555, -16442324};
    /** 正文选择文字背景颜色 */
    public static final int selectColor[] = new int[] {-14671840, 1306637196, 1305122362, 1307611537, 1300675914, 1298249969, 1298249969};
    /** 背景图片ID */
    public static final int bgId[] = new int[] {
            -1,
            -1,
            R.mipmap.reader_bg_one,
            -1,
            -1,
            -1,
            -1
    };

    /**
     * The default is bgColor[2], the theme at themeIndexDefault.
     */
    public static int getBgColor() {
        return PreferenceUtils.getPreferences("KeyBgColor1", bgColor[2]);
    }

    /**
     * Night mode returns -1 without looking at the theme. Otherwise a saved index at or past the
     * array's end falls back to the default; for example, index 9 returns bgId[2]. Only index 2
     * has an image, every other index gives -1.
     */
    public static int getBgId() {
        boolean isNight = PreferenceUtils.getPreferences("SettingThemeNight", false);
        if (isNight) {
            return -1;
        } else {
            int themeIndex = PreferenceUtils.getPreferences("KeyThemeIndex", ReaderSettings.themeIndexDefault);
            if (themeIndex < ReaderSettings.bgId.length) {
                return ReaderSettings.bgId[themeIndex];
            } else {
                return ReaderSettings.bgId[ReaderSettings.themeIndexDefault];
            }
        }
    }

    public static int getFontColor() {
        return PreferenceUtils.getPreferences("KeyFontColor", fontColor[2]);
    }

    public static int getFilePageMode() {
        // Returns 0 when no flip mode has been saved.
        int result = PreferenceUtils.getPreferences("KeyFlipPageMode", 0);
        return result;
    }

    public static float getLineHightScale() {
        // The default is lineSpaceArray[1], which is 0.5.
        return PreferenceUtils.getPreferences("KeyLineSpaceScale", lineSpaceArray[1]);
    }

    public static float getFontSizeScale() {
        // The key stores a size value, not an index; the default is fontSizeArray[11], which is
        // 26, returned as a float.
        return PreferenceUtils.getPreferences("KEY_FONT_SIZE_SCALE", fontSizeArray[ReaderSettings.fontSizeIndexDefault]);
    }

    public static boolean isNightMode() {
        // Decided from the saved background color alone, unlike getBgId, which reads the separate
        // SettingThemeNight flag.
        int bgColor = PreferenceUtils.getPreferences("KeyBgColor1", ReaderSettings.bgColor[2]);
        return ReaderSettings.bgColor[0] == bgColor;
    }
}
