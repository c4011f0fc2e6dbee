/*
 * Scene shown between levels: a notebook page with the note for the current stage, photos for
 * earlier stages, and the player's name, score and title. enter copies the stage number from
 * TFDMap and starts a fade-in from black; update handles the start and menu hot spots, a slow
 * pulse and the fade; render draws everything with the fade overlay last. When the fade-out
 * completes, the scene switches to TFDMap or MainMenu.
 */
package org.valdefen.game;

import org.valdefen.transform.Color4f;
import org.valdefen.util.Texture;
import org.valdefen.util.Textures;
import org.valdefen.window.Input;
import org.valdefen.window.Scene;
import org.valdefen.window.Screen;

public class Note extends Scene {
	
	private Texture bg;
	private Texture menu;
	private Texture start;
	private Texture end;
	private Texture border;
	private Texture leftWood;
	private Texture rightWood;
	private Texture leftBird;
	private Texture rightBird;
	/**
	 * Set once a choice is made; fadeAlpha then rises instead of falling.
	 */
	private boolean bfade;
	private boolean bup;
	private boolean bmenu;
	private boolean bstart;
	private boolean ismenu;
	private boolean restart;
	private boolean trial;
	/**
	 * Swings between 0 and 0.5; it dims the background and enlarges the border.
	 */
	private float pulse;
	private float fadeAlpha;
	private Color4f fadeOverlay;
	private Texture[] notes;
	/**
	 * Stage whose note is shown, 0 to 6; static, so it is shared by all instances.
	 */
	private static int noteIndex;

	@Override
	public void init() {

		trial = false;
		notes = new Texture[7];
		for (int i = 0; i < notes.length; i++) {
			notes[i] = Textures.getTexture("res/images/notes/" + i + ".png", false);
		}
		bg = Textures.getTexture("res/images/NoteBook3.jpg", false);
		menu = Textures.getTexture("res/images/menu.png", false);
		start = Textures.getTexture("res/images/start.png", false);
		end = Textures.getTexture("res/images/end.png", false);
		border = Textures.getTexture("res/images/border.png", false);
		leftWood = Textures.getTexture("res/images/leftwood.png", false);
		rightWood = Textures.getTexture("res/images/rightwood.png", false);
		leftBird = Textures.getTexture("res/images/leftbird.png", false);
		rightBird = Textures.getTexture("res/images/rightbird.png", false);
		fadeOverlay = new Color4f(0, 0, 0);
	}
	
	@Override
	public void update(long delta) {
		int x = Input.getMouseX();
		int y = Input.getMouseY();
		// The start hot spot is ignored while the small panel is showing.
		if (!SmallPanel.panel.visible){
			if ((x > 586 && x < 586 + start.getImageWidth()) && (y > 400 && y < 400 + start.getImageHeight())) {
				if (!bstart) {
					TFDSounds.effects[1].playAsEffect(1f, 1f);
					bstart = true;
				}
				if (Input.isMousePressed(0)) {
					// With trial set, stages beyond 1 open the demo panel instead of continuing.
					if (trial && noteIndex > 1){
						SmallPanel.showDemo("\nYou have completed the\nlimited trial version\nIf you want to play\nall the levels without\nlimitations please go to\n\n"
								+"and purchase the full\nversion of The Flying\nDuchman!");
					} else {
					bfade = true;	
					// Notes 0 to 5 lead back to the map; note 6 returns to the main menu and
					// resets the player's level to 0 once the fade ends.
					if (noteIndex <= 5){
						ismenu = false;
					} else {
						ismenu = true;
						restart = true;
					} 
					TFDSounds.effects[2].playAsEffect(1f, 1f); 
					}
				}
			} else
				bstart = false;
		}
		// The menu hot spot stays active even while the small panel is up.
		if ((x > 13 && x < 13 + menu.getImageWidth()) && (y > 171 && y < 171 + menu.getImageHeight())) {
			if (!bmenu) {
				TFDSounds.effects[1].playAsEffect(1f, 1f);
				bmenu = true;
			}
			if (Input.isMousePressed(0)) {
				bfade = true;
				ismenu = true;
				TFDSounds.effects[2].playAsEffect(1f, 1f);
			}
		} else
			bmenu = false;
		
		// At 0.002 per update, each half of the pulse takes 250 updates.
		if (!bup) {
			pulse += 0.002f;
			if (pulse > 0.5f) {
				pulse = 0.5f;
				bup = true;
			}
		} else {
			pulse -= 0.002f;
			if (pulse < 0) {
				pulse = 0;
				bup = false;
			}
		}		
		if (bfade) {
			fadeAlpha += 0.01f;
			// Switches scene once the overlay is fully opaque; from 0 this takes 100 updates.
			if (fadeAlpha >= 1.0f) {
				if (ismenu) {
					if (restart){
						PlayerUtil.currentPlayer.level = 0;
						restart = false;
					}
					Screen.setScene("MainMenu");
				}
				else
					Screen.setScene("TFDMap");
			}
		} else {
			if (fadeAlpha > 0.0f) {
				fadeAlpha -= 0.01f;
			}
		}
		
		fadeOverlay.a = fadeAlpha;
		SmallPanel.update(delta);
	}
	
