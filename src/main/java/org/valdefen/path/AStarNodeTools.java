package org.valdefen.path;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.valdefen.math.Picker;
import org.valdefen.transform.Color4f;
import org.valdefen.ui.BMF;
import org.valdefen.window.Input;
import org.valdefen.window.Screen;
import org.lwjgl.opengl.GL11;

/**
 * A class of tools for building and modifying AStarNode-trees.
 *
 */
public final class AStarNodeTools {

	/**
	 * Search tree
	 */
	private static AStarSearch search;

	/**
	 * Used by CONNECT.
	 */
	private static AStarNode connectTarget;

	/**
	 * Selected node.
	 */
	private static AStarNode selectedNode;

	/**
	 * Current selected tool.
	 */
	private static AStarTool tool = AStarTool.NONE;

	/**
	 * The tool names.
	 */
	private static String[] toolNames = new String[] {
		"ADD", "SELECT", "CONNECT", "DELETE", "PRINT"
	};

	/**
	 * Where tools start and end.
	 */
	private static int[] toolStartX = new int[toolNames.length];
	private static int[] toolEndX = new int[toolNames.length];

	/**
	 * The tool colours.
	 */
	private static Color4f[] toolColors = new Color4f[toolNames.length];

	/**
	 * Whether mouse coordinates are used in screen-space.
	 */
	private static boolean useScreenCoords;

	/**
	 * Constructor.
	 */
	private AStarNodeTools () {
	}

	/**
	 * Setup the tree to use by the tool.
	 * 
	 * @param tree AStarNode tree.
	 */
	public static final void setTree (final AStarSearch tree) {
		AStarNodeTools.search = tree;

		// First label starts at x=100 and each later one 50 past the previous end. For example, a
		// label 30 wide ends at 130, so the next starts at 180.
		toolStartX[0] = 100;
		for (int i = 0; i < toolNames.length; i++) {
			if (i > 0) {
				toolStartX[i] = toolEndX[i - 1] + 50;
			}
			toolEndX[i] = toolStartX[i] + BMF.getWidth(toolNames[i]);
			toolColors[i] = Color4f.WHITE;
		}
	}

	/**
	 * Setup the tree to use by the tool.
	 * 
	 * @param tree AStarNode tree.
	 * @param ss In screen-space.
	 */
	public static final void setTree (final AStarSearch tree, final boolean ss) {
		setTree(tree);
		useScreenCoords = ss;
	}

