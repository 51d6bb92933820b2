/*
 * Base runner for one test item. start runs run either on a new named thread or on the caller's
 * thread. run registers the item with the test monitor and posts started and stopped messages
 * around runParts. It skips runParts when the run was already cancelled. Its finally block marks
 * the run finished, records the time, calls afterRun and unregisters the item, even when runParts
 * throws. Subclasses supply runParts, cancelCurrent and afterRun.
 */
package com.eviware.soapui.impl.wsdl.support;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.testsuite.TestRunner;
import com.welvitro.functional.actions.toolbar.notification.TestModelItemStartedMessage;
import com.welvitro.functional.actions.toolbar.notification.TestModelItemStoppedMessage;
import com.welvitro.ready.core.ApplicationEnvironment;
import com.welvitro.ready.core.EventBus;

public abstract class AbstractTestItemRunner<T extends ModelItem> implements TestRunner, Runnable
{
	private final T testItem;
	private final String kind;
	/**
	 * Volatile because cancel and status reads may come from threads other than the one running.
	 */
	protected volatile Status status = Status.INITIALIZED;
	protected volatile String reason;
	private long startTime;
	private long timeTaken;
	private Thread thread;

	protected AbstractTestItemRunner(T testItem, String kind)
	{
		this.testItem = testItem;
		this.kind = kind;
	}

	public Status getStatus()
	{
		return status;
	}

	public String getReason()
	{
		return reason;
	}

	public long getTimeTaken()
	{
		// While running, the time elapsed so far; afterwards, the time recorded at the end.
		return status == Status.RUNNING ? System.currentTimeMillis() - startTime : timeTaken;
	}

	public void start(boolean async)
	{
		status = Status.RUNNING;
		if (async)
		{
			thread = new Thread(this, kind + " runner for [" + testItem.getName() + "]");
			thread.start();
		}
		else
		{
			run();
		}
	}

	public void waitUntilFinished() throws InterruptedException
	{
		// After a synchronous start no thread exists, so this returns at once.
		if (thread != null)
		{
			thread.join();
		}
	}

	public void cancel(String reason)
	{
		// Only an active or not-yet-started run can be cancelled; later calls change nothing.
		if (status == Status.RUNNING || status == Status.INITIALIZED)
		{
			this.reason = reason;
			status = Status.CANCELED;
			cancelCurrent(reason);
		}
	}

	public void run()
	{
		// A cancel that arrived before run started is kept rather than overwritten.
		if (status != Status.CANCELED)
		{
			status = Status.RUNNING;
		}
		startTime = System.currentTimeMillis();
		ApplicationEnvironment.getTestMonitor().addRunningTest(testItem);
		EventBus.getEventBus().post(new TestModelItemStartedMessage(testItem.getId()));
		try
		{
			if (status != Status.CANCELED)
			{
				runParts();
			}
		}
		finally
		{
			// Only RUNNING becomes FINISHED, so a CANCELED status or one set by a subclass
			// survives.
			if (status == Status.RUNNING)
			{
				status = Status.FINISHED;
			}
			timeTaken = System.currentTimeMillis() - startTime;
			afterRun();
			ApplicationEnvironment.getTestMonitor().removeRunningTest(testItem);
			EventBus.getEventBus().post(new TestModelItemStoppedMessage(testItem.getId()));
		}
	}

	protected abstract void cancelCurrent(String reason);

	protected abstract void runParts();

	protected abstract void afterRun();
}
