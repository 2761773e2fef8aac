/*
 * Supplies four built-in levels, each constant overriding color, numeric value, icon and names.
 * Values rise with severity, from NONE at -1 to ERROR at 2. Full names are fetched through I18N at
 * each call, so they follow the current locale.
 */
package fr.dorvinix.logger.model;

import fr.dorvinix.logger.i18n.I18N;
import fr.dorvinix.logger.model.gui.IconFactory;

import java.awt.Color;

import javax.swing.Icon;

/**
 * 
 * Default implementation of <b>Level</b><br/>
 * Description of levels :<br/>
 * <ul>
 * <li>NONE</li>
 * <li>INFO</li>
 * <li>WARNING</li>
 * <li>ERROR</li>
 * </ul>
 * 
 * 
 */
public enum DefaultLevel implements Level {
	NONE {
		public Color getColor() {
			return Color.GRAY;
		}

		public int getValue() {
			return -1;
		};

		public Icon getIcon() {
			return IconFactory.getDefaultIcon();
		}

		@Override
		public String getName() {
			// NONE has empty names, so an entry logged with it keeps only a leading space before
			// its text.
			return "";
		}

		@Override
		public String getShortName() {
			return "";
		}
	},
	INFO {
		public Color getColor() {
			return INFO_GREEN;
		}

		public int getValue() {
			return 0;
		};

		public Icon getIcon() {
			return IconFactory.getInfoIcon();
		}

		@Override
		public String getName() {
			return I18N.getMessage("information");
		}

		@Override
		public String getShortName() {
			return "[INFO]";
		}
	},
	WARNING {
		public Color getColor() {
			return Color.ORANGE;
		}

		public int getValue() {
			return 1;
		};

		public Icon getIcon() {
			return IconFactory.getWarningIcon();
		}

		@Override
		public String getName() {
			return I18N.getMessage("warning");
		}

		@Override
		public String getShortName() {
			return "[WARN]";
		}
	},
	ERROR {
		public Color getColor() {
			return Color.RED;
		}

		public int getValue() {
			return 2;
		};

		public Icon getIcon() {
			return IconFactory.getErrorIcon();
		}

		@Override
		public String getName() {
			return I18N.getMessage("error");
		}

		@Override
		public String getShortName() {
			return "[ERR]";
		}
	};

	/**
	 * Only INFO's method body reads this, at call time after class initialization, which is why a
	 * static field of the enum can be used there.
	 */
	private final static Color INFO_GREEN = new Color(61, 186, 34);
}
