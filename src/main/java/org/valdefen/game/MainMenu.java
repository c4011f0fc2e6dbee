/*
 * Runs the main menu scene. init loads the menu textures and initializes the static sound, font
 * and panel helpers that update and render read afterwards. enter restarts the menu music, hides
 * the panels and starts the scene fully black so it fades in. Each update hit-tests five fixed
 * screen rectangles, but only while no options, player or high-score overlay is open, then
 * advances the pulsing animations and the fade before forwarding to the overlays. Clicking play
 * starts a fade to black, after which the current player's level picks the map and the scene
 * switches to "Note".
 */
package org.valdefen.game;

import org.valdefen.transform.Color4f;
import org.valdefen.util.Texture;
import org.valdefen.util.Textures;
import org.valdefen.window.Input;
import org.valdefen.window.Scene;
import org.valdefen.window.Screen;

public class MainMenu extends Scene {
	private Texture bg;
	private Texture	play;
	private Texture options;
	private Texture ship;
	private Texture notyou;
	private Texture quit;
	private Texture border;
	private Texture highscores;

	private boolean bPlay;
	private boolean bOptions;
	private boolean bQuit;
	private boolean bNotyou;
	private boolean alphaUp;
	private boolean scaleUp;
	private boolean bfade;
	private boolean bHighScores;
	
	private float shipAlpha;
	private float borderScale;
	private float fadeAlpha;
	
	private Color4f shipColor;
	private Color4f fadeOverlay;
	
	/**
	 * Assigned in init from the last saved player and drawn tilted by render.
	 */
	protected static String name;

	
	public void init() {
		Player last = PlayerUtil.loadLastPlayer();
		name = last.name;
		
		bg 					= Textures.getTexture("res/images/Menu.jpg", false);
		play 				= Textures.getTexture("res/images/play.png", false);
		options 			= Textures.getTexture("res/images/options.png", false);
		quit 				= Textures.getTexture("res/images/quit.png", false);
		notyou 				= Textures.getTexture("res/images/notyou.png", false);
		ship 				= Textures.getTexture("res/images/ship.png", false);
		highscores 			= Textures.getTexture("res/images/highscores.png", false);
		border			 	= Textures.getTexture("res/images/border.png", false);
		
		shipColor			= new Color4f(255,255,255);
		fadeOverlay			= new Color4f(0,0,0);
		
		// These must be initialized before the first update or render, because both read their
		// static fields, such as TFDSounds.effects and BigPanel.panel.
		TFDSounds.init();
		ShinyEffect.init();
		SunEffect.init();
		TFDFonts.init();
		SideBar.init();
		SmallPanel.init();
		BigPanel.init();
		Hint.init();
		NewPlayers.init();
		Messages.init();
		HighScores.init();
	}
	
