/*
 * Builds the offset lists that long-range pieces pass to their constructors: row and column
 * offsets, diagonal offsets, or both, reaching up to the board size minus one in each direction.
 */
package com.elsanix.java.game.chess;

import java.util.LinkedList;
import java.util.List;

class MovesFactory {  //pomocna generujici trida - otrava to pri kazdem horizont. tahu toho v kavalyi davat            
    private MovesFactory() { }
    
    static Move[] generate(boolean upright, boolean crosswise) {
        List<Move> generated = new LinkedList<Move>();

        if (upright) {
            // For a size of 8, i runs from -7 to 7, so i = 0 also adds a zero offset.
            for (int i = -(Board.getSize() - 1); i < Board.getSize(); i++) {
                generated.add(new Move(i, 0));
                generated.add(new Move(0, i));
            }
        }        
        
        if (crosswise) {
            for (int i = -(Board.getSize() - 1); i < Board.getSize(); i++) {
                generated.add(new Move(i, i));
                generated.add(new Move(-i, i));
            }
        }
        
        return generated.toArray(new Move[0]);
    }
}
