// Stand-in for the UnionPay TSM service SDK (com.unionpay.tsmservice), which no registry serves.
package com.unionpay.tsmservice.request;

/**
 * Base of the request parameter holders passed to TsmServiceClient.
 */
public class RequestParams {
}
