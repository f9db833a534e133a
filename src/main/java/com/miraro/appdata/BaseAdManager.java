/*
 * Empty public class with no fields, constructors or methods declared.
 */
package com.miraro.appdata;

public class BaseAdManager {

}
