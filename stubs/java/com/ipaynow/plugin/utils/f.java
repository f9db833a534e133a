// Stand-in for the IPayNow payment plugin's obfuscated message builder f (not served by any registry; the plugin ships
// with these names): o sets the text, b the length (0 short, 1 long), M builds the toast.
package com.ipaynow.plugin.utils;

import android.content.Context;
import android.widget.Toast;

public final class f {
    private final Context context;
    private String text = "";
    private int duration = Toast.LENGTH_SHORT;

    public f(Context context) {
        this.context = context;
    }

    public f o(String text) {
        this.text = text;
        return this;
    }

    public f b(int duration) {
        this.duration = duration == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        return this;
    }

    public Toast M() {
        return Toast.makeText(context, text, duration);
    }
}
