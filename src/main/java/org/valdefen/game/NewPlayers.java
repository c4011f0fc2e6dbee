/*
 * Builds and drives a five-slot player selection dialog: init creates a panel with a close button,
 * a New button, five name buttons, five delete buttons and five hidden text fields that share each
 * row's position. update and render are called every frame, and the background first grows from
 * scale 0 to 1 before the widgets are updated and drawn. setVisible resets that growth and shows
 * or hides everything together. Picking or creating a name loads that player through PlayerUtil,
 * saves it as the last player, copies its name to MainMenu and closes the dialog.
 */
package org.valdefen.game;

import java.io.File;

import org.valdefen.transform.Color4f;
import org.valdefen.ui.GButton;
import org.valdefen.ui.GLabel;
import org.valdefen.ui.GPanel;
import org.valdefen.ui.GTextField;
import org.valdefen.ui.TTF;
import org.valdefen.util.Texture;
import org.valdefen.util.Textures;
import org.valdefen.window.Screen;

public final class NewPlayers {

	private NewPlayers() {
	}

	private static boolean visible;
	protected static GPanel panel;
	protected static GButton close;
	protected static GButton b_new;
	protected static GLabel title;
	/**
	 * Scale of the background during the opening animation, from 0 up to about 1.
	 */
	protected static float s;
	protected static Texture bg;
	protected static GButton[] b_players;
	protected static GButton[] b_deletes;
	protected static GTextField[] t_players;
	/**
	 * Row whose text field is currently open for a new name; set by the New button and read by the
	 * text fields and the close button.
	 */
	protected static int index;

	protected static final void init() {
		bg = Textures.getTexture("res/images/panel0.png", false);
		// Centers the panel on an 800 by 600 screen using the background image size.
		panel = new GPanel(400 - bg.getImageWidth() / 2, 300 - bg.getImageHeight() / 2, bg.getImageWidth(), bg.getImageHeight());

		close = new GButton("close", TFDFonts.medGray, TFDFonts.medWhite, TFDFonts.medWhite, 432, 390) {
			@Override
			public void doAction() {
				// Clears and hides an open name field so it does not reappear when the dialog is
				// shown again.
				if (t_players[NewPlayers.index].visible) {
					t_players[NewPlayers.index].setText("");
					t_players[NewPlayers.index].visible = false;
				}
				TFDSounds.effects[5].playAsEffect(1.0f, 1.0f);
				NewPlayers.setVisible(false);
			}
		};
		b_new = new GButton("New", TFDFonts.medGray, TFDFonts.medWhite, TFDFonts.medWhite, 332, 390) {
			@Override
			public void doAction() {
				int i = 0;
				// Finds the first empty slot; with slots 0 and 1 named the loop stops at i = 2,
				// and with all five named it ends at i = 5.
				for (i = 0; i < 5; i++) {
					if (b_players[i].getText().length() > 0) {
						continue;
					}
					break;
				}
				if (i >= 5) {
					Messages.showMessage("You need to\ndelete at least\n1 player from\nthe list...", 487, 127, Messages.OK, null);
					// The panel stays inactive while the message is shown.
					NewPlayers.panel.active = false;
				} else {
					t_players[i].setText("");
					t_players[i].visible = true;
					t_players[i].requestFocus();
					NewPlayers.index = i;
					TFDSounds.effects[5].playAsEffect(1.0f, 1.0f);
				}
			}
		};

		title = new GLabel("Select Player", TFDFonts.bigWhite, 404 - TFDFonts.bigWhite.getWidth("Select Player") / 2,
				196);

		b_players = new SButton[5];
		for (int i = 0; i < b_players.length; i++) {
			b_players[i] = new SButton(i, "", TFDFonts.medGray, TFDFonts.medWhite, TFDFonts.medWhite) {
				public void mouseEnter() {
					// An empty slot keeps its normal font on hover, so it shows no highlight.
					if (getText().equals("")) {
						setFont(normal);
					}
				}

				@Override
				public void doAction() {
					if (!getText().equals("")) {
						// Loads the chosen player, saves it back and records it as the last player
						// before closing.
						PlayerUtil.currentPlayer = PlayerUtil.load(getText());
						PlayerUtil.store(PlayerUtil.currentPlayer);
						PlayerUtil.storeLastPlayer();

						MainMenu.name = PlayerUtil.currentPlayer.name;
						NewPlayers.setVisible(false);
						TFDSounds.effects[5].playAsEffect(1.0f, 1.0f);
					}
				}

				@Override
				public void notifyLater() {
					// Inside SButton, index is this row's own field rather than NewPlayers.index,
					// so this removes the save file and list entry for this row only.
					new File("data/" + getText() + ".ser").delete();
					setText("");
					PlayerUtil.availablePlayers.players[index] = new Player("", 0, 100);
					PlayerUtil.storePlayers();
				}

			};
			// Rows are 31 pixels apart; the text field for the same row is added at the same
			// offset, over the button.
			panel.add(b_players[i], GPanel.GLayout.TOP_CENTER, -20, 60 + i * 31);
		}

		b_deletes = new SButton[5];
		for (int i = 0; i < b_deletes.length; i++) {
			b_deletes[i] = new SButton(i, "X", TFDFonts.medGray, TFDFonts.medWhite, null) {
				@Override
				public void doAction() {
					// The confirmation message is given this row's player button, whose
					// notifyLater removes the player.
					NewPlayers.panel.active = false;
					TFDSounds.effects[5].playAsEffect(1.0f, 1.0f);
					Messages.showMessage("Are you sure\nwant to delete\n" + b_players[index].getText() + " ?", 467, 127,
							Messages.OK_CANCEL, b_players[index]);
				}
			};
			// Hidden until update finds a name in the matching row.
			b_deletes[i].visible = false;
			panel.add(b_deletes[i], GPanel.GLayout.TOP_CENTER, 60, 60 + i * 31);
		}

		t_players = new GTextField[5];

		for (int i = 0; i < t_players.length; i++) {
			t_players[i] = new GTextField(TFDFonts.medWhite, 0, 0) {
				@Override
				public void doAction() {
					String s = getText();

					// Names containing '.' are refused; focus returns to the field and the panel
					// is deactivated under the message.
					if (s.indexOf(".") > -1) {
						requestFocus();
						Messages.showMessage("Player's name\ncan't contains\n'.' character!", 487, 127, Messages.OK, null);
						NewPlayers.panel.active = false;
						return;
					}

					// A name already shown on any row is also refused.
					for (int j = 0; j < b_players.length; j++) {
						if (b_players[j].getText().equals(s)) {
							requestFocus();
							Messages.showMessage("The same player's\nname already exist!", 487, 127, Messages.OK, null);
							NewPlayers.panel.active = false;
							return;
						}
					}

					b_players[NewPlayers.index].setText(getText());

					// Stores a fresh player record in the open slot and writes the list before
					// loading the player by name.
					PlayerUtil.availablePlayers.players[NewPlayers.index] = new Player(getText(), 0, 100);
					PlayerUtil.storePlayers();
					this.visible = false;
					TFDSounds.effects[5].playAsEffect(1.0f, 1.0f);

					PlayerUtil.currentPlayer = PlayerUtil.load(getText());
					PlayerUtil.store(PlayerUtil.currentPlayer);
					PlayerUtil.storeLastPlayer();

					MainMenu.name = PlayerUtil.currentPlayer.name;
					NewPlayers.setVisible(false);
				}

			};
			t_players[i].setCursorChar(".");
			t_players[i].backgroundColor = Color4f.BLACK;
			t_players[i].visible = false;
			t_players[i].setTotalLength(10);
			t_players[i].setVisibleLength(10);
			panel.add(t_players[i], GPanel.GLayout.TOP_CENTER, -20, 60 + i * 31);
		}
	}

