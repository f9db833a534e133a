/*
 * Pairs a file name with a RandomAccessFile handle used for writing at arbitrary positions.
 */
package com.welvodor.breader.commonlib.model;

import java.io.RandomAccessFile;

/** 随机写文件需要的参数信息 */
public class TempFileInfo {
    // 文件名
    private String fileName;
    // 文件
    private RandomAccessFile randomFile;

    public String getFileName() {
        return fileName;
    }

    public RandomAccessFile getRandomFile() {
        return randomFile;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * This only stores the reference. The class never opens or closes the file, so closing it
     * stays with the caller.
     */
    public void setRandomFile(RandomAccessFile randomFile) {
        this.randomFile = randomFile;
    }
}
