/*
 * Turns a label into a clickable button by polling the mouse on every update and swapping its font
 * or background color to show the normal, hover and pressed states. Fonts are swapped when any of
 * normal, over or down is set. Only when all three are null does it switch between colors instead.
 * The empty hook methods run on enter, press, hold, release, leave and double press, and a release
 * inside the bounds also triggers doAction.
 */
package org.valdefen.ui;

import org.valdefen.transform.Color4f;
import org.valdefen.window.Input;

public class GButton extends GLabel{

	public TTF normal, over, down;
	public Color4f cnormal, cover, cdown;
	private int originX, originY;
	/**
	 * Ensures mouseEnter and mouseLeave fire once for each crossing of the bounds, not on every
	 * update.
	 */
	private boolean hovered;
	
	// Double clicking related stuff
	private int clickCount, clickTimer;

	public GButton(String text, TTF normal, TTF over, TTF down, int x, int y){
		super(text, normal, x, y);
		this.normal = normal;
		this.over = over;
		this.down = down;
		originX = x;
		originY = y;
	}

	@Override
	public void updateUI(long delta){

		// The bounds check is inclusive on all four edges.
		if(Input.getMouseX() >= x &&
		Input.getMouseX() <= x + w &&
		Input.getMouseY() >= y &&
		Input.getMouseY() <= y + h){

			if(!hovered){
				if(hasNoTextures()){
					if(cover != null && backgroundColor != cover) backgroundColor = cover;
				}else{
					if(over != null && ttf != over) ttf = over;
				}

				mouseEnter(); 
				hovered = true;
			}

			if(Input.isMousePressed(0)){

				oldX = originX + 1;
				oldY = originY + 1;

				if(hasNoTextures()){
					if(cdown != null && backgroundColor != cdown) backgroundColor = cdown;
				}else{
					if(down != null && ttf != down) ttf = down;
				}

				mousePressed();

				// A second press arriving while clickCount is 1, before the timer clears it, fires
				// doubleClicked and starts counting afresh.
				if(clickCount < 2) clickCount++;
				if(clickCount == 2){
					doubleClicked();
					clickCount = 0;
					clickTimer = 0;
				}
			}

			if(Input.isMouseDown(0)){ // hold
				if(hasNoTextures()){
					if(cdown != null && backgroundColor != cdown) backgroundColor = cdown;
				}else{
					if(down != null && ttf != down) ttf = down;
				}

				mouseDown();
			}

			if(Input.isMouseReleased(0)){

				oldX = originX;
				oldY = originY;

				if(hasNoTextures()){
					if(cover != null && backgroundColor != cover) backgroundColor = cover;
				}else{
					if(over != null && ttf != over) ttf = over;
				}

				mouseReleased();

				doAction();
			}

		}else if(hovered){

			oldX = originX;
			oldY = originY;

			if(hasNoTextures()){
				if(cnormal != null && backgroundColor != cnormal) backgroundColor = cnormal;
			}else{
				if(ttf != normal) ttf = normal;
			}

			mouseLeave();
			hovered = false;
		}
		
		// The window is counted in updates, not in delta time. After a press the timer reaches 51
		// on the 50th following update and clears the count at the end of that update, so a press
		// on that same update still counts as a double press.
		if(clickCount > 0){ // reset the click count after 50 updates without a second click
			if(++clickTimer > 50){
				clickTimer = 0;
				clickCount = 0;
			}
		}
	}

	public void mouseEnter(){}

	public void mouseLeave(){}

	public void mousePressed(){}

	public void mouseReleased(){}

	public void mouseDown(){} 
	
	public void doubleClicked(){} 

	public boolean isMouseInside(){
		return hovered;
	}

	private final boolean hasNoTextures(){
		if(normal == null && over == null && down == null){
			return true;
		}
		return false;
	}

}
