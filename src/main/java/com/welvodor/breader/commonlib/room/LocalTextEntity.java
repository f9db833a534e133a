package com.welvodor.breader.commonlib.room;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 本地缓存的一段文本（接口返回的 JSON 等），type 为缓存的键
 */
@Entity(tableName = "t_local_text")
public class LocalTextEntity {

    /**
     * type is the primary key, so there is at most one cached row per type.
     */
    @PrimaryKey
    @NonNull
    public String type = "";

    public String content;

    public void setType(@NonNull String type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
