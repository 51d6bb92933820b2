/*
 * Detects bursts of actions. When more than maxCount actions fall within one period of
 * milliseconds, it enters bulk mode. Bulk mode lasts until a full period passes with no further
 * action, and then onBulkProcessingFinished is called from a daemon timer thread.
 */
package com.welvitro.ready.performance;

import java.util.Timer;
import java.util.TimerTask;

public abstract class BulkActionsHandler {
	private final int period;
	private final int maxCount;
	private final Timer timer = new Timer("bulk-actions", true);
	private long periodStart;
	private int count;
	private boolean bulkMode;
	private TimerTask finishTask;

	public BulkActionsHandler(int period, int maxCount) {
		this.period = period;
		this.maxCount = maxCount;
	}

	public synchronized boolean actionPerformed() {
		long now = System.currentTimeMillis();
		if (now - periodStart > period) {
			periodStart = now;
			count = 0;
		}
		count++;
		// With period 1000 and maxCount 3, the fourth call within one second returns true, and
		// each later call pushes the finish back by another second.
		if (count > maxCount) {
			bulkMode = true;
		}
		if (bulkMode) {
			if (finishTask != null) {
				finishTask.cancel();
			}
			finishTask = new TimerTask() {
				@Override
				public void run() {
					finish();
				}
			};
			timer.schedule(finishTask, period);
		}
		return bulkMode;
	}

	private void finish() {
		synchronized (this) {
			bulkMode = false;
			count = 0;
			finishTask = null;
		}
		onBulkProcessingFinished();
	}

	protected abstract void onBulkProcessingFinished();
}
