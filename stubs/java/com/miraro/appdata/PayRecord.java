// Stand-in for UnionPay control's obfuscated card record model (not served by any registry): the
// copied pay context only keeps these in its pending-cards list, asking nothing of them.
package com.miraro.appdata;

public final class PayRecord {
}
