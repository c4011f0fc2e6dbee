/*
 * Runs a picture-swap puzzle scene with six mysteries. init cuts each mystery's image into 24
 * tiles of 69x64 pixels and builds a Puzzle for each, placed at its home centre over the painting.
 * enter shuffles the current mystery's tiles. The inner Puzzle objects then handle clicks: the
 * first click selects a tile, the second swaps it with another through animated movers, and every
 * tile that lands home adds to a shared counter. At 23, the mystery is marked solved and a slow
 * fade starts. After the fade, the player's progress and score are saved and the scene goes to
 * "Note"; the menu button instead fades back to MainMenu. misteryIndex, dones and the textures are
 * shared between the scene and the inner class.
 */
package org.valdefen.game;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.valdefen.math.Maths;
import org.valdefen.math.Mover;
import org.valdefen.media.Sounds;
import org.valdefen.transform.Color4f;
import org.valdefen.transform.Translate;
import org.valdefen.util.Awt;
import org.valdefen.util.Texture;
import org.valdefen.util.Textures;
import org.valdefen.window.Input;
import org.valdefen.window.Scene;
import org.valdefen.window.Screen;

public class Mistery extends Scene {
	private Texture menu;
	private Texture border;
	private Texture leftWood;
	private Texture rightWood;
	private Texture leftBird;
	private Texture rightBird;
	private Texture computer;
	private Texture border1;
	private Texture solved;
		
	private boolean bfade;
	private boolean scaleUp;
	private boolean bmenu;
	private boolean ismenu;
	
	private float borderScale;
	private float fadeAlpha;
	private float solvedScale;
	
	private Color4f fadeOverlay;
	
	protected static int misteryIndex;
	protected static Texture[] photos;
	protected static Texture[] paintings;
	protected static Texture[] boxs;
	protected static Texture[] photos1;
	protected static boolean[] dones;
	
	private Puzzle[][] puzzles;
	/**
	 * Frame sequence that runs back and forth over the three box textures.
	 */
	private static int[] BOX_ANIM = {0,1,2,1};
	
	private int clickCounter;
	private int mark;
	private int counter;
	
	private List<Puzzle> temp;

	
	public void init() {
		temp = new LinkedList<Puzzle>();
		
		photos = new Texture[6];
		photos1 = new Texture[6];
		paintings = new Texture[6];
		puzzles = new Puzzle[6][24];
		boxs = new Texture[3];
		dones = new boolean [6];
		
		for (int i=0;i<photos.length;i++) {
			if (i<3)
				boxs[i]=Textures.getTexture("res/images/box"+i+".png", false);
			photos[i]=Textures.getTexture("res/images/photos/"+i+".png", false);
			photos1[i]=Textures.getTexture("res/images/photos/"+i+""+i+".png", false);
			paintings[i]=Textures.getTexture("res/images/photos/p"+i+".jpg", false);
			try {
				BufferedImage image = Awt.load("res/images/photos/o"+i+".jpg");
				int x=0,y=0;
				// cut the image into a 6x4 grid of pieces
				for (int j=0;j<24;j++) {
					// Tile j comes from column j%6 and row j/6. For example, j=7 gives x=1, y=1,
					// so the tile is cut from (69,64).
					BufferedImage sub = image.getSubimage(x*69, y*64, 69, 64);
					// GL_TEXTURE_2D, GL_RGBA, GL_LINEAR, GL_LINEAR
					Texture t = Textures.getTexture(sub, 3553, 6408, 9729, 9729, false);
					// The home centre is offset by (194,27), the same top-left point at which
					// render draws the painting, so the tiles cover it exactly.
					puzzles[i][j]=new Puzzle(t,194+x*69+t.getImageWidth()/2 ,27+y*64+t.getImageHeight()/2, j);
					x++;if (x>5) {x=0;y++;}
				}
			} catch (IOException e) {}
		}
		solved			 	= Textures.getTexture("res/images/solved.png", false);
		border1 			= Textures.getTexture("res/images/border1.png", false);
		computer 			= Textures.getTexture("res/images/computer.jpg", false);
		menu 				= Textures.getTexture("res/images/menu.png", false);
		border			 	= Textures.getTexture("res/images/border.png", false);
		leftWood 			= Textures.getTexture("res/images/leftwood.png", false);
		rightWood		 	= Textures.getTexture("res/images/rightwood.png", false);
		leftBird			= Textures.getTexture("res/images/leftbird.png", false);
		rightBird 			= Textures.getTexture("res/images/rightbird.png", false);
		fadeOverlay			= new Color4f(0,0,0);
	}
	
