package com.ipaynow.plugin.core.task.dto;

public class TaskMessage {
}
