/*
 * Creates one DataManager when the class loads and returns that same instance on every call.
 */
package com.miraro.appdata;

/**
 * 每进程仅允许一个DataManager
 */
public final class SharedDataHolder
{
    private static DataManager instance=new DataManager();

    public static DataManager getInstance()
    {
        return instance;
    }

}
