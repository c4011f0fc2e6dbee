/*
 * Owns the LWJGL window, the OpenGL setup and the main loop as static state shared across the
 * program. Setters such as setSize, setSplash, setLoading, addScene and setSingleInstanceOnly are
 * read by start. start creates the display, sets the GL defaults, shows the splash and inits every
 * scene behind a progress bar. It then enters the current scene and blocks in run until finished
 * is set. Each active frame runs the scene's update, Input.update, Sounds.update, a clear and the
 * scene's render, capped by sync. The remaining methods wrap single GL calls or draw 2D helpers
 * that expect to sit between enterOrtho and leaveOrtho.
 */
package org.valdefen.window;

import java.applet.Applet;
import java.awt.Canvas;
import java.awt.Graphics2D;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.valdefen.media.Sounds;
import org.valdefen.sg.ms3d.Ms3ds;
import org.valdefen.sg.obj.Objs;
import org.valdefen.sg.obj.terrain.ObjTerrains;
import org.valdefen.transform.Color4f;
import org.valdefen.ui.BMF;
import org.valdefen.ui.TTF;
import org.valdefen.util.Awt;
import org.valdefen.util.Log;
import org.valdefen.util.Texture;
import org.valdefen.util.Textures;
import org.lwjgl.LWJGLException;
import org.lwjgl.Sys;
import org.lwjgl.input.Cursor;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.GLU;

public final class Screen {

    private Screen() {
    }

    public static final List DISPLAY_MODES = new ArrayList();

    /**
     * screen width
     */
    public static int w = 800;
    /**
     * screen height
     */
    public static int h = 600;

    /**
     * is fullscreen?
     */
    public static boolean fullscreen = false;

    /**
     * Supported extensions
     */
    public static String extensions;

    /**
     * Whether the game has been stopped
     */
    public static boolean finished = false;

    /**
     * Whether the game should exit after the game is done
     */
    public static boolean exit = true;

    /**
     * Time last frame rate was done at
     */
    public static long lastFPS;

    /**
     * Our frames for this sec.
     */
    public static int fps;

    /**
     * Frame count of the last completed interval of over one second, shown by renderFPS; fps is
     * the running count for the current interval.
     */
    public static int recordedFPS;

    /**
     * Should only allow a single instance of the game to exist at any one time.
     */
    public static boolean singleInstanceOnly = false;

    /**
     * Set by start and passed to gluPerspective: field of view in degrees, aspect ratio w/h
     * (800x600 gives about 1.333), and the near and far clip distances.
     */
    public static float nearD, farD, ratio, angle;

    // Other Events

    public static CloseListener closeListener;

    // Globle Scene

    public static Scene scene;

    /**
     * Scenes keyed by getName in the order they were added; start inits them in this order and
     * setScene looks them up here.
     */
    public static final Map SCENES = new LinkedHashMap();

    // VERTICAL SYNC

    public static int sync = 100;

    // FAILURE REPORTER

    public static StartFailureReporter subListener;

    // INSTANCE CONTROL

    public static final int SINGLE_INSTANCE_NETWORK_SOCKET = 40000;
    /**
     * Bytes that a second instance writes to the first instance's socket when it finds the port
     * already bound.
     */
    public static final String SINGLE_INSTANCE_SHARED_KEY = "$$NewInstance$$\n";

