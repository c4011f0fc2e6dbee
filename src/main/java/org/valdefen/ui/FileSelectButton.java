/*
 * Button bound to one file: a press hides its chooser, returns input to the underlying panel, and
 * hands the file to the chooser's doAction.
 */
package org.valdefen.ui;

import java.io.File;

final class FileSelectButton extends GButton {

	/**
	 * Set once in the constructor and reported on each press.
	 */
	private File file;
	private GFileChooser chooser;

	FileSelectButton(GFileChooser chooser, String txt
			, TTF normTex, TTF overTex, TTF presTex
			, int w, int h, File file) {
		super(txt, null, null, null, 50, h);
		this.chooser = chooser;
		this.file = file;
	}

	@Override
	public final void doAction() {
		chooser.parentPanel.active = true; // reactivate the parent container
		parent.active = false; // deactivate the chooser
		parent.visible = false; // hide the chooser
		((GFileChooser)parent).doAction(file);
	}

}
