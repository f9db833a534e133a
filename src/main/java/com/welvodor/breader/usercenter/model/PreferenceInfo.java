/*
 * Public-field holder for one int sex preference value.
 */
package com.welvodor.breader.usercenter.model;

public class PreferenceInfo {

    public int sex;
}
