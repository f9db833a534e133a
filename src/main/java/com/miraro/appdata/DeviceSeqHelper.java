/*
 * Hands out increasing index numbers. bindIncrementService stores the current process name in
 * AppContextHolder.channelId, and when isChannelMatched is false it binds to
 * IncrementkFetchService so that nextIndex in that process asks the bound service for values.
 * Otherwise nextIndex keeps its own counter in shared preferences. nextDeviceIndex keeps a
 * separate persisted counter, and both index methods lock on the class.
 */
package com.miraro.appdata;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Process;
import android.os.RemoteException;

import com.miraro.appdata.service.IncrementkFetchService;

import java.util.List;

public class DeviceSeqHelper {
	/**
	 * Holds -1 until nextIndex loads the saved count in this process.
	 */
	public static long indexCache = -1;
	public static long remoteIndex = -1;
	public static IncrementAidlInterface remoteService;
	public static Object lock = new Object();

	public static void bindIncrementService(final Context context) {
		int pid = Process.myPid();
		String processName = null;

		List<ActivityManager.RunningAppProcessInfo> proc =
			((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
			.getRunningAppProcesses();
		
		// Finds this process's own entry by pid to read its name; processName stays null if no
		// entry matches.
		for (ActivityManager.RunningAppProcessInfo p : proc) {
			try {
				if (p.pid != pid) {
					continue;
				}

				processName = p.processName;
				break;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		AppContextHolder.channelId = processName;


		if (!AppContextHolder.isChannelMatched()) {
			context.bindService(new Intent(context, IncrementkFetchService.class),
				new ServiceConnection() {
					@Override
					public void onServiceConnected(ComponentName name, IBinder service) {
						AppDataLogUtils.logDebug("Incrementk", "onServiceConnected, get iIncrementkAidlInterface");
						IncrementAidlInterface connected;
						if (null == service) {
							connected = null;
						} else {
							IInterface localInterface = service.queryLocalInterface("com.miraro.appdata.IIncrementkAidlInterface");
							// A binder from the same process yields its local interface directly;
							// otherwise calls go through a proxy that wraps the binder.
							connected = localInterface instanceof IncrementAidlInterface
								? (IncrementAidlInterface) localInterface
								: new IncrementAidlInterface.IncrementAidlStub.IncrementAidlProxy(service);
						}
						remoteService = connected;
					}

					@Override
					public void onServiceDisconnected(ComponentName name) {
						// Rebinds on disconnect, using AppContextHolder.context rather than the
						// context first passed in.
						bindIncrementService(AppContextHolder.context);
					}
				},
				Context.BIND_AUTO_CREATE
				);
		} 
		else {
			AppDataLogUtils.logDebug("Incrementk", "isPrimaryProcess = true");
		}
	}

	public static long nextIndex(final Context context) {
		synchronized (DeviceSeqHelper.class) {
			long value = -1;
			if (!AppContextHolder.isChannelMatched()) {
				if (null != remoteService) {
					try {
						remoteIndex = remoteService.getIncrementValue();
					} catch (RemoteException e) {
						e.printStackTrace();
					}
					// On RemoteException remoteIndex keeps its last value, and with no service
					// bound the method returns -1.
					value = remoteIndex;
				}

				return value;

			}

			synchronized (DeviceSeqHelper.class) { //同步IncrementIndex访问
				if (-1 == indexCache) {
					// Example: a saved count of 5 gives 6 on the first call and 7 on the next,
					// without reading the preferences again.
					indexCache = AppContextHolder.getSavedLong(AppContextHolder.getIndexPreferences(context), "indexcount", 0) + 1;

				}
				else {
					indexCache += 1;
				}
			}

			// The write runs off the calling thread and reads indexCache when it runs, so it saves
			// whatever value is current at that moment.
			new Thread("sp-write") {
				@Override
				public void run() {
					synchronized (lock) {
						AppContextHolder.saveLong(AppContextHolder.getIndexPreferences(context), "indexcount", indexCache);
					}
				}
			}.start();

			value = indexCache;

			return value;
		}

	}

	public static long nextDeviceIndex(Context context) {
		synchronized (DeviceSeqHelper.class) {
			SharedPreferences sp = AppContextHolder.getIndexPreferences(context);
			// Read, increment and save happen together under the class lock; an empty store gives
			// 1.
			long value = AppContextHolder.getSavedLong(sp, "indexcount_device", 0) + 1;
			AppContextHolder.saveLong(sp, "indexcount_device", value);

			return value;
		}
	}
}
