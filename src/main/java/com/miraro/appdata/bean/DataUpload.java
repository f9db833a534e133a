/*
 * Upload payload wrapper with one public string content field.
 */
package com.miraro.appdata.bean;

public class DataUpload {
    public String content;
}
