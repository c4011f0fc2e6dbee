/*
 * Builds a scene by overriding the Play hook initImpl. It loads a background texture into the
 * inherited bgr field, then creates 38 TFDObject instances, each from a name string, a PNG texture
 * and a Point, followed by a run of further Points. Once an object has its Points, it is put into
 * a list through addTo, and that list is handed to the inherited add method. Each object gets a
 * list of its own except the two flower objects, which share one list, so 37 lists reach add.
 */
package org.valdefen.game;

import java.util.ArrayList;
import java.util.List;

import org.valdefen.util.Point;
import org.valdefen.util.Textures;

public class House extends Play {
    
    /**
     * Fills the scene in one straight pass with no branching. The background is assigned first,
     * then each object block runs the same steps in order: construct, add Points, addTo, add.
     * Every texture path sits under the res/images/lighthouse folder, and every getTexture call
     * passes false as its second argument. The blocks run in the order written, so lists reach add
     * from Fork first to Flag last.
     */
    @Override
    protected void initImpl() {
        // The background is the only JPEG loaded here; all 38 object textures are PNG files. bgr
        // is inherited from Play and is not declared in this class.
        bgr = Textures.getTexture("res/images/lighthouse/bgr.jpg", false);
        
        // Each block follows this pattern. The three-argument constructor takes the name as a
        // string, the texture, and a Point holding the larger pair of numbers, here (403, 385).
        // The Points added after it use small values; for Fork they run from 1 to 61 across and 0
        // to 26 down.
        TFDObject fObj = new TFDObject("Fork", Textures.getTexture("res/images/lighthouse/fork.png", false), new Point(403, 385));
        // Points are passed one call at a time, so the order of these calls is the order in which
        // the object receives them. The count differs per object, from 4 for Cherry, Wallet and
        // Belt up to 24 for Sun, and nothing in this class checks or limits it.
        fObj.add(new Point(5, 0));
        fObj.add(new Point(20, 7));
        fObj.add(new Point(23, 10));
        fObj.add(new Point(50, 18));
        fObj.add(new Point(61, 21));
        fObj.add(new Point(58, 26));
        fObj.add(new Point(49, 21));
        fObj.add(new Point(22, 12));
        fObj.add(new Point(15, 14));
        fObj.add(new Point(1, 6));
        // A new list is made for each object. addTo is called on the object with the list as its
        // argument, rather than list.add(object). The filled list is then passed to add, once per
        // list.
        List<TFDObject> list = new ArrayList<>();
        fObj.addTo(list);
        this.add(list);
        
        // The variable fObj is reused for every block. Each block assigns a new TFDObject before
        // its first Point call, so no Point or addTo call here reaches an earlier object.
        fObj = new TFDObject("Safety Pin", Textures.getTexture("res/images/lighthouse/safetypin.png", false), new Point(414, 526));
        fObj.add(new Point(20, 0));
        fObj.add(new Point(19, 8));
        fObj.add(new Point(5, 22));
        fObj.add(new Point(0, 26));
        fObj.add(new Point(2, 17));
        fObj.add(new Point(13, 3));
        // Reassigning list before addTo keeps this object out of the previous list instance, which
        // has already gone to add. The second flower block is the one place that skips this step.
        list = new ArrayList<>();
        fObj.addTo(list);
        this.add(list);
        
        fObj = new TFDObject("Mouse", Textures.getTexture("res/images/lighthouse/mouse.png", false), new Point(19, 337));
        fObj.add(new Point(22, 15));
        fObj.add(new Point(32, 17));
        fObj.add(new Point(32, 27));
        fObj.add(new Point(24, 34));
        fObj.add(new Point(15, 33));
        fObj.add(new Point(15, 25));
        list = new ArrayList<>();
        fObj.addTo(list);
        this.add(list);
        
        // Milk gets 13 Points, the same count as Grapes and Hanger. Like every block, it is
        // constructed and filled before addTo and add run.
        fObj = new TFDObject("Milk", Textures.getTexture("res/images/lighthouse/milk.png", false), new Point(94, 320));
        fObj.add(new Point(34, 3));
        fObj.add(new Point(30, 7));
        fObj.add(new Point(30, 16));
        fObj.add(new Point(32, 24));
        fObj.add(new Point(30, 35));
        fObj.add(new Point(18, 41));
        fObj.add(new Point(18, 41));
        fObj.add(new Point(9, 35));
        fObj.add(new Point(7, 28));
        fObj.add(new Point(1, 25));
        fObj.add(new Point(3, 9));
        fObj.add(new Point(8, 9));
        fObj.add(new Point(9, 3));
        list = new ArrayList<>();
        fObj.addTo(list);
        this.add(list);
        
        fObj = new TFDObject("Bulp", Textures.getTexture("res/images/lighthouse/bulp.png", false), new Point(624, 183));
        fObj.add(new Point(24, 4));
        fObj.add(new Point(24, 16));
        fObj.add(new Point(15, 19));
        fObj.add(new Point(6, 27));
        fObj.add(new Point(0, 23));
        fObj.add(new Point(7, 15));
        fObj.add(new Point(12, 4));
        list = new ArrayList<>();
        fObj.addTo(list);
        this.add(list);
        
        // Cherry is one of three objects, with Wallet and Belt, that receive only four Points.
        // Each of those still goes through the same addTo and add steps.
        fObj = new TFDObject("Cherry", Textures.getTexture("res/images/lighthouse/cherry.png", false), new Point(286, 340));
        fObj.add(new Point(9, 13));
        fObj.add(new Point(14, 20));
        fObj.add(new Point(4, 27));
        fObj.add(new Point(0, 19));
        list = new ArrayList<>();
        fObj.addTo(list);
        this.add(list);
        
        fObj = new TFDObject("Grapes", Textures.getTexture("res/images/lighthouse/grapes.png", false), new Point(220, 364));
        fObj.add(new Point(60, 2));
        fObj.add(new Point(64, 10));
        fObj.add(new Point(56, 19));
        fObj.add(new Point(62, 22));
        fObj.add(new Point(62, 38));
        fObj.add(new Point(52, 41));
        fObj.add(new Point(41, 33));
        fObj.add(new Point(12, 35));
        fObj.add(new Point(0, 32));
        fObj.add(new Point(1, 23));
        fObj.add(new Point(15, 15));
        fObj.add(new Point(21, 3));
        fObj.add(new Point(39, 6));
        list = new ArrayList<>();
        fObj.addTo(list);
        this.add(list);
        
        fObj = new TFDObject("Sparrow", Textures.getTexture("res/images/lighthouse/sparrow.png", false), new Point(587, 192));
        fObj.add(new Point(18, 19));
        fObj.add(new Point(27, 26));
        fObj.add(new Point(16, 22));
        fObj.add(new Point(8, 22));
        fObj.add(new Point(2, 15));
        fObj.add(new Point(3, 3));
        fObj.add(new Point(9, 1));
        list = new ArrayList<>();
        fObj.addTo(list);
        this.add(list);

        fObj = new TFDObject("Mask", Textures.getTexture("res/images/lighthouse/mask.png", false), new Point(346, 426));
        fObj.add(new Point(24, 1));
        fObj.add(new Point(21, 21));
        fObj.add(new Point(11, 32));
        fObj.add(new Point(0, 20));
        fObj.add(new Point(1, 0));
        list = new ArrayList<>();
        fObj.addTo(list);
        this.add(list);
        
        // Only the two flower blocks use the four-argument constructor, passing both "Flowers" and
        // "Flower" before the texture; every other block passes a single name.
        fObj = new TFDObject("Flowers", "Flower", Textures.getTexture("res/images/lighthouse/flower0.png", false), new Point(154, 124));
        fObj.add(new Point(29, 2));
        fObj.add(new Point(38, 11));
        fObj.add(new Point(36, 20));
        fObj.add(new Point(28, 21));
        fObj.add(new Point(23, 16));
        fObj.add(new Point(17, 21));
        fObj.add(new Point(25, 23));
        fObj.add(new Point(17, 30));
        fObj.add(new Point(6, 28));
        fObj.add(new Point(7, 17));
        fObj.add(new Point(13, 21));
        fObj.add(new Point(21, 13));
        fObj.add(new Point(18, 9));
        fObj.add(new Point(23, 8));
        // This list instance stays in the variable after the add call below. The next block picks
        // it up again and appends to it without creating a new one.
        list = new ArrayList<>();
        fObj.addTo(list);
        this.add(list);
        
        // The second flower joins the same group as the first one
        fObj = new TFDObject("Flowers", "Flower", Textures.getTexture("res/images/lighthouse/flower1.png", false), new Point(635, 467));
        // The texture flower1.png and Point (635, 467) differ from the first flower's flower0.png
        // and (154, 124), while both name strings match. The two objects therefore differ only in
        // image, position and Points, here 18 of them against the first flower's 14.
        fObj.add(new Point(37, 1));
        fObj.add(new Point(31, 7));
        fObj.add(new Point(42, 13));
        fObj.add(new Point(30, 18));
        fObj.add(new Point(27, 25));
        fObj.add(new Point(23, 13));
        fObj.add(new Point(18, 19));
        fObj.add(new Point(18, 30));
        fObj.add(new Point(10, 34));
        fObj.add(new Point(3, 30));
        fObj.add(new Point(2, 17));
        fObj.add(new Point(9, 15));
        fObj.add(new Point(16, 17));
        fObj.add(new Point(21, 11));
        fObj.add(new Point(21, 11));
        fObj.add(new Point(17, 3));
        fObj.add(new Point(23, 6));
        fObj.add(new Point(25, 8));
        // No new list and no add call follow. The second flower is appended to the same instance
        // already passed to add in the first flower's block, so this is the only list in the
        // method that holds two objects.
        fObj.addTo(list);
        
        fObj = new TFDObject("Hour Glass", Textures.getTexture("res/images/lighthouse/hourglass.png", false), new Point(500, 180));
        fObj.add(new Point(1, 0));
        fObj.add(new Point(25, 1));
        fObj.add(new Point(21, 6));
        fObj.add(new Point(22, 32));
        fObj.add(new Point(24, 36));
        fObj.add(new Point(0, 36));
        fObj.add(new Point(4, 32));
        fObj.add(new Point(2, 5));
        // Assigning a fresh list here stops Hour Glass from also landing in the flowers' list.
        // Without this line that list would hold three objects.
        list = new ArrayList<>();
        fObj.addTo(list);
        this.add(list);
        
        fObj = new TFDObject("Spider", Textures.getTexture("res/images/lighthouse/spider.png", false), new Point(274, 61));
        fObj.add(new Point(41, 18));
        fObj.add(new Point(43, 24));
        fObj.add(new Point(34, 25));
        fObj.add(new Point(28, 18));
        fObj.add(new Point(33, 14));
        list = new ArrayList<>();
        fObj.addTo(list);
        this.add(list);
        
        fObj = new TFDObject("Water", Textures.getTexture("res/images/lighthouse/water.png", false), new Point(574, 281));
        fObj.add(new Point(30, 1));
        fObj.add(new Point(29, 6));
        fObj.add(new Point(37, 10));
        fObj.add(new Point(37, 30));
        fObj.add(new Point(30, 34));
        fObj.add(new Point(29, 49));
        fObj.add(new Point(4, 48));
        fObj.add(new Point(4, 10));
        fObj.add(new Point(3, 0));
        list = new ArrayList<>();
        fObj.addTo(list);
        this.add(list);
        
        fObj = new TFDObject("Magnifying Glass", Textures.getTexture("res/images/lighthouse/magnifyingglass.png", false), new Point(514, 293));
        fObj.add(new Point(35, 2));
        fObj.add(new Point(45, 10));
        fObj.add(new Point(34, 23));
        fObj.add(new Point(21, 16));
        fObj.add(new Point(1, 19));
        fObj.add(new Point(0, 15));
        fObj.add(new Point(19, 11));
        list = new ArrayList<>();
        fObj.addTo(list);
        this.add(list);
        
        // Key's Point (58, 227) is paired with Points that stay within 1 to 18 across and 2 to 72
        // down. Every block splits its numbers this way, with a large constructor Point and small
        // added Points.
        fObj = new TFDObject("Key", Textures.getTexture("res/images/lighthouse/key.png", false), new Point(58, 227));
        fObj.add(new Point(16, 2));
        fObj.add(new Point(16, 11));
        fObj.add(new Point(11, 15));
        fObj.add(new Point(12, 58));
        fObj.add(new Point(18, 58));
        fObj.add(new Point(18, 71));
        fObj.add(new Point(9, 72));
        fObj.add(new Point(7, 17));
        fObj.add(new Point(1, 11));
        fObj.add(new Point(5, 2));
        list = new ArrayList<>();
        fObj.addTo(list);
        this.add(list);
        
        fObj = new TFDObject("Oar", Textures.getTexture("res/images/lighthouse/oar.png", false), new Point(379, 116));
        fObj.add(new Point(178, 4));
        fObj.add(new Point(188, 26));
        fObj.add(new Point(144, 18));
        fObj.add(new Point(5, 22));
        fObj.add(new Point(5, 15));
        fObj.add(new Point(147, 11));
        list = new ArrayList<>();
        fObj.addTo(list);
        this.add(list);
        
        fObj = new TFDObject("Sickle", Textures.getTexture("res/images/lighthouse/sickle.png", false), new Point(498, 368));
        fObj.add(new Point(51, 2));
        fObj.add(new Point(58, 2));
        fObj.add(new Point(66, 13));
        fObj.add(new Point(67, 19));
        fObj.add(new Point(92, 28));
        fObj.add(new Point(101, 40));
        fObj.add(new Point(67, 51));
        fObj.add(new Point(30, 54));
        fObj.add(new Point(6, 52));
        fObj.add(new Point(35, 50));
        fObj.add(new Point(73, 43));
        fObj.add(new Point(89, 30));
        fObj.add(new Point(65, 22));
        fObj.add(new Point(57, 18));
        list = new ArrayList<>();
        fObj.addTo(list);
        this.add(list);
        
        fObj = new TFDObject("Coin", Textures.getTexture("res/images/lighthouse/coin.png", false), new Point(471, 360));
        fObj.add(new Point(27, 2));
        fObj.add(new Point(38, 12));
        fObj.add(new Point(37, 28));
        fObj.add(new Point(21, 38));
        fObj.add(new Point(3, 30));
        fObj.add(new Point(1, 17));
        fObj.add(new Point(10, 3));
        list = new ArrayList<>();
        fObj.addTo(list);
        this.add(list);
        
        fObj = new TFDObject("Wallet", Textures.getTexture("res/images/lighthouse/wallet.png", false), new Point(361, 505));
        fObj.add(new Point(1, 2));
        fObj.add(new Point(25, 2));
        fObj.add(new Point(28, 21));
        fObj.add(new Point(2, 21));
        list = new ArrayList<>();
        fObj.addTo(list);
        this.add(list);
        
        fObj = new TFDObject("Horn", Textures.getTexture("res/images/lighthouse/horn.png", false), new Point(345, 543));
        fObj.add(new Point(96, 4));
        fObj.add(new Point(67, 21));
        fObj.add(new Point(24, 21));
        fObj.add(new Point(5, 16));
        fObj.add(new Point(1, 4));
        fObj.add(new Point(13, 1));
        fObj.add(new Point(44, 12));
        fObj.add(new Point(67, 11));
        list = new ArrayList<>();
        fObj.addTo(list);
        this.add(list);
        
        // Harp receives 19 Points, the second-longest run after Sun. Its constructor Point (135,
        // 559) has the largest second value of any object here.
        fObj = new TFDObject("Harp", Textures.getTexture("res/images/lighthouse/harp.png", false), new Point(135, 559));
        fObj.add(new Point(77, 18));
        fObj.add(new Point(86, 118));
        fObj.add(new Point(70, 118));
        fObj.add(new Point(69, 110));
        fObj.add(new Point(32, 64));
        fObj.add(new Point(15, 21));
        fObj.add(new Point(4, 11));
        fObj.add(new Point(5, 2));
        fObj.add(new Point(29, 7));
        fObj.add(new Point(52, 9));
        fObj.add(new Point(69, 5));
        fObj.add(new Point(74, 11));
        fObj.add(new Point(67, 16));
        fObj.add(new Point(57, 23));
        fObj.add(new Point(25, 20));
        fObj.add(new Point(38, 55));
        fObj.add(new Point(51, 82));
        fObj.add(new Point(68, 100));
        fObj.add(new Point(70, 23));
        list = new ArrayList<>();
        fObj.addTo(list);
        this.add(list);
        
        fObj = new TFDObject("Belt", Textures.getTexture("res/images/lighthouse/belt.png", false), new Point(102, 50));
        fObj.add(new Point(182, 58));
        fObj.add(new Point(178, 69));
        fObj.add(new Point(12, 15));
        fObj.add(new Point(17, 3));
        list = new ArrayList<>();
        fObj.addTo(list);
        this.add(list);
        
        fObj = new TFDObject("Skull", Textures.getTexture("res/images/lighthouse/skull.png", false), new Point(495, 107));
        fObj.add(new Point(16, 0));
        fObj.add(new Point(33, 8));
        fObj.add(new Point(30, 32));
        fObj.add(new Point(29, 44));
        fObj.add(new Point(16, 50));
        fObj.add(new Point(3, 42));
        fObj.add(new Point(2, 31));
        fObj.add(new Point(0, 9));
        list = new ArrayList<>();
        fObj.addTo(list);
        this.add(list);
        
        fObj = new TFDObject("Hanger", Textures.getTexture("res/images/lighthouse/hanger.png", false), new Point(54, 150));
        fObj.add(new Point(95, 85));
        fObj.add(new Point(48, 32));
        fObj.add(new Point(9, 79));
        fObj.add(new Point(90, 81));
        fObj.add(new Point(91, 86));
        fObj.add(new Point(1, 83));
        fObj.add(new Point(1, 75));
        fObj.add(new Point(31, 38));
        fObj.add(new Point(38, 21));
        fObj.add(new Point(46, 17));
        fObj.add(new Point(57, 22));
        fObj.add(new Point(64, 34));
        fObj.add(new Point(96, 73));
        list = new ArrayList<>();
        fObj.addTo(list);
        this.add(list);
        
        // Rifle's added Points reach 233 across, the largest value passed to any Point call in
        // this method. The width of the range makes no difference to how the block runs.
        fObj = new TFDObject("Rifle", Textures.getTexture("res/images/lighthouse/rifle.png", false), new Point(273, 5));
        fObj.add(new Point(39, 5));
        fObj.add(new Point(104, 36));
        fObj.add(new Point(118, 35));
        fObj.add(new Point(233, 93));
        fObj.add(new Point(232, 97));
        fObj.add(new Point(109, 45));
        fObj.add(new Point(93, 41));
        fObj.add(new Point(16, 25));
        list = new ArrayList<>();
        fObj.addTo(list);
        this.add(list);
        
        fObj = new TFDObject("Pen", Textures.getTexture("res/images/lighthouse/pen.png", false), new Point(60, 410));
        fObj.add(new Point(4, 7));
        fObj.add(new Point(14, 6));
        fObj.add(new Point(25, 99));
        fObj.add(new Point(25, 117));
        fObj.add(new Point(17, 101));
        list = new ArrayList<>();
        fObj.addTo(list);
        this.add(list);
        
        // Pencil's Points reach 220 down, the largest second value among the added Points. Its
        // five Points follow the same construct-then-fill order.
        fObj = new TFDObject("Pencil", Textures.getTexture("res/images/lighthouse/pencil.png", false), new Point(212, 175));
        fObj.add(new Point(31, 2));
        fObj.add(new Point(32, 168));
        fObj.add(new Point(18, 220));
        fObj.add(new Point(3, 169));
        fObj.add(new Point(2, 3));
        list = new ArrayList<>();
        fObj.addTo(list);
        this.add(list);
        
        // Sun has the longest run, 24 Points, each passed in its own add call. Its constructor
        // Point (232, 482) is formed the same way as every other block's.
        fObj = new TFDObject("Sun", Textures.getTexture("res/images/lighthouse/sun.png", false), new Point(232, 482));
        fObj.add(new Point(69, 6));
        fObj.add(new Point(67, 14));
        fObj.add(new Point(81, 15));
        fObj.add(new Point(70, 18));
        fObj.add(new Point(84, 30));
        fObj.add(new Point(70, 29));
        fObj.add(new Point(76, 42));
        fObj.add(new Point(62, 36));
        fObj.add(new Point(63, 53));
        fObj.add(new Point(47, 44));
        fObj.add(new Point(35, 50));
        fObj.add(new Point(28, 40));
        fObj.add(new Point(13, 47));
        fObj.add(new Point(19, 34));
        fObj.add(new Point(2, 37));
        fObj.add(new Point(16, 26));
        fObj.add(new Point(8, 20));
        fObj.add(new Point(20, 16));
        fObj.add(new Point(14, 14));
        fObj.add(new Point(23, 10));
        fObj.add(new Point(32, 4));
        fObj.add(new Point(37, 9));
        fObj.add(new Point(44, 1));
        fObj.add(new Point(57, 7));
        list = new ArrayList<>();
        fObj.addTo(list);
        this.add(list);
        
        fObj = new TFDObject("Boot", Textures.getTexture("res/images/lighthouse/boot.png", false), new Point(152, 424));
        fObj.add(new Point(8, 52));
        fObj.add(new Point(2, 37));
        fObj.add(new Point(49, 17));
        fObj.add(new Point(54, 11));
        fObj.add(new Point(52, 2));
        fObj.add(new Point(61, 10));
        fObj.add(new Point(59, 24));
        fObj.add(new Point(71, 25));
        fObj.add(new Point(51, 30));
        fObj.add(new Point(37, 35));
        list = new ArrayList<>();
        fObj.addTo(list);
        this.add(list);
        
        fObj = new TFDObject("Shoe", Textures.getTexture("res/images/lighthouse/shoe.png", false), new Point(610, 378));
        fObj.add(new Point(49, 5));
        fObj.add(new Point(25, 1));
        fObj.add(new Point(17, 38));
        fObj.add(new Point(10, 37));
        fObj.add(new Point(16, 60));
        fObj.add(new Point(14, 88));
        fObj.add(new Point(27, 94));
        list = new ArrayList<>();
        fObj.addTo(list);
        this.add(list);
        
        fObj = new TFDObject("Pingpong Bat", Textures.getTexture("res/images/lighthouse/pingpongbat.png", false), new Point(499, 553));
        fObj.add(new Point(7, 5));
        fObj.add(new Point(15, 4));
        fObj.add(new Point(15, 30));
        fObj.add(new Point(24, 39));
        fObj.add(new Point(22, 63));
        fObj.add(new Point(11, 76));
        fObj.add(new Point(2, 60));
        fObj.add(new Point(6, 32));
        list = new ArrayList<>();
        fObj.addTo(list);
        this.add(list);
        
        fObj = new TFDObject("Spoon", Textures.getTexture("res/images/lighthouse/spoon.png", false), new Point(170, 27));
        fObj.add(new Point(77, 22));
        fObj.add(new Point(92, 37));
        fObj.add(new Point(87, 54));
        fObj.add(new Point(65, 52));
        fObj.add(new Point(45, 30));
        fObj.add(new Point(4, 8));
        fObj.add(new Point(8, 1));
        fObj.add(new Point(49, 20));
        list = new ArrayList<>();
        fObj.addTo(list);
        this.add(list);
        
        fObj = new TFDObject("Bowl", Textures.getTexture("res/images/lighthouse/bowl.png", false), new Point(485, 26));
        fObj.add(new Point(17, 1));
        fObj.add(new Point(31, 9));
        fObj.add(new Point(31, 16));
        fObj.add(new Point(24, 29));
        fObj.add(new Point(8, 29));
        fObj.add(new Point(0, 20));
        fObj.add(new Point(1, 7));
        list = new ArrayList<>();
        fObj.addTo(list);
        this.add(list);
        
        fObj = new TFDObject("Plane", Textures.getTexture("res/images/lighthouse/plane.png", false), new Point(427, 427));
        fObj.add(new Point(5, 1));
        fObj.add(new Point(18, 1));
        fObj.add(new Point(16, 25));
        fObj.add(new Point(34, 17));
        fObj.add(new Point(53, 23));
        fObj.add(new Point(54, 12));
        fObj.add(new Point(63, 12));
        fObj.add(new Point(62, 39));
        fObj.add(new Point(1, 35));
        fObj.add(new Point(3, 26));
        fObj.add(new Point(8, 10));
        list = new ArrayList<>();
        fObj.addTo(list);
        this.add(list);
        
        // Jet receives 15 Points before addTo. Its list, like every list except the flowers',
        // holds this single object when it reaches add.
        fObj = new TFDObject("Jet", Textures.getTexture("res/images/lighthouse/jet.png", false), new Point(297, 538));
        fObj.add(new Point(111, 61));
        fObj.add(new Point(94, 42));
        fObj.add(new Point(84, 40));
        fObj.add(new Point(58, 21));
        fObj.add(new Point(55, 29));
        fObj.add(new Point(44, 27));
        fObj.add(new Point(31, 11));
        fObj.add(new Point(19, 12));
        fObj.add(new Point(35, 28));
        fObj.add(new Point(37, 37));
        fObj.add(new Point(4, 37));
        fObj.add(new Point(47, 48));
        fObj.add(new Point(56, 68));
        fObj.add(new Point(67, 62));
        fObj.add(new Point(62, 51));
        list = new ArrayList<>();
        fObj.addTo(list);
        this.add(list);
        
        fObj = new TFDObject("Black Smith", Textures.getTexture("res/images/lighthouse/blacksmith.png", false), new Point(321, 485));
        fObj.add(new Point(17, 20));
        fObj.add(new Point(26, 13));
        fObj.add(new Point(32, 16));
        fObj.add(new Point(30, 26));
        fObj.add(new Point(34, 78));
        fObj.add(new Point(2, 69));
        fObj.add(new Point(10, 52));
        fObj.add(new Point(12, 23));
        fObj.add(new Point(5, 17));
        fObj.add(new Point(6, 5));
        fObj.add(new Point(10, 5));
        fObj.add(new Point(10, 17));
        list = new ArrayList<>();
        fObj.addTo(list);
        this.add(list);
        
        // Flag is the last block. After its add call the method returns, having made 37 add calls,
        // each with a list created earlier in this method.
        fObj = new TFDObject("Flag", Textures.getTexture("res/images/lighthouse/flag.png", false), new Point(453, 174));
        fObj.add(new Point(33, 54));
        fObj.add(new Point(33, 23));
        fObj.add(new Point(20, 22));
        fObj.add(new Point(19, 29));
        fObj.add(new Point(3, 28));
        fObj.add(new Point(0, 9));
        fObj.add(new Point(15, 10));
        fObj.add(new Point(15, 4));
        fObj.add(new Point(36, 6));
        fObj.add(new Point(36, 55));
        list = new ArrayList<>();
        fObj.addTo(list);
        this.add(list);
    }
    
}
