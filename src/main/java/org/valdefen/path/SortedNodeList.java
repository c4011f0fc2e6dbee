package org.valdefen.path;

import java.util.LinkedList;

/**
 * A list of nodes sorted by compareTo.
 *
 */
final class SortedNodeList extends LinkedList {

	/**
	 * Inserts a node in the list sorted.
	 * 
	 * @param node The node to use.
	 */
	public final void insertSorted (final Comparable node) {
		final int size = size();
		for (int i = 0; i < size; i++) {
			// Less-or-equal puts a node before others of equal cost, so the newest of a tie comes
			// out first. Insertion is a linear scan.
			if (node.compareTo(get(i)) <= 0) {
				add(i, node);
				return;
			}
		}
		addLast(node);
	}

	/**
	 * Class constructor.
	 * 
	 * @param t Tree to handle.
	 */
	SortedNodeList (final AStarSearch t) { }

}
