// Stand-in for UnionPay control's obfuscated pay item model (not served by any registry): the copied
// pay context only keeps these in its coupon and selection lists, asking nothing of them.
package com.miraro.appdata;

public final class PayItem {
}
