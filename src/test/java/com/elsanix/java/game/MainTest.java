/*
 * Starts the real program once for the whole class and inspects the window it opens: its title,
 * the 64 board and 32 house fields, the coordinate labels, the two menus, and the messages shown
 * by Save without a game and by About.
 */
package com.elsanix.java.game;

import static com.elsanix.java.game.WindowUser.find;
import static com.elsanix.java.game.WindowUser.message;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.elsanix.java.game.gui.ChessField;
import com.elsanix.java.game.gui.FieldLabel;
import com.elsanix.java.game.gui.HomeEndField;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;

import org.junit.BeforeClass;
import org.junit.Test;

public class MainTest {

    private static JFrame window;

    @BeforeClass
    public static void start() throws Exception {
        Main.main(new String[0]);
        // Waiting on an empty task lets the events queued by main run first, so the window is
        // showing when the frames are searched.
        EventQueue.invokeAndWait(() -> {
        });
        for (Frame frame : Frame.getFrames())
            if (frame.isShowing())
                window = (JFrame) frame;
    }

    private static int count(Component component, Class<?> kind) {
        // Counts a component only when it is a FieldLabel showing a field of the given kind, then
        // adds the counts of its children.
        int found = (component instanceof FieldLabel && kind.isInstance(((FieldLabel) component).getField())) ? 1 : 0;
        if (component instanceof Container)
            for (Component child : ((Container) component).getComponents())
                found += count(child, kind);
        return found;
    }

    private static JMenuItem item(int menu, String text) {
        return find(window.getJMenuBar().getMenu(menu), JMenuItem.class, text);
    }

    @Test
    public void startOpensTheWindowWithBoardHousesAndMenus() {
        assertEquals("Cheess", window.getTitle());
        // The board has 8 × 8 = 64 squares, and the houses hold 2 colors × 2 rows × 8 = 32 fields.
        assertEquals(64, count(window, ChessField.class));
        assertEquals(32, count(window, HomeEndField.class));
        assertNotNull(find(window, JLabel.class, "h"));
        assertNotNull(find(window, JLabel.class, "8"));
        assertEquals("Game", window.getJMenuBar().getMenu(0).getText());
        for (String text : new String[] { "New", "Save", "Load", "Quit" })
            assertNotNull(item(0, text));
        assertEquals("Help", window.getJMenuBar().getMenu(1).getText());
        assertNotNull(item(1, "About"));
    }

    @Test
    public void saveWithoutAGameAndAboutShowTheirMessages() throws Exception {
        assertEquals("Non running game cannot be saved!", message(() -> item(0, "Save").doClick()));
        assertTrue(message(() -> item(1, "About").doClick()).startsWith("Game was created by"));
    }
}
