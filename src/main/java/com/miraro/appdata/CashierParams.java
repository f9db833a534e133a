/*
 * Builds business params as JSON from the fixed values "cashier" and "main".
 */
package com.miraro.appdata;

import org.json.JSONObject;

public final class CashierParams extends BizParams {
    @Override
    public final JSONObject toJson() {
        return BizParams.buildParams("cashier", "main");
    }
}
