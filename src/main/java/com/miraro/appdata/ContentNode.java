/*
 * Interface for a named node whose contents are set from two node lists.
 */
package com.miraro.appdata;

import java.util.List;

public interface ContentNode {
    String getName();

    void setContents(List<ContentNode> list, List<ContentNode> list2);
}
