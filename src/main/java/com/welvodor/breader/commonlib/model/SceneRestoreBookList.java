/*
 * BookIdMap uses boxed Integer ids, so a missing id stays null, and unboxing it to int throws
 * NullPointerException.
 */
package com.welvodor.breader.commonlib.model;

public class SceneRestoreBookList {
    public class BookIdMap
    {
        /** 包含的男频书籍id*/
        public Integer male;
        /** 包含的女频书籍id*/
        public Integer female;
    }

    public BookIdMap bookIdMap;
}
