package org.valdefen.path;

/**
 * Tools of the AStarNodeTools class.
 *
 */
enum AStarTool {

	ADD(0),
	SELECT(1),
	CONNECT(2),
	DELETE(3),
	PRINT(4),
	/**
	 * Indices match toolNames positions. 100 matches no toolbar slot, so every label resets to
	 * white.
	 */
	NONE(100);

	int index;

	private AStarTool (final int index) {
		this.index = index;
	}

}
