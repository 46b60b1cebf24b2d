package com.elsanix.java.game.gui;

public class HomeEndField extends Field {
	
	public HomeEndField(){
		super((byte) 1, null);
	}
	
	public void finish() {
		// Status and background both become 5 in one chained call.
		setStatus((byte) 5).setBackground((byte) 5);
	}
	
}
