/*
 * Checks the GraphicLogger facade. Logging under a slash path builds nested category nodes with an
 * entry leaf below them, and a named logger is cached and drops entries until it has a model.
 * Changing the locale switches I18N messages. The child helper is shared with the other test
 * classes to walk the tree by node value.
 */
package fr.dorvinix.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import fr.dorvinix.logger.i18n.I18N;
import fr.dorvinix.logger.model.DefaultLevel;
import fr.dorvinix.logger.model.DefaultLoggerTreeModel;
import fr.dorvinix.logger.model.DefaultLoggerTreeModel.InfoBean;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;

import org.junit.Test;

public class GraphicLoggerTest {

	/** The child of parent whose value is the given text, or null. */
	public static DefaultMutableTreeNode child(Object parent, String value) {
		// Scans only the direct children, and the first child with a matching value wins.
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) parent;
		for (int i = 0; i < node.getChildCount(); i++) {
			DefaultMutableTreeNode c = (DefaultMutableTreeNode) node.getChildAt(i);
			// Assumes every child holds an InfoBean with a non-null value.
			if (((InfoBean) c.getUserObject()).getValue().equals(value)) {
				return c;
			}
		}
		return null;
	}

	@Test
	public void logBuildsCategoryPathAndEntry() {
		// The empty segment between the two slashes adds no node, so the entry ends up under
		// users, then login.
		GraphicLogger.getInstance().log("/users//login", "started", DefaultLevel.INFO, "a comment");
		TreeModel model = GraphicLogger.getInstance().getModel();
		DefaultMutableTreeNode login = child(child(model.getRoot(), "users"), "login");
		// An entry's value is the level's short name, a space, then the message.
		InfoBean entry = (InfoBean) child(login, "[INFO] started").getUserObject();
		assertEquals("a comment", entry.getComment());
		assertSame(DefaultLevel.INFO, entry.getLevel());
	}

	@Test
	public void namedLoggerDropsEntriesUntilItHasAModel() {
		GraphicLogger logger = GraphicLogger.createInstance("named");
		assertSame(logger, GraphicLogger.createInstance("named"));
		assertSame(logger, GraphicLogger.getInstance("named"));
		// This is logged before setModel, so it is lost, and b later ends up with only the "kept"
		// entry.
		logger.log("a/b", "lost", DefaultLevel.ERROR);
		DefaultLoggerTreeModel model = new DefaultLoggerTreeModel("root");
		logger.setModel(model);
		logger.log("a/b", "kept", DefaultLevel.ERROR);
		DefaultMutableTreeNode b = child(child(model.getRoot(), "a"), "b");
		assertEquals(1, b.getChildCount());
		assertEquals("[ERR] kept", b.getFirstChild().toString());
	}

	@Test
	public void setLocaleSwitchesMessages() {
		try {
			GraphicLogger.getInstance().setLocale("fr", "FR");
			assertEquals("Fichier", I18N.getMessage("file"));
		} finally {
			// Restoring en_US in finally keeps later tests in English even when the French
			// assertion fails.
			I18N.setLocale("en", "US");
		}
		assertEquals("File", I18N.getMessage("file"));
		// An unknown key comes back unchanged as its own message.
		assertEquals("noSuchKey", I18N.getMessage("noSuchKey"));
	}
}
