/*
 * Schedules a platform job that runs at least five seconds after scheduling, needs only some
 * network, and is kept across restarts. When it runs, it puts a pause-all message and then a
 * resume-all message on the shared TaskMessageQueue. scheduleJob must be given a Context, which it
 * keeps in a public field. The job ends synchronously, and TaskMessageQueue.handleQueueMessage is
 * what checks whether those messages took effect.
 */
package com.cyvenor.downloader.download;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.cyvenor.downloader.log.Logger2;

/**
 * Jobservice for job scheduler
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class DownloadJobService extends JobService {
	
	public Context context;
	
	/**
	 * The system builds its own instance of this service when it runs the job, so onStartJob runs
	 * on a different object than the one getInstance returns.
	 */
	private static DownloadJobService instance;
	
	public static synchronized DownloadJobService getInstance() {
		if (instance == null) {
			instance = new DownloadJobService();
		}
		return instance;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Logger2.log("onStartCommand");
		return START_NOT_STICKY;
	}
	
	@Override
	public boolean onStartJob(JobParameters params) {
		Logger2.log("[queueNotify]onStartJob");
		
		//queue notify dl all pause or resume
		TaskMessageQueue.QueueMessage<Downloader> msg = TaskMessageQueue.getInstance().new QueueMessage<>();
		// The order matters: handleQueueMessage only looks at the head of the queue, so the
		// pause-all message is checked before the resume-all one behind it.
		msg.setTag(TaskMessageQueue.pauseTaskAllAction);
		TaskMessageQueue.messageQueue.offer(msg);
		
		msg = TaskMessageQueue.getInstance().new QueueMessage<>();
		msg.setTag(TaskMessageQueue.resumeTaskAllAction);
		TaskMessageQueue.messageQueue.offer(msg);
		
		// False tells the scheduler the work is done once this method returns.
		return false;
	}
	
	@Override
	public boolean onStopJob(JobParameters params) {
		Logger2.log("onStopJob");
		// Returning true asks the scheduler to run the job again if it is stopped before it
		// finishes.
		return true;
	}
	
	public void scheduleJob(Context context) {
		this.context = context;
		ComponentName serviceComponent = new ComponentName(this.context.getPackageName(), DownloadJobService.class.getName());
		// The job id is always 0, so a later call replaces any pending job with that id rather
		// than adding a second one.
		JobInfo.Builder builder = new JobInfo.Builder(0, serviceComponent);
		//min latency
		builder.setMinimumLatency(5 * 1000);
		//wifi or mobile data
		builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
		//persistent across device restarts
		builder.setPersisted(true);
		JobInfo jobInfo = builder.build();
		JobScheduler scheduler = (JobScheduler) this.context.getSystemService(JOB_SCHEDULER_SERVICE);
		scheduler.schedule(jobInfo);
		
	}
}
