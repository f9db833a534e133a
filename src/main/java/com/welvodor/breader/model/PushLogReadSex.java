/*
 * Holds one public int, sex, with no accessors or range check.
 */
package com.welvodor.breader.model;

public class PushLogReadSex {
    public int sex;
}
