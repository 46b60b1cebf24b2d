/*
 * Holds the state every chess piece shares: a fixed color, kind and starting square, a set of
 * allowed offset moves, and the square it now occupies. Checking a move is only set membership of
 * a Move offset, so Move's equals and hashCode decide what matches. A null occupied square means
 * the piece is off the board.
 */
package com.elsanix.java.game.chess;

import java.util.HashSet;

public abstract class Piece {    
    
    public static final int COUNT = 16;

    //barvy
    public static final byte BLACK = 0;
    public static final byte WHITE = 1;
    
    //druhy figurek
    public static final byte PAWN = 0;
    public static final byte ROOK = 1;
    public static final byte KNIGHT = 2;
    public static final byte BISHOP = 3;
    public static final byte QUEEN = 4;
    public static final byte KING = 5;
    /**
     * Number of kinds; the values 0 to 5 above also index the columns of the icon table in the
     * GUI.
     */
    public static final int KINDS = 6;
    
    
    protected final byte color;
    protected final byte kind;
    protected final BoardSquare starting_square;
    protected HashSet<Move> allowed_moves;
    
    protected BoardSquare occupies;    
    
    
    
    public Piece(byte color, byte kind, BoardSquare starting_square, Move[] moves) {
        assert (color == Piece.BLACK) || (color == Piece.WHITE);
        
        this.color = color;
        this.kind = kind;
        this.starting_square = starting_square;        
        
        // Copies the given offsets into a set, so duplicates in the array collapse into one entry.
        allowed_moves = new HashSet<Move>();    //povoleny tahy
        for (Move move : moves) {
            allowed_moves.add(move);
        }
    }
    
    static public byte getOpponentColor(byte color) {
        assert (color == Piece.BLACK) || (color == Piece.WHITE);
        
        return (color == Piece.BLACK) ? Piece.WHITE : Piece.BLACK;
    }
    
    public byte getColor() {
        return this.color;
    }
    
    public byte getKind() {
        return this.kind;
    }
    
    public BoardSquare getOccupiedSquare() {
        return this.occupies;
    }
    
    public BoardSquare getStartingSquare() {
        return this.starting_square;
    }
    
    public boolean isOnBoard() {
        return this.occupies != null;
    }
    
    public boolean isMoveCorrect(Move move) {   //kontrola legality daneho tahu figurkou bez ohledu na to, co je na zadanem poli
        return this.allowed_moves.contains(move);
    }
    
    /**
     * A piece off the board counts as not moved; the squares are compared by reference, so a piece
     * back on its starting square also counts as not moved.
     */
    public boolean hasMoved() {
        return this.isOnBoard() && (this.getOccupiedSquare() != this.getStartingSquare());
    }
    
    public void setOccupiedSquare(BoardSquare square) {
        this.occupies = square;   //jestlize null, figurka na sachovnici nestoji
    }
}
