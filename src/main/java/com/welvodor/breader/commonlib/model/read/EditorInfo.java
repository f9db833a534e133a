/*
 * Plain holder for an editor's icon URL, id, intro text and name, with public fields and no logic.
 */
package com.welvodor.breader.commonlib.model.read;

/**
 * 编辑信息
 */
public class EditorInfo {
    public String editorIconUrl;
    public String editorId;
    public String editorIntro;
    public String editorName;
}
