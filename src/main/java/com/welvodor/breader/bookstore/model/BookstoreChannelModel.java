/*
 * Holds the channel entities in a list that starts empty rather than null.
 */
package com.welvodor.breader.bookstore.model;

import com.welvodor.breader.commonlib.model.ChannelEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>书城资源列表model</p>
 */

public class BookstoreChannelModel {

    public List<ChannelEntity> channelList = new ArrayList<>();
}
