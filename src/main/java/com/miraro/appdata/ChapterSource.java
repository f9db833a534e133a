/*
 * Contract for a reader data source: it resolves chapter paths and names, and signals failure or
 * completion.
 */
package com.miraro.appdata;

/**
 * 阅读数据源
 */
public interface ChapterSource {

    /**
     * 获取章节路径
     */
    String getChapterPath(String index, int chapterId);

    String getChapterName(String index , int chapterId);

    void fail(Exception e);

    void finish();
}
