// Stand-in for the IPayNow payment plugin's ResponseParams (not served by any registry): the answer handed to the merchant.
package com.ipaynow.plugin.manager.route.dto;

public class ResponseParams {
    public String respCode;
    public String errorCode;
    public String respMsg;
}
