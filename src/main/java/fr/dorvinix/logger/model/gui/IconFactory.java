/*
 * Caches icons loaded from classpath resources, keyed by resource path. It also preloads four
 * coloured bullet icons under fixed names for the getters. A path that does not resolve yields the
 * default icon and is not cached.
 */
package fr.dorvinix.logger.model.gui;

import java.net.URL;
import java.util.HashMap;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class IconFactory {
	/**
	 * Declared before the static block, so the map exists when that block calls loadIcon.
	 */
	private static final HashMap<String, Icon> iconMap = new HashMap<String, Icon>();

	static {
		iconMap.put("default", loadIcon("/resources/whiteb.gif"));
		iconMap.put("error", loadIcon("/resources/redb.gif"));
		iconMap.put("info", loadIcon("/resources/greenb.gif"));
		iconMap.put("warning", loadIcon("/resources/orangeb.gif"));
	}

	public static Icon loadIcon(String url) {
		// A missing resource is looked up again on every call. If the default image itself was
		// missing, the result is null.
		if (!iconMap.containsKey(url)) {
			URL resource = IconFactory.class.getResource(url);
			if (resource != null) {
				ImageIcon icon = new ImageIcon(resource);
				iconMap.put(url, icon);
				return icon;
			} else {
				return iconMap.get("default");
			}
		}
		return iconMap.get(url);
	}

	public static Icon getDefaultIcon() {
		return iconMap.get("default");
	}

	public static Icon getErrorIcon() {
		return iconMap.get("error");
	}

	public static Icon getInfoIcon() {
		return iconMap.get("info");
	}

	public static Icon getWarningIcon() {
		return iconMap.get("warning");
	}
}
