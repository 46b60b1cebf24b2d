package com.elsanix.java.game.chess;

/**
 * Representation of move in chess game.
 * <p>
 * A move is relative shift of a piece given by two attributes - aside (along
 * file) and forward (along rank).
 * </p>
 * 
 * @see Dimension
 */
public class Move {

	private int aside;

	private int forward;

	/**
	 * Creates new instance of Move representing relativity (that means move)
	 * from one dimension to another dimension.
	 * 
	 * @param aside
	 *            Number of squares to move aside; negative value moves to the
	 *            other side.
	 * @param forward
	 *            Number of squares to move forward; negative value moves
	 *            backward.
	 */
	Move(int aside, int forward) {
		this.aside = aside;
		this.forward = forward;
	}

	public int getAside() {
		return aside;
	}

	public int getForward() {
		return forward;
	}

	/**
	 * Creates move from {@code from} dimension to {@code to} dimension.
	 * 
	 * @param from
	 * @param to
	 * @return new move that relates to positions ({@code from} and {@code to})
	 *         given by dimensions.
	 */
	public static Move go(Dimension from, Dimension to) {
		// Example: from (1,0) to (3,2) gives aside 2, forward 2.
		return new Move(to.getFile() - from.getFile(), to.getRank() - from.getRank());
	}

	@Override
	public boolean equals(Object obj) {
		// Only exact-class matches compare equal; a null argument throws NullPointerException.
		if (obj.getClass().equals(getClass())) {
			return ((Move) obj).getAside() == aside && ((Move) obj).getForward() == forward;
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		// aside * 8 + forward, which is consistent with equals. Collisions such as (1,-1) and
		// (0,7), both 7, are allowed.
		return getAside() * Board.getSize() + getForward();
	}

}
