/*
 * Lets one object be both run as a task and cancelled as a Cancelable.
 */
package com.miraro.appdata;

import anet.channel.request.Cancelable;

public interface CancelableRunnable extends Cancelable, Runnable {

}
