/*
 * Runs one hidden-clue location. `init` loads the shared artwork and then calls `initImpl`, where
 * a subclass registers clue groups with `add`; `reset` picks the groups to find this round, and
 * `enter` restarts music, fade-in and status. Each `update` steps a small state machine in
 * `status`: PLAY waits for a click inside a clue outline, FOUND waits for that clue's animation to
 * end and then removes it, and COMPLETED and GAME_OVER wait on the panel. After that it handles
 * the map and menu buttons and the fade that leads to another scene. The countdown, hints, effects
 * and message panel are static classes, so their state is shared by every Play.
 */
package org.valdefen.game;

import java.util.ArrayList;
import java.util.List;

import org.valdefen.math.Maths;
import org.valdefen.math.TestUtil;
import org.valdefen.transform.Color4f;
import org.valdefen.util.Texture;
import org.valdefen.util.Textures;
import org.valdefen.window.Input;
import org.valdefen.window.Scene;
import org.valdefen.window.Screen;

/**
 * Play scene base: objects holds the clue groups still to find, allObjects every group registered
 * through add; reset draws objects from allObjects.
 */
public class Play extends Scene {
	private Texture border, menu;
	private Texture leftWood, rightWood;
	private Texture leftBird, rightBird, rightBirdFG;
	private Texture scroll, camera;
	private Texture[] bags, maps;
	/**
	 * `scaleUp` sets the direction of the border pulse. `bmenu` records that the menu button is
	 * hovered, so its sound plays once on entry and the highlight is drawn.
	 */
	private boolean scaleUp, bmenu;
	protected boolean bfade, cameraShow, ismenu, isAllCompleted;
	private float borderScale, fadeAlpha;
	private Color4f fadeOverlay;
	/**
	 * Static, so it is shared by every Play instance; `enter` sets it back to 0.
	 */
	protected static int bagIndex;
	/**
	 * 0 draws the normal map button and 1 draws the hovered one; the value indexes `maps`.
	 */
	protected int mapIndex;
	protected List<List<TFDObject>> objects, allObjects;
	protected List<TFDObject> removedList;
	protected TFDObject removedObject;
	protected Texture bgr, fg;
	/**
	 * Values of `status`; 2 is not used.
	 */
	protected static final int PLAY = 0, FOUND = 1, COMPLETED = 3, GAME_OVER = 4;
	/**
	 * `penaltyCounter` counts missed clicks and `penaltyTimer` counts updates, for both the miss
	 * window and the penalty length.
	 */
	protected int status, maxObjects, penaltyTimer, penaltyCounter;
	private boolean penalty;

	@Override
	public void init() {
		bags = new Texture[2];
		maps = new Texture[2];

		for (int i = 0; i < bags.length; i++) {
			bags[i] = Textures.getTexture("res/images/bag" + i + ".png", false);
			maps[i] = Textures.getTexture("res/images/smallmap" + i + ".png",
					false);
		}
		camera = Textures.getTexture("res/images/camera.png", false);
		scroll = Textures.getTexture("res/images/scroll.png", false);
		border = Textures.getTexture("res/images/border.png", false);
		menu = Textures.getTexture("res/images/menu.png", false);
		leftWood = Textures.getTexture("res/images/leftwood.png", false);
		rightWood = Textures.getTexture("res/images/rightwood.png", false);
		leftBird = Textures.getTexture("res/images/leftbird.png", false);
		rightBird = Textures.getTexture("res/images/rightbird.png", false);
		rightBirdFG = Textures.getTexture("res/images/numbersfg.png", false);

		fadeOverlay = new Color4f(0, 0, 0);
		objects = new ArrayList<List<TFDObject>>();
		allObjects = new ArrayList<List<TFDObject>>();
		// Runs last, so `objects` and `allObjects` already exist when a subclass calls `add` from
		// it.
		initImpl();
	}

