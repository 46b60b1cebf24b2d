/*
 * Builds and drives the Swing main window for a two-player chess-style game. The window holds a
 * board grid with coordinate labels, two side "houses" grids, per-player stats panels, a "Player
 * on move" panel with an End turn button, a menu bar, a file chooser and a modal new-game dialog.
 * The constructor's init calls must run in order: the panels must exist before initMainWindow lays
 * them out, and the frame must exist before the menu and dialog attach to it. Outside code
 * registers its own listeners through the set*Action methods. It reads dialog input as raw
 * strings, binds model squares through initCheess, and pushes counters and titles back through the
 * setters.
 */
package com.elsanix.java.game.gui;

import com.elsanix.java.game.Settings;
import com.elsanix.java.game.chess.Board;
import com.elsanix.java.game.chess.Cheess;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Holds every Swing component as a field so the setters, getters and listeners can reach them
 * after construction.
 */
public class GUI {
	private JFrame window;
	private JMenuBar main_menu;
	private JMenuItem new_game;
	private JMenuItem save_game;
	private JMenuItem load_game;
	private JMenuItem quit_game;
	private JMenuItem about;
	/**
	 * Indexed by player 0 or 1; the main layout puts index 1 on the left of the board and index 0
	 * on the right.
	 */
	private JPanel[] players_stats_panels;
	private JLabel[] players_attacks_info;
	private JLabel[] players_moves_info;
	private JLabel[] players_puts_info;
	private JLabel remaining_attacks_info;
	private JLabel remaining_moves_info;
	private JLabel remaining_puts_info;
	private JButton end_turn;
	private JPanel remaining_info;
	private JPanel end_turn_panel;
	private JPanel game_info_panel;
	private JPanel[] houses_panels;
	/**
	 * Indexed as [player][row][column], with two rows per player and one column per board
	 * position.
	 */
	private HomeEndField[][][] houses;
	private JPanel board_panel;
	/**
	 * Indexed as [letter row][numeric column]; the coordinate labels around the board are not
	 * stored here.
	 */
	private ChessField[][] board;
	private JFileChooser choose_file;
	private JOptionPane dialog_window;
	private JDialog new_game_dialog;
	private JLabel black_player_name_label;
	private JLabel white_player_name_label;
	private JTextField black_player_name_input;
	private JTextField white_player_name_input;
	private JLabel points_per_turn_label;
	private JLabel cost_of_attack_label;
	private JLabel cost_of_move_label;
	private JLabel cost_of_put_label;
	private JTextField points_per_turn_input;
	private JTextField cost_of_attack_input;
	private JTextField cost_of_move_input;
	private JTextField cost_of_put_input;
	private JButton create_new_game;
	private JButton cancel_new_game;
	/**
	 * Written by the dialog's Create and Cancel buttons and reset to false each time the dialog
	 * opens.
	 */
	private boolean do_create;
	
	final static int FIELD_SIZE = 45;
	private final static int PLAYER_STATS_PANEL_WIDTH = 112;
	private final static int INFO_PANELS_HEIGHT = 120;
	/**
	 * Index 0 is black and index 1 is white.
	 */
	public final static Color[] COLORS = { new Color(0,0,0), new Color(255,255,255) };
	
	/**
	 * Panels are built before initMainWindow because its layout adds them. The frame must exist
	 * before initMainMenu and initNewGameWindow, which attach the menu bar and use the frame as
	 * the dialog owner. pack() runs after all components are added so sizes account for them.
	 */
	public GUI(){
		initGameInfoPanel();
		initPlayerStatsPanels();
		initBoardPanel();
		// The houses get one column per board position, so both grids stay the same length.
		initPlayerFieldsPanels(Board.getSize());
		initMainWindow();
		initMainMenu();
		initFileChooser();
		initDialogWindow();
		initNewGameWindow();
		pack();
		ChessPieces.init();
		
	}
	