	public void update(long delta) {
		int x = Input.getMouseX();
		int y = Input.getMouseY();
		
		// Once counter reaches 23, the tiles stop updating.
		if (counter<23)
			for (int i=0;i<puzzles[misteryIndex].length;i++) {
				puzzles[misteryIndex][i].update(delta,x,y);
			}
		
		if (x>13 && x<13+menu.getImageWidth() && y>171 && y<171+menu.getImageHeight()) {
			if (!bmenu) {
				TFDSounds.effects[1].playAsEffect(1.0f, 1.0f);
				bmenu=true;
			}
			if (Input.isMousePressed(0)) {
				bfade = true;
				ismenu=true;
				TFDSounds.effects[2].playAsEffect(1.0f, 1.0f);
			}
		} else {
			bmenu=false;
		}
	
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
		
		// solvedScale starts at 10 in enter and shrinks by 0.02 per update, reaching about 1 after
		// 450 updates.
		if (dones[misteryIndex]) {
			if (solvedScale>1.0f) {
				solvedScale-=0.02f;
			}
		}
		
		if (bfade) {
			// At 0.001 per update, this fade takes 1000 updates, which is ten times slower than
			// the fade-in.
			fadeAlpha+=0.001f;
			if (fadeAlpha>=1.0f) {
				if (!ismenu) {
					// mapIndex takes the index before the clamp. Solving mystery 5 therefore sets
					// mapIndex to 6 and player level to 6, while misteryIndex stays at 5.
					misteryIndex++;
					TFDMap.mapIndex=misteryIndex;
					if (misteryIndex>=5) misteryIndex=5;
					
					PlayerUtil.currentPlayer.level=TFDMap.mapIndex;
					// For example, SideBar.mnt=2 and SideBar.sec=10 add 2*50+10*5=150 to the
					// score.
					PlayerUtil.currentPlayer.score+=(SideBar.mnt*50+SideBar.sec*5);
					PlayerUtil.store(PlayerUtil.currentPlayer);
					PlayerUtil.addToHighScore(PlayerUtil.currentPlayer);
					PlayerUtil.storeLastPlayer();
					
					TFDMap.reset();
					TFDSounds.musics[0].playAsMusic(1.0f, 1.0f);
					Screen.setScene("Note");
					return;
				} else 
					Screen.setScene("MainMenu");
			}
		} else {
			if (fadeAlpha>0.0f) {
				fadeAlpha-=0.01f;
			}
		}
		fadeOverlay.a = fadeAlpha;
	}
	
