/*
 * Renders text as a QR code Bitmap of exactly the requested size. Hints are collected only for the
 * options given, the encoder produces a BitMatrix, and each matrix cell is copied into an
 * ARGB_8888 pixel array as one of the two colors passed in. Empty content, a width or height of
 * zero or less, or a WriterException returns null instead of a bitmap.
 */
package com.zenlalio.android.paysdk.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.miraro.appdata.QrBitmapEncoder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

public class QrCodeUtils {

    /**
     * 生成二维码
     */
    public static Bitmap createQRCodeBitmap(String content,
                                            int widthPix,
                                            int heightPix,
                                            String characterSet,
                                            String errorCorrection,
                                            String margin,
                                            int color_black,
                                            int color_white) {
        // 字符串内容判空
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // 宽和高>0
        if (widthPix <= 0 || heightPix <= 0) {
            return null;
        }

        try {
            /** 1.设置二维码相关配置 */
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            // Empty hint strings are left out, so the encoder falls back to its own defaults for
            // those settings.
            if (!TextUtils.isEmpty(characterSet)) {
                // 字符转码格式设置
                hints.put(EncodeHintType.CHARACTER_SET, characterSet);
            }
            if (!TextUtils.isEmpty(errorCorrection)) {
                // 容错级别设置
                hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrection);
            }
            if (!TextUtils.isEmpty(margin)) {
                // 空白边距设置
                hints.put(EncodeHintType.MARGIN, margin);
            }
            /** 2.将配置参数传入encode方法,生成位矩阵 */
            BitMatrix qrCodeMatrix = new QrBitmapEncoder()
                    .encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
            /** 3.创建像素数组,并根据BitMatrix(位矩阵)为数组元素赋颜色值 */
            int[] pixels = new int[widthPix * heightPix];
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    if (qrCodeMatrix.get(x, y)) {
                        pixels[y * widthPix + x] = color_black;
                    } else {
                        pixels[y * widthPix + x] = color_white;
                    }
                }
            }
            /** 4.创建Bitmap对象,根据像素数组设置Bitmap每个像素点的颜色值,之后返回Bitmap对象 */
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            // The stride equals widthPix because each row of the array is exactly one image row.
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            return bitmap;
        } catch (WriterException e) {
            Logger.error("CoreUtils","createQRCodeBitmap:error:",e);
            return null;
        }
    }
}