	private void initMainMenu(){
		JMenu game = new JMenu("Game");
		
		new_game = new JMenuItem("New");
		game.add(new_game);
		
		save_game = new JMenuItem("Save");
		game.add(save_game);
		
		load_game = new JMenuItem("Load");
		game.add(load_game);
		
		quit_game = new JMenuItem("Quit");
		game.add(quit_game);
		
		JMenu help = new JMenu("Help");
		about = new JMenuItem("About");
		help.add(about);
		
		main_menu = new JMenuBar();
		main_menu.add(game);
		main_menu.add(help);
		// Needs window, so initMainWindow must have run first.
		window.setJMenuBar(main_menu);
	}
	
	private void initMainWindow(){
		/* Init */
		window = new JFrame(Settings.GAME_TITLE);
		window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		/* Layout */
		GroupLayout layout = new GroupLayout(window.getContentPane());
		window.getContentPane().setLayout(layout);
		// Three columns side by side: player 1's stats and houses, then the info panel over the
		// board, then player 0's stats and houses.
		layout.setHorizontalGroup(
			layout.createSequentialGroup()
				.addGroup(
					layout.createParallelGroup(GroupLayout.Alignment.CENTER)
					.addComponent(players_stats_panels[1])
					.addComponent(houses_panels[1])
				)
				.addGroup(
					layout.createParallelGroup(GroupLayout.Alignment.CENTER)
					.addComponent(game_info_panel)
					.addComponent(board_panel)
				)
				.addGroup(
					layout.createParallelGroup(GroupLayout.Alignment.CENTER)
					.addComponent(players_stats_panels[0])
					.addComponent(houses_panels[0])
				)
		);
		// A fixed 20-pixel top gap, then a row of the three info panels, then a row of the two
		// houses grids with the board between them.
		layout.setVerticalGroup(
			layout.createSequentialGroup()
				.addContainerGap(20,20)
				.addGroup(
					layout.createParallelGroup(GroupLayout.Alignment.CENTER)
					.addComponent(players_stats_panels[1])
					.addComponent(game_info_panel)
					.addComponent(players_stats_panels[0])
				)	
				.addGroup(
					layout.createParallelGroup(GroupLayout.Alignment.CENTER)
					.addComponent(houses_panels[1])
					.addComponent(board_panel)
					.addComponent(houses_panels[0])
				)
		);
	}
	
	private void initGameInfoPanel(){
		/* Init */
		game_info_panel = new JPanel();
		// The 120-pixel minimum height is shared with the stats panels so the top row lines up.
		game_info_panel.setMinimumSize(new Dimension(360, INFO_PANELS_HEIGHT));
		game_info_panel.setOpaque(true);
		game_info_panel.setBorder(BorderFactory.createTitledBorder("Player on move"));
		remaining_info = new JPanel();
		end_turn_panel = new JPanel();
		remaining_attacks_info = new JLabel();
		remaining_moves_info = new JLabel();
		remaining_puts_info = new JLabel();
		end_turn = new JButton("End turn");
		
		/* Layout */
		GroupLayout remaining_info_layout = new GroupLayout(remaining_info);
		remaining_info.setLayout(remaining_info_layout);
		remaining_info_layout.setAutoCreateContainerGaps(true);
		remaining_info_layout.setAutoCreateGaps(true);
		// The three counters are stacked in one column, each on its own row.
		remaining_info_layout.setHorizontalGroup(
			remaining_info_layout.createParallelGroup()
				.addComponent(remaining_attacks_info)
				.addComponent(remaining_moves_info)
				.addComponent(remaining_puts_info)
		);
		remaining_info_layout.setVerticalGroup(
			remaining_info_layout.createSequentialGroup()
				.addComponent(remaining_attacks_info)
				.addComponent(remaining_moves_info)
				.addComponent(remaining_puts_info)
		);
		
		// A 20-pixel empty border on each side pads the button inside its panel.
		end_turn_panel.setBorder(BorderFactory.createEmptyBorder(20,20,20,20));
		end_turn_panel.add(end_turn);
		
		GroupLayout layout = new GroupLayout(game_info_panel);
		game_info_panel.setLayout(layout);
		// Counters on the left and the End turn button on the right, top-aligned in one row.
		layout.setHorizontalGroup(
			layout.createSequentialGroup()
				.addComponent(remaining_info)
				.addComponent(end_turn_panel)
		);
		layout.setVerticalGroup(
			layout.createParallelGroup()
				.addComponent(remaining_info)
				.addComponent(end_turn_panel)
		);
		
	}

