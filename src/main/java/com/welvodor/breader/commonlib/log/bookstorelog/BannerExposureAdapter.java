/*
 * Declares an empty class with no fields or methods.
 */
package com.welvodor.breader.commonlib.log.bookstorelog;

public class BannerExposureAdapter {

}
