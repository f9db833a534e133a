/*
 * Holds one bookmark: its id, the book it belongs to by id and path, a chapter by id, number and
 * name, an element number and offset, and text for the first line and time. It is a plain bean
 * with private fields behind getters and setters, and no setter checks the value it receives.
 */
package com.welvodor.breader.commonlib.model.read;

public class BookMarkInfo {
	private int bookmarkId;
	private String bookId;
	private String bookPath;

	/**
	 * chapterID, chapterName, firstLine and time start as empty strings and elementNum starts at
	 * 0. bookId and bookPath start as null until set, so readers of a fresh bookmark can get null
	 * ids.
	 */
	private String chapterID = "";
	private int chapterNum;
	private int elementOffset;
	private int elementNum = 0;

	private String chapterName = "";
	private String firstLine = "";
	private String time = "";

	public String getBookId() {
		return bookId;
	}

	public String getBookPath() {
		return bookPath;
	}

	public int getBookmarkId() {
		return bookmarkId;
	}

	public String getChapterID() {
		return chapterID;
	}

	public String getChapterName() {
		return chapterName;
	}

	public int getChapterNum() {
		return chapterNum;
	}

	public int getElementNum() {
		return elementNum;
	}

	public int getElementOffset() {
		return elementOffset;
	}

	public String getFirstLine() {
		return firstLine;
	}

	public String getTime() {
		return time;
	}

	public void setBookId(String bookId) {
		this.bookId = bookId;
	}

	public void setBookPath(String bookPath) {
		this.bookPath = bookPath;
	}

	public void setBookmarkId(int bookmarkId) {
		this.bookmarkId = bookmarkId;
	}

	public void setChapterID(String chapterID) {
		this.chapterID = chapterID;
	}

	public void setChapterName(String chapterName) {
		this.chapterName = chapterName;
	}

	public void setChapterNum(int chapterNum) {
		this.chapterNum = chapterNum;
	}

	public void setElementNum(int elementNum) {
		this.elementNum = elementNum;
	}

	public void setElementOffset(int elementOffset) {
		this.elementOffset = elementOffset;
	}

	public void setFirstLine(String firstLine) {
		this.firstLine = firstLine;
	}

	public void setTime(String time) {
		this.time = time;
	}

}
