/*
 * Base for a board position that carries its dimension and reports whether a piece stands on it.
 */
package com.elsanix.java.game.chess;

public abstract class Square {
    protected Dimension dimension;
    
    public Square(Dimension dimension) {
        this.dimension = dimension;
    }
    
    public Dimension getDimension() {
        return dimension;
    }
    
    public abstract boolean isEmpty();
    public abstract Piece getPiece();
}
