/*
 * Schedules one persisted job whose start and stop callbacks both call KeepAlive.startService.
 * scheduleJobService cancels all of this app's jobs before scheduling the new one, so only this
 * job remains afterwards. The job also waits for charging and any network connection.
 */
package com.welvodor.breader.keepalive;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class JobSchedulerService extends JobService {

    public static void scheduleJobService(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                JobInfo.Builder builder = new JobInfo.Builder(10000,
                        new ComponentName(context, JobSchedulerService.class));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // From Android 7 this is a one-shot job that runs between one and two
                    // intervals after scheduling; earlier versions use a periodic job with the
                    // same interval.
                    builder.setMinimumLatency(ServiceUtils.getIntervalTime());
                    builder.setOverrideDeadline(2L * ServiceUtils.getIntervalTime());
                    builder.setBackoffCriteria(ServiceUtils.getIntervalTime(),
                            JobInfo.BACKOFF_POLICY_LINEAR);
                } else {
                    builder.setPeriodic(ServiceUtils.getIntervalTime());
                }
                // Persisted jobs are kept across a reboot.
                builder.setPersisted(true);
                builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
                builder.setRequiresCharging(true);

                JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                if (jobScheduler != null) {
                    // cancelAll removes every job of this app, not only id 10000.
                    jobScheduler.cancelAll();
                    jobScheduler.schedule(builder.build());
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        try {
            KeepAlive.startService();
        } catch (Exception e) {
        }
        // Returning false marks the job's work as already finished, so nothing stays running for
        // it.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        try {
            KeepAlive.startService();
        } catch (Exception e) {
        }
        return false;
    }
}
