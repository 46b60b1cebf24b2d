package com.elsanix.java.game.chess;

/**
 * Represents King chess piece.
 * <p>
 * A king can move one square in any direction.
 * </p>
 */
class King extends Pieece {

	/**
	 * Number of pieces of same type and color.
	 */
	public static final int COUNT = 1;

	/**
	 * Creates King on given coordinates.
	 * 
	 * @param color
	 *            Correct color of piece.
	 * @param starting_square
	 *            Correct square where piece stands at the beggining of game.
	 */
	King(byte color, BoardSquare starting_square) {
		super(color, Piece.KING, starting_square, new Move[] { //
				new Move(1, +1), /* slant forward right */
				new Move(1, 0), /* next to right */
				new Move(0, 1), /* straight forward */
				new Move(1, -1), /* slant backward right */
				new Move(-1, -1), /* slant backward left */
				new Move(-1, 0), /* next to left */
				new Move(0, -1), /* straight backward */
				new Move(-1, 1), /* slant forward left */
		});
	}
}