	public void render() {
		Screen.enterOrtho();
		
		Color4f.WHITE.bind(1.0f-borderScale);
		computer.draw(73+computer.getImageWidth()/2,300.0f);
		leftWood.draw(leftWood.getImageWidth()/2,300.0f);
		rightWood.draw(800-rightWood.getImageWidth()/2,300.0f);
		
		Color4f.WHITE.bind(1.0f);
		leftBird.draw(leftBird.getImageWidth()/2,leftBird.getImageHeight()/2);
		rightBird.draw(800-rightBird.getImageWidth()/2,rightBird.getImageHeight()/2);
		
		Color4f.WHITE.bind(1.0f);
		
		// Puzzle.render draws only displaced tiles, so the painting shows through wherever a tile
		// is home.
		paintings[misteryIndex].draw(194+paintings[misteryIndex].getImageWidth()/2,27+paintings[misteryIndex].getImageHeight()/2);
		// Three separate passes draw the selection boxes above every tile and the moving boxes
		// above those.
		if (counter<23) {
			for (int i=0;i<puzzles[misteryIndex].length;i++) {
				puzzles[misteryIndex][i].render();
			}
			for (int i=0;i<puzzles[misteryIndex].length;i++) {
				puzzles[misteryIndex][i].renderOver();
			}
			for (int i=0;i<puzzles[misteryIndex].length;i++) {
				puzzles[misteryIndex][i].renderMove();
			}
		}
		
		// Photos are shown for every mystery up to the current one. The first three go in a
		// right-hand column 138 pixels apart, tilted +10 degrees, and the rest in a left-hand
		// column 132 pixels apart, tilted -10 degrees. Solved mysteries use the photos1 variant.
		for (int i=0;i<=misteryIndex;i++) {
			if (i<3) {
				Screen.pushMatrix();
				Screen.translate(667+photos[i].getImageWidth()/2,118+i*138+photos[i].getImageHeight()/2,0.0f);
				Screen.rotate(10.0f,0.0f,0.0f,1.0f);
				if (!dones[i])
					photos[i].draw();
				else
					photos1[i].draw();
				Screen.popMatrix();
			} else {
				Screen.pushMatrix();
				Screen.translate(5+photos[i].getImageWidth()/2,197+(i-3)*132+photos[i].getImageHeight()/2,0.0f);
				Screen.rotate(-10.0f,0.0f,0.0f,1.0f);
				if (!dones[i])
					photos[i].draw();
				else
					photos1[i].draw();
				Screen.popMatrix();
			}
		}
		
		if (dones[misteryIndex]) {
			Screen.pushMatrix();
			Screen.translate(400-solved.getImageWidth()/2,214+solved.getImageHeight()/2,0.0f);
			Screen.scale(solvedScale, solvedScale, solvedScale);
			solved.draw();
			Screen.popMatrix();
		}
		
		Color4f.WHITE.bind(0.8f);
		Screen.pushMatrix();
		Screen.translate(400.0f, 300.0f, 0.0f);
		Screen.scale(4.0f+borderScale, 4.0f+borderScale, 4.0f+borderScale);
		border.draw();
		Screen.popMatrix();
		
		Color4f.WHITE.bind(1.0f);
		// The menu texture is drawn only while the cursor is over it.
		if (bmenu) {
			menu.draw(13+menu.getImageWidth()/2,171+menu.getImageHeight()/2);
		}
		Screen.fillRect(0, 0, 800, 600, fadeOverlay);
		
		Screen.leaveOrtho();
	}

	public void enter() {
		bfade=false;
		fadeAlpha=1.0f;
		
		clickCounter=0;
		temp.clear();
		// Collects the current mystery's 24 tiles for shuffling.
		for (int j=0;j<24;j++) {
			temp.add(puzzles[misteryIndex][j]);
		}
		// shuffle: swap the positions of random distinct pairs
		while (!temp.isEmpty()) {
			// Each pair is two distinct tiles, and each is given the other's home as its current
			// spot, giving 12 swaps that leave no tile at home. The list size must stay even so
			// that a distinct pair remains.
			Puzzle p1 = temp.get(Maths.random(temp.size()-1));
			Puzzle p2 = temp.get(Maths.random(temp.size()-1));
			while (p1.index == p2.index) {
				p2 = temp.get(Maths.random(temp.size()-1));
				p1 = temp.get(Maths.random(temp.size()-1));
			}
			p1.setNewLocation(p2.x, p2.y);
			p2.setNewLocation(p1.x, p1.y);
			temp.remove(p1);
			temp.remove(p2);
		}
		
		counter=0;
		// Marks the earlier mysteries as done so their photos use the solved variant.
		for (int i=0;i<misteryIndex;i++) {
			dones[i]=true;
		}
		solvedScale=10;
	}
	
	/**
	 * One tile: x and y are its fixed home centre, newX and newY where it is currently drawn, desX
	 * and desY the target of a swap, and mover animates the swap.
	 */
	class Puzzle {
		private Texture t;
		