	public void update(long delta) {
		int x = Input.getMouseX();
		int y = Input.getMouseY();
		
		// The menu buttons are tested only while none of these overlays is visible, so a click on
		// an open overlay does not also trigger a button behind it.
		if ( (!BigPanel.panel.visible) && (!NewPlayers.panel.visible) && (!HighScores.visible)) {
			// Bounds are the button's top-left corner plus its image size, which matches where
			// render draws it. For example, a 100-pixel-wide image reacts for x from 682 to 780.
			if (x>681 && x<681+play.getImageWidth() && y>405 && y<405+play.getImageHeight()) {
				// The hover sound plays once when the cursor enters, because bPlay stays latched
				// until the cursor leaves.
				if (!bPlay) {
					TFDSounds.effects[1].playAsEffect(1.0f, 1.0f);
					bPlay=true;
				}
				if (Input.isMousePressed(0)) {
					// This only starts the fade. The scene change happens further down, once
					// fadeAlpha reaches 1.
					bfade = true;
					TFDSounds.effects[2].playAsEffect(1.0f, 1.0f);
				}
			} else {
				bPlay=false;
			}
			
			if (x>180 && x<180+options.getImageWidth() && y>567 && y<567+options.getImageHeight()) {
				if (!bOptions) {
					TFDSounds.effects[1].playAsEffect(1.0f, 1.0f);
					bOptions=true;
				}
				if (Input.isMousePressed(0)) {
					TFDSounds.effects[5].playAsEffect(1.0f, 1.0f);
					BigPanel.panel.visible=true;
					BigPanel.panel.active=true;
				}
			} else {
				bOptions=false;
			}
			if (x>132 && x<132+notyou.getImageWidth() && y>271 && y<271+notyou.getImageHeight()) {
				if (!bNotyou) {
					TFDSounds.effects[1].playAsEffect(1.0f, 1.0f);
					bNotyou=true;
				}
				if (Input.isMousePressed(0)) {
					TFDSounds.effects[5].playAsEffect(1.0f, 1.0f);
					// Copies each saved player name onto the NewPlayers buttons, which assumes
					// b_players has at least as many entries as p.players.
					Players p = PlayerUtil.loadPlayers();
					if (p!=null) {
						for (int i=0;i<p.players.length;i++) {
							NewPlayers.b_players[i].setText(p.players[i].name);
						}
					}
					NewPlayers.setVisible(true);
				}
			} else {
				bNotyou=false;
			}
			if (x>736 && x<736+quit.getImageWidth() && y>543 && y<543+quit.getImageHeight()) {
				if (!bQuit) {
					TFDSounds.effects[1].playAsEffect(1.0f, 1.0f);
					bQuit=true;
				}
		
				if (Input.isMousePressed(0)) {
					// The current and last player are saved before Screen.stop is called.
					PlayerUtil.store(PlayerUtil.currentPlayer);
					PlayerUtil.storeLastPlayer();
					Screen.stop();
				}
			} else {
				bQuit=false;
			}
			
		 	if (x>695 && x<695+highscores.getImageWidth() && y>152 && y<152+highscores.getImageHeight()) {
		 		if (!bHighScores) {
		 			TFDSounds.effects[1].playAsEffect(1.0f, 1.0f);
		 			bHighScores=true;
		 		}
		 		if (Input.isMousePressed(0)) {
		 			TFDSounds.effects[5].playAsEffect(1.0f, 1.0f);
		 			Players p = PlayerUtil.loadHighScores();
		 			HighScores.setVisible(true,p);
		 		}
		 	} else {
		 		bHighScores=false;
		 	}
		}
		
		// Ship alpha rises by 0.005 per update and falls by 0.01, so a fade-in takes 200 updates
		// and a fade-out 100. The effect sound plays at each peak.
		if (!alphaUp) {
			shipAlpha+=0.005;
			if (shipAlpha>=1.0f) {
				shipAlpha=1.0f;
				alphaUp=true;
				TFDSounds.effects[6].playAsEffect(1.0f, 1.0f);
			}
		} else {
			shipAlpha-=0.01f;
			if (shipAlpha<0.0f) {
				shipAlpha=0.0f;
				alphaUp=false;
			}
		}
		
		// borderScale swings between 0 and 0.5 in steps of 0.002, which is 250 updates each way.
		// render uses it both to zoom the border and to dim the background.
		if (!scaleUp) {
			borderScale+=0.002f;
			if (borderScale>0.5f) {
				borderScale=0.5f;
				scaleUp=true;
			}
		} else {
			borderScale-=0.002f;
			if (borderScale<0.0f) {
				borderScale=0.0f;
				scaleUp=false;
			}
		}
		
		// At 0.01 per update, the fade goes from 0 to fully black in 100 updates, and only then is
		// the map chosen and the scene switched.
		if (bfade) {
			fadeAlpha+=0.01f;
			if (fadeAlpha>=1.0f) {
				TFDMap.mapIndex = PlayerUtil.currentPlayer.level;
				TFDMap.reset();
				Screen.setScene("Note");
			}
		} else {
			if (fadeAlpha>0.0f) {
				fadeAlpha-=0.01f;
			}
		}
		fadeOverlay.a = fadeAlpha;
		
	 	// The overlays are updated every frame, whether or not the menu hit tests ran.
	 	BigPanel.update(delta,x,y);
	 	NewPlayers.update(delta);
	 	Messages.update(delta);
	 	HighScores.update(delta);
	}
	
