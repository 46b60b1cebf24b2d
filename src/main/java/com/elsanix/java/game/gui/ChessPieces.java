/*
 * Loads one icon per color and piece kind from image files on relative paths the first time one is
 * needed, then looks icons up by the piece's color and kind.
 */
package com.elsanix.java.game.gui;

import com.elsanix.java.game.chess.Piece;

import javax.swing.ImageIcon;

public class ChessPieces {    
    /**
     * Row 0 is black and row 1 white, matching Piece.BLACK and Piece.WHITE; the columns follow the
     * kind order from PAWN to KING.
     */
    private static ImageIcon[][] icons;    //<color, kind>
    
    private ChessPieces() { }
    
    static void init() {        
        ChessPieces.icons = new ImageIcon[][] {
            { new ImageIcon("src/com/elsanix/java/game/gui/images/black_pawn.png"), new ImageIcon("src/com/elsanix/java/game/gui/images/black_rook.png"), new ImageIcon("src/com/elsanix/java/game/gui/images/black_knight.png"), new ImageIcon("src/com/elsanix/java/game/gui/images/black_bishop.png"), new ImageIcon("src/com/elsanix/java/game/gui/images/black_queen.png"), new ImageIcon("src/com/elsanix/java/game/gui/images/black_king.png") },
            { new ImageIcon("src/com/elsanix/java/game/gui/images/white_pawn.png"), new ImageIcon("src/com/elsanix/java/game/gui/images/white_rook.png"), new ImageIcon("src/com/elsanix/java/game/gui/images/white_knight.png"), new ImageIcon("src/com/elsanix/java/game/gui/images/white_bishop.png"), new ImageIcon("src/com/elsanix/java/game/gui/images/white_queen.png"), new ImageIcon("src/com/elsanix/java/game/gui/images/white_king.png") }
        };
    }
    
    public static ImageIcon getIcon(Piece piece) {
        // The first call builds the table; every later call reuses it.
        if (ChessPieces.icons == null)
            ChessPieces.init();
        return ChessPieces.icons[piece.getColor()][piece.getKind()];
    }
}
