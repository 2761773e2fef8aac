/*
 * Provides a panel for viewing and editing a list of logging levels, seeded from DefaultLevel,
 * with add, remove and edit buttons beside the list. Add and edit share one modal information box.
 * fillInformationBox loads its fields and editedIndex, the box is shown, and its OK button turns
 * the fields into a CustomLevel. That level is appended to the list or written back at the edited
 * index. The colour picked in the box is kept in chosenColor until OK reads it.
 */
package fr.dorvinix.logger.model.gui;

import fr.dorvinix.logger.i18n.I18N;
import fr.dorvinix.logger.model.DefaultLevel;
import fr.dorvinix.logger.model.Level;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

public class LevelManager {

	/**
	 * Holds Level objects in display order. The OK handler reads the last element's value to
	 * number new levels.
	 */
	private DefaultListModel lvlModel;

	private JPanel main = new JPanel(null); // Here can't use special layout
	private JDialog informationBox;
	private final JTextField nameField = new JTextField(10);
	private final JTextField shortNameField = new JTextField(10);
	private final JButton colorButton = new JButton(I18N.getMessage("color"));
	private Color chosenColor;
	/**
	 * Index of the level the box edits, or -1 when it adds one.
	 */
	private int editedIndex;

	/**
	 * A level made in the information box; the list shows its name.
	 */
	private static class CustomLevel implements Level {
		private final String name;
		private final String shortName;
		private final Color color;
		private final int value;

		CustomLevel(String name, String shortName, Color color, int value) {
			this.name = name;
			this.shortName = shortName;
			this.color = color;
			this.value = value;
		}

		public Color getColor() {
			return color;
		}

		public int getValue() {
			return value;
		}

		/**
		 * Every custom level shows the default icon, whatever its colour.
		 */
		public Icon getIcon() {
			return IconFactory.getDefaultIcon();
		}

		public String getName() {
			return name;
		}

		public String getShortName() {
			return shortName;
		}

		public String toString() {
			return name;
		}
	}

	public LevelManager(JFrame parent) {
		// BoxLayout needs its target panel at construction, so main is created first and given the
		// layout here.
		BoxLayout layout = new BoxLayout(main, BoxLayout.LINE_AXIS);
		main.setLayout(layout);
		main.setBorder(BorderFactory.createTitledBorder(I18N.getMessage("lvlConfig")));
		lvlModel = new DefaultListModel();
		for (Level l : DefaultLevel.values()) {
			lvlModel.addElement(l);
		}
		final JList lvlList = new JList(lvlModel);
		lvlList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Draws each entry in its level's colour. Every element must be a Level or the cast fails.
		lvlList.setCellRenderer(new DefaultListCellRenderer() {

			@Override
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
					boolean cellHasFocus) {
				super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				Level level = (Level) value;
				setForeground(level.getColor());
				return this;
			}
		});
		JScrollPane scroll = new JScrollPane(lvlList);
		Dimension listDim = new Dimension(110, 150);
		scroll.setPreferredSize(listDim);
		scroll.setMaximumSize(listDim);
		main.add(Box.createHorizontalStrut(5));
		main.add(scroll);
		main.add(Box.createHorizontalStrut(5));
		Box buttons = Box.createVerticalBox();
		JButton add = new JButton(I18N.getMessage("add"));
		// Builds the box that the edit listener later shows, and also wires the add button to open
		// it.
		buildInformationBox(parent, add);
		JButton remove = new JButton(I18N.getMessage("remove"));
		remove.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				int selectedIndex = lvlList.getSelectedIndex();
				// With nothing selected the click does nothing.
				if (selectedIndex != -1) {
					lvlModel.remove(selectedIndex);
				}
			}
		});

		JButton edit = new JButton(I18N.getMessage("edit"));
		edit.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				int selectedIndex = lvlList.getSelectedIndex();
				if (selectedIndex != -1) {
					Level level = (Level) lvlModel.get(selectedIndex);
					fillInformationBox(level.getName(), level.getShortName(), level.getColor(), selectedIndex);
					// The dialog is modal, so this call blocks until the box is hidden. Closing
					// the box without OK leaves the list unchanged.
					informationBox.setVisible(true);
				}
			}
		});
		buttons.add(add);
		buttons.add(Box.createVerticalStrut(5));
		buttons.add(remove);
		buttons.add(Box.createVerticalStrut(5));
		buttons.add(edit);
		main.add(buttons);
		main.add(Box.createHorizontalStrut(5));
	}

	private void buildInformationBox(JFrame parent, JButton add) {
		informationBox = new JDialog(parent,true);
		// Two columns with as many rows as needed, so each label sits to the left of its field.
		informationBox.setLayout(new GridLayout(0, 2, 5, 5));
		informationBox.add(new JLabel(I18N.getMessage("name")));
		informationBox.add(nameField);
		informationBox.add(new JLabel(I18N.getMessage("shortName")));
		informationBox.add(shortNameField);
		informationBox.add(new JLabel(I18N.getMessage("color")));
		informationBox.add(colorButton);
		colorButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				Color color = JColorChooser.showDialog(informationBox, I18N.getMessage("color"), chosenColor);
				// null means the chooser was cancelled, so the colour stays.
				if (color != null) {
					chosenColor = color;
					colorButton.setForeground(color);
				}
			}
		});
		JButton ok = new JButton(I18N.getMessage("ok"));
		ok.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				informationBox.setVisible(false);
				// A new level's value is one more than the last level's, 0 in an empty list; an edited
				// level keeps its value.
				int value;
				if (editedIndex == -1) {
					// For example, a list ending in a level valued 3 gives the new level the value
					// 4.
					value = lvlModel.isEmpty() ? 0 : ((Level) lvlModel.lastElement()).getValue() + 1;
				} else {
					value = ((Level) lvlModel.get(editedIndex)).getValue();
				}
				// Both text fields are used exactly as typed, and an empty name is accepted.
				Level level = new CustomLevel(nameField.getText(), shortNameField.getText(), chosenColor, value);
				if (editedIndex == -1) {
					lvlModel.addElement(level);
				} else {
					lvlModel.set(editedIndex, level);
				}
			}
		});
		// The blank label fills the left cell, so OK lands in the right column.
		informationBox.add(new JLabel());
		informationBox.add(ok);
		informationBox.pack();
		add.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Black is the starting colour, so pressing OK without picking a colour makes a
				// black level.
				fillInformationBox("", "", Color.BLACK, -1);
				informationBox.setVisible(true);
			}
		});
	}

	/**
	 * Sets the box's fields before it is shown; index -1 adds a level, any other replaces that
	 * one.
	 */
	private void fillInformationBox(String name, String shortName, Color color, int index) {
		nameField.setText(name);
		shortNameField.setText(shortName);
		chosenColor = color;
		colorButton.setForeground(color);
		editedIndex = index;
	}

	public JPanel getUIComponent() {
		return main;
	}

}