	@Override
	public void update(long delta) {
		int x = Input.getMouseX(), y = Input.getMouseY();

		// While the panel is open, no clicks, countdown, penalty or time-up checks run; the
		// buttons, border pulse and fade below still do.
		if (SmallPanel.panel.visible == false) {
			switch (status) {
			case PLAY:
				SideBar.update(delta);
				if (Input.isMousePressed(0)) {
					boolean empty = true;
					// `empty` stays true when no clue is hit, and also when `objects` is null, so
					// both count as a miss.
					if (objects != null) {
						// One click finds one clue, even where outlines of two groups overlap.
						clues:
						for (List<TFDObject> list : objects) {
							if (list != null) {
								for (TFDObject hObject : list) {
									hObject.update(delta);
									if (hObject.status == TFDObject.NORMAL) {
										boolean inside = TestUtil.pointConcavePolygon(
												hObject.sides, hObject.polyX,
												hObject.polyY, Input.getMouseX(),
												Input.getMouseY());
										if (inside) {
											hObject.status = TFDObject.FOUND;
											ShinyEffect.setTo(hObject.p.x, hObject.p.y);
											// Only the last member of a group makes the whole
											// group go later; in larger groups only this object is
											// removed.
											if (list.size() <= 1) {
												removedList = list;
											}
											removedObject = hObject;
											empty = false;
											TFDSounds.effects[3].playAsEffect(1.0f, 1.0f);
											status = FOUND;
											break clues;
										}
									}
								}
							}
						}
					}
					if (empty) {
						if (!penalty) { 
							// Worked example: misses 1, 2 and 3 take the counter to 3, which is
							// over 2. The counter is held at 2, the timer restarts, and `mlsSize`
							// 10 makes the clock run about ten times faster.
							if (++penaltyCounter > 2) {
								penaltyCounter = 2;
								penaltyTimer = 0;
								SideBar.mlsSize = 10;
								penalty = true;
							}
						}
					}
				}
				break;
			case FOUND:
				SideBar.update(delta);
				removedObject.update(delta);

				// DISAPPEAR on the object means its found animation has finished, so only now is it
				// removed.
				if (removedObject.status == TFDObject.DISAPPEAR) {
					// Dropping a whole group changes the count of groups left, so
					// `SideBar.setSize` is only needed on this path.
					if (removedList != null) {
						if (objects != null) {
							objects.remove(removedList);
						}
						removedList = null;
						SideBar.setSize();
					} else if (objects != null) {
						for (List<TFDObject> list : objects) {
							if (list != null) {
								if (list.remove(removedObject)) {
									break;
								}
							}
						}
					}
					removedObject = null;

					// This location is done; every Play of the current map is checked to choose
					// between the mystery message and the move-on message.
					if (objects.isEmpty()) {
						TFDMap.Places p = TFDMap.places.get(TFDMap.mapIndex);
						isAllCompleted = true;
						for (Play play : p.places) {
							if (!play.objects.isEmpty()) {
								isAllCompleted = false;
								break;
							}
						}
						if (isAllCompleted) {
							SmallPanel.show("Good Work!",
									"You have gathering\nsufficient clues " +
									"to\nsolve the mystery.\nNow you have " +
								"access\nto the mystery" +
									" computer.", this);
						} else {
							SmallPanel.show("Good Work!",
									"You've found all clues\nhere." +
									" Find more clues\nin other " +
									"locations.\nUse the map to " +
									"switch\nbetween different places.", this);
						}
						status = COMPLETED;
					} else {
						status = PLAY;
					}
				}
				break;
			case COMPLETED:
				SideBar.update(delta);
				break;
			default:
				break;
			}

			// Outside a penalty the miss count clears every 150 updates, so three misses must fall
			// in one window. A penalty lasts 300 updates and then puts the clock back to normal
			// speed.
			if (!penalty) {
				if (++penaltyTimer > 150) {
					penaltyTimer = 0;
					penaltyCounter = 0;
				}
			} else {
				if (++penaltyTimer > 300) {
					penaltyTimer = 0;
					SideBar.mlsSize = 1;
					penaltyCounter = 0;
					penalty = false;
				}
			}

			Hint.update(delta, x, y, this);

			ShinyEffect.update(delta);
			SunEffect.update(delta);

			updateEffect(delta);

			// `SideBar.update` stops at 00:00, so this fires once the clock reaches zero.
			// COMPLETED and GAME_OVER are excluded so the panel is not reopened.
			if (status != GAME_OVER && status != COMPLETED
					&& (SideBar.sec <= 0 && SideBar.mnt <= 0)) {
				SmallPanel.show("Times Up!", "What took you so long\nto find all" +
						" clues?\nNow you need to start\nall over from the\n" +
						"begining.", this);
				status = GAME_OVER;
			}
		}

		// The hit box matches where `render` draws the map button, with its top-left corner at
		// (726, 445).
		if (x > 726 && x < 726 + maps[mapIndex].getImageWidth() && y > 445
				&& y < 445 + maps[mapIndex].getImageHeight()) {
			if (mapIndex == 0) {
				TFDSounds.effects[4].playAsEffect(1.0f, 1.0f);
				mapIndex = 1;
			}
			if (Input.isMousePressed(0)) {
				bfade = true;
				ismenu = false;
				TFDSounds.effects[2].playAsEffect(1.0f, 1.0f);
			}
		} else {
			mapIndex = 0;
		}

		if (x > 13 && x < 13 + menu.getImageWidth() && y > 171
				&& y < 171 + menu.getImageHeight()) {
			if (!bmenu) {
				TFDSounds.effects[1].playAsEffect(1.0f, 1.0f);
				bmenu = true;
			}
			if (Input.isMousePressed(0)) {
				bfade = true;
				ismenu = true;
				TFDSounds.effects[2].playAsEffect(1.0f, 1.0f);
			}
		} else {
			bmenu = false;
		}

		// Steps of 0.002 take 250 updates to go from 0 to 0.5, and 250 more to come back.
		if (!scaleUp) {
			borderScale += 0.002f;
			if (borderScale > 0.5f) {
				borderScale = 0.5f;
				scaleUp = true;
			}
		} else {
			borderScale -= 0.002f;
			if (borderScale < 0.0f) {
				borderScale = 0.0f;
				scaleUp = false;
			}
		}

		// At 0.01 per update a fade takes 100 updates. `enter` starts at 1, so a new scene fades
		// in through the else branch.
		if (bfade) {
			fadeAlpha += 0.01f;
			if (fadeAlpha >= 1.0f) {
				if (ismenu) {
					Screen.setScene("MainMenu");
				} else {
					// With the map button, an unfinished location goes back to the map. Once every
					// place of the map is cleared, it leads to the mystery for this map index.
					switch (status) {
					case PLAY:
					case FOUND:
						Screen.setScene("TFDMap");
						break;
					case COMPLETED:
						if (isAllCompleted) {
							Mistery.misteryIndex = TFDMap.mapIndex;
							Screen.setScene("Mistery");
						} else {
							Screen.setScene("TFDMap");
						}
						break;
					default:
						break;
					}
				}
			}
		} else if (fadeAlpha > 0) {
			fadeAlpha -= 0.01f;
		}
		fadeOverlay.a = fadeAlpha;
		SmallPanel.update(delta);
	}

