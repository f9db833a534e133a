/*
 * Mutable holder for end-of-book content: display modules, each with a type and a badge image URL,
 * and recommended books. Both lists start empty rather than null.
 */
package com.welvodor.breader.bookview.model;

import com.welvodor.breader.commonlib.model.read.BookInfo;

import java.util.ArrayList;
import java.util.List;

public class BookEndInfo {
    public List<Module> modules;
    public List<BookInfo> recommendBooks;

    public BookEndInfo() {
        modules = new ArrayList<>();
        recommendBooks = new ArrayList<>();
    }

    public static class Module {
        public String type;
        public String badgeUrl;
    }
}
