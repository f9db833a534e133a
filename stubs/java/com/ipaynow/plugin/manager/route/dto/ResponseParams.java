package com.ipaynow.plugin.manager.route.dto;

public class ResponseParams {
}
