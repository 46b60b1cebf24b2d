package com.elsanix.java.game.chess;

/**
 * Represents Knight chess piece.
 * <p>
 * A knight jumps two squares one way and one square the other, leaping over
 * other pieces.
 * </p>
 */
class Knight extends Pieece {

	/**
	 * Number of pieces of same type and color.
	 */
	public static final int COUNT = 2;

	/**
	 * Creates Knight on given coordinates.
	 * 
	 * @param color
	 *            Correct color of piece.
	 * @param starting_square
	 *            Correct square where piece stands at the beggining of game.
	 */
	Knight(byte color, BoardSquare starting_square) {
		super(color, Piece.KNIGHT, starting_square, new Move[] { //
				new Move(1, 2), /* forward right */
				new Move(2, 1), /* right forward */
				new Move(2, -1), /* right backward */
				new Move(1, -2), /* backward right */
				new Move(-1, -2), /* backward left */
				new Move(-2, -1), /* left backward */
				new Move(-2, 1), /* left forward */
				new Move(-1, 2), /* forward left */
		});
	}
}
