/*
 * Checks LevelManager's panel and its list of levels. JUnit builds new instance fields for every
 * test method, so each test starts with its own frame and the four default levels. Add and edit
 * open a modal box owned by parent, which fillBox drives from the test thread while the click runs
 * on the event thread.
 */
package fr.dorvinix.logger.model.gui;

import static fr.dorvinix.logger.model.gui.GraphicLoggerGUITest.findAll;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import fr.dorvinix.logger.i18n.I18N;
import fr.dorvinix.logger.model.DefaultLevel;
import fr.dorvinix.logger.model.Level;

import java.awt.Color;
import java.awt.Container;
import java.awt.Window;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class LevelManagerTest {

	private final JFrame parent = new JFrame();
	private final Container panel = new LevelManager(parent).getUIComponent();
	private final JList list = findAll(panel, JList.class).get(0);
	private final ListModel levels = list.getModel();

	private static JButton button(Container c, String key) {
		for (JButton b : findAll(c, JButton.class)) {
			if (I18N.getMessage(key).equals(b.getText())) {
				return b;
			}
		}
		throw new AssertionError("no button " + key);
	}

	/** Clicks the button, then types into the modal box it opens and presses OK. */
	private List<JTextField> fillBox(final String key, String name, String shortName) throws Exception {
		// invokeLater rather than invokeAndWait is used because the click opens a modal box that
		// blocks until closed, so the test thread must stay free to fill it.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				button(panel, key).doClick();
			}
		});
		Window box = null;
		// Polls every 50 ms, for about five seconds at most, for a showing window owned by parent.
		for (int i = 0; i < 100 && box == null; i++) {
			Thread.sleep(50);
			for (Window w : parent.getOwnedWindows()) {
				box = w.isShowing() ? w : box;
			}
		}
		final Window shown = box;
		// The first field holds the name and the second the short name.
		List<JTextField> fields = findAll(shown, JTextField.class);
		// A null name leaves the first field as the box filled it, which lets the edit test check
		// the prefilled name.
		if (name != null) {
			fields.get(0).setText(name);
		}
		fields.get(1).setText(shortName);
		// OK is clicked on the event thread and waited for, so the box has closed before the
		// assertion runs.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				button(shown, "ok").doClick();
			}
		});
		assertFalse(shown.isShowing());
		return fields;
	}

	@Test
	public void removeTakesOutTheSelectedLevelOnly() {
		// With nothing selected, remove changes nothing and all four levels remain.
		button(panel, "remove").doClick();
		assertEquals(4, levels.getSize());
		list.setSelectedIndex(1);
		button(panel, "remove").doClick();
		assertEquals(3, levels.getSize());
		// Removing index 1 shifts WARNING from index 2 down to 1.
		assertSame(DefaultLevel.WARNING, levels.getElementAt(1));
	}

	@Test
	public void addAppendsALevelFromTheFields() throws Exception {
		fillBox("add", "Debug", "[DBG]");
		assertEquals(5, levels.getSize());
		Level added = (Level) levels.getElementAt(4);
		assertEquals("Debug", added.getName());
		assertEquals("[DBG]", added.getShortName());
		// The added level is appended at index 4 with a value one above ERROR's.
		assertEquals(DefaultLevel.ERROR.getValue() + 1, added.getValue());
		// A level's toString is its name.
		assertEquals("Debug", added.toString());
	}

	@Test
	public void editReplacesTheSelectedLevelInPlace() throws Exception {
		list.setSelectedIndex(2);
		List<JTextField> fields = fillBox("edit", null, "[W]");
		assertEquals(DefaultLevel.WARNING.getName(), fields.get(0).getText());
		assertEquals(4, levels.getSize());
		Level edited = (Level) levels.getElementAt(2);
		assertEquals("[W]", edited.getShortName());
		// Only the typed short name changes; the colour and value are carried over from the
		// replaced WARNING level.
		assertEquals(Color.ORANGE, edited.getColor());
		assertEquals(DefaultLevel.WARNING.getValue(), edited.getValue());
	}
}
