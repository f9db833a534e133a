/*
 * Handles a tap on one icon cell by building an AspectJ join point and passing a closure over it
 * to the AspectClickGap advice. The Sensors Data tracker then records the tap. The real work
 * happens when the advice runs the closure, which calls back into the adapter's handleIconClick
 * with the stored position.
 */
package com.welvodor.breader.usercenter.view.adapter;

import android.view.View;

import com.miraro.appdata.AspectClickGap;
import org.aspectj.runtime.reflect.Factory;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.aspectj.lang.JoinPoint;

class IconClickListener implements View.OnClickListener {
	private static JoinPoint.StaticPart ajc$tjp_0 = null;

	final SevenIconAdapter adapter;
	final int position;

	static {
		// The static join-point part must exist before any onClick builds a join point from it.
		initJoinPoints();
	}

	IconClickListener(SevenIconAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	private static void initJoinPoints() {
		Factory factory = new Factory("SevenIconAdapter.java",
				IconClickListener.class);
		ajc$tjp_0 = factory.makeSJP(
				"method-execution",
				factory.makeMethodSig("1", "onClick", "com.welvodor.breader.usercenter.view.adapter.SevenIconAdapter$1", "android.view.View", "v", "", "void"),
				98);
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		try {
			JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
			AspectClickGap aspect = AspectClickGap.aspectOf();
			Object[] args = {this, v, joinPoint};
			// the click is run through the aspect's clickGap advice
			aspect.clickGap(new ClickClosure(args).linkClosureAndJoinPoint(69648));
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
		} catch (Throwable throwable) {
			// Any throwable is rethrown unchecked, so checked exceptions from the advice leave
			// onClick without wrapping.
			throw sneakyThrow(throwable);
		}
	}

	static final void invokeHandleIcon(IconClickListener listener, View view, JoinPoint joinPoint) {
		listener.adapter.handleIconClick(listener.position);
	}

	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
