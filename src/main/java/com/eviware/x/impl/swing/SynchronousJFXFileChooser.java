/*
 * Wraps a JavaFX FileChooser so callers get the chosen file or files as a plain return value.
 * showDialog builds a task that takes a fresh chooser from the factory and applies the given
 * function to it, then hands the task to SynchronousJFXCaller with a timeout and returns its
 * result. The three public dialog methods each run beforeShowDialog first, then open the chooser
 * against the caller's default stage. An interrupt yields null, the same value FileChooser returns
 * when the user cancels.
 */
package com.eviware.x.impl.swing;

import com.eviware.soapui.support.MessageSupport;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.function.Supplier;

import javafx.stage.FileChooser;

/**
 * Shows a {@link FileChooser} dialog in a synchronous manner.
 */
public class SynchronousJFXFileChooser {

	/**
	 * Called once per dialog inside the task, so each showing gets a new chooser.
	 */
	private final Supplier<FileChooser> fileChooserFactory;
	private static final MessageSupport messages = MessageSupport.getMessages( SynchronousJFXFileChooser.class );

	public SynchronousJFXFileChooser( Supplier<FileChooser> fileChooserFactory ) {
		this.fileChooserFactory = fileChooserFactory;
	}

	public <T> T showDialog(Function<FileChooser, T> method) {
		// Uses a default timeout of one second.
		return showDialog(method, 1L, TimeUnit.SECONDS );
	}

	public <T> T showDialog( Function<FileChooser, T> method, long timeout, TimeUnit unit ) {
		Callable<T> task = new Callable<T>()
		{
			@Override
			public final T call() throws Exception
			{
	 			// The chooser is created inside the task, not here, so it is built where the
	 			// caller runs the task.
	 			FileChooser chooser = fileChooserFactory.get();
				return method.apply(chooser);
			}
		};

		SynchronousJFXCaller<T> caller = new SynchronousJFXCaller<T>( task );

		try
		{
			return caller.call( timeout, unit );
		}
		catch( RuntimeException | Error ex )
		{
			// Unchecked failures from the task pass through unchanged.
			throw ex;
		}
		catch( InterruptedException e )
		{
			// Restores the interrupt flag so code further up can still see the interruption.
			Thread.currentThread().interrupt();
			return null;
		}
		catch( Exception ex )
		{
			// Any other checked exception is wrapped in an AssertionError with a localized
			// message.
			throw new AssertionError( messages.get( "SynchronousJFXFileChooser.AssertionError.Description" ), ex );
		}
	}

	private void beforeShowDialog(FileChooser fileChooser) {
		// The default stage is shown first because it is the owner passed to every chooser below.
		SynchronousJFXCaller.getDefaultStage().show();
		if (fileChooser.getInitialDirectory() != null && !fileChooser.getInitialDirectory().exists()) {
			// Clears an initial directory that no longer exists, so the dialog opens in its own
			// default location.
			fileChooser.setInitialDirectory(null);
		}
	}

	public File showOpenDialog() {
		return showDialog(new Function<FileChooser, File>() {
			@Override
			public File apply(FileChooser fileChooser) {
				beforeShowDialog(fileChooser);
				return fileChooser.showOpenDialog( SynchronousJFXCaller.getDefaultStage() );
			}
		});
	}

	public File showSaveDialog() {
		return showDialog(new Function<FileChooser, File>() {
			@Override
			public File apply(FileChooser fileChooser) {
				beforeShowDialog(fileChooser);
				return fileChooser.showSaveDialog( SynchronousJFXCaller.getDefaultStage() );
			}
		});
	}

	public List<File> showOpenMultipleDialog() {
		return showDialog(new Function<FileChooser, List<File>>() {
			@Override
			public List<File> apply(FileChooser fileChooser) {
				beforeShowDialog(fileChooser);
				return fileChooser.showOpenMultipleDialog(SynchronousJFXCaller.getDefaultStage());
			}
		});
	}

}
