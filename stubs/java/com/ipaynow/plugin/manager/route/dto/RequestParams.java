// Stand-in for the IPayNow payment plugin's RequestParams (not served by any registry): the merchant's order.
package com.ipaynow.plugin.manager.route.dto;

import java.io.Serializable;

public class RequestParams implements Serializable {
    public String appId;
    public String payChannelType;
    public String mhtOrderAmt;
    public String version;
}