	protected static final void update(long delta) {
		// Nothing updates while hidden or while a message panel is up, which blocks input to the
		// dialog.
		if (!visible || Messages.panel.visible) {
			return;
		}

		// Grows 0.08 per call: s passes 1 on the 13th call, so the widgets first update on the
		// 14th call after setVisible.
		if (s < 1.0f) {
			s += 0.08f;
		} else {
			close.update(delta);
			b_new.update(delta);
			panel.update(delta);

			// Shows a delete button only on rows that hold a name.
			for (int i = 0; i < b_deletes.length; i++) {
				if (!b_players[i].getText().equals("")) {
					if (!b_deletes[i].visible) {
						b_deletes[i].visible = true;
					}
				} else if (b_deletes[i].visible) {
					b_deletes[i].visible = false;
				}
			}
		}

		title.update(delta);
	}

	protected static final void render() {
		if (!visible) {
			return;
		}

		// The background is scaled about the screen center; the widgets are drawn only once the
		// animation has ended.
		Screen.pushMatrix();
		Screen.translate(400, 300, 0);
		Screen.scale(s, s, s);
		bg.draw();
		Screen.popMatrix();

		if (s >= 1.0f) {
			close.render();
			b_new.render();
			title.render();
			panel.render();
		}
	}

	protected static final void setVisible(boolean b) {
		// Resetting s restarts the grow animation on every show or hide.
		s = 0.0f;

		visible = b;
		close.visible = b;
		b_new.visible = b;
		title.visible = b;

		panel.visible = b;
		panel.active = b;
	}

	/**
	 * Button that remembers its row number, which the row handlers use to reach the matching
	 * player slot.
	 */
	static class SButton extends GButton {

		public int index;

		public SButton(int n, String text, TTF normal, TTF over, TTF down) {
			super(text, normal, over, down, 0, 0);
			this.index = n;
		}
	}
}
