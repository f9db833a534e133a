package com.miraro.appdata;

import com.ipaynow.plugin.manager.route.dto.RequestParams;

/**
 * Base of the pay plugin's presenters: holds the parameters of the payment being prepared and
 * receives the messages of the tasks it runs.
 */
public abstract class BasePayPresenter implements ModelCallback {
	/**
	 * This class never assigns it, so it stays null until a subclass does.
	 */
	protected RequestParams requestParams;
}
