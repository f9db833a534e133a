/*
 * Room entity for one message in t_local_message, keyed by publishTime, so two messages with the
 * same publishTime cannot both be stored; the later write replaces the earlier one.
 */
package com.welvodor.breader.commonlib.room;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "t_local_message")
public class LocalMessage {
    public String sendUserNickName;
    public String sendUserAvatar;
    public String rightImg;
    public String deepLinkUrl;
    public String content;
    public String session;
    public int type;
    @PrimaryKey
    public long publishTime;
    public int videoId;
    public int commentId;
    public int secondCommentId;
    public String objectId;
    public String objectName;
}
