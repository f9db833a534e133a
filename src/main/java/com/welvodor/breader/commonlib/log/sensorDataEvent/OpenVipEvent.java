/*
 * Reports VIP purchase events for the package the user selected. The four public trackers differ
 * only in the event key they pass to event. event looks up the selected ChargeInfoItem and copies
 * its monthly-renewal flag, title and price onto a new event. It also adds the open source, the
 * user's VIP state and the fixed page name VIP页面.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;
import com.welvodor.breader.commonlib.model.ChargeInfoMonthlyModel;

import java.util.List;

public class OpenVipEvent extends BKBaseEvent {

    protected OpenVipEvent(String eventName) {
        super(eventName);
    }

    @Expose
    @SerializedName("lw_vip_pay_continueMonth")
    private String isContinueMonth;

    @Expose
    @SerializedName("lw_vip_open_source")
    private String openSource;

    @Expose
    @SerializedName("lw_vip_pay_selected")
    private String selected;

    @Expose
    @SerializedName("lw_vip_pay_selectedMoney")
    private String selectedMoney;

    @Expose
    @SerializedName("lw_vip_pay_userType")
    private String userType;

    /**
     * 购买按钮点击事件
     */
    public static void trackPayClickEvent(ChargeInfoMonthlyModel data, int selectedPay, String source) {
        event(data, selectedPay, source, "VipPayClick");
    }

    /**
     * 前往购买按钮点击事件
     */
    public static void trackGoPayClickEvent(ChargeInfoMonthlyModel data, int selectedPay, String source) {
        event(data, selectedPay, source, "VipGoPayClick");
    }

    /**
     * 支付成功事件
     */
    public static void trackPaySuccessEvent(ChargeInfoMonthlyModel data, int selectedPay, String source) {
        event(data, selectedPay, source, "VipPaySuccessClick");
    }

    /**
     * 购买按钮曝光事件
     */
    public static void trackPayExpurseEvent(ChargeInfoMonthlyModel data, int selectedPay, String source) {
        event(data, selectedPay, source, "VipPayBtnExpurse");
    }

    /**
     * 上报选中套餐的VIP购买相关事件
     */
    private static void event(ChargeInfoMonthlyModel model, int selectedPay, String source, String key) {
        // A null model, a null list or a null entry at selectedPay drops the event silently.
        // selectedPay must lie within chargeInfoList's bounds, because List.get is called on it
        // directly.
        if (model != null) {
            List<ChargeInfoMonthlyModel.ChargeInfoItem> chargeInfoList = model.chargeInfoList;
            if (chargeInfoList != null && chargeInfoList.get(selectedPay) != null) {
                ChargeInfoMonthlyModel.ChargeInfoItem selectedItem = model.chargeInfoList.get(selectedPay);
                OpenVipEvent event = new OpenVipEvent(key);
                // Only showPackageMonth == 1 gives "yes"; 0, 2 or any other value gives "no".
                event.isContinueMonth = selectedItem.showPackageMonth == 1 ? "yes" : "no";
                event.openSource = source;
                event.selected = selectedItem.title;
                event.selectedMoney = selectedItem.money;
                // The VIP state comes from the model, not the selected item, so a current VIP
                // choosing any package reports isVip.
                event.userType = model.isVip() ? "isVip" : "noVip";
                event.pageName = "VIP页面";
                event.track();
            }
        }
    }
}
