/*
 * Builds the cave scene for a Play subclass. initImpl first loads a background texture into the
 * inherited bgr field. It then creates a series of TFDObject instances, each given a label, a
 * texture from res/images/cave, a position Point and a sequence of further Points. Each object is
 * placed into a list through addTo, and the list is handed to the inherited add method. The keys
 * and spiders entries put two objects into one list, the second after add has already received
 * that list. Two locals are reused throughout, so each block must finish with its addTo call
 * before the next block reassigns them.
 */
package org.valdefen.game;

import java.util.ArrayList;
import java.util.List;

import org.valdefen.util.Point;
import org.valdefen.util.Textures;

/**
 * Cave declares no fields or methods of its own except the initImpl override, so everything it
 * sets up goes into state inherited from Play (bgr and whatever add keeps).
 */
public class Cave extends Play
{
	/**
	 * Takes no arguments and returns nothing; its only effects are the bgr assignment, the
	 * Textures loads and the twenty-one add calls, so running it a second time would repeat every
	 * load and every add.
	 */
	@Override
	protected void initImpl()
	{
		// The background is assigned before any object is built; this and every other getTexture
		// call in the method pass false as the second argument.
		bgr = Textures.getTexture("res/images/cave/bgr.jpg", false);
		// Reused for every entry: each block reassigns it with a new constructor call, so points
		// must be added and addTo called before the next block starts.
		TFDObject tfdObject;
		// Also reused, but only reassigned where a block creates a new ArrayList; the keys and
		// spiders second objects rely on it still pointing at the previous list.
		List<TFDObject> tfdObjects;
		//shark
		tfdObject = new TFDObject("Shark", Textures.getTexture("res/images/cave/shark.png", false), new Point(330, 452));
		// The shark receives 15 points after its position (330, 452); they go in the order
		// written, so reordering these calls changes the sequence TFDObject is given.
		tfdObject.add(new Point(6, 20));
		tfdObject.add(new Point(23, 22));
		tfdObject.add(new Point(30, 16));
		tfdObject.add(new Point(33, 17));
		tfdObject.add(new Point(50, 10));
		tfdObject.add(new Point(51, 2));
		tfdObject.add(new Point(59, 8));
		tfdObject.add(new Point(85, 9));
		tfdObject.add(new Point(72, 17));
		tfdObject.add(new Point(58, 20));
		tfdObject.add(new Point(40, 22));
		tfdObject.add(new Point(32, 24));
		tfdObject.add(new Point(27, 24));
		tfdObject.add(new Point(22, 33));
		tfdObject.add(new Point(21, 27));
		// A new list is made for each single-object entry so that later objects are never placed
		// into a list that an earlier add call already received.
		tfdObjects = new ArrayList<TFDObject>();
		// The list is empty when addTo runs, so the shark is the only object in the list that
		// reaches add on the next line.
		tfdObject.addTo(tfdObjects);
		add(tfdObjects);
		//locket
		tfdObject = new TFDObject("Locket", Textures.getTexture("res/images/cave/locket.png", false), new Point(400, 2));
		// The locket gets 16 points, starting after its position (400, 2); as in every block,
		// points are added before addTo and add run.
		tfdObject.add(new Point(13, 8));
		tfdObject.add(new Point(23, 13));
		tfdObject.add(new Point(28, 23));
		tfdObject.add(new Point(33, 12));
		tfdObject.add(new Point(40, 5));
		tfdObject.add(new Point(53, 14));
		tfdObject.add(new Point(55, 25));
		tfdObject.add(new Point(53, 43));
		tfdObject.add(new Point(41, 49));
		tfdObject.add(new Point(32, 43));
		tfdObject.add(new Point(29, 35));
		tfdObject.add(new Point(24, 47));
		tfdObject.add(new Point(15, 51));
		tfdObject.add(new Point(4, 46));
		tfdObject.add(new Point(0, 31));
		tfdObject.add(new Point(2, 17));
		tfdObjects = new ArrayList<TFDObject>();
		tfdObject.addTo(tfdObjects);
		add(tfdObjects);
		//pelican
		tfdObject = new TFDObject("Pelican", Textures.getTexture("res/images/cave/pelican.png", false), new Point(93, 442));
		// The pelican gets 26 points, one of the longer sequences here; its position is (93, 442).
		tfdObject.add(new Point(68, 11));
		tfdObject.add(new Point(98, 41));
		tfdObject.add(new Point(82, 41));
		tfdObject.add(new Point(73, 53));
		tfdObject.add(new Point(65, 65));
		tfdObject.add(new Point(57, 72));
		tfdObject.add(new Point(57, 80));
		tfdObject.add(new Point(67, 83));
		tfdObject.add(new Point(50, 85));
		tfdObject.add(new Point(53, 80));
		tfdObject.add(new Point(51, 75));
		tfdObject.add(new Point(37, 87));
		tfdObject.add(new Point(32, 82));
		tfdObject.add(new Point(28, 85));
		tfdObject.add(new Point(22, 97));
		tfdObject.add(new Point(5, 97));
		tfdObject.add(new Point(2, 85));
		tfdObject.add(new Point(10, 75));
		tfdObject.add(new Point(13, 56));
		tfdObject.add(new Point(27, 38));
		tfdObject.add(new Point(41, 27));
		tfdObject.add(new Point(51, 25));
		tfdObject.add(new Point(43, 15));
		tfdObject.add(new Point(44, 5));
		tfdObject.add(new Point(54, 1));
		tfdObject.add(new Point(63, 2));
		tfdObjects = new ArrayList<TFDObject>();
		tfdObject.addTo(tfdObjects);
		add(tfdObjects);
		//duck
		tfdObject = new TFDObject("Duck", Textures.getTexture("res/images/cave/duck.png", false), new Point(265, 507));
		// The duck gets 17 points; the block follows the same order of constructor, points, new
		// list, addTo, add.
		tfdObject.add(new Point(39, 6));
		tfdObject.add(new Point(37, 34));
		tfdObject.add(new Point(29, 43));
		tfdObject.add(new Point(10, 52));
		tfdObject.add(new Point(3, 42));
		tfdObject.add(new Point(6, 30));
		tfdObject.add(new Point(11, 24));
		tfdObject.add(new Point(12, 10));
		tfdObject.add(new Point(8, 10));
		tfdObject.add(new Point(2, 11));
		tfdObject.add(new Point(6, 7));
		tfdObject.add(new Point(9, 1));
		tfdObject.add(new Point(15, 2));
		tfdObject.add(new Point(17, 7));
		tfdObject.add(new Point(17, 18));
		tfdObject.add(new Point(23, 13));
		tfdObject.add(new Point(33, 11));
		tfdObjects = new ArrayList<TFDObject>();
		tfdObject.addTo(tfdObjects);
		add(tfdObjects);
		//bird
		tfdObject = new TFDObject("Bird", Textures.getTexture("res/images/cave/bird.png", false), new Point(296, 147));
		// The bird gets 16 points after its position (296, 147).
		tfdObject.add(new Point(55, 25));
		tfdObject.add(new Point(69, 15));
		tfdObject.add(new Point(90, 2));
		tfdObject.add(new Point(75, 17));
		tfdObject.add(new Point(64, 24));
		tfdObject.add(new Point(56, 44));
		tfdObject.add(new Point(68, 41));
		tfdObject.add(new Point(63, 53));
		tfdObject.add(new Point(53, 56));
		tfdObject.add(new Point(46, 54));
		tfdObject.add(new Point(29, 64));
		tfdObject.add(new Point(16, 77));
		tfdObject.add(new Point(2, 88));
		tfdObject.add(new Point(18, 63));
		tfdObject.add(new Point(40, 51));
		tfdObject.add(new Point(47, 44));
		tfdObjects = new ArrayList<TFDObject>();
		tfdObject.addTo(tfdObjects);
		add(tfdObjects);
		//pineapple
		tfdObject = new TFDObject("Pineapple", Textures.getTexture("res/images/cave/pineapple.png", false), new Point(174, 175));
		// The pineapple gets 25 points after its position (174, 175).
		tfdObject.add(new Point(42, 23));
		tfdObject.add(new Point(38, 32));
		tfdObject.add(new Point(31, 37));
		tfdObject.add(new Point(27, 66));
		tfdObject.add(new Point(24, 64));
		tfdObject.add(new Point(25, 79));
		tfdObject.add(new Point(25, 79));
		tfdObject.add(new Point(21, 73));
		tfdObject.add(new Point(18, 81));
		tfdObject.add(new Point(16, 74));
		tfdObject.add(new Point(11, 81));
		tfdObject.add(new Point(12, 67));
		tfdObject.add(new Point(4, 74));
		tfdObject.add(new Point(5, 60));
		tfdObject.add(new Point(12, 53));
		tfdObject.add(new Point(5, 53));
		tfdObject.add(new Point(6, 48));
		tfdObject.add(new Point(11, 42));
		tfdObject.add(new Point(17, 34));
		tfdObject.add(new Point(13, 27));
		tfdObject.add(new Point(15, 13));
		tfdObject.add(new Point(20, 4));
		tfdObject.add(new Point(30, 1));
		tfdObject.add(new Point(41, 6));
		tfdObject.add(new Point(44, 14));
		tfdObjects = new ArrayList<TFDObject>();
		tfdObject.addTo(tfdObjects);
		add(tfdObjects);
		//hand print
		tfdObject = new TFDObject("Hand Print", Textures.getTexture("res/images/cave/handprint.png", false), new Point(325, 519));
		// The hand print has the longest sequence in the method, 32 points, added after its
		// position (325, 519).
		tfdObject.add(new Point(35, 42));
		tfdObject.add(new Point(20, 49));
		tfdObject.add(new Point(14, 44));
		tfdObject.add(new Point(8, 37));
		tfdObject.add(new Point(8, 24));
		tfdObject.add(new Point(1, 16));
		tfdObject.add(new Point(2, 6));
		tfdObject.add(new Point(8, 9));
		tfdObject.add(new Point(11, 16));
		tfdObject.add(new Point(12, 23));
		tfdObject.add(new Point(20, 23));
		tfdObject.add(new Point(25, 16));
		tfdObject.add(new Point(31, 6));
		tfdObject.add(new Point(36, 1));
		tfdObject.add(new Point(41, 0));
		tfdObject.add(new Point(41, 5));
		tfdObject.add(new Point(37, 13));
		tfdObject.add(new Point(32, 20));
		tfdObject.add(new Point(38, 19));
		tfdObject.add(new Point(50, 9));
		tfdObject.add(new Point(53, 11));
		tfdObject.add(new Point(38, 26));
		tfdObject.add(new Point(46, 21));
		tfdObject.add(new Point(54, 17));
		tfdObject.add(new Point(55, 22));
		tfdObject.add(new Point(48, 28));
		tfdObject.add(new Point(39, 34));
		tfdObject.add(new Point(40, 37));
		tfdObject.add(new Point(55, 34));
		tfdObject.add(new Point(59, 36));
		tfdObject.add(new Point(50, 40));
		tfdObject.add(new Point(40, 40));
		tfdObjects = new ArrayList<TFDObject>();
		tfdObject.addTo(tfdObjects);
		add(tfdObjects);
		//ant
		tfdObject = new TFDObject("Ant", Textures.getTexture("res/images/cave/ant.png", false), new Point(576, 364));
		// The ant gets 10 points; its position (576, 364) is among the largest x values used here.
		tfdObject.add(new Point(19, 25));
		tfdObject.add(new Point(18, 29));
		tfdObject.add(new Point(22, 34));
		tfdObject.add(new Point(19, 40));
		tfdObject.add(new Point(13, 36));
		tfdObject.add(new Point(13, 28));
		tfdObject.add(new Point(13, 24));
		tfdObject.add(new Point(9, 9));
		tfdObject.add(new Point(17, 13));
		tfdObject.add(new Point(16, 17));
		tfdObjects = new ArrayList<TFDObject>();
		tfdObject.addTo(tfdObjects);
		add(tfdObjects);
		//bat
		tfdObject = new TFDObject("Bat", Textures.getTexture("res/images/cave/bat.png", false), new Point(619, 36));
		// The bat gets 27 points after its position (619, 36).
		tfdObject.add(new Point(50, 41));
		tfdObject.add(new Point(58, 52));
		tfdObject.add(new Point(61, 61));
		tfdObject.add(new Point(52, 56));
		tfdObject.add(new Point(44, 60));
		tfdObject.add(new Point(38, 55));
		tfdObject.add(new Point(29, 60));
		tfdObject.add(new Point(25, 55));
		tfdObject.add(new Point(16, 58));
		tfdObject.add(new Point(14, 53));
		tfdObject.add(new Point(8, 53));
		tfdObject.add(new Point(9, 48));
		tfdObject.add(new Point(4, 46));
		tfdObject.add(new Point(9, 41));
		tfdObject.add(new Point(9, 34));
		tfdObject.add(new Point(5, 30));
		tfdObject.add(new Point(9, 26));
		tfdObject.add(new Point(10, 20));
		tfdObject.add(new Point(7, 16));
		tfdObject.add(new Point(11, 11));
		tfdObject.add(new Point(13, 1));
		tfdObject.add(new Point(27, 10));
		tfdObject.add(new Point(24, 24));
		tfdObject.add(new Point(25, 32));
		tfdObject.add(new Point(32, 31));
		tfdObject.add(new Point(34, 37));
		tfdObject.add(new Point(35, 42));
		tfdObjects = new ArrayList<TFDObject>();
		tfdObject.addTo(tfdObjects);
		add(tfdObjects);
		//moth
		tfdObject = new TFDObject("Moth", Textures.getTexture("res/images/cave/moth.png", false), new Point(117, 365));
		// The moth gets 11 points after its position (117, 365).
		tfdObject.add(new Point(58, 10));
		tfdObject.add(new Point(50, 33));
		tfdObject.add(new Point(38, 55));
		tfdObject.add(new Point(32, 59));
		tfdObject.add(new Point(26, 65));
		tfdObject.add(new Point(23, 59));
		tfdObject.add(new Point(18, 54));
		tfdObject.add(new Point(5, 9));
		tfdObject.add(new Point(10, 1));
		tfdObject.add(new Point(32, 13));
		tfdObject.add(new Point(44, 7));
		tfdObjects = new ArrayList<TFDObject>();
		tfdObject.addTo(tfdObjects);
		add(tfdObjects);
		//ship guide
		tfdObject = new TFDObject("Ship Guide", Textures.getTexture("res/images/cave/shipguide.png", false), new Point(177, 548));
		// The ship guide also gets 11 points, after its position (177, 548).
		tfdObject.add(new Point(31, 10));
		tfdObject.add(new Point(41, 23));
		tfdObject.add(new Point(44, 37));
		tfdObject.add(new Point(42, 55));
		tfdObject.add(new Point(33, 67));
		tfdObject.add(new Point(22, 68));
		tfdObject.add(new Point(12, 59));
		tfdObject.add(new Point(6, 44));
		tfdObject.add(new Point(6, 27));
		tfdObject.add(new Point(11, 15));
		tfdObject.add(new Point(21, 8));
		tfdObjects = new ArrayList<TFDObject>();
		tfdObject.addTo(tfdObjects);
		add(tfdObjects);
		//keys
		tfdObject = new TFDObject("Keys", "Key", Textures.getTexture("res/images/cave/key.png", false), new Point(469, 330));
		// The first key gets 22 points before its list is created and passed to add.
		tfdObject.add(new Point(14, 1));
		tfdObject.add(new Point(19, 2));
		tfdObject.add(new Point(22, 93));
		tfdObject.add(new Point(31, 102));
		tfdObject.add(new Point(32, 112));
		tfdObject.add(new Point(24, 118));
		tfdObject.add(new Point(13, 118));
		tfdObject.add(new Point(7, 112));
		tfdObject.add(new Point(8, 103));
		tfdObject.add(new Point(17, 97));
		tfdObject.add(new Point(15, 30));
		tfdObject.add(new Point(2, 31));
		tfdObject.add(new Point(1, 28));
		tfdObject.add(new Point(5, 27));
		tfdObject.add(new Point(5, 24));
		tfdObject.add(new Point(1, 24));
		tfdObject.add(new Point(1, 20));
		tfdObject.add(new Point(5, 18));
		tfdObject.add(new Point(4, 15));
		tfdObject.add(new Point(1, 15));
		tfdObject.add(new Point(1, 11));
		tfdObject.add(new Point(13, 9));
		tfdObjects = new ArrayList<TFDObject>();
		tfdObject.addTo(tfdObjects);
		add(tfdObjects);
		tfdObject = new TFDObject("Keys", "Key", Textures.getTexture("res/images/cave/key1.png", false), new Point(49, 320));
		// The second key gets 7 points after its position (49, 320).
		tfdObject.add(new Point(28, 1));
		tfdObject.add(new Point(35, 7));
		tfdObject.add(new Point(15, 29));
		tfdObject.add(new Point(15, 41));
		tfdObject.add(new Point(5, 38));
		tfdObject.add(new Point(3, 23));
		tfdObject.add(new Point(11, 23));
		tfdObject.addTo(tfdObjects);
		//spiders
		tfdObject = new TFDObject("Spiders", "Spider", Textures.getTexture("res/images/cave/spider0.png", false), new Point(80, 42));
		// The first spider gets 13 points after its position (80, 42).
		tfdObject.add(new Point(46, 36));
		tfdObject.add(new Point(32, 13));
		tfdObject.add(new Point(44, 23));
		tfdObject.add(new Point(52, 40));
		tfdObject.add(new Point(57, 46));
		tfdObject.add(new Point(61, 54));
		tfdObject.add(new Point(58, 60));
		tfdObject.add(new Point(51, 60));
		tfdObject.add(new Point(46, 53));
		tfdObject.add(new Point(46, 47));
		tfdObject.add(new Point(31, 43));
		tfdObject.add(new Point(42, 43));
		tfdObject.add(new Point(41, 39));
		tfdObjects = new ArrayList<TFDObject>();
		tfdObject.addTo(tfdObjects);
		add(tfdObjects);
		tfdObject = new TFDObject("Spiders", "Spider", Textures.getTexture("res/images/cave/spider1.png", false), new Point(576, 540));
		// The second spider gets 18 points after its position (576, 540).
		tfdObject.add(new Point(70, 13));
		tfdObject.add(new Point(73, 20));
		tfdObject.add(new Point(73, 27));
		tfdObject.add(new Point(68, 31));
		tfdObject.add(new Point(77, 34));
		tfdObject.add(new Point(66, 36));
		tfdObject.add(new Point(74, 47));
		tfdObject.add(new Point(60, 37));
		tfdObject.add(new Point(53, 36));
		tfdObject.add(new Point(47, 29));
		tfdObject.add(new Point(47, 24));
		tfdObject.add(new Point(33, 16));
		tfdObject.add(new Point(38, 12));
		tfdObject.add(new Point(50, 21));
		tfdObject.add(new Point(52, 11));
		tfdObject.add(new Point(54, 20));
		tfdObject.add(new Point(58, 16));
		tfdObject.add(new Point(63, 14));
		tfdObject.addTo(tfdObjects);
		//lock
		tfdObject = new TFDObject("Lock", Textures.getTexture("res/images/cave/lock.png", false), new Point(473, 501));
		// The lock gets 5 points after its position (473, 501).
		tfdObject.add(new Point(22, 4));
		tfdObject.add(new Point(19, 24));
		tfdObject.add(new Point(6, 36));
		tfdObject.add(new Point(1, 22));
		tfdObject.add(new Point(3, 2));
		tfdObjects = new ArrayList<TFDObject>();
		tfdObject.addTo(tfdObjects);
		add(tfdObjects);
		//knife
		tfdObject = new TFDObject("Knife", Textures.getTexture("res/images/cave/knife.png", false), new Point(394, 572));
		// The knife gets 9 points after its position (394, 572).
		tfdObject.add(new Point(8, 3));
		tfdObject.add(new Point(18, 25));
		tfdObject.add(new Point(17, 80));
		tfdObject.add(new Point(16, 123));
		tfdObject.add(new Point(8, 123));
		tfdObject.add(new Point(7, 114));
		tfdObject.add(new Point(5, 82));
		tfdObject.add(new Point(4, 37));
		tfdObject.add(new Point(8, 21));
		tfdObjects = new ArrayList<TFDObject>();
		tfdObject.addTo(tfdObjects);
		add(tfdObjects);
		//camera
		tfdObject = new TFDObject("Camera", Textures.getTexture("res/images/cave/camera.png", false), new Point(519, 380));
		// The camera gets the shortest sequence, 4 points, tied with the ruler; its position is
		// (519, 380).
		tfdObject.add(new Point(28, 4));
		tfdObject.add(new Point(28, 22));
		tfdObject.add(new Point(0, 24));
		tfdObject.add(new Point(3, 7));
		tfdObjects = new ArrayList<TFDObject>();
		tfdObject.addTo(tfdObjects);
		add(tfdObjects);
		//wrench
		tfdObject = new TFDObject("Wrench", Textures.getTexture("res/images/cave/wrench.png", false), new Point(578, 596));
		// The wrench gets 16 points after its position (578, 596).
		tfdObject.add(new Point(27, 6));
		tfdObject.add(new Point(30, 19));
		tfdObject.add(new Point(26, 24));
		tfdObject.add(new Point(26, 101));
		tfdObject.add(new Point(32, 104));
		tfdObject.add(new Point(28, 118));
		tfdObject.add(new Point(26, 108));
		tfdObject.add(new Point(18, 106));
		tfdObject.add(new Point(16, 114));
		tfdObject.add(new Point(11, 104));
		tfdObject.add(new Point(15, 93));
		tfdObject.add(new Point(12, 23));
		tfdObject.add(new Point(7, 13));
		tfdObject.add(new Point(11, 4));
		tfdObject.add(new Point(13, 15));
		tfdObject.add(new Point(19, 15));
		tfdObjects = new ArrayList<TFDObject>();
		tfdObject.addTo(tfdObjects);
		add(tfdObjects);
		//ruler
		tfdObject = new TFDObject("Ruler", Textures.getTexture("res/images/cave/ruler.png", false), new Point(45, 574));
		// The ruler gets 4 points after its position (45, 574).
		tfdObject.add(new Point(7, 2));
		tfdObject.add(new Point(22, 2));
		tfdObject.add(new Point(21, 122));
		tfdObject.add(new Point(3, 120));
		tfdObjects = new ArrayList<TFDObject>();
		tfdObject.addTo(tfdObjects);
		add(tfdObjects);
		//rifle
		tfdObject = new TFDObject("Rifle", Textures.getTexture("res/images/cave/rifle.png", false), new Point(169, 620));
		// The rifle gets 8 points after its position (169, 620); its largest point y value, 176,
		// is the largest in the method.
		tfdObject.add(new Point(14, 18));
		tfdObject.add(new Point(21, 17));
		tfdObject.add(new Point(26, 57));
		tfdObject.add(new Point(35, 106));
		tfdObject.add(new Point(53, 173));
		tfdObject.add(new Point(30, 176));
		tfdObject.add(new Point(20, 107));
		tfdObject.add(new Point(19, 57));
		tfdObjects = new ArrayList<TFDObject>();
		tfdObject.addTo(tfdObjects);
		add(tfdObjects);
		//handsaw
		tfdObject = new TFDObject("Hand Saw", Textures.getTexture("res/images/cave/handsaw.png", false), new Point(623, 482));
		// The hand saw gets 6 points after its position (623, 482), the largest position x used
		// here.
		tfdObject.add(new Point(9, 3));
		tfdObject.add(new Point(23, 19));
		tfdObject.add(new Point(25, 59));
		tfdObject.add(new Point(1, 59));
		tfdObject.add(new Point(14, 47));
		tfdObject.add(new Point(13, 19));
		tfdObjects = new ArrayList<TFDObject>();
		tfdObject.addTo(tfdObjects);
		add(tfdObjects);
		//trumpet
		tfdObject = new TFDObject("Trumpet", Textures.getTexture("res/images/cave/trumpet.png", false), new Point(330, 372));
		// The trumpet gets 9 points and is the last entry. When initImpl returns, both locals go
		// out of scope, and the objects remain reachable only through what Play kept from the add
		// calls.
		tfdObject.add(new Point(13, 2));
		tfdObject.add(new Point(16, 12));
		tfdObject.add(new Point(93, 55));
		tfdObject.add(new Point(91, 60));
		tfdObject.add(new Point(77, 53));
		tfdObject.add(new Point(72, 63));
		tfdObject.add(new Point(17, 33));
		tfdObject.add(new Point(16, 23));
		tfdObject.add(new Point(1, 20));
		tfdObjects = new ArrayList<TFDObject>();
		tfdObject.addTo(tfdObjects);
		add(tfdObjects);
	}
}
