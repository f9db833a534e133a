// Stand-in for the UnionPay TSM service SDK (com.unionpay.tsmservice), which no registry serves.
package com.unionpay.tsmservice;

/**
 * Receives the events of the safety keyboard.
 */
public interface KeyboardListener {
}
