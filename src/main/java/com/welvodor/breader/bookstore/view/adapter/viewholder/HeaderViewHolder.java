/*
 * Caches the views of a book detail header: the cover and title block, rating and counts, and a
 * normal or limit-free info line with hour, minute and second countdown fields. It also holds an
 * ad slot and a switch between an introduction panel and a book review panel, the latter with its
 * own list, rank and bar views. The constructor looks each view up by id once and leaves binding
 * and visibility to outside code. Its only logic resizes the top placeholder view at construction.
 */
package com.welvodor.breader.bookstore.view.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.AppCommonUtils;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.utils.DeviceScreenUtils;
import com.welvodor.breader.commonlib.view.widget.ExpandableTextView;

public class HeaderViewHolder extends RecyclerView.ViewHolder {
    public View commentBtn;
    public TextView update;
    /**
     * 头部相关
     */
    public View coverBg;
    public View mViewTop;
    public ImageView cover;
    public TextView bookName;
    public TextView author;
    public TextView mTag1;
    public TextView rate;
    public RatingBar ratingBar;
    public TextView mHot;
    public TextView mRead;
    public TextView editorRecommend;
    public TextView newestChapter;
    public View newestChapterLayout;

    /**
     * 简介
     */
    public ExpandableTextView bookDesc;

    //简介容器
    public LinearLayout mLayIntroductionContent;
    //编辑推荐语
    public View editorRecommendLayout;

    //分类标签
    public RecyclerView mListTag;

    /**
     * 首行标签
     */
    public View bookInfoLayoutNormal;//通用首行标签布局
    public View bookInfoLayoutLimitFree;//限免专属首行标签布局（分类 作者 字数 更新 定价）
    public TextView classifyLimitFree;//分类
    public TextView authorLimitFree;//作者
    public TextView totalWordsLimitFree;//字数
    public TextView updateTimeLimitFree;//更新时间
    public TextView priceLimitFree;//定价
    public ImageView ivAuthorIconLimitFree;//作者左侧的图标
    public TextView tvLineLimitFree;//时间倒计时上面的一条线

    /**
     * The limit-free end countdown is split across three views found by tv_limit_free_end_hour,
     * _minute and _second.
     */
    public TextView hour;
    public TextView minute;
    public TextView second;

    public View limitFreeMark;

    /**
     * 头部广告
     */
    public ImageView adImageView;
    /**
     * The container and the ad image inside it are kept as separate fields, so the whole ad area
     * can be shown or hidden apart from the image.
     */
    public RelativeLayout adContainer;
    /*************书籍简介与书评集合****************/

    //简介
    public RelativeLayout mLayIntroduction;
    //书评
    public RelativeLayout mLayBookReview;
    //简介
    public TextView mTvIntroduction;
    //书评
    public TextView mTvBookReview;
    //简介
    public View mViewIntroduction;
    //书评
    public View mViewBookReview;

    //书评
    public LinearLayout mLayBookReviewContent;

    //书评列表
    public RecyclerView mList;

    //书评评语
    public LinearLayout mLayBar;

    //排名
    public TextView mTvRank;
    //排名数字
    public TextView mRankNum;
    //排名标签
    public LinearLayout mLayRank;

