/*
 * Preferences page for load-test settings: thread limits, the results folder, how many test runs
 * are autosaved, and whether the cloud price dialog appears. getForm builds the Swing form once,
 * setFormValues fills it from Settings through getValues, and getFormValues reads it back and
 * passes the map to storeValues. The localized property labels serve both as form field names and
 * as map keys, so the form, getValues and storeValues must use the same constants. getForm must
 * run before setFormValues or getFormValues, since both use editorForm.
 */
package com.welvitro.actions;

import com.eviware.soapui.actions.Prefs;
import com.eviware.soapui.model.settings.Settings;
import com.eviware.soapui.settings.UISettings;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.components.SimpleForm;
import com.eviware.soapui.support.types.StringToStringMap;
import com.welvitro.loadui.event.LoadUIChangeSettingsEvent;
import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.core.ReadyApiPaths;

import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.text.NumberFormatter;

public class LoadUIPrefs implements Prefs {

	public static final int MAX_THREADS_DEFAULT = 1000;
	public static final int MAX_THREAD_QUEUE_DEFAULT = 10000;
	public static final String STATISTIC_RESULTS_PATH_DEFAULT = "results";
	public static final int STATISTIC_NUMBER_OF_AUTOSAVES_DEFAULT = 5;
	public static final boolean SHOW_PRICE_DIALOG = true;

	private static final MessageSupport messages = MessageSupport.getMessages( LoadUIPrefs.class );
	/**
	 * Localized caption; it is also the key under which the value travels through
	 * StringToStringMap.
	 */
	public static final String MAX_THREADS_PROPERTY = messages.get( "LoadUIPrefs.Property.MaxInternalThreads" );
	public static final String MAX_THREAD_QUEUE_PROPERTY =  messages.get( "LoadUIPrefs.Property.MaxInternalThreadQueueSize" );
	public static final String STATISTIC_RESULTS_PATH_PROPERTY = messages.get( "LoadUIPrefs.Property.StatisticResultsPath" );
	public static final String STATISTIC_NUMBER_OF_AUTOSAVES_PROPERTY = messages.get( "LoadUIPrefs.Property.AutosavedTestRunsNumber" );
	public static final String SHOW_PRICE_DIALOG_PROPERTY = messages.get( "LoadUIPrefs.Property.ShowCloudTestPriceDialog" );

	private final String title;

	private SimpleForm editorForm;

	public LoadUIPrefs( String title )
	{
		this.title = title;
	}

	@Override
	public SimpleForm getForm()
	{
		// Built lazily once and reused on later calls, so field state survives between uses.
		if( editorForm == null )
		{
			editorForm = new SimpleForm();
			editorForm.addSpace( 5 );

			// Max threads and thread queue size properties
			NumberFormatter positiveIntegerFormatter = new NumberFormatter();
			// Minimums stop the form from accepting smaller values: 10 threads, 100 queue entries,
			// and 1 autosave below.
			positiveIntegerFormatter.setMinimum( 10 );
			editorForm.appendFormattedTextField( MAX_THREADS_PROPERTY, positiveIntegerFormatter );

			positiveIntegerFormatter = new NumberFormatter();
			positiveIntegerFormatter.setMinimum( 100 );
			editorForm.appendFormattedTextField( MAX_THREAD_QUEUE_PROPERTY, positiveIntegerFormatter );

			// StatisticResultsPath
			editorForm.appendSeparator();
			editorForm.appendTextField( STATISTIC_RESULTS_PATH_PROPERTY, "" );

            positiveIntegerFormatter = new NumberFormatter();
            positiveIntegerFormatter.setMinimum(1);
            editorForm.appendFormattedTextField(STATISTIC_NUMBER_OF_AUTOSAVES_PROPERTY, positiveIntegerFormatter);

            editorForm.appendCheckBox( SHOW_PRICE_DIALOG_PROPERTY, messages.get( "LoadUIPrefs.CheckBox.ShowCloudTestPriceDialog" ), SHOW_PRICE_DIALOG );
		}
		return editorForm;
	}

	@Override
	public void setFormValues( Settings settings )
	{
		editorForm.setValues( getValues( settings ) );
	}

