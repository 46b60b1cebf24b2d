package com.elsanix.java.game;

import com.elsanix.java.game.chess.Cheess;
import com.elsanix.java.game.gui.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

/**
 * Main class of game <code>GAME_TITLE</code>. Coordinates communication between
 * GUI and game logic.
 */

public class Main {

    private static GUI gui;

    /**
     * Last game successfully created or loaded; this is what saveGame writes.
     */
    private static Game game;

    /**
     * Avoid instatiation outside this class.
     */
    private Main() {
    };

    /**
     * Starts game.
     * 
     * @param args
     *            Cmd line args. Currently ignored.
     */
    public static void main(String[] args) {
        // Handlers are attached before show(), so every menu item works from the first click.
        gui = new GUI();
        initMainMenu();
        GamePlay.initGameGUI(gui);
        gui.show();
    }

    /**
     * Initializes GUI main menu events handling.
     */
    private static void initMainMenu() {
        gui.setNewGameAction(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                newGame();
            }
        });
        gui.setSaveGameAction(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                saveGame();
            }
        });
        gui.setLoadGameAction(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                loadGame();
            }
        });
        gui.setQuitGameAction(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                quitGame();
            }
        });
        gui.setAboutAction(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                gui.showInfoMessage("Game was created by Example Author (www.author.example)");
            }
        });
    }

    /**
     * Loads game from file.
     */
    private static void loadGame() {
        /* Get file to open. */
        File game_file = gui.showLoadFileDialog();
        // Null means the dialog was cancelled.
        if (game_file == null) {
            return;
        }
        /* Load game from file. */
        try {
            // On failure game is not reassigned and any exception message is shown.
            game = IO.loadGame(game_file);
        } catch (Exception ex) {
            gui.showErrorMessage(ex.getMessage());
            return;
        }
        /* Start game loaded. */
        GamePlay.start(game);
    }

    /**
     * Starts new game based on user input.
     */
    private static void newGame() {
        /* Get game params from user. */
        gui.showNewGameDialog();
        // User cancelled the dialog.
        if (!gui.doCreateNewGame()) {
            return;
        }

        /* Create new pure chess game. */
        try {
            Cheess cheess = new Cheess();

            /* Create new game from chess. */
            game = Game.create(cheess, new String[] { gui.getBlackPlayerName(), gui.getWhitePlayerName() },
                    Integer.parseInt(gui.getPointsPerTurn()), Integer.parseInt(gui.getAttackCost()),
                    Integer.parseInt(gui.getMoveCost()), Integer.parseInt(gui.getPutCost()));
        } catch (GameParamsIncorrect ex) {
            gui.showErrorMessage(ex.getMessage());
            return;
        } catch (NumberFormatException ex) {
            gui.showErrorMessage("Some of fields have incorrect format!");
            return;
        }

        /* Start the game. */
        GamePlay.start(game);

    }

    /**
     * Quits game, possibly after saving game.
     */
    private static void quitGame() {
        // With no running game there is nothing to save, so quit immediately.
        if (!GamePlay.isOn()) {
            System.exit(0);
        }
        /* Answers: 0 - yes, 1 - no, 2 - cancel. */
        switch (gui.showConfirmMessage("Do you want to save your game before quitting?", 1)) {
        case 0:
            /*
             * This should either quit game after saving it, or ask user whether
             * to quit without saving it - but only in case that game was not
             * saved from some other reason!
             */
            if (!saveGame()) {
                // Only "no" keeps the program running; any other answer quits unsaved.
                switch (gui.showConfirmMessage("Quit anyway?", 0)) {
                case 1:
                    return;
                default:
                    break;
                }
            }
            break;
        case 2:
            return;
        default:
            break;
        }
        System.exit(0);
    }

    /**
     * Saves game.
     * 
     * @return true if game was successfully saved, false otherwise.
     */
    private static boolean saveGame() {
        if (!GamePlay.isOn()) {
            // Returning false makes quitGame ask whether to quit anyway.
            gui.showErrorMessage("Non running game cannot be saved!");
            return false;
        }

        /* Get file to save. */
        File game_file = gui.showSaveFileDialog();
        // A cancelled dialog counts as not saved.
        if (game_file == null) {
            return false;
        }
        /* Save current game to file. */
        try {
            IO.saveGame(game, game_file);
        } catch (CannotSaveFile ex) {
            gui.showErrorMessage(ex.getMessage());
            return false;
        }
        /* Game saved. */
        return true;
    }

}
