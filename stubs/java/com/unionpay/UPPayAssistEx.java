package com.unionpay;

public class UPPayAssistEx {
}
