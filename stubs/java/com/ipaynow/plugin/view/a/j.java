// Stand-in for the IPayNow payment plugin's obfuscated spinner style j (not served by any registry; the plugin ships
// with these names).
package com.ipaynow.plugin.view.a;

public enum j {
    SPIN_INDETERMINATE
}
