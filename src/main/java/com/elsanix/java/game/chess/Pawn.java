package com.elsanix.java.game.chess;

/**
 * Pawn passes no moves to Piece and overrides isMoveCorrect instead.
 */
class Pawn extends Pieece {
    public static final int COUNT = 8;
    
    //indexy do poli jsou hodnoty barvy - Pawn.BLACK nebo Pawn.WHITE 
    private Move[] standart_move = { new Move(0, -1), new Move(0, 1) };
    private Move[] start_move = { new Move(0, -2), new Move(0, 2) };     //tahy hned do druheho pole pres prvni bezi z domacich poli
    private Move[][] attack_moves = { { new Move(1, -1), new Move(-1, -1) }, { new Move(1, 1), new Move(-1, 1) } };

    
    /**
     * The empty move set leaves allowed_moves empty, so every check goes through the overrides
     * below.
     */
    Pawn(byte color, BoardSquare starting_square) {
        super(color, Piece.PAWN, starting_square, new Move[0]);
    }
    
    public boolean isMoveCorrect(Move move) {
        return move.equals(standart_move[this.getColor()]);
    }
    
    /**
     * An attack accepts only the two diagonal steps. Otherwise the two-square step counts while
     * hasMoved is false, then the single forward step.
     */
    public boolean isMoveCorrect(Move move, boolean attack) {
        if (attack) {   //pesec utoci
            for (Move m : attack_moves[this.getColor()]) {
                if (m.equals(move)) {
                    return true;
                }
            }
            return false;
        }
        if (!this.hasMoved()) {
            if (move.equals(start_move[this.getColor()]))   //a klidne 2 pole
                return true;
        }
        return this.isMoveCorrect(move);
    }
}
