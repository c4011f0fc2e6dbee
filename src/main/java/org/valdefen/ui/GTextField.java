package org.valdefen.ui;

import org.valdefen.transform.Color4f;
import org.valdefen.window.Input;
import org.valdefen.window.Screen;
import org.lwjgl.input.Keyboard;

/**
 * Text component that may display user input.
 */
public class GTextField extends GComponent {

    private String text;
    private TTF font;
    private int visibleLength, totalLength, cursorOffset;
    private boolean focused;
    private String displayText, unfocusedText;
    private int blinkCounter;
    private boolean cursorVisible;
    private String cursorChar;

    /**
     * Constructor.
     *
     * @param font the font
     * @param x    x-position
     * @param y    y-position
     */
    public GTextField(TTF font, int x, int y) {
        super(x, y, 0, 0);

        text = "";

        visibleLength = 20;
        totalLength = 22;

        cursorChar = "_";

        this.font = font;
        if (this.font == null) {
            // Without a font, characters are taken as 8 pixels wide and 13 high, so 20 characters
            // give 160 pixels.
            w = 8 * visibleLength;
            h = 13;

            foregroundColor = Color4f.WHITE;
        } else {
            w = this.font.getWidth('_') * visibleLength;
            h = this.font.getHeight();
        }

        backgroundColor = Color4f.BLACK;

        displayText = "";
        unfocusedText = "";

        focused = false;
        cursorVisible = false;
    }

    /**
     * Set the text.
     *
     * @param text the text to set
     */
    public final void setText(String text) {
        this.text = text;

        displayText = getText();
        int textWidth;
        int maxWidth;
        int displayTextLength = displayText.length();

        if (font == null) {
            // Shifting left by 3 multiplies by the 8-pixel bitmap character width: 19 * 8 = 152.
            maxWidth = ((visibleLength - 1) << 3);
            textWidth = BMF.getWidth(displayText);
        } else {
            maxWidth = (visibleLength - 1) * font.getWidth('_');
            textWidth = font.getWidth(displayText);
        }

        // The focused view keeps the tail of the text that fits in visibleLength - 1 underscore
        // widths, leaving room for the cursor. visibleLength must be at least 2, or an empty
        // string can never fit and substring fails.
        while (textWidth >= maxWidth) {
            displayText = displayText.substring(1, displayTextLength);
            displayTextLength = displayText.length();

            if (font == null) {
                maxWidth = ((visibleLength - 1) << 3);
                textWidth = BMF.getWidth(displayText);
            } else {
                maxWidth = (visibleLength - 1) * font.getWidth('_');
                textWidth = font.getWidth(displayText);
            }
        }

        // The cursor is drawn right after the visible text.
        if (font == null) {
            cursorOffset = BMF.getWidth(displayText);
        } else {
            cursorOffset = font.getWidth(displayText);
        }

        unfocusedText = getText();

        if (font == null) {
            maxWidth = ((visibleLength) << 3);
            textWidth = BMF.getWidth(unfocusedText);
        } else {
            maxWidth = (visibleLength) * font.getWidth('_');
            textWidth = font.getWidth(unfocusedText);
        }

        displayTextLength = displayText.length();

        // The unfocused view keeps the head of the text. It is first cut to the focused view's
        // length, then one character shorter on each pass until it fits the full width. With the
        // bitmap font at 8 pixels per character and visibleLength = 20, a 21-character text gives
        // an 18-character focused tail, since 144 < 152. The unfocused head is also cut to 18
        // characters, since 144 < 160.
        while (textWidth >= maxWidth) {
            unfocusedText = unfocusedText.substring(0, displayTextLength);
            // if the text still does not fit, drop one more character next time
            displayTextLength = unfocusedText.length() - 1;

            if (font == null) {
                maxWidth = ((visibleLength) << 3);
                textWidth = BMF.getWidth(unfocusedText);
            } else {
                maxWidth = (visibleLength) * font.getWidth('_');
                textWidth = font.getWidth(unfocusedText);
            }
        }
    }

    /**
     * Gets the text
     *
     * @return the text
     */
    public final String getText() {
        return text;
    }

    /**
     * Sets the font.
     *
     * @param font the font to set
     */
    public final void setFont(TTF font) {
        this.font = font;

        // The font must not be null here; unlike the constructor, there is no bitmap fallback.
        w = this.font.getWidth('_') * visibleLength;
        h = this.font.getHeight();
    }

