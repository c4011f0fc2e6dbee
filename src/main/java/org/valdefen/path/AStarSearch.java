package org.valdefen.path;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A* tree.
 *
 */
public class AStarSearch {

	private List nodes;

	/**
	 * Constructor
	 */
	public AStarSearch () {
		nodes = new ArrayList();
	}

	/**
	 * Add node.
	 * 
	 * @param node Target node.
	 * @return Self.
	 */
	public final AStarSearch add (final AStarNode node) {
		// A duplicate is rejected and null is returned instead of this, so chaining after a
		// duplicate fails.
		if (!nodes.contains(node)) {
			nodes.add(node);
			return (this);
		}
		return (null);
	}

	/**
	 * Remove node.
	 * 
	 * @param node Target node.
	 * @return Self.
	 */
	public final AStarSearch remove (final AStarNode node) {
		// Returns null when the node is not present.
		if (nodes.contains(node)) {
			nodes.remove(node);
			return (this);
		}
		return (null);
	}

	/**
	 * Obtain node.
	 * 
	 * @param id Search ID.
	 * @return Related node, or NULL!
	 */
	public final AStarNode get (final int id) {
		// Linear scan; returns the first node with this id.
		for (final AStarNode node : (List<AStarNode>)nodes) {
			if (node.getID() == id) {
				return (node);
			}
		}
		return (null);
	}

	/**
	 * Obtain nodes list.
	 * 
	 * @return Node list.
	 */
	public final List getNodes () {
		return (nodes);
	}

	/**
	 * Set node list.
	 * 
	 * @param nodes Node list.
	 */
	public final void setNodes (final List nodes) {
		this.nodes = nodes;
	}

	/**
	 * Build path from node using its parent to search for a path.
	 * 
	 * @param node Node.
	 * @return List of nodes that form the path, starting after the start node.
	 */
	private static LinkedList buildPath (AStarNode node) {
		final LinkedList path = new LinkedList();
		// Walks parents back to the start and leaves the start node out. When the goal is the
		// start, the list is empty.
		while (node.getParent() != null) {
			path.addFirst(node);
			node = node.getParent();
		}
		return (path);
	}

	/**
	 * Build path.
	 * 
	 * @param from Node to search from.
	 * @param to Goal node.
	 * @return List of nodes to move through.
	 */
	public final LinkedList findPath (final AStarNode from, final AStarNode to) {
		final SortedNodeList open = new SortedNodeList(this);
		final LinkedList closed = new LinkedList();

		AStarNode current;
		List neighbors;
		float cost;
		boolean isOpen, isClosed;

		// Search state lives in the nodes themselves, so the start is reset here and searches over
		// shared nodes can't overlap.
		from.setCostFromStart(0.0f);
		from.setEstimatedCostToGoal(from.getEstimatedCost(to));
		from.setParent(null);

		open.insertSorted(from);

		/* While we have a open nodes list... */
		while (!open.isEmpty()) {

			/* Remove head of open */
			current = (AStarNode)open.removeFirst();

			/* Did we reach the goal? */
			if (current == to) {
				return (buildPath(current));
			}

			/* Search neighbors */
			neighbors = current.getNeighbors();
			for (final AStarNode nn : (List<AStarNode>)neighbors) {
				/* Are we already in open/closed? */
				isOpen = open.contains(nn);
				isClosed = closed.contains(nn);
				cost = current.getCostFromStart() + current.getCost(nn);
				// Updates a node that is new, or one reached by a cheaper route. A closed node
				// found cheaper is reopened.
				if ((!isOpen && !isClosed) || cost < nn.getCostFromStart()) {
					/* Remove parent, add new parent, and cost. */
					nn.setParent(current);
					nn.setCostFromStart(cost);
					nn.setEstimatedCostToGoal(nn.getEstimatedCost(to));
					if (isClosed) {
						closed.remove(nn);
					}
					if (!isOpen) {
						open.insertSorted(nn);
					}
				}
			}

			/* Mark as visited */
			closed.add(current);
		}

		/* Can't find path */
		return (null);
	}

}
