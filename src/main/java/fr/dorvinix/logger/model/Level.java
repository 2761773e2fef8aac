package fr.dorvinix.logger.model;

import java.awt.Color;

import javax.swing.Icon;

/**
 * Define the level of a logger
 * 
 * 
 */
public interface Level {

	/**
	 * @return the color to distinguish differents level
	 */
	public Color getColor();

	/**
	 * search for a hierarchy. can be very useless
	 * 
	 * @return the value of that level
	 */
	public int getValue();

	/**
	 * get icon for that level
	 * 
	 * @return
	 */
	public Icon getIcon();

	/**
	 * 
	 * @return the name of that level
	 */
	public String getName();

	/**
	 * to print information into logger
	 * 
	 */
	public String getShortName();
}
