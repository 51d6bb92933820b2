/*
 * Preferences page for REST handling with three checkboxes: load XSD schema types, skip XSD
 * schemas, and trim REST. getValues reads the stored booleans into a map keyed by the localized
 * captions, setFormValues pushes that map into the form, and getFormValues collects the form and
 * hands it to storeValues. Changing the load-schema-types option marks the product as needing a
 * restart.
 */
package com.welvitro.actions;

import com.eviware.soapui.actions.Prefs;
import com.eviware.soapui.model.settings.Settings;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.components.SimpleForm;
import com.eviware.soapui.support.types.StringToStringMap;

public class RestSettings implements Prefs
{
	private static final MessageSupport messages = MessageSupport.getMessages( RestSettings.class );

	private final String title;
	private SimpleForm editorForm;

	private static final String SKIP_XSD_SCHEMAS_ID = "RestSettings.settings.skip_xsd_schema.name";
	private static final String TRIM_REST_ID = "RestSettings.settings.trim_rest.name";
	public static final boolean LOAD_XSD_SCHEMAS_DEFAULT_VALUE = true;

	/**
	 * Settings keys are prefixed with the simple class name, e.g. "RestSettings@trim-rest".
	 */
	public static final String LOAD_XSD_SCHEMAS_TYPES = RestSettings.class.getSimpleName() + "@load-xsd-schema-types";
	public static final String SKIP_XSD_SCHEMAS = RestSettings.class.getSimpleName() + "@skip-xsd-schema";
	public static final String TRIM_REST = RestSettings.class.getSimpleName() + "@trim-rest";


	/**
	 * Reset by setFormValues and set by storeValues; once true it stays true until the next
	 * setFormValues.
	 */
	private boolean requiresRestart;
	/**
	 * Snapshot of the load-schema-types setting taken by getValues, used by storeValues to detect
	 * a change.
	 */
	private boolean settingsLoadSchemaTypes;

	public RestSettings( String title )
	{
		this.title = title;
	}

	@Override
	public SimpleForm getForm()
	{
		if( editorForm == null )
		{
			editorForm = new SimpleForm();
			editorForm.addSpace( 5 );
			// The initial checkbox states here are replaced by setFormValues, where
			// load-schema-types defaults to true.
			editorForm.appendCheckBox( getLoadXsdSchemasTypesSettingCaption(),
					messages.get( "RestSettings.settings.load_xsd_schema_types.description" ), false );
			editorForm.appendCheckBox( messages.get( SKIP_XSD_SCHEMAS_ID),
					messages.get( "RestSettings.settings.skip_xsd_schema.description" ), true );
			editorForm.appendSeparator();
			editorForm.appendCheckBox( messages.get( TRIM_REST_ID),
					messages.get( "RestSettings.settings.trim_rest.description" ), false );
		}
		return editorForm;
	}

	@Override
	public void setFormValues( Settings settings )
	{
		requiresRestart = false;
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
	public void storeValues( StringToStringMap values, Settings settings )
	{
		// Compares against the value last read by getValues, so getValues must have run first for
		// the comparison to mean anything.
		if( settingsLoadSchemaTypes != values.getBoolean( getLoadXsdSchemasTypesSettingCaption() ) )
			requiresRestart = true;

		settings.setBoolean( LOAD_XSD_SCHEMAS_TYPES, values.getBoolean( getLoadXsdSchemasTypesSettingCaption() ) );
		settings.setBoolean( SKIP_XSD_SCHEMAS, values.getBoolean( messages.get( SKIP_XSD_SCHEMAS_ID ) ) );
		settings.setBoolean( TRIM_REST, values.getBoolean( messages.get( TRIM_REST_ID ) ) );
	}

	@Override
	public StringToStringMap getValues( Settings settings )
	{
		StringToStringMap values = new StringToStringMap();

		// Records the stored value for the later restart check in storeValues.
		settingsLoadSchemaTypes = settings.getBoolean( LOAD_XSD_SCHEMAS_TYPES, LOAD_XSD_SCHEMAS_DEFAULT_VALUE );
		values.put( getLoadXsdSchemasTypesSettingCaption(), settingsLoadSchemaTypes );
		values.put( messages.get( SKIP_XSD_SCHEMAS_ID ),
				settings.getBoolean( SKIP_XSD_SCHEMAS, true ) );


		values.put( messages.get( TRIM_REST_ID ),
				settings.getBoolean( TRIM_REST, false ) );

		return values;
	}

	@Override
	public String getTitle()
	{
		return this.title;
	}

	public static String getLoadXsdSchemasTypesSettingCaption()
	{
		// Public so other code can find this option under the same caption used as its form key.
		return messages.get( "RestSettings.settings.load_xsd_schema_types.name" );
	}

	@Override
	public boolean isProductRestartRequired()
	{
		return requiresRestart;
	}
}
