package com.elsanix.java.game.chess;

/**
 * Represents physical chess board.
 */
public class Board {

    /**
     * Size of board is measured in squares per one side.
     */
    private static final byte size = 8;

    /**
     * Squares of the chess board.
     */
    private BoardSquare[][] board = new BoardSquare[Board.size][Board.size];

    /**
     * Creates cheess board and initializes its squares.
     */
    public Board() {
        byte field_color = BoardSquare.DARK;
        /* Creates squares with their colors. */
        for (int coll = 0; coll < Board.size; coll++) {
            for (int row = 0; row < Board.size; row++) {
                field_color = getColor(coll, row);
                board[coll][row] = new BoardSquare(field_color, new Dimension(coll, row));
            }
        }
    }

    /**
     * Determines color of field/square by given dimension.
     * 
     * @param coll
     * @param row
     * @return On black field is returned DARK, on white LIGHT field.
     */
    public static byte getColor(int coll, int row) {
        // Squares whose column and row have equal parity are dark, e.g. (0,0) dark, (1,0) light.
        return (coll % 2 == row % 2 ? BoardSquare.DARK : BoardSquare.LIGHT);
    }

    /**
     * Finds chess piece at given square, if it is occupied by piece.
     * 
     * @param coll
     * @param row
     * @return Piece existing at given square.
     * @throws AssertionError
     *             if square is free.
     */
    public Piece getPiece(int coll, int row) {
        // With assertions disabled, an empty square returns null instead.
        assert (!isEmpty(coll, row));
        return board[coll][row].getPiece();
    }

    /**
     * Finds chess piece at given square, if it is occupied by piece.
     * 
     * @param dim
     *            a cartesian dimension of square that is tested upon containing
     *            chess piece.
     * @return Piece existing at given square.
     * @throws AssertionError
     *             if square is free.
     */
    public Piece getPiece(Dimension dim) {
        assert (!isEmpty(dim));
        // Indexed [file][rank], i.e. column first, as the constructor fills it.
        return board[dim.getFile()][dim.getRank()].getPiece();
    }

    /**
     * Finds size of board - number of squares on its side.
     * 
     * @return Size of board in squares per side.
     */
    public static int getSize() {
        // Static, so callers may use it before any board exists.
        return Board.size;
    }

    /**
     * Finds square on given coordinates.
     * 
     * @param coll
     * @param row
     * @return BoardSquare at given square.
     */
    public BoardSquare getSquare(int coll, int row) {
        // No bounds check; coordinates outside 0..7 throw ArrayIndexOutOfBoundsException.
        return board[coll][row];
    }

    /**
     * Finds square at given cartesian coordinates.
     * 
     * @param dim
     *            a cartesian dimension of square that is tested upon containing
     *            chess piece.
     * @return BoardSquare at given square.
     */
    public BoardSquare getSquare(Dimension dim) {
        return board[dim.getFile()][dim.getRank()];
    }

    /**
     * Tests square on given coordinates whether it is occupied or not.
     * 
     * @param coll
     * @param row
     * @return Whether square is empty or not.
     */
    public boolean isEmpty(int coll, int row) {
        return this.getSquare(coll, row).isEmpty();
    }

    /**
     * Tests square on given cartesian coordinates whether it is occupied or not.
     * 
     * @param dim
     *            a cartesian dimension of square that is tested upon containing
     *            chess piece.
     * @return Whether square is empty or not.
     */
    public boolean isEmpty(Dimension dim) {
        return this.getSquare(dim).isEmpty();
    }

}
