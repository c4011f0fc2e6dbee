package org.valdefen.ui;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.valdefen.transform.Color4f;

/**
 * A simple file browser.
 */
public class GFileChooser extends GPanel {

    /**
     * Extension strings; an empty list shows every entry.
     */
    private List filters = new ArrayList();
    /**
     * Insertion order is kept so buttons are added in listing order.
     */
    private Map entries;
    private GLabel directoryLabel;
    GPanel parentPanel;
    private GButton closeButton;

    /**
     * Creates a file / directory browser
     *
     * @param dir    the directory of files and folders to browse
     * @param parent the panel that is deactivated while the browser is shown
     * @param x      x-position
     * @param y      y-position
     * @param width  width
     * @param height height
     */
    public GFileChooser(String dir, GPanel parent, int x, int y, int width, int height) {
        super(x, y, width, height);

        active = false;
        visible = false;

        directoryLabel = new GLabel(dir, null, 10, 10);

        entries = new LinkedHashMap();

        this.parentPanel = parent;

        backgroundColor = Color4f.BLACK;

        int offX = -10 - BMF.getWidth("Close");
        closeButton = new ChooserCancelButton(this, "Close",
                null, null, null, offX, -23);
        closeButton.backgroundColor = Color4f.DARK_GREY;
        closeButton.foregroundColor = Color4f.WHITE;
    }

    /**
     * Filters the files shown by the file browser
     *
     * @param extension the extension of the type of files to show on the browser
     */
    public void accept(String extension) {
        filters.add(extension);
    }

    /**
     * Set the directory of files and folders to browse
     *
     * @param dir the directory
     */
    public void setDirectory(String dir) {
        // Only the label changes. The listing is reread on the next show().
        directoryLabel.setText(dir);
    }

    public void show() {
        // Rebuilds the whole child list on every call, so earlier entries and buttons are dropped.
        components.clear();
        add(directoryLabel, GLayout.TOP_LEFT, 0, 0);
        add(closeButton, GLayout.BOTTOM_RIGHT, 0, 0);

        entries.clear();

        File root = new File(directoryLabel.getText());
        // When the label names no readable directory, listFiles returns null and nothing is listed.
        File[] files = root.listFiles();
        if (files == null) files = new File[0];
        int i = 0;
        // A file is matched by a case-sensitive suffix on its name and shown at most once, even if
        // several extensions match.
        if (!filters.isEmpty()) {
            for (File f : files) {
                for (Iterator it = filters.iterator(); it.hasNext(); ) {
                    String ext = (String) it.next();
                    if (f.getName().endsWith(ext)) {
                        FileOpenButton btn = new FileOpenButton(this, f.getName(),
                                null, null, null, 50, 50 + i * 23, f);
                        entries.put(btn, f);
                        i++;
                        break;
                    }
                }
            }
        } else {
            for (File f : files) {
                FileSelectButton btn = new FileSelectButton(this, f.getName(),
                        null, null, null, 50, 50 + i * 23, f);
                entries.put(btn, f);
                i++;
            }
        }

        for (Iterator it = entries.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();
            this.add((GButton) entry.getKey(), GLayout.TOP_LEFT, 0, 0);
        }

        // The parent stays visible but stops receiving updates while the chooser is shown.
        parentPanel.active = false;
        active = true;
        visible = true;
    }

    public void doAction(File file) {
    }
}
