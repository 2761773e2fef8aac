package fr.dorvinix.logger;

import fr.dorvinix.logger.i18n.I18N;
import fr.dorvinix.logger.model.DefaultLoggerTreeModel;
import fr.dorvinix.logger.model.Level;
import fr.dorvinix.logger.model.LoggerTreeModel;
import fr.dorvinix.logger.model.gui.GraphicLoggerGUI;

import java.util.HashMap;

/**
 * 
 * <b>GraphicLogger</b> permet de jouer avec les logs graphiquement.<br/>
 * Vous bénificiez d'une interface graphique permettant de visualiser les logs.<br/>
 * On n'instancie pas de GraphicLogger directement, il faut passer par les
 * méthodes <i>getInstance()</i>, <i>getInstance(String)</i> et
 * <i>createInstance(String)</i>.<br/>
 * <i>getInstance()</i> sert à utiliser une instance par défaut pour les logs, à
 * priori vous en aurez pas besoin, mais si vous l'utilisez, utilisez la avec
 * soin car 'tout le monde' s'en sert.
 * 
 */
public class GraphicLogger {

	/**
	 * Null for loggers made by createInstance, so log() drops entries until setModel is called.
	 */
	private LoggerTreeModel model;
	private String name;
	private GraphicLoggerGUI gui;

	/**
	 * Created lazily by getInstance() and shared by every caller.
	 */
	private static GraphicLogger defaultInstance;
	// TODO Noooonnn :'(pas soucis de synchro :-(
	private static HashMap<String, GraphicLogger> loggerMap = new HashMap<String, GraphicLogger>();

	/**
	 * The first call builds a model whose root is labelled "logs" and a GUI bound to that same
	 * model.
	 */
	public static GraphicLogger getInstance() {
		if (defaultInstance == null) {
			DefaultLoggerTreeModel defaultLoggerTreeModel = new DefaultLoggerTreeModel(
					"logs");
			defaultInstance = new GraphicLogger(defaultLoggerTreeModel,
					"default", new GraphicLoggerGUI(defaultLoggerTreeModel));
		}
		return defaultInstance;
	}

	/**
	 * Returns null for a name never passed to createInstance; the default instance is not in this
	 * map.
	 */
	public static GraphicLogger getInstance(String name) {
		return loggerMap.get(name);
	}

	/**
	 * Calling again with the same name returns the first logger, not a fresh one. New loggers have
	 * neither a model nor a GUI.
	 */
	public static GraphicLogger createInstance(String name) {
		if (!loggerMap.containsKey(name)) {
			GraphicLogger logger = new GraphicLogger(null, name, null);
			loggerMap.put(name, logger);
			return logger;
		} else {
			return loggerMap.get(name);
		}
	}

	private GraphicLogger(LoggerTreeModel model, String name,
			GraphicLoggerGUI gui) {
		this.model = model;
		this.name = name;
		this.gui = gui;
	}
	
	private GraphicLogger(){
		
	}

	public LoggerTreeModel getModel() {
		return model;
	}

	public void setModel(LoggerTreeModel model) {
		this.model = model;
	}

	public String getName() {
		return name;
	}

	/**
	 * Ajoute une entrée dans le log.
	 * 
	 * @param category
	 *            la catégorie de ce log (syntaxe avec des /) ( par exemple
	 *            "utilisateur/authentification" )
	 * @param value
	 *            le contenu de ce log
	 * @param level
	 *            le niveau de la notice
	 * @param comment
	 *            le commentaire de la log
	 */
	public void log(String category, String value, Level level, String comment) {
		// With no model the entry is silently discarded.
		if (model == null)
			return;
		model.addItem(category, value, comment, level);
	}

	public void log(String category, String value, Level level) {
		// The comment defaults to the empty string.
		log(category, value, level, "");
	}

	public GraphicLoggerGUI getGui() {
		return gui;
	}

	public void setGui(GraphicLoggerGUI gui) {
		this.gui = gui;
	}

	/**
	 * @param language
	 *            la langue sous forme de format ISO-639
	 * @param country
	 *            le code du pays sous format ISO-3166
	 */
	public void setLocale(String language, String country) {
		// Static call: it changes the language for every logger, not only this one.
		I18N.setLocale(language, country);
	}

}
