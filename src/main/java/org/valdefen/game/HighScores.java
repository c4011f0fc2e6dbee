/*
 * Shows a pop-up high-score panel for up to five players, held in static state. init must run
 * first, because update, render and setVisible all use the widgets it creates. setVisible fills
 * the rows and restarts a zoom-in from zero scale. update grows the scale each tick until it
 * reaches 1. render draws the background at that scale around (400,300), and draws the button and
 * labels only once the zoom has finished.
 */
package org.valdefen.game;

import org.valdefen.ui.GButton;
import org.valdefen.ui.GLabel;
import org.valdefen.util.Texture;
import org.valdefen.util.Textures;
import org.valdefen.window.Screen;

public final class HighScores
{
    private HighScores() { }
    
    public static final void init()
    {
        bg = Textures.getTexture("res/images/panel0.png", false);
        // The close button plays sound effect 5 and hides the panel with null players, so the loop
        // in setVisible is skipped and the row text is left as it was.
        close = new GButton("close", TFDFonts.medGray, TFDFonts.medWhite, TFDFonts.medWhite, 500, 390)
        {
            @Override
            public void doAction()
            {
                TFDSounds.effects[5].playAsEffect(1, 1);
                HighScores.setVisible(false, null);
            }
        };
        // Subtracting half the text width centres the title on x = 404.
        title = new GLabel("High Scores", TFDFonts.bigWhite, 404 - TFDFonts.bigWhite.getWidth("High Scores") / 2, 196);
        
        names = new GLabel[5];
        scores = new GLabel[names.length];
        for(int i = 0; i < names.length; i++)
        {
            // Rows start at y = 240 and are spaced by the font height plus 5 pixels, so row 2 sits
            // at 240 + 2·(h+5).
            names[i] = new GLabel("", TFDFonts.medWhite, 281, 240 + (i * (TFDFonts.medWhite.getHeight() + 5)));
            scores[i] = new GLabel("", TFDFonts.medWhite, 516, 240 + (i * (TFDFonts.medWhite.getHeight() + 5)));
        }
    }
    
    public static final void update(long delta)
    {
        if(visible)
        {
            // Starting from 0, the scale reaches 1.04 after 13 updates (12 steps give 0.96), and
            // only then does the close button start taking updates.
            if(scale < 1)
                scale += 0.08f;
            else
                close.update(delta);
            title.update(delta);
            for(int i = 0; i < names.length; i++)
            {
                names[i].update(delta);
                scores[i].update(delta);
            }
        }
    }
    
    public static final void render()
    {
        if(visible)
        {
            Screen.pushMatrix();
            Screen.translate(400, 300, 0);
            Screen.scale(scale, scale, scale);
            bg.draw();
            Screen.popMatrix();
            if(scale >= 1)
            {
                close.render();
                title.render();
                for(int i = 0; i < names.length; i++)
                {
                    names[i].render();
                    scores[i].render();
                }
            }
        }
    }
    
    public static final void setVisible(boolean show, Players p)
    {
        // Every call restarts the zoom-in, even when hiding.
        scale = 0;
        visible = show;
        close.visible = show;
        title.visible = show;
        players = p;
        if(players != null)
        {
            for(int i = 0; i < players.players.length; i++)
            {
                Player player = players.players[i];
                names[i].setText(player.name);
                scores[i].setText(String.valueOf(player.score));
                // right-align the score at x = 516
                scores[i].x = 516 - TFDFonts.medWhite.getWidth(scores[i].getText());
            }
        }
    }
    
    protected static boolean visible = false;
    private static GButton close;
    private static GLabel title;
    private static GLabel[] names, scores;
    private static Players players;
    private static float scale;
    private static Texture bg;
}
