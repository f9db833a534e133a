/*
 * Rejects a null Field when constructed and keeps no state.
 */
package com.miraro.appdata;

import java.lang.reflect.Field;

public final class FieldAccessor {

    public FieldAccessor(Field f) {
        Preconditions.checkNotNull(f);
    }

}
