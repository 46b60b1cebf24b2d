package com.elsanix.java.game.chess;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ChessTest {

    private final Cheess cheess = new Cheess();

    private Piece white(int row, int i) {
        Piece piece = cheess.getWhites()[row][i];
        cheess.set(piece);
        return piece;
    }

    @Test
    public void knightJumpsInAnLOverPiecesButNotAlongALine() {
        Piece knight = white(1, 1);
        white(0, 1);
        white(0, 2);

        assertTrue(cheess.isMoveCorrect(knight, new Dimension(2, 2)));
        assertTrue(cheess.isMoveCorrect(knight, new Dimension(0, 2)));
        assertFalse(cheess.isMoveCorrect(knight, new Dimension(3, 0)));
        assertFalse(cheess.isMoveCorrect(knight, new Dimension(1, 2)));
    }
}
