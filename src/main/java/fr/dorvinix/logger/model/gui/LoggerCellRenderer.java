/*
 * Draws logger tree nodes: DefaultTreeCellRenderer first sets the text and selection look, then
 * the icon and text colour are replaced by those of the node's level.
 */
package fr.dorvinix.logger.model.gui;

import fr.dorvinix.logger.model.DefaultLoggerTreeModel;
import fr.dorvinix.logger.model.Level;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Draws each node with its level's icon, and its text in the level's colour.
 */
public class LoggerCellRenderer extends DefaultTreeCellRenderer {

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
			boolean leaf, int row, boolean hasFocus) {
		// The super call must come first, because it sets the default icon and foreground that the
		// next lines overwrite. Every value must be a DefaultMutableTreeNode holding an InfoBean.
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		Level level = ((DefaultLoggerTreeModel.InfoBean) ((DefaultMutableTreeNode) value).getUserObject()).getLevel();
		setIcon(level.getIcon());
		setForeground(level.getColor());
		return this;
	}
}
