package com.elsanix.java.game.chess;

/**
 * Represents Bishop chess piece.
 * <p>
 * A bishop can move any number of squares diagonally, but cannot leap over
 * other pieces.
 * </p>
 */
class Bishop extends Pieece {

    /**
     * Number of pieces of same type and color.
     */
    public static final int COUNT = 2;

    /**
     * Creates Bishop piece of required color on given starting square.
     * 
     * @param color
     *            Correct color of piece.
     * @param starting_square
     *            Correct square where piece stands at the beggining of game.
     */
    Bishop(byte color, BoardSquare starting_square) {
        super(color, Piece.BISHOP, starting_square, MovesFactory.generate(false, true));
    }

}