	@Override
	public void render() {
		// Drawing order sets the layers: play field, frame artwork, sidebar and timer, buttons,
		// dragged clues, border, panel, and finally the fade overlay over everything.
		Screen.enterOrtho();

		Color4f.WHITE.bind();
		renderPlayField();

		if (cameraShow) {
			// draw the camera icon
			camera.draw(66 + camera.getImageWidth() / 2, 0 + camera.getImageHeight() / 2);
		}

		// draw the wood board
		leftWood.draw(0 + leftWood.getImageWidth() / 2, 300);
		rightWood.draw(800 - rightWood.getImageWidth() / 2, 300);

		// draw the bird
		Color4f.WHITE.bind(1f);
		leftBird.draw(0 + leftBird.getImageWidth() / 2, 0 + leftBird.getImageHeight() / 2);

		// draw the scroll
		scroll.draw(800 - scroll.getImageWidth() / 2, 99 + scroll.getImageHeight() / 2);

		SideBar.render();
		Hint.render();
		// draw the bird icon
		rightBird.draw(800 - rightBird.getImageWidth() / 2, 0 + rightBird.getImageHeight() / 2);
		SideBar.renderTimer();
		// draw the bird icon FG
		rightBirdFG.draw(800 - rightBird.getImageWidth() / 2, 0 + rightBird.getImageHeight() / 2);
		// draw the map
		maps[mapIndex].draw(726 + maps[mapIndex].getImageWidth() / 2, 445 + maps[mapIndex].getImageHeight() / 2);
		// draw the bag
		bags[bagIndex].draw(800 - bags[bagIndex].getImageWidth() / 2, 488 + bags[bagIndex].getImageHeight() / 2);

		renderUpper();

		// draw the border
		Color4f.WHITE.bind(0.8f);
		Screen.pushMatrix();
		Screen.translate(400, 300, 0);
		// The border's base scale of 4 grows by the pulse value, from 0 to 0.5.
		Screen.scale(4 + borderScale, 4 + borderScale, 4 + borderScale);
		border.draw();
		Screen.popMatrix();

		Color4f.WHITE.bind(1f);
		// draw the menu
		if (bmenu) {
			menu.draw(13 + menu.getImageWidth() / 2, 171 + menu.getImageHeight() / 2);
		}
		SmallPanel.render();

		Screen.fillRect(0, 0, 800, 600, fadeOverlay);
		Screen.leaveOrtho();
	}

