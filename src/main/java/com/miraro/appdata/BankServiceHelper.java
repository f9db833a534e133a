package com.miraro.appdata;

import com.zenlalio.android.paysdk.utils.BankService;

/**
 * Holds the bank payment service bound through PayServiceConnection and the listener told when
 * the binding succeeds or fails.
 */
public class BankServiceHelper {
    /**
     * bankService stays null until setBankService is called with this helper.
     */
    private BankService bankService;
    private ConnectListener connectListener;

    public BankServiceHelper(ConnectListener connectListener) {
        this.connectListener = connectListener;
    }

    public static void setBankService(BankServiceHelper helper, BankService service) {
        helper.bankService = service;
    }

    public static ConnectListener getConnectListener(BankServiceHelper helper) {
        return helper.connectListener;
    }

    public interface ConnectListener {
        void onConnected();

        void onConnectFailed();
    }
}
