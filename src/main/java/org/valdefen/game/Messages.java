/*
 * Provides one shared message dialog held in static fields. init builds a panel with OK and Cancel
 * buttons and a centred label and hides it. showMessage records the owner, shows or hides Cancel
 * according to the type, moves the panel and shows the text. OK hides the panel, reactivates the
 * NewPlayers panel and notifies the owner, while Cancel does the same without notifying. init must
 * run before any other method here.
 */
package org.valdefen.game;

import org.valdefen.ui.GButton;
import org.valdefen.ui.GComponent;
import org.valdefen.ui.GLabel;
import org.valdefen.ui.GPanel;
import org.valdefen.util.Textures;

public final class Messages {	
	private Messages() {
	}

	/**
	 * Type codes for showMessage: any value other than OK makes Cancel visible.
	 */
	public static int OK = 0;
	public static int OK_CANCEL = 1;
	
	public static GPanel 	panel;
	public static GButton	b_ok;
	public static GButton	b_cancel;
	public static GLabel message;
	/**
	 * Replaced on every showMessage call, so only the most recent caller is notified when OK is
	 * pressed.
	 */
	private static GComponent owner;
	
	public static final void init() {
		panel = new GPanel(400,300,258,184);
		panel.skin=Textures.getTexture("res/images/panel2.png", false);
		
		b_ok = new GButton("OK",TFDFonts.medGray,TFDFonts.medWhite,TFDFonts.medWhite,0,0) {
			public void doAction() {
				TFDSounds.effects[5].playAsEffect(1.0f, 1.0f);
				panel.visible=false;
				// Reactivates the NewPlayers panel whichever caller opened the dialog.
				NewPlayers.panel.active=true;
				
				if (owner!=null) {
					owner.notifyLater();
				}
			}
		};
		panel.add(b_ok, GPanel.GLayout.BOTTOM_RIGHT,25,10);
		b_cancel = new GButton("Cancel",TFDFonts.medGray,TFDFonts.medWhite,TFDFonts.medWhite,0,0) {
			public void doAction() {
				TFDSounds.effects[5].playAsEffect(1.0f, 1.0f);
				panel.visible=false;
				NewPlayers.panel.active=true;
			}
		};
		panel.add(b_cancel, GPanel.GLayout.BOTTOM_LEFT,30,10);
		message = new GLabel("",TFDFonts.medWhite,0,0);
		panel.add(message, GPanel.GLayout.CENTER,0,-10);
		
		panel.visible=false;
	}
	
	public static final void update(long delta) {
		panel.update(delta);
	}
	
	public static final void render() {
		panel.render();
	}

	public static final void showMessage(String txt, int x, int y, int type, GComponent c) {
		owner=c;
		
		if (type==OK)
			b_cancel.visible=false;
		else
			b_cancel.visible=true;
		
		// The panel's x and y are set directly from the arguments.
		panel.x=x;
		panel.y=y;
		
		message.setText(txt);
		panel.visible=true;
		panel.active=true;
	}
}
