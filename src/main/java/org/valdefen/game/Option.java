/*
 * Serializable record of effect and music levels and the fullscreen setting.
 */
package org.valdefen.game;

import java.io.Serializable;

public class Option implements Serializable {

	public float				effectLevel;
	public float				musicLevel;
	public int					fullscreen;

}
