/*
 * Draws a row of dot indicators for a horizontal RecyclerView and highlights the dot for the
 * current page as a gradient-filled pill. setRecyclerView checks that the list uses a
 * LinearLayoutManager and an adapter implementing Callback, then attaches a scroll listener. Each
 * time scrolling stops, the listener maps the first visible adapter position to a dot index and
 * redraws. onDraw reads the dot count from the adapter and lays out the dots from the cached view
 * size and the gravity.
 */
package com.welvodor.breader.commonlib.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miraro.appdata.AppCommonUtils;

public class BKInfiniteLoopIndicator extends View {

  /**
   * Created once per instance in the constructors and attached only by setRecyclerView.
   */
  private RecyclerView.OnScrollListener mOnScrollListener;
  private RecyclerView mRecyclerView;

  private int mWidth;
  private int mHeight;

  private Paint mPaint;
  private Paint mPaintSelect;
  private int colorStart;
  private int colorEnd;
  /**
   * Used both as the gap between neighbouring dots and as the width of the selected pill; it is
   * 3.2 times the radius.
   */
  private float mDiameter;
  private float mIndicatorRadius;
  /**
   * 选中位置
   */
  private int mSelectedIndex = 0;
  @ColorInt
  private int mUnSelectColor;
  @ColorInt
  private int mSelectedColor;

  private int mGravity;