	private void initPlayerStatsPanels(){
		players_attacks_info = new JLabel[2];
		players_moves_info = new JLabel[2];
		players_puts_info = new JLabel[2];
		
		players_stats_panels = new JPanel[2];
		// One panel and one label set for each of the two players, all with the same layout.
		for(byte color = 0; color < players_stats_panels.length; color++){
			/* Init */
			players_attacks_info[color] = new JLabel();
			players_moves_info[color] = new JLabel();
			players_puts_info[color] = new JLabel();
			
			players_stats_panels[color] = new JPanel();
			players_stats_panels[color].setBorder(BorderFactory.createTitledBorder("Player stats"));
			players_stats_panels[color].setMinimumSize(new Dimension(PLAYER_STATS_PANEL_WIDTH, INFO_PANELS_HEIGHT));
			players_stats_panels[color].setOpaque(true);
			
			/* Layout */
			GroupLayout layout = new GroupLayout(players_stats_panels[color]);
			players_stats_panels[color].setLayout(layout);
			layout.setAutoCreateContainerGaps(true);
			layout.setAutoCreateGaps(true);
			layout.setHorizontalGroup(
				layout.createParallelGroup()
					.addComponent(players_attacks_info[color])
					.addComponent(players_moves_info[color])
					.addComponent(players_puts_info[color])
			);
			layout.setVerticalGroup(
				layout.createSequentialGroup()
					.addComponent(players_attacks_info[color])
					.addComponent(players_moves_info[color])
					.addComponent(players_puts_info[color])
			);
		}
	}
	
	private void initBoardPanel(){
		board_panel = new JPanel();
		// The grid has one extra row and column on each side for coordinate labels; for size 8
		// that is 10x10, or 100 cells. GridLayout fills cells in the order components are added,
		// so the loops below must add exactly one component per cell, row by row.
		board_panel.setLayout(new GridLayout(Board.getSize() + 2, Board.getSize() + 2));
		board_panel.setMinimumSize(new Dimension(450, 450));
		board_panel.setOpaque(true);
		board = new ChessField[Board.getSize()][Board.getSize()];
		
		for(int i = -1; i < Board.getSize() + 1; i++){
			// Top and bottom rows: blank corner cells, and column numbers from 1 to size between
			// them.
			if(i < 0 || i == Board.getSize()){
				/* Upper & lower rows */
				for(int j = -1; j < Board.getSize() + 1; j++){
					if(j < 0 || j == Board.getSize())
						board_panel.add(new JLabel());
					else
						board_panel.add(new JLabel(String.valueOf(j+1),SwingConstants.CENTER));
				}
			} else {
				/* Middle rows */
				for(int j = -1; j < Board.getSize() + 1; j++){
					// Left and right edges show the row letter; for i = 2 this is 'c'.
					if(j < 0 || j == Board.getSize())
						board_panel.add(new JLabel(String.valueOf((char)('a'+i)),SwingConstants.CENTER));
					else {
						// The square's color comes from Board for the same (i, j). The field is
						// stored for later lookup, and only its label goes into the grid.
						ChessField field = new ChessField(Board.getColor(i, j));
						board[i][j] = field;
						board_panel.add(field.getLabel());
					}
				}
			}
		}
	}
	
	private void initPlayerFieldsPanels(int size) {
		houses_panels = new JPanel[2];
		// Two players, two rows each, and one slot per board position.
		houses = new HomeEndField[2][2][size];
		
		for(int color = 0; color < 2; color++){
			houses_panels[color] = new JPanel();
			// The grid has size rows and 2 columns, filled row-major, so each pass of the outer
			// loop fills one grid row with that column's two cells.
			houses_panels[color].setLayout(new GridLayout(size,2));
			houses_panels[color].setMinimumSize(new Dimension(180, 450));
			houses_panels[color].setBorder(BorderFactory.createEmptyBorder(45,45,45,45));
			houses_panels[color].setOpaque(true);
			
			for(int coll = 0; coll < size; coll++){
				for(int row = 0; row < 2; row++) {
					/* Player 0 has columns reversed, player 1 has rows swapped */
					int j = color == 0 ? size - 1 - coll : coll;
					int r = color == 1 ? (row+1)%2 : row;
					HomeEndField field = new HomeEndField();
					houses[color][r][j] = field;
					houses_panels[color].add(field.getLabel());
				}
			}
		}
	}
	
