/*
 * Turns one level into a toolbar filter: an anonymous TreeFilter rejects the leaf nodes whose
 * InfoBean carries that level, and an anonymous AbstractFilterGUI wraps that filter in a toggle
 * button that is built lazily. Selecting the button adds the filter to the inherited model field,
 * and deselecting it removes the filter again. That model must therefore be set before the button
 * is first clicked.
 */
package fr.dorvinix.logger.filter;

import fr.dorvinix.logger.i18n.I18N;
import fr.dorvinix.logger.model.DefaultLoggerTreeModel;
import fr.dorvinix.logger.model.Level;
import fr.dorvinix.logger.model.gui.IconFactory;
import fr.dorvinix.logger.model.gui.TreeDisplayer;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JToggleButton;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * Builds the filter GUIs of the logger window.
 */
public class FilterFactory {

	/**
	 * Private, so the class is reached only through its static factory method.
	 */
	private FilterFactory() {

	}

	/**
	 * A toggle button that, while selected, hides the entries (leaf nodes) of the given level.
	 * Category nodes stay visible.
	 */
	public static FilterGUI createLevelFilterGUI(final Level level, final String iconPath, final String messageKey) {
		TreeFilter filter = new TreeFilter() {
			@Override
			public boolean accept(TreeNode node) {
				// Both casts assume every node in the filtered tree is a DefaultMutableTreeNode
				// holding an InfoBean; any other node throws ClassCastException.
				DefaultMutableTreeNode n = (DefaultMutableTreeNode) node;
				DefaultLoggerTreeModel.InfoBean bean = (DefaultLoggerTreeModel.InfoBean) n.getUserObject();
				// Returning false hides the node, and only leaves are ever hidden. For example,
				// with level ERROR a leaf "[ERR] x" is rejected, while a leaf "[INFO] y" and its
				// category node are kept.
				return !(n.isLeaf() && level.equals(bean.getLevel()));
			}
		};
		return new AbstractFilterGUI(filter) {
			private JToggleButton button;

			@Override
			public JComponent getGUI() {
				// Built once, so the toolbar and later callers share the same button.
				if (button == null) {
					button = new JToggleButton(IconFactory.loadIcon(iconPath));
					button.setToolTipText(I18N.getMessage(messageKey));
					Dimension buttonsSize = new Dimension(TreeDisplayer.MAX_WIDTH, TreeDisplayer.MAX_HEIGHT);
					button.setPreferredSize(buttonsSize);
					button.setMaximumSize(buttonsSize);
					button.addActionListener(new ActionListener() {
						@Override
						public void actionPerformed(ActionEvent e) {
							if (button.isSelected()) {
								// The same getFilter value is added and removed, so two clicks
								// leave the model's filter list as it was.
								model.addFilter(getFilter());
							} else {
								model.removeFilter(getFilter());
							}
						}
					});
				}
				return button;
			}
		};
	}
}
