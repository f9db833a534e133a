/*
 * Applies a theme attribute to a bound view as its background colour; without a view nothing
 * happens.
 */
package com.miraro.appdata;

import android.content.res.Resources;
import android.view.View;

public class AttrSetter extends ThemeAttribute {

    public AttrSetter(int viewid,int resid){
        super(viewid,resid);
    }

    public AttrSetter(View view, int resid) {
        super(view, resid);
    }

    @Override
    public void setValue(Resources.Theme theme, int resid) {
        if(this.view!=null){
            this.view.setBackgroundColor(getThemeInt(theme));
        }
    }
}
