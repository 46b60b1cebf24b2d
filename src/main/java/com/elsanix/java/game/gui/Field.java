/*
 * Represents one board cell on screen: a fixed-size opaque label whose background color follows a
 * status byte, with an optional piece icon and a link to a model square. Status and background are
 * set separately, so hovering can change only the color while the status stays. The public state
 * changes chain setStatus, setBackground and setIcon in one expression. Mouse listeners are
 * attached to the label, which points back to this field.
 */
package com.elsanix.java.game.gui;

import com.elsanix.java.game.chess.Piece;
import com.elsanix.java.game.chess.Square;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.Icon;
import javax.swing.JLabel;

public abstract class Field {//representation in the view
    /**
     * Stays null until setSquare links a model square.
     */
    protected Square square;
    private FieldLabel field_label;
    private final byte kind;
    
    //druhy poli
    public static final byte CHESS_FIELD = 0;
    public static final byte HOME_END_FIELD = 1;
    

    /**
     * Decides whether a click can select or target this cell; the color is set apart from it
     * through setBackground.
     */
    private byte status;    //stav, ve kterem je dane policko
    
    //stavy
    public static final byte DEFAULT_STATUS = 0;	//pokud je stav roven nule, pak je to taky defaultni stav
    public static final byte SELECTED = 1;    
    public static final byte POSSIBLE_SELECTION = 2;
    public static final byte POSSIBLE_TARGET = 3;
    public static final byte DISABLED = 4;
    public static final byte FINISHED = 5;
    
    
    //barva policka v defaultnim stavu
    private Color default_color;
    
    //barvy policek v ruznych statusech
    public static final Color SELECTED_FIELD_COLOR = new Color(123, 160, 230);
    public static final Color POSSIBLE_TARGET_FIELD_COLOR = new Color(0, 222, 0);
    public static final Color POSSIBLE_SELECTION_FIELD_COLOR = new Color(255, 128, 0);
    public static final Color DISABLED_FIELD_COLOR = new Color(255, 0, 0);
    public static final Color FINISHED_FIELD_COLOR = new Color(60, 60, 60);
    
    
    public Field(byte kind, Color default_color) {
        this.kind = kind;
        this.default_color = default_color;
        this.square = null;
        this.status = Field.DEFAULT_STATUS;
        
        this.field_label = new FieldLabel(this);
        this.field_label.setBackground(default_color);    //standardni barva pro prazdne policko
        // Minimum, preferred and maximum size are all pinned to GUI.FIELD_SIZE, so the label keeps
        // its size when the icon is cleared.
        this.field_label.setMinimumSize(new Dimension(GUI.FIELD_SIZE, GUI.FIELD_SIZE));
        this.field_label.setPreferredSize(new Dimension(GUI.FIELD_SIZE, GUI.FIELD_SIZE));
        this.field_label.setMaximumSize(new Dimension(GUI.FIELD_SIZE, GUI.FIELD_SIZE));    //aby se to po setIcon(null) nesmrskalo
        // A JLabel paints its background color only when it is opaque.
        this.field_label.setOpaque(true);
    }

    public void addMouseListener(MouseListener ml) {
        this.field_label.addMouseListener(ml);
    }
    
    public void addMouseMotionListener(MouseMotionListener mml) {
        this.field_label.addMouseMotionListener(mml);
    }
    
    public boolean canBeSelected() {
        return this.status == Field.POSSIBLE_SELECTION;
    }
    
    public boolean canBeTargeted() {
        return this.status == Field.POSSIBLE_TARGET;
    }
    
    public byte getKind() {
        return this.kind;
    }
    
    JLabel getLabel() {
        return this.field_label;
    }
    
    public Square getSquare() {
        return this.square;
    }
    
    public boolean isSelected() {
        return this.status == Field.SELECTED;
    }
    
    /**
     * Maps a status to its color; a value outside the six constants leaves the color as it is.
     * Returns this so calls can be chained.
     */
    protected Field setBackground(byte status) {    //vraci this kvuli retezeni volani
        switch (status) {
            case DEFAULT_STATUS:
                this.field_label.setBackground(this.default_color);
                break;       

            case SELECTED:
                this.field_label.setBackground(Field.SELECTED_FIELD_COLOR);
                break;
		
            case POSSIBLE_SELECTION:                
		this.field_label.setBackground(Field.POSSIBLE_SELECTION_FIELD_COLOR);
		break;
 
            case POSSIBLE_TARGET:
		this.field_label.setBackground(Field.POSSIBLE_TARGET_FIELD_COLOR);
            	break;
					
            case DISABLED:
		this.field_label.setBackground(Field.DISABLED_FIELD_COLOR);
		break;

            case FINISHED:
                this.field_label.setBackground(Field.FINISHED_FIELD_COLOR);
            	break;
        }        
        return this;
    }
    
    protected Field setIcon(Icon icon) {
        this.field_label.setIcon(icon);
        return this;
    }
    
    protected Field setStatus(byte status) {
        this.status = status;        
        return this;
    }
    
    public void setSquare(Square square) {
        this.square = square;
    }
    
    public void deselect() {
        // Goes back to being selectable rather than to the default status, while showing the
        // default color.
        this.setStatus(Field.POSSIBLE_SELECTION).setBackground(Field.DEFAULT_STATUS);
    }
    
    public void init() {
        // Full reset: default status, default color and no icon.
        this.setStatus(Field.DEFAULT_STATUS).setBackground(Field.DEFAULT_STATUS).setIcon(null);
    }
    
    public void put(Piece piece) {
        // Shows the piece's icon only; the linked model square is not changed.
        this.setIcon(ChessPieces.getIcon(piece));
    }
    
    public void select() {
        this.setStatus(Field.SELECTED).setBackground(Field.SELECTED);
    }
    
    public void take() {   //nekontroluje, jestli na nem figurka je
        this.setIcon(null);
    }
    
    public void unselect() {
        // Unlike deselect, this leaves the cell in the default status, so it can no longer be
        // selected.
        this.setStatus(Field.DEFAULT_STATUS).setBackground(Field.DEFAULT_STATUS);    
    }
    
    //mouseover a mouseout meni jen background, status zustava
    public void mouseover() {
        // For example, a cell in POSSIBLE_TARGET turns green while hovered, but a SELECTED or
        // FINISHED cell keeps its color.
        switch (this.status) {   //umoznujeme jen policka, ktera patri k moznym vyberem nebo tahnutim
            case POSSIBLE_SELECTION:
            case POSSIBLE_TARGET:
            case DISABLED:
                this.setBackground(status);
        }
    }
    
    public void mouseout() {
        // Restores the default color rather than a status color, so a hovered selectable cell
        // shows its plain color once the mouse leaves.
        switch (this.status) {   //to samy co predchozi metoda
            case POSSIBLE_SELECTION:
            case POSSIBLE_TARGET:
            case DISABLED:
                this.setBackground(Field.DEFAULT_STATUS);
        }
    }
}
