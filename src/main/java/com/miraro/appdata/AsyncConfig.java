package com.miraro.appdata;

//异步配置
public class AsyncConfig {
    /**
     *  默认是异步
     */
    public boolean isAsync =true;
}
