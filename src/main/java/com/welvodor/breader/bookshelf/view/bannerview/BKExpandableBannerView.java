/*
 * A book-shelf banner view that shows recommendation groups as a horizontal, looping,
 * auto-scrolling carousel and can expand into a taller vertical list of one group's books.
 * setRecommendModel pads the group list with a copy at each end, and the scroll listener and
 * adjustLoopPosition jump across those copies to make the loop. expand() and startCollapseAnim()
 * animate the view's height and flip the shared expandState, which the adapter reads on every call
 * to choose item count, view type and binding. Click, exposure and visibility events feed several
 * reporting helpers, and ExpandListener lets the host react to expanding, collapsing and item
 * clicks.
 */
package com.welvodor.breader.bookshelf.view.bannerview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.BookShelfLogReporter;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.StatEventUtil;
import com.welvodor.breader.bookshelf.R;
import com.welvodor.breader.bookshelf.model.BannerRecommendModel;
import com.welvodor.breader.bookshelf.model.RecommendBannerInfo;
import com.welvodor.breader.commonlib.log.CommonLogBean;
import com.welvodor.breader.commonlib.log.FormatLogHelper;
import com.welvodor.breader.commonlib.log.OnItemExposeListener;
import com.welvodor.breader.commonlib.log.RecyclerViewExposeAdapter;
import com.welvodor.breader.commonlib.log.sensorDataEvent.BookShelfBannerEvent;
import com.welvodor.breader.commonlib.utils.RoundedCornersTransformation;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;
import com.welvodor.breader.commonlib.view.widget.BKInfiniteLoopIndicator;
import com.welvodor.breader.commonlib.view.widget.SpeedyLinearLayoutManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BKExpandableBannerView extends RelativeLayout {

  /**
   * Height while collapsed, read from a dimension in init(); the animations run between this value
   * and expandedHeight.
   */
  private int collapsedHeight;
  /**
   * Index into the padded group list. While collapsed it is the settled page (1..size-2 after
   * adjustLoopPosition); while expanded it is the group whose books are listed.
   */
  private int currentPosition = 0;
  private int expandedHeight;
  /**
   * Holds a RecyclerView orientation constant so it can be passed straight to setOrientation;
   * VERTICAL means expanded, HORIZONTAL means collapsed.
   */
  private int expandState = RecyclerView.HORIZONTAL;
  private BannerAdapter adapter;
  private LinearLayoutManager layoutManager;
  private LayoutInflater inflater;
  private RecyclerView recyclerView;
  private BKInfiniteLoopIndicator indicator;
  /**
   * True from an animation's start until its end handler; expand() and startCollapseAnim() return
   * early while it is set.
   */
  private boolean animating;
  private ExpandListener expandListener;
  /**
   * Main-thread handler that runs the auto-scroll runnable and releases the click lock.
   */
  private Handler handler = new Handler(Looper.getMainLooper());
  private RelativeLayout fixedContainer;
  private ImageView collapseButton;
  private TextView recommendNameView, titleView;
  /**
   * Gives page-by-page snapping in the horizontal carousel; expand() detaches it and the collapse
   * end handler reattaches it.
   */
  private PagerSnapHelper snapHelper = new PagerSnapHelper();

  /**
   * A clone of the filtered model, with one loop copy added at each end of recommendList.
   */
  private BannerRecommendModel recommendModel;

  /**
   * Set by a click and cleared 400 ms later, the same length as the height animations, so repeated
   * taps in that window are ignored.
   */
  private boolean clickLocked = false;

  /**
   * The button of the most recently bound item; startCollapseAnim puts the down-arrow drawable
   * back on it.
   */
  private TextView moreButton;

  // 展开状态下的曝光打点
  private BookShelfLogReporter exposureHelper;

  /**
   * Each constructor passes to the matching superclass constructor and then builds the child views
   * in init().
   */
  public BKExpandableBannerView(Context context) {
    super(context);
    init(context);
  }

  public BKExpandableBannerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public BKExpandableBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  public BannerRecommendModel getBannerRecommendModel() {
    return recommendModel;
  }

  public void hideIndicator() {
    indicator.setVisibility(GONE);
  }

  public boolean isAnimating() {
    return animating;
  }

  public boolean isExpanded() {
    return expandState == RecyclerView.VERTICAL;
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    stopAutoScroll();
  }

  @Override
  protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
    super.onVisibilityChanged(changedView, visibility);
    // Auto-scroll follows visibility only while collapsed; in expanded mode the list stays where
    // the user left it.
    if (isExpanded()) return;
    if (visibility == VISIBLE) startAutoScroll();
    else stopAutoScroll();
  }

  public void setExpandListener(ExpandListener listener) {
    expandListener = listener;
  }

  //填充数据
  public void setRecommendModel(BannerRecommendModel model) {
    // A null model leaves the current data unchanged.
    if (model == null) {
      return;
    }

    //过滤下，bookList为空的数据
    for (Iterator<BannerRecommendModel.RecommendListItem> it = model.recommendList.iterator();
        it.hasNext(); ) {
      BannerRecommendModel.RecommendListItem item = it.next();
      // Groups with no books are removed from the passed model's own list before cloning, since
      // the collapsed page binds the first book of each group.
      if (item.bookInfoList.size() == 0) {
        it.remove();
      }
    }

    // If every group was removed, the previous data stays on screen.
    if (model.recommendList.size() == 0) {
      return;
    }

    recommendModel = model.clone();

    // A new model normally starts at the first page; the position is kept only while expanded and
    // still within the list.
    if (recommendModel.recommendList.size() < currentPosition || !isExpanded()) {
      currentPosition = 0;
    }

    //Recycler 首尾闭环
    BannerRecommendModel.RecommendListItem tailCopy =
        recommendModel.recommendList.get(currentPosition == 0 ? 0 : currentPosition - 1);
    BannerRecommendModel.RecommendListItem headCopy =
        recommendModel.recommendList.get(recommendModel.recommendList.size() - 1);
    // Example with groups A, B, C and currentPosition 0: tailCopy is A and headCopy is C, so the
    // list becomes C, A, B, C, A and real items sit at indices 1 to 3.
    recommendModel.recommendList.add(tailCopy);
    recommendModel.recommendList.add(0, headCopy);

    //通知刷新ui
    adapter.notifyDataSetChanged();
    // The indicator counts only the real groups (see getRealIndicatorItemCount) and restarts at
    // the first dot.
    indicator.setSelectedIndex(0);

    // Moves from the padded head copy at index 0 to the first real group at index 1.
    if (currentPosition == 0) adjustLoopPosition(true);
  }

  public void showIndicator() {
    indicator.setVisibility(VISIBLE);
  }

  public void startAutoScroll() {
    // Schedules one step 5 seconds ahead; the runnable does not repost itself, and the scroll
    // listener schedules the next step when the scroll goes idle.
    handler.postDelayed(autoScrollRunnable, 5000L);
  }

  //执行收缩动画
  public void startCollapseAnim() {
    if (animating) {
      return;
    }
    // Jumping to 1 and then smooth-scrolling to 0 brings the vertical list back to its header
    // before the height shrinks.
    layoutManager.scrollToPosition(1);
    layoutManager.smoothScrollToPosition(recyclerView, null, 0);
    // Shrinks the height over 400 ms by rewriting the layout params on each frame.
    ValueAnimator animator = ValueAnimator.ofInt(expandedHeight, collapsedHeight);
    animator.setDuration(400);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = (int) animation.getAnimatedValue();
        setLayoutParams(lp);
      }
    });
    animator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
        animating = true;
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        // Orientation, data and snapping are switched back only after the shrink, so the vertical
        // list keeps its layout while it animates; the item count changes back to the group count
        // here.
        expandState = RecyclerView.HORIZONTAL;
        layoutManager.setOrientation(expandState);
        adapter.notifyDataSetChanged();
        // Returns the carousel to the group that was expanded.
        layoutManager.scrollToPosition(currentPosition);
        snapHelper.attachToRecyclerView(recyclerView);
        titleView.setVisibility(GONE);
        setBackgroundResource(0);
        indicator.setVisibility(VISIBLE);
        startAutoScroll();
        animating = false;
        fixedContainer.setVisibility(GONE);
      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });
    animator.start();

    // Listeners are told at once, before the animation finishes.
    if (expandListener != null) expandListener.onCollapse();

    if (moreButton != null) {
      // Puts the down arrow back on the last bound button, which onBindViewHolder strips while
      // expanded.
      Drawable drawable =
          AppContextHolder.globalContext.getResources().getDrawable(R.mipmap.booksehlf_recommend_down_icon);
      moreButton.setCompoundDrawables(null, null, drawable, null);
      moreButton.setCompoundDrawablePadding(2);
    }

    if (exposureHelper != null) {
      // Ends the exposure tracking that expand() started with injectData.
      exposureHelper.pagePause(layoutManager);
    }
  }

  public void stopAutoScroll() {
    handler.removeCallbacks(autoScrollRunnable);
  }

  /**
   * A single adapter serves both modes: collapsed, one page per padded group showing its first
   * book; expanded, every book of the group at currentPosition.
   */
  private class BannerAdapter extends RecyclerView.Adapter<ItemViewHolder> implements
      BKInfiniteLoopIndicator.Callback {
    /**
     * Both header types share ExpandHeaderHolder but inflate different layouts; DATA_ITEM is used
     * only for expanded rows after the first.
     */
    private static final int EXPAND_HEADER = 1, COLLAPSE_HEADER = 2, DATA_ITEM = 3;

    private void setTextOrHide(TextView textView, String text) {
      if (TextUtils.isEmpty(text)) {
        textView.setVisibility(GONE);
      } else {
        textView.setVisibility(VISIBLE);
        textView.setText(text);
      }
    }

    /**
     * When collapsed, the reported label uses currentPosition - 1 so the padded index becomes the
     * group's index in the unpadded list.
     */
    public void clickExpandButton() {
      if (isExpanded()) {
        startCollapseAnim();
      } else {
        //本质是点击展开
        StatEventUtil.onBannerClickEvent("bookshelf_banner",
            "bookShelf,B9_" + (currentPosition - 1) + ",click_more");
        expand();
      }
    }

    @Override
    public boolean enableIndicatorScroll() {
      // The indicator follows scrolling only in the horizontal carousel.
      return !isExpanded();
    }

    @Override
    public int getItemCount() {
      // Expanded, the count is the book count of the current group; collapsed, it is the padded
      // group count, copies included.
      if (recommendModel != null) {
        return isExpanded() ? recommendModel.recommendList.get(
            currentPosition).bookInfoList.size() : recommendModel.recommendList.size();
      }
      return 0;
    }

    @Override
    public int getItemViewType(int position) {
      // Expanded, row 0 is the header and the rest are book rows; collapsed, every page is a
      // collapse header.
      if (isExpanded() && position != 0) {
        return DATA_ITEM;
      }
      return isExpanded() ? EXPAND_HEADER : COLLAPSE_HEADER;
    }

    @Override
    public int getRealIndicatorItemCount() {
      if (recommendModel != null) {
        // The padded list minus its two loop copies; with groups A, B, C stored as C, A, B, C, A
        // this gives 3.
        return recommendModel.recommendList.size() - 2;
      }
      return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
      RecommendBannerInfo info;
      String recommendName;

      // Expanded rows index into the current group's books; collapsed pages take the first book of
      // the group at that position.
      if (isExpanded()) {
        BannerRecommendModel.RecommendListItem item =
            recommendModel.recommendList.get(currentPosition);
        info = item.bookInfoList.get(position);
        recommendName = item.recommendName;
      } else {
        BannerRecommendModel.RecommendListItem item =
            recommendModel.recommendList.get(position);
        info = item.bookInfoList.get(0);
        recommendName = item.recommendName;
      }

      // is_topic 0 shows the book layout and hides the topic view; 1 does the reverse. Other
      // values bind nothing.
      if (info.is_topic == 0) {
        holder.topicView.setVisibility(GONE);

        holder.tag1.setVisibility(VISIBLE);
        holder.intro.setVisibility(VISIBLE);
        holder.cover.setVisibility(VISIBLE);
        holder.author.setVisibility(VISIBLE);
        holder.mCoverBg.setVisibility(VISIBLE);

        holder.title.setText(info.bookName);
        holder.titleFirst.setText(info.bookName);
        holder.author.setText(info.author);
        if (!TextUtils.isEmpty(info.coverGif)) {
          Context context = getContext();
          // With no context the binding stops here and the rest of the item is left as it was.
          if(context == null){
            return;
          }
          boolean isAlive = isActivityAlive((Activity) context);
          if (isAlive){
            // Animated covers skip Glide's animation and get center-crop plus rounded corners of
            // 2; static covers take the other branch with a rounded-corners transform.
            Glide.with(context).load(info.coverGif)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(
                    R.mipmap.placeholder_book_cover_vertical)
                .error(
                    R.mipmap.placeholder_book_cover_vertical).transform(
                    new BitmapTransformation[]{new CenterCrop(AppContextHolder
                        .globalContext), new GlideRoundTransform(AppContextHolder
                        .globalContext, 2)}).dontAnimate().into(holder.cover);
          }

        } else {
          Context context = getContext();
          if(context == null){
            return;
          }
          boolean isAlive = isActivityAlive((Activity) context);
          if (isAlive){
            Glide.with(context).load(info.bookCoverUrl)
                .placeholder(
                    R.mipmap.placeholder_book_cover_vertical)
                .error(
                    R.mipmap.placeholder_book_cover_vertical)
                .bitmapTransform(new RoundedCornersTransformation(context,
                    AppCommonUtils.dipToPixel(2), 0)).into(
                    holder.cover);
          }

        }
        // Carriage returns and newlines are stripped from the intro.
        holder.intro.setText(info.intro.replaceAll("\r|\n", ""));
        holder.btn.setText(
            isExpanded() ? R.string.banner_item_btn_expanded_text
                : R.string.banner_item_btn_topic_normal_text);
        // The position tag is read back by itemClickListener to find the clicked book when
        // expanded.
        holder.btn.setTag(R.id.tag_position, position);
        holder.btn.setOnClickListener(itemClickListener);
        // Each bind overwrites this reference, so it points at the most recently bound button.
        moreButton = holder.btn;
        if (isExpanded()) {
          holder.btn.setCompoundDrawablePadding(0);
          holder.btn.setCompoundDrawables(null, null, null, null);
        }
        // Only header rows are created as ExpandHeaderHolder, so this cast is limited to those two
        // view types.
        if (getItemViewType(position) == EXPAND_HEADER
            || getItemViewType(position) == COLLAPSE_HEADER) {
          ExpandHeaderHolder expandHeaderHolder = (ExpandHeaderHolder) holder;
          expandHeaderHolder.recommendNameView.setText(recommendName);
          expandHeaderHolder.collapseButton.setImageResource(
              R.mipmap.icon_banner_off);
          expandHeaderHolder.expandButton.setImageResource(
              R.mipmap.icon_banner_on);
          expandHeaderHolder.expandButton.setTag(R.id.tag_position, position);
          final String bannerName = recommendName;
          expandHeaderHolder.expandButton.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
              if (isExpanded()) {
                startCollapseAnim();
              } else {
                clickExpandButton();
              }
              // Only this expand button reports clickBannerState(false); the collapse icon of the
              // fixed container reports true through itemClickListener.
              expandListener.clickBannerState(false);
              EventReporter.onEvent(AppContextHolder.globalContext,
                  "BOOK_SHELF_BANNER_EXPAND", "recommendName", bannerName);
              // expand() sets the expanded state at once, while collapsing sets it only when the
              // animation ends, so right after a collapse click this still reports true.
              BookShelfBannerEvent.trackBookShelfBannerExpandClickEvent(bannerName,
                  isExpanded());
              SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
          });
          expandHeaderHolder.collapseButton.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
              if (isExpanded()) {
                startCollapseAnim();
              } else {
                clickExpandButton();
              }
              EventReporter.onEvent(AppContextHolder.globalContext,
                  "BOOK_SHELF_BANNER_EXPAND", "recommendName", bannerName);
              BookShelfBannerEvent.trackBookShelfBannerExpandClickEvent(bannerName,
                  isExpanded());
              SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
          });
        }
        holder.itemView.setTag(R.id.tag_position, position);
        holder.itemView.setOnClickListener(itemClickListener);
        // Example: classify "Fantasy", popularity "1.2M", empty firstLabel and isSerial true give
        // "Fantasy · 1.2M · 连载"; the serial or finished part is appended every time.
        StringBuilder builder = new StringBuilder();
        builder.append(info.classify);
        builder.append(
            TextUtils.isEmpty(info.popularity) ? "" : " · " + info.popularity);
        builder.append(TextUtils.isEmpty(info.firstLabel) ? ""
            : " · " + info.firstLabel);
        builder.append(info.isSerial ? " · 连载" : " · 完结");

        if (!TextUtils.isEmpty(builder.toString())) {
          setTextOrHide(holder.tag1, builder.toString());
        }
      } else if (info.is_topic == 1) {
        // Topic layout: the book widgets are hidden and the book name is shown only in titleFirst.
        holder.topicView.setVisibility(VISIBLE);

        holder.author.setVisibility(INVISIBLE);
        holder.cover.setVisibility(GONE);
        holder.intro.setVisibility(GONE);
        holder.tag1.setVisibility(GONE);
        holder.mCoverBg.setVisibility(GONE);

        holder.topicIntro.setText(info.intro);

        holder.title.setText("");
        holder.titleFirst.setText(info.bookName);

        holder.btn.setText(
            isExpanded() ? R.string.banner_item_btn_topic_expanded_text
                : R.string.banner_item_btn_topic_normal_text);
        holder.btn.setTag(R.id.tag_position, position);
        holder.btn.setOnClickListener(itemClickListener);
        moreButton = holder.btn;
        if (isExpanded()) {
          holder.btn.setCompoundDrawablePadding(0);
          holder.btn.setCompoundDrawables(null, null, null, null);
        }
        if (!TextUtils.isEmpty(info.coverGif)) {
          Context context = getContext();
          if(context == null){
            return;
          }
          boolean isAlive = isActivityAlive((Activity) context);
          if (isAlive){
            Glide.with(context).load(info.coverGif)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(
                    R.mipmap.placeholder_book_cover_vertical)
                .error(
                    R.mipmap.placeholder_book_cover_vertical).transform(
                    new BitmapTransformation[]{new CenterCrop(AppContextHolder
                        .globalContext), new GlideRoundTransform(AppContextHolder
                        .globalContext, 2)}).dontAnimate().into(holder.topicCover);
          }

        } else {
          Context context = getContext();
          if(context == null){
            return;
          }
          boolean isAlive = isActivityAlive((Activity) context);
          if (isAlive){
            Glide.with(context).load(info.bookCoverUrl)
                .placeholder(
                    R.mipmap.placeholder_book_cover_vertical)
                .error(
                    R.mipmap.placeholder_book_cover_vertical)
                .transform(
                    new BitmapTransformation[]{new CenterCrop(AppContextHolder
                        .globalContext), new GlideRoundTransform(AppContextHolder
                        .globalContext, 2)}).dontAnimate().into(holder.topicCover);
          }

        }
        holder.topicTip.setText(info.popularity);

        if (getItemViewType(position) == EXPAND_HEADER
            || getItemViewType(position) == COLLAPSE_HEADER) {
          ExpandHeaderHolder expandHeaderHolder = (ExpandHeaderHolder) holder;
          expandHeaderHolder.recommendNameView.setText(recommendName);
          expandHeaderHolder.collapseButton.setImageResource(
              R.mipmap.icon_banner_off);
          expandHeaderHolder.expandButton.setImageResource(
              R.mipmap.icon_banner_on);
          expandHeaderHolder.expandButton.setTag(R.id.tag_position, position);
          final String bannerName = recommendName;
          expandHeaderHolder.expandButton.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
              if (isExpanded()) {
                startCollapseAnim();
              } else {
                clickExpandButton();
              }
              expandListener.clickBannerState(false);
              EventReporter.onEvent(AppContextHolder.globalContext,
                  "BOOK_SHELF_BANNER_EXPAND", "recommendName", bannerName);
              BookShelfBannerEvent.trackBookShelfBannerExpandClickEvent(bannerName,
                  isExpanded());
              SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
          });
          expandHeaderHolder.collapseButton.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
              if (isExpanded()) {
                startCollapseAnim();
              } else {
                clickExpandButton();
              }
              EventReporter.onEvent(AppContextHolder.globalContext,
                  "BOOK_SHELF_BANNER_EXPAND", "recommendName", bannerName);
              BookShelfBannerEvent.trackBookShelfBannerExpandClickEvent(bannerName,
                  isExpanded());
              SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
          });
        }
        holder.itemView.setTag(R.id.tag_position, position);
        holder.itemView.setOnClickListener(itemClickListener);

        // Visibility events are sent from binding, so one fires each time a topic item is bound,
        // including rebinds.
        EventReporter.onEvent(AppContextHolder.globalContext,
            "BOOK_SHELF_BANNER_VISIBLE", "recommendName", recommendName);
        BookShelfBannerEvent.trackBookShelfBannerVisibleEvent(recommendName, info.bookId);
      }
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      // Both header view types return ExpandHeaderHolder so the header branches in
      // onBindViewHolder can cast.
      if (viewType == EXPAND_HEADER) {
        View view =
            inflater.inflate(R.layout.expandable_banner_expand_header_item_layout,
                parent, false);
        return new ExpandHeaderHolder(view);
      } else if (viewType == COLLAPSE_HEADER) {
        View view =
            inflater.inflate(
                R.layout.expandable_banner_collpase_header_item_layout,
                parent, false);
        return new ExpandHeaderHolder(view);
      }
      View view =
          inflater.inflate(R.layout.expandable_banner_item_layout, parent, false);
      return new ItemViewHolder(view);
    }
  }

  /**
   * Header row that adds the group name and the expand and collapse icons to the regular item
   * views.
   */
  private static class ExpandHeaderHolder extends ItemViewHolder {
    ImageView collapseButton, expandButton;
    RelativeLayout fixedLayout;
    TextView recommendNameView;

    public ExpandHeaderHolder(View v) {
      super(v);
      recommendNameView = v.findViewById(R.id.tv_recommend_name);
      expandButton = v.findViewById(R.id.iv_expand);
      collapseButton = v.findViewById(R.id.iv_collapse);
      fixedLayout = v.findViewById(R.id.rl_fixed);
    }
  }

  /**
   * Finds every view both item layouts might contain; the binding code toggles visibility between
   * the book set and the topic set.
   */
  private static class ItemViewHolder extends RecyclerView.ViewHolder {
    //封面
    public ImageView cover;
    public TextView title;
    public TextView titleFirst;//title置顶
    public TextView author, intro, tag1;

    public TextView btn;
    //话题样式
    public View topicView;//话题模板view
    public TextView topicTip, topicIntro;//话题tip；话题介绍
    public ImageView topicCover;//话题封面
    public RelativeLayout mCoverBg;

    public ItemViewHolder(View v) {
      super(v);
      title = v.findViewById(R.id.tv_title);
      author = v.findViewById(R.id.tv_author);
      cover = v.findViewById(R.id.iv_cover);
      intro = v.findViewById(R.id.tv_intro);
      btn = v.findViewById(R.id.tv_btn);
      tag1 = v.findViewById(R.id.tv_tag1);

      //话题模板UI
      topicView = v.findViewById(R.id.bookshelf_recommend_banner_topic_rv);
      topicCover = v.findViewById(R.id.iv_cover_topic);
      topicTip = v.findViewById(R.id.tv_popular_topic_tag);
      topicIntro = v.findViewById(R.id.tv_topic_intro);
      titleFirst = v.findViewById(R.id.tv_title_first);

      mCoverBg = v.findViewById(R.id.iv_cover_bg);
    }
  }

  /**
   * Shared by item roots, item buttons and the fixed container's collapse icon; which action runs
   * depends on the clicked view's id.
   */
  private View.OnClickListener itemClickListener = new View.OnClickListener() {
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

      // A locked click is still passed to the tracking helper but does nothing else.
      if (clickLocked) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        return;
      }
      clickLocked = true;
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          clickLocked = false;
        }
      }, 400);

      int id = v.getId();
      //收缩
      if (id == R.id.iv_collapse) {
        startCollapseAnim();
        expandListener.clickBannerState(true);
      }

      if (id == R.id.expandable_banner_expand_header_item_layout
          || id == R.id.expandable_banner_collpase_header_item_layout
          || id == R.id.expandable_banner_item_layout) {
        // Item roots carry their adapter position in this tag, set during binding.
        int position = (int) v.getTag(R.id.tag_position);
        String recommendName =
            recommendModel.recommendList.get(currentPosition).recommendName;
        expandListener.clickBannerContent(recommendName);
        RecommendBannerInfo info;
        // Expanded, the tag picks the book in the current group; collapsed, the first book of the
        // current group is used and the tag is ignored.
        if (isExpanded()) {
          info = recommendModel.recommendList.get(currentPosition).bookInfoList
              .get(position);
          //打点
          logBannerEvent(true, currentPosition, position);
        } else {
          info = recommendModel.recommendList.get(currentPosition).bookInfoList
              .get(0);
          logBannerEvent(true, currentPosition, 0);
        }

        // Book items open the detail screen and topic items open their scheme; the source label is
        // the unpadded group index, for example currentPosition 2 gives "B9_1".
        if (info.is_topic == 0) {
          NavigationUtils.startBookDetailActivity(info.bookId, "bookshelf_banner",
              "bookShelf,B9_" + (currentPosition - 1));
        } else if (info.is_topic == 1) {
          NavigationUtils.navigationBreaderScheme(info.scheme,
              "bookShelf,B9_" + (currentPosition - 1));
        }
        EventReporter.onEvent(AppContextHolder.globalContext,
            "BOOK_SHELF_BANNER_CLICK", "recommendName", recommendName);

        BookShelfBannerEvent.trackBookShelfBannerClickEvent(info.is_topic, recommendName,
            info.bookId, info.scheme);
      }
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
  };

  /**
   * Drives the loop while collapsed: each stop records the page, logs an exposure, jumps off a
   * loop copy and schedules the next auto step.
   */
  private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      super.onScrollStateChanged(recyclerView, newState);
      if (isExpanded()) {
        return;
      }
      if (newState == RecyclerView.SCROLL_STATE_IDLE) {
        // After the snap helper settles, the first visible item is the single full page.
        currentPosition = layoutManager.findFirstVisibleItemPosition();
        //横版才需要打点
        logBannerEvent(false, currentPosition, 0);

        // Runs after the exposure log, so a stop on a copy is logged with the copy's index before
        // the jump to the real item.
        adjustLoopPosition(false);
        startAutoScroll();
      } else {
        stopAutoScroll();
      }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);
      // Any horizontal movement cancels a pending auto step; vertical movement does not.
      if (dx != 0) {
        stopAutoScroll();
      }
    }
  };

  /**
   * Advances the carousel by one page; it does nothing while expanded.
   */
  private Runnable autoScrollRunnable = new Runnable() {
    @Override
    public void run() {
      if (isExpanded()) {
        return;
      }
      int position = layoutManager.findFirstVisibleItemPosition() + 1;
      // Past the last padded item it wraps to 0; normally adjustLoopPosition has already moved off
      // the tail copy before that.
      if (position > recyclerView.getAdapter().getItemCount() - 1) position = 0;
      layoutManager.smoothScrollToPosition(recyclerView, null, position);
    }
  };

  /**
   * Jumps without animation from a loop copy to the real item with the same content.
   */
  private void adjustLoopPosition(boolean forceToFirst) {
    if (forceToFirst) {
      currentPosition = 1;
      layoutManager.scrollToPosition(currentPosition);
    } else {
      // Example with padded list C, A, B, C, A (count 5): resting on 0 jumps to 3, the real C, and
      // resting on 4 jumps to 1, the real A. The jump happens only when the view at the current
      // position is laid out.
      if (currentPosition == 0 || currentPosition == adapter.getItemCount() - 1) {
        if (layoutManager.findViewByPosition(currentPosition) != null) {
          currentPosition = currentPosition == 0 ? adapter.getItemCount() - 2 : 1;
          layoutManager.scrollToPosition(currentPosition);
        }
      }
    }
  }

  /**
   * Builds the whole view in code: the fixed header container at the top, the RecyclerView below
   * it, the indicator over the RecyclerView's bottom edge and a hidden title label.
   */
  private void init(Context context) {
    int indicatorId = generateViewId();
    int recyclerViewId = generateViewId();
    int margin = AppCommonUtils.dipToPixel(10);
    inflater = LayoutInflater.from(context);
    collapsedHeight = (int) getResources().getDimension(R.dimen.expandable_banner_height);
    // Expanded height makes room for two more item rows; for example collapsed 120 px and item 90
    // px give 300 px.
    expandedHeight = collapsedHeight + (int) getResources().getDimension(
        R.dimen.expandable_banner_item_height) * 2;

    layoutManager = new SpeedyLinearLayoutManager(getContext(), expandState, false);
    adapter = new BannerAdapter();
    recyclerView = new RecyclerView(getContext());
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);
    recyclerView.addOnScrollListener(scrollListener);
    recyclerView.setId(recyclerViewId);
    recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
    LayoutParams recyclerViewParam =
        new LayoutParams(LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT);
    // The ID stored in indicatorId belongs to fixedContainer, so the list sits below the fixed
    // header that shows while expanded.
    recyclerViewParam.addRule(RelativeLayout.BELOW, indicatorId);
    addView(recyclerView, recyclerViewParam);

    recyclerView.setNestedScrollingEnabled(false);
    // Horizontal paging starts out snapped because the view is created collapsed.
    snapHelper.attachToRecyclerView(recyclerView);

    View fixedView =
        inflater.inflate(R.layout.expandable_fixed_banner_item_layout, null);
    recommendNameView = fixedView.findViewById(R.id.tv_recommend_name);
    collapseButton = fixedView.findViewById(R.id.iv_collapse);
    collapseButton.setOnClickListener(itemClickListener);
    collapseButton.setImageResource(
        R.mipmap.icon_banner_off);
    LayoutParams fixedViewParam =
        new LayoutParams(LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT);
    // Hidden until expand() makes it visible; it keeps the group name and collapse icon at the top
    // while the list below scrolls.
    fixedContainer = new RelativeLayout(getContext());
    fixedContainer.setVisibility(GONE);
    fixedContainer.setId(indicatorId);
    fixedContainer.addView(fixedView, fixedViewParam);
    LayoutParams fixedContainerParam =
        new LayoutParams(LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT);
    fixedContainerParam.addRule(ALIGN_PARENT_TOP);
    addView(fixedContainer, fixedContainerParam);

    indicator = new BKInfiniteLoopIndicator(getContext());
    indicator.setGravity(Gravity.CENTER);
    indicator.setPadding(0, 0, 0, 0);
    LayoutParams indicatorParam =
        new LayoutParams(LayoutParams.MATCH_PARENT,
            AppCommonUtils.dipToPixel(10));
    indicatorParam.leftMargin = margin;
    // Aligned to the RecyclerView's bottom so the dots draw over the lower edge of the banner.
    indicatorParam.addRule(ALIGN_BOTTOM, recyclerViewId);
    addView(indicator, indicatorParam);
    indicator.setRecyclerView(recyclerView);

    titleView = new TextView(getContext());
    titleView.setText("Test Recomment Name");
    LayoutParams param_title =
        new LayoutParams(LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT);
    // Negative margins pull the title slightly outside the box; clip-to-padding is turned off for
    // that.
    param_title.topMargin = -AppCommonUtils.dipToPixel(4);
    param_title.leftMargin = -AppCommonUtils.dipToPixel(2);
    setClipToPadding(false);
    addView(titleView, param_title);
    titleView.setVisibility(GONE);
    titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
    titleView.setTextColor(Color.WHITE);
    titleView.setBackgroundResource(R.drawable.bk_expandable_banner_title_bg);
    titleView.setPadding(AppCommonUtils.dipToPixel(5), 0, AppCommonUtils.dipToPixel(5), 0);

    // 创建新的打点辅助类
    exposureHelper = new BookShelfLogReporter();
    RecyclerViewExposeAdapter exposeAdapter = new RecyclerViewExposeAdapter();
    // Exposure callbacks arrive in both modes but are passed to the helper only while expanded;
    // collapsed exposures go through logBannerEvent.
    exposeAdapter.setRecyclerItemExposeListener(recyclerView, new OnItemExposeListener() {
      @Override
      public void onItemViewVisible(boolean isVisible, int start) {
        if (isExpanded()) {  //横幅展开时才打点
          exposureHelper.exposureDataAction(isVisible, start);
        }
      }
    });

    // Schedules the first auto step before any data is set; with an empty adapter it just scrolls
    // to position 0.
    startAutoScroll();
  }

  /**
   * Image loading uses this to skip Glide requests for an activity that is finishing or destroyed.
   */
  private boolean isActivityAlive(Activity context) {
    if (context == null || context.isFinishing()) {
      return false;
    }

    if (context.isDestroyed()) {
      return false;
    }

    return true;
  }

  /**
   * Expanded mode switches state, orientation and data first, then grows the height, so the
   * vertical list of the current group's books is laid out while the view animates.
   */
  private void expand() {
    if (animating) {
      return;
    }

    stopAutoScroll();
    titleView.setVisibility(GONE);
    String recommendName = recommendModel.recommendList.get(currentPosition).recommendName;
    titleView.setText(recommendName);
    recommendNameView.setText(recommendName);
    setBackgroundResource(R.drawable.bk_banner_bg);
    // State must change before notifyDataSetChanged, because the adapter reads isExpanded() to
    // count and bind rows.
    expandState = RecyclerView.VERTICAL;
    layoutManager.setOrientation(expandState);
    adapter.notifyDataSetChanged();
    // Detaching the snap helper lets the vertical list scroll freely instead of paging.
    snapHelper.attachToRecyclerView(null);

    ValueAnimator animator = ValueAnimator.ofInt(collapsedHeight, expandedHeight);
    animator.setDuration(400);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = (int) animation.getAnimatedValue();
        setLayoutParams(lp);
      }
    });
    animator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
        // Starts the vertical list at its header row.
        layoutManager.scrollToPosition(0);
        animating = true;
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        animating = false;
      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });
    animator.start();

    if (null != expandListener) {
      expandListener.onExpand();
    }
    // The fixed header shows the group name set above, and the indicator is hidden because the
    // vertical list does not page.
    fixedContainer.setVisibility(VISIBLE);
    indicator.setVisibility(GONE);

    //打点
    try {
      // Passes the current group to the exposure helper; any failure is swallowed so reporting
      // never blocks expanding.
      if(recommendModel == null){
        return;
      }
      List<BannerRecommendModel.RecommendListItem> list = recommendModel.recommendList;
      if(list==null || list.size() == 0){
        return;
      }
      if(currentPosition > list.size()){
        return;
      }
      BannerRecommendModel.RecommendListItem item = list.get(currentPosition);
      if(item == null){
        return;
      }
      if (exposureHelper != null) {
        exposureHelper.injectData(item);
      }
    } catch (Exception e) {
      /** 打点失败不影响业务逻辑 */
    }
  }

  /**
   * Builds one log record for a banner book: isClick picks click time or exposure time. The group
   * is looked up by currentPosition, while the position argument is only written into the record.
   */
  private void logBannerEvent(boolean isClick, int position, int index) {
    //打点类型：1 曝光，2 点击
    try {
      if(recommendModel == null){
        return;
      }
      List<BannerRecommendModel.RecommendListItem> list = recommendModel.recommendList;
      if(list==null || list.size() == 0){
        return;
      }
      if(currentPosition > list.size()){
        return;
      }
      // Any lookup problem returns without logging, and an exception thrown anywhere in the method
      // is swallowed by the outer catch.
      BannerRecommendModel.RecommendListItem item = list.get(currentPosition);
      if(item == null){
        return;
      }
      List<RecommendBannerInfo> bookInfoList = item.bookInfoList;
      if(bookInfoList==null || bookInfoList.size() == 0){
        return;
      }
      if(index>bookInfoList.size()){
        return;
      }
      RecommendBannerInfo info = bookInfoList.get(index);
      if(info == null){
        return;
      }
      CommonLogBean bean = new CommonLogBean();
      String bookId = info.bookId;
      String scheme = info.scheme;
      String currentTime = AppCommonUtils.getCurrentDateTime();

      bean.position = position;
      if (isClick) {
        bean.currentClickTime = currentTime;
      } else {
        bean.currentExposureTime = currentTime;
      }
      bean.bookId = bookId;
      bean.scheme = scheme;

      Map<String, Object> reportInfo = info.reportInfo;
      if (reportInfo != null && reportInfo.size() > 0) {
        try {
          // reportInfo is turned into JSON text through org.json; a JSONException leaves the field
          // unset and logging continues.
          JSONObject reportJson = new JSONObject(new JSONObject(reportInfo).toString());
          bean.reportInfo = reportJson.toString();
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

      // Type "2" marks a click and "1" an exposure, matching the comment at the top of this
      // method.
      FormatLogHelper.getInstance()
          .geneLog(bean, "23", "bookShelf", isClick ? "2" : "1");
    }catch (Exception e){
      /** 打点失败不影响业务逻辑 */
    }
  }

  /**
   * Host callbacks: onExpand and onCollapse fire when an animation starts, clickBannerState
   * reports header or collapse-icon taps, and clickBannerContent gives the group name of a tapped
   * item.
   */
  public interface ExpandListener {
    void onExpand();

    void onCollapse();

    void clickBannerState(boolean isCollapse);

    void clickBannerContent(String recommendName);
  }
}
