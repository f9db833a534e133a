// Stand-in for the UnionPay TSM service SDK (com.unionpay.tsmservice), which no registry serves.
package com.unionpay.tsmservice;

/**
 * Receives the progress of a TSM download or delete.
 */
public interface ProgressListener {
}
