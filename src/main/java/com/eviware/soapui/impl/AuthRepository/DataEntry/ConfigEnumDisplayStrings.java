/*
 * Maps several generated configuration enumerations to the human-readable strings shown for them,
 * and maps those strings back to enum values. One shared instance holds one lookup object per
 * enumeration, each a subclass of the generic base that fills its own item list on first use.
 * Callers either reach a lookup object through the public fields or pick one by config class with
 * getDisplayableEnum, then convert in either direction. Because the base methods call initList
 * before touching the list, callers need no setup step beyond obtaining the instance.
 */
package com.eviware.soapui.impl.AuthRepository.DataEntry;

import com.eviware.soapui.config.AccessTokenPositionConfig;
import com.eviware.soapui.config.AccessTokenStatusConfig;
import com.eviware.soapui.config.JwtSignAlgorithmConfig;
import com.eviware.soapui.config.OAuth2FlowConfig;
import com.eviware.soapui.config.OpenIDConnectResponseTypesConfig;
import com.eviware.soapui.config.RefreshAccessTokenMethodConfig;
import com.eviware.soapui.config.TimeUnitConfig;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

/*
	This Singleton class is used to keep the list of display strings
		for various clearly defined enumerations.
 */
public class ConfigEnumDisplayStrings {
	/**
	 * Stays null until the first getInstance call creates the single instance.
	 */
	private static ConfigEnumDisplayStrings instance=null;

	/**
	 * Each lookup object is an inner class instance, so it can only be created through an outer
	 * ConfigEnumDisplayStrings, which is why they are built here as fields.
	 */
	public RefreshAccessTokenMethod refreshAccessTokenMethod = new RefreshAccessTokenMethod();
	public TimeUnit timeUnit = new TimeUnit();
	public AccessTokenPosition accessTokenPosition = new AccessTokenPosition();
	public AccessTokenStatus accessTokenStatus = new AccessTokenStatus();
	public OAuth2Flow oAuth2Flow = new OAuth2Flow();
	public ResponseType responseType = new ResponseType();
	public JwtSignAlgorithm jwtSignAlgorithm = new JwtSignAlgorithm();

	/**
	 * Returns the (singleton) instance of this class.
	 *
	 * TODO getInstance is not thread safe. there is a chance that multiple
	 * objects will be created.
	 */
	public static ConfigEnumDisplayStrings getInstance() {
		// Lazy creation: later calls return the same object, so every lookup object and its cached
		// list is shared by all callers.
		if(instance==null){
			instance = new ConfigEnumDisplayStrings();
		}

		return instance;
	}

	/**
	 * Private so that getInstance is the only way to obtain an instance.
	 */
	private ConfigEnumDisplayStrings(){}
	
	@Nullable
	public BaseDisplayableConfigEnum getDisplayableEnum(Class<?> enumClass) {
		// The test passes when enumClass is the named config class or one of its supertypes, and
		// the branches are tried in order, so the first match wins; for example, a common
		// supertype of all these classes selects refreshAccessTokenMethod.
		if(enumClass.isAssignableFrom(RefreshAccessTokenMethodConfig.class)) {
			return refreshAccessTokenMethod;
		} else if(enumClass.isAssignableFrom(TimeUnitConfig.class)) {
			return timeUnit;
		} else if(enumClass.isAssignableFrom(AccessTokenPositionConfig.class)) {
			return accessTokenPosition;
		} else if(enumClass.isAssignableFrom(AccessTokenStatusConfig.class)) {
			return accessTokenStatus;
		} else if(enumClass.isAssignableFrom(OAuth2FlowConfig.class)) {
			return oAuth2Flow;
		}

		// Any class matching none of the branches above yields null, so callers must check the
		// result.
		return null;

	}
	/*
		Provides all the fields, and methods from the list for a single
			 Enumeration. Includes methods for turning the enum into
			 a (displayable) String and back again.
		Values in the list must be initialized by initList() for
			 any subclass used.
	*/
	public abstract class BaseDisplayableConfigEnum<E>
	{
		/**
		 * Null until the subclass's initList fills it; code reading this field directly, instead
		 * of through getList, can see null.
		 */
		protected ArrayList<DisplayableEnumItem> list = null;

