package com.journeyui.register.service;

public interface SecretData {
}
