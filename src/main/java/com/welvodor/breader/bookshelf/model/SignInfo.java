/*
 * Plain holder of four strings; gold is stored as text, not a number.
 */
package com.welvodor.breader.bookshelf.model;

public class SignInfo {
	public String type;
	public String title;
	public String subTitle;
	public String gold;
}