    /**
     * Blocks until the loop ends; the display is destroyed in finally whether setup or the loop
     * threw, and any exception is only logged. When exit is true the JVM exits afterwards, so code
     * after a call to start runs only when exit was set false.
     */
    public static final void start() {
        if (singleInstanceOnly) {
            // When another instance holds the port, this one exits before any window is created.
            if (!ensureSingleInstance()) {
                Log.log("Another Screen instance is already running.  Exiting.");
                System.exit(0);
            }
            subListener = new StartFailureReporter();
        }
        try {
            // The mode depends on w and h at this point, so setSize must run before start to
            // change the window size.
            Display.setDisplayMode(Screen.getBestDisplay());
            Display.setFullscreen(fullscreen);

            Display.setVSyncEnabled(true);
            Display.create();

            GL11.glEnable(GL11.GL_TEXTURE_2D);

            // Culling & Depth Buffer TEST
            GL11.glCullFace(GL11.GL_BACK);
            GL11.glEnable(GL11.GL_CULL_FACE);
            GL11.glEnable(GL11.GL_DEPTH_TEST);
            // Back faces are culled, and LEQUAL lets a fragment at equal depth pass, so a second
            // pass over the same geometry still draws.
            GL11.glDepthFunc(GL11.GL_LEQUAL);

            GL11.glShadeModel(GL11.GL_SMOOTH);

            GL11.glMatrixMode(GL11.GL_PROJECTION);
            GL11.glLoadIdentity();
            Screen.angle = 45.0f;
            // Cast to float so 800/600 gives 1.333 instead of the integer 1.
            Screen.ratio = (float)w / (float)h;
            Screen.nearD = 0.1f;
            Screen.farD = 100.0f;
            GLU.gluPerspective(angle, ratio, nearD, farD);

            // Leaves the modelview matrix current, which clearScreen resets to identity on each
            // frame.
            GL11.glMatrixMode(GL11.GL_MODELVIEW);

            // Perspective Corrections (Default)
            GL11.glHint(GL11.GL_PERSPECTIVE_CORRECTION_HINT, GL11.GL_NICEST);

            // Blend
            GL11.glEnable(GL11.GL_BLEND);
            // Standard alpha blending: result = source * alpha + destination * (1 - alpha).
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

            // The space-separated extension list is stored one name per line for
            // extensionSupported.
            Screen.extensions = GL11.glGetString(GL11.GL_EXTENSIONS).replaceAll(" ", "\n");

            Sounds.init();

            if (splashPath != null) {
                Screen.splashTexture = Textures.getTexture(splashPath, false);
            }
            if (loadingPath != null) {
                Screen.loadingTexture = Textures.getTexture(loadingPath, false);
            }
            if (Screen.splashTexture != null) {
                boolean lastSplash = false;
                while (!lastSplash) {
                    Screen.clearScreen();
                    // Counts down once per frame and stops after the frame where the count drops
                    // below zero, so a count of n shows n + 1 frames, e.g. 2 gives frames at 1, 0
                    // and -1.
                    if ((--Screen.splashCount) < 0) {
                        lastSplash = true;
                    }

                    Screen.enterOrtho();
                    Color4f.WHITE.bind();
                    Screen.splashTexture.draw(Screen.w / 2, Screen.h / 2);
                    Screen.leaveOrtho();
                    Display.update();
                }
            }
            // Scene Init && And a Loading Progress
            final float scenes = Screen.SCENES.size();
            float sceneNum = 0f;
            for (final Iterator iter = Screen.SCENES.values().iterator(); iter.hasNext();) {
                final Scene scene = (Scene)iter.next();
                scene.init();
                Screen.clearScreen();
                Screen.enterOrtho();
                if (Screen.loadingTexture != null) {
                    Color4f.WHITE.bind();
                    Screen.loadingTexture.draw(Screen.w / 2, Screen.h / 2);
                }
                // Percentage of scenes inited, used directly as the fill width in pixels of a bar
                // that is 100 wide, e.g. 2 of 4 scenes gives 50 and fills from w-110 to w-60.
                final float num = ((++sceneNum) / scenes) * 100.0f;

                Color4f.YELLOW.bind();
                // The bar is drawn untextured: a filled yellow quad for progress, then the full
                // 100x5 outline in line mode, after which texturing and fill mode are restored.
                Screen.texture2DEnabled(false);
                Screen.beginQuads();
                Screen.vertex2f(Screen.w - 110, Screen.h - 15);
                Screen.vertex2f(Screen.w - 110, Screen.h - 10);
                Screen.vertex2f((Screen.w - 110) + num, Screen.h - 10);
                Screen.vertex2f((Screen.w - 110) + num, Screen.h - 15);
                Screen.end();
                Screen.polygonFill(false);
                Color4f.DARK_GREY.bind();
                Screen.beginQuads();
                Screen.vertex2f(Screen.w - 110, Screen.h - 15);
                Screen.vertex2f(Screen.w - 110, Screen.h - 10);
                Screen.vertex2f(Screen.w - 10, Screen.h - 10);
                Screen.vertex2f(Screen.w - 10, Screen.h - 15);
                Screen.end();
                Screen.texture2DEnabled(true);
                Screen.polygonFill(true);

                Screen.leaveOrtho();
                Display.update();
            }
            // Over

            if (Screen.scene == null) {
                // With no scene added, a GameScene is used so that run always has a scene to
                // drive.
                Screen.scene = new GameScene();
            }

            Screen.scene.enter();

            // Requests collection of the garbage left over from loading before the loop starts.
            System.gc();
            System.runFinalization();

            Screen.run();
        }
        catch (final Exception e) {
            Log.err(e);
        }
        finally {
            Screen.destroy();
        }
        if (exit) {
            System.exit(0);
        }
    }


