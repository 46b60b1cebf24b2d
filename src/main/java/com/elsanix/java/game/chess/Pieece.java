/*
 * Adds race-style state to a piece: a home square that is set once, a list of final squares and a
 * finished flag. Finishing takes the piece off the board, and standsOnFinal checks the occupied
 * square against the final list by identity.
 */
package com.elsanix.java.game.chess;

public abstract class Pieece extends Piece {
    protected HomeSquare home;
    protected boolean finished = false;    
    protected BoardSquare[] final_squares;
    
    public Pieece(byte color, byte kind, BoardSquare starting_square, Move[] moves) {
        super(color, kind, starting_square, moves);   
    }
    
    public HomeSquare getHomeSquare() {
        return this.home;
    }
    
    /**
     * Needs setFinalSquares to have been called first; while final_squares is null the loop throws
     * a NullPointerException.
     */
    private boolean isFinalSquare(BoardSquare square) {    //kontrola, jestli je dane policko (souradnice) v seznamu koncovych poli    
        for (BoardSquare s : this.final_squares) {
            if (s == square)
                return true;
        }
        return false;            
    }
    
    public boolean hasFinished() {
        return this.finished;
    }
    
    public void setFinished() {
        // Clearing the square first makes isOnBoard and standsOnFinal return false from now on.
        this.setOccupiedSquare(null);   //uz na nem nestoji
        this.finished = true;
    }
    
    void setHomeSquare(HomeSquare home) {   //domaci pole lze nastavit jen jednou
        assert (this.home == null);
        
        this.home = home;
    }
    
    void setFinalSquares(BoardSquare[] final_squares) {
        this.final_squares = final_squares;
    }

    boolean standsOnFinal() {
        return this.isOnBoard() && this.isFinalSquare(this.getOccupiedSquare());
    }    
}
