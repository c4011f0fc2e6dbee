package org.valdefen.path;

import java.awt.Point;
import java.util.LinkedList;
import java.util.List;

import org.valdefen.math.Maths;

/**
 * Class describing a node in the A* tree.
 *
 */
public class AStarNode implements Comparable {

	/**
	 * Related parent node.
	 */
	private AStarNode parent;

	/**
	 * Costs.
	 */
	private float costFromStart, estimatedCostToGoal;

	/**
	 * Identification number.
	 */
	private int id;

	/**
	 * Neighbors.
	 */
	private List neighbors;

	/**
	 * Location.
	 */
	private float x, y;

	/**
	 * Class constructor.
	 * 
	 * @param id Number.
	 * @param x X-position.
	 * @param y Y-position.
	 */
	public AStarNode (final int id, final float x, final float y) {
		// The neighbor list starts empty; add() is what keeps links on both sides.
		this.id = id;
		neighbors = new LinkedList();
		this.x = x;
		this.y = y;
	}

	/**
	 * Obtain the final cost.
	 * 
	 * @return The combination of cost and estimated cost.
	 */
	public final float getCost () {
		// Total cost is the cost so far plus the estimate to the goal. For example, 3 so far plus
		// 4 to go gives 7. The open list is ordered by this value.
		return (costFromStart + estimatedCostToGoal);
	}

	/**
	 * Comparable implementation.
	 * 
	 * @param obj Comparison object.
	 * @return Less than zero if lower, greater than zero if higher.
	 */
	public final int compareTo (final Object obj) {
		// Ordering uses the total cost only; id and position play no part in it.
		final float c = ((AStarNode)obj).getCost();
		return (Maths.sign(getCost() - c));
	}

	/**
	 * Get the cost to node.
	 * 
	 * @param target Target node.
	 * @return Cost.
	 */
	public final float getCost (final AStarNode target) {
		// The step cost between neighbors is the same straight-line distance used for the
		// estimate, so the estimate never exceeds a direct edge's cost.
		return (getEstimatedCost(target));
	}

	/**
	 * Get the estimated cost to node.
	 * 
	 * @param target Target node.
	 * @return Cost.
	 */
	public final float getEstimatedCost (final AStarNode target) {
		// Euclidean distance, worked out in double and narrowed to float. For example, (0,0) to
		// (3,4) gives 5.
		return ((float)Point.distance(x, y, target.getX(), target.getY()));
	}

	/**
	 * Obtain neighbors.
	 * 
	 * @return List.
	 */
	public final List getNeighbors () {
		// Returns the live list, so changes made through it skip the two-way linking that add()
		// keeps.
		return (neighbors);
	}

	/**
	 * Add node as neighbor.
	 * 
	 * @param node Node to add.
	 * @return Self.
	 */
	public final AStarNode add (final AStarNode node) {
		// A node is never its own neighbor.
		if (node == this) {
			return (this);
		}
		// Links are made in both directions, and adding the same pair twice leaves one entry on
		// each side.
		if (!neighbors.contains(node)) {
			neighbors.add(node);
		}
		if (!node.getNeighbors().contains(this)) {
			node.getNeighbors().add(this);
		}
		return (this);
	}

	/**
	 * Obtain X-position.
	 * 
	 * @return X-position.
	 */
	public final float getX () {
		return (x);
	}

	/**
	 * Set X-position.
	 * 
	 * @param x Set X-position.
	 */
	public final void setX (final float x) {
		this.x = x;
	}

	/**
	 * Obtain Y-position.
	 * 
	 * @return Y-position.
	 */
	public final float getY () {
		return (y);
	}

	/**
	 * Set Y-position.
	 * 
	 * @param y Set Y-position.
	 */
	public final void setY (final float y) {
		this.y = y;
	}

	/**
	 * Set location.
	 * 
	 * @param x X-position.
	 * @param y Y-position.
	 */
	public final void setLocation (final float x, final float y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * Obtain ID.
	 * 
	 * @return ID.
	 */
	public final int getID () {
		return id;
	}

	/**
	 * Set ID.
	 * 
	 * @param id ID.
	 */
	public final void setID (final int id) {
		this.id = id;
	}

	/**
	 * Obtain parent.
	 * 
	 * @return Related parent node.
	 */
	public final AStarNode getParent () {
		return (parent);
	}

	/**
	 * Obtain cost from start.
	 * 
	 * @return Related cost from start.
	 */
	public final float getCostFromStart () {
		return (costFromStart);
	}

	/**
	 * Obtain estimated cost to goal.
	 * 
	 * @return Related estimated cost to goal.
	 */
	public final float getEstimatedCostToGoal () {
		return (estimatedCostToGoal);
	}

	/**
	 * Set cost from start.
	 * 
	 * @param costFromStart Related cost from start.
	 */
	public final void setCostFromStart (final float costFromStart) {
		this.costFromStart = costFromStart;
	}

	/**
	 * Set estimated cost to goal.
	 * 
	 * @param estimatedCostToGoal Related estimated cost to goal.
	 */
	public final void setEstimatedCostToGoal (final float estimatedCostToGoal) {
		this.estimatedCostToGoal = estimatedCostToGoal;
	}

	/**
	 * Set parent.
	 * 
	 * @param parent Related parent node.
	 */
	public final void setParent (final AStarNode parent) {
		// A null parent marks the start of a path; buildPath stops there.
		this.parent = parent;
	}

}