    /*
     * Chooses the best available display mode for the current width and height.
     */
    public static final DisplayMode getBestDisplay() throws LWJGLException {
        // Among the modes matching w and h exactly, returns whichever one DisplayModeComparator
        // sorts first.
        final DisplayMode[] dispModes = Display.getAvailableDisplayModes();

        final List ld = new ArrayList();
        int modeAmount = 0;

        for (final DisplayMode loadedDisplay : dispModes) {
            if (loadedDisplay.getWidth() == Screen.w && loadedDisplay.getHeight() == Screen.h) {
                ld.add(loadedDisplay);
                modeAmount++;
            }
            // Every reported mode is recorded here, whether or not it matches.
            Screen.DISPLAY_MODES.add(loadedDisplay);
        }

        // Only exact w x h matches qualify; with none, a plain w x h mode is returned, which serves
        // a window but not full screen.
        if (modeAmount == 0) {
            Log.log("Request display mode for [" + Screen.w + "x" + Screen.h + "] is not found!");
            return new DisplayMode(Screen.w, Screen.h);
        }
        final DisplayMode[] sorted = (DisplayMode[])ld.toArray(new DisplayMode[0]);
        Arrays.sort(sorted, new DisplayModeComparator());

        return sorted[0];
    }

    /**
     * Run the loop whilst the game is not finished or the window has not been
     * closed.
     */

    public static final void run() {
        // lastFPS is seeded here as well, so renderFPS measures its first interval from the start
        // of the loop.
        long lastTime = Screen.lastFPS = Screen.getTimeMillis();
        while (!Screen.finished) {
            final long now = Screen.getTimeMillis();
            // Milliseconds since the previous pass, handed to the scene's update.
            final long delta = now - lastTime;
            lastTime = now;
            if (Display.isCloseRequested()) {
                // A window close sets finished and exit, so the loop ends and start exits the JVM;
                // closeListener is notified first.
                Screen.finished = true;

                Screen.exit = true;
                if (closeListener != null) {
                    closeListener.close();
                }
            }
            else {
                if (Display.isActive()) {
                    // The scene updates before Input.update, so during update it sees the input
                    // polled on the previous frame; render then draws after a clear.
                    Screen.scene.update(delta);
                    Input.update();
                    Sounds.update();
                    Screen.clearScreen();
                    Screen.scene.render();
                    // Caps the active loop at sync frames per second.
                    Display.sync(sync);
                }
                else {
                    try {
                        // While the window is inactive nothing updates; each pass sleeps 100 ms
                        // and repaints only if the window is visible or needs redrawing.
                        Thread.sleep(100);
                    }
                    catch (final InterruptedException e) {
                    }
                    if (Display.isVisible() || Display.isDirty()) {
                        Screen.scene.render();
                    }
                }
            }
            // Runs on every pass, including the one that ends the loop, to swap buffers and
            // process window messages.
            Display.update();
        }
    }

