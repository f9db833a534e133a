/*
 * Mutable static integers used as reading settings; CHAPTER_END_ADDITIONAL_Style_POPULARITY is
 * unset and so 0, and READ_TASK_REGISTER_DAY starts at -1.
 */
package com.miraro.appdata;

public class ReadConstants {
    public static int CHAPTER_END_RECOMMENDED_BOOK = 10;
    public static int CHAPTER_END_RECOMMENDED_ACTIVITY = 5;
    public static int CHAPTER_END_ADDITIONAL_Style_QUALITY = 1;
    public static int CHAPTER_END_ADDITIONAL_Style_POPULARITY;
    /** 注册天数 */
    public static int READ_TASK_REGISTER_DAY = -1;

}
