package com.welvodor.breader.commonlib.model;

/**
 * Unset fields: canListenBook 0, both strings null.
 */
public class TtsSpeakerConfig {
    // 是否支持听书：0 默认值，客户端原音色，1 支持音色选择，2 客户端原音色（闭源包）
    public int canListenBook;
    // 音色信息字符串
    public String speakerInfoStr;
    // 音色文件URL
    public String speakerUrl;
}
