/*
 * A Paint whose constructors can also install a PorterDuff blend mode, and which ignores any text
 * locale list set on it.
 */
package com.miraro.appdata;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.LocaleList;

import androidx.annotation.NonNull;

/**
 * 方便设置Mode的Paint
 */
public class XfermodePaint extends Paint {
    public XfermodePaint() {
        super();
    }

    public XfermodePaint(int flags) {
        super(flags);
    }

    /**
     * Builds a fresh PorterDuffXfermode for the given mode on each construction.
     */
    public XfermodePaint(PorterDuff.Mode mode) {
        super();
        setXfermode(new PorterDuffXfermode(mode));
    }
    
    public XfermodePaint(int flags, PorterDuff.Mode mode) {
        super(flags);
        setXfermode(new PorterDuffXfermode(mode));
    }

    // 忽略文字语言设置
    @Override
    public void setTextLocales(@NonNull LocaleList locales) {
    }
}