	public void render() {
		
		// Draw order is back to front: background, ship, border, buttons, name, panels, messages,
		// and finally the fade overlay.
		Screen.enterOrtho();
		
		// Background alpha is 1-borderScale, so it dims to 0.5 as the border grows.
		Color4f.WHITE.bind(1.0f-borderScale);
		bg.draw(400.0f, 300.0f);
		
		shipColor.bind(shipAlpha);
		// draw takes the image centre, so the top-left position is offset by half the image size.
		ship.draw(203+ship.getImageWidth()/2,95+ship.getImageHeight()/2);
		
		Color4f.WHITE.bind(0.8f);
		Screen.pushMatrix();
		Screen.translate(400.0f, 300.0f, 0.0f);
		// Scales the border about the screen centre by a factor from 4.0 to 4.5.
		Screen.scale(4.0f+borderScale, 4.0f+borderScale, 4.0f+borderScale);
		border.draw();
		Screen.popMatrix();
		
		
		Color4f.WHITE.bind(1.0f);
		// A hovered button is drawn white and any other button black.
		if (bPlay)
			Color4f.WHITE.bind(); 
		else
			Color4f.BLACK.bind(); 
		play.draw(681+play.getImageWidth()/2,405+play.getImageHeight()/2);
		
		if (bOptions) 
			Color4f.WHITE.bind(); 
		else
			Color4f.BLACK.bind();
		options.draw(180+options.getImageWidth()/2,567+options.getImageHeight()/2);
		
		
		Color4f.BLACK.bind();
				
		// player name, tilted
		Screen.pushMatrix();
		// Translates to (15,220) and rotates 18.45 degrees about the z axis before drawing the
		// player name.
		Screen.translate(15.0f, 220.0f, 0.0f);
		Screen.rotate(18.45f,0.0f,0.0f,1.0f);
		TFDFonts.bigWhite.drawString(name, 0, 0);
		Screen.popMatrix();
		
		if (bNotyou)
			Color4f.WHITE.bind();
		else
			Color4f.BLACK.bind();
		notyou.draw(132+notyou.getImageWidth()/2,271+notyou.getImageHeight()/2);
		
		if (bQuit)
			Color4f.WHITE.bind();
		else
			Color4f.BLACK.bind();
		quit.draw(736+quit.getImageWidth()/2,543+quit.getImageHeight()/2);
		
		if (bHighScores)
			Color4f.WHITE.bind(); 
		else
			Color4f.BLACK.bind();
		highscores.draw(695+highscores.getImageWidth()/2,152+highscores.getImageHeight()/2);

		BigPanel.render();
		NewPlayers.render();
		HighScores.render();
		
		Messages.render();
		
		// Covers the whole 800x600 screen and is drawn last, so the fade also darkens the panels.
		Screen.fillRect(0, 0, 800, 600, fadeOverlay);
		
		Screen.leaveOrtho();
	}

	/**
	 * Starting at fadeAlpha 1 with bfade cleared makes the scene fade in from black, and
	 * re-entering does not immediately leave again.
	 */
	public void enter() {
		TFDSounds.musics[0].playAsMusic(1.0f, 1.0f);
		
		bfade=false;
		fadeAlpha=1.0f;
		
		BigPanel.panel.visible=false;
		BigPanel.panel.active=false;
		
		NewPlayers.panel.visible=false;
		NewPlayers.panel.active=false;
		
		Messages.panel.visible=false;
		Messages.panel.active=false;
	}
	
}
