/*
 * Builds the content of a scene from images under res/images/hotel: initImpl stores a background
 * texture in the inherited bgr field, then creates a series of TFDObject items in separate
 * brace-scoped blocks. Each item gets a display name, its own image and a placement Point,
 * followed by a run of extra Points added one by one. Every block then puts its item alone into a
 * new list through the item's addTo and passes that list to the inherited add, so add is called
 * once per block, in the order the blocks are written. There are no loops or branches, and every
 * texture is requested with the same false flag.
 */
package org.valdefen.game;

import java.util.ArrayList;
import java.util.List;

import org.valdefen.util.Point;
import org.valdefen.util.Textures;

/**
 * Supplies only initImpl; everything else it uses, including bgr and add, comes from Play.
 */
public class Hotel extends Play {

	/**
	 * Runs straight through with no conditions, so the items and their points end up exactly as
	 * written; changing one block affects only that item.
	 */
	@Override protected void initImpl() {
		// The background is assigned before any item block runs.
		bgr = Textures.getTexture("res/images/hotel/bgr.jpg", false);
		
		{
			// Fork is placed at (120, 378), while the ten points that follow stay within x 1 to 61
			// and y 0 to 26, far smaller than that placement. The same name, image and placement
			// pattern repeats in every block below.
			final TFDObject fork = new TFDObject("Fork",
					Textures.getTexture("res/images/hotel/fork.png", false), new Point(120, 378));
			// Each call builds a new Point, so no Point instance is shared between entries or with
			// the placement.
			fork.add(new Point(5, 0));
			fork.add(new Point(20, 7));
			fork.add(new Point(23, 10));
			fork.add(new Point(50, 18));
			fork.add(new Point(61, 21));
			fork.add(new Point(58, 26));
			fork.add(new Point(49, 21));
			fork.add(new Point(22, 12));
			fork.add(new Point(15, 14));
			fork.add(new Point(1, 6));
			// A fresh one-element list per item: the list is filled through the object's addTo
			// rather than by list.add, and only then is it handed to the inherited add.
			final List<TFDObject> forks = new ArrayList<>();
			fork.addTo(forks);
			// Each block passes its own list, so no two items share a list here.
			add(forks);
		}

		{
			// Egg sits at (99, 84) with seven points spanning x 0 to 29 and y 0 to 42; two of them
			// share y 42.
			final TFDObject egg = new TFDObject("Egg", Textures.getTexture("res/images/hotel/egg.png", false),
					new Point(99, 84));
			egg.add(new Point(15, 0));
			egg.add(new Point(24, 11));
			egg.add(new Point(29, 29));
			egg.add(new Point(20, 42));
			egg.add(new Point(8, 42));
			egg.add(new Point(0, 31));
			egg.add(new Point(1, 15));
			final List<TFDObject> eggs = new ArrayList<>();
			egg.addTo(eggs);
			add(eggs);
		}

		{
			// Candle uses five points, narrow in x (2 to 10) but reaching y 52, and is placed at
			// (86, 312).
			final TFDObject candle = new TFDObject("Candle",
					Textures.getTexture("res/images/hotel/candle.png", false), new Point(86, 312));
			candle.add(new Point(6, 0));
			candle.add(new Point(8, 9));
			candle.add(new Point(10, 52));
			candle.add(new Point(3, 51));
			candle.add(new Point(2, 7));
			final List<TFDObject> candles = new ArrayList<>();
			candle.addTo(candles);
			add(candles);
		}

		{
			// Ship has only four points, (5,3), (98,4), (99,76) and (4,74), covering x 4 to 99 and
			// y 3 to 76.
			final TFDObject ship = new TFDObject("Ship",
					Textures.getTexture("res/images/hotel/ship.png", false), new Point(365, 41));
			ship.add(new Point(5, 3));
			ship.add(new Point(98, 4));
			ship.add(new Point(99, 76));
			ship.add(new Point(4, 74));
			final List<TFDObject> ships = new ArrayList<>();
			ship.addTo(ships);
			add(ships);
		}
		{
			// The display name "Hour Glass" has a space while the image is hourglass.png, so the
			// name and the file path must be edited separately. Placement (120, 0) shares its x
			// with the fork.
			final TFDObject hourglass = new TFDObject("Hour Glass",
					Textures.getTexture("res/images/hotel/hourglass.png", false), new Point(120, 0));
			hourglass.add(new Point(1, 0));
			hourglass.add(new Point(25, 1));
			hourglass.add(new Point(21, 6));
			hourglass.add(new Point(22, 32));
			hourglass.add(new Point(24, 36));
			hourglass.add(new Point(0, 36));
			hourglass.add(new Point(4, 32));
			hourglass.add(new Point(2, 5));
			final List<TFDObject> hourglasss = new ArrayList<>();
			hourglass.addTo(hourglasss);
			add(hourglasss);
		}
		{
			// Juice has six points within x 1 to 22 and y 1 to 53, placed at (164, 329).
			final TFDObject juice = new TFDObject("Juice",
					Textures.getTexture("res/images/hotel/juice.png", false), new Point(164, 329));
			juice.add(new Point(1, 1));
			juice.add(new Point(22, 3));
			juice.add(new Point(20, 44));
			juice.add(new Point(21, 50));
			juice.add(new Point(3, 53));
			juice.add(new Point(5, 46));
			final List<TFDObject> juices = new ArrayList<>();
			juice.addTo(juices);
			add(juices);
		}
		{
			// Lemon's six points begin at (33, 3) rather than near the origin and cover x 1 to 43,
			// y 0 to 29.
			final TFDObject lemon = new TFDObject("Lemon",
					Textures.getTexture("res/images/hotel/lemon.png", false), new Point(84, 169));
			lemon.add(new Point(33, 3));
			lemon.add(new Point(43, 16));
			lemon.add(new Point(29, 29));
			lemon.add(new Point(9, 27));
			lemon.add(new Point(1, 12));
			lemon.add(new Point(11, 0));
			final List<TFDObject> lemons = new ArrayList<>();
			lemon.addTo(lemons);
			add(lemons);
		}
		{
			// Ghost has the longest point run in this method, 21 entries, covering x 5 to 74 and y
			// 2 to 92 from placement (265, 142).
			final TFDObject ghost = new TFDObject("Ghost",
					Textures.getTexture("res/images/hotel/ghost.png", false), new Point(265, 142));
			ghost.add(new Point(40, 2));
			ghost.add(new Point(52, 5));
			ghost.add(new Point(60, 20));
			ghost.add(new Point(68, 12));
			ghost.add(new Point(74, 14));
			ghost.add(new Point(73, 31));
			ghost.add(new Point(74, 44));
			ghost.add(new Point(71, 57));
			ghost.add(new Point(43, 80));
			ghost.add(new Point(27, 92));
			ghost.add(new Point(35, 76));
			ghost.add(new Point(19, 86));
			ghost.add(new Point(26, 75));
			ghost.add(new Point(13, 82));
			ghost.add(new Point(5, 77));
			ghost.add(new Point(12, 74));
			ghost.add(new Point(19, 64));
			ghost.add(new Point(12, 43));
			ghost.add(new Point(13, 14));
			ghost.add(new Point(26, 18));
			ghost.add(new Point(32, 5));
			final List<TFDObject> ghosts = new ArrayList<>();
			ghost.addTo(ghosts);
			add(ghosts);
		}
		{
			// Blood lists 16 points, the first being (37, 25); together they span x 2 to 37 and y
			// 4 to 34.
			final TFDObject blood = new TFDObject("Blood",
					Textures.getTexture("res/images/hotel/blood.png", false), new Point(189, 375));
			blood.add(new Point(37, 25));
			blood.add(new Point(34, 34));
			blood.add(new Point(27, 31));
			blood.add(new Point(27, 25));
			blood.add(new Point(18, 22));
			blood.add(new Point(11, 24));
			blood.add(new Point(10, 29));
			blood.add(new Point(2, 25));
			blood.add(new Point(9, 20));
			blood.add(new Point(9, 11));
			blood.add(new Point(10, 4));
			blood.add(new Point(19, 9));
			blood.add(new Point(23, 6));
			blood.add(new Point(24, 12));
			blood.add(new Point(20, 18));
			blood.add(new Point(30, 23));
			final List<TFDObject> bloods = new ArrayList<>();
			blood.addTo(bloods);
			add(bloods);
		}
		{
			// Cup has six points within x 0 to 24 and y 2 to 19, placed at (496, 429).
			final TFDObject cup = new TFDObject("Cup",
					Textures.getTexture("res/images/hotel/cup.png", false), new Point(496, 429));
			cup.add(new Point(18, 2));
			cup.add(new Point(24, 10));
			cup.add(new Point(18, 19));
			cup.add(new Point(5, 19));
			cup.add(new Point(0, 10));
			cup.add(new Point(6, 2));
			final List<TFDObject> cups = new ArrayList<>();
			cup.addTo(cups);
			add(cups);
		}
		{
			// As with Hour Glass, the name "Sun Glasses" differs from the file name
			// sunglasses.png. Its eight points span x 1 to 29 and y 1 to 25.
			final TFDObject sunglasses = new TFDObject("Sun Glasses",
					Textures.getTexture("res/images/hotel/sunglasses.png", false), new Point(426, 417));
			sunglasses.add(new Point(14, 13));
			sunglasses.add(new Point(29, 21));
			sunglasses.add(new Point(19, 25));
			sunglasses.add(new Point(13, 22));
			sunglasses.add(new Point(12, 16));
			sunglasses.add(new Point(5, 16));
			sunglasses.add(new Point(1, 12));
			sunglasses.add(new Point(3, 1));
			final List<TFDObject> sunglassess = new ArrayList<>();
			sunglasses.addTo(sunglassess);
			add(sunglassess);
		}
		{
			// Radio sits at (621, 16) with eleven points over x 2 to 59 and y 0 to 49.
			final TFDObject radio = new TFDObject("Radio",
					Textures.getTexture("res/images/hotel/radio.png", false), new Point(621, 16));
			radio.add(new Point(10, 0));
			radio.add(new Point(53, 17));
			radio.add(new Point(55, 25));
			radio.add(new Point(59, 30));
			radio.add(new Point(55, 34));
			radio.add(new Point(54, 48));
			radio.add(new Point(2, 49));
			radio.add(new Point(2, 19));
			radio.add(new Point(50, 18));
			radio.add(new Point(50, 18));
			radio.add(new Point(9, 2));
			final List<TFDObject> radios = new ArrayList<>();
			radio.addTo(radios);
			add(radios);
		}
		{
			// Cow Head has 20 points spanning x 1 to 80 and y 0 to 85, starting at (78, 0).
			final TFDObject cowhead = new TFDObject("Cow Head",
					Textures.getTexture("res/images/hotel/cowhead.png", false), new Point(487, 127));
			cowhead.add(new Point(78, 0));
			cowhead.add(new Point(80, 23));
			cowhead.add(new Point(68, 34));
			cowhead.add(new Point(54, 39));
			cowhead.add(new Point(58, 44));
			cowhead.add(new Point(57, 56));
			cowhead.add(new Point(47, 72));
			cowhead.add(new Point(46, 85));
			cowhead.add(new Point(33, 85));
			cowhead.add(new Point(33, 71));
			cowhead.add(new Point(23, 56));
			cowhead.add(new Point(24, 45));
			cowhead.add(new Point(26, 37));
			cowhead.add(new Point(9, 30));
			cowhead.add(new Point(2, 21));
			cowhead.add(new Point(1, 2));
			cowhead.add(new Point(8, 19));
			cowhead.add(new Point(29, 29));
			cowhead.add(new Point(53, 30));
			cowhead.add(new Point(73, 22));
			final List<TFDObject> cowheads = new ArrayList<>();
			cowhead.addTo(cowheads);
			add(cowheads);
		}
		{
			// Mouse has six points with no coordinate below 4 in x or 9 in y, placed at (543, 62).
			final TFDObject mouse = new TFDObject("Mouse",
					Textures.getTexture("res/images/hotel/mouse.png", false), new Point(543, 62));
			mouse.add(new Point(12, 10));
			mouse.add(new Point(21, 9));
			mouse.add(new Point(25, 20));
			mouse.add(new Point(12, 30));
			mouse.add(new Point(4, 29));
			mouse.add(new Point(9, 18));
			final List<TFDObject> mouses = new ArrayList<>();
			mouse.addTo(mouses);
			add(mouses);
		}
		{
			// Milk's 13 points span x 1 to 34 and y 3 to 41; the placement is (525, 271).
			final TFDObject milk = new TFDObject("Milk",
					Textures.getTexture("res/images/hotel/milk.png", false), new Point(525, 271));
			milk.add(new Point(34, 3));
			milk.add(new Point(30, 7));
			milk.add(new Point(30, 16));
			milk.add(new Point(32, 24));
			milk.add(new Point(30, 35));
			milk.add(new Point(18, 41));
			milk.add(new Point(18, 41));
			milk.add(new Point(9, 35));
			milk.add(new Point(7, 28));
			milk.add(new Point(1, 25));
			milk.add(new Point(3, 9));
			milk.add(new Point(8, 9));
			milk.add(new Point(9, 3));
			final List<TFDObject> milks = new ArrayList<>();
			milk.addTo(milks);
			add(milks);
		}
		{
			// Here the display name matches the file name bulp.png exactly; the seven points span
			// x 1 to 16 and y 1 to 31.
			final TFDObject bulp = new TFDObject("Bulp",
					Textures.getTexture("res/images/hotel/bulp.png", false), new Point(558, 172));
			bulp.add(new Point(10, 1));
			bulp.add(new Point(16, 8));
			bulp.add(new Point(13, 17));
			bulp.add(new Point(9, 31));
			bulp.add(new Point(3, 31));
			bulp.add(new Point(3, 16));
			bulp.add(new Point(1, 7));
			final List<TFDObject> bulps = new ArrayList<>();
			bulp.addTo(bulps);
			add(bulps);
		}
		{
			// Cherry at (97, 424) is only 1 more in x and 11 more in y than the Grapes placement
			// (96, 413) set further down; its four points span x 0 to 14 and y 13 to 27.
			final TFDObject cherry = new TFDObject("Cherry",
					Textures.getTexture("res/images/hotel/cherry.png", false), new Point(97, 424));
			cherry.add(new Point(9, 13));
			cherry.add(new Point(14, 20));
			cherry.add(new Point(4, 27));
			cherry.add(new Point(0, 19));
			final List<TFDObject> cherrys = new ArrayList<>();
			cherry.addTo(cherrys);
			add(cherrys);
		}
		{
			// Pear has five points within x 0 to 19 and y 2 to 25, placed at (223, 312).
			final TFDObject pear = new TFDObject("Pear",
					Textures.getTexture("res/images/hotel/pear.png", false), new Point(223, 312));
			pear.add(new Point(11, 2));
			pear.add(new Point(19, 13));
			pear.add(new Point(16, 25));
			pear.add(new Point(4, 24));
			pear.add(new Point(0, 14));
			final List<TFDObject> pears = new ArrayList<>();
			pear.addTo(pears);
			add(pears);
		}
		{
			// Grapes has 13 points spanning x 0 to 64 and y 2 to 41.
			final TFDObject grapes = new TFDObject("Grapes",
					Textures.getTexture("res/images/hotel/grapes.png", false), new Point(96, 413));
			grapes.add(new Point(60, 2));
			grapes.add(new Point(64, 10));
			grapes.add(new Point(56, 19));
			grapes.add(new Point(62, 22));
			grapes.add(new Point(62, 38));
			grapes.add(new Point(52, 41));
			grapes.add(new Point(41, 33));
			grapes.add(new Point(12, 35));
			grapes.add(new Point(0, 32));
			grapes.add(new Point(1, 23));
			grapes.add(new Point(15, 15));
			grapes.add(new Point(21, 3));
			grapes.add(new Point(39, 6));
			final List<TFDObject> grapess = new ArrayList<>();
			grapes.addTo(grapess);
			add(grapess);
		}
		{
			// The texture is flower1.png while the name is plain "Flower", so searching by the
			// name will not find the file. Its 18 points span x 2 to 42 and y 1 to 34.
			final TFDObject flower = new TFDObject("Flower",
					Textures.getTexture("res/images/hotel/flower1.png", false), new Point(375, 288));
			flower.add(new Point(37, 1));
			flower.add(new Point(31, 7));
			flower.add(new Point(42, 13));
			flower.add(new Point(30, 18));
			flower.add(new Point(27, 25));
			flower.add(new Point(23, 13));
			flower.add(new Point(18, 19));
			flower.add(new Point(18, 30));
			flower.add(new Point(10, 34));
			flower.add(new Point(3, 30));
			flower.add(new Point(2, 17));
			flower.add(new Point(9, 15));
			flower.add(new Point(16, 17));
			flower.add(new Point(21, 11));
			flower.add(new Point(21, 11));
			flower.add(new Point(17, 3));
			flower.add(new Point(23, 6));
			flower.add(new Point(25, 8));
			final List<TFDObject> flowers = new ArrayList<>();
			flower.addTo(flowers);
			add(flowers);
		}
		{
			// Unlike most blocks, Spider's points do not start near y 0: all six lie between y 38
			// and 62 and between x 16 and 29.
			final TFDObject spider = new TFDObject("Spider",
					Textures.getTexture("res/images/hotel/spider.png", false), new Point(229, 374));
			spider.add(new Point(23, 38));
			spider.add(new Point(29, 43));
			spider.add(new Point(29, 57));
			spider.add(new Point(21, 62));
			spider.add(new Point(16, 57));
			spider.add(new Point(17, 47));
			final List<TFDObject> spiders = new ArrayList<>();
			spider.addTo(spiders);
			add(spiders);
		}
		{
			// Water has nine points over x 3 to 37 and y 0 to 49, placed at (489, 302).
			final TFDObject water = new TFDObject("Water",
					Textures.getTexture("res/images/hotel/water.png", false), new Point(489, 302));
			water.add(new Point(30, 1));
			water.add(new Point(29, 6));
			water.add(new Point(37, 10));
			water.add(new Point(37, 30));
			water.add(new Point(30, 34));
			water.add(new Point(29, 49));
			water.add(new Point(4, 48));
			water.add(new Point(4, 10));
			water.add(new Point(3, 0));
			final List<TFDObject> waters = new ArrayList<>();
			water.addTo(waters);
			add(waters);
		}
		{
			// The name "Magnifying Glass" differs from the file magnifyingglass.png; its nine
			// points span x 2 to 22 and y 1 to 44.
			final TFDObject magnifyingglass = new TFDObject("Magnifying Glass",
					Textures.getTexture("res/images/hotel/magnifyingglass.png", false), new Point(190, 246));
			magnifyingglass.add(new Point(13, 1));
			magnifyingglass.add(new Point(22, 8));
			magnifyingglass.add(new Point(21, 21));
			magnifyingglass.add(new Point(14, 25));
			magnifyingglass.add(new Point(14, 43));
			magnifyingglass.add(new Point(11, 44));
			magnifyingglass.add(new Point(9, 24));
			magnifyingglass.add(new Point(3, 18));
			magnifyingglass.add(new Point(2, 5));
			final List<TFDObject> magnifyingglasss = new ArrayList<>();
			magnifyingglass.addTo(magnifyingglasss);
			add(magnifyingglasss);
		}
		{
			// Key's points are narrow and tall, x 1 to 17 against y 1 to 64, with placement (530,
			// 419).
			final TFDObject key = new TFDObject("Key",
					Textures.getTexture("res/images/hotel/key.png", false), new Point(530, 419));
			key.add(new Point(10, 1));
			key.add(new Point(17, 8));
			key.add(new Point(9, 15));
			key.add(new Point(6, 50));
			key.add(new Point(11, 50));
			key.add(new Point(12, 60));
			key.add(new Point(6, 60));
			key.add(new Point(1, 64));
			key.add(new Point(5, 14));
			key.add(new Point(2, 5));
			final List<TFDObject> keys = new ArrayList<>();
			key.addTo(keys);
			add(keys);
		}
		{
			// Stick is placed at (108, 520), and its eight points reach y 102, one of the larger
			// vertical spans along with Cane and Tie.
			final TFDObject stick = new TFDObject("Stick",
					Textures.getTexture("res/images/hotel/stick.png", false), new Point(108, 520));
			stick.add(new Point(22, 2));
			stick.add(new Point(29, 3));
			stick.add(new Point(45, 101));
			stick.add(new Point(38, 102));
			stick.add(new Point(24, 34));
			stick.add(new Point(1, 30));
			stick.add(new Point(1, 22));
			stick.add(new Point(23, 25));
			final List<TFDObject> sticks = new ArrayList<>();
			stick.addTo(sticks);
			add(sticks);
		}
		{
			// Cane shares x 558 with the Bulp placement; its eight points span x 10 to 61 and y 2
			// to 104.
			final TFDObject cane = new TFDObject("Cane",
					Textures.getTexture("res/images/hotel/cane.png", false), new Point(558, 447));
			cane.add(new Point(30, 2));
			cane.add(new Point(61, 2));
			cane.add(new Point(60, 9));
			cane.add(new Point(55, 9));
			cane.add(new Point(17, 104));
			cane.add(new Point(10, 104));
			cane.add(new Point(46, 9));
			cane.add(new Point(30, 7));
			final List<TFDObject> canes = new ArrayList<>();
			cane.addTo(canes);
			add(canes);
		}
		{
			// Hanger's six points begin at (24, 26) and stay within x 2 to 47 and y 26 to 60.
			final TFDObject hanger = new TFDObject("Hanger",
					Textures.getTexture("res/images/hotel/hanger.png", false), new Point(612, 142));
			hanger.add(new Point(24, 26));
			hanger.add(new Point(47, 44));
			hanger.add(new Point(47, 60));
			hanger.add(new Point(27, 40));
			hanger.add(new Point(4, 55));
			hanger.add(new Point(2, 42));
			final List<TFDObject> hangers = new ArrayList<>();
			hanger.addTo(hangers);
			add(hangers);
		}
		{
			// Iron has nine points spanning x 2 to 53 and y 2 to 55, placed at (413, 493).
			final TFDObject iron = new TFDObject("Iron",
					Textures.getTexture("res/images/hotel/iron.png", false), new Point(413, 493));
			iron.add(new Point(43, 29));
			iron.add(new Point(48, 8));
			iron.add(new Point(41, 2));
			iron.add(new Point(10, 15));
			iron.add(new Point(7, 33));
			iron.add(new Point(2, 47));
			iron.add(new Point(19, 55));
			iron.add(new Point(53, 52));
			iron.add(new Point(53, 43));
			final List<TFDObject> irons = new ArrayList<>();
			iron.addTo(irons);
			add(irons);
		}
		{
			// The name is spelled "Propeller" but the file is propeler.png, and the locals use
			// propeler too, so changing the name does not change which file loads. Twelve points
			// span x 3 to 60 and y 2 to 58.
			final TFDObject propeler = new TFDObject("Propeller",
					Textures.getTexture("res/images/hotel/propeler.png", false), new Point(615, 89));
			propeler.add(new Point(9, 4));
			propeler.add(new Point(29, 25));
			propeler.add(new Point(53, 2));
			propeler.add(new Point(58, 7));
			propeler.add(new Point(38, 28));
			propeler.add(new Point(60, 53));
			propeler.add(new Point(55, 58));
			propeler.add(new Point(31, 35));
			propeler.add(new Point(11, 58));
			propeler.add(new Point(3, 53));
			propeler.add(new Point(25, 33));
			propeler.add(new Point(5, 6));
			final List<TFDObject> propelers = new ArrayList<>();
			propeler.addTo(propelers);
			add(propelers);
		}
		{
			// Lightning has just three points: (6,0), (13,26) and (0,8).
			final TFDObject lightning = new TFDObject("Lightning",
					Textures.getTexture("res/images/hotel/lightning.png", false), new Point(463, 239));
			lightning.add(new Point(6, 0));
			lightning.add(new Point(13, 26));
			lightning.add(new Point(0, 8));
			final List<TFDObject> lightnings = new ArrayList<>();
			lightning.addTo(lightnings);
			add(lightnings);
		}
		{
			// The hyphenated name "T-Shirt" maps to tshirt.png; its eleven points span x 0 to 109
			// and y 1 to 71.
			final TFDObject tshirt = new TFDObject("T-Shirt",
					Textures.getTexture("res/images/hotel/tshirt.png", false), new Point(321, 385));
			tshirt.add(new Point(109, 17));
			tshirt.add(new Point(98, 28));
			tshirt.add(new Point(90, 28));
			tshirt.add(new Point(77, 71));
			tshirt.add(new Point(0, 71));
			tshirt.add(new Point(28, 26));
			tshirt.add(new Point(19, 26));
			tshirt.add(new Point(16, 15));
			tshirt.add(new Point(45, 4));
			tshirt.add(new Point(67, 1));
			tshirt.add(new Point(98, 6));
			final List<TFDObject> tshirts = new ArrayList<>();
			tshirt.addTo(tshirts);
			add(tshirts);
		}
		{
			// Tie's six points reach y 199, the largest coordinate among all added points in this
			// method, from placement (609, 286).
			final TFDObject tie = new TFDObject("Tie",
					Textures.getTexture("res/images/hotel/tie.png", false), new Point(609, 286));
			tie.add(new Point(30, 3));
			tie.add(new Point(37, 8));
			tie.add(new Point(30, 189));
			tie.add(new Point(21, 189));
			tie.add(new Point(14, 199));
			tie.add(new Point(4, 182));
			final List<TFDObject> ties = new ArrayList<>();
			tie.addTo(ties);
			add(ties);
		}
		{
			// Paper Plane, like Lightning, has only three points; its file is paperplane.png.
			final TFDObject paperplane = new TFDObject("Paper Plane",
					Textures.getTexture("res/images/hotel/paperplane.png", false), new Point(95, 539));
			paperplane.add(new Point(30, 3));
			paperplane.add(new Point(40, 45));
			paperplane.add(new Point(2, 32));
			final List<TFDObject> paperplanes = new ArrayList<>();
			paperplane.addTo(paperplanes);
			add(paperplanes);
		}
		{
			// Compas is the last block, so its add call comes after all the others; its 20 points
			// cover x 12 to 131 and y 2 to 66.
			final TFDObject compas = new TFDObject("Compas",
					Textures.getTexture("res/images/hotel/compas.png", false), new Point(468, 559));
			compas.add(new Point(61, 2));
			compas.add(new Point(77, 2));
			compas.add(new Point(75, 10));
			compas.add(new Point(97, 17));
			compas.add(new Point(109, 29));
			compas.add(new Point(123, 25));
			compas.add(new Point(131, 32));
			compas.add(new Point(109, 33));
			compas.add(new Point(94, 48));
			compas.add(new Point(73, 52));
			compas.add(new Point(79, 64));
			compas.add(new Point(66, 66));
			compas.add(new Point(66, 52));
			compas.add(new Point(43, 46));
			compas.add(new Point(31, 31));
			compas.add(new Point(12, 32));
			compas.add(new Point(13, 25));
			compas.add(new Point(31, 27));
			compas.add(new Point(47, 15));
			compas.add(new Point(64, 10));
			final List<TFDObject> compass = new ArrayList<>();
			compas.addTo(compass);
			add(compass);
		}
	}

}
