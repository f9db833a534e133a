/*
 * Mutable record of one download: source url, local file name, total length, bytes finished, and
 * stop and in-progress flags, all reached through plain getters and setters.
 */
package com.miraro.appdata;

public class DownloadInfo {
    private String url;//资源路径
    private String fileName;//本地保存的文件名
    private int length;//文件长度
    private int finished;//下载长度
    private boolean stop = false;//是否是停止
    private boolean downLoading = false;//是否正在下载
    public DownloadInfo() {
    }
    public String getFileName() {
        return fileName;
    }
    public int getFinished() {
        return finished;
    }
    public int getLength() {
        return length;
    }

    public String getUrl() {
        return url;
    }

    public boolean isDownLoading() {
        return downLoading;
    }

    public boolean isDownloadFinish() {
        // A download counts as finished only when both counts are non-zero and equal. Length 500
        // with finished 500 is done, but length 0 never is, even with finished 0, and finished
        // above length is not done either.
        return finished != 0 && length != 0 && finished == length;
    }

    public boolean isStop() {
        return stop;
    }
    /**
     * This flag and stop are independent; nothing here keeps them from both being true.
     */
    public void setDownLoading(boolean downLoading) {
        this.downLoading = downLoading;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }

    public void setLength(int length) {
        this.length = length;
    }
    public void setStop(boolean stop) {
        this.stop = stop;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Leaves length and finished at 0 and both flags false, so a new instance is not finished.
     */
    public DownloadInfo(String fileName, String url) {
        this.fileName = fileName;
        this.url = url;
    }
}
