/*
 * Holds one character or short string of laid-out text with its style, and draws it onto a Canvas.
 * Drawing applies an optional size change and bold face, a selection highlight behind the text, an
 * underline, and the link color when the inherited url is non-empty. It consumes no touch events,
 * and click does nothing. cloneBlock copies style and layout values into a new instance, and clean
 * drops the string and url.
 */
package com.miraro.appdata;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;

/*
	文字字符
*/

public class TextChar extends ContentBlock
{
	private String string; // 该字符组成的字符串
	/**
	 * Added to the paint's text size in draw: 2 on a 30 px paint draws at 32 px, and 0 leaves the
	 * size alone.
	 */
	private float fontSizeChange; // 该字符相对该字体该尺寸的大小变化
	private boolean isBold; // 是否为粗体字
	private boolean isUnderline; // 是否为下划线
	private boolean isBlankSpace; // 是否为空格符
	private int clickColor;
	/**
	 * Sentence-ending marks, searched in order by isEnd.
	 */
	private char[] punctuationChars;

	public TextChar()
	{
		super();

		// 各项状态初始化
		string = "";
		isBold = false;
		isUnderline = false;
		isBlankSpace = false;

		clickColor = 0xff9e9898;

		punctuationChars = new char[] { '"', '”', ';', '；', '.', '。', '?', '？', '!', '！','…' };
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		return false;
	}

	@Override
	public void click()
	{
	}

	// 克隆该字符
	@Override
	public ContentBlock cloneBlock()
	{
		// clickColor and punctuationChars are not copied; the new instance gets the same values
		// from its constructor.
		TextChar clone = new TextChar();

		// 克隆自身属性
		clone.setString(string);
		clone.setFontSizeChange(fontSizeChange);
		clone.setGravityLine(getGravityLine());
		clone.setIsBold(isBold);
		clone.setIsUnderline(isUnderline);
		clone.setSelectInvert(selectInvert);
		clone.setIsBlankSpace(isBlankSpace);

		// 克隆从超类继承来的属性
		clone.setHeight(getHeight());

		// 克隆从ContentBlock继承来的属性
		clone.setUrl(getUrl());
		clone.setBlockSpace(getBlockSpace());

		return clone;

	}

	@Override
	public boolean isClick()
	{
		String urlTag = getUrl();
		return urlTag != null && urlTag.length() > 0;
	}

	/**
	 * Changes go to a copy of paint so they don't carry over to the next block; the text baseline
	 * sits at y + height.
	 */
	@Override
	public void draw(Canvas canvas, Paint paint)
	{
		// 获取该绘制字符的画笔
		Paint drawPaint = new Paint(paint);

		// 字体尺寸调整
		if (0.0f != fontSizeChange)
		{
			drawPaint.setTextSize(drawPaint.getTextSize() + fontSizeChange);
		}

		// 粗体样式
		if (isBold)
		{
			drawPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
		}

		// 该字为选择前景反色时,反色显示
		if (selectInvert)
		{
			// 记录前景色
			int cfrContentColor = drawPaint.getColor();

			// 画笔设置成选择反色背景色
			drawPaint.setColor(selectInvertBgColor);

			// 反色矩阵显示
			float left = getX();
			float top = getY();
			float right = getX() + getWidth() + blockSpace;
			// The highlight reaches below the baseline by a fifth of the text size (6 px for 30 px
			// text) and extends right by blockSpace past the character width.
			float bottom = getY() + getHeight() + drawPaint.getTextSize() / 5;
			canvas.drawRect(left, top, right, bottom, drawPaint);

			// 画笔恢复为前景色
			drawPaint.setColor(cfrContentColor);
		}

		// 下划线样式
		if (isUnderline)
		{
			// 计算下划线的位置
			final float startY;

			startY = this.getY() + this.getHeight() + drawPaint.getTextSize() / 5;

			// 画笔设置成线条样式
			drawPaint.setStrokeWidth(AppCommonUtils.dipToPixel(1.5f));

			// 线条
			canvas.drawLine(this.getX(), startY, this.getX() + this.getWidth() + blockSpace, startY, drawPaint);
		}
		if (isClick())
		{
			// Set after the underline is drawn, so only the glyphs take clickColor and the
			// underline keeps the paint's color.
			drawPaint.setColor(clickColor);
		}
		// 再绘制文本
		if (string != null && string.length() > 0)
		{
			canvas.drawText(string, this.getX(), this.getY() + this.getHeight(), drawPaint);
		}

	}

	// 获取该字符组成的字符串
	public String getString()
	{
		return string;
	}

	/**
	 * Needs a non-empty string: an empty one throws ArrayIndexOutOfBoundsException, and the null
	 * string left by clean throws NullPointerException.
	 */
	public char getChar()
	{
		char[] charsArray = string.toCharArray();
		char stringChar = 0;

		stringChar = charsArray[0];

		return stringChar;
	}

	public float getFontSizeChange()
	{
		return fontSizeChange;
	}

	public boolean getIsBold()
	{
		return isBold;
	}

	public boolean getIsUnderline()
	{
		return isUnderline;
	}

	public boolean getIsBlankSpace()
	{
		return isBlankSpace;
	}

	@Override
	public boolean isSelectInvert()
	{
		return selectInvert;
	}

	/**
	 * Walks punctuationChars in order and returns true only if this block's character matches an
	 * entry before mChar does. A block '"' with mChar '。' is true because '"' comes first, while a
	 * block '。' with mChar '"' is false; equal characters or no match give false.
	 */
	public boolean isEnd(char mChar)
	{
		for (int i = 0; i < punctuationChars.length; i++)
		{
			if (mChar != punctuationChars[i])
			{
				if (this.getChar() == punctuationChars[i])
				{
					return true;
				}
				continue;
			}
			// 传入字符先命中标点时不视为结尾
			return false;
		}

		return false;
	}

	@Override
	public int getType()
	{
		return 1;
	}

	public void setChar(char mChar) // 设置该字符组成的字符
	{
		string = String.valueOf(mChar);
	}

	public void setString(String mString) // 设置该字符组成的字符串
	{
		string = mString;
	}

	public void setFontSizeChange(float fontSizeChange)
	{
		this.fontSizeChange = fontSizeChange;
	}

	public void setIsBold(boolean isBold)
	{
		this.isBold = isBold;
	}

	public void setIsUnderline(boolean isUnderline)
	{
		this.isUnderline = isUnderline;
	}

	public void setIsBlankSpace(boolean isBlankSpace)
	{
		this.isBlankSpace = isBlankSpace;
	}

	@Override
	public void setSelectInvert(boolean selectInvert)
	{
		this.selectInvert = selectInvert;
	}

	@Override
	public void clean()
	{
		// 自身的属性
		string = null;
		// The style flags are kept, and getChar throws until a string is set again.
		setUrl(null);
	}

}
