/*
 * Wraps a JXTree over a LoggerTreeModel in a panel with a toolbar above it. The toolbar starts
 * with glue that pushes its items to the right. It holds a search field that highlights matching
 * node text, a sort button that acts on the model, and any filter controls added later through
 * addFilter. build runs in the constructor and sets the tree and toolBar fields that the other
 * methods use. Size setters act on the whole panel, while renderer and selection setters act on
 * the tree.
 */
package fr.dorvinix.logger.model.gui;

import fr.dorvinix.logger.filter.FilterGUI;
import fr.dorvinix.logger.i18n.I18N;
import fr.dorvinix.logger.model.LoggerTreeModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.regex.Pattern;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeSelectionModel;

import org.jdesktop.swingx.JXTree;
import org.jdesktop.swingx.decorator.ColorHighlighter;
import org.jdesktop.swingx.decorator.SearchPredicate;

/**
 * Provide an JComponent dedicated to display a Logger tree
 * 
 */
public class TreeDisplayer {
	/**
	 * Together with MAX_WIDTH, sets the preferred and maximum size in pixels of the sort button.
	 */
	public static final int MAX_HEIGHT = 30;
	public static final int MAX_WIDTH = 30;
	private static final int FILTER_SPACING = 5;
	private final LoggerTreeModel model;
	private JPanel main;
	private JXTree tree;
	private JToolBar toolBar;

	public TreeDisplayer(LoggerTreeModel model) {
		this.model = model;
		build();
	}

	/**
	 * Add a FilterGUI to the toolbar, registering it on the model.
	 */
	public void addFilter(FilterGUI filter) {
		// The filter is registered on the model before its control joins the toolbar, after a gap
		// of FILTER_SPACING pixels. Each call appends at the right end.
		filter.registerModel(model);
		toolBar.add(Box.createHorizontalStrut(FILTER_SPACING));
		toolBar.add(filter.getGUI());
	}

	private JToolBar createToolBar(JXTree tree) {
		toolBar = new JToolBar();
		toolBar.add(Box.createHorizontalGlue());
		toolBar.add(new JLabel(I18N.getMessage("search")));
		toolBar.add(Box.createHorizontalStrut(4));
		// Set whenever the search field is empty, so the single highlighter never needs to be
		// removed.
		final SearchPredicate impossiblePredicate = new SearchPredicate(Pattern.compile("\\a"));
		final ColorHighlighter hi = new ColorHighlighter(null, new Color(94, 148, 250), Color.BLACK,
				new Color(28, 30, 130), impossiblePredicate);
		final JTextField searchField = new JTextField();
		searchField.setToolTipText(I18N.getMessage("hightlight"));
		Dimension searcDim = new Dimension(120, 30);
		searchField.setPreferredSize(searcDim);
		searchField.setMaximumSize(searcDim);
		searchField.addCaretListener(new CaretListener() {

			@Override
			public void caretUpdate(CaretEvent e) {
				// Recomputed on every caret move, including each typed character. Pattern.quote
				// quotes the input, so "a.b" matches only the literal text "a.b", not "axb".
				if (searchField.getText().length() != 0) {
					hi.setHighlightPredicate(new SearchPredicate(Pattern.compile(Pattern.quote(
							searchField.getText()))));
				} else {
					hi.setHighlightPredicate(impossiblePredicate);
				}
			}
		});
		// Only this one highlighter is added. Typing swaps its predicate instead of adding new
		// highlighters.
		tree.addHighlighter(hi);
		toolBar.add(searchField);

		JButton alphaSort = new JButton(IconFactory.loadIcon("/resources/alphaSort.png"));
		alphaSort.setToolTipText("sort");
		Dimension buttonsSize = new Dimension(MAX_WIDTH, MAX_HEIGHT);
		alphaSort.setPreferredSize(buttonsSize);
		alphaSort.setMaximumSize(buttonsSize);
		alphaSort.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// With no selection the whole model is sorted. Otherwise the selected node is
				// passed to model.sort.
				if (tree.getSelectionPath() == null) {
					model.sort();
				} else {
					model.sort((DefaultMutableTreeNode) tree.getSelectionPath().getLastPathComponent());
				}
			}

		});
		toolBar.add(Box.createHorizontalStrut(5));
		toolBar.add(alphaSort);
		return toolBar;
	}

	private void build() {
		main = new JPanel(new BorderLayout());
		tree = new JXTree(model);
		// Limits the initial selection model to one path at a time. setSelectionModel swaps in
		// another model, which keeps its own mode.
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		JScrollPane scroll = new JScrollPane(tree);
		// createToolBar assigns the toolBar field that addFilter appends to, so it has to run
		// before any filter is added.
		main.add(createToolBar(tree), BorderLayout.NORTH);
		main.add(scroll, BorderLayout.CENTER);
	}

	public void setMaximumSize(Dimension maximumSize) {
		main.setMaximumSize(maximumSize);
	}

	public void setMinimumSize(Dimension minimumSize) {
		main.setMinimumSize(minimumSize);
	}

	public void setPreferredSize(Dimension preferredSize) {
		main.setPreferredSize(preferredSize);
	}

	public void setSize(int width, int height) {
		main.setSize(width, height);
	}

	public JComponent getUI() {
		return main;
	}

	public TreeCellRenderer getCellRenderer() {
		return tree.getCellRenderer();
	}

	public void setCellRenderer(TreeCellRenderer renderer) {
		tree.setCellRenderer(renderer);
	}

	public void setSelectionModel(TreeSelectionModel selectionModel) {
		tree.setSelectionModel(selectionModel);
	}

}
