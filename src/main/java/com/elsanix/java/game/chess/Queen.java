/*
 * Queen piece whose allowed moves are all straight and diagonal offsets.
 */
package com.elsanix.java.game.chess;

class Queen extends Pieece {
    public static final int COUNT = 1;
    
    Queen(byte color, BoardSquare starting_square) {
        super(color, Piece.QUEEN, starting_square, MovesFactory.generate(true, true));
    }
}
