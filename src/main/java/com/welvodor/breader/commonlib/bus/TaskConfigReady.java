/*
 * A data-free marker; its class alone identifies it.
 */
package com.welvodor.breader.commonlib.bus;

public class TaskConfigReady {
}
