package com.elsanix.java.game.chess;

/**
 * Every board has some squares colored in light and dark fields. Hence this
 * class implements square that can exist on board and hold chess piece.
 */
public class BoardSquare extends Square {

    /**
     * Color of dark field.
     */
    public static final byte DARK = 0;

    /**
     * Color of light field.
     */
    public static final byte LIGHT = 1;

    /**
     * Color of this square - DARK or LIGHT.
     */
    private final byte color;

    /**
     * Piece that currently occupies square, if any.
     */
    private Piece occupied_by;

    /**
     * Constructs empty square of {@code color} on given cartesian dimension.
     * 
     * @param color
     *            Color of this square.
     * @param dimension
     *            Dimension of this square.
     * @see Square
     * @see Dimension
     */
    public BoardSquare(byte color, Dimension dimension) {
        super(dimension);
        // Only DARK or LIGHT are valid colors.
        assert (color == DARK || color == LIGHT);
        this.color = color;
        // Every square starts empty.
        this.occupied_by = null;
    }

    /**
     * Returns color of this square.
     * 
     * @return either {@code DARK} or {@code LIGHT}
     */
    public byte getColor() {
        return color;
    }

    /**
     * Returns piece that occupies this square.
     * 
     * @return piece that this square contains, or <code>null</code> if this
     *         square is empty.
     */
    @Override
    public Piece getPiece() {
        // Null when the square is empty.
        return occupied_by;
    }

    /**
     * Tells that piece has been taken by one side and this square became empty
     * again.
     */
    public void takePiece() {
        // Taking from an empty square breaks the assertion.
        assert (!isEmpty());
        occupied_by = null;
    }

    /**
     * Tells that piece has occupied this square.
     * 
     * @param piece
     *            piece that occupied this square.
     */
    public void putPiece(Piece piece) {
        /* Any previous piece is overwritten. */
        occupied_by = piece;
    }

    @Override
    public boolean isEmpty() {
        // putPiece overwrites without a check, so callers must take any old piece first.
        return occupied_by == null;
    }
}