  public BKInfiniteLoopIndicator(Context context) {
    super(context);
    initListener();
    init();
  }
  public BKInfiniteLoopIndicator(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initListener();
    init();
  }
  public BKInfiniteLoopIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initListener();
    init();
  }

  private void init(){
    mUnSelectColor = Color.GRAY;
    mSelectedColor = Color.RED;

    mIndicatorRadius = AppCommonUtils.dipToPixel(3.0f);
    mDiameter = mIndicatorRadius * 3.2f;

    mPaint = new Paint();
    mPaint.setSubpixelText(true);
    mPaint.setAntiAlias(true);
    mPaint.setDither(true);
    mPaint.setStyle(Paint.Style.FILL);

    mPaintSelect=new Paint();
    mPaintSelect.setAntiAlias(true);
    colorStart=Color.parseColor("#DD390F");
    colorEnd=Color.parseColor("#DD390F");
    mGravity = Gravity.CENTER;
    mSelectedColor=Color.parseColor("#DD390F");
    mUnSelectColor=Color.parseColor("#999999");

    mPaint.setColor(mUnSelectColor);
  }

  private void initListener(){
    mOnScrollListener = new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
      }

      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Acts only when scrolling has settled, so a swipe produces one index update instead of
        // one per frame.
        if(recyclerView.getAdapter()instanceof Callback  && newState == RecyclerView.SCROLL_STATE_IDLE){
          LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
          Callback indicatorAdapter = (Callback) recyclerView.getAdapter();
          // Returning false here freezes the highlighted dot while the list is still scrolled.
          if(!indicatorAdapter.enableIndicatorScroll()){
            return;
          }
          int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
          int realIndicatorItemCount = indicatorAdapter.getRealIndicatorItemCount();
          // Adapter position p shows dot p - 1, with one wrap at each end; for five dots, position
          // 0 gives 4 and position 6 gives 0.
          int tempIndex = firstVisibleItemPosition -1;
          if(tempIndex < 0){
            tempIndex += realIndicatorItemCount;
          }else if(tempIndex > realIndicatorItemCount -1){
            tempIndex -= realIndicatorItemCount;
          }
          // Skips invalidate when the page did not change.
          if(tempIndex == mSelectedIndex){
            return;
          }
          mSelectedIndex = tempIndex;
          invalidate();
        }
      }
    };
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    // Cached for onDraw, which positions everything from these values.
    mWidth = w;
    mHeight = h;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if(mRecyclerView == null){
      return;
    }
    // The cast succeeds because setRecyclerView accepts only adapters that implement Callback.
    Callback indicatorAdapter = (Callback) mRecyclerView.getAdapter();
    if(indicatorAdapter == null){
      return;
    }
    int count = indicatorAdapter.getRealIndicatorItemCount();
    if(count < 1){
      return;
    }
    int realIndicatorItemCount = indicatorAdapter.getRealIndicatorItemCount();
    if(realIndicatorItemCount < 1){
      return;
    }
    // Integer division of the height, so for odd heights the row sits half a pixel high.
    float centerY = mHeight / 2;
    float startX = 0;
    // Only exact LEFT, CENTER or RIGHT values draw; combined or other gravity values end the draw
    // with nothing shown.
    if(Gravity.LEFT == mGravity){
      startX = getPaddingLeft();
    }else if(Gravity.CENTER == mGravity) {
      // Computes half the row width, where the full width is 2 * count * radius + (count - 1) *
      // gap. With four dots, radius r and gap 3.2r, this gives 4r + 1.5 * 3.2r = 8.8r, which is
      // half of 17.6r.
      float centerX = mWidth / 2;
      //小指示器宽度的一半为 mIndicatorRadius
      //间距宽度为 1 * mDiameter
      //偶数倍 小指示器总宽度 (X / 2 XX 2)
      //奇数倍 小指示器总宽度 ((X / 2) XX 2 XX 1/2)
      float widthTemp = (count / 2 * 2) * mIndicatorRadius + (count * 1.0f / 2 - 0.5f) * mDiameter + count % 2 * mIndicatorRadius ;
      startX = centerX - widthTemp;
    }else if(Gravity.RIGHT == mGravity){
      // Right padding is honoured here, but centred layout ignores padding.
      startX = mWidth - getPaddingRight();
      float widthTemp = 2 * count * mIndicatorRadius + (count - 1) * mDiameter;
      startX -= widthTemp;
    }else {
      return;
    }

    // startX always holds the left edge of the current dot and advances by one dot width plus one
    // gap each time.
    for(int i=0; i<count; i++){
      float cx = startX + mIndicatorRadius;
      // An index outside 0..count-1, possible through setSelectedIndex, leaves every dot
      // unselected.
      if(i == mSelectedIndex){
        RectF oval = new RectF(cx - mDiameter / 2, centerY - mIndicatorRadius, cx + mDiameter / 2, centerY + mIndicatorRadius);// 设置个新的长方形
        // The gradient runs diagonally from bottom-left to top-right over twice the pill width,
        // centred on the dot.
        LinearGradient mLinearGradient = new LinearGradient(cx - mDiameter, centerY + mIndicatorRadius, cx + mDiameter, centerY - mIndicatorRadius, new int[] {colorEnd, colorStart},
            null, Shader.TileMode.CLAMP);
        mPaintSelect.setShader(mLinearGradient);
        canvas.drawRoundRect(oval, centerY, centerY, mPaintSelect);
      }else {
        canvas.drawCircle(cx, centerY, mIndicatorRadius, mPaint);
      }
      startX = cx + mIndicatorRadius + mDiameter;
    }
  }

  public void setBannerSelectColor() {
    mSelectedColor = Color.parseColor("#999999");
  }

  /**
   * 指示器在RecyclerView的位置
   * @param gravity
   */
  public void setGravity(int gravity) {
    this.mGravity = gravity;
  }

  /**
   * set RecyclerView
   * @param recyclerView RecyclerView
   */
  public void setRecyclerView(RecyclerView recyclerView){
    // Null or the already attached list is ignored; otherwise each check below throws, so a badly
    // set up list fails at once instead of during drawing or scrolling.
    if(recyclerView == null){
      return;
    }
    if(mRecyclerView == recyclerView){
      return;
    }
    if(recyclerView.getLayoutManager() == null){
      throw new IllegalStateException("RecyclerView does not have layout manager instance.");
    }
    // Required because the scroll listener casts to LinearLayoutManager to find the first visible
    // position.
    if(!(recyclerView.getLayoutManager() instanceof  LinearLayoutManager)){
      throw new IllegalStateException("Indicator only support LinearLayoutManager.");
    }
    if(recyclerView.getAdapter()== null){
      throw new IllegalStateException("RecyclerView does not have adapter instance.");
    }
    if(!(recyclerView.getAdapter()instanceof Callback)){
      throw new IllegalStateException("RecyclerView's adapter must implement IndicatorAdapter.");
    }
    mRecyclerView = recyclerView;
    mRecyclerView.addOnScrollListener(mOnScrollListener);
    invalidate();
  }

  /**
   * set the selected index
   * @param index index
   */
  public void setSelectedIndex(int index){
    // Not range-checked, and the next scroll stop may overwrite it with the index taken from the
    // list position.
    mSelectedIndex = index;
    invalidate();
  }

  /**
   * Contract the attached RecyclerView's adapter must implement so the indicator can read its dot
   * count and scroll setting.
   */
  public interface Callback{

    /**
     * 是否支持 indicator 滑动
     * @return 是否支持
     */
   boolean enableIndicatorScroll();

    /**
     * 真实指示器项目个数
     * @return 真实指示器项目个数
     */
   int getRealIndicatorItemCount();

  }
}