    //评语
    public TextView mTvBar;
    //选中书评左标
    public ImageView mImgBarLeft;
    //选中书评右标
    public ImageView mImgBarRight;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        coverBg = itemView.findViewById(R.id.editor_info_bg);
        mViewTop = itemView.findViewById(R.id.book_cover_top);
        cover = itemView.findViewById(R.id.iv_cover);
        bookName = itemView.findViewById(R.id.tv_title);
        author = itemView.findViewById(R.id.tv_author);
        mTag1 = itemView.findViewById(R.id.tv_tag1);
        rate = itemView.findViewById(R.id.tv_rate);
        ratingBar = itemView.findViewById(R.id.rb);
        mHot = itemView.findViewById(R.id.tv_hot);
        mRead = itemView.findViewById(R.id.tv_read);
        editorRecommend = itemView.findViewById(R.id.tv_editor_recommend);
        newestChapter = itemView.findViewById(R.id.tv_newest_chapter);
        newestChapterLayout = itemView.findViewById(R.id.newest_chapter_layout);
        bookDesc = itemView.findViewById(R.id.tv_expandable_textview);
        mLayIntroductionContent = itemView.findViewById(R.id.lay_introduction);
        editorRecommendLayout = itemView.findViewById(R.id.rl_detail_editor_recommend);
        mListTag = itemView.findViewById(R.id.header_list_tag);
        // Both the normal and the limit-free info layouts are looked up, and nothing here decides
        // which of them shows.
        bookInfoLayoutNormal = itemView.findViewById(R.id.ll_book_info_normal);
        bookInfoLayoutLimitFree = itemView.findViewById(R.id.ll_book_info_limit_free);
        classifyLimitFree = itemView.findViewById(R.id.tv_classify_limit_free);
        authorLimitFree = itemView.findViewById(R.id.tv_author_limit_free);
        totalWordsLimitFree = itemView.findViewById(R.id.tv_total_words_limit_free);
        updateTimeLimitFree = itemView.findViewById(R.id.tv_update_time_limit_free);
        priceLimitFree = itemView.findViewById(R.id.tv_price_limit_free);
        ivAuthorIconLimitFree = itemView.findViewById(R.id.iv_author_left_icon_limit_free);
        tvLineLimitFree = itemView.findViewById(R.id.tv_line_limit_free);
        hour = itemView.findViewById(R.id.tv_limit_free_end_hour);
        minute = itemView.findViewById(R.id.tv_limit_free_end_minute);
        second = itemView.findViewById(R.id.tv_limit_free_end_second);
        limitFreeMark = itemView.findViewById(R.id.iv_limit_free_mark);
        adImageView = itemView.findViewById(R.id.bk_ad_detail);
        adContainer = itemView.findViewById(R.id.rl_ad_detail_container);

        //简介与书评切换
        mLayIntroduction = itemView.findViewById(R.id.lay_introduction_top);
        // These top tab views (lay_introduction_top, lay_book_review_top) are distinct from the
        // content panels lay_introduction and lay_book_review looked up elsewhere in this
        // constructor.
        mLayBookReview = itemView.findViewById(R.id.lay_book_review_top);
        mTvIntroduction = itemView.findViewById(R.id.tv_introduction);
        mTvBookReview = itemView.findViewById(R.id.tv_book_review);
        mViewIntroduction = itemView.findViewById(R.id.view_introduction);
        mViewBookReview = itemView.findViewById(R.id.view_book_review);

        //书评
        mLayBookReviewContent = itemView.findViewById(R.id.lay_book_review);
        mList = itemView.findViewById(R.id.list_bar);
        mLayBar = itemView.findViewById(R.id.lay_book_review_bar);
        // The rank label is found by the id tv_tag, which differs from tv_tag1 used for mTag1
        // above.
        mTvRank = itemView.findViewById(R.id.tv_tag);
        mRankNum = itemView.findViewById(R.id.tv_rank_num);
        mLayRank = itemView.findViewById(R.id.lay_rank);
        mTvBar = itemView.findViewById(R.id.tv_bar);
        mImgBarLeft = itemView.findViewById(R.id.img_bar_left);
        // The right marker uses the id img_bar, while its left counterpart uses img_bar_left.
        mImgBarRight = itemView.findViewById(R.id.img_bar);


        /**
         * 顶部占位高度：状态栏高度 + 44dp
         */
        if(mViewTop!=null) {
            // The null check lets the holder work with a layout that has no book_cover_top view.
            // The existing params are edited and then set back, because setLayoutParams is what
            // requests a new layout pass with the changed height.
            ViewGroup.LayoutParams ps = mViewTop.getLayoutParams();
            // Worked once per holder, using the app-wide context rather than itemView's. Example:
            // a 24px status bar plus 44dp at a density of 3 (132px) gives 156px.
            ps.height = DeviceScreenUtils.getStatusBarHeight(AppContextHolder.globalContext) + AppCommonUtils.dipToPixel(44.0F);
            mViewTop.setLayoutParams(ps);
        }
    }
}
