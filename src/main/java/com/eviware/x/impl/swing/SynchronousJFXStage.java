/*
 * Shows a JavaFX Stage and returns a value computed from it. showDialog wraps a task that takes a
 * new Stage from the factory and applies the given function, then runs it through
 * SynchronousJFXCaller together with the passed stage. showAndWait builds on this, blocking inside
 * the task until the dialog closes.
 */
package com.eviware.x.impl.swing;

import com.eviware.soapui.support.MessageSupport;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.function.Supplier;

import javafx.stage.Stage;

/**
 * Shows a {@link Stage} in a synchronous manner.
 */
public class SynchronousJFXStage {

	private final Supplier<Stage> stageFactory;
	private static final MessageSupport messages = MessageSupport.getMessages( SynchronousJFXStage.class );

	public SynchronousJFXStage( Supplier<Stage> stageFactory) {
		this.stageFactory = stageFactory;
	}

	public <T> T showDialog(Function<Stage, T> method, Stage stage) {
		// Note the argument order differs from the four-argument overload; the timeout defaults to
		// one second.
		return showDialog(stage, method, 1L, TimeUnit.SECONDS );
	}

	public <T> T showDialog(Stage stage, Function<Stage, T> method, long timeout, TimeUnit unit) {
		Callable<T> task = new Callable<T>()
		{
			@Override
			public final T call() throws Exception
			{
	 			Stage dialog = stageFactory.get();
				return method.apply(dialog);
			}
		};

		// The stage argument goes to the caller, while the dialog itself is the one made by
		// stageFactory.
		SynchronousJFXCaller<T> caller = new SynchronousJFXCaller<T>( task, stage );

		try
		{
			return caller.call( timeout, unit );
		}
		catch( RuntimeException | Error ex )
		{
			throw ex;
		}
		catch( InterruptedException e )
		{
			Thread.currentThread().interrupt();
			// An interrupt gives null, so callers of showAndWait must allow for null as well as
			// true.
			return null;
		}
		catch( Exception ex )
		{
			throw new AssertionError( messages.get( "SynchronousJFXStage.AssertionError.Description" ), ex );
		}
	}

	public Boolean showAndWait(Stage stage) {
		return showDialog(new Function<Stage, Boolean>() {
			@Override
			public Boolean apply(Stage dialog) {
				dialog.showAndWait();
				// Reached only after the dialog closes, so true means it was shown and dismissed.
				return true;
			}
		}, stage);
	}
}
