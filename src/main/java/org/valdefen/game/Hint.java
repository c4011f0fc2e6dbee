/*
 * Drives a phone-shaped hint button in the lower-left corner that spends a charge to highlight a
 * random game object, then slowly recharges. update checks the mouse position for hover and
 * clicks, and advances the recharge. render draws the phone, the bulb shown while charged, and a
 * needle rotated by the charge angle. hint picks a target, moves SunEffect onto it and empties the
 * charge. reset refills the charge.
 */
package org.valdefen.game;

import java.util.List;

import org.valdefen.math.Maths;
import org.valdefen.util.Texture;
import org.valdefen.util.Textures;
import org.valdefen.window.Input;
import org.valdefen.window.Screen;

public final class Hint
{
    
    private Hint() { }
    
    protected static final void init()
    {
        bulb = Textures.getTexture("res/images/bulb.png", false);
        bulbfg = Textures.getTexture("res/images/bulbfg.png", false);
        needle = Textures.getTexture("res/images/needle.png", false);
        
        texts = new Texture[2];
        for(int i = 0; i < texts.length; i++)
        {
            texts[i] = Textures.getTexture("res/images/phone"+i+".png", false);
        }
    }
    
    protected static final void update(long delta, int x, int y, Play play)
    {
        // Hover counts only while the cursor is over the phone image's width within y 420 to 600,
        // and only while play.objects has entries. This also guarantees hint never sees an empty
        // outer list from this caller.
        if(x > 0 && x < texts[0].getImageWidth() && y > 420 && y < 600 && !play.objects.isEmpty())
        {
            phoneIndex = 1;
            if(Input.isMousePressed(0))
            {
                if(!available)
                {
                    TFDSounds.effects[9].playAsEffect(1, 1);
                }
                else
                {
                    Hint.hint(play);
                }
            }
        }
        else
        {
            phoneIndex = 0;
        }
        // recharge: the needle advances one degree every 60 updates until full
        if(!available)
        {
            timer++;
            // The timer must exceed 60, so each degree takes 61 updates. After a hint sets the
            // angle to 0, it takes 361 steps before the angle passes 360 and is clamped there as
            // available.
            if(timer > 60)
            {
                timer = 0;
                if(++angle > 360)
                {
                    angle = 360;
                    available = true;
                }
            }
        }
    }
    
    protected static final void render()
    {
        // phoneIndex selects the plain image (0) or the hovered one (1). Both are placed using the
        // first image's size.
        texts[phoneIndex].draw(texts[0].getImageWidth() / 2, 420 + texts[0].getImageHeight() / 2);
        if(available)
            bulb.draw(31 + (bulb.getImageWidth() / 2), 428 + (bulb.getImageHeight() / 2));
        bulbfg.draw(35 + (bulbfg.getImageWidth() / 2), 431 + (bulbfg.getImageHeight() / 2));
        Screen.pushMatrix();
        Screen.translate(40 + (needle.getImageWidth() / 2), 527 + (needle.getImageHeight() / 2), 0);
        // The needle turns by angle minus 20 degrees about its own centre, so an empty charge
        // shows -20 and a full one shows 340.
        Screen.rotate(angle - 20, 0, 0, 1);
        needle.draw();
        Screen.popMatrix();
    }
    
    protected static final void hint(Play play)
    {
        // play.objects is a list of lists. A random inner list is chosen, then a random object in
        // it, and a null or empty pick quietly gives up without spending the charge.
        List<TFDObject> objs = play.objects.get(Maths.random(play.objects.size() - 1));
        if(objs == null || objs.isEmpty())
            return;
        TFDObject obj = objs.get(Maths.random(objs.size() - 1));
        if(obj == null)
            return;
        SunEffect.setTo(obj.p.x, obj.p.y);
        TFDSounds.effects[8].playAsEffect(1, 1);
        
        available = false;
        angle = 0;
    }
    
    protected static final void reset()
    {
        timer = 0;
        available = true;
        angle = 360;
    }
    
    
    private static Texture[] texts;
    private static Texture bulb, bulbfg, needle;
    private static int phoneIndex;
    private static int timer, angle;
    private static boolean available;
}
