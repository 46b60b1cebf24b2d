package com.elsanix.java.game.gui;

import com.elsanix.java.game.chess.BoardSquare;

import java.awt.Color;

/**
 * Pole se standardni sachovnici
 */

public class ChessField extends Field {
    private static final Color DARK = new Color(209, 139, 71);
    private static final Color LIGHT = new Color(255, 206, 158);
    
    /**
     * Vytvori pole postavene na zadanem zabarveni
     * 
     * @param square_color Barva pole - 0 pro tmave, jinak svetle
     */
    
    public ChessField(byte square_color) {
        super(Field.CHESS_FIELD, (square_color == BoardSquare.DARK) ? ChessField.DARK : ChessField.LIGHT);
    }
    
    /**
     * These change only the status. The matching colour shows on mouseover and resets on mouseout.
     */
    public void nontarget() {
        this.setStatus(Field.DISABLED);
    }
    
    public void target() {
        this.setStatus(Field.POSSIBLE_TARGET);
    }
}
