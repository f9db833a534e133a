package com.welvodor.breader.bookview.view.directoryView;

import com.welvodor.breader.commonlib.model.read.BookMarkInfo;

//目录书签返回
public interface CatalogMarkCallback {
    // 展示blur广告，同时实现这个接口
    void showAd();
    // 打开目录对应的章节
    void openCatalog(String bookId, int chapter);
    // 点击书签打开对应位置
    void openMark(BookMarkInfo markInfo);
    // 删除书签
    void deleteMark(BookMarkInfo markInfo);
}