    /**
     * Sets the text field to receive user input.
     */
    public final void requestFocus() {
        focused = true;
    }

    /**
     * Removes the text field's ability to receive user input.
     */
    public final void releaseFocus() {
        focused = false;
    }

    /**
     * Sets the string that will be used to render the "text cursor".
     *
     * @param txt the string show for the cursor
     */
    public final void setCursorChar(String txt) {
        this.cursorChar = txt;
    }

    /**
     * Performs actions if a delete key (DELETE, BACKSPACE) is pressed.
     */
    public final void delete() {
        if (getText().length() <= 0) return;

        this.setText(getText().substring(0, getText().length() - 1));
    }

    /**
     * Actions performed when a key is pressed.
     *
     * @param c the character on the key pressed
     */
    public final void charPressed(char c) {
        // The limit is reached at totalLength - 1, so the default of 22 allows 21 characters.
        if (getText().length() >= totalLength - 1) return;

        this.setText(getText() + c);
    }

    /**
     * Sets the visible length of the text field.
     *
     * @param length the length to set
     */
    public final void setVisibleLength(int length) {
        // The shown text is not recut until the next setText.
        visibleLength = length;

        if (font == null) {
            w = visibleLength * 8;
        } else {
            w = font.getWidth('_') * visibleLength;
        }
    }

    /**
     * Sets the total input length allowed in the text field.
     *
     * @param length the length to set
     */
    public final void setTotalLength(int length) {
        totalLength = length;
    }

    public void updateUI(long delta) {
        // The edges count as inside. A press inside focuses the field and calls mousePressedInside
        // only when it was not already focused. A press outside always calls mousePressedOutside.
        if (Input.getMouseX() >= x && Input.getMouseX() <= x + w &&
                Input.getMouseY() >= y && Input.getMouseY() <= y + h) {
            if (Input.isMousePressed(0)) {
                if (!focused) {
                    focused = true;
                    mousePressedInside();
                }
            }
        } else if (Input.isMousePressed(0)) {
            if (focused) focused = false;
            mousePressedOutside();
        }

        // At most one key is acted on per update. Escape, delete, Return and Tab each return
        // early, so a character typed in the same update is ignored.
        if (focused) {
            if (Input.isKeyPressed(Keyboard.KEY_ESCAPE)) {
                focused = false;
                return;
            }

            if (Input.isKeyPressed(Keyboard.KEY_BACK) || Input.isKeyPressed(Keyboard.KEY_DELETE)) {
                this.delete();
                return;
            }

            // Focus is cleared before doAction runs.
            if (Input.isKeyPressed(Keyboard.KEY_RETURN)) {
                focused = false;
                doAction();
                return;
            }

            if (Input.isKeyPressed(Keyboard.KEY_TAB)) {
                focused = false;
                return;
            }

            char c;
            if ((c = Input.getCharPressed()) != '\0') {
                this.charPressed(c);
            }
        }
    }

    public void renderUI() {
        if (focused) {
            if (font == null) {
                Screen.texture2DEnabled(false);
                BMF.drawString(displayText, x, y + 13);
                Screen.texture2DEnabled(true);
            } else {
                font.drawString(displayText, x, y);
            }

            // The counter advances once per focused render and the cursor toggles every 10
            // renders, so one blink lasts 20 frames.
            blinkCounter++;

            if ((blinkCounter % 10) == 0) {
                cursorVisible = !cursorVisible;
            }

            if (cursorVisible) {
                if (font == null) {
                    Screen.texture2DEnabled(false);
                    BMF.drawString(cursorChar, x + cursorOffset, y + 13);
                    Screen.texture2DEnabled(true);
                } else {
                    font.drawString(cursorChar, x + cursorOffset, y);
                }
            }
        } else {
            if (font == null) {
                Screen.texture2DEnabled(false);
                BMF.drawString(unfocusedText, x, y + 13);
                Screen.texture2DEnabled(true);
            } else {
                font.drawString(unfocusedText, x, y);
            }
        }
    }

    /**
     * Actions performed when the mouse is pressed outside the field.
     */
    public void mousePressedOutside() {
    }

    /**
     * Actions performed when the mouse is pressed within the field.
     */
    public void mousePressedInside() {
    }
}