	@Override
	public void render() {
		Screen.enterOrtho();
		Color4f.WHITE.bind(1f - pulse);
		// Background alpha is 1 - pulse, so it ranges from 1 down to 0.5.
		bg.draw(58 + bg.getImageWidth() / 2, 300);
		leftWood.draw(leftWood.getImageWidth() / 2, 300);
		rightWood.draw(800 - rightWood.getImageWidth() / 2, 300);
		Color4f.WHITE.bind(1f);
		leftBird.draw(leftBird.getImageWidth() / 2, leftBird.getImageHeight() / 2);
		rightBird.draw(800 - rightBird.getImageWidth() / 2, rightBird.getImageHeight() / 2);
		
		notes[noteIndex].draw(235 + notes[noteIndex].getImageWidth() / 2, 100 + notes[noteIndex].getImageHeight() / 2);
		if (noteIndex > 0) {
			// One photo per completed stage: the first three go down the right side tilted 10
			// degrees, the rest down the left tilted -10, each placed using the size of the
			// matching Mistery.photos entry.
			for (int i = 0; i < noteIndex; i++) {
				if (i < 3) {
					Screen.pushMatrix();
					Screen.translate(667 + Mistery.photos[i].getImageWidth() / 2, 118
							+ i * 138 + Mistery.photos[i].getImageHeight() / 2, 0);
					Screen.rotate(10f, 0, 0, 1);
					Mistery.photos1[i].draw();
					Screen.popMatrix();
				} else {
					Screen.pushMatrix();
					Screen.translate(5 + Mistery.photos[i].getImageWidth() / 2, 197
							+ (i - 3) * 132 + Mistery.photos[i].getImageHeight() / 2, 0);
					Screen.rotate(-10f, 0, 0, 1);
					Mistery.photos1[i].draw();
					Screen.popMatrix();
				}
			}
		}
		// Name, score and title share a -18.29 degree slant and sit 10 pixels apart along y.
		Screen.pushMatrix();
		Screen.translate(355, 513, 0);
		Screen.rotate(-18.29f, 0, 0, 1);
		TFDFonts.small.drawString(PlayerUtil.currentPlayer.name, 0, 0);
		Screen.popMatrix();
		
		Screen.pushMatrix();
		Screen.translate(360, 523, 0);
		Screen.rotate(-18.29f, 0, 0, 1);
		TFDFonts.small.drawString("Score: " + PlayerUtil.currentPlayer.score, 0, 0);
		Screen.popMatrix();
		
		Screen.pushMatrix();
		Screen.translate(365, 533, 0);
		Screen.rotate(-18.29f, 0, 0, 1);
		TFDFonts.small.drawString(getTitle(), 0, 0);
		Screen.popMatrix();
		
		Color4f.WHITE.bind(0.8f);
		Screen.pushMatrix();
		Screen.translate(400, 300, 0);
		// Border scale follows the pulse, from 4 to 4.5.
		Screen.scale(4f + pulse, 4f + pulse, 4f + pulse);
		border.draw();
		Screen.popMatrix();

		Color4f.WHITE.bind(1f);
		if (bmenu) {
			menu.draw(13 + menu.getImageWidth() / 2, 171 + menu.getImageHeight() / 2);
		}
		// The start image is drawn white under hover and black otherwise; past note 5 the end
		// image replaces it.
		if (bstart)
			Color4f.WHITE.bind();
		else
			Color4f.BLACK.bind();
		if (noteIndex <= 5)
			start.draw(586 + start.getImageWidth() / 2, 400 + start.getImageHeight() / 2);
		else
			end.draw(586 + end.getImageWidth() / 2, 400 + end.getImageHeight() / 2);
		Color4f.WHITE.bind();
		SmallPanel.render();
		// Drawn last so the fade covers everything, including the small panel.
		Screen.fillRect(0, 0, 800, 600, fadeOverlay);
		Screen.leaveOrtho();
	}
	
	@Override
	public void enter() {
		bfade = false;
		// Starting fully opaque makes every entry fade in from black.
		fadeAlpha = 1f;
		noteIndex = TFDMap.mapIndex;
		// noteIndex keeps the raw value, which can be 6, while the map index is clamped to 5.
		if (TFDMap.mapIndex >= 5)
			TFDMap.mapIndex= 5;
		SmallPanel.panel.visible = false;
		SmallPanel.panel.active = false;
	}

	private final String getTitle() {
		// Maps each stage to a title; any other value gives a dash.
		switch (noteIndex) {
		case 0:
			return "Title: Snitch";
		case 1:
			return "Title: Freshman";
		case 2:
			return "Title: Telltale";
		case 3:
			return "Title: Maestro";
		case 4:
			return "Title: Albolaryo";
		case 5:
			return "Title: Expert";
		case 6:
			return "Title: Indi";
		}
		return "Title: -";
	}

}
