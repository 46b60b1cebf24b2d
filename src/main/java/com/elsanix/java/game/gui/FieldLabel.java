/*
 * Label holding a reference back to its Field, so code handling label events can reach the cell.
 */
package com.elsanix.java.game.gui;

import javax.swing.JLabel;

public class FieldLabel extends JLabel {
    private Field field;
    
    public FieldLabel(Field field) {
        this.field = field;
    }
    
    public Field getField() {
        return this.field;
    }
}
