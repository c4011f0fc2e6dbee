/*
 * Sets up a Play scene: initImpl loads the background and registers a set of named TFDObject
 * entries, each with a position and a series of points, and sets the starting glare state.
 * updateEffect then steps that state once per call, and renderEffect draws a tinted, scaled sun
 * glare texture with it. The glare's opacity and size swing back and forth while red and green
 * take turns dipping to half strength, so the tint keeps cycling. initImpl has to run before the
 * other two, since it creates the colour object and texture they use.
 */
package org.valdefen.game;

import java.util.ArrayList;
import java.util.List;

import org.valdefen.transform.Color4f;
import org.valdefen.util.Point;
import org.valdefen.util.Texture;
import org.valdefen.util.Textures;
import org.valdefen.window.Screen;

public class Beach extends Play {

    /**
     * Drawn over the scene by renderEffect with the glareColor tint; loaded in initImpl.
     */
    private Texture sunglareTxt;
    /**
     * One instance, created in initImpl and then updated in place by updateEffect from the four
     * channel fields.
     */
    private Color4f glareColor;
    /**
     * Glare tint channels, each held between 0.5 and 1 by updateEffect; blue is set to 1 in
     * initImpl and no shown code changes it afterwards.
     */
    private float red;
    private float green;

    private float blue;

    /**
     * Glare opacity, swinging between 0.3 and 1.
     */
    private float alpha;

    /**
     * Size of the glare, starting at 1.5 and moving 0.001 a call in step with alpha: it grows
     * while alpha falls and shrinks while alpha rises, so it stays between about 1.5 and 1.64.
     */
    private float scale;

    /**
     * True while alpha is climbing back toward 1; flips at each end of its range.
     */
    private boolean alphaRising;

    /**
     * With greenLowered, picks the current phase of the four-phase tint cycle in updateEffect.
     */
    private boolean redLowered;

    private boolean greenLowered;

    /**
     * Moves the glare by fixed steps on each call, so its pace follows how often this is called.
     */
    @Override
    protected void updateEffect(final long delta) {
        // Falling from 1 at 0.005 a call, alpha reaches the 0.3 floor after 140 calls, and rising
        // back takes another 140, so one pulse lasts about 280 calls. Clamping at each end keeps
        // alpha in range before the direction flips.
        if (!this.alphaRising) {
            this.alpha -= 0.005F;
            this.scale += 0.001;
            if (this.alpha < 0.3F) {
                this.alpha = 0.3F;
                this.alphaRising = true;
            }
        } else if (this.alphaRising) {
            this.alpha += 0.005F;
            this.scale -= 0.001;
            if (this.alpha > 1F) {
                this.alpha = 1F;
                this.alphaRising = false;
            }
        }
        // The two flags pick the phase: (false, false) red falls to 0.5, (true, false) green falls
        // to 0.5, (true, true) red climbs to 1, and (false, true) green climbs to 1, which returns
        // to (false, false). Each phase moves 0.5 at 0.005 a call, about 100 calls. Starting from
        // white, the tint goes to (0.5, 1, 1), then (0.5, 0.5, 1), then (1, 0.5, 1) and back to
        // (1, 1, 1), roughly every 400 calls.
        if (!this.redLowered && !this.greenLowered) {
            this.red -= 0.005F;
            if (this.red <= 0.5F) {
                this.red = 0.5F;
                this.redLowered = true;
            }
        } else if (this.redLowered && !this.greenLowered) {
            this.green -= 0.005F;
            if (this.green <= 0.5F) {
                this.green = 0.5F;
                this.greenLowered = true;
            }
        } else if (this.redLowered && this.greenLowered) {
            this.red += 0.005F;
            if (this.red >= 1) {
                this.red = 1;
                this.redLowered = false;
            }
        } else if (!this.redLowered && this.greenLowered) {
            this.green += 0.005F;
            if (this.green >= 1) {
                this.green = 1;
                this.greenLowered = false;
            }
        }
        // Copies the stepped values into the shared colour object that renderEffect binds.
        this.glareColor.set(this.red, this.green, this.blue, this.alpha);
    }

    @Override
    protected void renderEffect() {
        // Binding first lets the glare texture take on the current colour and alpha.
        this.glareColor.bind();
        // The push/pop pair keeps the move and scale local to the glare, so later drawing is
        // neither shifted nor scaled.
        Screen.pushMatrix();
        // Fixed screen spot for the glare; the scale below is applied relative to this point.
        Screen.translate(237F, 234F, 0F);
        Screen.scale(this.scale, this.scale, this.scale);
        this.sunglareTxt.draw();
        Screen.popMatrix();
        // Resets the tint to white so the next thing drawn is not coloured by the glare.
        Color4f.WHITE.bind();
    }

