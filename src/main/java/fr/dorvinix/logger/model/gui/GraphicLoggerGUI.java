/*
 * Builds and controls the main logger window over a LoggerTreeModel. The frame is created lazily
 * by init on the first show or addComponentListener call and then reused, because closing it only
 * hides it. init builds the menu bar, then a vertical split with the filterable tree on top and a
 * header plus read-only text area below. A replaced selection model copies the selected node's
 * comment into that text area. The setLocation methods act on the frame directly, so it must
 * already be built.
 */
package fr.dorvinix.logger.model.gui;

import fr.dorvinix.logger.filter.FilterFactory;
import fr.dorvinix.logger.i18n.I18N;
import fr.dorvinix.logger.model.DefaultLevel;
import fr.dorvinix.logger.model.DefaultLoggerTreeModel;
import fr.dorvinix.logger.model.LoggerTreeModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeSelectionModel;

import org.jdesktop.swingx.JXHeader;

public class GraphicLoggerGUI {
	/**
	 * Null until init runs. show and addComponentListener build it on demand, hide does nothing
	 * while it is null, and the location setters need it to exist.
	 */
	private JFrame mainFrame;
	private LoggerTreeModel model;

	public GraphicLoggerGUI(LoggerTreeModel model) {
		this.model = model;
	}

	public void show() {
		if (mainFrame == null) {
			init();
		}
		mainFrame.setVisible(true);
	}

	public void hide() {
		if (mainFrame != null) {
			mainFrame.setVisible(false);
		}
	}

	public void addComponentListener(ComponentListener l) {
		if (mainFrame == null) {
			init();
		}
		// Building the frame here lets listeners be attached before the window is ever shown.
		mainFrame.addComponentListener(l);
	}

	private JMenuBar createMenuBar() {
		JMenuBar bar = new JMenuBar();

		JMenu file = new JMenu(I18N.getMessage("file"));
		JMenuItem close = new JMenuItem(I18N.getMessage("close"));
		// Only hides the frame, like the window's close button, so a later show brings back the
		// same window and its state.
		close.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mainFrame.setVisible(false);
			}
		});
		file.add(close);
		JMenu option = new JMenu(I18N.getMessage("option"));
		final JCheckBoxMenuItem always = new JCheckBoxMenuItem(I18N.getMessage("alwaysOnTop"));
		always.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Sets the frame's always-on-top flag to match the check box state after each
				// click.
				if (always.isSelected()) {
					mainFrame.setAlwaysOnTop(true);
				} else {
					mainFrame.setAlwaysOnTop(false);
				}
			}
		});
		// Relies on mainFrame already being assigned, which init does before calling
		// createMenuBar, so the dialog is owned by this frame. The dialog is built once here and
		// shown again on each click.
		final ConfigurationManager confManager = new ConfigurationManager(mainFrame);
		JMenuItem configuration = new JMenuItem(I18N.getMessage("configuration"));
		configuration.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				confManager.getUIComponent().setVisible(true);
			}
		});
		option.add(always);
		option.add(configuration);
		JMenu help = new JMenu(I18N.getMessage("?"));
		JMenuItem helpTopic = new JMenuItem(I18N.getMessage("help"));
		helpTopic.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				JOptionPane.showMessageDialog(mainFrame, I18N.getMessage("helpText"), I18N.getMessage("help"),
						JOptionPane.INFORMATION_MESSAGE);
			}
		});
		JMenuItem about = new JMenuItem(I18N.getMessage("about"));
		about.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The about text is the frame title followed by the header description on a new
				// line.
				JOptionPane.showMessageDialog(mainFrame, mainFrame.getTitle() + "\n" + I18N.getMessage("headerDesc"),
						I18N.getMessage("about"), JOptionPane.INFORMATION_MESSAGE);
			}
		});
		help.add(helpTopic);
		help.add(about);
		bar.add(file);
		bar.add(option);
		bar.add(help);
		return bar;
	}

	private void init() {
		mainFrame = new JFrame("GraphicLogger4j");
		mainFrame.setJMenuBar(createMenuBar());

		JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
		split.setContinuousLayout(true);
		split.setDividerSize(8);
		split.setOneTouchExpandable(true);

		TreeDisplayer tree = new TreeDisplayer(model);
		tree.setCellRenderer(new LoggerCellRenderer());
		tree.setPreferredSize(new Dimension(320, 250));
		// addFilter appends each filter's control to the tree's toolbar and registers it on the
		// model, so this order is their order from left to right.
		tree.addFilter(FilterFactory.createLevelFilterGUI(DefaultLevel.INFO, "/resources/greenb.gif", "hideInfo"));
		tree.addFilter(FilterFactory.createLevelFilterGUI(DefaultLevel.WARNING, "/resources/orangeb.gif",
				"hideWarning"));
		tree.addFilter(FilterFactory.createLevelFilterGUI(DefaultLevel.ERROR, "/resources/redb.gif", "hideError"));
		JPanel south = new JPanel(new BorderLayout());
		south.setBorder(BorderFactory.createEtchedBorder());
		JXHeader header = new JXHeader(I18N.getMessage("headerTitle"), I18N.getMessage("headerDesc"),
				IconFactory.loadIcon("/resources/iconInfo.png"));
		header.setBorder(BorderFactory.createLineBorder(Color.GRAY));
		header.setPreferredSize(new Dimension(320, 60));
		final JTextArea textArea = new JTextArea();
		textArea.setPreferredSize(new Dimension(320, 100));
		textArea.setBorder(BorderFactory.createLineBorder(Color.GRAY));
		textArea.setEditable(false);

		// TODO Need to be fix, if tree changed than textArea must be updated TOO
		tree.setSelectionModel(new DefaultTreeSelectionModel() {

			@Override
			protected void fireValueChanged(TreeSelectionEvent e) {
				if (e.isAddedPath()) {
					DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.getPath().getLastPathComponent();
					DefaultLoggerTreeModel.InfoBean bean = (DefaultLoggerTreeModel.InfoBean) node.getUserObject();
					textArea.setText(bean.getComment());
				}
				super.fireValueChanged(e);
			}
		});
		south.add(header, BorderLayout.NORTH);
		south.add(textArea, BorderLayout.CENTER);
		// The split is vertical, so the left component is the top pane and the right component is
		// the bottom pane.
		split.setLeftComponent(tree.getUI());
		split.setRightComponent(south);

		mainFrame.add(split);
		// Hiding rather than disposing keeps the frame, so later show calls reuse it.
		mainFrame.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
		mainFrame.pack();
	}

	public void setLocationRelativeTo(Component c) {
		mainFrame.setLocationRelativeTo(c);
	}
	
	public void setLocation(Point p){
		mainFrame.setLocation(p);
	}

	public void setLocation(int x, int y) {
		mainFrame.setLocation(x, y);
	}

}