	@Override
	public void getFormValues( Settings settings )
	{
		StringToStringMap values = new StringToStringMap();
		editorForm.getValues( values );
		storeValues( values, settings );
	}

	@Override
	public void storeValues( StringToStringMap values, Settings settings ) {

		// These two are copied as raw strings with no parsing.
		settings.setString( UISettings.LOADUI_STATISTIC_RESULTS_PATH_PROPERTY, values.get(STATISTIC_RESULTS_PATH_PROPERTY));
        settings.setString( UISettings.LOADUI_SHOW_PRICE_DIALOG, values.get(SHOW_PRICE_DIALOG_PROPERTY));

        // Parsing follows the default locale, so in an English locale "1,000" becomes 1000; a
        // fractional entry such as "2.7" is cut to 2 by intValue.
        NumberFormat format = NumberFormat.getInstance();
        try
        {
            int autosavedResultsCount = format.parse(values.get(STATISTIC_NUMBER_OF_AUTOSAVES_PROPERTY)).intValue();
            if( autosavedResultsCount < 1){
                // Clamps to at least one, so an entry of "0" is stored as "1".
                autosavedResultsCount = 1;
            }
            settings.setString( UISettings.LOADUI_STATISTIC_NUMBER_OF_AUTOSAVES_PROPERTY, String.valueOf( autosavedResultsCount ) );
        }
        catch( ParseException e )
        {
            // don't worry about ParseErrors, just don't update
        }

		try {
			// Both values are parsed before anything is stored, so if either fails neither setting
			// changes and no event is posted.
			int maxThreads = format.parse( values.get( MAX_THREADS_PROPERTY ) ).intValue();
			int maxThreadQueue = format.parse( values.get( MAX_THREAD_QUEUE_PROPERTY ) ).intValue();

			// The running engine is notified asynchronously before the settings are written.
			EventBus.getEventBus().postAsync( new LoadUIChangeSettingsEvent( maxThreads, maxThreadQueue, values.get( STATISTIC_RESULTS_PATH_PROPERTY )  ) );

			settings.setString( UISettings.LOADUI_MAX_THREADS_PROPERTY,  String.valueOf( maxThreads ) );
			settings.setString( UISettings.LOADUI_MAX_THREAD_QUEUE_PROPERTY,  String.valueOf( maxThreadQueue ) );
		} catch( ParseException e )
		{
			// don't worry about ParseErrors, just don't update
		}

	}

	@Override
	public StringToStringMap getValues( Settings settings )
	{
		StringToStringMap values = new StringToStringMap();
		// Each value falls back to its default when the setting is missing, e.g. "1000" for max
		// threads.
		values.put( MAX_THREADS_PROPERTY, settings.getString( UISettings.LOADUI_MAX_THREADS_PROPERTY, String.valueOf( MAX_THREADS_DEFAULT ) ) );
		values.put( MAX_THREAD_QUEUE_PROPERTY, settings.getString( UISettings.LOADUI_MAX_THREAD_QUEUE_PROPERTY, String.valueOf( MAX_THREAD_QUEUE_DEFAULT ) ) );
		values.put( STATISTIC_RESULTS_PATH_PROPERTY, settings.getString(UISettings.LOADUI_STATISTIC_RESULTS_PATH_PROPERTY,
				ReadyApiPaths.relativeToReadyApiDataDir( "loadui", STATISTIC_RESULTS_PATH_DEFAULT ).toFile().getAbsolutePath()) );
        values.put(STATISTIC_NUMBER_OF_AUTOSAVES_PROPERTY, settings.getString(UISettings.LOADUI_STATISTIC_NUMBER_OF_AUTOSAVES_PROPERTY,
                String.valueOf(STATISTIC_NUMBER_OF_AUTOSAVES_DEFAULT)));
		values.put( SHOW_PRICE_DIALOG_PROPERTY, settings.getString(UISettings.LOADUI_SHOW_PRICE_DIALOG,
				String.valueOf(SHOW_PRICE_DIALOG)) );
		return values;
	}

	@Override
	public String getTitle()
	{
		return this.title;
	}

}
