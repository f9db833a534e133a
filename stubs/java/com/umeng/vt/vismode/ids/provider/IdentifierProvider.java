// Stand-in for the umeng visual-tracking module's IdentifierProvider (not served by any registry): turns view id names into ids.
package com.umeng.vt.vismode.ids.provider;

import android.content.Context;

public class IdentifierProvider {
    private final String packageName;
    private final Context context;

    public IdentifierProvider(String packageName, Context context) {
        this.packageName = packageName;
        this.context = context;
    }

    /** 0 when the app has no view id of that name. */
    public int idFor(String name) {
        return name == null ? 0 : context.getResources().getIdentifier(name, "id", packageName);
    }
}