		private int x,y;
		private int newX,newY;
		private int boxIndex;
		private int boxTimer;
		private int index;
		private int desX,desY;
		private boolean over;
		private boolean selected;
		private boolean move;
		
		private Mover mover;
		
		public Puzzle(Texture t, int x, int y, int i) {
			this.t=t;
			this.x=x;
			this.y=y;
			index=i;
			mover = new Mover (new Translate());
		}
		
		public void setNewLocation(int _x, int _y) {
			newX=_x;
			newY=_y;
		}
		
		public void setDestination(int _x, int _y) {
			desX=_x;
			desY=_y;
		}
		
		public void update(long delta, int _x, int _y) {
			if (x!=newX || y!=newY) {
				// Only displaced tiles react to hover and clicks, and only while they are not
				// already moving.
				if (_x>newX-t.getImageWidth()/2 && _x<newX+t.getImageWidth()/2 && _y>newY-t.getImageHeight()/2 && _y<newY+t.getImageHeight()/2 && !move) {
					over=true;
					if (Input.isMousePressed(0)) {
						for (int i=0;i<puzzles[misteryIndex].length;i++) {
							puzzles[misteryIndex][i].selected=false;
						}
						
						// A first click (clickCounter 0) selects this tile and stores it in mark.
						// A second click clears the selection and resets the count, and swaps only
						// if a different tile is clicked, so clicking the same tile twice just
						// deselects it.
						if (clickCounter < 1) {
							selected=true;
							mark=index;
							TFDSounds.effects[1].playAsEffect(1.0f, 1.0f);
						} else {
							TFDSounds.effects[4].playAsEffect(1.0f, 1.0f);
						}
						
						clickCounter++;
						if (clickCounter>1) {
							clickCounter=0;
							if (mark != index) {
								int markX = puzzles[misteryIndex][mark].newX;
								int markY = puzzles[misteryIndex][mark].newY;
								int xx = newX;
								int yy = newY;
								// Mover coordinates use z for screen y, which is why getZ is read
								// back for newY.
								mover.setLocation(xx, 0, yy);
								puzzles[misteryIndex][mark].mover.setLocation(markX, 0, markY);
								setDestination(markX,markY);
								puzzles[misteryIndex][mark].setDestination(xx, yy);
								move=true;
								puzzles[misteryIndex][mark].move=true;
							}
						}
					}
				} else {
					over=false;
				}
			}
			
			if (over||selected) {
				// The box animation frame advances every 6 updates while the tile is hovered or
				// selected.
				boxTimer++;
				if (boxTimer>5) {
					boxTimer=0;
					boxIndex++;
					if (boxIndex > BOX_ANIM.length-1) boxIndex=0;
				}
			}
			
			if (move) {
				// A true return from moveTo is taken to mean the tile has arrived, which ends the
				// move.
				if (mover.moveTo(delta, desX, desY, 1.0f)) {
					// The tile counts only if its destination is its home. Swaps keep all 24 slots
					// filled, so once 23 tiles are home the 24th must be home as well.
					if (x==desX && y==desY) {
						TFDSounds.effects[0].playAsEffect(1.0f, 1.0f);
						counter++;
						if (counter >= 23) {
							counter=23;
							dones[misteryIndex]=true;
							Sounds.stopMusic();
							TFDSounds.mysterySolved.playAsEffect(1.0f, 1.0f);
							bfade=true;
							ismenu=false;
						}
					}
					move=false;
				}
				// newX and newY follow the mover on every update of a move, including the one on
				// which it arrives.
				setNewLocation((int)mover.getX(),(int)mover.getZ());
			}
		}
		
		public void render() {
			if (x!=newX || y!=newY) {
				t.draw(newX, newY);
				border1.draw(newX, newY);
			}
		}
		
		public void renderOver() {
			if ((x!=newX || y!=newY) && (over||selected)) {
				boxs[BOX_ANIM[boxIndex]].draw(newX, newY);
			}
		}
		
		public void renderMove() {
			if (move) {
				boxs[BOX_ANIM[boxIndex]].draw(mover.getX(), mover.getZ());
			}
		}
	}
}
