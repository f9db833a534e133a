/*
 * Plain holder for bookshelf header values; canMakeMoney is kept as text.
 */
package com.welvodor.breader.bookshelf.model;

public class ShelfHeadModel {
	public String canMakeMoney;
	public int checkinDays;
	public int checkinCoinInTomorrow;
	public int todayReadTime;
}
