/*
 * Checks tree building in DefaultLoggerTreeModel. It covers the sort button of a TreeDisplayer,
 * the placement of one-segment and empty category paths, and the demo window started by main. Node
 * order is read through values, and components are found with the GUI test helpers.
 */
package fr.dorvinix.logger.model;

import static fr.dorvinix.logger.GraphicLoggerTest.child;
import static fr.dorvinix.logger.model.gui.GraphicLoggerGUITest.findAll;
import static fr.dorvinix.logger.model.gui.GraphicLoggerGUITest.withTip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import fr.dorvinix.logger.GraphicLogger;
import fr.dorvinix.logger.model.gui.TreeDisplayer;

import java.awt.Container;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.jdesktop.swingx.JXTree;
import org.junit.Test;

public class DefaultLoggerTreeModelTest {

	/**
	 * Each child's toString is followed by a space, so children a, b and c give "a b c ".
	 */
	private static String values(DefaultMutableTreeNode node) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < node.getChildCount(); i++) {
			s.append(node.getChildAt(i)).append(' ');
		}
		return s.toString();
	}

	@Test
	public void sortButtonSortsSelectedNodeOrRoot() {
		DefaultLoggerTreeModel model = new DefaultLoggerTreeModel("root");
		model.addItem("/c/z", "v", DefaultLevel.INFO);
		model.addItem("/c/y", "v", DefaultLevel.INFO);
		model.addItem("/a", "v", DefaultLevel.INFO);
		model.addItem("/b", "v", DefaultLevel.INFO);
		Container ui = new TreeDisplayer(model).getUI();
		JButton sort = withTip(ui, JButton.class, "sort");
		// With no selection, the sort applies to the root's children only, and c keeps z before y.
		sort.doClick();
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) model.getRoot();
		assertEquals("a b c ", values(root));
		DefaultMutableTreeNode c = child(root, "c");
		assertEquals("z y ", values(c));
		findAll(ui, JXTree.class).get(0).setSelectionPath(new TreePath(c.getPath()));
		// Once c is selected, the same button sorts c's own children instead.
		sort.doClick();
		assertEquals("y z ", values(c));
	}

	@Test
	public void oneSegmentCategoryGetsItsNode() {
		GraphicLogger logger = GraphicLogger.createInstance("segments");
		DefaultLoggerTreeModel model = new DefaultLoggerTreeModel("root");
		logger.setModel(model);
		logger.log("users", "x", DefaultLevel.INFO);
		// An empty category puts the entry directly under the root, beside the users node created
		// by the one-segment path.
		logger.log("", "y", DefaultLevel.INFO);
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) model.getRoot();
		assertEquals("users [INFO] y ", values(root));
		assertEquals("[INFO] x ", values(child(root, "users")));
	}

	@Test
	public void demoAddButtonLogsIntoBothTrees() {
		// main opens the demo window, which the loop then finds among all frames by its button
		// labelled add.
		DefaultLoggerTreeModel.main(new String[0]);
		for (Frame f : Frame.getFrames()) {
			for (JButton b : findAll(f, JButton.class)) {
				if ("add".equals(b.getText())) {
					LoggerTreeModel model = GraphicLogger.getInstance().getModel();
					// The demo tree shows the default logger's model, so clicking add must grow
					// that model's root by exactly one child.
					assertSame(model, findAll(f, JXTree.class).get(0).getModel());
					int before = model.getChildCount(model.getRoot());
					b.doClick();
					assertEquals(before + 1, model.getChildCount(model.getRoot()));
					return;
				}
			}
		}
		// Reached only when no frame holds an add button.
		throw new AssertionError("no demo window");
	}
}
