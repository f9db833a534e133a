/*
 * Declares a read-only pair made of a string key and a string value.
 */
package com.miraro.appdata;

public interface KeyValue {
	/**
	 * 获取键
	 */
	String getKey();

	/**
	 * 获取值
	 */
	String getValue();
}
