package com.elsanix.java.game;

import com.elsanix.java.game.chess.Cheess;
import com.elsanix.java.game.gui.ChessField;
import com.elsanix.java.game.gui.Field;
import com.elsanix.java.game.gui.FieldLabel;
import com.elsanix.java.game.gui.GUI;
import com.elsanix.java.game.gui.HomeEndField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * A user of a real GUI joined to GamePlay as Main joins them: clicks and hovers fields, presses
 * buttons and closes the messages the program shows.
 */
class WindowUser {

    final GUI gui = new GUI();

    WindowUser() {
        GamePlay.initGameGUI(gui);
    }

    /**
     * Starts a game of Bob (black) and Alice (white) on the given chess.
     */
    Game start(Cheess cheess, int points_per_turn, int cost_of_attack, int cost_of_move, int cost_of_put) throws GameParamsIncorrect {
        Game game = Game.create(cheess, new String[] { "Bob", "Alice" }, points_per_turn, cost_of_attack, cost_of_move, cost_of_put);
        GamePlay.start(game);
        return game;
    }

    ChessField board(int coll, int row) {
        return gui.getBoard()[coll][row];
    }

    HomeEndField house(byte color, int row, int coll) {
        return gui.getHouses()[color][row][coll];
    }

    static FieldLabel label(Field field) {
        for (Window window : Window.getWindows()) {
            FieldLabel label = find(window, FieldLabel.class, field);
            if (label != null)
                return label;
        }
        throw new AssertionError("No label shows the field");
    }

    private static void dispatch(Field field, int id, int x, int click_count) {
        FieldLabel label = label(field);
        label.dispatchEvent(new MouseEvent(label, id, 0, 0, x, 5, click_count, false));
    }

    static void click(Field field) {
        dispatch(field, MouseEvent.MOUSE_CLICKED, 5, 1);
    }

    static void hover(Field field) {
        dispatch(field, MouseEvent.MOUSE_MOVED, 5, 0);
    }

    static void leave(Field field) {
        dispatch(field, MouseEvent.MOUSE_EXITED, 50, 0);
    }

    /**
     * Moves the piece of the first field to the second one by two clicks.
     */
    static void play(Field from, Field to) {
        click(from);
        click(to);
    }

    /**
     * Presses the button of the given text in the window that shows the board.
     */
    void press(String text) {
        find(window(), AbstractButton.class, text).doClick();
    }

    /**
     * Tells whether the window that shows the board has a label of the given text.
     */
    boolean shows(String text) {
        return find(window(), JLabel.class, text) != null;
    }

    private Window window() {
        return SwingUtilities.getWindowAncestor(label(board(0, 0)));
    }

    /**
     * Finds a component of the given class that shows the given field, or the given text.
     */
    static <T extends Component> T find(Component component, Class<T> type, Object shown) {
        if (type.isInstance(component)) {
            Object value = (component instanceof FieldLabel) ? ((FieldLabel) component).getField()
                    : (component instanceof AbstractButton) ? ((AbstractButton) component).getText()
                    : (component instanceof JLabel) ? ((JLabel) component).getText() : null;
            if (shown == null || shown.equals(value))
                return type.cast(component);
        }
        Component[] children = (component instanceof JMenu) ? ((JMenu) component).getMenuComponents()
                : (component instanceof Container) ? ((Container) component).getComponents() : new Component[0];
        for (Component child : children) {
            T found = find(child, type, shown);
            if (found != null)
                return found;
        }
        return null;
    }

    /**
     * Runs the action and closes, from another thread, the message it shows; hands back the text
     * of the message, or null where none was shown. Closing goes on until the action returns, so a
     * message closed before its modal loop began cannot block it.
     */
    static String message(Runnable action) {
        AtomicReference<String> text = new AtomicReference<String>();
        AtomicBoolean returned = new AtomicBoolean();
        Thread closer = new Thread(() -> {
            while (!returned.get()) {
                for (Window window : Window.getWindows()) {
                    JOptionPane pane = (window instanceof JDialog) ? find(window, JOptionPane.class, null) : null;
                    if (pane != null && (window.isShowing() || text.get() != null)) {
                        text.compareAndSet(null, String.valueOf(pane.getMessage()));
                        window.dispose();
                    }
                }
                try {
                    Thread.sleep(20);
                } catch (InterruptedException ex) {
                    return;
                }
            }
        });
        closer.setDaemon(true);
        closer.start();
        action.run();
        returned.set(true);
        return text.get();
    }
}
