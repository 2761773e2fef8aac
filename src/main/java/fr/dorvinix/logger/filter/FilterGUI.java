package fr.dorvinix.logger.filter;

import fr.dorvinix.logger.model.LoggerTreeModel;

import javax.swing.JComponent;

/**
 * A great way to make our programs<br/>
 * Yeah yeah create a Filter & create a GUI for this filter
 * 
 * 
 */
public interface FilterGUI {
	/**
	 * Used to get access to the model
	 * 
	 * @param model
	 */
	void registerModel(LoggerTreeModel model);

	/**
	 * @return the Component to display
	 */
	JComponent getGUI();

	/**
	 * Used to add the filter to the JTree
	 * 
	 * @return
	 */
	TreeFilter getFilter();
}