    /**
     * Sets the starting glare state, loads textures and registers the scene objects. updateEffect
     * and renderEffect depend on glareColor and sunglareTxt, which are only assigned here.
     */
    @Override
    protected void initImpl() {
        this.alpha = 1F;
        this.blue = 1F;
        this.green = 1F;
        this.red = 1F;
        // 1.5 is the low end of the size swing: with alpha at 1 and alphaRising false, the first
        // calls lower alpha and grow the glare.
        this.scale = 1.5F;
        // Built after the channel fields are set, so it starts as opaque white and matches them.
        this.glareColor = new Color4f(this.red, this.green, this.blue, this.alpha);
        this.sunglareTxt = Textures.getTexture("res/images/sunglare.png", false);
        // bgr is an inherited field; this gives the scene its background.
        this.bgr = Textures.getTexture("res/images/beach/bgr.jpg", false);
        // Every object below follows the same pattern: a display name, its texture and a position,
        // then a series of points added in order. The object is then passed through addTo into a
        // new list, and that list is handed to add. Each object gets its own list.
        final TFDObject bird = new TFDObject("Bird", Textures.getTexture("res/images/beach/bird.png", false), new Point(578, 181));
        bird.add(new Point(55, 25));
        bird.add(new Point(69, 15));
        bird.add(new Point(90, 2));
        bird.add(new Point(75, 17));
        bird.add(new Point(64, 24));
        bird.add(new Point(56, 44));
        bird.add(new Point(68, 41));
        bird.add(new Point(63, 53));
        bird.add(new Point(53, 56));
        bird.add(new Point(46, 54));
        bird.add(new Point(29, 64));
        bird.add(new Point(16, 77));
        bird.add(new Point(2, 88));
        bird.add(new Point(18, 63));
        bird.add(new Point(40, 51));
        bird.add(new Point(47, 44));
        final List<TFDObject> birds = new ArrayList<>();
        bird.addTo(birds);
        this.add(birds);
        final TFDObject pineapple =
                new TFDObject("Pineapple", Textures.getTexture("res/images/beach/pineapple.png", false), new Point(535, 45));
        pineapple.add(new Point(42, 23));
        pineapple.add(new Point(38, 32));
        pineapple.add(new Point(31, 37));
        pineapple.add(new Point(27, 66));
        pineapple.add(new Point(24, 64));
        pineapple.add(new Point(25, 79));
        pineapple.add(new Point(25, 79));
        pineapple.add(new Point(21, 73));
        pineapple.add(new Point(18, 81));
        pineapple.add(new Point(16, 74));
        pineapple.add(new Point(11, 81));
        pineapple.add(new Point(12, 67));
        pineapple.add(new Point(4, 74));
        pineapple.add(new Point(5, 60));
        pineapple.add(new Point(12, 53));
        pineapple.add(new Point(5, 53));
        pineapple.add(new Point(6, 48));
        pineapple.add(new Point(11, 42));
        pineapple.add(new Point(17, 34));
        pineapple.add(new Point(13, 27));
        pineapple.add(new Point(15, 13));
        pineapple.add(new Point(20, 4));
        pineapple.add(new Point(30, 1));
        pineapple.add(new Point(41, 6));
        pineapple.add(new Point(44, 14));
        final List<TFDObject> pineapples = new ArrayList<>();
        pineapple.addTo(pineapples);
        this.add(pineapples);
        final TFDObject bat = new TFDObject("Bat", Textures.getTexture("res/images/beach/bat.png", false), new Point(216, 21));
        bat.add(new Point(50, 41));
        bat.add(new Point(58, 52));
        bat.add(new Point(61, 61));
        bat.add(new Point(52, 56));
        bat.add(new Point(44, 60));
        bat.add(new Point(38, 55));
        bat.add(new Point(29, 60));
        bat.add(new Point(25, 55));
        bat.add(new Point(16, 58));
        bat.add(new Point(14, 53));
        bat.add(new Point(8, 53));
        bat.add(new Point(9, 48));
        bat.add(new Point(4, 46));
        bat.add(new Point(9, 41));
        bat.add(new Point(9, 34));
        bat.add(new Point(5, 30));
        bat.add(new Point(9, 26));
        bat.add(new Point(10, 20));
        bat.add(new Point(7, 16));
        bat.add(new Point(11, 11));
        bat.add(new Point(13, 1));
        bat.add(new Point(27, 10));
        bat.add(new Point(24, 24));
        bat.add(new Point(25, 32));
        bat.add(new Point(32, 31));
        bat.add(new Point(34, 37));
        bat.add(new Point(35, 42));
        final List<TFDObject> bats = new ArrayList<>();
        bat.addTo(bats);
        this.add(bats);
        final TFDObject shipguide =
                new TFDObject("Ship Guide", Textures.getTexture("res/images/beach/shipguide.png", false), new Point(599, 275));
        shipguide.add(new Point(21, 8));
        shipguide.add(new Point(27, 22));
        shipguide.add(new Point(29, 30));
        shipguide.add(new Point(25, 41));
        shipguide.add(new Point(17, 42));
        shipguide.add(new Point(9, 33));
        shipguide.add(new Point(6, 14));
        shipguide.add(new Point(12, 6));
        final List<TFDObject> shipguides = new ArrayList<>();
        shipguide.addTo(shipguides);
        this.add(shipguides);
        // The only object built with the four-argument constructor, which takes two name strings
        // instead of one.
        final TFDObject spider = new TFDObject("Spiders", "Spider", Textures.getTexture("res/images/beach/spider.png", false), new Point(
                                                                                                                                                  109,
                                                                                                                                                  549));
        spider.add(new Point(46, 9));
        spider.add(new Point(46, 18));
        spider.add(new Point(36, 24));
        spider.add(new Point(29, 15));
        spider.add(new Point(35, 10));
        final List<TFDObject> spiders = new ArrayList<>();
        spider.addTo(spiders);
        this.add(spiders);
        final TFDObject footprint =
                new TFDObject("Foot Print", Textures.getTexture("res/images/beach/footprint.png", false), new Point(199, 499));
        footprint.add(new Point(38, 2));
        footprint.add(new Point(56, 17));
        footprint.add(new Point(26, 36));
        footprint.add(new Point(14, 49));
        footprint.add(new Point(6, 47));
        footprint.add(new Point(4, 35));
        footprint.add(new Point(24, 22));
        footprint.add(new Point(28, 10));
        final List<TFDObject> footprints = new ArrayList<>();
        footprint.addTo(footprints);
        this.add(footprints);
        final TFDObject toucan = new TFDObject("Toucan", Textures.getTexture("res/images/beach/toucan.png", false), new Point(110, 71));
        toucan.add(new Point(14, 5));
        toucan.add(new Point(29, 1));
        toucan.add(new Point(50, 4));
        toucan.add(new Point(57, 9));
        toucan.add(new Point(61, 17));
        toucan.add(new Point(53, 14));
        toucan.add(new Point(22, 16));
        toucan.add(new Point(26, 24));
        toucan.add(new Point(20, 40));
        toucan.add(new Point(4, 49));
        toucan.add(new Point(1, 29));
        toucan.add(new Point(8, 23));
        toucan.add(new Point(7, 11));
        final List<TFDObject> toucans = new ArrayList<>();
        toucan.addTo(toucans);
        this.add(toucans);
        final TFDObject seastar =
                new TFDObject("Sea Star", Textures.getTexture("res/images/beach/seastar.png", false), new Point(401, 536));
        seastar.add(new Point(26, 11));
        seastar.add(new Point(38, 4));
        seastar.add(new Point(34, 17));
        seastar.add(new Point(52, 22));
        seastar.add(new Point(30, 23));
        seastar.add(new Point(29, 40));
        seastar.add(new Point(21, 23));
        seastar.add(new Point(2, 23));
        seastar.add(new Point(17, 14));
        seastar.add(new Point(14, 2));
        final List<TFDObject> seastars = new ArrayList<>();
        seastar.addTo(seastars);
        this.add(seastars);
        final TFDObject snake = new TFDObject("Snake", Textures.getTexture("res/images/beach/snake.png", false), new Point(67, 295));
        snake.add(new Point(21, 8));
        snake.add(new Point(25, 0));
        snake.add(new Point(37, 2));
        snake.add(new Point(39, 8));
        snake.add(new Point(45, 13));
        snake.add(new Point(38, 27));
        snake.add(new Point(14, 38));
        snake.add(new Point(2, 36));
        snake.add(new Point(0, 23));
        snake.add(new Point(8, 17));
        snake.add(new Point(15, 13));
        snake.add(new Point(8, 6));
        final List<TFDObject> snakes = new ArrayList<>();
        snake.addTo(snakes);
        this.add(snakes);
        final TFDObject pirateSign =
                new TFDObject("Pirate Sign", Textures.getTexture("res/images/beach/piratesign.png", false), new Point(612, 392));
        pirateSign.add(new Point(33, 15));
        pirateSign.add(new Point(34, 21));
        pirateSign.add(new Point(26, 28));
        pirateSign.add(new Point(34, 31));
        pirateSign.add(new Point(29, 38));
        pirateSign.add(new Point(22, 31));
        pirateSign.add(new Point(12, 28));
        pirateSign.add(new Point(17, 20));
        pirateSign.add(new Point(23, 26));
        pirateSign.add(new Point(26, 14));
        final List<TFDObject> pirateSigns = new ArrayList<>();
        pirateSign.addTo(pirateSigns);
        this.add(pirateSigns);
        final TFDObject umbrella =
                new TFDObject("Umbrella", Textures.getTexture("res/images/beach/umbrella.png", false), new Point(61, 614));
        umbrella.add(new Point(86, 20));
        umbrella.add(new Point(86, 9));
        umbrella.add(new Point(96, 4));
        umbrella.add(new Point(106, 6));
        umbrella.add(new Point(113, 12));
        umbrella.add(new Point(118, 76));
        umbrella.add(new Point(112, 76));
        umbrella.add(new Point(109, 16));
        umbrella.add(new Point(103, 10));
        umbrella.add(new Point(96, 9));
        umbrella.add(new Point(90, 12));
        umbrella.add(new Point(91, 22));
        final List<TFDObject> umbrellas = new ArrayList<>();
        umbrella.addTo(umbrellas);
        this.add(umbrellas);
        final TFDObject ring = new TFDObject("Ring", Textures.getTexture("res/images/beach/ring.png", false), new Point(99, 574));
        ring.add(new Point(5, 1));
        ring.add(new Point(12, 1));
        ring.add(new Point(12, 6));
        ring.add(new Point(18, 14));
        ring.add(new Point(10, 24));
        ring.add(new Point(1, 15));
        ring.add(new Point(5, 6));
        final List<TFDObject> rings = new ArrayList<>();
        ring.addTo(rings);
        this.add(rings);
        final TFDObject feather = new TFDObject("Feather", Textures.getTexture("res/images/beach/feather.png", false), new Point(607, 55));
        feather.add(new Point(11, 14));
        feather.add(new Point(24, 19));
        feather.add(new Point(44, 60));
        feather.add(new Point(43, 79));
        feather.add(new Point(29, 88));
        feather.add(new Point(31, 74));
        feather.add(new Point(21, 44));
        feather.add(new Point(7, 19));
        final List<TFDObject> feathers = new ArrayList<>();
        feather.addTo(feathers);
        this.add(feathers);
        // With four points, the belt has the fewest of any object in this scene.
        final TFDObject belt = new TFDObject("Belt", Textures.getTexture("res/images/beach/belt.png", false), new Point(654, 385));
        belt.add(new Point(9, 2));
        belt.add(new Point(1, 13));
        belt.add(new Point(58, 61));
        belt.add(new Point(68, 51));
        final List<TFDObject> belts = new ArrayList<>();
        belt.addTo(belts);
        this.add(belts);
        final TFDObject angel = new TFDObject("Angel", Textures.getTexture("res/images/beach/angel.png", false), new Point(277, 573));
        angel.add(new Point(4, 16));
        angel.add(new Point(7, 46));
        angel.add(new Point(39, 44));
        angel.add(new Point(53, 36));
        angel.add(new Point(68, 38));
        angel.add(new Point(75, 43));
        angel.add(new Point(93, 41));
        angel.add(new Point(77, 29));
        angel.add(new Point(75, 19));
        angel.add(new Point(90, 2));
        angel.add(new Point(68, 9));
        angel.add(new Point(45, 19));
        angel.add(new Point(18, 19));
        final List<TFDObject> angels = new ArrayList<>();
        angel.addTo(angels);
        this.add(angels);
        final TFDObject mayan =
                new TFDObject("Mayan Statue", Textures.getTexture("res/images/beach/mayanstatue.png", false), new Point(50, 420));
        mayan.add(new Point(34, 76));
        mayan.add(new Point(10, 75));
        mayan.add(new Point(5, 67));
        mayan.add(new Point(13, 57));
        mayan.add(new Point(5, 51));
        mayan.add(new Point(5, 20));
        mayan.add(new Point(8, 13));
        mayan.add(new Point(5, 10));
        mayan.add(new Point(12, 0));
        mayan.add(new Point(34, 4));
        mayan.add(new Point(34, 14));
        mayan.add(new Point(38, 58));
        mayan.add(new Point(40, 70));
        final List<TFDObject> mayans = new ArrayList<>();
        mayan.addTo(mayans);
        this.add(mayans);
        final TFDObject polar =
                new TFDObject("Polar Bear", Textures.getTexture("res/images/beach/polarbear.png", false), new Point(312, 253));
        polar.add(new Point(79, 3));
        polar.add(new Point(79, 10));
        polar.add(new Point(68, 13));
        polar.add(new Point(56, 18));
        polar.add(new Point(47, 32));
        polar.add(new Point(35, 31));
        polar.add(new Point(21, 27));
        polar.add(new Point(28, 8));
        polar.add(new Point(36, 5));
        polar.add(new Point(60, 4));
        polar.add(new Point(69, 2));
        final List<TFDObject> polars = new ArrayList<>();
        polar.addTo(polars);
        this.add(polars);

    }

}