	private void initFileChooser(){
		choose_file = new JFileChooser();
		// Only files with the game extension are listed by default.
		choose_file.setFileFilter(new FileNameExtensionFilter("Game files", Settings.GAME_FILE_EXTENSION));
	}
	
	private void initDialogWindow(){
		dialog_window = new JOptionPane();
	}
	
	private void initNewGameWindow(){
		// The dialog is modal, so setVisible(true) in showNewGameDialog blocks the caller until a
		// button or close hides it.
		new_game_dialog  = new JDialog(window, "Create new game", true);

		black_player_name_input = new JTextField(20);
		black_player_name_label = new JLabel("Black player name:");
		black_player_name_label.setLabelFor(black_player_name_input);

		white_player_name_input = new JTextField(20);
		white_player_name_label = new JLabel("White player name:");
		white_player_name_label.setLabelFor(white_player_name_input);
		
		points_per_turn_input = new JTextField(20);
		points_per_turn_label = new JLabel("Points per player turn:");
		points_per_turn_label.setLabelFor(points_per_turn_input);
		
		cost_of_attack_input = new JTextField(20);
		cost_of_attack_label = new JLabel("Cost of attack (in points):");
		cost_of_attack_label.setLabelFor(cost_of_attack_input);
		
		cost_of_move_input = new JTextField(20);
		cost_of_move_label = new JLabel("Cost of move (in points):");
		cost_of_move_label.setLabelFor(cost_of_move_input);
		
		cost_of_put_input = new JTextField(20);
		cost_of_put_label = new JLabel("Cost of put (in points):");
		cost_of_put_label.setLabelFor(cost_of_put_input);
		
		create_new_game = new JButton("Create");
		cancel_new_game = new JButton("Cancel");
		
		create_new_game.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				// The flag is set before hiding so it is already in place when the blocked
				// showNewGameDialog call returns.
				do_create = true;
				new_game_dialog.setVisible(false);
			}
		});
		
		cancel_new_game.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				do_create = false;
				new_game_dialog.setVisible(false);
			}
		});
		
		// Closing the dialog's window only hides it, so do_create keeps the false set by
		// showNewGameDialog.
		new_game_dialog.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);

		GroupLayout layout = new GroupLayout(new_game_dialog.getContentPane());
		new_game_dialog.getContentPane().setLayout(layout);
		
		layout.setAutoCreateContainerGaps(true);
		layout.setAutoCreateGaps(true);

		// Labels form a right-aligned column and inputs a left-aligned column; Create sits under
		// the labels and Cancel under the inputs.
		layout.setHorizontalGroup(
			layout.createSequentialGroup()
				.addGroup(
					layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
					.addComponent(black_player_name_label)
					.addComponent(white_player_name_label)
					.addComponent(points_per_turn_label)
					.addComponent(cost_of_attack_label)
					.addComponent(cost_of_move_label)
					.addComponent(cost_of_put_label)
					.addComponent(create_new_game)
				)
				.addGroup(
					layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(black_player_name_input)
					.addComponent(white_player_name_input)
					.addComponent(points_per_turn_input)
					.addComponent(cost_of_attack_input)
					.addComponent(cost_of_move_input)
					.addComponent(cost_of_put_input)
					.addComponent(cancel_new_game)
				)
		);

		// Each row pairs one label with its input, and the last row pairs the two buttons.
		layout.setVerticalGroup(
			layout.createSequentialGroup()
				.addGroup(
					layout.createParallelGroup(GroupLayout.Alignment.CENTER)
					.addComponent(black_player_name_label)
					.addComponent(black_player_name_input)
				)
				.addGroup(
					layout.createParallelGroup(GroupLayout.Alignment.CENTER)
					.addComponent(white_player_name_label)
					.addComponent(white_player_name_input)
				)
				.addGroup(
					layout.createParallelGroup(GroupLayout.Alignment.CENTER)
					.addComponent(points_per_turn_label)
					.addComponent(points_per_turn_input)
				)
				.addGroup(
					layout.createParallelGroup(GroupLayout.Alignment.CENTER)
					.addComponent(cost_of_attack_label)
					.addComponent(cost_of_attack_input)
				)
				.addGroup(
					layout.createParallelGroup(GroupLayout.Alignment.CENTER)
					.addComponent(cost_of_move_label)
					.addComponent(cost_of_move_input)
				)
				.addGroup(
					layout.createParallelGroup(GroupLayout.Alignment.CENTER)
					.addComponent(cost_of_put_label)
					.addComponent(cost_of_put_input)
				)
				.addGroup(
					layout.createParallelGroup(GroupLayout.Alignment.CENTER)
					.addComponent(create_new_game)
					.addComponent(cancel_new_game)
				)
		);
		
		// Sizes the dialog once here, so later openings reuse that size.
		new_game_dialog.pack();
	}
	
	private void pack() {
		window.pack();
	}
	
	/**
	 * Meaningful only after showNewGameDialog has returned: true only if Create was pressed.
	 */
	public boolean doCreateNewGame(){
		return do_create;
	}
	
	/**
	 * Returns the array itself, so changes the caller makes to its fields show on screen.
	 */
	public ChessField[][] getBoard() {
		return board;
	}

	public HomeEndField[][][] getHouses() {
		return houses;
	}

	/**
	 * These getters return the raw field text, possibly empty; parsing and validation are left to
	 * the caller.
	 */
	public String getBlackPlayerName() {
		return black_player_name_input.getText();
	}

	public String getWhitePlayerName() {
		return white_player_name_input.getText();
	}

	public String getPointsPerTurn() {
		return points_per_turn_input.getText();
	}

	public String getAttackCost() {
		return cost_of_attack_input.getText();
	}

	public String getMoveCost() {
		return cost_of_move_input.getText();
	}

	public String getPutCost() {
		return cost_of_put_input.getText();
	}

	/**
	 * Matches by reference, not equals. The matching field gets mouseover and every other board
	 * and house field gets mouseout, so passing null clears the highlight everywhere.
	 */
	public void hover(Field over_field){
		for(int i = 0; i < board.length; i++)
			for(int j = 0; j < board[i].length; j++){
				if(over_field == board[i][j]) board[i][j].mouseover();
				else board[i][j].mouseout();
			}

		for(int color = 0; color < houses.length; color++)
			for(int row = 0; row < houses[color].length; row++)
				for(int coll = 0; coll < houses[color][row].length; coll++){
					if(over_field == houses[color][row][coll]) houses[color][row][coll].mouseover();
					else houses[color][row][coll].mouseout();
				}

	}
	
	/**
	 * Each board field is bound to the model square at the same index pair and then init() is
	 * called. The houses loop expects cheess to supply a square for every [player][row][column] in
	 * the houses array.
	 */
	public void initCheess(Cheess cheess){
		for(int coll = 0; coll < board.length; coll++)
			for(int row = 0; row < board[coll].length; row++){
				board[coll][row].setSquare(cheess.getBoard().getSquare(coll, row));
				board[coll][row].init();
			}
		for(byte color = 0; color < houses.length; color++)
			for(int row = 0; row < houses[color].length; row++)
				for(int coll = 0; coll < houses[color][row].length; coll++) {
					houses[color][row][coll].setSquare(cheess.getHouseSquare(color, row, coll));
					houses[color][row][coll].init();
				}
	}
	
	/**
	 * The three remaining-counter setters overwrite the whole label text each time.
	 */
	public void setRemainingAttacks(int attacks) {
		remaining_attacks_info.setText("Remaining attacks: " + attacks);
	}

	public void setRemainingMoves(int moves) {
		remaining_moves_info.setText("Remaining moves: " + moves);
	}

	public void setRemainingPuts(int puts) {
		remaining_puts_info.setText("Remaining puts: " + puts);
	}

	public void setPlayerName(byte player, String name) {
		// The assert only runs with assertions enabled; otherwise a non-titled border would fail
		// at the cast. The title is changed in place on the existing border object.
		assert players_stats_panels[player].getBorder().getClass().equals(TitledBorder.class);
		((TitledBorder)players_stats_panels[player].getBorder()).setTitle(name);
		// Repaints so the new title is drawn.
		players_stats_panels[player].repaint();
	}
	
	public void setGameInfoPanelTitle(String player_name, Color color) {
		// Sets the title to the player's name and swaps the border's line for one drawn in the
		// given color.
		assert game_info_panel.getBorder().getClass().equals(TitledBorder.class);
		((TitledBorder)game_info_panel.getBorder()).setTitle(player_name+" is on move");
		((TitledBorder)game_info_panel.getBorder()).setBorder(BorderFactory.createLineBorder(color));
		game_info_panel.repaint();
	}
	
	/**
	 * player picks which stats panel's label changes: 0 is the right-hand panel and 1 the left.
	 */
	public void setPlayerAttacks(byte player, int attacks){
		players_attacks_info[player].setText("Attacks: " + attacks);
	}
	
	public void setPlayerMoves(byte player, int moves){
		players_moves_info[player].setText("Moves: " + moves);
	}
	
	public void setPlayerPuts(byte player, int puts){
		players_puts_info[player].setText("Puts: " + puts);
	}

	/**
	 * Each call adds another listener, so calling twice makes both run on every click.
	 */
	public void setEndTurnAction(ActionListener action) {
		end_turn.addActionListener(action);
	}
	
	public void setNewGameAction(ActionListener action){
		new_game.addActionListener(action);
	}
	
	public void setSaveGameAction(ActionListener action){
		save_game.addActionListener(action);
	}
	
	public void setLoadGameAction(ActionListener action){
		load_game.addActionListener(action);
	}
	
	public void setQuitGameAction(ActionListener action){
		quit_game.addActionListener(action);
	}
	
	public void setAboutAction(ActionListener action){
		about.addActionListener(action);
	}
	
	/**
	 * Showing is queued onto the event dispatch thread instead of running on the calling thread.
	 */
	public void show() {
		EventQueue.invokeLater(new Runnable() { 
			@Override
			public void run() { window.setVisible(true); } 
		});
	}
	
	public int showConfirmMessage(String message, int option_type) {
		// Returns the JOptionPane option constant for the button chosen, for example YES_OPTION,
		// or CLOSED_OPTION if the dialog was closed.
		return dialog_window.showConfirmDialog(window, message, Settings.GAME_TITLE, option_type);
	}
	
	public void showErrorMessage(String message) {
		dialog_window.showMessageDialog(window, message, Settings.GAME_TITLE, JOptionPane.ERROR_MESSAGE);
	}
	
	public void showInfoMessage(String message) {
		dialog_window.showMessageDialog(window, message, Settings.GAME_TITLE, JOptionPane.INFORMATION_MESSAGE);
	}
	
	public void showNewGameDialog() {
		// Reset first so a dialog closed without pressing a button reads as "do not create".
		do_create = false;
		new_game_dialog.setVisible(true);
	}
	
	public File showLoadFileDialog() {
		choose_file.setDialogTitle("Load");
		// Returns null if the user cancels or the chooser fails. The title is set first because
		// the chooser is shared with saving.
		return choose_file.showOpenDialog(null) == JFileChooser.APPROVE_OPTION ? choose_file.getSelectedFile() : null;
	}
	
	public File showSaveFileDialog() {
		choose_file.setDialogTitle("Save");
		// Same as loading, but with a save dialog; null again means nothing was chosen.
		return choose_file.showSaveDialog(null) == JFileChooser.APPROVE_OPTION ? choose_file.getSelectedFile() : null;
	}
	
}
