package fr.dorvinix.logger.filter;

import javax.swing.tree.TreeNode;

/**
 * A node that is rejected is hidden together with its whole subtree.
 */
public interface TreeFilter {
	/**
	 * accept the node
	 * 
	 * @param node
	 * 
	 * @return true if the pre-requisite are validated
	 */
	boolean accept(TreeNode node);
}
