package fr.dorvinix.logger.model.gui;

import fr.dorvinix.logger.i18n.I18N;
import fr.dorvinix.logger.model.DefaultLevel;
import fr.dorvinix.logger.model.Level;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class LevelManager {

	private DefaultListModel lvlModel;

	/**
	 * BoxLayout needs its target container at construction time, so the panel starts without a
	 * layout and gets one in the constructor.
	 */
	private JPanel main = new JPanel(null); // Here can't use special layout
	private JDialog informationBox;

	public LevelManager(JFrame parent) {
		BoxLayout layout = new BoxLayout(main, BoxLayout.LINE_AXIS);
		main.setLayout(layout);
		main.setBorder(BorderFactory.createTitledBorder(I18N.getMessage("lvlConfig")));
		lvlModel = new DefaultListModel();
		// The list starts with every DefaultLevel; adding or removing entries changes only this
		// list model.
		for (Level l : DefaultLevel.values()) {
			lvlModel.addElement(l);
		}
		final JList lvlList = new JList(lvlModel);
		lvlList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		lvlList.setCellRenderer(new DefaultListCellRenderer() {

			@Override
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
					boolean cellHasFocus) {
				// The super call sets text, background and selection colors; the level color then
				// replaces the foreground even for selected rows. Every list element must be a
				// Level.
				super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				Level level = (Level) value;
				setForeground(level.getColor());
				return this;
			}
		});
		JScrollPane scroll = new JScrollPane(lvlList);
		// Same preferred and maximum size so the BoxLayout does not stretch the list.
		Dimension listDim = new Dimension(110, 150);
		scroll.setPreferredSize(listDim);
		scroll.setMaximumSize(listDim);
		main.add(Box.createHorizontalStrut(5));
		main.add(scroll);
		main.add(Box.createHorizontalStrut(5));
		Box buttons = Box.createVerticalBox();
		JButton add = new JButton(I18N.getMessage("add"));
		// The add button opens a single modal dialog that is created once and reused.
		buildInformationBox(parent, add);
		JButton remove = new JButton(I18N.getMessage("remove"));
		remove.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				int selectedIndex = lvlList.getSelectedIndex();
				// -1 means nothing is selected, so the click is ignored.
				if (selectedIndex != -1) {
					lvlModel.remove(selectedIndex);
				}
			}
		});

		JButton edit = new JButton(I18N.getMessage("edit"));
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
		add.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				informationBox.setVisible(true);
			}
		});
	}

	public JPanel getUIComponent() {
		return main;
	}

}
