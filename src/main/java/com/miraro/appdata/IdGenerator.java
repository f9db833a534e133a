/*
 * Builds ids of the form scope.idN from one process-wide counter; for example, scope "a" and id
 * "b" give "a.b1" on the first call.
 */
package com.miraro.appdata;

import java.util.concurrent.atomic.AtomicInteger;

public class IdGenerator {
    private static AtomicInteger counter = new AtomicInteger(0);
    public static String generateId(String scope, String id) {
        StringBuilder sb = new StringBuilder(16);
        if(scope != null){
            sb.append(scope).append('.');
        }
        if(id != null) {
            // Masking off the sign bit keeps the suffix non-negative after the counter wraps. A
            // null id leaves the counter untouched.
            sb.append(id).append(counter.incrementAndGet() & 0x7FFFFFFF);
        }
        return sb.toString();
    }
}
