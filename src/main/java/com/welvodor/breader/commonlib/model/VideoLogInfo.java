/*
 * Gathers the fields of one video-play log record as strings, each set through its own setter:
 * book and video ids, play and total time, progress, and source page. The class offers no getters
 * and does no validation.
 */
package com.welvodor.breader.commonlib.model;

public class VideoLogInfo {
	
	/**
	 * No field has an initializer, so any value never set stays null.
	 */
	private String bookId;
	private String isCancel;
	private String pageType;
	private String playTime;
	private String playType;
	private String progressBar;
	private String remain;
	private String reportInfo;
	private String source;
	private String totalTime ;
	private String type;
	private String videoId;
	private String videoSourcePage;


	/**
	 * Setters store the argument as given; numbers such as times must already be turned into text
	 * by the caller.
	 */
	public void setBookId(String bookId) {
		this.bookId = bookId;
	}

	public void setIsCancel(String isCancel) {
		this.isCancel = isCancel;
	}

	public void setPageType(String pageType) {
		this.pageType = pageType;
	}

	public void setPlayTime(String playTime) {
		this.playTime = playTime;
	}

	public void setPlayType(String playType) {
		this.playType = playType;
	}

	public void setProgressBar(String progressBar) {
		this.progressBar = progressBar;
	}

	public void setRemain(String remain) {
		this.remain = remain;
	}

	public void setReportInfo(String reportInfo) {
		this.reportInfo = reportInfo;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setTotalTime(String totalTime) {
		this.totalTime = totalTime;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	public void setVideoSourcePage(String videoSourcePage) {
		this.videoSourcePage = videoSourcePage;
	}
}
