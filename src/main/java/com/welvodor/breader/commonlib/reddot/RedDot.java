/*
 * Holds one server or stored batch of dots, with its maxVersion and entry list, which the manager
 * writes whole to JSON. A new instance starts with an empty, mutable list.
 */
package com.welvodor.breader.commonlib.reddot;

import java.util.ArrayList;
import java.util.List;

public class RedDot {
    private int maxVersion;

    public int getMaxVersion() {
        return maxVersion;
    }

    public List<RedDotInfo> getRedDotInfoList() {
        return redDotInfoList;
    }

    private List<RedDotInfo> redDotInfoList;

    public void setMaxVersion(int maxVersion) {
        this.maxVersion = maxVersion;
    }

    public void setRedDotInfoList(List<RedDotInfo> redDotInfoList) {
        this.redDotInfoList = redDotInfoList;
    }

    public RedDot() {
        redDotInfoList = new ArrayList<RedDotInfo>();
    }
}