	/**
	 * `bgr` must be set by the subclass before rendering; `fg` is optional.
	 */
	protected void renderPlayField() {
		bgr.draw(58 + bgr.getImageWidth() / 2, 0 + 300);

		if (objects != null) {
			for (List<TFDObject> list : objects) {
				if (list != null) {
					for (TFDObject hObject : list) {
						hObject.render();
					}
				}
			}
		}

		// Groups in `allObjects` are drawn whether or not they are still to be found.
		if (allObjects != null) {
			for (List<TFDObject> list : allObjects) {
				// Groups in allObjects but not in objects (never picked or already cleared) are
				// still drawn here. The contains check keeps groups in objects from being drawn
				// twice.
				if (list != null && !objects.contains(list)) {
					for (TFDObject hObject : list) {
						hObject.render();
					}
				}
			}
		}

		ShinyEffect.render();
		SunEffect.render();

		// draw the foreground
		if (fg != null) {
			fg.draw(58 + fg.getImageWidth() / 2, 0 + 300);
		}

		renderEffect();
	}

	/**
	 * Drawn after the sidebar and buttons, so `renderMove` output of clues still to find appears
	 * above them.
	 */
	protected void renderUpper() {
		if (objects != null) {
			for (List<TFDObject> list : objects) {
				if (list != null) {
					for (TFDObject hObject : list) {
						hObject.renderMove();
					}
				}
			}
		}
	}

	@Override
	public void enter() {
		bfade = false;
		fadeAlpha = 1;
		bagIndex = 0;
		cameraShow = false;
		// `status` goes back to PLAY even after a time-up; `objects` keeps what was left unless
		// `reset` is called.
		TFDSounds.musics[Maths.random(1) + 1].playAsMusic(1.0f, 1.0f);
		status = PLAY;
		if (objects.isEmpty()) {
			SmallPanel.show("Hint!",
					"There is no clue here\nanymore, try to visit\nthe other " +
					"locations\non the map.");
		} else {
			SmallPanel.show("Hint!",
					"Find and click on the\nclues in the scene to\n" +
					"add them to your satchel.\nClick \"Get Hint\" if you\n" +
					"need assistance.");
		}
	}

	private void updateHints() {

	}

	protected void updateEffect(long delta) {

	}

	protected void renderEffect() {

	}

	/**
	 * Adds the group as given, with no check for duplicates; `reset` picks from these.
	 */
	protected final void add(List<TFDObject> o) {
		allObjects.add(o);
	}

	protected void initImpl() {

	}

	/**
	 * Each group is reset, then maxObjects distinct groups are picked at random; mapIndex 2 gives
	 * 10 groups. allObjects must hold at least maxObjects groups, or the retry loop below never
	 * finds a new one.
	 */
	protected final void reset() {
		// Every registered object is reset, including groups that will not be picked this round.
		for (List<TFDObject> list : allObjects) {
			for (TFDObject tFDObject : list) {
				tFDObject.reset();
			}
		}

		// The number of groups grows with the map index: 8 for map 0.
		maxObjects = TFDMap.mapIndex + 8;
		objects.clear();
		while (objects.size() != maxObjects) {
			// The loop only stops early when nothing is registered.
			if (allObjects.isEmpty()) {
				break;
			}
			List<TFDObject> list = allObjects.get(Maths.random(allObjects.size() - 1));
			while (objects.contains(list)) {
				list = allObjects.get(Maths.random(allObjects.size() - 1));
			}
			objects.add(list);
		}
	}
}