		// This method must be overridden to initialize the list.
		protected abstract void initList();

		public List<String> getDisplayStringList()
		{
			// Fills the list on first use; later calls leave it as it is because initList checks
			// for null.
			initList();

			// A fresh copy in list order, so callers may change it without affecting the cached
			// items.
			ArrayList<String> result = new ArrayList<>();
			for(DisplayableEnumItem item : list)
				result.add(item.toString());
			return result;
    	}

    	/**
    	 * Same strings as getDisplayStringList, as an Object array.
    	 */
    	public Object[] getStrings() {
			return getDisplayStringList().toArray();
		}

		public List<DisplayableEnumItem> getList()
		{
			initList();
			// Returns the cached list itself, not a copy; changes made by a caller alter every
			// later lookup.
			return list;
    	}

        /*  Returns the displayable toString() version of this enum Item.
            Returns null if the enum was not found in the list.
        */
		@Nullable
		public String toDisplayString(E value )
		{
			// Items are compared by reference, so the value must be the same object that initList
			// stored; null or an unlisted value falls through to null.
			for(DisplayableEnumItem enumItem : getList())
				if(enumItem.equalTo(value))
					return enumItem.toString();

			return null;
    	}

        // Looks up the enum value by its display string, ignoring case.
        public E toEnumValue(String displayValue)
		{
			// Matches ignoring case, for example "seconds" on the TimeUnit list returns
			// TimeUnitConfig.SECONDS; a null or unknown string returns null.
			for(DisplayableEnumItem enumItem : getList())
				if(enumItem.equalTo(displayValue))
					return enumItem.toEnumValue();

			return null;
    	}

        // Defines a single enum object having both a string and a enum type.
		public class DisplayableEnumItem {
			/**
			 * Text shown to the user and returned by toString.
			 */
			private String displayValue;
			/**
			 * Config enum value that the display text stands for.
			 */
			private E actualValue;

			public DisplayableEnumItem(String displayValue, E actualValue){
				this.displayValue = displayValue;
				this.actualValue = actualValue;
			}

			public String toString(){
				return displayValue;
			}

			public E toEnumValue (){
				return actualValue;
			}

			public boolean equalTo(E value){
				// Identity comparison rather than equals, so only the exact instance held here
				// matches.
				if (actualValue == value)
					return true;
				else
					return false;
			}
            /**
             * A null argument gives false, because equalsIgnoreCase returns false for null.
             */
            public boolean equalTo(String value){
                return displayValue.equalsIgnoreCase(value);
            }
		}
	}

	// Used by RefreshAccessTokenMethod
	public class RefreshAccessTokenMethod extends BaseDisplayableConfigEnum<RefreshAccessTokenMethodConfig.Enum>
	{
		public RefreshAccessTokenMethod(){}

		@Override
		protected void initList(){
			// Guard keeps the list from being filled twice; the order of the add calls sets the
			// display order and which item a lookup finds first.
			if(list == null){
				list = new ArrayList<>();
				list.add(
						new DisplayableEnumItem( "Automatic", RefreshAccessTokenMethodConfig.AUTOMATIC));
				list.add(
						new DisplayableEnumItem( "Manual", RefreshAccessTokenMethodConfig.MANUAL));
			}
		}
	}

	// Used by TimeUnits
	public class TimeUnit extends BaseDisplayableConfigEnum<TimeUnitConfig.Enum>
	{
		public TimeUnit(){}

		@Override
		protected void initList(){
			if(list == null){
				list = new ArrayList<>();
				list.add(
						new DisplayableEnumItem( "Seconds", TimeUnitConfig.SECONDS));
				list.add(
						new DisplayableEnumItem( "Minutes", TimeUnitConfig.MINUTES));
				list.add(
						new DisplayableEnumItem("Hours", TimeUnitConfig.HOURS));
			}
		}
	}

	// Used by AccessTokenPositions
	public class AccessTokenPosition extends BaseDisplayableConfigEnum<AccessTokenPositionConfig.Enum> {
		public AccessTokenPosition(){}

