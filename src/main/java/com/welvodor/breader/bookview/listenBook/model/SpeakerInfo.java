/*
 * Plain holder for one speaker's id, ent, engine type, name and nickname.
 */
package com.welvodor.breader.bookview.listenBook.model;

public class SpeakerInfo {
    public String speakerId;  // 发音人id
    public String ent;
    public String engineType;

	public String name;
    public String nickname;
}
