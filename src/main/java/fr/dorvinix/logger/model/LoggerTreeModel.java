package fr.dorvinix.logger.model;

import fr.dorvinix.logger.filter.TreeFilter;

import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;

/**
 * Categories are '/'-separated paths. Filters only change what the TreeModel methods expose; nodes
 * stay stored.
 */
public interface LoggerTreeModel extends TreeModel,
		Sortable<DefaultMutableTreeNode> {

	void addItem(String category, String value, String comment, Level level);

	void addItem(String category, String value, Level level);

	/**
	 * Ajoute un filter de nodes
	 * 
	 * @param filter
	 */
	void addFilter(TreeFilter filter);

	/**
	 * Remove a filter from a specified model
	 * 
	 * @param filter
	 */
	boolean removeFilter(TreeFilter filter);

	List<TreeFilter> getFilters();
}