	/**
	 * Render the tool.
	 */
	public static final void render () {

		// Lines and labels are drawn untextured; texturing is switched back on at the end.
		GL11.glDisable(GL11.GL_TEXTURE_2D);

		/* Check toolbar */
		for (int i = 0; i < toolColors.length; i++) {
			if (i != tool.index) {
				toolColors[i] = Color4f.WHITE;
			}
			// The toolbar hit area is the strip with mouse y at most 16, and each label's x range
			// excludes its ends.
			if (Input.getMouseY() <= 16) {
				if (Input.getMouseX() > toolStartX[i] && Input.getMouseX() < toolEndX[i]) {
					if (Input.isMousePressed(1)) {
						toolColors[i] = Color4f.YELLOW;
						// This relies on toolNames being in the same order as AStarTool's declared
						// constants.
						tool = AStarTool.values()[i];
						if (i == AStarTool.PRINT.index) {
							/* Print current setup. We will need it! WRITE IT DOWN! */
							int nodeNum = 0;
							// PRINT writes Java source to stdout that rebuilds the nodes and their
							// links. Node variables are numbered by list position.
							for (final AStarNode n : (List<AStarNode>)search.getNodes()) {
								System.out.println("AStarNode node" + nodeNum + " = new AStarNode(" + nodeNum + ", " + n.getX() + "f, " + n.getY() + "f);");
								System.out.println("TREE.add(node" + nodeNum + ");");
								nodeNum++;
							}
							HashMap printed = new HashMap();
							for (final AStarNode n : (List<AStarNode>)search.getNodes()) {
								for (final AStarNode nn : (List<AStarNode>)n.getNeighbors()) {
									if (printed.get(nn) == null) {
										printed.put(n, nn);
										System.out.println("node" + n.getID() + ".add(" + "node" + nn.getID() + ");");
									}
								}
							}
						}
						else if (i == AStarTool.DELETE.index) {
							/* Delete mode. Remove node. */
							if (selectedNode != null) {
								/* Walk through all nodes and search neighbors for this node. */
								List nodesWithNeighbor = new ArrayList();
								// Referring nodes are collected first and unlinked in a second
								// pass, so no neighbor list changes while it is being iterated.
								for (final AStarNode n : (List<AStarNode>)search.getNodes()) {
									if (n != selectedNode) {
										for (final AStarNode neighbor : (List<AStarNode>)n.getNeighbors()) {
											if (neighbor.equals(selectedNode)) {
												/* Save */
												nodesWithNeighbor.add(n);
											}
										}
									}
								}
								/* Remove neighbor */
								for (AStarNode nwn : (List<AStarNode>)nodesWithNeighbor) {
									nwn.getNeighbors().remove(selectedNode);
								}
								nodesWithNeighbor.clear();
								/* Remove node */
								search.remove(selectedNode);
								/* Reset selection */
								selectedNode = null;
								/* Renumber */
								int nodeNum = 0;
								// Ids are renumbered to list positions so they stay 0..n-1, the
								// same scheme ADD uses with size().
								for (final AStarNode n : (List<AStarNode>)search.getNodes()) {
									n.setID(nodeNum);
									nodeNum++;
								}
							}
						}
					}
				}
			}
		}

		/* Render toolbar */
		Screen.enterOrtho();
		for (int i = 0; i < toolNames.length; i++) {
			toolColors[i].bind();
			BMF.drawString(toolNames[i], toolStartX[i], 15);
		}
		Screen.leaveOrtho();

		/* Perform tool */
		FloatBuffer w;
		switch (tool) {
		case ADD:
			if (Input.isMousePressed(0)) {
				if (useScreenCoords) {
					/* Mouse coords are in screen-space */
					final AStarNode node = new AStarNode(search.getNodes().size(), Input.getMouseX(), Input.getMouseY());
					search.add(node);
					connectTarget = null;
					selectedNode = null;
				}
				else {
					/* World coords */
					w = Picker.pick(Input.getMouseX(), Input.getMouseYH());
					// World clicks count only inside the open square -10..10 on x and z; the
					// picked z becomes the node's y.
					if ((w.get(0) < 10.0f && w.get(0) > -10.0f) && (w.get(2) < 10.0f && w.get(2) > -10.0f)) {
						final AStarNode node = new AStarNode(search.getNodes().size(), w.get(0), w.get(2));
						search.add(node);
						connectTarget = null;
						selectedNode = null;
					}
				}
			}
			break;
		case SELECT:
			if (Input.isMousePressed(0)) {
				/* Search for node */
				if (useScreenCoords) {
					/* Mouse coords are in screen-space */
					selectedNode = nearestNode(Input.getMouseX(), Input.getMouseY());
				}
				else {
					/* Mouse coords are in world-space */
					w = Picker.pick(Input.getMouseX(), Input.getMouseYH());
					selectedNode = nearestNode(w.get(0), w.get(2));
				}
			}
			break;
		case CONNECT:
			if (Input.isMousePressed(0)) {
				if (useScreenCoords) {
					/* Mouse coords are in screen-space */
					connectTarget = nearestNode(Input.getMouseX(), Input.getMouseY());
				}
				else {
					/* Mouse coords are in world-space */
					w = Picker.pick(Input.getMouseX(), Input.getMouseYH());
					/* Search for node */
					connectTarget = nearestNode(w.get(0), w.get(2));
				}

				// Links the selected node to the nearest node, in both directions.
				if (selectedNode != null && connectTarget != null) {
					selectedNode.add(connectTarget);
				}
			}
			break;
		default:
			break;
		}

		/* Draw editor nodes */
		if (!search.getNodes().isEmpty()) {
			// Nodes lie in the x-z plane: a 0.1-high marker and neighbor lines at height 0.01.
			// Each link is drawn from both ends.
			GL11.glPushMatrix();
			for (final AStarNode node : (List<AStarNode>)search.getNodes()) {
				if (selectedNode == node) {
					Color4f.RED.bind();
				}
				else {
					Color4f.WHITE.bind();
				}
				/* ID number */
				BMF.drawString(String.valueOf(node.getID()), node.getX(), 0.0f, node.getY());
				/* Position */
				GL11.glBegin(GL11.GL_LINES);
				GL11.glVertex3f(node.getX(), 0.0f, node.getY());
				GL11.glVertex3f(node.getX(), 0.1f, node.getY());
				GL11.glEnd();
				/* Neighbors */
				Color4f.CYAN.bind();
				for (final AStarNode target : (List<AStarNode>)node.getNeighbors()) {
					GL11.glBegin(GL11.GL_LINES);
					GL11.glVertex3f(node.getX(), 0.01f, node.getY());
					GL11.glVertex3f(target.getX(), 0.01f, target.getY());
					GL11.glEnd();
				}
			}
			GL11.glPopMatrix();
		}

		/* Restore state */
		Color4f.WHITE.bind();
		GL11.glEnable(GL11.GL_TEXTURE_2D);
	}

	/**
	 * Get the nearest node to position.
	 * 
	 * @param x X-position.
	 * @param y Y-position.
	 * @return Nearest, or NULL!
	 */
	private static final AStarNode nearestNode (final float x, final float y) {
		AStarNode nearest = null;
		// A probe used only for distance; it is never added to the tree.
		final AStarNode a = new AStarNode(1000, x, y);
		float lowest = Float.MAX_VALUE;
		/* Find nearest node to spot */
		for (final AStarNode node : (List<AStarNode>)search.getNodes()) {
			/* Check cost */
			final float cost = a.getEstimatedCost(node);
			// Strict less-than keeps the first of equally near nodes. With no nodes the result is
			// null.
			if (cost < lowest) {
				lowest = cost;
				nearest = node;
			}
		}
		return (nearest);
	}

}
