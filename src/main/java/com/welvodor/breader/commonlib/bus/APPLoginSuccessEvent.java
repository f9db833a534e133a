/*
 * Login-success message whose type the only constructor always overwrites.
 */
package com.welvodor.breader.commonlib.bus;

public class APPLoginSuccessEvent {

    private int type = 6;

    public APPLoginSuccessEvent(int type){
        this.type = type;
    }
}
