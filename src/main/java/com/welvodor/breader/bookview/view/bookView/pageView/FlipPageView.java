package com.welvodor.breader.bookview.view.bookView.pageView;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * 翻页中的一页：覆盖页面矩形的网格，贴上页面位图，可平铺(reset)或绕圆柱卷起(curl)。
 * 坐标为GL世界坐标(y向上)，页面位图的上边对应矩形的top。
 */
public class FlipPageView {

    //透明度百分比(0-100)，gradientFlag为true时生效
    public int alphaValue = 100;
    //是否启用透明度渐变
    public boolean gradientFlag = false;

    private final int splits;
    private final int count;
    private final RectF rect = new RectF();
    private RectF margin;
    private Bitmap bitmap;
    private boolean textureChanged = false;
    private int[] textureIds;
    private int bgColor = Color.WHITE;

    private final float[] posX, posY, texX, texY, theta;
    private final FloatBuffer vertexBuffer, texBuffer, colorBuffer, backColorBuffer;
    private final ShortBuffer frontIndices, backIndices;
    private int frontCount, backCount;

    public FlipPageView(int splits) {
        // Index values are shorts and also index theta, so count must stay ≤ 32768, which means
        // splits ≤ 180. Keeping splits at least 1 keeps the divisions by splits finite. splits 10
        // gives 121 vertices and 600 indices.
        this.splits = Math.max(1, splits);
        int side = this.splits + 1;
        count = side * side;
        posX = new float[count];
        posY = new float[count];
        texX = new float[count];
        texY = new float[count];
        theta = new float[count];
        vertexBuffer = floatBuffer(count * 3);
        texBuffer = floatBuffer(count * 2);
        colorBuffer = floatBuffer(count * 4);
        backColorBuffer = floatBuffer(count * 4);
        int triangles = this.splits * this.splits * 2;
        frontIndices = ByteBuffer.allocateDirect(triangles * 3 * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
        backIndices = ByteBuffer.allocateDirect(triangles * 3 * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
        // Fills texture coordinates (the full 0..1 range without a bitmap) so reset or curl can
        // run before setTexture.
        setFlipTexture();
    }

    private static FloatBuffer floatBuffer(int size) {
        return ByteBuffer.allocateDirect(size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    public void setBgColor(int color) {
        bgColor = color;
    }

    public synchronized void setRect(RectF r) {
        rect.set(r);
    }

    //页面位图的边距(像素)，null表示整张位图
    public synchronized void setMargin(RectF m) {
        // Stored as a copy so later changes to the caller's RectF have no effect.
        margin = m == null ? null : new RectF(m);
        setFlipTexture();
    }

    //保存位图副本，下一帧上传为纹理(调用方可能随后回收原位图)
    public synchronized void setTexture(Bitmap b) {
        if (b == null || b.isRecycled()) {
            return;
        }
        Bitmap old = bitmap;
        // A copy lets the caller recycle its bitmap. copy needs a config, so a null one falls back
        // to RGB_565. The previous copy is recycled below.
        bitmap = b.copy(b.getConfig() != null ? b.getConfig() : Bitmap.Config.RGB_565, false);
        if (old != null && old != bitmap && !old.isRecycled()) {
            old.recycle();
        }
        textureChanged = true;
        // Margins are fractions of the bitmap size, so texture coordinates change with the bitmap.
        setFlipTexture();
    }

    //按位图大小与边距计算网格各点的纹理坐标
    public synchronized void setFlipTexture() {
        float l = 0, t = 0, r = 1, b = 1;
        if (margin != null && bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            // For a 1080-pixel-wide bitmap with a 54-pixel left margin, l = 0.05.
            l = margin.left / bitmap.getWidth();
            t = margin.top / bitmap.getHeight();
            r = 1 - margin.right / bitmap.getWidth();
            b = 1 - margin.bottom / bitmap.getHeight();
        }
        int side = splits + 1;
        for (int row = 0; row < side; row++) {
            for (int col = 0; col < side; col++) {
                int i = row * side + col;
                texX[i] = l + (r - l) * col / splits;
                // Row 0 takes the top margin and row 0 of posY is rect.top, so the bitmap's top
                // sits on the rect's top.
                texY[i] = t + (b - t) * row / splits;
            }
        }
    }

    //下一帧重新上传纹理
    public synchronized void resetTexture() {
        textureChanged = true;
    }

    //页面平铺在矩形内
    public synchronized void reset() {
        int side = splits + 1;
        for (int row = 0; row < side; row++) {
            for (int col = 0; col < side; col++) {
                int i = row * side + col;
                posX[i] = rect.left + rect.width() * col / splits;
                posY[i] = rect.top + (rect.bottom - rect.top) * row / splits;
                theta[i] = 0;
            }
        }
        build(null);
    }

    /**
     * 绕半径为radius的圆柱卷页：卷轴经过pointer并垂直于direction(单位向量)，
     * direction反方向一侧的页面卷起并翻向direction一侧(corner为拖动起点，卷起的一侧只由direction决定)。
     */
    public synchronized void curl(PointF corner, PointF pointer, PointF direction, double radius) {
        int side = splits + 1;
        for (int row = 0; row < side; row++) {
            for (int col = 0; col < side; col++) {
                int i = row * side + col;
                posX[i] = rect.left + rect.width() * col / splits;
                posY[i] = rect.top + (rect.bottom - rect.top) * row / splits;
            }
        }
        float[] z = new float[count];
        for (int i = 0; i < count; i++) {
            // s is the signed distance from the curl axis along direction, and vertices with s ≥ 0
            // stay flat. With radius ≤ 0 the rest is mirrored across the axis (x − 2s·direction),
            // a flat fold shown as the back side.
            double s = (posX[i] - pointer.x) * direction.x + (posY[i] - pointer.y) * direction.y;
            if (s >= 0 || radius <= 0) {
                theta[i] = s >= 0 ? 0 : (float) Math.PI;
                if (s < 0) {
                    posX[i] -= 2 * s * direction.x;
                    posY[i] -= 2 * s * direction.y;
                }
                continue;
            }
            double t = -s;
            double angle = t / radius;
            double newS;
            // Up to half a turn (t ≤ π·radius) the vertex wraps onto the cylinder. Beyond that it
            // lies flat on top at height 2·radius. With radius 10, t = 5π gives newS = -10 and z =
            // 10, and t = 40 gives newS ≈ 8.6 and z = 20.
            if (angle <= Math.PI) {
                newS = -radius * Math.sin(angle);
                z[i] = (float) (radius * (1 - Math.cos(angle)));
            } else {
                newS = t - Math.PI * radius;
                z[i] = (float) (2 * radius);
                angle = Math.PI;
            }
            theta[i] = (float) angle;
            posX[i] += (float) ((newS - s) * direction.x);
            posY[i] += (float) ((newS - s) * direction.y);
        }
        build(z);
    }

    private void build(float[] z) {
        // Alpha, background color and shading are baked into the color buffers here. Changes to
        // alphaValue, gradientFlag, bgColor or the rect show only after the next reset() or
        // curl().
        float alpha = gradientFlag ? Math.max(0, Math.min(100, alphaValue)) / 100f : 1f;
        float br = Color.red(bgColor) / 255f, bg = Color.green(bgColor) / 255f, bb = Color.blue(bgColor) / 255f;
        vertexBuffer.position(0);
        texBuffer.position(0);
        colorBuffer.position(0);
        backColorBuffer.position(0);
        for (int i = 0; i < count; i++) {
            vertexBuffer.put(posX[i]).put(posY[i]).put(z == null ? 0 : z[i]);
            texBuffer.put(texX[i]).put(texY[i]);
            double a = theta[i];
            // Front shade falls from 1.0 when flat to 0.6 at a right angle and stays 0.6 past it.
            // The back is bgColor scaled between 0.75 and 1, drawn without texture.
            float front = (float) (a <= Math.PI / 2 ? 0.6 + 0.4 * Math.cos(a) : 0.6);
            float back = (float) (0.75 + 0.25 * Math.abs(Math.cos(a)));
            colorBuffer.put(front).put(front).put(front).put(alpha);
            backColorBuffer.put(br * back).put(bg * back).put(bb * back).put(alpha);
        }
        vertexBuffer.position(0);
        texBuffer.position(0);
        colorBuffer.position(0);
        backColorBuffer.position(0);
        frontIndices.clear();
        backIndices.clear();
        frontCount = 0;
        backCount = 0;
        int side = splits + 1;
        for (int row = 0; row < splits; row++) {
            for (int col = 0; col < splits; col++) {
                short a = (short) (row * side + col), b = (short) (a + 1), c = (short) (a + side), d = (short) (c + 1);
                // A quad goes to the back list when the mean angle of its four corners passes π/2.
                // Each quad adds two triangles, a-c-b and b-c-d, so frontCount + backCount is
                // always splits² × 6.
                boolean isBack = (theta[a] + theta[b] + theta[c] + theta[d]) / 4 > Math.PI / 2;
                ShortBuffer target = isBack ? backIndices : frontIndices;
                target.put(a).put(c).put(b).put(b).put(c).put(d);
                if (isBack) {
                    backCount += 6;
                } else {
                    frontCount += 6;
                }
            }
        }
        frontIndices.position(0);
        backIndices.position(0);
    }

    public synchronized void onDrawFrame(GL10 gl) {
        // Texture ids are created lazily on the GL thread, and a fresh id needs the bitmap
        // uploaded again.
        if (textureIds == null) {
            textureIds = new int[1];
            gl.glGenTextures(1, textureIds, 0);
            textureChanged = true;
        }
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIds[0]);
        // Without a live bitmap the front is drawn with whatever the bound texture already holds.
        if (textureChanged && bitmap != null && !bitmap.isRecycled()) {
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
            textureChanged = false;
        }
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
        if (frontCount > 0) {
            gl.glEnable(GL10.GL_TEXTURE_2D);
            gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
            gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBuffer);
            gl.glColorPointer(4, GL10.GL_FLOAT, 0, colorBuffer);
            gl.glDrawElements(GL10.GL_TRIANGLES, frontCount, GL10.GL_UNSIGNED_SHORT, frontIndices);
            gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
            gl.glDisable(GL10.GL_TEXTURE_2D);
        }
        if (backCount > 0) {
            gl.glColorPointer(4, GL10.GL_FLOAT, 0, backColorBuffer);
            gl.glDrawElements(GL10.GL_TRIANGLES, backCount, GL10.GL_UNSIGNED_SHORT, backIndices);
        }
        gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glDisable(GL10.GL_BLEND);
    }

    public synchronized void deleteTextureIds(GL10 gl) {
        if (textureIds != null) {
            gl.glDeleteTextures(1, textureIds, 0);
            textureIds = null;
        }
        textureChanged = true;
    }
}
