/*
 * Checks Cheess.isMoveCorrect for each kind of piece. Pieces stand on their starting squares
 * through set or elsewhere through put, so both the move patterns and blocking are tested.
 */
package com.elsanix.java.game.chess;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ChessTest {

    private final Cheess cheess = new Cheess();

    /**
     * Places a white piece on its starting square and returns it, so later checks see it as a
     * blocker.
     */
    private Piece white(int row, int i) {
        Piece piece = cheess.getWhites()[row][i];
        cheess.set(piece);
        return piece;
    }

    private void correct(boolean expected, Piece piece, int coll, int row) {
        assertEquals(expected, cheess.isMoveCorrect(piece, new Dimension(coll, row)));
    }

    @Test
    public void knightJumpsInAnLOverPiecesButNotAlongALine() {
        Piece knight = white(1, 1);
        // The pawns in front of the knight at (1,0) show that it jumps over them to (2,2) and
        // (0,2).
        white(0, 1);
        white(0, 2);

        correct(true, knight, 2, 2);
        correct(true, knight, 0, 2);
        correct(false, knight, 3, 0);
        correct(false, knight, 1, 2);
    }

    @Test
    public void piecesMoveByTheirRulesAndNotThroughOthers() {
        Piece pawn = white(0, 0);
        correct(true, pawn, 0, 2);
        correct(true, pawn, 0, 3);
        correct(false, pawn, 1, 2);

        Piece moved_pawn = cheess.getWhites()[0][1];
        cheess.put(moved_pawn, new Dimension(1, 3));
        // A pawn that is off its starting square may no longer advance two rows.
        correct(false, moved_pawn, 1, 5);
        cheess.put(cheess.getBlacks()[0][0], new Dimension(1, 4));
        Piece enemy = cheess.getBlacks()[0][1];
        cheess.put(enemy, new Dimension(2, 4));
        correct(false, moved_pawn, 1, 4);
        correct(true, moved_pawn, 2, 4);
        // Black pawns advance toward lower rows, so the enemy at (2,4) may go to (2,3) but not
        // back to (2,5).
        correct(true, enemy, 2, 3);
        correct(false, enemy, 2, 5);

        Piece rook = white(1, 0);
        correct(true, rook, 5, 0);
        correct(false, rook, 0, 5);
        correct(false, rook, 1, 1);

        white(0, 3);
        Piece bishop = white(1, 2);
        correct(true, bishop, 0, 2);
        correct(false, bishop, 5, 3);
        correct(false, bishop, 2, 2);

        Piece queen = white(1, 3);
        correct(true, queen, 6, 3);
        correct(false, queen, 3, 4);

        Piece king = white(1, 4);
        correct(true, king, 4, 1);
        correct(true, king, 5, 1);
        correct(false, king, 4, 2);
    }
}
