/*
 * Stores log entries in a Swing tree whose inner nodes are slash-separated categories and whose
 * leaves are entries, every node carrying an InfoBean. A list of TreeFilters hides children:
 * getChild, getChildCount and getIndexOfChild all count only accepted children, so a JTree sees a
 * filtered view while the nodes keep everything. Adding an entry, adding a filter and removing a
 * filter each call reload, so views rebuild from the root. sort reorders one level by text.
 */
package fr.dorvinix.logger.model;

import fr.dorvinix.logger.GraphicLogger;
import fr.dorvinix.logger.filter.TreeFilter;
import fr.dorvinix.logger.model.gui.TreeDisplayer;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.Random;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * 
 * Default implementation of LoggerTreeModel<br/>
 * Based on a DefaultTreeModel.<br/>
 * 
 * 
 */
public class DefaultLoggerTreeModel extends DefaultTreeModel implements
		LoggerTreeModel {

	/**
	 * User object of every node this model creates; value is the displayed text and is also what
	 * category lookup and sort compare.
	 */
	public static class InfoBean {

		private final String value;
		private final Level level;
		private String comment;

		public Level getLevel() {
			return level;
		}

		public String getComment() {
			return comment;
		}

		public InfoBean(String value, Level level) {
			this(value, level, "");
		}

		public InfoBean(String value, Level level, String comment) {
			super();
			this.value = value;
			this.level = level;
			this.comment = comment;

		}

		public String getValue() {
			return value;
		}

		public String toString() {
			return getValue();
		}

		public void setComment(String comment) {
			this.comment = comment;
		}
	}

	private DefaultLoggerTreeModel(MutableTreeNode root) {
		super(root);
	}

	public DefaultLoggerTreeModel(String root) {
		this(new DefaultMutableTreeNode(new InfoBean(root, DefaultLevel.NONE)));
	}

	/**
	 * Walks or creates one node per non-empty segment. "/a//b" splits to "", "a", "", "b" and
	 * yields a/b; "" yields the root. New category nodes take the level of the entry that created
	 * them.
	 */
	private DefaultMutableTreeNode getNodeForInsert(String[] categories,
			DefaultMutableTreeNode root, Level level) {
		DefaultMutableTreeNode top = root;
		boolean childFound = false;
		for (String s : categories) {
			if (s.length() > 0) {
				Enumeration<DefaultMutableTreeNode> children = top.children();
				while (children.hasMoreElements()) {
					DefaultMutableTreeNode curNode = children.nextElement();
					// Assumes every child's user object is an InfoBean, as holds for nodes created
					// here.
					InfoBean bean = (InfoBean) curNode.getUserObject();
					String cat = bean.getValue();
					if (s.equals(cat)) {
						top = curNode;
						childFound = true;
						break;
					}
				}
				if (!childFound) {
					DefaultMutableTreeNode addNode = new DefaultMutableTreeNode(
							new InfoBean(s, level));
					top.add(addNode);
					top = addNode;
				}
				// Reset for each segment; otherwise a match on one segment would stop a missing
				// later segment from being created.
				childFound = false;
			}
		}
		return top;
	}

	private boolean accept(TreeNode node) {
		// Filters combine with AND: one rejection hides the node, and an empty list accepts every
		// node.
		for (TreeFilter f : filtersList) {
			if (!f.accept(node)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public Object getChild(Object parent, int index) {
		int realchildren = ((TreeNode) parent).getChildCount();
		if (filtersList.isEmpty()) {
			return ((TreeNode) parent).getChildAt(index);
		}
		if (realchildren == 0) {
			throw new ArrayIndexOutOfBoundsException("node has no children");
		}
		// Counts the visible children seen so far. With children A hidden, B, C and index 1: A
		// leaves it at -1, B makes it 0, C makes it 1 and is returned.
		int visibleIndex = -1;
		for (int i = 0; i < realchildren; i++) {
			TreeNode node = ((TreeNode) parent).getChildAt(i);
			if (accept(node)) {
				visibleIndex++;
			}
			if (visibleIndex == index) {
				return node;
			}
		}
		throw new ArrayIndexOutOfBoundsException("index unmatched");
	}

	@Override
	public int getChildCount(Object parent) {
		int realchildren = ((TreeNode) parent).getChildCount();
		if (filtersList.isEmpty()) {
			return realchildren;
		}
		if (realchildren == 0) {
			return 0;
		}
		int count = 0;
		for (int i = 0; i < realchildren; i++) {
			TreeNode node = ((TreeNode) parent).getChildAt(i);
			if (accept(node)) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Returns the visible index, as getChild counts it; -1 for a hidden child.
	 */
	@Override
	public int getIndexOfChild(Object parent, Object child) {
		// With no filter, raw positions equal visible ones, so the superclass lookup is used; it
		// returns -1 for a null parent.
		if (filtersList.isEmpty() || parent == null) {
			return super.getIndexOfChild(parent, child);
		}
		int visibleIndex = -1;
		for (int i = 0; i < ((TreeNode) parent).getChildCount(); i++) {
			TreeNode node = ((TreeNode) parent).getChildAt(i);
			boolean visible = accept(node);
			if (visible) {
				visibleIndex++;
			}
			if (node == child) {
				return visible ? visibleIndex : -1;
			}
		}
		return -1;
	}

	// ADDING

	public void addItem(String category, String value, Level level) {
		addItem(category, value, "", level);
	}

	@Override
	public void addItem(String category, String value, String comment,
			Level level) {
		// String.split drops trailing empty strings, so "a/b/" walks a then b just like "a/b".
		DefaultMutableTreeNode top = getNodeForInsert(category.split("/"),
				(DefaultMutableTreeNode) root, level);
		// Entry text is the short name, a space, then the value, e.g. "[WARN] disk"; sort later
		// compares this whole text.
		DefaultMutableTreeNode newNode = new DefaultMutableTreeNode(
				new InfoBean(level.getShortName() + " " + value, level, comment));
		top.add(newNode);
		reload();
	}

	public static void main(String[] args) {
		JFrame frame = new JFrame();

		// The default instance already has a GUI and a model; the frame adds a second view on the
		// same model.
		GraphicLogger log = GraphicLogger.getInstance();
		log.getGui().show();
		TreeDisplayer td = new TreeDisplayer(log.getModel());
		frame.add(td.getUI());
		final Random r = new Random();
		JButton b = new JButton("add");
		b.addActionListener(new ActionListener() {

			int i = 0;

			@Override
			public void actionPerformed(ActionEvent e) {
				// r.nextInt(20) % 4 picks one of the four levels; a negative nextInt yields
				// category names such as plop-7.
				GraphicLogger.getInstance().log(
						"/plop" + (r.nextInt()) + "//plap/plip" + (i++),
						"test" + r.nextInt(500),
						DefaultLevel.values()[r.nextInt(20)
								% DefaultLevel.values().length],
						"comment " + r.nextInt());

			}
		});
		frame.add(b, BorderLayout.SOUTH);

		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setSize(300, 300);
		frame.setVisible(true);

	}

	public void sort() {
		sort((DefaultMutableTreeNode) getRoot());
	}

	public void sort(DefaultMutableTreeNode node) {

		// Only this node's direct children are reordered; deeper levels keep their order.
		// Collections.sort is stable, so equal texts keep their relative order.
		Enumeration<DefaultMutableTreeNode> children = node.children();
		ArrayList<DefaultMutableTreeNode> list = Collections.list(children);

		Collections.sort(list, new Comparator<DefaultMutableTreeNode>() {

			@Override
			public int compare(DefaultMutableTreeNode o1,
					DefaultMutableTreeNode o2) {
				InfoBean b1 = (InfoBean) o1.getUserObject();
				InfoBean b2 = (InfoBean) o2.getUserObject();
				return b1.getValue().compareTo(b2.getValue());
			}
		});

		// Children are detached and re-added in sorted order, then listeners get a structure
		// change for this node only.
		node.removeAllChildren();

		for (DefaultMutableTreeNode n : list) {
			node.add(n);
		}

		super.nodeStructureChanged(node);
	}

	@Override
	public void addFilter(TreeFilter filter) {
		filtersList.add(filter);
		reload();
	}
	
	private final ArrayList<TreeFilter> filtersList = new ArrayList<TreeFilter>();

	@Override
	public List<TreeFilter> getFilters() {
		// Returns the live list; changing it directly skips the reload that addFilter and
		// removeFilter perform.
		return filtersList;
	}
	
	@Override
	public boolean removeFilter(TreeFilter filter) {
		// Removes only the first equal filter, so a filter added twice stays active after one
		// removal.
		boolean b = filtersList.remove(filter);
		if(b){
			reload();
		}
		return b;
	}

}
