package com.elsanix.java.game.chess;

/**
 * Representation of cartesian coordinates.
 * <p>
 * File is x axis parameter (column), rank is y axis parameter (row).
 * </p>
 * 
 * @see Move
 */
public class Dimension {

	private int file;

	private int rank;

	public Dimension(int coll, int row) {
		assert (0 <= coll || coll < Board.getSize());
		assert (0 <= row || row < Board.getSize());
		this.file = coll;
		this.rank = row;
	}

	@Override
	public boolean equals(Object obj) {
		// Only instances of exactly the same class compare equal; a null argument throws
		// NullPointerException.
		if (obj.getClass().equals(getClass())) {
			return ((Dimension) obj).getFile() == file && ((Dimension) obj).getRank() == rank;
		} else {
			return false;
		}
	}

	/**
	 * getColl and getFile return the same value; getRow and getRank do too.
	 */
	public int getColl() {
		return file;
	}

	public int getFile() {
		return file;
	}

	public int getRank() {
		return rank;
	}

	public int getRow() {
		return rank;
	}

	public Dimension shiftBy(Move move) {
		// Returns a new instance without a bounds check.
		return new Dimension(this.getColl()+move.getAside(), this.getRow()+move.getForward());
	}
}
