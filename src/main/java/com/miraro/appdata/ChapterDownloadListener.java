package com.miraro.appdata;

/**
 * The outcome of downloading a chapter file.
 */
public interface ChapterDownloadListener {
    /**
     * result is a plain Object; its type depends on the download.
     */
    void success(Object result);

    void fail(String message);

    /** The body was shorter or longer than the server announced. */
    void onFileContentLengthError(String message);
}
