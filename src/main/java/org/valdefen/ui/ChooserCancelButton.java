/*
 * Button that closes a file chooser without choosing anything and returns input to the panel
 * beneath it.
 */
package org.valdefen.ui;

final class ChooserCancelButton extends GButton {

	private GFileChooser chooser;

	ChooserCancelButton(GFileChooser chooser, String txt
			, TTF normTex, TTF overTex, TTF presTex
			, int width, int height) {
		super(txt, null, null, null, width, -23);
		this.chooser = chooser;
	}

	@Override
	public final void doAction() {
		// It never calls the chooser's doAction, so no file is reported, unlike the open and
		// select buttons.
		chooser.parentPanel.active = true;
		parent.active = false;
		parent.visible = false;
	}

}
