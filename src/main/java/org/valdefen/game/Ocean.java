/*
 * Builds an ocean scene as a subclass of Play: initImpl sets up 200 drifting bubbles, loads the
 * background into the inherited bgr field, and registers 39 TFDObject items. Each item is built
 * from a name, a texture, a Point and an ordered series of further Points, put into a list with
 * addTo, and passed to the inherited add method. The updateEffect and renderEffect hooks walk the
 * same bubble array, moving each bubble and then drawing it with one shared bubble texture. Both
 * hooks, and every bubble's render, read state that only initImpl assigns, so initImpl has to run
 * before either hook is called.
 */
package org.valdefen.game;

import java.util.ArrayList;
import java.util.List;

import org.valdefen.math.Maths;
import org.valdefen.util.Point;
import org.valdefen.util.Texture;
import org.valdefen.util.Textures;
import org.valdefen.window.Screen;

/**
 * Only the bubble effect lives in instance fields; the TFDObject items are locals of initImpl and
 * are kept only through the lists handed to add.
 */
public class Ocean 
		extends
			Play
{
	/**
	 * Single texture shared by every Bubble. The inner Bubble class reads it through the enclosing
	 * instance in render, and it stays null until initImpl loads it.
	 */
	private Texture bubbleTxt;
	/**
	 * Fixed pool of 200 bubbles allocated in initImpl. Bubbles are recycled by reset rather than
	 * replaced, so the array length and its objects stay the same after setup.
	 */
	private Bubble[] bubbles;

	/**
	 * Advances each bubble once per call. The delta value is passed to Bubble.update, which moves
	 * by a fixed step per call, so bubble travel follows how often this hook runs. Calling it
	 * before initImpl fills the array throws NullPointerException.
	 */
	@Override
	
	protected void updateEffect(long delta)
	{
		for (int i=0;i<bubbles.length;i++)
			bubbles[i].update(delta);
	}

	/**
	 * Draws the bubbles in array order, so a higher-index bubble is drawn after a lower-index one.
	 * Needs both the array and bubbleTxt, which initImpl sets, to be non-null.
	 */
	@Override
	
	protected void renderEffect()
	{
		for (int i=0;i<bubbles.length;i++)
			bubbles[i].render();
	}

	/**
	 * Sets up state in a fixed order: bubbles, bubble texture, background, then the items. Each
	 * item follows one pattern: construct a TFDObject, append its Points, call addTo with a fresh
	 * list, and pass that list to add. Items built with the four-argument form that share the same
	 * first string also share one list, so one list can carry two items.
	 */
	@Override
	
	protected void initImpl()
	{
		bubbles = new Bubble[200];
		for (int i=0;i<bubbles.length;i++)
		{
			bubbles[i] = new Bubble();
			// Reset runs right after construction so the fields start random rather than at Java's
			// default zeros. With y and speed both 0, update would subtract nothing, y < 0 would
			// never hold, and the bubble would sit at the edge forever with scale 0.
			bubbles[i].reset();
		}
		
		// Loaded after the bubbles are built; no bubble reads it until renderEffect runs, so it
		// only has to be set before initImpl returns.
		bubbleTxt = Textures.getTexture("res/images/bubble.png",false);

		// bgr is a field inherited from Play; this class only assigns it and never reads it.
		bgr = Textures.getTexture("res/images/ocean/bgr.jpg",false);

		// Three-argument form: one name string, the texture and a Point. The five Points added
		// next are passed in call order, so reordering these lines changes the sequence the
		// TFDObject receives.
		TFDObject fish = new TFDObject("Fish",Textures.getTexture("res/images/ocean/fish.png",false),new Point(147,280));
		fish.add(new Point(33,21));
		fish.add(new Point(18,21));
		fish.add(new Point(6,13));
		fish.add(new Point(5,4));
		fish.add(new Point(20,7));
		// A fresh list per item makes each item its own group for add. Because addTo takes the
		// list as an argument, the same call can target a list another item already uses, as the
		// starfish, sharks and sea shells do.
		List<TFDObject> fishs = new ArrayList<TFDObject>();
		fish.addTo(fishs);
		// add is the inherited Play method taking a List of TFDObject; every group in this method
		// reaches Play through one such call.
		add(fishs);

		// Four-argument form with two strings, here "Sea Shells" then "Sea Shell". The white shell
		// further down passes the same two strings and goes into this same seashells list.
		TFDObject seashell = new TFDObject("Sea Shells",
									"Sea Shell",	
									Textures.getTexture("res/images/ocean/seashell.png",false),
									new Point(64,115));
		seashell.add(new Point(47,22));
		seashell.add(new Point(51,33));
		seashell.add(new Point(50,45));
		seashell.add(new Point(56,58));
		seashell.add(new Point(38,66));
		seashell.add(new Point(20,62));
		seashell.add(new Point(11,46));
		seashell.add(new Point(12,35));
		seashell.add(new Point(6,29));
		seashell.add(new Point(7,20));
		seashell.add(new Point(2,1));
		seashell.add(new Point(29,12));
		seashell.add(new Point(39,12));
		List<TFDObject> seashells = new ArrayList<TFDObject>();
		seashell.addTo(seashells);
		add(seashells);		

		TFDObject shipguide = new TFDObject("Ship Guide",
									Textures.getTexture("res/images/ocean/shipguide.png",false),
									new Point(136,336));
		shipguide.add(new Point(40,10));
		shipguide.add(new Point(47,28));
		shipguide.add(new Point(42,44));
		shipguide.add(new Point(27,51));
		shipguide.add(new Point(12,45));
		shipguide.add(new Point(6,29));
		shipguide.add(new Point(11,13));
		shipguide.add(new Point(26,6));
		List<TFDObject> shipguides = new ArrayList<TFDObject>();
		shipguide.addTo(shipguides);
		add(shipguides);

		TFDObject jellyfish = new TFDObject("Jelly Fish",
									Textures.getTexture("res/images/ocean/jellyfish.png",false),
									new Point(512,197));
		jellyfish.add(new Point(72,11));
		jellyfish.add(new Point(83,31));
		jellyfish.add(new Point(83,50));
		jellyfish.add(new Point(66,66));
		jellyfish.add(new Point(55,64));
		jellyfish.add(new Point(55,79));
		jellyfish.add(new Point(49,78));
		jellyfish.add(new Point(45,67));
		jellyfish.add(new Point(38,75));
		jellyfish.add(new Point(37,86));
		jellyfish.add(new Point(33,70));
		jellyfish.add(new Point(41,60));
		jellyfish.add(new Point(33,55));
		jellyfish.add(new Point(17,72));
		jellyfish.add(new Point(16,53));
		jellyfish.add(new Point(3,46));
		jellyfish.add(new Point(0,31));
		jellyfish.add(new Point(4,19));
		jellyfish.add(new Point(40,1));
		List<TFDObject> jellyfishs = new ArrayList<TFDObject>();
		jellyfish.addTo(jellyfishs);
		add(jellyfishs);

		// Both starfish share the first string "Star Fishs" and one list: starfish0 creates the
		// list here and passes it to add, and starfish1 is appended to it below without a second
		// add call.
		TFDObject starfish0 = new TFDObject("Star Fishs",
									"Star Fish",	
									Textures.getTexture("res/images/ocean/starfish0.png",false),
									new Point(45,454));
		starfish0.add(new Point(57,2));
		starfish0.add(new Point(60,37));
		starfish0.add(new Point(96,36));
		starfish0.add(new Point(57,52));
		starfish0.add(new Point(67,77));
		starfish0.add(new Point(40,56));
		starfish0.add(new Point(29,57));
		starfish0.add(new Point(9,66));
		starfish0.add(new Point(28,39));
		starfish0.add(new Point(2,13));
		starfish0.add(new Point(38,28));
		List<TFDObject> starfishs = new ArrayList<TFDObject>();
		starfish0.addTo(starfishs);
		add(starfishs);

		// Same two strings as starfish0, with its own texture, Point and ten Points.
		TFDObject starfish1 = new TFDObject("Star Fishs",
									"Star Fish",	
									Textures.getTexture("res/images/ocean/starfish1.png",false),
									new Point(391,52));		
		starfish1.add(new Point(26,1));
		starfish1.add(new Point(30,22));
		starfish1.add(new Point(43,21));
		starfish1.add(new Point(31,32));
		starfish1.add(new Point(35,45));
		starfish1.add(new Point(22,36));
		starfish1.add(new Point(12,50));
		starfish1.add(new Point(14,29));
		starfish1.add(new Point(5,25));
		starfish1.add(new Point(21,20));
		// starfish1 joins the list already passed to add, so it reaches Play only through that
		// same list object. Making a new list and calling add here would hand Play a second,
		// separate list instead.
		starfish1.addTo(starfishs);

		TFDObject crab = new TFDObject("Crab",
									Textures.getTexture("res/images/ocean/crab.png",false),
									new Point(335,486));
		crab.add(new Point(29,9));
		crab.add(new Point(31,16));
		crab.add(new Point(29,21));
		crab.add(new Point(33,29));
		crab.add(new Point(1,29));
		crab.add(new Point(2,22));
		crab.add(new Point(3,9));
		List<TFDObject> crabs = new ArrayList<TFDObject>();
		crab.addTo(crabs);
		add(crabs);

		TFDObject dolphin = new TFDObject("Dolphin",
									Textures.getTexture("res/images/ocean/dolphin.png",false),
									new Point(461,429));
		dolphin.add(new Point(85,0));
		dolphin.add(new Point(89,5));
		dolphin.add(new Point(97,7));
		dolphin.add(new Point(59,30));
		dolphin.add(new Point(31,45));
		dolphin.add(new Point(8,85));
		dolphin.add(new Point(7,56));
		dolphin.add(new Point(20,19));
		dolphin.add(new Point(14,10));
		dolphin.add(new Point(31,8));
		dolphin.add(new Point(61,1));
		List<TFDObject> dolphins = new ArrayList<TFDObject>();
		dolphin.addTo(dolphins);
		add(dolphins);

		// Both shark images use the first string "Sharks" and share the sharks list created here.
		TFDObject shark0 = new TFDObject("Sharks",
									"Shark",	
									Textures.getTexture("res/images/ocean/shark0.png",false),
									new Point(455,319));
		shark0.add(new Point(86,28));
		shark0.add(new Point(123,52));
		shark0.add(new Point(96,51));
		shark0.add(new Point(46,29));
		shark0.add(new Point(29,24));
		shark0.add(new Point(19,33));
		shark0.add(new Point(22,24));
		shark0.add(new Point(10,7));
		shark0.add(new Point(29,19));
		shark0.add(new Point(72,26));
		shark0.add(new Point(81,17));
		List<TFDObject> sharks = new ArrayList<TFDObject>();
		shark0.addTo(sharks);
		add(sharks);

		TFDObject shark1 = new TFDObject("Sharks",
									"Shark",	
									Textures.getTexture("res/images/ocean/shark1.png",false),
									new Point(444,18));
		shark1.add(new Point(86,9));
		shark1.add(new Point(59,8));
		shark1.add(new Point(51,3));
		shark1.add(new Point(51,11));
		shark1.add(new Point(25,21));
		shark1.add(new Point(6,20));
		shark1.add(new Point(23,32));
		shark1.add(new Point(25,24));
		shark1.add(new Point(60,19));
		// shark1 is appended after the sharks list has gone to add, the same pattern as starfish1.
		shark1.addTo(sharks);

		TFDObject carp = new TFDObject("Carp",
									Textures.getTexture("res/images/ocean/carp.png",false),
									new Point(576,435));
		carp.add(new Point(38,36));
		carp.add(new Point(92,68));
		carp.add(new Point(94,76));
		carp.add(new Point(71,75));
		carp.add(new Point(63,82));
		carp.add(new Point(59,72));
		carp.add(new Point(47,67));
		carp.add(new Point(39,71));
		carp.add(new Point(28,64));
		carp.add(new Point(35,58));
		carp.add(new Point(20,42));
		carp.add(new Point(15,21));
		carp.add(new Point(2,18));
		carp.add(new Point(7,13));
		carp.add(new Point(7,2));
		carp.add(new Point(19,2));
		carp.add(new Point(23,24));
		List<TFDObject> carps = new ArrayList<TFDObject>();
		carp.addTo(carps);
		add(carps);

		TFDObject octopus = new TFDObject("Octopus",
									Textures.getTexture("res/images/ocean/octopus.png",false),
									new Point(582,505));
		octopus.add(new Point(74,5));
		octopus.add(new Point(74,5));
		octopus.add(new Point(81,18));
		octopus.add(new Point(96,25));
		octopus.add(new Point(95,42));
		octopus.add(new Point(98,57));
		octopus.add(new Point(87,71));
		octopus.add(new Point(78,83));
		octopus.add(new Point(61,80));
		octopus.add(new Point(46,69));
		octopus.add(new Point(23,79));
		octopus.add(new Point(12,74));
		octopus.add(new Point(10,63));
		octopus.add(new Point(0,52));
		octopus.add(new Point(5,38));
		octopus.add(new Point(0,23));
		octopus.add(new Point(23,11));
		octopus.add(new Point(14,23));
		octopus.add(new Point(32,29));
		octopus.add(new Point(29,12));
		octopus.add(new Point(44,5));
		List<TFDObject> octopuss = new ArrayList<TFDObject>();
		octopus.addTo(octopuss);
		add(octopuss);

		// Same two strings as the earlier sea shell, so it belongs in that group rather than
		// getting one of its own.
		TFDObject whiteshell = new TFDObject("Sea Shells",
									"Sea Shell",
									Textures.getTexture("res/images/ocean/whiteshell.png",false),
									new Point(40,511));
		whiteshell.add(new Point(41,5));
		whiteshell.add(new Point(76,34));
		whiteshell.add(new Point(83,57));
		whiteshell.add(new Point(83,57));
		whiteshell.add(new Point(69,67));
		whiteshell.add(new Point(69,67));
		whiteshell.add(new Point(39,80));
		whiteshell.add(new Point(12,69));
		whiteshell.add(new Point(12,69));
		whiteshell.add(new Point(2,38));
		whiteshell.add(new Point(10,10));
		whiteshell.add(new Point(30,1));

		List<TFDObject> _seashells = new ArrayList<TFDObject>();
		// Appended to seashells, the list made for the first sea shell and already given to add,
		// so no add call follows for the white shell.
		whiteshell.addTo(seashells);

		TFDObject ufo = new TFDObject("Ufo",
									Textures.getTexture("res/images/ocean/ufo.png",false),
									new Point(386,326));
		ufo.add(new Point(9,2));
		ufo.add(new Point(14,26));
		ufo.add(new Point(24,46));
		ufo.add(new Point(18,66));
		ufo.add(new Point(14,90));
		ufo.add(new Point(7,66));
		ufo.add(new Point(2,48));
		ufo.add(new Point(2,30));
		List<TFDObject> ufos = new ArrayList<TFDObject>();
		ufo.addTo(ufos);
		add(ufos);

		TFDObject magnet = new TFDObject("Magnet",
									Textures.getTexture("res/images/ocean/magnet.png",false),
									new Point(85,45));
		magnet.add(new Point(77,39));
		magnet.add(new Point(60,4));
		magnet.add(new Point(36,4));
		magnet.add(new Point(4,38));
		magnet.add(new Point(3,60));
		magnet.add(new Point(28,88));
		magnet.add(new Point(36,76));
		magnet.add(new Point(16,47));
		magnet.add(new Point(48,12));
		magnet.add(new Point(67,44));
		List<TFDObject> magnets = new ArrayList<TFDObject>();
		magnet.addTo(magnets);
		add(magnets);

		TFDObject scissor = new TFDObject("Scissor",
									Textures.getTexture("res/images/ocean/scissor.png",false),
									new Point(89,577));
		scissor.add(new Point(60,1));
		scissor.add(new Point(60,5));
		scissor.add(new Point(50,10));
		scissor.add(new Point(39,37));
		scissor.add(new Point(50,48));
		scissor.add(new Point(30,68));
		scissor.add(new Point(21,54));
		scissor.add(new Point(5,56));
		scissor.add(new Point(4,40));
		scissor.add(new Point(20,33));
		scissor.add(new Point(29,34));
		scissor.add(new Point(47,7));
		List<TFDObject> scissors = new ArrayList<TFDObject>();
		scissor.addTo(scissors);
		add(scissors);

		// With three Points the umbrella has the shortest series in this method; the bazooka's 25
		// is the longest.
		TFDObject umbrella = new TFDObject("Umbrella",
									Textures.getTexture("res/images/ocean/umbrella.png",false),
									new Point(336,285));
		umbrella.add(new Point(10,19));
		umbrella.add(new Point(49,23));
		umbrella.add(new Point(1,125));
		List<TFDObject> umbrellas = new ArrayList<TFDObject>();
		umbrella.addTo(umbrellas);
		add(umbrellas);

		TFDObject tire = new TFDObject("Tire",
									Textures.getTexture("res/images/ocean/tire.png",false),
									new Point(553,31));
		tire.add(new Point(75,54));
		tire.add(new Point(82,72));
		tire.add(new Point(74,83));
		tire.add(new Point(56,81));
		tire.add(new Point(39,61));
		tire.add(new Point(36,40));
		tire.add(new Point(55,38));
		tire.add(new Point(71,51));
		tire.add(new Point(85,38));
		tire.add(new Point(56,15));
		tire.add(new Point(14,17));
		tire.add(new Point(9,49));
		tire.add(new Point(38,89));
		tire.add(new Point(81,110));
		tire.add(new Point(106,108));
		tire.add(new Point(110,74));
		tire.add(new Point(87,41));
		List<TFDObject> tires = new ArrayList<TFDObject>();
		tire.addTo(tires);
		add(tires);

		TFDObject hook = new TFDObject("Hook",
									Textures.getTexture("res/images/ocean/hook.png",false),
									new Point(98,106));
		hook.add(new Point(11,2));
		hook.add(new Point(21,5));
		hook.add(new Point(21,27));
		hook.add(new Point(7,25));
		hook.add(new Point(6,17));
		hook.add(new Point(16,24));
		hook.add(new Point(17,19));
		List<TFDObject> hooks = new ArrayList<TFDObject>();
		hook.addTo(hooks);
		add(hooks);

		TFDObject camera = new TFDObject("Camera",
									Textures.getTexture("res/images/ocean/camera.png",false),
									new Point(464,577));
		camera.add(new Point(34,2));
		camera.add(new Point(54,7));
		camera.add(new Point(58,21));
		camera.add(new Point(58,40));
		camera.add(new Point(20,55));
		camera.add(new Point(4,47));
		camera.add(new Point(1,25));
		camera.add(new Point(26,19));
		List<TFDObject> cameras = new ArrayList<TFDObject>();
		camera.addTo(cameras);
		add(cameras);

		TFDObject revolver = new TFDObject("Revolver",
									Textures.getTexture("res/images/ocean/revolver.png",false),
									new Point(294,225));
		revolver.add(new Point(33,1));
		revolver.add(new Point(39,3));
		revolver.add(new Point(23,44));
		revolver.add(new Point(30,60));
		revolver.add(new Point(31,91));
		revolver.add(new Point(8,77));
		revolver.add(new Point(6,67));
		List<TFDObject> revolvers = new ArrayList<TFDObject>();
		revolver.addTo(revolvers);
		add(revolvers);
		
		TFDObject house = new TFDObject("House",
									Textures.getTexture("res/images/ocean/house.png",false),
									new Point(530,381));
		house.add(new Point(6,1));
		house.add(new Point(38,5));
		house.add(new Point(37,25));
		house.add(new Point(30,32));
		house.add(new Point(5,28));
		List<TFDObject> houses = new ArrayList<TFDObject>();
		house.addTo(houses);
		add(houses);

		TFDObject rubix = new TFDObject("Rubix",
									Textures.getTexture("res/images/ocean/rubix.png",false),
									new Point(434,259));
		rubix.add(new Point(12,5));
		rubix.add(new Point(34,3));
		rubix.add(new Point(44,24));
		rubix.add(new Point(32,43));
		rubix.add(new Point(12,42));
		rubix.add(new Point(3,22));
		List<TFDObject> rubixs = new ArrayList<TFDObject>();
		rubix.addTo(rubixs);
		add(rubixs);

		TFDObject musket = new TFDObject("Musket",
									Textures.getTexture("res/images/ocean/musket.png",false),
									new Point(144,387));
		musket.add(new Point(2,5));
		musket.add(new Point(28,9));
		musket.add(new Point(36,7));
		musket.add(new Point(117,32));
		musket.add(new Point(115,38));
		musket.add(new Point(32,14));
		musket.add(new Point(3,22));
		List<TFDObject> muskets = new ArrayList<TFDObject>();
		musket.addTo(muskets);
		add(muskets);

		TFDObject hat = new TFDObject("Hat",
									Textures.getTexture("res/images/ocean/hat.png",false),
									new Point(549,574));
		hat.add(new Point(60,19));
		hat.add(new Point(47,18));
		hat.add(new Point(43,3));
		hat.add(new Point(22,1));
		hat.add(new Point(12,8));
		hat.add(new Point(12,18));
		hat.add(new Point(1,28));
		hat.add(new Point(5,39));
		hat.add(new Point(21,38));
		List<TFDObject> hats = new ArrayList<TFDObject>();
		hat.addTo(hats);
		add(hats);

		TFDObject ball = new TFDObject("Ball",
									Textures.getTexture("res/images/ocean/ball.png",false),
									new Point(453,485));
		ball.add(new Point(13,1));
		ball.add(new Point(24,8));
		ball.add(new Point(22,22));
		ball.add(new Point(7,25));
		ball.add(new Point(0,16));
		ball.add(new Point(3,5));
		List<TFDObject> balls = new ArrayList<TFDObject>();
		ball.addTo(balls);
		add(balls);

		TFDObject pin = new TFDObject("Pin",
									Textures.getTexture("res/images/ocean/pin.png",false),
									new Point(18,312));
		pin.add(new Point(81,5));
		pin.add(new Point(92,21));
		pin.add(new Point(78,51));
		pin.add(new Point(67,82));
		pin.add(new Point(74,120));
		pin.add(new Point(47,180));
		pin.add(new Point(47,72));
		pin.add(new Point(54,44));
		pin.add(new Point(62,11));
		List<TFDObject> pins = new ArrayList<TFDObject>();
		pin.addTo(pins);
		add(pins);

		TFDObject dice = new TFDObject("Dice",
									Textures.getTexture("res/images/ocean/dice.png",false),
									new Point(470,435));
		dice.add(new Point(24,1));
		dice.add(new Point(34,14));
		dice.add(new Point(35,27));
		dice.add(new Point(8,34));
		dice.add(new Point(2,21));
		dice.add(new Point(2,4));
		List<TFDObject> dices = new ArrayList<TFDObject>();
		dice.addTo(dices);
		add(dices);

		TFDObject dagger = new TFDObject("Dagger",
									Textures.getTexture("res/images/ocean/dagger.png",false),
									new Point(113,170));
		dagger.add(new Point(53,26));
		dagger.add(new Point(49,33));
		dagger.add(new Point(8,9));
		dagger.add(new Point(2,1));
		dagger.add(new Point(11,4));
		List<TFDObject> daggers = new ArrayList<TFDObject>();
		dagger.addTo(daggers);
		add(daggers);

		TFDObject sword = new TFDObject("Sword",
									Textures.getTexture("res/images/ocean/sword.png",false),
									new Point(228,135));
		sword.add(new Point(55,2));
		sword.add(new Point(59,4));
		sword.add(new Point(9,135));
		sword.add(new Point(0,133));
		List<TFDObject> swords = new ArrayList<TFDObject>();
		sword.addTo(swords);
		add(swords);

		// The string passed is "Club", while the variable and texture file say maul; only the
		// string reaches TFDObject.
		TFDObject maul = new TFDObject("Club",
									Textures.getTexture("res/images/ocean/maul.png",false),
									new Point(81,256));
		maul.add(new Point(15,11));
		maul.add(new Point(27,10));
		maul.add(new Point(43,205));
		maul.add(new Point(35,205));
		List<TFDObject> mauls = new ArrayList<TFDObject>();
		maul.addTo(mauls);		
		add(mauls);

		TFDObject halberd = new TFDObject("Halberd",
									Textures.getTexture("res/images/ocean/halberd.png",false),
									new Point(174,116));
		halberd.add(new Point(115,0));
		halberd.add(new Point(114,5));
		halberd.add(new Point(20,25));
		halberd.add(new Point(17,45));
		halberd.add(new Point(12,27));
		halberd.add(new Point(1,26));
		halberd.add(new Point(13,20));
		halberd.add(new Point(10,11));
		halberd.add(new Point(16,2));
		halberd.add(new Point(23,9));
		halberd.add(new Point(20,18));
		List<TFDObject> halberds = new ArrayList<TFDObject>();
		halberd.addTo(halberds);
		add(halberds);

		TFDObject cross = new TFDObject("Cross",
									Textures.getTexture("res/images/ocean/cross.png",false),
									new Point(160,233));
		cross.add(new Point(14,40));
		cross.add(new Point(21,22));
		cross.add(new Point(30,25));
		cross.add(new Point(32,16));
		cross.add(new Point(23,14));
		cross.add(new Point(25,5));
		cross.add(new Point(18,2));
		cross.add(new Point(14,11));
		cross.add(new Point(5,8));
		cross.add(new Point(1,16));
		cross.add(new Point(12,20));
		cross.add(new Point(6,37));
		List<TFDObject> crosss = new ArrayList<TFDObject>();
		cross.addTo(crosss);
		add(crosss);

		TFDObject badge = new TFDObject("Badge",
									Textures.getTexture("res/images/ocean/badge.png",false),
									new Point(512,454));
		badge.add(new Point(25,0));
		badge.add(new Point(36,22));
		badge.add(new Point(4,22));
		badge.add(new Point(7,2));
		List<TFDObject> badges = new ArrayList<TFDObject>();
		badge.addTo(badges);
		add(badges);

		TFDObject gorgoile = new TFDObject("Gorgoile",
									Textures.getTexture("res/images/ocean/gorgoile.png",false),
									new Point(182,39));
		gorgoile.add(new Point(60,4));
		gorgoile.add(new Point(7,48));
		gorgoile.add(new Point(15,53));
		gorgoile.add(new Point(54,38));
		gorgoile.add(new Point(74,73));
		gorgoile.add(new Point(84,74));
		gorgoile.add(new Point(69,7));
		List<TFDObject> gorgoiles = new ArrayList<TFDObject>();
		gorgoile.addTo(gorgoiles);
		add(gorgoiles);

		// Longest series in the method, 25 Points, with y values reaching 249, far past most other
		// items.
		TFDObject bazooka = new TFDObject("Bazooka",
									Textures.getTexture("res/images/ocean/bazooka.png",false),
									new Point(529,266));
		bazooka.add(new Point(62,1));
		bazooka.add(new Point(74,11));
		bazooka.add(new Point(69,17));
		bazooka.add(new Point(39,128));
		bazooka.add(new Point(48,117));
		bazooka.add(new Point(63,122));
		bazooka.add(new Point(59,137));
		bazooka.add(new Point(34,150));
		bazooka.add(new Point(28,168));
		bazooka.add(new Point(41,169));
		bazooka.add(new Point(34,179));
		bazooka.add(new Point(26,179));
		bazooka.add(new Point(18,211));
		bazooka.add(new Point(31,212));
		bazooka.add(new Point(28,217));
		bazooka.add(new Point(15,217));
		bazooka.add(new Point(10,236));
		bazooka.add(new Point(14,241));
		bazooka.add(new Point(9,249));
		bazooka.add(new Point(1,244));
		bazooka.add(new Point(41,86));
		bazooka.add(new Point(38,82));
		bazooka.add(new Point(41,68));
		bazooka.add(new Point(47,65));
		bazooka.add(new Point(61,7));
		List<TFDObject> bazookas = new ArrayList<TFDObject>();
		bazooka.addTo(bazookas);
		add(bazookas);

		TFDObject rocket = new TFDObject("Rocket",
									Textures.getTexture("res/images/ocean/rocket.png",false),
									new Point(333,97));
		rocket.add(new Point(57,1));
		rocket.add(new Point(61,8));
		rocket.add(new Point(49,73));
		rocket.add(new Point(54,112));
		rocket.add(new Point(47,93));
		rocket.add(new Point(37,105));
		rocket.add(new Point(23,100));
		rocket.add(new Point(22,85));
		rocket.add(new Point(3,95));
		rocket.add(new Point(29,57));
		rocket.add(new Point(50,8));
		List<TFDObject> rockets = new ArrayList<TFDObject>();
		rocket.addTo(rockets);
		add(rockets);

		TFDObject domino = new TFDObject("6",
									Textures.getTexture("res/images/ocean/domino.png",false),
									new Point(193,253));
		domino.add(new Point(6,3));
		domino.add(new Point(21,11));
		domino.add(new Point(18,22));
		domino.add(new Point(4,13));
		List<TFDObject> dominos = new ArrayList<TFDObject>();
		domino.addTo(dominos);
		add(dominos);

		// Last item registered. After its add call, Play has received 36 lists holding 39 items,
		// with three of those lists carrying two items each.
		TFDObject cigarette = new TFDObject("Cigarette",
									Textures.getTexture("res/images/ocean/cigarette.png",false),
									new Point(272,557));
		cigarette.add(new Point(94,5));
		cigarette.add(new Point(108,8));
		cigarette.add(new Point(94,57));
		cigarette.add(new Point(106,77));
		cigarette.add(new Point(104,90));
		cigarette.add(new Point(70,90));
		cigarette.add(new Point(79,82));
		cigarette.add(new Point(72,69));
		cigarette.add(new Point(69,55));
		List<TFDObject> cigarettes = new ArrayList<TFDObject>();
		cigarette.addTo(cigarettes);		
		add(cigarettes);


	}
	
	/**
	 * Non-static inner class, so render can read the enclosing Ocean's bubbleTxt. Each instance
	 * holds only its own position, scale and speed, and reset reuses it once it passes the edge.
	 */
	class Bubble
	{
		/**
		 * Position passed to Screen.translate; y falls on each update until it drops below 0.
		 */
		float x;
		float y;
		/**
		 * Scale applied equally on all three axes when drawing; set by reset, then grown on each
		 * update.
		 */
		float s;
		/**
		 * Amount subtracted from y on each update call, whatever delta is.
		 */
		float speed;
		
		int timer;
		
		/**
		 * Gives the bubble a fresh random start. It runs once right after construction and again
		 * whenever update sees y below 0, so a bubble that leaves the edge comes back with new
		 * position, size and speed.
		 */
		protected void reset()
		{
			// Bounds passed to Maths.random: 10 and 650 for x, 200 and 600 for y, and 0.2 and 0.5
			// for scale below.
			x = Maths.random(10,650);
			y = Maths.random(200,600);
			s = Maths.random(0.2f,0.5f);
			speed = Maths.random(1.0f,0.1f);
		}
		
		/**
		 * Moves the bubble one fixed step and enlarges it slightly on each call. Example: with
		 * speed 0.5 and y 300, y reaches 0 after 600 calls and turns negative on call 601, which
		 * triggers reset. By then the scale has grown by 601 × 0.0001, about 0.06.
		 */
		protected void update(long delta)
		{
			// Subtracting moves the bubble toward y = 0, the edge where it gets recycled.
			y -= speed;
			// Growth adds up over a bubble's life, so a slow bubble ends larger than a fast one
			// that started at the same size.
			s += 0.0001f;
			// Strictly less than 0, so a bubble at exactly 0 takes one more step before it resets.
			// Reset keeps the same object in the same slot, so nothing new is allocated during
			// play.
			if (y < 0)
			{
				reset();
			}
		}
		
		/**
		 * Draws the shared texture at this bubble's position and scale.
		 */
		protected void render()
		{
			// pushMatrix and popMatrix bracket the translate and scale, so the transform in place
			// before this bubble is put back before the next bubble draws.
			Screen.pushMatrix();
			Screen.translate(x, y, 0);
			Screen.scale(s, s, s);
			bubbleTxt.draw();
			Screen.popMatrix();
		}
	}
}
