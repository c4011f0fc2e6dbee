package org.valdefen.game;

import java.util.ArrayList;
import java.util.List;

import org.valdefen.transform.Color4f;
import org.valdefen.util.Texture;
import org.valdefen.util.Textures;
import org.valdefen.window.Input;
import org.valdefen.window.Scene;
import org.valdefen.window.Screen;

/**
 * Map scene: one hotspot per place of the current stage, with the menu hotspot. Choosing a place
 * hands its clues to the side bar, starts the clock and fades to that place.
 */
public class TFDMap extends Scene {

	/**
	 * The places of one stage.
	 */
	public static class Places {
		protected List<Play> places = new ArrayList<Play>();
	}

	/**
	 * The current stage, set from the player's level. Note clamps it to 5, the last stage.
	 */
	protected static int mapIndex;
	/**
	 * One entry per stage 0 to 5; stage i holds the first i + 1 places.
	 */
	protected static List<Places> places = new ArrayList<Places>();

	/**
	 * Top-left corners of the place hotspots, in the order main adds the places.
	 */
	private static final int[][] SPOTS = { { 150, 400 }, { 300, 140 }, { 470, 320 }, { 180, 240 },
			{ 540, 460 }, { 520, 110 } };

	private Texture bg;
	private Texture spot;
	private Texture menu;
	private Texture border;
	private Texture leftWood;
	private Texture rightWood;
	private Texture leftBird;
	private Texture rightBird;
	private boolean bfade;
	private boolean bup;
	private boolean bmenu;
	private boolean ismenu;
	private float pulse;
	private float fadeAlpha;
	private Color4f fadeOverlay;
	/**
	 * The hovered place, or -1.
	 */
	private int over;
	private Play chosen;

	@Override
	public void init() {
		String[] names = { "Beach", "Hotel", "Cave", "House", "Dock", "Ocean" };
		places.clear();
		for (int i = 0; i < names.length; i++) {
			Places p = new Places();
			for (int j = 0; j <= i; j++) {
				p.places.add((Play) Screen.SCENES.get(names[j]));
			}
			places.add(p);
		}
		bg = Textures.getTexture("res/images/map.jpg", false);
		spot = Textures.getTexture("res/images/spot.png", false);
		menu = Textures.getTexture("res/images/menu.png", false);
		border = Textures.getTexture("res/images/border.png", false);
		leftWood = Textures.getTexture("res/images/leftwood.png", false);
		rightWood = Textures.getTexture("res/images/rightwood.png", false);
		leftBird = Textures.getTexture("res/images/leftbird.png", false);
		rightBird = Textures.getTexture("res/images/rightbird.png", false);
		fadeOverlay = new Color4f(0, 0, 0);
	}

	/**
	 * A new stage: the clock and the hint are reset and every place of the stage picks its clues.
	 * After the last stage mapIndex is 6, which has no places until Note clamps it.
	 */
	protected static final void reset() {
		SideBar.reset();
		Hint.reset();
		if (mapIndex >= places.size()) {
			return;
		}
		for (Play play : places.get(mapIndex).places) {
			play.reset();
		}
		SideBar.setSize();
	}

	@Override
	public void update(long delta) {
		int x = Input.getMouseX();
		int y = Input.getMouseY();
		List<Play> list = places.get(mapIndex).places;
		int last = over;
		over = -1;
		for (int i = 0; i < list.size(); i++) {
			if (x > SPOTS[i][0] && x < SPOTS[i][0] + spot.getImageWidth() && y > SPOTS[i][1]
					&& y < SPOTS[i][1] + spot.getImageHeight()) {
				over = i;
			}
		}
		if (over != -1 && !bfade) {
			if (over != last) {
				TFDSounds.effects[1].playAsEffect(1f, 1f);
			}
			if (Input.isMousePressed(0)) {
				chosen = list.get(over);
				bfade = true;
				ismenu = false;
				TFDSounds.effects[2].playAsEffect(1f, 1f);
			}
		}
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
			if (fadeAlpha >= 1.0f) {
				if (ismenu) {
					Screen.setScene("MainMenu");
				} else {
					SideBar.setObjects(chosen.objects);
					SideBar.tick();
					Screen.setScene(chosen.getName());
				}
			}
		} else if (fadeAlpha > 0.0f) {
			fadeAlpha -= 0.01f;
		}
		fadeOverlay.a = fadeAlpha;
	}

	@Override
	public void render() {
		Screen.enterOrtho();
		Color4f.WHITE.bind(1f - pulse);
		bg.draw(58 + bg.getImageWidth() / 2, 300);
		leftWood.draw(leftWood.getImageWidth() / 2, 300);
		rightWood.draw(800 - rightWood.getImageWidth() / 2, 300);
		Color4f.WHITE.bind(1f);
		leftBird.draw(leftBird.getImageWidth() / 2, leftBird.getImageHeight() / 2);
		rightBird.draw(800 - rightBird.getImageWidth() / 2, rightBird.getImageHeight() / 2);

		List<Play> list = places.get(mapIndex).places;
		for (int i = 0; i < list.size(); i++) {
			if (over == i)
				Color4f.WHITE.bind();
			else
				Color4f.BLACK.bind();
			spot.draw(SPOTS[i][0] + spot.getImageWidth() / 2, SPOTS[i][1] + spot.getImageHeight() / 2);
			String name = list.get(i).getName();
			TFDFonts.medWhite.drawString(name, SPOTS[i][0] + (spot.getImageWidth() - TFDFonts.medWhite.getWidth(name)) / 2,
					SPOTS[i][1] + spot.getImageHeight() + TFDFonts.medWhite.getHeight());
		}

		Color4f.WHITE.bind(0.8f);
		Screen.pushMatrix();
		Screen.translate(400, 300, 0);
		Screen.scale(4f + pulse, 4f + pulse, 4f + pulse);
		border.draw();
		Screen.popMatrix();

		Color4f.WHITE.bind(1f);
		if (bmenu) {
			menu.draw(13 + menu.getImageWidth() / 2, 171 + menu.getImageHeight() / 2);
		}
		// Drawn last so the fade covers everything.
		Screen.fillRect(0, 0, 800, 600, fadeOverlay);
		Screen.leaveOrtho();
	}

	@Override
	public void enter() {
		bfade = false;
		fadeAlpha = 1f;
		over = -1;
	}
}
