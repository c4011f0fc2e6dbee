/*
 * Sets up the dock scene by loading its background into the inherited bgr field and then building
 * 39 TFDObject instances. Each one comes from a display name, a texture under res/images/dock, a
 * position Point and an ordered run of Points passed to add. Each object is handed to addTo
 * together with a list, and that list is registered through the inherited add method, which gives
 * 35 add calls in all. Most lists are paired with one object. The two "Sea Shells" objects share
 * one list and the four "Flutes" objects share another, because the later members reuse the list
 * still held in objs instead of creating a new one. Block order therefore matters wherever a group
 * spans several blocks.
 */
package org.valdefen.game;

import java.util.ArrayList;
import java.util.List;

import org.valdefen.util.Point;
import org.valdefen.util.Textures;

/**
 * Scene subclass of Play that declares no fields of its own; it fills the inherited bgr and add
 * from initImpl alone.
 */
public class Dock extends Play
{
	/**
	 * Builds everything in one straight pass with no branching, so the scene's content is fixed by
	 * the literal paths, names and coordinates below. Every texture is requested with the same
	 * false flag.
	 */
	@Override
	protected void initImpl()
	{
		// The background is assigned before any object is built, so it is already set if a later
		// texture lookup throws and ends this method early.
		bgr = Textures.getTexture("res/images/dock/bgr.jpg", false);
		// Single variable reused by every block below. Each block either points it at a fresh list
		// or appends to whatever list the previous block left in it, and that is how multi-object
		// groups are formed.
		List<TFDObject> objs;
		{
			// Three-argument form takes name, texture, then position. Every block follows the same
			// steps: construct, add points, pass a list to addTo, then register that list.
			TFDObject obj = new TFDObject("Fish",
					Textures.getTexture("res/images/dock/fish.png", false),
					new Point(609, 372));
			{
				// Points are appended in the order written, so reordering these lines changes the
				// sequence the object receives. The Fish gets six, with x from 4 to 34 and y from
				// 3 to 17.
				obj.add(new Point(25, 4));
				obj.add(new Point(34, 12));
				obj.add(new Point(22, 17));
				obj.add(new Point(8, 14));
				obj.add(new Point(4, 8));
				obj.add(new Point(12, 3));
			}
			// A fresh list for a standalone object keeps it out of any group; the Fish is the only
			// object passed to addTo with this list.
			objs = new ArrayList<TFDObject>();
			obj.addTo(objs);
			// Registers the list straight after the object is attached. For grouped objects, later
			// members are attached to the same list instance after this call, with no second add
			// call.
			this.add(objs);
		}

		{
			// Four-argument form: the first string, "Sea Shells", is repeated for every member of
			// the group, and the second, "Sea Shell", is the per-item name.
			TFDObject obj = new TFDObject("Sea Shells", "Sea Shell",
					Textures.getTexture("res/images/dock/seashell0.png", false),
					new Point(147, 397));
			{
				obj.add(new Point(2, 1));
				obj.add(new Point(24, 8));
				obj.add(new Point(32, 34));
				obj.add(new Point(21, 40));
				obj.add(new Point(11, 36));
				obj.add(new Point(7, 21));
			}
			// Starts the "Sea Shells" list. It has to stay in objs until the next block, which
			// attaches the second shell to it.
			objs = new ArrayList<TFDObject>();
			obj.addTo(objs);
			this.add(objs);
		}
		{
			// Second shell, with seven points. It depends on the previous block having just
			// assigned objs, because any block placed in between would replace the list.
			TFDObject obj = new TFDObject("Sea Shells", "Sea Shell",
					Textures.getTexture("res/images/dock/seashell1.png", false),
					new Point(357, 404));
			{
				obj.add(new Point(21, 1));
				obj.add(new Point(44, 25));
				obj.add(new Point(45, 33));
				obj.add(new Point(25, 43));
				obj.add(new Point(15, 42));
				obj.add(new Point(1, 28));
				obj.add(new Point(5, 6));
			}
			// No new list and no add call here: the shell goes with the list registered by the
			// previous block, so that one list instance is passed to addTo twice.
			obj.addTo(objs);
		}
		{
			// Four points is the fewest any object here has; eight objects use four: SOS, 17, the
			// first two flutes, Cigar, Scissor, Lantern and Telescope.
			TFDObject obj = new TFDObject("SOS",
					Textures.getTexture("res/images/dock/sos.png", false),
					new Point(355, 455));
			{
				obj.add(new Point(10, 0));
				obj.add(new Point(94, 9));
				obj.add(new Point(89, 45));
				obj.add(new Point(1, 39));
			}
			objs = new ArrayList<TFDObject>();
			obj.addTo(objs);
			this.add(objs);
		}

		{
			TFDObject obj = new TFDObject("Sparrow",
					Textures.getTexture("res/images/dock/sparrow.png", false),
					new Point(49, 154));
			{
				obj.add(new Point(15, 2));
				obj.add(new Point(17, 8));
				obj.add(new Point(27, 28));
				obj.add(new Point(37, 37));
				obj.add(new Point(24, 34));
				obj.add(new Point(13, 35));
				obj.add(new Point(3, 20));
				obj.add(new Point(3, 1));
			}
			objs = new ArrayList<TFDObject>();
			obj.addTo(objs);
			this.add(objs);
		}

		{
			TFDObject obj = new TFDObject("Swan",
					Textures.getTexture("res/images/dock/swan.png", false),
					new Point(70, 545));
			{
				obj.add(new Point(35, 28));
				obj.add(new Point(44, 48));
				obj.add(new Point(37, 59));
				obj.add(new Point(17, 54));
				obj.add(new Point(4, 41));
				obj.add(new Point(0, 7));
				obj.add(new Point(10, 13));
				obj.add(new Point(26, 22));
				obj.add(new Point(26, 3));
				obj.add(new Point(33, 0));
				obj.add(new Point(45, 11));
				obj.add(new Point(33, 11));
			}
			objs = new ArrayList<TFDObject>();
			obj.addTo(objs);
			this.add(objs);
		}

		{
			// Position (610, 42) has both the largest x and the smallest y of any object in this
			// scene.
			TFDObject obj = new TFDObject("Moon",
					Textures.getTexture("res/images/dock/moon.png", false),
					new Point(610, 42));
			{
				obj.add(new Point(30, 3));
				obj.add(new Point(39, 23));
				obj.add(new Point(27, 40));
				obj.add(new Point(9, 39));
				obj.add(new Point(0, 24));
				obj.add(new Point(5, 6));
				obj.add(new Point(17, 0));
			}
			objs = new ArrayList<TFDObject>();
			obj.addTo(objs);
			this.add(objs);
		}

		{
			// Fifteen points, with x from 1 to 58 and y from 2 to 63.
			TFDObject obj = new TFDObject("Pigeon",
					Textures.getTexture("res/images/dock/pigeon.png", false),
					new Point(439, 72));
			{
				obj.add(new Point(58, 5));
				obj.add(new Point(29, 35));
				obj.add(new Point(32, 41));
				obj.add(new Point(42, 41));
				obj.add(new Point(39, 63));
				obj.add(new Point(25, 63));
				obj.add(new Point(16, 53));
				obj.add(new Point(18, 47));
				obj.add(new Point(9, 33));
				obj.add(new Point(1, 32));
				obj.add(new Point(3, 24));
				obj.add(new Point(16, 24));
				obj.add(new Point(21, 12));
				obj.add(new Point(42, 2));
				obj.add(new Point(41, 7));
			}
			objs = new ArrayList<TFDObject>();
			obj.addTo(objs);
			this.add(objs);
		}

		{
			TFDObject obj = new TFDObject("Star Fish",
					Textures.getTexture("res/images/dock/starfish.png", false),
					new Point(53, 350));
			{
				obj.add(new Point(36, 3));
				obj.add(new Point(36, 21));
				obj.add(new Point(62, 22));
				obj.add(new Point(34, 31));
				obj.add(new Point(41, 50));
				obj.add(new Point(24, 34));
				obj.add(new Point(5, 42));
				obj.add(new Point(15, 27));
				obj.add(new Point(2, 11));
				obj.add(new Point(27, 18));
			}
			objs = new ArrayList<TFDObject>();
			obj.addTo(objs);
			this.add(objs);
		}

		{
			TFDObject obj = new TFDObject("Damselfly", Textures.getTexture(
					"res/images/dock/damselfly.png", false), new Point(203, 334));
			{
				obj.add(new Point(55, 9));
				obj.add(new Point(62, 17));
				obj.add(new Point(50, 17));
				obj.add(new Point(59, 26));
				obj.add(new Point(22, 9));
				obj.add(new Point(61, 41));
				obj.add(new Point(59, 44));
				obj.add(new Point(17, 9));
				obj.add(new Point(10, 9));
				obj.add(new Point(7, 2));
				obj.add(new Point(20, 4));
			}
			objs = new ArrayList<TFDObject>();
			obj.addTo(objs);
			this.add(objs);
		}

		{
			TFDObject obj = new TFDObject("Pelican",
					Textures.getTexture("res/images/dock/pelican.png", false),
					new Point(491, 359));
			{
				obj.add(new Point(55, 24));
				obj.add(new Point(44, 24));
				obj.add(new Point(39, 37));
				obj.add(new Point(17, 47));
				obj.add(new Point(12, 55));
				obj.add(new Point(2, 55));
				obj.add(new Point(2, 47));
				obj.add(new Point(8, 41));
				obj.add(new Point(12, 22));
				obj.add(new Point(28, 13));
				obj.add(new Point(24, 6));
				obj.add(new Point(31, 0));
				obj.add(new Point(37, 6));
			}
			objs = new ArrayList<TFDObject>();
			obj.addTo(objs);
			this.add(objs);
		}

		{
			// Eighteen points, the most of any object in the scene. Carp follows with sixteen.
			TFDObject obj = new TFDObject("Octopus",
					Textures.getTexture("res/images/dock/octopus.png", false),
					new Point(218, 507));
			{
				obj.add(new Point(36, 1));
				obj.add(new Point(38, 8));
				obj.add(new Point(46, 11));
				obj.add(new Point(46, 22));
				obj.add(new Point(48, 31));
				obj.add(new Point(41, 35));
				obj.add(new Point(39, 42));
				obj.add(new Point(26, 35));
				obj.add(new Point(19, 34));
				obj.add(new Point(8, 40));
				obj.add(new Point(5, 30));
				obj.add(new Point(1, 26));
				obj.add(new Point(1, 9));
				obj.add(new Point(12, 5));
				obj.add(new Point(7, 11));
				obj.add(new Point(16, 16));
				obj.add(new Point(15, 7));
				obj.add(new Point(23, 2));
			}
			objs = new ArrayList<TFDObject>();
			obj.addTo(objs);
			this.add(objs);
		}

		{
			TFDObject obj = new TFDObject("Carp",
					Textures.getTexture("res/images/dock/carp.png", false),
					new Point(521, 476));
			{
				obj.add(new Point(3, 1));
				obj.add(new Point(14, 7));
				obj.add(new Point(24, 7));
				obj.add(new Point(20, 13));
				obj.add(new Point(24, 19));
				obj.add(new Point(34, 20));
				obj.add(new Point(30, 29));
				obj.add(new Point(33, 47));
				obj.add(new Point(34, 56));
				obj.add(new Point(40, 63));
				obj.add(new Point(34, 63));
				obj.add(new Point(30, 67));
				obj.add(new Point(25, 64));
				obj.add(new Point(29, 51));
				obj.add(new Point(10, 18));
				obj.add(new Point(1, 6));
			}
			objs = new ArrayList<TFDObject>();
			obj.addTo(objs);
			this.add(objs);
		}

		{
			TFDObject obj = new TFDObject("Dolphin",
					Textures.getTexture("res/images/dock/dolphin.png", false),
					new Point(460, 428));
			{
				obj.add(new Point(99, 7));
				obj.add(new Point(71, 22));
				obj.add(new Point(58, 32));
				obj.add(new Point(31, 44));
				obj.add(new Point(13, 81));
				obj.add(new Point(11, 91));
				obj.add(new Point(4, 90));
				obj.add(new Point(7, 80));
				obj.add(new Point(8, 52));
				obj.add(new Point(18, 15));
				obj.add(new Point(13, 11));
				obj.add(new Point(30, 10));
				obj.add(new Point(60, 2));
				obj.add(new Point(85, 2));
				obj.add(new Point(87, 5));
			}
			objs = new ArrayList<TFDObject>();
			obj.addTo(objs);
			this.add(objs);
		}

		{
			TFDObject obj = new TFDObject("Iron",
					Textures.getTexture("res/images/dock/iron.png", false),
					new Point(208, 193));
			{
				obj.add(new Point(62, 33));
				obj.add(new Point(60, 63));
				obj.add(new Point(11, 67));
				obj.add(new Point(3, 65));
				obj.add(new Point(10, 58));
				obj.add(new Point(9, 34));
				obj.add(new Point(21, 30));
				obj.add(new Point(21, 16));
				obj.add(new Point(15, 10));
				obj.add(new Point(23, 3));
				obj.add(new Point(48, 1));
				obj.add(new Point(47, 29));
			}
			objs = new ArrayList<TFDObject>();
			obj.addTo(objs);
			this.add(objs);
		}

		{
			TFDObject obj = new TFDObject("Mask",
					Textures.getTexture("res/images/dock/mask.png", false),
					new Point(114, 341));
			{
				obj.add(new Point(29, 2));
				obj.add(new Point(49, 7));
				obj.add(new Point(54, 32));
				obj.add(new Point(29, 54));
				obj.add(new Point(5, 44));
				obj.add(new Point(3, 19));
				obj.add(new Point(11, 8));
			}
			objs = new ArrayList<TFDObject>();
			obj.addTo(objs);
			this.add(objs);
		}

		{
			// The name is the literal string "17", matching the texture file name, and it is
			// passed like any other name.
			TFDObject obj = new TFDObject("17",
					Textures.getTexture("res/images/dock/17.png", false), new Point(
							58, 433));
			{
				obj.add(new Point(24, 9));
				obj.add(new Point(8, 26));
				obj.add(new Point(1, 18));
				obj.add(new Point(17, 3));
			}
			objs = new ArrayList<TFDObject>();
			obj.addTo(objs);
			this.add(objs);
		}
		{
			// First of the four "Flutes" objects. Its points span x 3 to 237, the widest extent of
			// any object here, while y covers only 2 to 12.
			TFDObject obj = new TFDObject("Flutes", "Flute",
					Textures.getTexture("res/images/dock/flute0.png", false),
					new Point(165, 236));
			{
				obj.add(new Point(4, 4));
				obj.add(new Point(237, 2));
				obj.add(new Point(237, 11));
				obj.add(new Point(3, 12));
			}
			// Creates the list shared by all four flutes; the next three blocks attach to it
			// without reassigning objs.
			objs = new ArrayList<TFDObject>();
			obj.addTo(objs);
			this.add(objs);
		}
		{
			// Second flute is tall and narrow, with x from 2 to 14 and y from 4 to 98.
			TFDObject obj = new TFDObject("Flutes", "Flute",
					Textures.getTexture("res/images/dock/flute1.png", false),
					new Point(246, 323));
			{
				obj.add(new Point(8, 4));
				obj.add(new Point(14, 4));
				obj.add(new Point(11, 97));
				obj.add(new Point(2, 98));
			}
			// Joins the Flutes list registered in the block before; no add call follows.
			obj.addTo(objs);
		}
		{
			TFDObject obj = new TFDObject("Flutes", "Flute",
					Textures.getTexture("res/images/dock/flute2.png", false),
					new Point(209, 393));
			{
				obj.add(new Point(29, 2));
				obj.add(new Point(36, 17));
				obj.add(new Point(34, 25));
				obj.add(new Point(40, 37));
				obj.add(new Point(31, 46));
				obj.add(new Point(37, 68));
				obj.add(new Point(15, 67));
				obj.add(new Point(20, 48));
				obj.add(new Point(13, 42));
				obj.add(new Point(13, 28));
				obj.add(new Point(9, 18));
				obj.add(new Point(23, 16));
			}
			// Third flute goes with the same list. The chain relies on no block between the first
			// and fourth flute reassigning objs.
			obj.addTo(objs);
		}
		{
			TFDObject obj = new TFDObject("Flutes", "Flute",
					Textures.getTexture("res/images/dock/flute3.png", false),
					new Point(454, 147));
			{
				obj.add(new Point(72, 28));
				obj.add(new Point(69, 42));
				obj.add(new Point(62, 40));
				obj.add(new Point(46, 42));
				obj.add(new Point(18, 61));
				obj.add(new Point(5, 54));
				obj.add(new Point(24, 38));
				obj.add(new Point(34, 29));
			}
			// Fourth and last flute, so the shared list instance has now been passed to addTo four
			// times.
			obj.addTo(objs);
		}

		{
			TFDObject obj = new TFDObject("Hammer",
					Textures.getTexture("res/images/dock/hammer.png", false),
					new Point(287, 463));
			{
				obj.add(new Point(21, 2));
				obj.add(new Point(30, 2));
				obj.add(new Point(22, 89));
				obj.add(new Point(31, 89));
				obj.add(new Point(31, 107));
				obj.add(new Point(1, 106));
				obj.add(new Point(3, 88));
				obj.add(new Point(12, 87));
			}
			// The Hammer block opens a new list again. Without this assignment the hammer would be
			// attached to the Flutes list, and the add call below would register that list a
			// second time.
			objs = new ArrayList<TFDObject>();
			obj.addTo(objs);
			this.add(objs);
		}
		{
			final TFDObject obj = new TFDObject("Axe",
					Textures.getTexture("res/images/dock/axe.png", false),
					new Point(323, 557));
			{
				obj.add(new Point(67, 7));
				obj.add(new Point(64, 16));
				obj.add(new Point(58, 12));
				obj.add(new Point(7, 15));
				obj.add(new Point(12, 36));
				obj.add(new Point(1, 36));
				obj.add(new Point(2, 3));
				obj.add(new Point(9, 3));
				obj.add(new Point(28, 9));
				obj.add(new Point(51, 5));
			}
			// The diamond here infers ArrayList<TFDObject> from the declared type of objs, giving
			// the same list type as the explicit form used above.
			objs = new ArrayList<>();
			obj.addTo(objs);
			this.add(objs);
		}

		{
			TFDObject obj = new TFDObject("Feather",
					Textures.getTexture("res/images/dock/feather.png", false),
					new Point(414, 573));
			{
				obj.add(new Point(16, 6));
				obj.add(new Point(27, 21));
				obj.add(new Point(26, 66));
				obj.add(new Point(17, 83));
				obj.add(new Point(11, 66));
				obj.add(new Point(10, 10));
			}
			objs = new ArrayList<>();
			obj.addTo(objs);
			this.add(objs);
		}

		{
			// Cigar's points reach x 147 while y stays between 2 and 18, the second widest extent
			// after the first flute.
			TFDObject obj = new TFDObject("Cigar",
					Textures.getTexture("res/images/dock/cigar.png", false),
					new Point(515, 225));
			{
				obj.add(new Point(147, 2));
				obj.add(new Point(144, 11));
				obj.add(new Point(3, 18));
				obj.add(new Point(5, 7));
			}
			objs = new ArrayList<>();
			obj.addTo(objs);
			this.add(objs);
		}

		{
			TFDObject obj = new TFDObject("Bottle",
					Textures.getTexture("res/images/dock/bottle.png", false),
					new Point(106, 421));
			{
				obj.add(new Point(11, 0));
				obj.add(new Point(24, 2));
				obj.add(new Point(22, 26));
				obj.add(new Point(13, 40));
				obj.add(new Point(11, 57));
				obj.add(new Point(2, 55));
				obj.add(new Point(5, 37));
				obj.add(new Point(3, 26));
			}
			objs = new ArrayList<>();
			obj.addTo(objs);
			this.add(objs);
		}

		{
			// Spear's points span y 8 to 203, the greatest height of any object here; (7, 203) and
			// (1, 202) form the far end of that run.
			TFDObject obj = new TFDObject("Spear",
					Textures.getTexture("res/images/dock/spear.png", false),
					new Point(14, 335));
			{
				obj.add(new Point(35, 8));
				obj.add(new Point(36, 49));
				obj.add(new Point(30, 47));
				obj.add(new Point(7, 203));
				obj.add(new Point(1, 202));
				obj.add(new Point(24, 46));
				obj.add(new Point(19, 43));
			}
			objs = new ArrayList<>();
			obj.addTo(objs);
			this.add(objs);
		}

		{
			TFDObject obj = new TFDObject("Sword",
					Textures.getTexture("res/images/dock/sword.png", false),
					new Point(473, 524));
			{
				obj.add(new Point(8, 8));
				obj.add(new Point(122, 10));
				obj.add(new Point(51, 19));
				obj.add(new Point(35, 12));
				obj.add(new Point(7, 12));
			}
			objs = new ArrayList<>();
			obj.addTo(objs);
			this.add(objs);
		}

		{
			TFDObject obj = new TFDObject("Cobra",
					Textures.getTexture("res/images/dock/cobra.png", false),
					new Point(112, 198));
			{
				obj.add(new Point(7, 3));
				obj.add(new Point(30, 2));
				obj.add(new Point(33, 17));
				obj.add(new Point(23, 28));
				obj.add(new Point(31, 39));
				obj.add(new Point(8, 40));
				obj.add(new Point(13, 28));
				obj.add(new Point(3, 19));
			}
			objs = new ArrayList<>();
			obj.addTo(objs);
			this.add(objs);
		}

		{
			TFDObject obj = new TFDObject("Butterfly", Textures.getTexture(
					"res/images/dock/butterfly.png", false), new Point(365, 310));
			{
				obj.add(new Point(6, 3));
				obj.add(new Point(18, 11));
				obj.add(new Point(33, 4));
				obj.add(new Point(29, 19));
				obj.add(new Point(18, 14));
				obj.add(new Point(6, 20));
			}
			objs = new ArrayList<>();
			obj.addTo(objs);
			this.add(objs);
		}

		{
			TFDObject obj = new TFDObject("Turtle",
					Textures.getTexture("res/images/dock/turtle.png", false),
					new Point(212, 289));
			{
				obj.add(new Point(44, 7));
				obj.add(new Point(11, 3));
				obj.add(new Point(3, 10));
				obj.add(new Point(8, 28));
				obj.add(new Point(33, 24));
			}
			objs = new ArrayList<>();
			obj.addTo(objs);
			this.add(objs);
		}

		{
			// Eleven points, with y running from 5 down to 106 at the tip (25, 106).
			TFDObject obj = new TFDObject("Jelly Fish", Textures.getTexture(
					"res/images/dock/jellyfish.png", false), new Point(76, 157));
			{
				obj.add(new Point(5, 5));
				obj.add(new Point(34, 6));
				obj.add(new Point(44, 23));
				obj.add(new Point(43, 46));
				obj.add(new Point(41, 60));
				obj.add(new Point(37, 72));
				obj.add(new Point(25, 106));
				obj.add(new Point(20, 65));
				obj.add(new Point(8, 56));
				obj.add(new Point(7, 24));
				obj.add(new Point(3, 16));
			}
			objs = new ArrayList<>();
			obj.addTo(objs);
			this.add(objs);
		}

		{
			TFDObject obj = new TFDObject("Scissor",
					Textures.getTexture("res/images/dock/scissor.png", false),
					new Point(362, 209));
			{
				obj.add(new Point(5, 21));
				obj.add(new Point(34, 16));
				obj.add(new Point(57, 4));
				obj.add(new Point(53, 30));
			}
			objs = new ArrayList<>();
			obj.addTo(objs);
			this.add(objs);
		}

		{
			TFDObject obj = new TFDObject("Horse",
					Textures.getTexture("res/images/dock/horse.png", false),
					new Point(326, 192));
			{
				obj.add(new Point(49, 18));
				obj.add(new Point(48, 30));
				obj.add(new Point(20, 41));
				obj.add(new Point(14, 52));
				obj.add(new Point(21, 65));
				obj.add(new Point(9, 67));
				obj.add(new Point(2, 67));
				obj.add(new Point(0, 42));
				obj.add(new Point(23, 32));
				obj.add(new Point(17, 5));
				obj.add(new Point(26, 7));
				obj.add(new Point(42, 3));
				obj.add(new Point(41, 20));
			}
			objs = new ArrayList<>();
			obj.addTo(objs);
			this.add(objs);
		}

		{
			TFDObject obj = new TFDObject("Mouse",
					Textures.getTexture("res/images/dock/mouse.png", false),
					new Point(507, 352));
			{
				obj.add(new Point(22, 16));
				obj.add(new Point(31, 16));
				obj.add(new Point(33, 25));
				obj.add(new Point(25, 31));
				obj.add(new Point(16, 32));
			}
			objs = new ArrayList<>();
			obj.addTo(objs);
			this.add(objs);
		}

		{
			TFDObject obj = new TFDObject("Nunchaku",
					Textures.getTexture("res/images/dock/nunchaku.png", false),
					new Point(338, 324));
			{
				obj.add(new Point(34, 77));
				obj.add(new Point(26, 77));
				obj.add(new Point(30, 15));
				obj.add(new Point(15, 7));
				obj.add(new Point(13, 49));
				obj.add(new Point(4, 49));
				obj.add(new Point(8, 1));
				obj.add(new Point(14, 1));
				obj.add(new Point(33, 11));
			}
			objs = new ArrayList<>();
			obj.addTo(objs);
			this.add(objs);
		}

		{
			TFDObject obj = new TFDObject("Lantern",
					Textures.getTexture("res/images/dock/lantern.png", false),
					new Point(437, 354));
			{
				obj.add(new Point(7, 10));
				obj.add(new Point(19, 12));
				obj.add(new Point(22, 28));
				obj.add(new Point(3, 27));
			}
			objs = new ArrayList<>();
			obj.addTo(objs);
			this.add(objs);
		}

		{
			// Four points span y 3 to 172 within x 0 to 14, a tall narrow strip second in height
			// only to the spear.
			TFDObject obj = new TFDObject("Telescope", Textures.getTexture(
					"res/images/dock/telescope.png", false), new Point(406, 187));
			{
				obj.add(new Point(8, 3));
				obj.add(new Point(14, 3));
				obj.add(new Point(12, 172));
				obj.add(new Point(0, 171));
			}
			objs = new ArrayList<>();
			obj.addTo(objs);
			this.add(objs);
		}

		{
			// Rocket is the last object built, so its list is the final one registered when
			// initImpl returns.
			TFDObject obj = new TFDObject("Rocket",
					Textures.getTexture("res/images/dock/rocket.png", false),
					new Point(166, 342));
			{
				obj.add(new Point(10, 4));
				obj.add(new Point(14, 25));
				obj.add(new Point(14, 71));
				obj.add(new Point(14, 91));
				obj.add(new Point(9, 87));
				obj.add(new Point(1, 92));
				obj.add(new Point(1, 77));
				obj.add(new Point(5, 70));
				obj.add(new Point(6, 24));
			}
			objs = new ArrayList<>();
			obj.addTo(objs);
			this.add(objs);
		}
	}
}