    /**
     * Stop the game
     */

    public static final void stop() {
        // Only sets the flag; the loop ends after its current pass, and start then destroys the
        // display.
        Screen.finished = true;
    }

    /**
     * Clear the current screen
     */
    private static final void clearScreen() {
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        // Resets the current matrix, which is the modelview during run, so each frame starts from
        // identity.
        GL11.glLoadIdentity();
    }

    /**
     * Destroy the aspects of the screen (display/texture/audio [local])
     */

    public static final void destroy() {
        // Called from start's finally, so it runs after a normal end and after a failed setup; the
        // scene leaves first, then the saved cursor is restored and each resource cache is
        // released before the display itself.
        if (Screen.scene != null) {
            Screen.scene.leave();
        }
        if (nativeCursor != null) {
            try {
                Mouse.setNativeCursor(nativeCursor);
            }
            catch (final LWJGLException e) {
                Log.err("can't set back to native cursor", e);
            }
        }
        BMF.destroy();
        TTF.destroy();
        Textures.destroy();
        Sounds.destroy();

        Objs.destroy();
        ObjTerrains.destroy();
        Ms3ds.destroy();

        Display.destroy();
    }

    /**
     * @return the current time in milliseconds
     */
    private static final long getTimeMillis() {
        // Converts ticks to milliseconds, multiplying before dividing to keep precision, e.g.
        // 2,500,000 ticks at a resolution of 1,000,000 per second give 2500 ms.
        return ((Sys.getTime() * 1000) / Sys.getTimerResolution());
    }

