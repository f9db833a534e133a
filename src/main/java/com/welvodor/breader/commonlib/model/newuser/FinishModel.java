/*
 * Plain holder of two public boolean flags, both false until set.
 */
package com.welvodor.breader.commonlib.model.newuser;

public class FinishModel {
    // 是否结束
    public boolean finish;
    // 是否有效
    public boolean valid;
}
