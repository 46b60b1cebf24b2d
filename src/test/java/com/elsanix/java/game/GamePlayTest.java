/*
 * Drives whole games through a real GUI by clicking and hovering its field labels, then checks
 * both the model and what the fields show. Each test arranges pieces on a fresh Cheess with set,
 * put or setFinished before user.start, because start hands that same Cheess to a new Game that
 * GamePlay then shows. Board fields are addressed as (coll, row) and houses as (color, row,
 * index). Costs are passed to start in the order points per turn, attack, move, put, so each
 * expected points-left value is those costs subtracted from the turn's points.
 */
package com.elsanix.java.game;

import static com.elsanix.java.game.WindowUser.click;
import static com.elsanix.java.game.WindowUser.hover;
import static com.elsanix.java.game.WindowUser.label;
import static com.elsanix.java.game.WindowUser.leave;
import static com.elsanix.java.game.WindowUser.message;
import static com.elsanix.java.game.WindowUser.play;
import static com.elsanix.java.game.chess.Piece.BLACK;
import static com.elsanix.java.game.chess.Piece.WHITE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.elsanix.java.game.chess.Cheess;
import com.elsanix.java.game.chess.Dimension;
import com.elsanix.java.game.chess.Piece;
import com.elsanix.java.game.chess.Pieece;
import com.elsanix.java.game.gui.ChessPieces;
import com.elsanix.java.game.gui.Field;

import java.awt.Color;

import javax.swing.Icon;

import org.junit.Test;

public class GamePlayTest {

    /**
     * Constructing the user joins a new GUI to GamePlay, so every test acts on its own GUI.
     */
    private final WindowUser user = new WindowUser();
    private final Cheess cheess = new Cheess();

    private Pieece piece(byte color, int row, int i) {
        return (Pieece) cheess.getPieces(color)[row][i];
    }

    private static Icon icon(Field field) {
        return label(field).getIcon();
    }

    private static Color background(Field field) {
        return label(field).getBackground();
    }

    /**
     * Marks every piece of the color as finished except kept, leaving kept as that color's only
     * unfinished piece.
     */
    private void finishAllBut(byte color, Pieece kept) {
        for (Piece[] row : cheess.getPieces(color))
            for (Piece piece : row)
                if (piece != kept)
                    ((Pieece) piece).setFinished();
    }

    @Test
    public void newGameStartsWithEveryPieceAtHomeWhiteOnMoveAndFullPoints() throws Exception {
        // With 6 points, attacks costing 2, moves 1 and puts 3, the labels read 6/2 = 3 attacks,
        // 6/1 = 6 moves and 6/3 = 2 puts.
        Game game = user.start(cheess, 6, 2, 1, 3);

        for (byte color = 0; color < 2; color++)
            for (int row = 0; row < 2; row++)
                for (int i = 0; i < 8; i++) {
                    assertSame(ChessPieces.getIcon(piece(color, row, i)), icon(user.house(color, row, i)));
                    // row * 7 picks board rows 0 and 7, which stay empty while every piece waits
                    // in its house.
                    assertNull(icon(user.board(i, row * 7)));
                }
        assertEquals(WHITE, game.getPlayerOnMove());
        assertEquals(6, game.getPointsLeft());
        assertTrue(user.shows("Remaining attacks: 3"));
        assertTrue(user.shows("Remaining moves: 6"));
        assertTrue(user.shows("Remaining puts: 2"));
    }

    @Test
    public void putPlacesAHousePieceOnItsStartingSquareAndSendsAnEnemyThereHome() throws Exception {
        Pieece enemy = piece(BLACK, 0, 0);
        // The black pawn stands on (1,1), the starting square of white pawn index 1, so putting
        // that pawn there must send the black pawn back to its house.
        cheess.put(enemy, new Dimension(1, 1));
        Game game = user.start(cheess, 6, 2, 1, 2);

        play(user.house(WHITE, 0, 1), user.board(1, 1));

        Pieece pawn = piece(WHITE, 0, 1);
        assertSame(pawn.getStartingSquare(), pawn.getOccupiedSquare());
        assertSame(ChessPieces.getIcon(pawn), icon(user.board(1, 1)));
        assertNull(icon(user.house(WHITE, 0, 1)));
        assertFalse(enemy.isOnBoard());
        assertSame(ChessPieces.getIcon(enemy), icon(user.house(BLACK, 0, 0)));
        // A put costs 2 here, so 6 - 2 = 4 points remain.
        assertEquals(4, game.getPointsLeft());
        assertEquals(1, game.getPuts(WHITE));
        assertTrue(user.shows("Puts: 1"));
    }

    @Test
    public void moveTakesABoardPieceWhereItsRulesAllow() throws Exception {
        Pieece pawn = piece(WHITE, 0, 0);
        cheess.set(pawn);
        Game game = user.start(cheess, 6, 2, 1, 2);

        // From its starting square the pawn may advance two rows, and the move costs 1, leaving 5.
        play(user.board(0, 1), user.board(0, 3));

        assertSame(cheess.getBoard().getSquare(0, 3), pawn.getOccupiedSquare());
        assertSame(ChessPieces.getIcon(pawn), icon(user.board(0, 3)));
        assertNull(icon(user.board(0, 1)));
        assertEquals(5, game.getPointsLeft());
        assertEquals(1, game.getMoves(WHITE));
        assertTrue(user.shows("Moves: 1"));
    }

