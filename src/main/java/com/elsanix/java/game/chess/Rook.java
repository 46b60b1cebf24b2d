/*
 * Rook piece whose allowed moves are the straight row and column offsets.
 */
package com.elsanix.java.game.chess;

class Rook extends Pieece {
    public static final int COUNT = 2;
    
    Rook(byte color, BoardSquare starting_square) {
        super(color, Piece.ROOK, starting_square, MovesFactory.generate(true, false));
    }
}