    /**
     * Enter porthographic imaging mode
     */
    public static final void enterOrtho() {
        // Saves the enable and depth state and both matrices so that leaveOrtho can restore them;
        // every call must be paired with one leaveOrtho.
        GL11.glPushAttrib(GL11.GL_ENABLE_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        GL11.glPushMatrix();
        GL11.glLoadIdentity();
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glPushMatrix();
        GL11.glLoadIdentity();

        // Top-left origin with y growing downward, in pixels of w by h, matching getMouseY.
        GL11.glOrtho(0, Screen.w, Screen.h, 0, -1, 1);

        GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glDisable(GL11.GL_LIGHTING);
    }

    /**
     * Leave porthographic imaging mode
     */

    public static final void leaveOrtho() {
        // Pops in the reverse order of enterOrtho: projection first, then modelview, then the
        // saved attributes, leaving modelview current.
        GL11.glPopMatrix();
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glPopMatrix();
        GL11.glPopAttrib();
    }

    /**
     * Display frames per second on the screen
     */
    public static final void renderFPS() {
        final long now = Screen.getTimeMillis();
        // Counts calls, so it must run once per frame; the number shown is the count from the
        // previous interval of over 1000 ms, and 0 until the first interval ends.
        if ((now - Screen.lastFPS) > 1000) {
            Screen.lastFPS = now;
            Screen.recordedFPS = Screen.fps;
            Screen.fps = 0;
        }
        Screen.fps++;
        Screen.enterOrtho();
        Screen.texture2DEnabled(false);
        // DRAW FPS HERE
        BMF.drawString(Screen.recordedFPS + " FPS", 10, Screen.h - 10);
        Screen.texture2DEnabled(true);
        Screen.leaveOrtho();
    }

    /**
     * Changes only the stored size; start reads it for the display mode and aspect ratio, while
     * enterOrtho and getMouseY read it on each call.
     */
    public static final void setSize(int w, int h) {
        Screen.w = w;
        Screen.h = h;
    }

    /**
     * Set the title of the Screen Window
     *
     * @param title
     *            The title of the window
     */
    public static final void setTitle(String title) {
        Display.setTitle(title);
    }

    /**
     * Switch the game between fullscreen and windowed mode
     */
    public static final boolean setFullScreen(boolean full) {
        try {
            Display.setFullscreen(full);
            // Updated only when the switch succeeds, so the return value is the mode actually in
            // effect.
            Screen.fullscreen = full;
        }
        catch (final LWJGLException e) {
            Log.log("Can't enter " + (full ? "Full-screen." : "Windowed-mode."));
        }
        return Screen.fullscreen;
    }

    /**
     *
     * @param sceneName
     */
    public static final void setScene(final String sceneName) {
        // An unknown name leaves the current scene in place; otherwise the current scene leaves
        // before the new one enters, even when both are the same. A current scene must already be
        // set.
        final Scene nextScene = (Scene)Screen.SCENES.get(sceneName);
        if (nextScene == null) {
            return;
        }

        Screen.scene.leave();
        Screen.scene = nextScene;
        Screen.scene.enter();
    }

    public static final void addScene(final Scene scene) {
        // The first scene added becomes the current one; a scene whose name is already registered
        // is not stored, and names default to the simple class name.
        if (Screen.scene == null) {
            Screen.scene = scene;
        }

        if (!Screen.SCENES.containsKey(scene.getName())) {
            Screen.SCENES.put(scene.getName(), scene);
        }
    }


    /**
     * popup the system's default alert
     *
     * @param title
     * @param message
     */
    public static final void alert(String title, String message) {
        Sys.alert(title, message);
    }

    /**
     * call default browser to open a url.
     *
     * @param url
     * @return true if it's successful
     */
    public static final boolean openURL(String url) {
        return Sys.openURL(url);
    }

    public static final boolean extensionSupported(String extension) {
        // Substring search on the list filled by start, so start must have run first.
        if (Screen.extensions.indexOf(extension) != -1) {
            return true;
        }
        return false;
    }

    private static Cursor nativeCursor;

    public static final void removeCursor() {
        // A fully transparent 16x16 image becomes the cursor, hiding the pointer; the previous
        // cursor is saved so that destroy can restore it.
        final BufferedImage blankImage = Awt.create(16, 16, Transparency.TRANSLUCENT);
        final ByteBuffer dataCopy = Textures.asBuffer(blankImage, null, false);

        try {
            // One image, with its hotspot at (1, 15) and no frame delays.
            final Cursor emptyCursor = new Cursor(blankImage.getWidth(), blankImage.getHeight(), 1, 15, 1, dataCopy
                    .asIntBuffer(), null);

            Screen.nativeCursor = Mouse.getNativeCursor();

            Mouse.setNativeCursor(emptyCursor);
        }
        catch (final LWJGLException e) {
            Log.log("Can't remove cursor.");
        }
    }

    public static final void setIcon(String path) {
        BufferedImage img = null;
        try {
            // A failed load is ignored and leaves the icon unchanged.
            img = Awt.load(path);
        }
        catch (final IOException e) {
        }

        if (img != null) {
            final BufferedImage smallIcon = Awt.create(16, 16, Transparency.TRANSLUCENT);
            final BufferedImage midIcon = Awt.create(32, 32, Transparency.TRANSLUCENT);

            Graphics2D g = (Graphics2D)smallIcon.getGraphics();
            g.drawImage(img, 0, 0, 16, 16, null);

            g = (Graphics2D)midIcon.getGraphics();
            g.drawImage(img, 0, 0, 32, 32, null);

            // The source image is scaled into 16- and 32-pixel versions, and both are handed to
            // the display.
            final ByteBuffer[] icons = new ByteBuffer[2];
            icons[0] = Textures.asBuffer(smallIcon, null, false);
            icons[1] = Textures.asBuffer(midIcon, null, false);

            Display.setIcon(icons);
        }
    }

    public static final int getCenterX() {
        return Screen.w / 2;
    }

    public static final int getCenterY() {
        return Screen.h / 2;
    }

    public static final void depthMaskEnabled(boolean enable) {
        GL11.glDepthMask(enable);
    }

    public static final void texture2DEnabled(boolean enable) {
        if (enable) {
            GL11.glEnable(GL11.GL_TEXTURE_2D);
        }
        else {
            GL11.glDisable(GL11.GL_TEXTURE_2D);
        }
    }


    public static final void blendFuncGL_SRC_ALPHA_ONE() {
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
    }

    public static final void blendFuncGL_SRC_ALPHA_ONE_MINUS_SRC_ALPHA() {
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
    }

    public static final void beginTriangles() {
        GL11.glBegin(GL11.GL_TRIANGLES);
    }

    public static final void beginQuads() {
        GL11.glBegin(GL11.GL_QUADS);
    }

    public static final void beginLines() {
        GL11.glBegin(GL11.GL_LINES);
    }

    public static final void beginPoints() {
        GL11.glBegin(GL11.GL_POINTS);
    }

    public static final void end() {
        GL11.glEnd();
    }

    public static final void polygonFill(boolean enable) {
        if (enable) {
            GL11.glPolygonMode(GL11.GL_FRONT_AND_BACK, GL11.GL_FILL);
        }
        else {
            GL11.glPolygonMode(GL11.GL_FRONT_AND_BACK, GL11.GL_LINE);
        }
    }

    public static final void vertex3f(float x, float y, float z) {
        GL11.glVertex3f(x, y, z);
    }

    public static final void vertex2f(float x, float y) {
        GL11.glVertex2f(x, y);
    }

    public static final void texCoord2f(float s, float t) {
        GL11.glTexCoord2f(s, t);
    }

    public static final void rotate(float angle, float x, float y, float z) {
        GL11.glRotatef(angle, x, y, z);
    }

    public static final void translate(float x, float y, float z) {
        GL11.glTranslatef(x, y, z);
    }

    public static final void scale(float x, float y, float z) {
        GL11.glScalef(x, y, z);
    }

    public static final void pointSize(float size) {
        GL11.glPointSize(size);
    }

    public static final void lineWidth(float width) {
        GL11.glLineWidth(width);
    }

    public static final void lineSmooth(boolean enable) {
        if (enable) {
            GL11.glEnable(GL11.GL_LINE_SMOOTH);
        }
        else {
            GL11.glDisable(GL11.GL_LINE_SMOOTH);
        }
    }

    public static final void pushMatrix() {
        GL11.glPushMatrix();
    }

    public static final void popMatrix() {
        GL11.glPopMatrix();
    }


    public static final void setSingleInstanceOnly(boolean singleInstanceOnly) {
        Screen.singleInstanceOnly = singleInstanceOnly;
    }


    public static final void colorMasked(boolean r, boolean g, boolean b, boolean a) {
        GL11.glColorMask(r, g, b, a);
    }


    public static final void setParent(Canvas parentComp) {
        try {
            Display.setParent(parentComp);
        }
        catch (final LWJGLException e) {
            Log.err("can't set Canvas as parent", e);
        }
    }

    /**
     * Returns true if this is the only instance of the application.  While this
     * can be used to limit your users to only a single instance, a more useful
     * purpose is to be able to notify the user that you have already launched
     * an instance.
     */
    private static final boolean ensureSingleInstance() {
        try {
            // Binding the fixed port on the local host's address acts as the lock, since only one
            // process can hold it.
            final ServerSocket socket = new ServerSocket(SINGLE_INSTANCE_NETWORK_SOCKET, 10, InetAddress
                    .getLocalHost());
            Log.log("Listening for Screen instances on socket " + SINGLE_INSTANCE_NETWORK_SOCKET);
            // The listener thread keeps the socket open so that later instances can notify this
            // one.
            final Thread instanceListenerThread = new Thread(new InstanceListener(socket));
            instanceListenerThread.start();
            return true;
        }
        catch (final UnknownHostException e) {
            Log.err(e.getMessage(), e);
            // A failure to resolve the host is treated as being the only instance, so startup
            // continues.
            return true;
        }
        catch (final IOException e1) {
            // A bind failure means another instance holds the port; this one sends the key and
            // reports false.
            Log.log("Port is already taken.  Notifying first Screen.");
            try {
                final Socket clientSocket = new Socket(InetAddress.getLocalHost(), SINGLE_INSTANCE_NETWORK_SOCKET);
                final OutputStream out = clientSocket.getOutputStream();
                out.write(SINGLE_INSTANCE_SHARED_KEY.getBytes());
                out.close();
                clientSocket.close();
                Log.log("Successfully notified first Screen.");
                return false;
            }
            catch (final UnknownHostException e2) {
                Log.err(e1.getMessage(), e1);
                // A failure to reach the first instance also returns true, so this instance starts
                // anyway.
                return true;
            }
            catch (final IOException e2) {
                Log.log("Error connecting to local port for single Screen instance notification");
                Log.err(e2.getMessage(), e2);
                return true;
            }
        }
    }


    public static final void setApplet(Applet applet) {
        if (applet == null) {
            return;
        }
        final ScreenCanvas screenCanvas = new ScreenCanvas();
        // The canvas takes the current w by h, so setSize has to come first.
        screenCanvas.setSize(w, h);
        applet.add(screenCanvas);
        screenCanvas.setFocusable(true);
        screenCanvas.requestFocus();
        screenCanvas.setIgnoreRepaint(true);
        applet.setVisible(true);
    }


    // the splash is shown for a number of frames
    private static Texture splashTexture;
    /**
     * Decremented once per splash frame by start and left below zero afterwards.
     */
    private static int splashCount;
    private static Texture loadingTexture;

    private static String splashPath;
    private static String loadingPath;

    /**
     * For a count of 0 or more the splash shows for count + 1 frames, and for a negative count it
     * shows once; the path is loaded as a texture during start.
     */
    public static final void setSplash(String path, int count) {
        splashPath = path;
        splashCount = count;
    }

    public static final void setLoading(String path) {
        loadingPath = path;
    }

    public static final void scissorTest(boolean enable) {
        if (enable) {
            GL11.glEnable(GL11.GL_SCISSOR_TEST);
        }
        else {
            GL11.glDisable(GL11.GL_SCISSOR_TEST);
        }
    }

    public static final void scissor(int x, int y, int w, int h) {
        GL11.glScissor(x, y, w, h);
    }


    /**
     * Outline only: polygons switch to line mode for the quad, then fill mode and texturing are
     * turned back on whatever their earlier state was.
     */
    public static final void drawRect(int drawX, int drawY, int width, int height, final Color4f color) {
        Screen.texture2DEnabled(false);
        Screen.polygonFill(false);
        color.bind();
        Screen.beginQuads();
        Screen.vertex2f(drawX, drawY);
        Screen.vertex2f(drawX, drawY + height);
        Screen.vertex2f(drawX + width, drawY + height);
        Screen.vertex2f(drawX + width, drawY);
        Screen.end();
        Screen.texture2DEnabled(true);
        Screen.polygonFill(true);
    }

    /**
     * The same quad, filled; polygon mode is left as it is, and texturing is turned back on
     * afterwards.
     */
    public static final void fillRect(int drawX, int drawY, int width, int height, final Color4f color) {
        Screen.texture2DEnabled(false);
        color.bind();
        Screen.beginQuads();
        Screen.vertex2f(drawX, drawY);
        Screen.vertex2f(drawX, drawY + height);
        Screen.vertex2f(drawX + width, drawY + height);
        Screen.vertex2f(drawX + width, drawY);
        Screen.end();
        Screen.texture2DEnabled(true);
    }

    /**
     * Passes a notification on to the sub listener, if one is set.
     */
    static void notifySubListener() {
        // Does nothing unless start created the reporter, which happens only when
        // singleInstanceOnly is set.
        if (subListener != null) {
            subListener.reportStartFailure();
        }
    }

    /**
     * see {@link Screen#closeListener}
     *
     */
    public static interface CloseListener {
        public void close();
    }

}
