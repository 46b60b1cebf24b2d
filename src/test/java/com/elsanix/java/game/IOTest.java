/*
 * Saves a game in progress with IO.saveGame and loads it back with IO.loadGame. The loaded game is
 * compared through one text summary of every saved value, and then GamePlay is checked to show the
 * loaded pieces. Altered copies of the same save check that a missing file, a non-number and an
 * out-of-rule value each fail with their own exception.
 */
package com.elsanix.java.game;

import static com.elsanix.java.game.WindowUser.label;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.elsanix.java.game.chess.Cheess;
import com.elsanix.java.game.chess.Dimension;
import com.elsanix.java.game.chess.Piece;
import com.elsanix.java.game.chess.Pieece;
import com.elsanix.java.game.gui.ChessPieces;
import com.elsanix.java.game.gui.Field;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class IOTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * A game in progress: a finished rook, a pawn on the board, the rest at home, Black on move.
     */
    private File saved(String name) throws Exception {
        Cheess cheess = new Cheess();
        ((Pieece) cheess.getWhites()[1][0]).setFinished();
        cheess.put(cheess.getWhites()[0][0], new Dimension(0, 3));
        // Every value differs from the others so the summary can tell them apart: 7 points per
        // turn, costs 3, 2 and 4, turn number 5, attacks {1,2}, moves {3,4} and puts {5,6} per
        // player, and Black on move with 1 point left.
        Game game = Game.create(cheess, new String[] { "Bob", "Alice" }, 7, 3, 2, 4, 5, new int[] { 1, 2 }, new int[] { 3, 4 },
                new int[] { 5, 6 }, Piece.BLACK, 1);
        File file = folder.newFile(name);
        IO.saveGame(game, file);
        return file;
    }

    /**
     * Writes the names, rules, turn number, player on move and points left, then
     * attacks/moves/puts for each player. Each piece is then written as F when finished, as its
     * coll,row when on the board, or as H when in its house.
     */
    private static String state(Game game) {
        StringBuilder state = new StringBuilder(game.getBlackPlayerName() + " " + game.getWhitePlayerName() + " "
                + game.getPointsPerTurn() + " " + game.getAttackCost() + " " + game.getMoveCost() + " " + game.getPutCost() + " "
                + game.getPlayerTurnNo() + " " + game.getPlayerOnMove() + " " + game.getPointsLeft());
        for (byte player = 0; player < 2; player++)
            state.append(" " + game.getAttacks(player) + "/" + game.getMoves(player) + "/" + game.getPuts(player));
        for (Piece piece : game.getCheess().getPiecesInOne())
            state.append(((Pieece) piece).hasFinished() ? " F" : piece.isOnBoard() ? " " + piece.getOccupiedSquare().getDimension().getColl()
                    + "," + piece.getOccupiedSquare().getDimension().getRow() : " H");
        return state.toString();
    }

    @Test
    public void aSavedGameLoadsAsItWasAndShowsOnTheBoard() throws Exception {
        File file = saved("game.che");
        Game game = IO.loadGame(file);

        // Black is player 0, so its counts 1/3/5 come first. The white pawn shows as 0,3 and the
        // white rook as F.
        assertEquals("Bob Alice 7 3 2 4 5 0 1 1/3/5 2/4/6 H H H H H H H H H H H H H H H H 0,3 H H H H H H H F H H H H H H H",
                state(game));

        // The user joins a new GUI to GamePlay before the loaded game is started on it.
        WindowUser user = new WindowUser();
        GamePlay.start(game);
        Piece pawn = game.getCheess().getWhites()[0][0];
        assertSame(ChessPieces.getIcon(pawn), label(user.board(0, 3)).getIcon());
        assertEquals(Field.FINISHED_FIELD_COLOR, label(user.house(Piece.WHITE, 1, 0)).getBackground());
        assertSame(ChessPieces.getIcon(game.getCheess().getBlacks()[0][0]), label(user.house(Piece.BLACK, 0, 0)).getIcon());
    }

    /**
     * Saves a new copy of the game and replaces one of its lines, counted from 0, with the given
     * text.
     */
    private File changed(int line, String value) throws Exception {
        File file = saved(line + ".che");
        List<String> lines = Files.readAllLines(file.toPath());
        lines.set(line, value);
        Files.write(file.toPath(), lines);
        return file;
    }

    @Test
    public void missingOrMalformedFilesAreRefused() throws Exception {
        assertThrows(CannotOpenFile.class, () -> IO.loadGame(new File(folder.getRoot(), "missing.che")));
        assertThrows(NumberFormatException.class, () -> IO.loadGame(changed(1, "x")));
        assertThrows(GameParamsIncorrect.class, () -> IO.loadGame(changed(2, "9")));
    }
}
