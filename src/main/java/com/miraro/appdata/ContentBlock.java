package com.miraro.appdata;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

/**
 * 块对象抽象类
 */
public abstract class ContentBlock {
    /**
     * 类型：字符
     */
    public static final int TYPE_CHAR = 0;
    /**
     * 类型：字符串
     */
    public static final int TYPE_STRING = 1;
    /**
     * 类型：图片
     */
    public static final int TYPE_IMAGE = 2;
    /**
     * 类型：超链接
     */
    public static final int TYPE_HYPERLINK = 3;

    /**
     * 默认位置
     */
    public static final int GRAVITY_DEFAULT = -1;
    /**
     * 居左
     */
    public static final int GRAVITY_LEFT = 0;
    /**
     * 居中
     */
    public static final int GRAVITY_CENTER = 1;
    /**
     * 居右
     */
    public static final int GRAVITY_RIGHT = 2;
    /**
     * 当前对象的横坐标
     */
    private float posX;
    /**
     * 当前对象的纵坐标
     */
    private float posY;
    /**
     * 当前对象的宽度
     */
    private float blockWidth;
    /**
     * 当前对象的高度
     */
    private float blockHeight;
    /**
     * 块对象间间隙
     */
    protected float blockSpace;
    /**
     * 每行内容的位置
     */
    private int gravityLine = GRAVITY_DEFAULT;
    /**
     * 当对象为超链接类型使用,表示超链接地址
     */
    private String url = "";
    /**
     * 判断是否允许背景反显
     */
    protected boolean selectInvert = false;

    /**
     * 背景反显背景色
     */
    protected int selectInvertBgColor = 0x33FF7F00;

    /**
     * 克隆出一个和本身相同的【块】
     *
     * @return 克隆出的块
     */
    abstract public ContentBlock cloneBlock();

    /**
     * 清除数据
     */
    abstract public void clean();

    /**
     * 获得块对象间间隙
     *
     * @return 块对象间间隙
     */
    public float getBlockSpace() {
        return blockSpace;
    }

    /**
     * 绘制
     *
     * @param canvas     画布
     * @param paint      画笔
     */
    abstract public void draw(Canvas canvas, Paint paint);

    /**
     * 获得每行内容的位置
     *
     * @return 每行内容的位置
     */
    public int getGravityLine() {
        // Returns GRAVITY_DEFAULT (-1) until set. The other defined values are GRAVITY_LEFT,
        // GRAVITY_CENTER and GRAVITY_RIGHT.
        return gravityLine;
    }

    /**
     * 获得高对象的高度
     *
     * @return 当前对象的高度
     */
    public float getHeight() {
        return this.blockHeight;
    }

    /**
     * 获得当前对象的类型
     *
     * @return 对象的类型
     */
    abstract public int getType();

    /**
     * 获得当前对象的地址,仅当为超链接类型时有用
     *
     * @return 地址
     */
    public String getUrl() {
        // Defaults to an empty string, not null.
        return url;
    }

    /**
     * 获得当前对象的宽度
     *
     * @return 当前对象的宽度
     */
    public float getWidth() {
        return this.blockWidth;
    }

    /**
     * 获得当前对象的X坐标
     *
     * @return X坐标
     */
    public float getX() {
        return this.posX;
    }

    /**
     * 获得当前对象的Y坐标
     *
     * @return Y坐标
     */
    public float getY() {
        return this.posY;
    }

    /**
     * 是否可点击
     *
     * @return true表示可点击
     */
    abstract public boolean isClick();

    /**
     * 判断坐标是否在该对象内
     *
     * @param x 触点x坐标
     * @param y 触点y坐标
     * @return true表示坐标在该对象内
     */
    public boolean isInRegion(float x, float y) {
        // Hit test over the rectangle from (x, y) to (x + width, y + height). RectF.contains
        // includes the left and top edges and excludes the right and bottom ones. It returns false
        // when width or height is zero or less. For example, a 30x15 block at (10,20) contains
        // (10,20) but not (40,20).
        return (new RectF(getX(), getY(), getX() + blockWidth,
                          getY() + blockHeight)).contains(x, y);
    }

    /**
     * 是否允许背景反显
     *
     * @return true表示允许反显
     */
    public boolean isSelectInvert() {
        return selectInvert;
    }

    /**
     * 点击事件
     */
    abstract public void click();

    /**
     * 事件控制器
     *
     * @return true表示方法内部处理了该事件，外部不需处理
     */
    abstract public boolean onTouchEvent(MotionEvent event);

    /**
     * 设置块对象间间隙
     *
     * @param blockSpace 块对象间间隙
     */
    public void setBlockSpace(float blockSpace) {
        // The value is stored unchecked. Zero and negative values are accepted.
        this.blockSpace = blockSpace;
    }

    /**
     * 设置每行内容的位置
     *
     * @param gravityLine 每行内容的位置
     */
    public void setGravityLine(int gravityLine) {
        this.gravityLine = gravityLine;
    }

    /**
     * 设置高对象的高度
     *
     * @param blockHeight 当前对象的高度
     */
    public void setHeight(float blockHeight) {
        this.blockHeight = blockHeight;
    }

    /**
     * 设置是否允许背景反显
     *
     * @param selectInvert 输入true表示允许反显
     */
    public void setSelectInvert(boolean selectInvert) {
        // Only stores the flag. Whether drawing uses it is up to the subclass.
        this.selectInvert = selectInvert;
    }

    /**
     * 设置背景反显配色
     *
     * @param selectInvertBgColor 背景反显颜色
     */
    public void setSelectInvertBgColor(int selectInvertBgColor) {
        // Android ARGB color int. The default has alpha 0x33, about 20% opacity.
        this.selectInvertBgColor = selectInvertBgColor;
    }

    /**
     * 设置当前对象的地址,仅当为超链接类型时有用
     *
     * @param url 地址
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 设置当前对象的宽度
     *
     * @param mwidth 当前对象的宽度
     */
    public void setWidth(float mwidth) {
        // Width and height feed isInRegion directly. A zero or negative size means no point ever
        // hits the block.
        this.blockWidth = mwidth;
    }

    /**
     * 设置当前对象的X坐标
     *
     * @param posX X坐标
     */
    public void setX(float posX) {
        // X and Y must be in the same coordinate space as the touch points passed to isInRegion.
        this.posX = posX;
    }

    /**
     * 设置当前对象的Y坐标
     *
     * @param posY Y坐标
     */
    public void setY(float posY) {
        this.posY = posY;
    }
}