		@Override
		protected void initList(){
			if(list == null){
				list = new ArrayList<>();
				list.add(
						new DisplayableEnumItem( "Query", AccessTokenPositionConfig.QUERY));
				list.add(
						new DisplayableEnumItem( "Header", AccessTokenPositionConfig.HEADER));
				list.add(
						new DisplayableEnumItem("Body", AccessTokenPositionConfig.BODY));
			}
		}
	}

	// Used by AccessTokenStatus
	public class AccessTokenStatus extends BaseDisplayableConfigEnum<AccessTokenStatusConfig.Enum> {
		public AccessTokenStatus(){}

		@Override
		protected void initList(){
			if(list == null){
				list = new ArrayList<>();
				list.add(
						new DisplayableEnumItem( "Unknown", AccessTokenStatusConfig.UNKNOWN));
				list.add(
						new DisplayableEnumItem( "Entered Manually", AccessTokenStatusConfig.ENTERED_MANUALLY));
				list.add(
						new DisplayableEnumItem("Waiting for Authorization", AccessTokenStatusConfig.WAITING_FOR_AUTHORIZATION));
				list.add(
						new DisplayableEnumItem("Received authorization code", AccessTokenStatusConfig.RECEIVED_AUTHORIZATION_CODE));
				list.add(
						new DisplayableEnumItem("Retrieved from server", AccessTokenStatusConfig.RETRIEVED_FROM_SERVER));
				list.add(
						new DisplayableEnumItem("Retrieval canceled", AccessTokenStatusConfig.RETRIEVAL_CANCELED));
				list.add(
						new DisplayableEnumItem("Expired", AccessTokenStatusConfig.EXPIRED));
			}
		}
	}

	// Used by ClientFlows
	public class OAuth2Flow extends BaseDisplayableConfigEnum<OAuth2FlowConfig.Enum> {
		public OAuth2Flow(){}

		@Override
		protected void initList(){
			if(list == null){
				list = new ArrayList<>();
				list.add(
						new DisplayableEnumItem( "Authorization Code Grant", OAuth2FlowConfig.AUTHORIZATION_CODE_GRANT));
				list.add(
						new DisplayableEnumItem( "Implicit Grant", OAuth2FlowConfig.IMPLICIT_GRANT));
				list.add(
						new DisplayableEnumItem("Resource Owner Password Credentials Grant", OAuth2FlowConfig.RESOURCE_OWNER_PASSWORD_CREDENTIALS));
				list.add(
						new DisplayableEnumItem("Client Credentials Grant", OAuth2FlowConfig.CLIENT_CREDENTIALS_GRANT));
				list.add(
						new DisplayableEnumItem("JWT Profile for Authorization Grants", OAuth2FlowConfig.JWT_GRANT));
			}
		}
	}

	/**
	 * The display strings here are lowercase, and toEnumValue still matches them however the input
	 * is capitalised.
	 */
	public class ResponseType extends BaseDisplayableConfigEnum<OpenIDConnectResponseTypesConfig.Enum> {
		public ResponseType(){}

		@Override
		protected void initList(){
			if(list == null){
				list = new ArrayList<>();
				list.add(
						new DisplayableEnumItem( "id_token", OpenIDConnectResponseTypesConfig.ID_TOKEN));
				list.add(
						new DisplayableEnumItem( "id_token token", OpenIDConnectResponseTypesConfig.ID_TOKEN_TOKEN));
			}
		}
	}

	// Used by JwtSignAlgorithm
	public class JwtSignAlgorithm extends BaseDisplayableConfigEnum<JwtSignAlgorithmConfig.Enum> {
		public JwtSignAlgorithm(){}

		@Override
		protected void initList(){
			// Three items; toDisplayString(JwtSignAlgorithmConfig.HS_256) walks past NONE and
			// returns "HS256".
			if(list == null){
				list = new ArrayList<>();
				list.add(
						new DisplayableEnumItem( "NONE", JwtSignAlgorithmConfig.NONE));
				list.add(
						new DisplayableEnumItem( "HS256", JwtSignAlgorithmConfig.HS_256));
				list.add(
						new DisplayableEnumItem("RS256", JwtSignAlgorithmConfig.RS_256));
			}
		}
	}


}
