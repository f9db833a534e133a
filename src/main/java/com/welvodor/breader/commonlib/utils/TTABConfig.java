package com.welvodor.breader.commonlib.utils;

/**
 * @des TT序章实验
 */
public class TTABConfig {

}
