/*
 * Renders the read-aloud page. A Screen arrives from renderListenContent, or is fetched after a
 * relayout in setFontLine, and onDraw draws it as background, body text, chapter title with an
 * optional menu button, progress percent and battery gauge. formatScreenInfo regroups the screen's
 * content blocks into ScreenLine rows and trims trailing chapter-end, button and ad blocks.
 * drawBodyText then highlights the row holding the position last passed to updateListenPosition.
 * Sizes come from onSizeChanged and are kept on the shared BookPaint, which every draw helper
 * reads for margins, paints and colours.
 */
package com.welvodor.breader.bookview.listenBook.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.ChapterButtonBlock;
import com.miraro.appdata.ChapterEndElement;
import com.miraro.appdata.ContentBlock;
import com.miraro.appdata.NativeAdBlock;
import com.miraro.appdata.PageContent;
import com.miraro.appdata.PreferenceUtils;
import com.miraro.appdata.Screen;
import com.miraro.appdata.ScreenLine;
import com.miraro.appdata.TextChar;
import com.miraro.appdata.ThemeManager;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.listenBook.manager.TtsManager;
import com.welvodor.breader.bookview.view.bookView.pageView.BookPaint;
import com.welvodor.breader.bookview.view.menuView.ReaderSettings;
import com.welvodor.breader.commonlib.external.ConfigManager;
import com.welvodor.breader.commonlib.utils.DeviceScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class ListenBookView extends View {

    private Context context;
    /**
     * Holds the paints, margins, colours and view size that the draw helpers read; onSizeChanged,
     * setTheme and setFontLine update it.
     */
    protected BookPaint bookPaint;

    /**
     * Static, so flushSrcBg calls are serialised across all instances of this view, not just one.
     */
    private static final byte[] lock = new byte[0];

    private boolean isPause = false;

    /**朗读开始位置**/
    private int mStartPosition = 0;
    /**朗读结束位置**/
    private int mEndPosition = 0;

    /**书签图标**/
    private Bitmap bookMarkBitmapH = null;

    /**
     * Reused on each draw; drawTopMenuBtn overwrites all four edges before drawing into it.
     */
    private RectF mMenuRect;
    private Bitmap mMenuBitmap;

    /**
     * Notch height from the constructor; both the title baseline and the menu button are pushed
     * down by it.
     */
    public int topStatusBarHeight = 0;

    /**选中文字背景色**/
    protected int selectInvertBgColor = 0x4DCA963A;

    public ListenBookView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ListenBookView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		try {
			this.setWillNotDraw(false);//设置自身重绘
            this.context = context;
			bookPaint = new BookPaint(context);
            bookPaint.setFontLine(ReaderSettings.getFontSizeScale(), ReaderSettings.getLineHightScale());

            topStatusBarHeight = DeviceScreenUtils.getNotchHeight(context);
            mMenuRect = new RectF();
			bookMarkBitmapH = BitmapFactory.decodeResource(getResources(), R.mipmap.bk_book_mark_icon_h);

			// At night the saved theme index is replaced by 0, so the highlight colour is the
			// first entry of selectColor. Any exception in this block is swallowed, so fields not
			// yet set keep their defaults.
			boolean isNight = PreferenceUtils.getPreferences("SettingThemeNight", false);
            int themeIndex = PreferenceUtils.getPreferences("KeyThemeIndex", 1);
            if (isNight) {
                themeIndex = 0;
            }
            selectInvertBgColor = ReaderSettings.selectColor[themeIndex];

		} catch (Exception e) {
		}
	}

    private void drawBookMark(Canvas canvas, Screen screen) {
    }

    /**
     * Fills the whole view size with the theme colour, then stretches the theme bitmap over it
     * when one exists and has not been recycled; the plain colour is what remains when no usable
     * bitmap exists.
     */
    private void drawBg(Canvas canvas) {
        // 绘制背景
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Align.LEFT);
        paint.setColor(bookPaint.bgColor);
        canvas.drawRect(0, 0, bookPaint.srcWidth, bookPaint.srcHeight, paint);
        Bitmap bookBg = bookPaint.getBgBitmap();
        if (bookBg != null && !bookBg.isRecycled()) {
            canvas.drawBitmap(bookBg, null, new Rect(0, 0, bookPaint.srcWidth, bookPaint.srcHeight), null);
        }
    }

    private void drawTopText(Canvas canvas, Screen screen) {

        // With the menu button row enabled, the title baseline sits 44 dp plus the title font size
        // below the notch, which clears the button drawn 12 to 32 dp below it. Otherwise
        // topMargin1 takes the place of the 44 dp.
        String ruleName = getRuleChapterName(screen.getChapter().getChapterName());

        bookPaint.topPaint.setTextAlign(Align.LEFT);
        if (ConfigManager.getInstance().isBookViewMenuBtnEnable()) {
            canvas.drawText(ruleName, bookPaint.marginLeft, topStatusBarHeight + AppCommonUtils.dipToPixel(44) + bookPaint.topFontSize, bookPaint.topPaint);
        } else {
            canvas.drawText(ruleName, bookPaint.marginLeft, topStatusBarHeight + bookPaint.topMargin1 + bookPaint.topFontSize, bookPaint.topPaint);
        }

        drawTopMenuBtn(canvas);
    }

    /**
     * Decodes the night or day icon again on every draw and scales it into a 52 by 20 dp box whose
     * corner is 20 dp from the left edge and 12 dp below the notch.
     */
    private void drawTopMenuBtn(Canvas canvas) {

        if(!ConfigManager.getInstance().isBookViewMenuBtnEnable()) {
            return;
        }

        if (ThemeManager.getInstance().isNight()) {
            mMenuBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.book_view_menu_icon_night);
        } else {
            mMenuBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.book_view_menu_icon);
        }
        if (mMenuRect != null && mMenuBitmap != null) {
            mMenuRect.left = AppCommonUtils.dipToPixel(20);
            mMenuRect.top = topStatusBarHeight + AppCommonUtils.dipToPixel(12);
            mMenuRect.right = mMenuRect.left + AppCommonUtils.dipToPixel(52);
            mMenuRect.bottom = mMenuRect.top + AppCommonUtils.dipToPixel(20);
            canvas.drawBitmap(mMenuBitmap, null, mMenuRect, bookPaint.bottomPaint);
        }
    }

    /**
     * Right-aligns the screen's progress text so it ends at the right margin, bottomMargin1 above
     * the bottom edge, on the same band as the battery gauge.
     */
    private void drawBottomText(Canvas canvas, Screen screen) {
        bookPaint.bottomPaint.setTextAlign(Align.RIGHT);
        canvas.drawText(screen.getPercent(), bookPaint.srcWidth - bookPaint.marginRight, bookPaint.srcHeight - bookPaint.bottomMargin1, bookPaint.bottomPaint);
    }

    /**
     * Removes every space, then splits at the regex's character class. With two or more parts, the
     * result is part 0 with that character added back, a space and part 1; text after a second
     * split point is dropped. Names with no split point, or with one only at the end (split drops
     * trailing empty strings), come back unchanged, spaces included.
     */
    private String getRuleChapterName(String chapterName) {
        if (TextUtils.isEmpty(chapterName)) {
            return "";
        } else {
            String[] array = chapterName.replaceAll(" ", "").split("[\u7ae0]");
            if (array != null && array.length > 1) {
                String resultName = "";
                resultName = array[0] + "章";
                resultName = resultName + " " + array[1];
                return resultName;
            }
        }
        return chapterName;
    }

    /**
     * Highlights at most one row. Each row spans startLen to startLen plus its item count, and the
     * next row starts one past that. With rows of 10 and 12 items, row 0 covers 0 to 10 and row 1
     * covers 11 to 23, so an end position of 15 highlights row 1. An end position of 0 highlights
     * nothing.
     */
    private void drawBodyText(Canvas canvas, Screen screenInfo) {

        List<ScreenLine> bodyStr = formatScreenInfo(screenInfo);

        if (bodyStr == null || bodyStr.size() <= 0) {
            return;
        }

        int startLen = 0;
        int lineLength = 0;

        for (int i = 0; i < bodyStr.size(); i++) {
            ScreenLine line = bodyStr.get(i);
            lineLength = line.getList().size();

            boolean isInSideInvert = (mEndPosition >= startLen) && (mEndPosition <= (startLen + lineLength));
            if (isInSideInvert && (mEndPosition > 0)) {
                line.draw(canvas, bookPaint.bodyPaint, true, selectInvertBgColor);
            } else {
                line.draw(canvas, bookPaint.bodyPaint, false, selectInvertBgColor);
            }
            startLen = startLen + lineLength + 1;

        }
    }


    /**
     * Returns null for a missing or empty screen, or when trimming leaves no block. Each trailing
     * match shortens the drawn range by one block from the end. If the last block starts with a
     * ChapterButtonBlock, the second-last is checked for a ChapterEndElement and the third-last
     * for a NativeAdBlock. Otherwise the last is checked for a chapter end and the second-last for
     * an ad. Five blocks ending ad, chapter end, button leave endIndex 2.
     */
    private List<ScreenLine> formatScreenInfo(Screen screenInfo) {

        if (screenInfo == null || screenInfo.size() == 0) {
            return null;
        }

        int pageSize = 0;
        int endIndex = screenInfo.size();
        List<ScreenLine> lists = new ArrayList<ScreenLine>();
        // The list starts with one empty row, and pageSize indexes the row being filled.
        lists.add(new ScreenLine());
        PageContent contentBlock = screenInfo.getContent(screenInfo.size() - 1);
        if (contentBlock != null && contentBlock.getList() != null && !contentBlock.getList().isEmpty()
                && contentBlock.getList().get(0) instanceof ChapterButtonBlock) {

            //这里不画最后一个contentBlock
            endIndex -= 1;

            contentBlock = screenInfo.getContent(screenInfo.size() - 2);
            if (contentBlock != null && contentBlock.getList() != null && !contentBlock.getList().isEmpty()
                    && contentBlock.getList().get(0) instanceof ChapterEndElement) {
                endIndex -= 1;
            }

            contentBlock = screenInfo.getContent(screenInfo.size() - 3);
            if (contentBlock != null && contentBlock.getList() != null && !contentBlock.getList().isEmpty()
                    && contentBlock.getList().get(0) instanceof NativeAdBlock) {
                endIndex -= 1;
            }
        } else {
            contentBlock = screenInfo.getContent(screenInfo.size() - 1);
            if (contentBlock != null && contentBlock.getList() != null && !contentBlock.getList().isEmpty()
                    && contentBlock.getList().get(0) instanceof ChapterEndElement) {
                endIndex -= 1;
            }

            contentBlock = screenInfo.getContent(screenInfo.size() - 2);
            if (contentBlock != null && contentBlock.getList() != null && !contentBlock.getList().isEmpty()
                    && contentBlock.getList().get(0) instanceof NativeAdBlock) {
                endIndex -= 1;
            }
        }
        if(endIndex == 0){
            return null;
        }

        // Each item is appended to the current row. A TextChar whose isEnd returns true, given the
        // next item's char (or 'x' after a block's last item), closes the row. A new row is opened
        // after each close except after the very last drawn item, so no empty trailing row is
        // left.
        for(int i=0; i< endIndex; i++) {

            contentBlock = screenInfo.getContent(i);
            if (contentBlock != null) {
                boolean isLineEnd = false;
                ArrayList<ContentBlock> list = contentBlock.getList();
                for (int j = 0; j < list.size(); j++) {
                    ContentBlock mCharNew = list.get(j);
                    char charNext = 'x';
                    lists.get(pageSize).addList(mCharNew);
                    if (mCharNew instanceof TextChar) {
                        if (j + 1 < list.size()) {
                            charNext = ((TextChar)list.get(j+1)).getChar();
                        }
                        isLineEnd = ((TextChar)mCharNew).isEnd(charNext);
                        if (isLineEnd) {
                            pageSize++;
                            if (!((i==endIndex-1) && (j==list.size()-1))) {
                                lists.add(new ScreenLine());
                            }
                        }
                    }
                }
            }
        }
        return lists;
    }

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Only stores the size; BookPaint's srcWidth and srcHeight then bound the background, the
		// percent text and the battery position.
		if (w == bookPaint.srcWidth && h == bookPaint.srcHeight) {
			return;
		}
		bookPaint.srcWidth = w;
		bookPaint.srcHeight = h;
	}

	/**
	 * Draws the background into an offscreen RGB_565 bitmap sized to the view. A zero size, as
	 * before the first layout, makes createBitmap throw, and the error is printed and ignored.
	 */
	public void flushSrcBg() {
		synchronized (lock) {
			try{
				Bitmap bmp = Bitmap.createBitmap(bookPaint.srcWidth, bookPaint.srcHeight, Config.RGB_565);
				Canvas canvas = new Canvas(bmp);
				drawBg(canvas);
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}

	private Screen listenScreenInfo = null;
	/**
	 * 朗读界面
	 */
	public void renderListenContent(Screen screenInfo) {

	    // Setting both positions to 0 makes drawBodyText highlight no row until
	    // updateListenPosition is called.
	    listenScreenInfo = screenInfo;
        mStartPosition = 0;
        mEndPosition = 0;
        postInvalidate();

	}

	public boolean isPause() {
		return isPause;
	}

	/**
	 * The TTS manager's BookPaint and this one get the same scales before reCompose, so the relaid
	 * text and the drawn text match; reading is paused first. The recomposed current screen is
	 * picked up one second later and redrawn. With isAutoCompose, reading of the current page
	 * restarts at once, without waiting for that delay. Exceptions are swallowed.
	 */
	public void setFontLine(float fontSizeScale, float lineHightScale, final boolean isAutoCompose){
		try{
			if(bookPaint != null){
				flushSrcBg();

				TtsManager.getInstance().listenBookManager.bookPaint.setFontLine(fontSizeScale, lineHightScale);
				bookPaint.setFontLine(fontSizeScale, lineHightScale);

				TtsManager.getInstance().pauseListenBook();
				TtsManager.getInstance().listenBookManager.reCompose();

				this.postDelayed(new Runnable() {
					@Override
					public void run() {
						Screen pageContent = TtsManager.getInstance().listenBookManager.bookManage.getCurSrc();
						listenScreenInfo = pageContent;
						postInvalidate();
					}
				},1000);

				if(isAutoCompose){
					TtsManager.getInstance().listenBookManager.listenCurrentPage();
				}
			}
		}catch(Exception e){
		}
	}

    /**
     * selectIndex picks the highlight colour from ReaderSettings.selectColor on its own, apart
     * from bgIndex.
     */
    public void setTheme(int bgIndex, int srcWidth, int srcHeight, int selectIndex) {
        bookPaint.setTheme(bgIndex, srcWidth, srcHeight);
        selectInvertBgColor = ReaderSettings.selectColor[selectIndex];
        postInvalidate();
    }

    /**
     * 更新朗读位置
     * @param startLen  开始位置
     * @param endLen    结束位置
     */
    public void updateListenPosition(int startLen, int endLen) {

        mStartPosition = startLen;
        mEndPosition = endLen;
        postInvalidate();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            // CLEAR mode ignores the colour and wipes the canvas, so nothing else is drawn until a
            // screen is set. The body goes down before the title, percent and battery so that they
            // sit over it.
            canvas.drawColor(bookPaint.bgColor, PorterDuff.Mode.CLEAR);

            if (listenScreenInfo != null) {
                drawBg(canvas);
                drawBodyText(canvas, listenScreenInfo);
                drawTopText(canvas, listenScreenInfo);
                drawBottomText(canvas, listenScreenInfo);
                drawBattery(canvas);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The outline is 26 by 12 dp from the left margin, its top bottomFontSize above the percent
     * baseline, and a 2 dp tip spans its middle third of height. The fill is inset 2 dp, and its
     * width is the inner 22 dp times percent, so 0.5 gives 11 dp.
     */
    private void drawBattery(Canvas canvas) {

        int batteryWidth = AppCommonUtils.dipToPixel(26);
        int batteryHeigth = AppCommonUtils.dipToPixel(12);
        int radius = AppCommonUtils.dipToPixel(2);
        float left = bookPaint.marginLeft;
        int top = bookPaint.srcHeight - bookPaint.bottomMargin1 - bookPaint.bottomFontSize;
        RectF outlineRect = new RectF(left,  top, left + batteryWidth, top + batteryHeigth);

        bookPaint.batteryPaint.setStyle(Paint.Style.STROKE);
        bookPaint.batteryPaint.setStrokeWidth(AppCommonUtils.dipToPixel(1));
        canvas.drawRoundRect(outlineRect, radius, radius, bookPaint.batteryPaint);

        RectF tipRect = new RectF(left + batteryWidth,  top + batteryHeigth/3,
                left + batteryWidth + AppCommonUtils.dipToPixel(2), top + batteryHeigth*2/3);

        bookPaint.batteryPaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(tipRect, radius, radius, bookPaint.batteryPaint);

        /**剩余电量**/
        float percent = AppCommonUtils.getPowerPercent(getContext());
        int padding = AppCommonUtils.dipToPixel(2);

        RectF levelRect = new RectF(outlineRect.left + padding, outlineRect.top + padding,
                outlineRect.left + padding + (outlineRect.right - padding - (outlineRect.left + padding))*percent, outlineRect.bottom - padding);
        canvas.drawRect(levelRect, bookPaint.batteryPaint);
    }
}
