// Stand-in for the UnionPay TSM service SDK (com.unionpay.tsmservice), which no registry serves.
package com.unionpay.tsmservice.request;

public class GetCardInfoBySpayRequestParams extends RequestParams {
}
