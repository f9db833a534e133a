/*
 * One content block in a channel list. type holds a layout code from the constants; contentList,
 * videoVoList and channelInfoRankVOList carry the block's items. The remaining fields hold
 * recommendation paging state, a book list id, exposure timing and optional ads. isSupportItemType
 * reports whether type lies within the defined code ranges.
 */
package com.welvodor.breader.bookstore.model;

import androidx.annotation.Nullable;

import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>具体信息item类型model</p>
 */

public class ListItemModel {
    /**
     * 推荐广告
     */
    public static final int LIST_ITEM_TYPE_AD = -2;

    /**
     * 推荐标题
     */
    public static final int LIST_ITEM_TYPE_RECOMMEND_MARK = -1;


    public static final int LIST_ITEM_TYPE_BANNER = 0;
    /**
     * 主题图标
     */
    public static final int LIST_ITEM_TYPE_BUTTON_GROUP = 1;
    /**
     * 今日推荐
     */
    public static final int LIST_ITEM_TYPE_TODAY_RECOMMEND = 2;
    /**
     * 限时特价
     */
    public static final int LIST_ITEM_TYPE_ON_SALE = 3;
    /**
     * 编辑推荐
     */
    public static final int LIST_ITEM_TYPE_EDITOR_RECOMMEND = 4;

    /**
     * 最新上架
     */
    public static final int LIST_ITEM_TYPE_GROUP_GRID = 5;

    /**
     * 书籍推荐 左右/上下
     */
    public static final int LIST_ITEM_TYPE_GROUP_HORIZONTAL = 6;
    public static final int LIST_ITEM_TYPE_GROUP_VERTICAL = 7;
    public static final int LIST_ITEM_TYPE_LEFT_PIC = 8;
    public static final int LIST_ITEM_TYPE_LARGE_PIC = 9;
    public static final int LIST_ITEM_TYPE_THREE_PIC = 10;
    public static final int LIST_ITEM_TYPE_VIEW_FLIPPER = 11;
    public static final int LIST_ITEM_TYPE_TOP_LIST = 12;
    public static final int LIST_ITEM_TYPE_SIX_HORIZONTAL = 13;
    public static final int LIST_ITEM_TYPE_SIX_VERTICAL = 14;
    public static final int LIST_ITEM_TYPE_FOUR_PIC = 15;
    public static final int LIST_ITEM_TYPE_SINGLE_PIC = 16;
    /**
     * The codes jump from 16 to 26. Values 17 to 25 have no constant, and isSupportItemType
     * rejects them.
     */
    public static final int LIST_ITEM_TYPE_HOT_VIDEO = 26;
    public static final int LIST_ITEM_TYPE_TOP_RANKING = 27;
    /**
     * A boxed Integer, so it stays null when unset, which can be told apart from 0.
     */
    public Integer jumpType;
    public int position;
    public List<ListItemCellModel> contentList = new ArrayList<>();

    /**
     * 运营位标题
     */
    public String title;

    /**
     * 运营位子标题
     */
    public String subtitle;

    public List<VideoModel> videoVoList = new ArrayList<>();

    public List<ChannelInfoRank> channelInfoRankVOList = new ArrayList<>();

    public String classify;
    public int hasMore;

    /**
     * 书籍排版 上排十位/下排十位
     */
    public int bookOrder;
    /**
     * 基于那本书推荐
     */
    public String accordingToBookId;
    /**
     * 推荐类型
     */
    public int subType;
    /**
     * 换一换点击次数
     */
    public int changePageNum;
    /**
     * 是否是换一换
     */
    public boolean isChange;
    public boolean nextPage;
    /**
     * Starts at 1, while changePageNum starts at 0; the two are kept as separate values.
     */
    public int changePageNumLocal = 1;

    public String bookListId;
    public long rankingExposureTime;
    public long exposureTime;
    public long scanTime;
    public long endTime;
    /**
     * 上次更新时机
     */
    public long recommendUpdateTimestamp;
    /**
     * 书籍详情页和阅读页右侧广告的广告
     */
    public AdConfigModel.AdPosItem adPosItem;
    public String updateDesc;

    /**
     * Null when no native ad is attached.
     */
    @Nullable
    public CachedNativeAd nativeAd;

    /**
     * Accepts -2 to 16 and 26 to 28. A default-constructed item has type 0 (banner) and passes;
     * type 20 falls in the gap and fails; 28 passes and 29 fails. A new code above 28 needs the
     * upper bound moved.
     */
    public boolean isSupportItemType() {
        if ((type >= LIST_ITEM_TYPE_AD && type <= LIST_ITEM_TYPE_SINGLE_PIC)
                || (type >= LIST_ITEM_TYPE_HOT_VIDEO && type <= LIST_ITEM_TYPE_HIGH_SCORE_MASTERPIECE)) {
            return true;
        }
        return false;
    }

    /**
     * 其他扩展类型
     */
    public static final int LIST_ITEM_TYPE_HIGH_SCORE_MASTERPIECE = 28;//号外号外好看的小说


    /**
     * Both constructors set only this field; the no-argument one leaves it at 0, the banner code.
     */
    public int type;

    public ListItemModel(int type) {
        this.type = type;
    }

    public ListItemModel() {
    }

}
