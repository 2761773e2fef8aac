/*
 * Builds a modal dialog owned by the given frame, with the level editor panel at the top and a
 * button below it; callers show it by making the window from getUIComponent visible.
 */
package fr.dorvinix.logger.model.gui;

import java.awt.BorderLayout;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;

public class ConfigurationManager {
	private JDialog box;

	public ConfigurationManager(JFrame parent) {
		init(parent);
	}

	private void init(JFrame parent) {
		box = new JDialog(parent, true);
		LevelManager lvlManager = new LevelManager(parent);
		box.add(lvlManager.getUIComponent(),BorderLayout.NORTH);
		box.add(new JButton("plop"));
		// TODO Add others parameters
		box.pack();
	}


	public Window getUIComponent() {
		return box;
	}

}
