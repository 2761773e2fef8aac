/*
 * Lets a tree model reorder nodes, whole tree or one node.
 */
package fr.dorvinix.logger.model;

import javax.swing.tree.TreeNode;

public interface Sortable<E extends TreeNode> {

	void sort();

	void sort(E node);

}
