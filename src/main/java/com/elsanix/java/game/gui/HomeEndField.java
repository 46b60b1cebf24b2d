package com.elsanix.java.game.gui;

public class HomeEndField extends Field {
	
	public HomeEndField(){
		super(Field.HOME_END_FIELD, null);
	}
	
	public void finish() {
		// Status and background both become FINISHED in one chained call.
		setStatus(Field.FINISHED).setBackground(Field.FINISHED);
	}
	
}
