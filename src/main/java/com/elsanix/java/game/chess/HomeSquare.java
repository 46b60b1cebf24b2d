package com.elsanix.java.game.chess;

/**
 * Off-board square where a piece waits before entering the board.
 */
public class HomeSquare extends Square {

	private Pieece resident;

	private HomeSquare(Dimension dimension, Pieece resident) {
		super(dimension);
		this.resident = resident;
	}

	/**
	 * Creates new instance and sets this square as resident's home square.
	 * 
	 * @param dimension
	 *            cartesian coordinate of this square.
	 * @param resident
	 *            piece that belongs to this square.
	 * @return created home square.
	 */
	public static HomeSquare create(Dimension dimension, Pieece resident) {
		// The constructor is private, so every home square is linked to its resident.
		HomeSquare hs = new HomeSquare(dimension, resident);
		resident.setHomeSquare(hs);
		return hs;
	}

	public byte getColor() {
		return resident.getColor();
	}

	@Override
	public Pieece getPiece() {
		return resident;
	}

	@Override
	public boolean isEmpty() {
		// Counts as empty while the resident is on the board or finished, so it is occupied only
		// while the piece waits at home.
		return resident.hasFinished() || resident.isOnBoard();
	}

}
