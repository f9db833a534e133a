package com.ipaynow.plugin.presenter;

public class PayMethodActivity {
}
