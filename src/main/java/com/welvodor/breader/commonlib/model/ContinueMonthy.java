/*
 * Holds one flag telling whether the user is a package-month subscriber.
 */
package com.welvodor.breader.commonlib.model;

public class ContinueMonthy {

    /**
     * packageMonthUser : false
     */

    public boolean packageMonthUser;

}