    @Test
    public void attackSendsTheEnemyHome() throws Exception {
        Pieece rook = piece(WHITE, 1, 0);
        cheess.set(rook);
        Pieece enemy = piece(BLACK, 0, 0);
        cheess.put(enemy, new Dimension(0, 4));
        Game game = user.start(cheess, 6, 2, 1, 2);

        // The rook at (0,0) reaches the black pawn at (0,4) along the empty column, and the attack
        // costs 2, leaving 4.
        play(user.board(0, 0), user.board(0, 4));

        assertSame(cheess.getBoard().getSquare(0, 4), rook.getOccupiedSquare());
        assertSame(ChessPieces.getIcon(rook), icon(user.board(0, 4)));
        assertFalse(enemy.isOnBoard());
        assertSame(ChessPieces.getIcon(enemy), icon(user.house(BLACK, 0, 0)));
        assertEquals(4, game.getPointsLeft());
        assertEquals(1, game.getAttacks(WHITE));
        assertTrue(user.shows("Attacks: 1"));
    }

    @Test
    public void aPieceFinishesOnlyOnAnOpponentsStartingSquareOfItsKind() throws Exception {
        Pieece rook = piece(WHITE, 1, 0);
        cheess.set(rook);
        user.start(cheess, 6, 2, 1, 2);

        /* A black pawn starts here. */
        play(user.board(0, 0), user.board(0, 6));
        assertFalse(rook.hasFinished());
        assertSame(ChessPieces.getIcon(rook), icon(user.board(0, 6)));

        /* A black rook starts here. */
        play(user.board(0, 6), user.board(0, 7));
        assertTrue(rook.hasFinished());
        assertFalse(rook.isOnBoard());
        assertNull(icon(user.board(0, 7)));
        // A finished piece leaves the board, and its house field takes the finished color.
        assertEquals(Field.FINISHED_FIELD_COLOR, background(user.house(WHITE, 1, 0)));
    }

    @Test
    public void theTurnPassesByEndTurnOrWhenNoActionIsAffordable() throws Exception {
        // All three actions cost 2 out of 3 points, so after one put only 1 point is left, below
        // every cost. The turn then passes to White by itself with a fresh 3 points.
        Game game = user.start(cheess, 3, 2, 2, 2);

        user.press("End turn");
        assertEquals(BLACK, game.getPlayerOnMove());
        assertEquals(3, game.getPointsLeft());

        play(user.house(BLACK, 0, 0), user.board(7, 6));
        assertTrue(piece(BLACK, 0, 0).isOnBoard());
        assertEquals(WHITE, game.getPlayerOnMove());
        assertEquals(3, game.getPointsLeft());
    }

    @Test
    public void theGameIsADrawWhenBothSidesHaveFinishedAsTheTurnReturnsToWhite() throws Exception {
        Pieece white_rook = piece(WHITE, 1, 0);
        Pieece black_rook = piece(BLACK, 1, 0);
        // Each side keeps a single rook one move away from the opponent's back row, so one move
        // each can finish both sides.
        finishAllBut(WHITE, white_rook);
        finishAllBut(BLACK, black_rook);
        cheess.put(white_rook, new Dimension(0, 6));
        cheess.put(black_rook, new Dimension(7, 1));
        user.start(cheess, 6, 2, 1, 2);

        play(user.board(0, 6), user.board(0, 7));
        user.press("End turn");
        play(user.board(7, 1), user.board(7, 0));

        // The result appears only when the second End turn hands the move back to White. message
        // closes the dialog and returns its text.
        assertEquals("It's a draw!", message(() -> user.press("End turn")));
        assertFalse(GamePlay.isOn());
    }

    @Test
    public void aSecondGameShowsOnlyItsOwnPiecesAndCanBeWon() throws Exception {
        // The first game puts a white pawn on (0,1). The second game, started on a new Cheess,
        // must not show that pawn once its first turn has passed.
        user.start(new Cheess(), 6, 2, 1, 2);
        play(user.house(WHITE, 0, 0), user.board(0, 1));
        user.start(new Cheess(), 6, 2, 1, 2);
        user.press("End turn");
        assertNull(icon(user.board(0, 1)));

        Pieece rook = piece(WHITE, 1, 0);
        finishAllBut(WHITE, rook);
        cheess.put(rook, new Dimension(0, 6));
        // The third start uses the test's own Cheess, where White keeps only the rook. Finishing
        // the rook and passing the turn twice ends the game with White's player, Alice, as winner,
        // although Black's pieces are still unfinished.
        user.start(cheess, 6, 2, 1, 2);
        play(user.board(0, 6), user.board(0, 7));
        user.press("End turn");

        assertEquals("Alice wins the game!", message(() -> user.press("End turn")));
        assertFalse(GamePlay.isOn());
        // The pawn's house field still shows the finished color set by finishAllBut after the game
        // ends.
        assertEquals(Field.FINISHED_FIELD_COLOR, background(user.house(WHITE, 0, 0)));
    }

    @Test
    public void hoverShowsTheStatusOfTheFieldUnderThePointer() throws Exception {
        cheess.set(piece(WHITE, 0, 0));
        user.start(cheess, 6, 2, 1, 2);
        Color plain = background(user.board(0, 1));

        // Hovering a field whose piece can be selected colours that field, and leaving it restores
        // the colour it had before.
        hover(user.board(0, 1));
        assertEquals(Field.POSSIBLE_SELECTION_FIELD_COLOR, background(user.board(0, 1)));
        leave(user.board(0, 1));
        assertEquals(plain, background(user.board(0, 1)));

        // Once the pawn is selected, a square it may move to shows as a target, and the empty
        // diagonal (1,2) shows as disabled.
        click(user.board(0, 1));
        hover(user.board(0, 2));
        assertEquals(Field.POSSIBLE_TARGET_FIELD_COLOR, background(user.board(0, 2)));
        hover(user.board(1, 2));
        assertEquals(Field.DISABLED_FIELD_COLOR, background(user.board(1, 2)));
    }
}
