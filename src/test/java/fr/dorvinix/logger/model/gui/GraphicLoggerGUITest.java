/*
 * Drives the GraphicLoggerGUI window end to end: show and hide, the close and always-on-top menu
 * items, the comment panel, level filters, search highlighting and cell rendering. The static
 * helpers find components by type, tooltip or menu text, so tests need no handles on the window's
 * internals. showWindow builds a window and then locates its frame by the model its JXTree shows.
 * render calls the tree's renderer directly to read the colours and icons a node is drawn with.
 */
package fr.dorvinix.logger.model.gui;

import static fr.dorvinix.logger.GraphicLoggerTest.child;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import fr.dorvinix.logger.GraphicLogger;
import fr.dorvinix.logger.i18n.I18N;
import fr.dorvinix.logger.model.DefaultLevel;
import fr.dorvinix.logger.model.DefaultLoggerTreeModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.jdesktop.swingx.JXHeader;
import org.jdesktop.swingx.JXTree;
import org.junit.Test;

public class GraphicLoggerGUITest {

	/** Every component of the given type inside root. */
	public static <T> List<T> findAll(Container root, Class<T> type) {
		// Depth-first walk through getComponents: a matching container comes before its own
		// matches, and only components reachable this way are found.
		List<T> found = new ArrayList<T>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c)) {
				found.add(type.cast(c));
			}
			if (c instanceof Container) {
				found.addAll(findAll((Container) c, type));
			}
		}
		return found;
	}

	/** The component of the given type whose tooltip is the given text. */
	public static <T extends JComponent> T withTip(Container root, Class<T> type, String tip) {
		// Returns the first match in findAll's depth-first order.
		for (T c : findAll(root, type)) {
			if (tip.equals(c.getToolTipText())) {
				return c;
			}
		}
		throw new AssertionError("no " + type.getSimpleName() + " with tooltip " + tip);
	}

	/** Shows a logger window on the model and returns its frame. */
	public static JFrame showWindow(DefaultLoggerTreeModel model) {
		return show(new GraphicLoggerGUI(model), model);
	}

	static JFrame show(GraphicLoggerGUI gui, DefaultLoggerTreeModel model) {
		// The frame is then located by scanning all frames for a JXTree whose model is this exact
		// instance, compared with ==.
		gui.show();
		for (Frame f : Frame.getFrames()) {
			for (JXTree t : findAll(f, JXTree.class)) {
				if (t.getModel() == model) {
					// The cast assumes the matching frame is a JFrame.
					return (JFrame) f;
				}
			}
		}
		throw new AssertionError("no window for the model");
	}

	/** The menu item whose text is the message of the key. */
	static JMenuItem item(JFrame frame, String key) {
		// Compares each item against the translated text, so the lookup follows the current
		// locale; only the top-level items of each menu are searched.
		JMenuBar bar = frame.getJMenuBar();
		for (int i = 0; i < bar.getMenuCount(); i++) {
			for (int j = 0; j < bar.getMenu(i).getItemCount(); j++) {
				if (I18N.getMessage(key).equals(bar.getMenu(i).getItem(j).getText())) {
					return bar.getMenu(i).getItem(j);
				}
			}
		}
		throw new AssertionError("no menu item " + key);
	}

	/** Renders the node as the tree draws it. */
	static Component render(JXTree tree, DefaultMutableTreeNode node) {
		TreePath path = new TreePath(node.getPath());
		// Expanding the parent makes the node's row visible, so getRowForPath gives a real row
		// rather than -1.
		tree.expandPath(path.getParentPath());
		// The cell is rendered as unselected, collapsed and unfocused, so selection colours do not
		// mask the level or highlight colour.
		return tree.getCellRenderer().getTreeCellRendererComponent(tree, node, false, false, node.isLeaf(),
				tree.getRowForPath(path), false);
	}

	@Test
	public void showBuildsAndShowsTheWindow() {
		GraphicLogger.getInstance().getGui().show();
		Frame frame = null;
		for (Frame f : Frame.getFrames()) {
			// Frames are matched by title; if several share it, the last one wins.
			if ("GraphicLogger4j".equals(f.getTitle())) {
				frame = f;
			}
		}
		assertTrue(frame.isShowing());
		assertSame(GraphicLogger.getInstance().getModel(), findAll(frame, JXTree.class).get(0).getModel());
		assertEquals(1, findAll(frame, JXHeader.class).size());
		GraphicLogger.getInstance().getGui().hide();
		assertFalse(frame.isShowing());
	}

	@Test
	public void closeHidesAndShowBringsTheSameFrameBack() {
		DefaultLoggerTreeModel model = new DefaultLoggerTreeModel("root");
		GraphicLoggerGUI gui = new GraphicLoggerGUI(model);
		JFrame frame = show(gui, model);
		// Close only hides the window, so showing the same gui again brings back the identical
		// frame.
		item(frame, "close").doClick();
		assertFalse(frame.isShowing());
		assertSame(frame, show(gui, model));
		assertTrue(frame.isShowing());
	}

	@Test
	public void alwaysOnTopFollowsTheMenuItem() {
		JFrame frame = showWindow(new DefaultLoggerTreeModel("root"));
		// The item toggles, so a second click sets alwaysOnTop back to false.
		item(frame, "alwaysOnTop").doClick();
		assertTrue(frame.isAlwaysOnTop());
		item(frame, "alwaysOnTop").doClick();
		assertFalse(frame.isAlwaysOnTop());
	}

	@Test
	public void selectingAnEntryShowsItsComment() {
		DefaultLoggerTreeModel model = new DefaultLoggerTreeModel("root");
		model.addItem("/cat", "entry", "its comment", DefaultLevel.WARNING);
		JFrame frame = showWindow(model);
		DefaultMutableTreeNode entry = child(child(model.getRoot(), "cat"), "[WARN] entry");
		findAll(frame, JXTree.class).get(0).setSelectionPath(new TreePath(entry.getPath()));
		// The first text area is the one that shows the selected entry's comment.
		assertEquals("its comment", findAll(frame, JTextArea.class).get(0).getText());
	}

	@Test
	public void levelFilterHidesEntriesAndKeepsCategories() {
		DefaultLoggerTreeModel model = new DefaultLoggerTreeModel("root");
		model.addItem("/a/b", "info", DefaultLevel.INFO);
		model.addItem("/a/b", "error", DefaultLevel.ERROR);
		JToggleButton hideInfo = withTip(showWindow(model), JToggleButton.class, I18N.getMessage("hideInfo"));
		DefaultMutableTreeNode b = child(child(model.getRoot(), "a"), "b");
		// Hiding INFO keeps the a/b category chain and leaves only the error entry in b; child
		// counts and indexes come through the filter.
		hideInfo.doClick();
		assertEquals(1, model.getChildCount(model.getRoot()));
		assertEquals(1, model.getChildCount(b));
		assertEquals("[ERR] error", model.getChild(b, 0).toString());
		// Indexes count visible children only: the error entry, second in b, sits at 0 while the
		// filter is on.
		assertEquals(0, model.getIndexOfChild(b, model.getChild(b, 0)));
		hideInfo.doClick();
		assertEquals(2, model.getChildCount(b));
		// The second click removes that same filter, so the model's filter list is empty again.
		assertTrue(model.getFilters().isEmpty());
	}

	@Test
	public void searchHighlightsMatchingNodes() throws Exception {
		DefaultLoggerTreeModel model = new DefaultLoggerTreeModel("root");
		model.addItem("/cat", "needle", DefaultLevel.INFO);
		model.addItem("/cat", "other", DefaultLevel.INFO);
		Frame frame = showWindow(model);
		final JTextField field = withTip(frame, JTextField.class, I18N.getMessage("hightlight"));
		// The text is set on the event thread, and invokeAndWait returns only after setText and
		// its document listeners have run, so rendering happens afterwards.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				field.setText("needle");
			}
		});
		JXTree tree = findAll(frame, JXTree.class).get(0);
		DefaultMutableTreeNode cat = child(model.getRoot(), "cat");
		// This is the foreground a matching node must get; a node that does not match keeps its
		// level colour.
		Color highlight = new Color(94, 148, 250);
		assertEquals(highlight, render(tree, child(cat, "[INFO] needle")).getForeground());
		assertEquals(DefaultLevel.INFO.getColor(), render(tree, child(cat, "[INFO] other")).getForeground());
	}

	@Test
	public void nodesAreDrawnWithTheirLevelIconAndColour() {
		DefaultLoggerTreeModel model = new DefaultLoggerTreeModel("root");
		model.addItem("/cat", "boom", DefaultLevel.ERROR);
		JXTree tree = findAll(showWindow(model), JXTree.class).get(0);
		JLabel label = (JLabel) render(tree, child(child(model.getRoot(), "cat"), "[ERR] boom"));
		// An ERROR node draws red, and assertSame shows the renderer uses the very Icon instance
		// IconFactory returns.
		assertEquals(Color.RED, label.getForeground());
		assertSame(IconFactory.getErrorIcon(), label.getIcon());
		assertNotNull(IconFactory.getErrorIcon());
	}
}
