/*
 * Resolves integer resource ids to Drawables and keeps each result's ConstantState under a weak
 * reference, so repeated requests share state. Ids are split into ranges of a thousand. The 4000,
 * 3000 and 2000 ranges are built from DrawableDefinitions tables, with selectors built recursively
 * from four child ids. Ids in other ranges are decoded from an indexed bitmap file on the class
 * path. A single shared instance holds the cache and the first Context given, and clear recycles
 * cached bitmaps and drops that instance.
 */
package com.miraro.appdata;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 加载资源图片，进行缓存，避免多次加载
 */
public final class DrawableCache {

    /**
     * 缓存加载的资源
     */
    private HashMap<Integer, WeakReference<Drawable.ConstantState>> cache = new HashMap<Integer, WeakReference<Drawable.ConstantState>>();

    /**
     * Used only for its Resources when wrapping decoded bitmaps.
     */
    private Context context = null;

    private DrawableCache(Context context) {
        this.context = context;
    }

    private static DrawableCache instance = null;

    /**
     * The Context from the first call is kept; later calls get the same instance and their context
     * is ignored until clear resets it.
     */
    public static DrawableCache getInstance(Context context) {
        if (null == instance) {
            instance = new DrawableCache(context);
        }
        return instance;
    }

    public final Drawable getDrawable(int resId, int width, int height) {
        // Negative ids map to nothing and are never cached.
        if (resId < 0) {
            return null;
        }

        // 1. 检查缓存中是否已有
        WeakReference<Drawable.ConstantState> rdfc = cache.get(resId);
        if (null != rdfc) {
            Drawable.ConstantState cs = rdfc.get();
            if (null != cs) {
                // A hit returns a new Drawable built from the shared state rather than the earlier
                // object, so each caller gets its own bounds and drawing state.
                return cs.newDrawable();
            } else {
                // The state was garbage collected, so the stale entry is dropped and the drawable
                // is rebuilt below.
                cache.remove(resId);
            }
        }
        Drawable drawable = null;
        // 2. 查询是否有定义过的shape、gradient或selector资源
        switch (resId / 1000 * 1000) {
        // The switch key is the id rounded down to its thousand, e.g. 4007 gives 4000, and the
        // remainder 7 picks the row in the shape tables.
        case 4000:
            drawable = com.unionpay.mobile.android.utils.h.a(DrawableDefinitions.shapeColors[resId - 4000],
                    DrawableDefinitions.shapeStrokes[resId - 4000],
                    DrawableDefinitions.shapeRadii[resId - 4000]);
            break;
        case 3000:
            int grad_res_id = resId - 3000;
            drawable = com.unionpay.mobile.android.utils.h.a(
                    DrawableDefinitions.gradientTypes[grad_res_id], DrawableDefinitions.gradientColors[grad_res_id],
                    DrawableDefinitions.gradientRadii[grad_res_id], DrawableDefinitions.gradientBounds[grad_res_id][0],
                    DrawableDefinitions.gradientBounds[grad_res_id][1], DrawableDefinitions.gradientBounds[grad_res_id][2],
                    DrawableDefinitions.gradientBounds[grad_res_id][3]);
            break;
        case 2000:
            // The four child ids go through getDrawable again, so each child is cached too and may
            // come from any range.
            int[] children = DrawableDefinitions.selectorItems[resId - 2000];
            drawable = com.unionpay.mobile.android.utils.h.a(
                    getDrawable(children[0], width, height),
                    getDrawable(children[1], width, height),
                    getDrawable(children[2], width, height),
                    getDrawable(children[3], width, height));
            break;
        // Ids in other ranges, including the 1000s, leave drawable null and fall through to the
        // bitmap file.
        default:
            break;
        }
        if (null == drawable) {
            // 3. 从data.bin中读取
            ClassLoader cl = DrawableCache.class.getClassLoader();
            InputStream datais = cl.getResourceAsStream("assets/data.bin");
            DataInputStream dis = new DataInputStream(datais);
            try {
                // 3.1 读取索引
                int key = (resId - 1000) * 8;
                // The file begins with an index of 8-byte entries of two ints each; the entry for
                // id 1000 + n sits at n * 8, e.g. id 1005 gives 40.
                int skb = key;
                while (skb > 0) {
                    // skip may skip fewer bytes than asked, so it loops until the whole gap is
                    // consumed.
                    skb = (int) (skb - dis.skip(skb));
                }
                int osb = dis.readInt(); // offset start byte
                int sl = dis.readInt(); // size len
                // 3.2 定位到图片实际位置
                osb = osb - (key + 8);
                // The stored offset counts from the file start while the stream is now key + 8
                // bytes in; e.g. offset 500 for id 1005 leaves 500 - 48 = 452 to skip.
                while (osb > 0) { // 3.2.1 跳过索引信息后面的字节
                    osb = (int) (osb - dis.skip(osb));
                }
                // Marks the image start with a read limit equal to its stored length.
                dis.mark(sl);
                // 3.2.2 读取图片
                Bitmap bitmap = BitmapFactory.decodeStream(dis);
                Rect padding = new Rect();
                Drawable image;
                // Only plain bitmaps are resized; -1 for width or height means that dimension is
                // not given.
                if (null == bitmap.getNinePatchChunk()) {
                    if (-1 != height && -1 != width) {
                        // With both sizes given, the image is stretched to exactly width by
                        // height.
                        Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, width, height, true);
                        // createScaledBitmap can return the source itself when the size is
                        // unchanged, so the source is recycled only when a new bitmap was made.
                        if (bitmap2 != bitmap) {
                            bitmap.recycle();
                        }
                        image = new BitmapDrawable(context.getResources(),
                                bitmap2);
                    } else if (-1 != height && -1 == width) {
                        // Only height is given, so the width keeps the aspect ratio; e.g. a
                        // 200x100 image at height 50 gets w = 2.0 * 50 = 100.
                        int w = (int) ((float) bitmap.getWidth()
                                / (float) bitmap.getHeight() * (float) height);
                        com.unionpay.mobile.android.utils.k.a("img", "w="+w+",h="+height);
                        Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, w, height, true);
                        if (bitmap2 != bitmap) {
                            bitmap.recycle();
                        }
                        image = new BitmapDrawable(context.getResources(),
                                bitmap2);
                    } else if (-1 != width && -1 == height) {
                        // Only width is given, so the height is derived the same way from the
                        // inverse ratio.
                        int h = (int) ((float) bitmap.getHeight()
                                / (float) bitmap.getWidth() * (float) width);
                        Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, width, h, true);
                        if (bitmap2 != bitmap) {
                            bitmap.recycle();
                        }
                        image = new BitmapDrawable(context.getResources(),
                                bitmap2);
                    } else {
                        // Neither size is given, so the decoded bitmap is used at its own size.
                        image = new BitmapDrawable(context.getResources(),
                                bitmap);
                    }
                } else {
                    // Nine-patch images keep their decoded size and ignore width and height, since
                    // their chunk controls stretching.
                    image = new NinePatchDrawable(context.getResources(),
                            bitmap, bitmap.getNinePatchChunk(), padding, null);
                }
                dis.close();
                datais.close();
                drawable = image;
            } catch (IOException e) {
                // On a read error the trace is printed and drawable stays null, so nothing is
                // cached and null is returned.
                e.printStackTrace();
            }
        }
        // 4. 存入缓存
        if (null != drawable) {
            // Only the ConstantState is stored, and weakly, so the cache alone does not keep it
            // alive.
            cache.put(resId,
                    new WeakReference<Drawable.ConstantState>(drawable
                            .getConstantState()));
        }
        return drawable;
    }

    /**
     * 清除缓存
     */
    public final void clear() {
        // Each live entry is turned into a drawable only to reach its shared bitmap, so recycling
        // it affects every drawable built from that state.
        for (WeakReference<Drawable.ConstantState> wrc : cache.values()) {
            Drawable.ConstantState constantState = wrc.get();
            if (null != constantState) {
                Drawable drawable = constantState.newDrawable();
                if (drawable instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    bitmap.recycle();
                }
            }
        }
        cache.clear();
        // Resetting instance makes the next getInstance build a new cache with its own Context.
        instance = null;

    }

}
