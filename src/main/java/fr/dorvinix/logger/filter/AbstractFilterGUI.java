package fr.dorvinix.logger.filter;

import fr.dorvinix.logger.model.LoggerTreeModel;

import javax.swing.JComponent;

/**
 * Basically you just have to implement this class to have a complete filter GUI
 * working
 * 
 * 
 */
public abstract class AbstractFilterGUI implements FilterGUI {
	/**
	 * Fixed at construction; getFilter always returns this same instance.
	 */
	private final TreeFilter filter;
	/**
	 * Null until registerModel is called, so subclasses must not use it before then.
	 */
	protected LoggerTreeModel model;

	public AbstractFilterGUI(TreeFilter filter) {
		this.filter = filter;
	}

	@Override
	public void registerModel(LoggerTreeModel model) {
		this.model = model;
	}

	@Override
	public abstract JComponent getGUI();

	@Override
	public TreeFilter getFilter() {
		return filter;
	}

}
