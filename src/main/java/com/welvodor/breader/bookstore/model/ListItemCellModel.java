/*
 * One cell within a list block: the BookInfo fields plus display text, portrait and landscape
 * pictures, a scheme, a tag name and an optional ad position entry.
 */
package com.welvodor.breader.bookstore.model;

import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.model.read.BookInfo;

public class ListItemCellModel extends BookInfo {
    public String title;
    public String subtitle;
    public String picUrl;
    public String landscapePicURl;
    public String recommendKeys;
    public String scheme;
    public String tagName;
    /**
     * 广告model
     */
    public AdConfigModel.AdPosItem adInfo;
}
