/*
 * Runs a callable on the JavaFX application thread and blocks the caller until it finishes,
 * returning its result or rethrowing its exception. On the FX thread it runs inline; called from
 * the Swing event dispatch thread it spins a secondary event loop so Swing keeps handling events
 * while waiting. An optional stage is hidden when the callable ends, and getDefaultStage lazily
 * makes one shared invisible 1x1 utility stage.
 */
package com.eviware.x.impl.swing;

import java.awt.EventQueue;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javafx.application.Platform;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

public class SynchronousJFXCaller<T> {
	private static Stage defaultStage;

	private final Callable<T> callable;
	private final Stage stage;

	public SynchronousJFXCaller(Callable<T> callable) {
		this(callable, null);
	}

	public SynchronousJFXCaller(Callable<T> callable, Stage stage) {
		this.callable = callable;
		this.stage = stage;
	}

	/**
	 * Synchronized so concurrent first calls create a single shared stage.
	 */
	public static synchronized Stage getDefaultStage() {
		if (defaultStage == null) {
			defaultStage = new Stage(StageStyle.UTILITY);
			defaultStage.setOpacity(0);
			defaultStage.setWidth(1);
			defaultStage.setHeight(1);
		}
		return defaultStage;
	}

	public T call(long timeout, TimeUnit unit) throws Exception {
		AtomicReference<T> result = new AtomicReference<>();
		AtomicReference<Exception> failure = new AtomicReference<>();
		CountDownLatch done = new CountDownLatch(1);
		// A secondary loop is only needed on the event dispatch thread, where blocking outright
		// would freeze Swing.
		SecondaryLoop loop = EventQueue.isDispatchThread() ? Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop() : null;
		Runnable task = () -> {
			try {
				result.set(callable.call());
			} catch (Exception e) {
				failure.set(e);
			} finally {
				if (stage != null) {
					stage.hide();
				}
				done.countDown();
				if (loop != null) {
					loop.exit();
				}
			}
		};
		if (Platform.isFxApplicationThread()) {
			task.run();
		} else {
			Platform.runLater(task);
			if (loop != null) {
				// Re-enters the loop until the latch reaches zero, so Swing keeps dispatching
				// events until the FX task has run.
				while (done.getCount() > 0) {
					loop.enter();
				}
			}
			// Each expired timeout just starts another wait, so the timeout does not limit the
			// total waiting time.
			while (!done.await(timeout, unit)) {
				// the task is still running (e.g. a dialog is open)
			}
		}
		if (failure.get() != null) {
			// A checked exception from the callable is rethrown on the calling thread as it was
			// thrown.
			throw failure.get();
		}
		return result.get();
	}
}
