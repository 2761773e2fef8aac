/*
 * Holds one process-wide message bundle and its locale. Each setLocale call reloads the bundle,
 * and getMessage looks keys up in whichever bundle is current.
 */
package fr.dorvinix.logger.i18n;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Internal use to set locale of current logger.
 * 
 */
public class I18N {

	private static ResourceBundle messages;
	private static Locale currentLocal = new Locale("en", "US");
	private static final String filePrefix = "resources/I18N/messages";
	static {
		messages = ResourceBundle.getBundle(filePrefix, currentLocal);
	}

	private I18N() {

	}

	public static void setLocale(String language, String country) {
		currentLocal = new Locale(language, country);
		messages = ResourceBundle.getBundle(filePrefix, currentLocal);
	}

	public static void setLocale(String language) {
		currentLocal = new Locale(language);
		messages = ResourceBundle.getBundle(filePrefix, currentLocal);
	}

	/**
	 * A key missing from the bundle is reported on standard error and the key itself is returned,
	 * so callers still get displayable text.
	 */
	public static String getMessage(String name) {
		try {
			return messages.getString(name);
		} catch (Exception e) {
			System.err.println("ATTENTION key " + name + " not found");
			return name;
		}
	}
}
