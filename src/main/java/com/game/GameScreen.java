/*
 * Runs one match of a two-side capture game on a 37-point board (a 5 by 5 grid with a three-point
 * triangle at each end), drawn with libGDX scene2d, together with its settings, leave and result
 * dialogs. The int grid board holds the rules state, while TextureActor children of boardLayer
 * show the pieces, lines and tap markers. buildCellMoves lists a point's neighbours,
 * collectPieceMoves filters them against the grid into the shared legalMoves, captureCells and
 * jumpOverCells lists, and highlightTargets turns those into tappable markers. A marker tap, or
 * the bot's delayed turn in refreshTurn, calls animatePieceMove, which updates the grid when the
 * move ends and then continues a capture chain, passes the turn through refreshTurn, or opens the
 * result dialog once a side has 16 captures. render stops stage actions while menuOpen is set, so
 * an open settings or leave dialog freezes play.
 */
package com.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import java.util.ArrayList;

/**
 * Acts as the Screen and also as the first InputProcessor in the multiplexer that show installs,
 * so keyDown sees back and escape before the stage does. All game state lives in instance fields
 * that are shared by the listeners and action runnables below, and each of those runs during input
 * dispatch or stage.act.
 */
public class GameScreen extends InputAdapter implements Screen {

	/**
	 * Created in show and disposed in hide; render uses it only to draw the background texture
	 * beneath the stage.
	 */
	Batch batch;
	Texture background;
	/**
	 * Set only in the Runnable that ends a dialog's opening step, and cleared when a dialog starts
	 * closing. While it is set, the render method skips stage.act().
	 */
	boolean menuOpen;
	/**
	 * Set while the settings, leave or result dialog is up. keyDown reads it to decide whether the
	 * back key closes settings, opens the leave dialog or does nothing.
	 */
	boolean popupActive;
	/**
	 * Captures made since the last turn change. animatePieceMove adds one for each capture, and
	 * refreshTurn shows a banner once it reaches 2 and then zeroes it.
	 */
	int comboCount;
	/**
	 * Dim layer under the result dialog; either result button hides it again.
	 */
	private Image endOverlay;
	/**
	 * Each dialog group is null while its dialog is closed. The show methods test for null, so a
	 * second call while a dialog is up does nothing.
	 */
	Group endLayer;
	Group settingsLayer;
	Group leaveLayer;
	// -1 = no point, 0 = empty point, 1 / 2 = piece of a side
	private int[][] board;
	/**
	 * Length of the first index, 9; bounds checks compare piece.column against it.
	 */
	private int boardRows;
	/**
	 * Length of the second index, 5; bounds checks compare piece.row against it.
	 */
	private int boardCols;
	/**
	 * Left edge of the piece grid in world units; initBoard sets it from layoutMode.
	 */
	private float boardX;
	/**
	 * Top of the grid. Positions subtract from it, so a larger first index sits lower on screen.
	 */
	private float boardY;
	/**
	 * Spacing added between cells in every position formula.
	 */
	private float cellGap;
	/**
	 * Width and height of one grid step; every board position and size is scaled from it.
	 */
	private float cellSize;
	/**
	 * Left anchor of the line segments and arrows: a quarter cell right of boardX, less 3.5.
	 */
	float indicatorX;
	/**
	 * Eight gold segments, one per direction, in the order right, left, up, down, up-left,
	 * down-right, up-right, down-left. This is the same slot order that targetMarkers uses.
	 */
	private TextureActor[] arrowMarkers;
	/**
	 * Eight tappable hint markers in the same direction slots. highlightTargets moves them onto
	 * destinations and gives each one its destination point with setCell.
	 */
	private TextureActor[] targetMarkers;
	/**
	 * Subtracted from the board top, the bottom banner, the bottom indicator and the lower hand,
	 * so these items shift down together by about 25.6.
	 */
	private float verticalOffset = 25.599998F;
	/**
	 * Holds 0 or 1. Player 0 moves the side-2 pieces and player 1 the side-1 pieces; in gameMode
	 * 0, player 1 is the bot.
	 */
	private int currentPlayer;
	/**
	 * Filled only in layoutMode 1. The score labels are refreshed when a captured piece's copy
	 * finishes flying to its indicator.
	 */
	private Label[] avatarLabels;
	private Label[] scoreLabels;
	/**
	 * Captures by side 1 go in slot 0 and captures by side 2 in slot 1. Reaching 16, every piece
	 * of the other side, ends the game.
	 */
	private int[] scores;
	/**
	 * selectedPiece is the piece about to move. pendingPiece is the tapped target marker; it stays
	 * set until the move lands, which blocks a second marker tap in the meantime.
	 */
	private TextureActor selectedPiece, pendingPiece;
	/**
	 * Bot evaluation results, one entry per movablePieces entry: the piece's safe destinations (or
	 * null when it has none), and in candidateHasCapture whether any direction flagged it.
	 */
	private ArrayList<ArrayList<BoardCell>> candidateMoves = new ArrayList<ArrayList<BoardCell>>();
	private ArrayList<Boolean> candidateHasCapture = new ArrayList<Boolean>();
	/**
	 * Per-turn move tables kept parallel by index, so entry i of each list belongs to
	 * movablePieces.get(i). The capture and jump-over entries are null for a piece with no
	 * capture.
	 */
	private ArrayList<TextureActor> movablePieces = new ArrayList<TextureActor>();
	private ArrayList<ArrayList<BoardCell>> moveTargets = new ArrayList<ArrayList<BoardCell>>();
	private ArrayList<ArrayList<BoardCell>> captureTargets = new ArrayList<ArrayList<BoardCell>>();
	private ArrayList<ArrayList<BoardCell>> jumpOverTargets = new ArrayList<ArrayList<BoardCell>>();
	/**
	 * The enemy piece that the current move jumps. It is set before animatePieceMove and cleared
	 * by that method's delayed removal runnable.
	 */
	private TextureActor capturedPiece;
	/**
	 * Pieces given the endless pulse by highlightMovablePieces, kept so that clearHighlights can
	 * stop them.
	 */
	ArrayList<TextureActor> highlightedPieces;
	/**
	 * Neighbour points and jump-landing points of one board point. buildCellMoves fills them and
	 * collectPieceMoves reads them.
	 */
	ArrayList<BoardCell> simpleMoves, jumpMoves;
	/**
	 * Output of collectPieceMoves for one piece. captureCells.get(i) is the landing point whose
	 * jumped enemy sits on jumpOverCells.get(i), because the two lists are always appended
	 * together.
	 */
	ArrayList<BoardCell> legalMoves, captureCells, jumpOverCells;

	/**
	 * Index 0 sits at the bottom for player 0 and index 1 at the top for player 1.
	 */
	private Image[] turnIndicators;
	/**
	 * Sixteen capture slots per side, built only in layoutMode 2 as two rows of eight. Each
	 * capture replaces the next empty slot's image.
	 */
	private Image[] player2Slots;
	private Image[] player1Slots;
	/**
	 * hand2Sprite bobs at the lower left on player 0's turn, and hand1Sprite at the upper right on
	 * player 1's turn.
	 */
	private Image hand2Sprite;
	private Image hand1Sprite;
	/**
	 * Full-screen dim image behind the settings or leave dialog. It is Touchable.enabled and sits
	 * in the topmost layer, so it takes taps that would otherwise reach the board and menu.
	 */
	private Image pauseDimOverlay;

	public Stage stage;
	public AssetManager assets;
	Group menuLayer;
	Group boardLayer;
	Group backgroundLayer;

	/**
	 * Builds the stage and its three layers. show must run before the first render, because the
	 * batch, background and board are all created there.
	 */
	public GameScreen(AssetManager assets) {
		this.highlightedPieces = new ArrayList<TextureActor>();
		this.simpleMoves = new ArrayList<BoardCell>();
		this.jumpMoves = new ArrayList<BoardCell>();
		this.legalMoves = new ArrayList<BoardCell>();
		this.captureCells = new ArrayList<BoardCell>();
		this.jumpOverCells = new ArrayList<BoardCell>();
		// StretchViewport maps the fixed 720 by 1280 world onto any window, stretching the picture
		// rather than adding bars.
		this.stage = new Stage(new StretchViewport(720.0F, 1280.0F));
		this.assets = assets;
		// Layers are added in this order, so backgroundLayer is drawn last and hit first. The dim
		// overlay placed there covers the board and menu, and dialog groups, which are added to
		// the stage later, lie above it.
		this.menuLayer = new Group();
		this.stage.addActor(this.menuLayer);
		this.boardLayer = new Group();
		this.stage.addActor(this.boardLayer);
		this.backgroundLayer = new Group();
		this.stage.addActor(this.backgroundLayer);
	}

	/**
	 * Closes the settings dialog with a 0.3 s shrink and then discards it. The empty-actions test
	 * blocks a close during the 0.6 s opening step, and also a repeat close while the shrink is
	 * still running.
	 */
	public void hideSettings() {
		if (this.settingsLayer != null
				&& this.settingsLayer.getActions().size == 0) {
			// Cleared before the shrink is queued, because render skips stage.act while menuOpen
			// is set and the shrink would never advance.
			this.menuOpen = false;
			this.settingsLayer
					.addAction(Actions
							.sequence(Actions.scaleTo(
									0f, 0f,
									0.3f, Interpolation.pow2In), Actions.run(new Runnable() {
								@Override
								public void run() {
									if (GameScreen.this.settingsLayer != null) {
										// Group.clear also drops the tap listener, so nothing
										// refers to the dialog once it is removed from the stage.
										GameScreen.this.settingsLayer.clear();
										GameScreen.this.settingsLayer.remove();
										GameScreen.this.settingsLayer = null;
									}
									popupActive = false;
									// Hiding the overlay lets taps reach the board and the menu
									// again.
									pauseDimOverlay.setVisible(false);
								}
							})));
		}
	}

	/**
	 * Opens the settings dialog only when none exists. It scales in from the centre over 0.3 s and
	 * accepts taps after 0.6 s. Each button carries a name, and the listener dispatches on that
	 * name.
	 */
	public void showSettings() {
		if (this.settingsLayer == null) {
			// Set at once so keyDown can close this dialog with the back key, even during the
			// opening.
			popupActive = true;
			this.settingsLayer = new Group();
			this.stage.addActor(this.settingsLayer);
			// The 2995.2 square from (-1137.6, -857.6) reaches (1857.6, 2137.6), well past the 720
			// by 1280 world on every side.
			this.pauseDimOverlay = UiHelper.addImage(backgroundLayer, GameContext.assetsFolder + "transbg.png",
					-1137.6F, -857.6F, 2995.2F, 2995.2F, 1f, 1f,
					true, Touchable.enabled, this.assets);
			this.settingsLayer.setSize(720f, 1280f);
			// Origin at the group's centre, (360, 640), so the scale-in grows from the middle of
			// the screen.
			this.settingsLayer.setOrigin(720f / 2f, 1280f / 2f);
			this.settingsLayer.setScale(0f, 0f);
			this.settingsLayer.addAction(Actions.sequence(Actions.scaleTo(1.0F, 1.0F, 0.3F,
					Interpolation.pow2Out)));

			UiHelper.addImage(this.settingsLayer, GameContext.assetsFolder + "settingsui.png",
					54.000004F, 448.0F, 633.6f, 435.2f, 1f, 1f, true, Touchable.disabled, assets);
			// Each toggle is created with the name and image of the current state, so the listener
			// can read the state back from the name.
			if (!GameContext.soundMuted)
				UiHelper.addButton(this.settingsLayer, GameContext.assetsFolder + "soundon.png", 126f,
						640f, 230.4f, 96f, 1f, true, Touchable.enabled, assets,
						"soundon");
			else
				UiHelper.addButton(this.settingsLayer, GameContext.assetsFolder + "soundoff.png", 126f,
						640f, 230.4f, 96f, 1f, true, Touchable.enabled, assets,
						"soundoff");

			if (GameContext.musicMuted)
				UiHelper.addButton(this.settingsLayer, GameContext.assetsFolder + "musicoff.png", 385.2F,
						640f, 230.4f, 96f, 1f, true,
						Touchable.enabled, assets, "musicoff");
			else
				UiHelper.addButton(this.settingsLayer, GameContext.assetsFolder + "musicon.png", 385.2F,
						640f, 230.4f, 96f, 1f, true,
						Touchable.enabled, assets, "musicon");

			UiHelper.addButton(this.settingsLayer, GameContext.assetsFolder + "shareplay.png", 126f,
					512.0F, 230.4f, 96f, 1f, true, Touchable.enabled, assets,
					"share");
			UiHelper.addButton(this.settingsLayer, GameContext.assetsFolder + "rateus.png", 385.2F, 512.0F,
					230.4f, 96f, 1f, true, Touchable.enabled, assets, "rate");

			// The group already sits at (0, 0), so this moveTo only waits 0.6 s. It runs alongside
			// the 0.3 s scale, and the listener is attached only after both have finished.
			this.settingsLayer.addAction(Actions.sequence(
					Actions.moveTo(0f, 0f, 0.6f, Interpolation.linear), Actions.run(new Runnable() {
						@Override
						public void run() {
							// From here on, render stops acting the stage. That freezes pieces,
							// the bot timer and the hand animations until the dialog closes.
							GameScreen.this.menuOpen = true;

							GameScreen.this.settingsLayer
									.addListener(new InputListener() {
										@Override
										public boolean touchDown(InputEvent event, float x,
												float y, int pointer, int button) {
											// Only the first finger is handled.
											if (pointer == 0) {
												// x and y arrive in the group's coordinates. hit
												// with touchable true returns the deepest touchable
												// child under the point.
												Actor hit = GameScreen.this.settingsLayer
														.hit(x, y, true);
												if (hit != null
														&& hit.getName() != null) {
													ScaleToAction scaleDown;
													ScaleToAction scaleUp;
													Runnable after;

													if ("share".equals(hit.getName())) {
														// The share and rate buttons get the press pulse
														// queued below. That pulse advances only once
														// menuOpen is cleared, because render does not act
														// the stage before then.
														if (GameContext.platform != null)
															GameContext.platform.share();
														scaleDown = Actions
																.scaleTo(0.95f, 0.95f, 0.1f);
														scaleUp = Actions
																.scaleTo(1f, 1f, 0.1f);
														after = new Runnable() {
															@Override
															public void run() {
															}
														};
													} else if ("rate".equals(hit.getName())) {
														if (GameContext.platform != null && GameContext.platform.getRateUrl() != null)
															Gdx.net.openURI(GameContext.platform.getRateUrl());
														scaleDown = Actions
																.scaleTo(0.95f, 0.95f, 0.1f);
														scaleUp = Actions
																.scaleTo(1f, 1f, 0.1f);
														after = new Runnable() {
															@Override
															public void run() {
															}
														};
													} else if ("musicon".equals(hit.getName())) {

														// Renaming first means the texture path below is
														// built from the new state: musicon becomes
														// musicoff, and musicoff.png is loaded.
														hit.setName("musicoff");
														((Image) hit).setDrawable(new TextureRegionDrawable(new TextureRegion(
																UiHelper.loadTexture(GameContext.assetsFolder + hit.getName() + ".png",
																		assets))));

														// The global flag changes alongside the music, so
														// the next dialog creates the matching button.
														GameContext.musicMuted = true;
														GameContext.music.pause();
														// Toggles return here without the press pulse.
														return false;

													} else if ("musicoff".equals(hit.getName())) {

														hit.setName("musicon");
														((Image) hit).setDrawable(new TextureRegionDrawable(new TextureRegion(
																UiHelper.loadTexture(GameContext.assetsFolder + hit.getName() + ".png",
																		assets))));

														GameContext.musicMuted = false;
														GameContext.music.play();
														return false;

													} else if ("soundon".equals(hit.getName())) {

														hit.setName("soundoff");
														((Image) hit).setDrawable(new TextureRegionDrawable(new TextureRegion(
																UiHelper.loadTexture(GameContext.assetsFolder + hit.getName() + ".png",
																		assets))));

														// Only the flag changes. The move and capture sounds
														// check soundMuted before each play.
														GameContext.soundMuted = true;
														return false;

													} else if ("soundoff".equals(hit.getName())) {

														hit.setName("soundon");
														((Image) hit).setDrawable(new TextureRegionDrawable(new TextureRegion(
																UiHelper.loadTexture(GameContext.assetsFolder + hit.getName() + ".png",
																		assets))));

														GameContext.soundMuted = false;
														return false;

													} else {
														return false;
													}
													// Shrinks the button to 0.95 and back in 0.2 s, then
													// runs after.
													hit.addAction(Actions.sequence(
															scaleDown,
															scaleUp,
															Actions
																	.run(after)));
												}
											}
											return false;
										}
									});
						}
					})));
		}
	}

	/**
	 * Attaches the single tap handler for the board. A tap on one of the mover's pieces selects it
	 * and shows its destinations, and a tap on a target marker commits the move. When a marker is
	 * tapped, it relies on legalMoves, captureCells and jumpOverCells still holding the selected
	 * piece's results from the earlier tap.
	 */
	public void setupBoardInput() {
		this.boardLayer
				.addListener(new InputListener() {
					@Override
					public boolean touchDown(InputEvent event,
							float x, float y, int pointer, int button) {
						if (pointer == 0) {
							Actor hit = GameScreen.this.boardLayer
									.hit(x, y, true);
							if (hit != null
									&& hit instanceof TextureActor) {
								TextureActor piece = (TextureActor) hit;
								// In gameMode 0 only side-2 pieces, the human's side, react. In
								// gameMode 1 pieces of either side pass this first test.
								if ((GameContext.gameMode == 0 && piece.index == 2) ||
										GameContext.gameMode == 1) {
									// The piece must belong to the player to move: side 2 for
									// player 0 and side 1 for player 1.
									if (isPlayerTurn(GameScreen.this.currentPlayer)
											&& piece.index == (GameScreen.this.currentPlayer == 0 ? 2 : 1)
											&& (selectedPiece == null
											|| selectedPiece != null)) {
										// buildCellMoves has to come first, because
										// collectPieceMoves checks against the neighbour tables it
										// fills.
										GameScreen.this
												.buildCellMoves(
														piece.column,
														piece.row);
										GameScreen.this
												.collectPieceMoves(
														piece,
														piece.index == 1 ? 2
																: 1);
										// highlightTargets hides every marker before placing new
										// ones. A piece with no moves therefore leaves none on
										// screen, and the earlier selectedPiece stays.
										GameScreen.this
												.highlightTargets(
														piece,
														GameScreen.this.legalMoves);
										// Only a piece with somewhere to go becomes selectedPiece.
										if (GameScreen.this.legalMoves
												.size() > 0) {
											selectedPiece = piece;

											// A short press pulse, 0.031 s down and 0.031 s back.
											piece.addAction(Actions.sequence(Actions.scaleTo(0.9f,
													0.9f,
													0.031f), Actions.scaleTo(1f,
													1f,
													0.031f)));
										}
										// Returning false leaves the touch unhandled; this handler
										// has no touchUp work.
										return false;
									}
								}
								// A tap on a target marker, recognised by index -1. The
								// pendingPiece test lets only one marker tap through per move.
								if (isPlayerTurn(GameScreen.this.currentPlayer)
										&& pendingPiece == null
										&& piece.index == -1) {
									GameScreen.this.pendingPiece = piece;
									// The marker matches a capture when its point equals
									// captureCells.get(i), and jumpOverCells.get(i) then names the
									// jumped point. For example, a side-2 piece on (5,2) with an
									// enemy on (4,2) has capture (3,2) and jump-over (4,2), so
									// tapping the marker on (3,2) looks up the side-1 piece on
									// (4,2).
									if (GameScreen.this.captureCells.size() > 0) {
										for (int i2 = 0; i2 < GameScreen.this.captureCells
												.size(); i2++) {
											BoardCell cell = GameScreen.this.captureCells
													.get(i2);
											if (cell.column == GameScreen.this.pendingPiece.column
													&& cell.row == GameScreen.this.pendingPiece.row) {
												// The enemy side: in gameMode 0 the human always
												// captures side 1; otherwise it is the side opposite
												// selectedPiece.
												GameScreen.this.capturedPiece = GameScreen.this
														.findPieceAt(
																GameScreen.this.jumpOverCells
																		.get(i2).column,
																GameScreen.this.jumpOverCells
																		.get(i2).row,
																GameContext.gameMode == 0 ||
																GameScreen.this.selectedPiece.index != 1 ? 1
																		: 2);
												break;
											}
										}
									}
									// Taps stay off until refreshTurn, or a multi-capture choice
									// in animatePieceMove, opens the board again.
									GameScreen.this.boardLayer
											.setTouchable(Touchable.disabled);
									// Must run before animatePieceMove. clearActions on a
									// highlighted piece would also cancel the move action that is
									// about to be added to selectedPiece.
									clearHighlights();
									// The marker's column and row become the destination's first
									// and second index; animatePieceMove receives them as
									// targetRow and targetColumn.
									GameScreen.this.animatePieceMove(
											GameScreen.this.selectedPiece,
											piece.column,
											piece.row,
											GameScreen.this.capturedPiece != null);
								}
							}
						}
						return false;
					}
				});
	}

	/**
	 * Hides the eight markers of both kinds; both arrays hold eight entries.
	 */
	public void hideMarkers() {
		for (int i = 0; i < this.targetMarkers.length; i++) {
			this.targetMarkers[i].setVisible(false);
			this.arrowMarkers[i].setVisible(false);
		}
	}

	/**
	 * Builds the HUD on menuLayer, then the board through initBoard, and installs input last, so
	 * no tap arrives before the board and its listeners exist.
	 */
	@Override
	public void show() {
		if (GameContext.platform != null)
			GameContext.platform.updateAds(false, true);

		this.batch = new SpriteBatch();

		// Created outside the AssetManager, so this screen owns it and hide disposes it.
		this.background = new Texture(Gdx.files.internal("loading/background.jpg"));

		// Both hands go on boardLayer; refreshTurn positions and shows them.
		this.hand2Sprite = UiHelper.addImage(this.boardLayer, GameContext.assetsFolder + "hand2.png", 0.0F, 0.0F,
				74.880005F, 101.12F, 1f, 1f, false, Touchable.disabled, this.assets);

		this.hand1Sprite = UiHelper.addImage(this.boardLayer, GameContext.assetsFolder + "hand1.png", 0.0F, 0.0F,
				74.880005F, 92.159996F, 1f, 1f, false, Touchable.disabled, this.assets);

		UiHelper.addButton(this.menuLayer, GameContext.assetsFolder + "setting.png",
				14.4F, 1075.2F, 86.4f, 86.4f,
				1f, true, Touchable.enabled, this.assets, "setting");

		// layoutMode 2 adds top and bottom banners here, and the capture slots further down.
		if (GameContext.layoutMode == 2) {

			UiHelper.addImage(this.menuLayer, GameContext.assetsFolder +
					"p2top.png",
					0.0F, 1152.0F, 720f,
					134.4f,
					1f, 1f, true, Touchable.disabled, this.assets);

			UiHelper.addImage(this.menuLayer, GameContext.assetsFolder +
					"p1bottom.png",
					0.0F, 128.0F - this.verticalOffset, 720f,
					134.4f, 1f, 1f, true, Touchable.disabled, this.assets);
		}

		// shows whose turn it is, in every layout: refreshTurn and layoutMode 1's captures read it
		this.turnIndicators = new Image[2];
		// The bottom indicator, for player 0, sits at y 179.2 - 25.6 = 153.6. The top one, for
		// player 1, sits at 1222.4 and shows the bot image in gameMode 0.
		this.turnIndicators[0] = UiHelper.addImage(this.menuLayer, GameContext.assetsFolder + "p1.png",
				136.8f, 179.2F - this.verticalOffset, 67.68f, 23.039999F, 1f, 1f, true,
				Touchable.disabled, this.assets);

		this.turnIndicators[1] = UiHelper.addImage(this.menuLayer,
				GameContext.assetsFolder + (GameContext.gameMode == 0 ? "bot" : "p2") + ".png",
				504f, 1222.4F, 67.68f, 23.039999F, 1f, 1f, true,
				Touchable.disabled, this.assets);

		if (GameContext.layoutMode == 2) {
			// Slot i * 8 + j sits at column j of line i. For example, player2Slots[9] is at x 57.6
			// + 36 = 93.6, y 1222.4 - 46.8 = 1175.6.
			this.player2Slots = new Image[16];
			this.player1Slots = new Image[16];
			for (int i = 0; i < 2; i++) {
				for (int j = 0; j < 8; j++) {
					this.player2Slots[i * 8 + j] = UiHelper.addImage(this.menuLayer, GameContext.assetsFolder +
							"collection.png", j * 57.6F + 36.0F, 1222.4F - i * 46.8F, 57.6f, 57.6f, 1f, 1f,
							true, Touchable.disabled, this.assets);
				}
			}

			// Player 1's slots start at x 214.56 and hang down from y 153.6 in the same two lines
			// of eight.
			for (int i = 0; i < 2; i++) {
				for (int j = 0; j < 8; j++) {
					this.player1Slots[i * 8 + j] = UiHelper.addImage(this.menuLayer, GameContext.assetsFolder +
							"collection.png", j * 57.6F + 214.56001F, 179.2F - this.verticalOffset - i * 46.8F,
							57.6f, 57.6f, 1f, 1f,
							true, Touchable.disabled, this.assets);
				}
			}
		}

		// scores is used in every layout; the label arrays are filled only in layoutMode 1.
		this.avatarLabels = new Label[2];
		this.scoreLabels = new Label[2];
		this.scores = new int[2];
		if (GameContext.layoutMode == 1) {
			// Name labels sit at x 180 and 424.8 and score labels at x 273.6 and 518.4, all on y
			// 428.8.
			this.avatarLabels[0] = UiHelper.addLabelImage(menuLayer, GameContext.gameMode == 0 ? "avatar1 : "
					: "avatar2 : ",
					GameContext.font, Color.WHITE, 180f,
					428.80002F, 36f, true, Touchable.disabled, false, Align.center);

			this.avatarLabels[1] = UiHelper.addLabelImage(menuLayer, GameContext.gameMode == 0 ? "bot : "
					: "avatar1 : ",
					GameContext.font, Color.WHITE, 424.8f,
					428.80002F, 36f, true, Touchable.disabled, false, Align.center);

			this.scoreLabels[0] = UiHelper.addLabelImage(menuLayer,
					"" + this.scores[0],
					GameContext.font, Color.WHITE, 273.6f,
					428.80002F, 36f, true, Touchable.disabled, false, Align.center);

			this.scoreLabels[1] = UiHelper.addLabelImage(menuLayer,
					"" + this.scores[1],
					GameContext.font, Color.WHITE, 518.4f,
					428.80002F, 36f, true, Touchable.disabled, false, Align.center);
		}

		// A tapped named menu button pulses for 0.2 s, and the action bound to its name runs after
		// the pulse.
		this.menuLayer
				.addListener(new InputListener() {
					@Override
					public boolean touchDown(InputEvent event,
							float x, float y, int pointer, int button) {
						if (pointer == 0) {
							final Actor hit = GameScreen.this.menuLayer
									.hit(x, y, true);
							if (hit != null
									&& hit.getName() != null) {
								hit.addAction(Actions.sequence(
										Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(
												1f, 1f, 0.1f), Actions.run(
										new Runnable() {
											@Override
											public void run() {
												if ("play".equals(hit.getName())) {
													GameScreen.this.stage
															.addAction(Actions
																	.sequence(Actions
																			.delay(0.25f),
																	Actions
																			.run(new Runnable() {
																				@Override
																				public void run() {
																				}
																			}), Actions.delay(0.25f)));
												} else if ("setting"
														.equals(hit.getName())) {
													showSettings();
												}
											}
										})));
							}
						}
						return false;
					}
				});

		// initBoard calls refreshTurn, which uses the hand sprites and turn indicators made above,
		// so it has to come after them.
		initBoard();
		// This screen is first in the multiplexer, so keyDown sees keys before the stage.
		// Returning false there passes the key on.
		Gdx.input.setInputProcessor(new InputMultiplexer(this, this.stage));
		// Keeps the Android back key from leaving the app, so keyDown can open the leave dialog
		// instead.
		Gdx.input.setCatchBackKey(true);
	}

	/**
	 * Updates the viewport, then centres the camera on (360, 640), half of 720 by 1280, so world
	 * point (0, 0) stays at the lower left of the screen.
	 */
	@Override
	public void resize(int width, int height) {
		this.stage.getViewport().update(width, height);
		this.stage.getCamera().position.x = 360f;
		this.stage.getCamera().position.y = 640f;
		this.stage.getCamera().update();
	}

	/**
	 * Fills legalMoves with the destinations of piece, using simpleMoves and jumpMoves from a
	 * buildCellMoves call for the same point. Ten checks cover second index +1, +2, -2 and -1,
	 * first index +1 and -1, and the four diagonals. Each check takes the plain step if that point
	 * is empty and listed; otherwise it takes a jump when the next point holds enemyValue and the
	 * one beyond is empty and listed. A check therefore yields a step or a jump, never both.
	 */
	public void collectPieceMoves(TextureActor piece, int enemyValue) {
		this.legalMoves.clear();
		this.captureCells.clear();
		this.jumpOverCells.clear();
		// Bounds are tested before each array read, so every read stays inside the 9 by 5 grid.
		if (piece.row
				+ 1 < this.boardCols
				&& this.board[piece.column][piece.row
						+ 1] == 0
				&& containsCell(
						piece.column,
						piece.row
								+ 1,
						this.simpleMoves)) {
			this.legalMoves.add(new BoardCell(piece.column, piece.row + 1));
		} else if (piece.row
				+ 1 < this.boardCols
				&& this.board[piece.column][piece.row
						+ 1] == enemyValue
				&& piece.row
						+ 2 < this.boardCols
				&& this.board[piece.column][piece.row
						+ 2] == 0
				&& containsCell(piece.column, piece.row + 2,
						this.jumpMoves)) {
			this.legalMoves.add(new BoardCell(piece.column,
					piece.row + 2));
			this.captureCells.add(new BoardCell(piece.column,
					piece.row + 2));
			this.jumpOverCells.add(new BoardCell(piece.column,
					piece.row + 1));
		}
		// Distance 2 along the second index serves the end lines, where points sit only at second
		// index 0, 2 and 4. From (0,0), an empty (0,2) is a step, while an enemy there with (0,4)
		// empty is a jump to (0,4).
		if (piece.row
				+ 2 < this.boardCols
				&& this.board[piece.column][piece.row
						+ 2] == 0
				&& containsCell(
						piece.column,
						piece.row
								+ 2,
						this.simpleMoves)) {
			this.legalMoves.add(new BoardCell(piece.column, piece.row + 2));
		} else if (piece.row
				+ 2 < this.boardCols
				&& this.board[piece.column][piece.row
						+ 2] == enemyValue
				&& piece.row
						+ 4 < this.boardCols
				&& this.board[piece.column][piece.row
						+ 4] == 0
				&& containsCell(piece.column, piece.row + 4,
						this.jumpMoves)) {
			this.legalMoves.add(new BoardCell(piece.column,
					piece.row + 4));
			this.captureCells.add(new BoardCell(piece.column,
					piece.row + 4));
			this.jumpOverCells.add(new BoardCell(piece.column,
					piece.row + 2));
		}

		// Mirror of the previous check, toward second index 0.
		if (piece.row
				- 2 >= 0
				&& this.board[piece.column][piece.row
						- 2] == 0
				&& containsCell(
						piece.column,
						piece.row
								- 2,
						this.simpleMoves)) {
			this.legalMoves.add(new BoardCell(piece.column, piece.row - 2));
		} else if (piece.row
				- 2 >= 0
				&& this.board[piece.column][piece.row
						- 2] == enemyValue
				&& piece.row
						- 4 >= 0
				&& this.board[piece.column][piece.row
						- 4] == 0
				&& containsCell(piece.column, piece.row - 4,
						this.jumpMoves)) {
			this.legalMoves.add(new BoardCell(piece.column,
					piece.row - 4));
			this.captureCells.add(new BoardCell(piece.column,
					piece.row - 4));
			this.jumpOverCells.add(new BoardCell(piece.column,
					piece.row - 2));
		}
		// One step toward second index 0, or a jump over that neighbour.
		if (piece.row
				- 1 >= 0
				&& this.board[piece.column][piece.row
						- 1] == 0
				&& containsCell(
						piece.column,
						piece.row
								- 1,
						this.simpleMoves)) {
			this.legalMoves.add(new BoardCell(piece.column, piece.row - 1));
		} else if (piece.row
				- 1 >= 0
				&& this.board[piece.column][piece.row
						- 1] == enemyValue
				&& piece.row
						- 2 >= 0
				&& this.board[piece.column][piece.row
						- 2] == 0
				&& containsCell(piece.column, piece.row - 2,
						this.jumpMoves)) {
			this.legalMoves.add(new BoardCell(piece.column,
					piece.row - 2));
			this.captureCells.add(new BoardCell(piece.column,
					piece.row - 2));
			this.jumpOverCells.add(new BoardCell(piece.column,
					piece.row - 1));
		}
		// One line lower on screen, first index +1, or a jump over that neighbour to first index
		// +2.
		if (piece.column
				+ 1 < this.boardRows
				&& this.board[piece.column
						+ 1][piece.row] == 0
				&& containsCell(
						piece.column
								+ 1,
						piece.row,
						this.simpleMoves)) {
			this.legalMoves.add(new BoardCell(piece.column + 1, piece.row));
		} else if (piece.column
				+ 1 < this.boardRows
				&& this.board[piece.column
						+ 1][piece.row] == enemyValue
				&& piece.column
						+ 2 < this.boardRows
				&& this.board[piece.column
						+ 2][piece.row] == 0
				&& containsCell(piece.column + 2, piece.row,
						this.jumpMoves)) {
			this.legalMoves.add(new BoardCell(piece.column + 2,
					piece.row));
			this.captureCells.add(new BoardCell(piece.column + 2,
					piece.row));
			this.jumpOverCells.add(new BoardCell(piece.column + 1,
					piece.row));
		}

		// One line higher on screen, first index -1, or the jump beyond it.
		if (piece.column
				- 1 >= 0
				&& this.board[piece.column
						- 1][piece.row] == 0
				&& containsCell(
						piece.column
								- 1,
						piece.row,
						this.simpleMoves)) {
			this.legalMoves.add(new BoardCell(piece.column - 1, piece.row));
		} else if (piece.column
				- 1 >= 0
				&& this.board[piece.column
						- 1][piece.row] == enemyValue
				&& piece.column
						- 2 >= 0
				&& this.board[piece.column
						- 2][piece.row] == 0
				&& containsCell(piece.column - 2, piece.row,
						this.jumpMoves)) {
			this.legalMoves.add(new BoardCell(piece.column - 2,
					piece.row));
			this.captureCells.add(new BoardCell(piece.column - 2,
					piece.row));
			this.jumpOverCells.add(new BoardCell(piece.column - 1,
					piece.row));
		}
		// Diagonal checks bound both indices separately; this one heads to first -1, second +1.
		if (piece.column
				- 1 >= 0 &&
				piece.row
				+ 1 < this.boardCols
				&& this.board[piece.column
						- 1][piece.row + 1] == 0
				&& containsCell(
						piece.column
								- 1,
						piece.row + 1,
						this.simpleMoves)) {
			this.legalMoves.add(new BoardCell(piece.column - 1, piece.row + 1));
		} else if (piece.column
				- 1 >= 0 &&
				piece.row
				+ 1 < this.boardCols
				&& this.board[piece.column
						- 1][piece.row + 1] == enemyValue
				&& piece.column
						- 2 >= 0
				&& piece.row
				+ 2 < this.boardCols
				&& this.board[piece.column
						- 2][piece.row + 2] == 0
				&& containsCell(piece.column - 2, piece.row + 2,
						this.jumpMoves)) {
			this.legalMoves.add(new BoardCell(piece.column - 2,
					piece.row + 2));
			this.captureCells.add(new BoardCell(piece.column - 2,
					piece.row + 2));
			this.jumpOverCells.add(new BoardCell(piece.column - 1,
					piece.row + 1));
		}
		// Diagonal to first +1, second -1.
		if (piece.column
				+ 1 < this.boardRows &&
				piece.row
				- 1 >= 0
				&& this.board[piece.column
						+ 1][piece.row - 1] == 0
				&& containsCell(
						piece.column
								+ 1,
						piece.row - 1,
						this.simpleMoves)) {
			this.legalMoves.add(new BoardCell(piece.column + 1, piece.row - 1));
		} else if (piece.column
				+ 1 < this.boardRows &&
				piece.row
				- 1 >= 0
				&& this.board[piece.column
						+ 1][piece.row - 1] == enemyValue
				&& piece.column
						+ 2 < this.boardRows
				&& piece.row
				- 2 >= 0
				&& this.board[piece.column
						+ 2][piece.row - 2] == 0
				&& containsCell(piece.column + 2, piece.row - 2,
						this.jumpMoves)) {
			this.legalMoves.add(new BoardCell(piece.column + 2,
					piece.row - 2));
			this.captureCells.add(new BoardCell(piece.column + 2,
					piece.row - 2));
			this.jumpOverCells.add(new BoardCell(piece.column + 1,
					piece.row - 1));
		}
		// Diagonal to first -1, second -1.
		if (piece.column
				- 1 >= 0 &&
				piece.row
				- 1 >= 0
				&& this.board[piece.column
						- 1][piece.row - 1] == 0
				&& containsCell(
						piece.column
								- 1,
						piece.row - 1,
						this.simpleMoves)) {
			this.legalMoves.add(new BoardCell(piece.column - 1, piece.row - 1));
		} else if (piece.column
				- 1 >= 0 &&
				piece.row
				- 1 >= 0
				&& this.board[piece.column
						- 1][piece.row - 1] == enemyValue
				&& piece.column
						- 2 >= 0
				&& piece.row
				- 2 >= 0
				&& this.board[piece.column
						- 2][piece.row - 2] == 0
				&& containsCell(piece.column - 2, piece.row - 2,
						this.jumpMoves)) {
			this.legalMoves.add(new BoardCell(piece.column - 2,
					piece.row - 2));
			this.captureCells.add(new BoardCell(piece.column - 2,
					piece.row - 2));
			this.jumpOverCells.add(new BoardCell(piece.column - 1,
					piece.row - 1));
		}
		// Diagonal to first +1, second +1.
		if (piece.column
				+ 1 < this.boardRows &&
				piece.row
				+ 1 < this.boardCols
				&& this.board[piece.column
						+ 1][piece.row + 1] == 0
				&& containsCell(
						piece.column + 1,
						piece.row + 1,
						this.simpleMoves)) {
			this.legalMoves.add(new BoardCell(piece.column + 1,
					piece.row + 1));
		} else if (piece.column + 1 < this.boardRows
				&&
				piece.row + 1 < this.boardCols
				&& this.board[piece.column + 1][piece.row + 1] == enemyValue
				&& piece.column + 2 < this.boardRows
				&&
				piece.row + 2 < this.boardCols
				&& this.board[piece.column + 2][piece.row + 2] == 0
				&& containsCell(piece.column + 2, piece.row + 2,
						this.jumpMoves)) {
			this.legalMoves.add(new BoardCell(piece.column + 2,
					piece.row + 2));
			this.captureCells.add(new BoardCell(piece.column + 2,
					piece.row + 2));
			this.jumpOverCells.add(new BoardCell(piece.column + 1,
					piece.row + 1));
		}
	}

	/**
	 * Moves piece to the point (targetRow, targetColumn) over 0.2 s, then updates the grid and
	 * decides what follows: another capture by the same piece, the end of the game, or the next
	 * turn. When capturedPiece is set, its removal runs after 0.15 s, before the move ends, so the
	 * score is already counted when the landing runnable checks for 16.
	 */
	public void animatePieceMove(final TextureActor piece,
			final int targetRow, final int targetColumn,
			final boolean hasCapture) {
		// The markers disappear at once, before the piece starts moving.
		this.hideMarkers();
		if (this.capturedPiece != null) {
			// Counts captures in this turn for refreshTurn's banner.
			comboCount++;
			if (!GameContext.soundMuted)
				GameContext.captureSound.play();
			int layout = GameContext.layoutMode;
			if (layout == 1) {
				// layoutMode 1: a copy of the captured piece's image takes its place on menuLayer
				// and later flies to the capturing side's indicator.
				final Image marker = UiHelper.addImage(
						this.menuLayer, GameContext.assetsFolder +
								(this.capturedPiece.index == 1 ? "sholo3" : "sholo4") + ".png",
						this.capturedPiece.getX(),
						this.capturedPiece.getY(), this.capturedPiece.getWidth(),
						this.capturedPiece.getHeight(), 1f, 1f, true, Touchable.disabled,
						this.assets);

				// Started in the same call as the 0.2 s move below, so this 0.15 s delay ends
				// first.
				this.boardLayer.addAction(Actions.sequence(Actions
						.delay(0.15f), Actions.run(new Runnable() {
							@Override
							public void run() {
								// remove captured piece
								GameScreen.this.capturedPiece.remove();
								// The grid point is cleared before capturedPiece is nulled,
								// because its column and row are read here.
								GameScreen.this.board[GameScreen.this.capturedPiece.column][GameScreen.this.capturedPiece.row] = 0;
								GameScreen.this.capturedPiece = null;
								// The mover's side earns the point: side 1 in scores[0], side 2 in
								// scores[1].
								if (piece.index == 1)
									GameScreen.this.scores[0]++;
								else if (piece.index == 2)
									GameScreen.this.scores[1]++;
								if (GameContext.layoutMode == 1) {
									// fly the captured piece to the capturing side's indicator
									DelayAction delay = Actions.delay(0.6f);
									float targetX;
									Actor widthSource;
									// Both indicators are 67.68 wide, so the offset is 16.92. A
									// side-1 capture flies to x 136.8 + 16.92 = 153.72, y 153.6,
									// the bottom indicator.
									if (piece.index == 1) {
										targetX = turnIndicators[0].getX();
										widthSource = turnIndicators[0];
									} else {
										targetX = turnIndicators[1].getX();
										widthSource = turnIndicators[0];
									}
									// The parallel with a 0.6 s delay stretches the 0.3 s flight
									// to 0.6 s, after which the copy is removed and both labels
									// are rewritten.
									marker
											.addAction(Actions
													.sequence(Actions
															.parallel(delay, Actions
																	.moveTo(
																			targetX + widthSource.getWidth() * 0.25f,
																			(piece.index == 1 ?
																					turnIndicators[0] : turnIndicators[1]).getY(),
																			0.3f)), Actions
															.run(new Runnable() {
																@Override
																public void run() {
																	marker
																			.remove();
																	GameScreen.this.scoreLabels[0].setText((CharSequence) ("" + GameScreen.this.scores[0]));
																	GameScreen.this.scoreLabels[1].setText((CharSequence) ("" + GameScreen.this.scores[1]));
																}
															})));
								}
							}
						})));

			} else if (layout > 1) {

				// The other layouts fill the next capture slot. scores doubles as the slot index,
				// so the third capture by side 1 fills player1Slots[2], and 16 slots cover a full
				// game.
				this.boardLayer.addAction(Actions.sequence(Actions
						.delay(0.15f), Actions
						.run(new Runnable() {
							@Override
							public void run() {
								// remove captured piece
								GameScreen.this.capturedPiece.remove();
								GameScreen.this.board[GameScreen.this.capturedPiece.column][GameScreen.this.capturedPiece.row] = 0;
								if (piece.index == 1) {
									GameScreen.this.player1Slots[GameScreen.this.scores[0]]
											.setDrawable(new TextureRegionDrawable(new TextureRegion(UiHelper
													.loadTexture(GameContext.assetsFolder + "sholo4.png", assets))));

									GameScreen.this.scores[0]++;
								} else if (piece.index == 2) {
									GameScreen.this.player2Slots[GameScreen.this.scores[1]]
											.setDrawable(new TextureRegionDrawable(new TextureRegion(UiHelper
													.loadTexture(GameContext.assetsFolder + "sholo3.png", assets))));

									GameScreen.this.scores[1]++;
								}
								GameScreen.this.capturedPiece = null;
							}

						})));
			}
		}
		// x comes from the second index and y from the first. In layoutMode 1 a target of (2, 3)
		// lands at x 90 + 3 * 111.6 = 424.8, y 1158.4 - 223.2 - 13.95 = 921.25, the same formula
		// initBoard uses to place pieces.
		piece.addAction(Actions
				.sequence(Actions.moveTo(this.boardX
						+ (targetColumn * this.cellSize)
						+ ((targetColumn + 1) * this.cellGap)
						+ (0f * this.cellSize), this.boardY
						- (targetRow * this.cellSize)
						- (this.cellGap * (targetRow + 1))
						- (this.cellSize * 0.125f), 0.2f), Actions.run(
				new Runnable() {
					@Override
					public void run() {
						// The old point is cleared before the new one is written. selectedPiece is
						// still the moving piece at this moment, so its index marks the
						// destination.
						GameScreen.this.board[piece.column][piece.row] = 0;
						GameScreen.this.board[targetRow][targetColumn] = GameScreen.this.selectedPiece.index;
						// Pieces store the first index in column and the second in row, so
						// targetRow goes to column.
						piece.column = targetRow;
						piece.row = targetColumn;
						// Clearing pendingPiece lets the next marker tap through.
						GameScreen.this.pendingPiece = null;
						GameScreen.this.selectedPiece = null;
						boolean continuedCapture = false;
						// Only a move that captured can continue, and the tables are rebuilt for
						// this one piece alone.
						if (hasCapture) {
							// look for a further capture by the same piece
							GameScreen.this.movablePieces.clear();
							GameScreen.this.captureTargets.clear();
							GameScreen.this.moveTargets.clear();
							GameScreen.this.jumpOverTargets.clear();
							GameScreen.this.buildCellMoves(piece.column, piece.row);
							GameScreen.this.collectPieceMoves(piece, piece.index == 1 ? 2 : 1);
							if (GameScreen.this.legalMoves.size() > 0) {
								GameScreen.this.movablePieces.add(piece);
								// Copies are stored, because the next collectPieceMoves call
								// overwrites legalMoves and its sibling lists.
								GameScreen.this.moveTargets.add(new ArrayList<BoardCell>(GameScreen.this.legalMoves));
								GameScreen.this.captureTargets.add(GameScreen.this.captureCells.size() > 0
										? new ArrayList<BoardCell>(GameScreen.this.captureCells) : null);
								GameScreen.this.jumpOverTargets.add(GameScreen.this.jumpOverCells
										.size() > 0 ? new ArrayList<BoardCell>(GameScreen.this.jumpOverCells)
												: null);
							}
							// On the player's turn with more than one further capture, the board
							// reopens with this piece selected and the player taps a marker.
							// legalMoves can hold plain steps too, and every entry in it is shown.
							if (isPlayerTurn(currentPlayer) && GameScreen.this.captureTargets.size() > 0
									&& GameScreen.this.captureTargets.get(0) != null
									&& GameScreen.this.captureTargets.get(0).size() > 1) {
								// the player picks which capture to continue with
								GameScreen.this.boardLayer.setTouchable(Touchable.enabled);
								GameScreen.this.selectedPiece = piece;
								GameScreen.this.highlightTargets(piece,
										GameScreen.this.legalMoves);
								// Returning skips the win check and refreshTurn; the next marker
								// tap continues the turn.
								return;
							}
							// Otherwise the first capture found is played at once, both for the
							// bot and for a single player option. The recursive call starts the
							// next 0.2 s move.
							for (int i = 0; i < GameScreen.this.captureTargets
									.size(); i++) {
								if (GameScreen.this.captureTargets.get(i) != null
										&& GameScreen.this.captureTargets.get(i).size() > 0) {
									GameScreen.this.selectedPiece = GameScreen.this.movablePieces
											.get(i);
									BoardCell nextCapture = GameScreen.this.captureTargets
											.get(i).get(0);
									BoardCell nextJumpOver = GameScreen.this.jumpOverTargets
											.get(i).get(0);
									// The jumped side is the one opposite the moving piece.
									GameScreen.this.capturedPiece = GameScreen.this
											.findPieceAt(nextJumpOver.column,
													nextJumpOver.row,
													GameScreen.this.selectedPiece.index != 1 ? 1 : 2);
									animatePieceMove(GameScreen.this.selectedPiece,
											nextCapture.column, nextCapture.row,
											GameScreen.this.capturedPiece != null);
									continuedCapture = true;
									break;
								}
							}
						}
						// Sixteen captures, a full side, ends the game. A continued capture keeps
						// the turn, because that capture's own landing calls this check again.
						if (GameScreen.this.scores[0] >= 16 || GameScreen.this.scores[1] >= 16)
							GameScreen.this.showResultDialog();
						else if (!continuedCapture)
							GameScreen.this.refreshTurn(true);
					}
				})));
	}

	/**
	 * Places a target marker on each destination in highlights, one marker per direction slot.
	 * Along the second index, the first of distance 1, 2 or 4 that is listed wins; along the first
	 * index and the diagonals, distance 1 or 2. The method ends by enlarging every target marker
	 * and hiding every arrow.
	 */
	public void highlightTargets(TextureActor piece,
			ArrayList<BoardCell> highlights) {
		if (!GameContext.soundMuted)
			GameContext.moveSound.play();
		// Starts from a clean slate, so a direction with no destination shows nothing.
		for (int i = 0; i < this.targetMarkers.length; i++) {
			this.arrowMarkers[i].setVisible(false);
			this.targetMarkers[i].setVisible(false);
		}
		// right
		if (containsCell(piece.column,
				piece.row + 1,
				highlights)) {
			this.arrowMarkers[0]
					.setPosition(this.indicatorX
							+ (piece.row * this.cellSize)
							+ ((piece.row + 0 + 1) * this.cellGap)
							+ (0.2f * this.cellSize),
							this.boardY
									- (piece.column * this.cellSize)
									- (this.cellGap * (piece.column + 0 + 1))
									+ (this.cellSize * 0.35f));
			this.arrowMarkers[0].setSize(this.cellSize * 1.0f,
					this.cellSize * 0.05f);
			this.arrowMarkers[0].setVisible(true);
			// Target x is the piece's left edge plus 0.225 of a cell, moved one whole cell per
			// step. In layoutMode 1, a one-step-right marker for piece (2,3) goes to x 90 + 334.8
			// + 25.11 + 111.6 = 561.51, y 1158.4 - 223.2 + 16.74 = 951.94.
			this.targetMarkers[0].setPosition(this.boardX
					+ (piece.row * this.cellSize)
					+ ((piece.row + 0 + 1) * this.cellGap)
					+ (this.cellSize * 0.225f) + this.cellSize * 1.0f,
					this.boardY
							- (piece.column * this.cellSize)
							- (this.cellGap * (piece.column + 0 + 1))
							+ (this.cellSize * 0.15f));
			this.targetMarkers[0].setVisible(true);
			this.targetMarkers[0].setSize(this.cellSize * 0.5f,
					this.cellSize * 0.5f);
			// When this marker is tapped, the board listener takes the destination from its column
			// and row.
			this.targetMarkers[0].setCell(piece.column, piece.row + 1);
		} else if (containsCell(piece.column,
				piece.row + 2,
				highlights)) {
			// Two points away along the second index, as on the end lines; the arrow doubles in
			// length.
			this.arrowMarkers[0]
					.setPosition(this.indicatorX
							+ (piece.row * this.cellSize)
							+ ((piece.row + 0 + 1) * this.cellGap)
							+ (0.2f * this.cellSize),
							this.boardY
									- (piece.column * this.cellSize)
									- (this.cellGap * (piece.column + 0 + 1))
									+ (this.cellSize * 0.35f));
			this.arrowMarkers[0].setSize(this.cellSize * 2.0f,
					this.cellSize * 0.05f);
			this.arrowMarkers[0].setVisible(true);
			this.targetMarkers[0].setPosition(this.boardX
					+ (piece.row * this.cellSize)
					+ ((piece.row + 0 + 1) * this.cellGap)
					+ (this.cellSize * 0.225f) + this.cellSize * 2.0f,
					this.boardY
							- (piece.column * this.cellSize)
							- (this.cellGap * (piece.column + 0 + 1))
							+ (this.cellSize * 0.15f));
			this.targetMarkers[0].setVisible(true);
			this.targetMarkers[0].setSize(this.cellSize * 0.5f,
					this.cellSize * 0.5f);
			this.targetMarkers[0].setCell(piece.column, piece.row + 2);
		} else if (containsCell(piece.column,
				piece.row + 4,
				highlights)) {
			// Distance 4 appears only as an end-line jump, for example from (0,0) to (0,4).
			this.arrowMarkers[0]
					.setPosition(this.indicatorX
							+ (piece.row * this.cellSize)
							+ ((piece.row + 0 + 1) * this.cellGap)
							+ (0.2f * this.cellSize),
							this.boardY
									- (piece.column * this.cellSize)
									- (this.cellGap * (piece.column + 0 + 1))
									+ (this.cellSize * 0.35f));
			this.arrowMarkers[0].setSize(4.0f * this.cellSize,
					this.cellSize * 0.05f);
			this.arrowMarkers[0].setVisible(true);
			this.targetMarkers[0].setPosition(this.boardX
					+ (piece.row * this.cellSize)
					+ ((piece.row + 0 + 1) * this.cellGap)
					+ (this.cellSize * 0.225f) + 4.0f * this.cellSize,
					this.boardY
							- (piece.column * this.cellSize)
							- (this.cellGap * (piece.column + 0 + 1))
							+ (this.cellSize * 0.15f));
			this.targetMarkers[0].setVisible(true);
			this.targetMarkers[0].setSize(this.cellSize * 0.5f,
					this.cellSize * 0.5f);
			this.targetMarkers[0].setCell(piece.column, piece.row + 4);
		}
		// left
		if (containsCell(piece.column, piece.row - 1, highlights)) {
			// Left mirrors right, with the target moved one cell per step toward second index 0.
			this.arrowMarkers[1].setPosition(this.indicatorX + (piece.row - 1) * this.cellSize
					+ (piece.row - 1 + 1) * this.cellGap + 0.2f * this.cellSize,
					this.boardY - piece.column * this.cellSize - this.cellGap * (piece.column + 1)
							+ this.cellSize * 0.35f);
			this.arrowMarkers[1].setSize(this.cellSize * 1.0f, this.cellSize * 0.05f);
			this.arrowMarkers[1].setVisible(true);
			this.targetMarkers[1].setPosition(this.boardX + piece.row * this.cellSize + (piece.row + 1) * this.cellGap
					+ this.cellSize * 0.225f - this.cellSize * 1.0f,
					this.boardY - piece.column * this.cellSize - this.cellGap * (piece.column + 1)
							+ this.cellSize * 0.15f);
			this.targetMarkers[1].setVisible(true);
			this.targetMarkers[1].setSize(this.cellSize * 0.5f, this.cellSize * 0.5f);
			this.targetMarkers[1].setCell(piece.column, piece.row - 1);
		} else if (containsCell(piece.column, piece.row - 2, highlights)) {
			this.arrowMarkers[1].setPosition(this.indicatorX + (piece.row - 2) * this.cellSize
					+ (piece.row - 2 + 1) * this.cellGap + 0.2f * this.cellSize,
					this.boardY - piece.column * this.cellSize - this.cellGap * (piece.column + 1)
							+ this.cellSize * 0.35f);
			this.arrowMarkers[1].setSize(this.cellSize * 2.0f, this.cellSize * 0.05f);
			this.arrowMarkers[1].setVisible(true);
			this.targetMarkers[1].setPosition(this.boardX + piece.row * this.cellSize + (piece.row + 1) * this.cellGap
					+ this.cellSize * 0.225f - this.cellSize * 2.0f,
					this.boardY - piece.column * this.cellSize - this.cellGap * (piece.column + 1)
							+ this.cellSize * 0.15f);
			this.targetMarkers[1].setVisible(true);
			this.targetMarkers[1].setSize(this.cellSize * 0.5f, this.cellSize * 0.5f);
			this.targetMarkers[1].setCell(piece.column, piece.row - 2);
		} else if (containsCell(piece.column, piece.row - 4, highlights)) {
			this.arrowMarkers[1].setPosition(this.indicatorX + (piece.row - 4) * this.cellSize
					+ (piece.row - 4 + 1) * this.cellGap + 0.2f * this.cellSize,
					this.boardY - piece.column * this.cellSize - this.cellGap * (piece.column + 1)
							+ this.cellSize * 0.35f);
			this.arrowMarkers[1].setSize(4.0f * this.cellSize, this.cellSize * 0.05f);
			this.arrowMarkers[1].setVisible(true);
			this.targetMarkers[1].setPosition(this.boardX + piece.row * this.cellSize + (piece.row + 1) * this.cellGap
					+ this.cellSize * 0.225f - 4.0f * this.cellSize,
					this.boardY - piece.column * this.cellSize - this.cellGap * (piece.column + 1)
							+ this.cellSize * 0.15f);
			this.targetMarkers[1].setVisible(true);
			this.targetMarkers[1].setSize(this.cellSize * 0.5f, this.cellSize * 0.5f);
			this.targetMarkers[1].setCell(piece.column, piece.row - 4);
		}
		// up
		if (containsCell(piece.column - 1, piece.row, highlights)) {
			// Up lowers the first index, so the marker rises by a cell per step on screen.
			this.arrowMarkers[2].setPosition(this.indicatorX + piece.row * this.cellSize + (piece.row + 1) * this.cellGap
					+ 0.2f * this.cellSize,
					this.boardY - (piece.column - 1) * this.cellSize - this.cellGap * (piece.column - 1 + 1)
							- this.cellSize * 0.64f);
			this.arrowMarkers[2].setSize(this.cellSize * 0.05f, this.cellSize * 1.035f * 1.0f);
			this.arrowMarkers[2].setVisible(true);
			this.targetMarkers[2].setPosition(this.boardX + piece.row * this.cellSize + (piece.row + 1) * this.cellGap
					+ this.cellSize * 0.225f,
					this.boardY - piece.column * this.cellSize - this.cellGap * (piece.column + 1)
							+ this.cellSize * 0.15f + this.cellSize * 1.0f);
			this.targetMarkers[2].setVisible(true);
			this.targetMarkers[2].setSize(this.cellSize * 0.5f, this.cellSize * 0.5f);
			this.targetMarkers[2].setCell(piece.column - 1, piece.row);
		} else if (containsCell(piece.column - 2, piece.row, highlights)) {
			this.arrowMarkers[2].setPosition(this.indicatorX + piece.row * this.cellSize + (piece.row + 1) * this.cellGap
					+ 0.2f * this.cellSize,
					this.boardY - (piece.column - 1) * this.cellSize - this.cellGap * (piece.column - 1 + 1)
							- this.cellSize * 0.64f);
			this.arrowMarkers[2].setSize(this.cellSize * 0.05f, this.cellSize * 1.035f * 2.0f);
			this.arrowMarkers[2].setVisible(true);
			this.targetMarkers[2].setPosition(this.boardX + piece.row * this.cellSize + (piece.row + 1) * this.cellGap
					+ this.cellSize * 0.225f,
					this.boardY - piece.column * this.cellSize - this.cellGap * (piece.column + 1)
							+ this.cellSize * 0.15f + this.cellSize * 2.0f);
			this.targetMarkers[2].setVisible(true);
			this.targetMarkers[2].setSize(this.cellSize * 0.5f, this.cellSize * 0.5f);
			this.targetMarkers[2].setCell(piece.column - 2, piece.row);
		}
		// down
		if (containsCell(piece.column + 1, piece.row, highlights)) {
			// Down raises the first index, so the marker drops by a cell per step.
			this.arrowMarkers[3].setPosition(this.indicatorX + piece.row * this.cellSize + (piece.row + 1) * this.cellGap
					+ 0.2f * this.cellSize,
					this.boardY - piece.column * this.cellSize - this.cellGap * (piece.column + 1)
							- this.cellSize * 0.64f);
			this.arrowMarkers[3].setSize(this.cellSize * 0.05f, this.cellSize * 1.035f * 1.0f);
			this.arrowMarkers[3].setVisible(true);
			this.targetMarkers[3].setPosition(this.boardX + piece.row * this.cellSize + (piece.row + 1) * this.cellGap
					+ this.cellSize * 0.225f,
					this.boardY - piece.column * this.cellSize - this.cellGap * (piece.column + 1)
							+ this.cellSize * 0.15f - this.cellSize * 1.0f);
			this.targetMarkers[3].setVisible(true);
			this.targetMarkers[3].setSize(this.cellSize * 0.5f, this.cellSize * 0.5f);
			this.targetMarkers[3].setCell(piece.column + 1, piece.row);
		} else if (containsCell(piece.column + 2, piece.row, highlights)) {
			this.arrowMarkers[3].setPosition(this.indicatorX + piece.row * this.cellSize + (piece.row + 1) * this.cellGap
					+ 0.2f * this.cellSize,
					this.boardY - (piece.column + 1) * this.cellSize - this.cellGap * (piece.column + 1 + 1)
							- this.cellSize * 0.64f);
			this.arrowMarkers[3].setSize(this.cellSize * 0.05f, this.cellSize * 1.035f * 2.0f);
			this.arrowMarkers[3].setVisible(true);
			this.targetMarkers[3].setPosition(this.boardX + piece.row * this.cellSize + (piece.row + 1) * this.cellGap
					+ this.cellSize * 0.225f,
					this.boardY - piece.column * this.cellSize - this.cellGap * (piece.column + 1)
							+ this.cellSize * 0.15f - this.cellSize * 2.0f);
			this.targetMarkers[3].setVisible(true);
			this.targetMarkers[3].setSize(this.cellSize * 0.5f, this.cellSize * 0.5f);
			this.targetMarkers[3].setCell(piece.column + 2, piece.row);
		}
		// up-left
		if (containsCell(piece.column - 1, piece.row - 1, highlights)) {
			// Diagonal arrows start 0.3 cell left of the line anchor and are rotated 45 degrees.
			// The 0.04-cell nudge applies only beyond first index 4.
			float arrowX = this.indicatorX + piece.row * this.cellSize + this.cellGap * (piece.row + 1)
					- 0.3f * this.cellSize;
			arrowX = arrowX + (piece.column - 1) * (this.cellSize * 0.0f)
					+ (piece.column - 1 > 4 ? this.cellSize * 0.04f : 0.0f);
			this.arrowMarkers[4].setPosition(arrowX, this.boardY - (piece.column - 1) * this.cellSize
					- this.cellGap * (piece.column - 1 + 1) - 0.85f * this.cellSize
					+ (piece.column - 1 > 4 && piece.column - 1 < this.boardRows - 1 ? -(this.cellSize * 0.0f) : 0.0f));
			this.arrowMarkers[4].setSize(this.cellSize * 0.05f, this.cellSize * 1.44f * 1.0f);
			this.arrowMarkers[4].setVisible(true);
			this.arrowMarkers[4].setRotation(45.0f);
			this.targetMarkers[4].setPosition(this.boardX + piece.row * this.cellSize + (piece.row + 1) * this.cellGap
					+ this.cellSize * 0.225f - this.cellSize * 1.0f,
					this.boardY - piece.column * this.cellSize - this.cellGap * (piece.column + 1)
							+ this.cellSize * 0.15f + this.cellSize * 1.0f);
			this.targetMarkers[4].setVisible(true);
			this.targetMarkers[4].setSize(this.cellSize * 0.5f, this.cellSize * 0.5f);
			this.targetMarkers[4].setCell(piece.column - 1, piece.row - 1);
		} else if (containsCell(piece.column - 2, piece.row - 2, highlights)) {
			float arrowX = this.indicatorX + piece.row * this.cellSize + this.cellGap * (piece.row + 1)
					- 0.3f * this.cellSize;
			arrowX = arrowX + (piece.column - 1) * (this.cellSize * 0.0f)
					+ (piece.column - 1 > 4 ? this.cellSize * 0.04f : 0.0f);
			this.arrowMarkers[4].setPosition(arrowX, this.boardY - (piece.column - 1) * this.cellSize
					- this.cellGap * (piece.column - 1 + 1) - 0.85f * this.cellSize
					+ (piece.column - 1 > 4 && piece.column - 1 < this.boardRows - 1 ? -(this.cellSize * 0.0f) : 0.0f));
			this.arrowMarkers[4].setSize(this.cellSize * 0.05f, this.cellSize * 1.44f * 2.0f);
			this.arrowMarkers[4].setVisible(true);
			this.arrowMarkers[4].setRotation(45.0f);
			this.targetMarkers[4].setPosition(this.boardX + piece.row * this.cellSize + (piece.row + 1) * this.cellGap
					+ this.cellSize * 0.225f - this.cellSize * 2.0f,
					this.boardY - piece.column * this.cellSize - this.cellGap * (piece.column + 1)
							+ this.cellSize * 0.15f + this.cellSize * 2.0f);
			this.targetMarkers[4].setVisible(true);
			this.targetMarkers[4].setSize(this.cellSize * 0.5f, this.cellSize * 0.5f);
			this.targetMarkers[4].setCell(piece.column - 2, piece.row - 2);
		}
		// down-right
		if (containsCell(piece.column + 1, piece.row + 1, highlights)) {
			// The down-right arrow is anchored one cell further right, at the destination's second
			// index.
			float arrowX = this.indicatorX + (piece.row + 1) * this.cellSize + this.cellGap * (piece.row + 1 + 1)
					- 0.3f * this.cellSize;
			arrowX = arrowX + piece.column * (this.cellSize * 0.0f)
					+ (piece.column > 4 ? this.cellSize * 0.04f : 0.0f);
			this.arrowMarkers[5].setPosition(arrowX, this.boardY - piece.column * this.cellSize
					- this.cellGap * (piece.column + 1) - this.cellSize * 0.86f);
			this.arrowMarkers[5].setSize(this.cellSize * 0.05f, this.cellSize * 1.44f * 1.0f);
			this.arrowMarkers[5].setVisible(true);
			this.arrowMarkers[5].setRotation(45.0f);
			this.targetMarkers[5].setPosition(this.boardX + piece.row * this.cellSize + (piece.row + 1) * this.cellGap
					+ this.cellSize * 0.225f + this.cellSize * 1.0f,
					this.boardY - piece.column * this.cellSize - this.cellGap * (piece.column + 1)
							+ this.cellSize * 0.15f - this.cellSize * 1.0f);
			this.targetMarkers[5].setVisible(true);
			this.targetMarkers[5].setSize(this.cellSize * 0.5f, this.cellSize * 0.5f);
			this.targetMarkers[5].setCell(piece.column + 1, piece.row + 1);
		} else if (containsCell(piece.column + 2, piece.row + 2, highlights)) {
			float arrowX = this.indicatorX + (piece.row + 2) * this.cellSize + this.cellGap * (piece.row + 2 + 1)
					- 0.3f * this.cellSize;
			arrowX = arrowX + (piece.column + 1) * (this.cellSize * 0.0f)
					+ (piece.column + 1 > 4 ? this.cellSize * 0.04f : 0.0f);
			this.arrowMarkers[5].setPosition(arrowX, this.boardY - (piece.column + 1) * this.cellSize
					- this.cellGap * (piece.column + 1 + 1) - this.cellSize * 0.86f);
			this.arrowMarkers[5].setSize(this.cellSize * 0.05f, this.cellSize * 1.44f * 2.0f);
			this.arrowMarkers[5].setVisible(true);
			this.arrowMarkers[5].setRotation(45.0f);
			this.targetMarkers[5].setPosition(this.boardX + piece.row * this.cellSize + (piece.row + 1) * this.cellGap
					+ this.cellSize * 0.225f + this.cellSize * 2.0f,
					this.boardY - piece.column * this.cellSize - this.cellGap * (piece.column + 1)
							+ this.cellSize * 0.15f - this.cellSize * 2.0f);
			this.targetMarkers[5].setVisible(true);
			this.targetMarkers[5].setSize(this.cellSize * 0.5f, this.cellSize * 0.5f);
			this.targetMarkers[5].setCell(piece.column + 2, piece.row + 2);
		}
		// up-right
		if (containsCell(piece.column - 1, piece.row + 1, highlights)) {
			// Up-right and down-left arrows turn the other way, -45 degrees.
			float arrowX = this.indicatorX + (piece.row + 1) * this.cellSize + this.cellGap * (piece.row + 1 + 1)
					- 0.3f * this.cellSize;
			arrowX = arrowX + (piece.column - 1) * (this.cellSize * 0.0f)
					+ (piece.column - 1 > 4 ? this.cellSize * 0.04f : 0.0f);
			this.arrowMarkers[6].setPosition(arrowX, this.boardY - (piece.column - 1) * this.cellSize
					- this.cellGap * (piece.column - 1 + 1) - this.cellSize * 0.85f);
			this.arrowMarkers[6].setSize(this.cellSize * 0.05f, this.cellSize * 1.44f * 1.0f);
			this.arrowMarkers[6].setVisible(true);
			this.arrowMarkers[6].setRotation(-45.0f);
			this.targetMarkers[6].setPosition(this.boardX + piece.row * this.cellSize + (piece.row + 1) * this.cellGap
					+ this.cellSize * 0.225f + this.cellSize * 1.0f,
					this.boardY - piece.column * this.cellSize - this.cellGap * (piece.column + 1)
							+ this.cellSize * 0.15f + this.cellSize * 1.0f);
			this.targetMarkers[6].setVisible(true);
			this.targetMarkers[6].setSize(this.cellSize * 0.5f, this.cellSize * 0.5f);
			this.targetMarkers[6].setCell(piece.column - 1, piece.row + 1);
		} else if (containsCell(piece.column - 2, piece.row + 2, highlights)) {
			float arrowX = this.indicatorX + (piece.row + 1) * this.cellSize + this.cellGap * (piece.row + 1 + 1)
					- 0.3f * this.cellSize;
			arrowX = arrowX + (piece.column - 1) * (this.cellSize * 0.0f)
					+ (piece.column - 1 > 4 ? this.cellSize * 0.04f : 0.0f);
			this.arrowMarkers[6].setPosition(arrowX, this.boardY - (piece.column - 1) * this.cellSize
					- this.cellGap * (piece.column - 1 + 1) - this.cellSize * 0.85f);
			this.arrowMarkers[6].setSize(this.cellSize * 0.05f, this.cellSize * 1.44f * 2.0f);
			this.arrowMarkers[6].setVisible(true);
			this.arrowMarkers[6].setRotation(-45.0f);
			this.targetMarkers[6].setPosition(this.boardX + piece.row * this.cellSize + (piece.row + 1) * this.cellGap
					+ this.cellSize * 0.225f + this.cellSize * 2.0f,
					this.boardY - piece.column * this.cellSize - this.cellGap * (piece.column + 1)
							+ this.cellSize * 0.15f + this.cellSize * 2.0f);
			this.targetMarkers[6].setVisible(true);
			this.targetMarkers[6].setSize(this.cellSize * 0.5f, this.cellSize * 0.5f);
			this.targetMarkers[6].setCell(piece.column - 2, piece.row + 2);
		}
		// down-left
		if (containsCell(piece.column + 1, piece.row - 1, highlights)) {
			float arrowX = this.indicatorX + piece.row * this.cellSize + this.cellGap * (piece.row - 0 + 1)
					- 0.3f * this.cellSize;
			arrowX = arrowX + piece.column * (this.cellSize * 0.0f)
					+ (piece.column > 4 ? 0.04f * this.cellSize : 0.0f);
			this.arrowMarkers[7].setPosition(arrowX, this.boardY - piece.column * this.cellSize
					- this.cellGap * (piece.column + 1) - this.cellSize * 0.85f);
			this.arrowMarkers[7].setSize(0.05f * this.cellSize, this.cellSize * 1.44f * 1.0f);
			this.arrowMarkers[7].setVisible(true);
			this.arrowMarkers[7].setRotation(-45.0f);
			this.targetMarkers[7].setPosition(this.boardX + piece.row * this.cellSize + (piece.row + 1) * this.cellGap
					+ 0.225f * this.cellSize - this.cellSize * 1.0f,
					this.boardY - piece.column * this.cellSize - this.cellGap * (piece.column + 1)
							+ 0.15f * this.cellSize - this.cellSize * 1.0f);
			this.targetMarkers[7].setVisible(true);
			this.targetMarkers[7].setSize(this.cellSize * 0.5f, this.cellSize * 0.5f);
			this.targetMarkers[7].setCell(piece.column + 1, piece.row - 1);
		} else if (containsCell(piece.column + 2, piece.row - 2, highlights)) {
			float arrowX = this.indicatorX + (piece.row - 1) * this.cellSize + this.cellGap * (piece.row - 1 + 1)
					- 0.3f * this.cellSize;
			arrowX = arrowX + (piece.column + 1) * (this.cellSize * 0.0f)
					+ (piece.column + 1 > 4 ? 0.04f * this.cellSize : 0.0f);
			this.arrowMarkers[7].setPosition(arrowX, this.boardY - (piece.column + 1) * this.cellSize
					- this.cellGap * (piece.column + 1 + 1) - this.cellSize * 0.85f);
			this.arrowMarkers[7].setSize(0.05f * this.cellSize, this.cellSize * 1.44f * 2.0f);
			this.arrowMarkers[7].setVisible(true);
			this.arrowMarkers[7].setRotation(-45.0f);
			this.targetMarkers[7].setPosition(this.boardX + piece.row * this.cellSize + (piece.row + 1) * this.cellGap
					+ 0.225f * this.cellSize - this.cellSize * 2.0f,
					this.boardY - piece.column * this.cellSize - this.cellGap * (piece.column + 1)
							+ 0.15f * this.cellSize - this.cellSize * 2.0f);
			this.targetMarkers[7].setVisible(true);
			this.targetMarkers[7].setSize(this.cellSize * 0.5f, this.cellSize * 0.5f);
			this.targetMarkers[7].setCell(piece.column + 2, piece.row - 2);
		}
		// Final size is 0.75 cell, shifted left and down by 0.2 of that size. In the example above
		// the marker is 83.7 wide and moves by 16.74 to (544.77, 935.2).
		for (int i = 0; i < this.targetMarkers.length; i++) {
			this.targetMarkers[i].setSize(0.75f * this.cellSize, this.cellSize * 0.75f);
			this.targetMarkers[i].setPosition(this.targetMarkers[i].getX() - this.targetMarkers[i].getWidth() * 0.2f,
					this.targetMarkers[i].getY() - this.targetMarkers[i].getHeight() * 0.2f);
		}
		// The arrows end hidden whatever the branches above set, so only target markers stay
		// visible.
		for (int i = 0; i < this.targetMarkers.length; i++) {
			this.arrowMarkers[i].setVisible(false);
		}
	}

	/**
	 * Linear search matching both indices; an empty list gives false.
	 */
	public boolean containsCell(int column, int row, ArrayList<BoardCell> cells) {
		for (int i = 0; i < cells.size(); i++) {
			if (cells.get(i).column == column && cells.get(i).row == row) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Clears popupActive, which lets the back key open the leave dialog again, and releases the
	 * batch and background that show made. The stage stays: the frame that hides this screen still
	 * draws it, and a rematch builds a board on it after.
	 */
	@Override
	public void hide() {
		this.popupActive = false;
		this.batch.dispose();
		this.background.dispose();
	}

	/**
	 * Scans boardLayer's children for the TextureActor with this side index and point, and returns
	 * the first match or null. It plays the capture sound on every match; each caller uses it to
	 * fetch the piece about to be jumped.
	 */
	public TextureActor findPieceAt(int column, int row, int index) {
		for (int i = 0; i < this.boardLayer.getChildren().size; i++) {
			if (this.boardLayer.getChildren().get(i) != null && this.boardLayer.getChildren().get(i) instanceof TextureActor) {
				TextureActor piece = (TextureActor) this.boardLayer.getChildren().get(i);
				if (piece.index == index && piece.column == column && piece.row == row) {
					if (!GameContext.soundMuted) {
						GameContext.captureSound.play();
					}
					return piece;
				}
			}
		}
		return null;
	}

	/**
	 * Draws the background in window pixels with the batch, then the stage on top. Actions advance
	 * only while menuOpen is clear, but the stage is drawn every frame, so an open dialog stays on
	 * screen while play is frozen.
	 */
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		this.batch.begin();
		// Sized to the window in pixels through Gdx.graphics, not to the 720 by 1280 world.
		this.batch.draw(this.background, 0.0F, 0.0F, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		this.batch.end();
		// act() with no argument takes the frame's delta time, which scene2d caps at 1/30 s.
		if (!this.menuOpen) {
			this.stage.act();
		}
		this.stage.draw();
	}

	/**
	 * Starts a turn. It shows the combo banner, advances currentPlayer when nextTurn is true, and
	 * moves the hands and indicators. It then either opens the board to the player or schedules
	 * the bot. initBoard calls it with false, so the chosen first player keeps the turn.
	 */
	public void refreshTurn(boolean nextTurn) {
		// combo banner after two or more captures in one turn
		if (this.comboCount == 2 || this.comboCount >= 3) {
			// The banner number is comboCount - 1, capped at 5: two captures show text1.png and
			// seven show text5.png. The banner scales in over 0.6 s, holds for 1 s and shrinks
			// away.
			UiHelper.addImage(this.boardLayer, GameContext.assetsFolder + "text" + Math.min(this.comboCount - 1, 5) + ".png",
					108.00001F, 696.0F, 504.0F, 144.0F, 0.0F, 0.0F, true, Touchable.disabled, this.assets)
					.addAction(Actions.sequence(Actions.scaleTo(1.0F, 1.0F, 0.6F, Interpolation.smooth),
							Actions.delay(1.0F),
							Actions.scaleTo(0.0F, 0.0F, 0.6F, Interpolation.smooth)));
			// Zeroed after the banner, and again on every turn change below, so captures never
			// carry over into the next turn's count.
			this.comboCount = 0;
		}
		if (nextTurn) {
			this.comboCount = 0;
		}
		if (nextTurn) {
			// Player 0 becomes 1, and player 1 wraps back to 0 just below.
			this.currentPlayer++;
		}
		if (this.currentPlayer >= 2) {
			this.currentPlayer = 0;
		}
		// The previous bob is stopped first, or the forever moves would stack.
		this.hand2Sprite.clearActions();
		this.hand1Sprite.clearActions();
		if (GameContext.gameMode == 0 && this.currentPlayer == 0) {
			this.hand2Sprite.setVisible(true);
			this.hand2Sprite.setPosition(14.4F, 281.6F - this.verticalOffset);
			// Each moveTo reads the position just set, so the hand bobs 35 either side of it: from
			// y 256 down to 221, then up to 291. gameMode 0 uses 0.7 s legs and the other modes
			// 0.5 s.
			this.hand2Sprite.addAction(Actions.forever(Actions.sequence(
					Actions.moveTo(this.hand2Sprite.getX(), this.hand2Sprite.getY() - 35.0F, 0.7F),
					Actions.moveTo(this.hand2Sprite.getX(), this.hand2Sprite.getY() + 35.0F, 0.7F))));
			this.hand1Sprite.setVisible(false);
		} else if (GameContext.gameMode == 1 && this.currentPlayer == 0) {
			this.hand2Sprite.setVisible(true);
			this.hand2Sprite.setPosition(14.4F, 281.6F - this.verticalOffset);
			this.hand2Sprite.addAction(Actions.forever(Actions.sequence(
					Actions.moveTo(this.hand2Sprite.getX(), this.hand2Sprite.getY() - 35.0F, 0.5F),
					Actions.moveTo(this.hand2Sprite.getX(), this.hand2Sprite.getY() + 35.0F, 0.5F))));
			this.hand1Sprite.setVisible(false);
		} else if ((GameContext.gameMode == 0 || GameContext.gameMode == 1) && this.currentPlayer == 1) {
			this.hand2Sprite.setVisible(false);
			this.hand1Sprite.setVisible(true);
			this.hand1Sprite.setPosition(612.0F, 1049.6F);
			this.hand1Sprite.addAction(Actions.forever(Actions.sequence(
					Actions.moveTo(this.hand1Sprite.getX(), this.hand1Sprite.getY() + 35.0F, 0.5F),
					Actions.moveTo(this.hand1Sprite.getX(), this.hand1Sprite.getY() - 35.0F, 0.5F))));
		}
		// layoutMode 1 shows only the indicator of the player who is not moving.
		if (GameContext.layoutMode == 1) {
			for (int i = 0; i < this.turnIndicators.length; i++) {
				this.turnIndicators[i].setVisible(i != this.currentPlayer);
			}
		}
		if (GameContext.layoutMode > 1) {
			for (int i = 0; i < this.turnIndicators.length; i++) {
				this.turnIndicators[i].clearActions();
				this.turnIndicators[i].setScale(1.0F);
			}
			// Both targets are scale 1, so this looping action holds the current indicator at its
			// normal size.
			this.turnIndicators[this.currentPlayer].addAction(Actions.forever(Actions.sequence(
					Actions.scaleTo(1.0F, 1.0F, 0.0F), Actions.scaleTo(1.0F, 1.0F, 0.0F))));
		}
		// The board starts closed; only the player's branch opens it again.
		this.boardLayer.setTouchable(Touchable.disabled);
		// Player 0 moves side 2 and player 1 moves side 1, so those pieces pulse.
		if (isPlayerTurn(this.currentPlayer)) {
			highlightMovablePieces(this.currentPlayer != 0 ? 1 : 2);
			this.boardLayer.setTouchable(Touchable.enabled);
		} else if (GameContext.gameMode == 0) {
			// bot move after a short delay
			this.boardLayer.setTouchable(Touchable.disabled);
			// The bot waits 1 s. As a stage action, this timer also pauses while a dialog holds
			// menuOpen.
			this.boardLayer.addAction(Actions.sequence(Actions.delay(1.0F), Actions.run(new Runnable() {
				@Override
				public void run() {
					// All four bot tables are emptied so that their indices line up with the
					// pieces collected below.
					GameScreen.this.captureTargets.clear();
					GameScreen.this.moveTargets.clear();
					GameScreen.this.movablePieces.clear();
					GameScreen.this.jumpOverTargets.clear();
					for (int i = 0; i < GameScreen.this.boardLayer.getChildren().size; i++) {
						if (GameScreen.this.boardLayer.getChildren().get(i) != null
								&& GameScreen.this.boardLayer.getChildren().get(i) instanceof TextureActor) {
							TextureActor piece = (TextureActor) GameScreen.this.boardLayer.getChildren().get(i);
							// In gameMode 0 the bot is player 1 and its pieces carry index 1, so
							// piece.index is compared with currentPlayer directly.
							if (piece.index == GameScreen.this.currentPlayer) {
								GameScreen.this.buildCellMoves(piece.column, piece.row);
								GameScreen.this.collectPieceMoves(piece, piece.index != 1 ? 1 : 2);
								if (GameScreen.this.legalMoves.size() > 0) {
									GameScreen.this.movablePieces.add(piece);
									// Copies are stored, because the next piece's
									// collectPieceMoves overwrites the shared lists.
									GameScreen.this.moveTargets.add(new ArrayList<BoardCell>(GameScreen.this.legalMoves));
									GameScreen.this.captureTargets.add(GameScreen.this.captureCells.size() > 0
											? new ArrayList<BoardCell>(GameScreen.this.captureCells) : null);
									GameScreen.this.jumpOverTargets.add(GameScreen.this.jumpOverCells.size() > 0
											? new ArrayList<BoardCell>(GameScreen.this.jumpOverCells) : null);
								}
							}
						}
					}
					boolean captured = false;
					// Captures outrank everything. The first piece in child order that has one
					// plays its first capture.
					for (int i = 0; i < GameScreen.this.captureTargets.size(); i++) {
						if (GameScreen.this.captureTargets.get(i) != null
								&& GameScreen.this.captureTargets.get(i).size() > 0) {
							GameScreen.this.selectedPiece = GameScreen.this.movablePieces.get(i);
							BoardCell capture = GameScreen.this.captureTargets.get(i).get(0);
							BoardCell jumpOver = GameScreen.this.jumpOverTargets.get(i).get(0);
							// The bot, side 1, jumps side-2 pieces.
							GameScreen.this.capturedPiece = GameScreen.this.findPieceAt(jumpOver.column, jumpOver.row, 2);
							GameScreen.this.animatePieceMove(GameScreen.this.selectedPiece, capture.column,
									capture.row, true);
							captured = true;
							break;
						}
					}
					// Without a capture, the evaluation decides: the first flagged piece plays the
					// first of its safe moves. If no piece is flagged, a random movable piece
					// plays its first target. With no movable piece the bot loses.
					if (GameScreen.this.movablePieces.isEmpty())
						GameScreen.this.showResultDialog();
					else if (!captured) {
						// Reached only when no piece can capture. It fills candidateMoves and
						// candidateHasCapture for the same pieces, in the same order.
						GameScreen.this.evaluateCandidateMoves();
						BoardCell target = null;
						int index = -1;
						// The first flagged piece with safe destinations plays the first of them.
						// That destination can lie in a different direction from the one that
						// flagged the piece.
						for (int i = 0; i < GameScreen.this.candidateHasCapture.size(); i++) {
							if (GameScreen.this.candidateHasCapture.get(i)
									&& GameScreen.this.candidateMoves.get(i) != null
									&& GameScreen.this.candidateMoves.get(i).size() > 0) {
								target = GameScreen.this.candidateMoves.get(i).get(0);
								index = i;
								break;
							}
						}
						if (index == -1) {
							// Picks a random movable piece. moveTargets lines up with
							// movablePieces, so the same index serves both, and the piece's first
							// destination is played.
							index = GameContext.random.nextInt(GameScreen.this.moveTargets.size() > 0
									? GameScreen.this.moveTargets.size() : 1);
							target = GameScreen.this.moveTargets.get(index).get(0);
						}
						// index now points at the chosen piece, and the move is passed as a
						// non-capture.
						GameScreen.this.selectedPiece = GameScreen.this.movablePieces.get(index);
						GameScreen.this.animatePieceMove(GameScreen.this.selectedPiece, target.column, target.row,
								false);
					}
				}
			})));
		}
	}

	/**
	 * Back or escape closes an open settings dialog, or opens the leave dialog when no dialog is
	 * up. With the leave or result dialog open it does nothing. Returning false lets the stage see
	 * the key as well.
	 */
	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
			// hideSettings ignores the call during the 0.6 s opening, so an early back press has
			// no effect.
			if (this.settingsLayer != null && this.popupActive) {
				hideSettings();
			} else if (!this.popupActive) {
				// Set before the dialog opens, so a second press within the same frame cannot open
				// another.
				this.popupActive = true;
				showLeaveDialog();
			}
		}
		return false;
	}

	/**
	 * Pulses every piece of the given side that has at least one legal move, after stopping the
	 * previous pulses. Because it runs buildCellMoves and collectPieceMoves for each piece, on
	 * return the shared move lists hold the last piece's results.
	 */
	public void highlightMovablePieces(int index) {
		clearHighlights();
		this.highlightedPieces.clear();
		int i = 0;
		for (int j = 0; j < this.boardLayer.getChildren().size; j++) {
			if (this.boardLayer.getChildren().get(j) != null && this.boardLayer.getChildren().get(j) instanceof TextureActor) {
				TextureActor piece = (TextureActor) this.boardLayer.getChildren().get(j);
				// Only pieces of the requested side are tested.
				if (piece.index == index) {
					buildCellMoves(piece.column, piece.row);
					collectPieceMoves(piece, piece.index == 1 ? 2 : 1);
					if (this.legalMoves.size() > 0) {
						this.highlightedPieces.add(piece);
					}
				}
			}
		}
		// Each pulse scales to 0.9 and back in 0.42 s and repeats until clearHighlights stops it.
		for (; i < this.highlightedPieces.size(); i++) {
			this.highlightedPieces.get(i)
					.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(0.9F, 0.9F, 0.21F),
							Actions.scaleTo(1.0F, 1.0F, 0.21F))));
		}
	}

	/**
	 * Looks up the board's line pattern for point (column, row), where column is the first index
	 * 0..8 and row the second 0..4. simpleMoves receives the points joined to it by a line, and
	 * jumpMoves the points two steps along a line. It also clears collectPieceMoves' result lists,
	 * and collectPieceMoves must follow it for the same point.
	 */
	public void buildCellMoves(int column, int row) {
		this.simpleMoves.clear();
		this.jumpMoves.clear();
		this.legalMoves.clear();
		this.jumpOverCells.clear();
		this.captureCells.clear();
		// points reachable with one step along the board lines
		if (column == 0 && row == 0) {
			this.simpleMoves.add(new BoardCell(column, row + 2));
			this.simpleMoves.add(new BoardCell(column, row + 4));
			this.simpleMoves.add(new BoardCell(column + 2, row + 2));
			this.simpleMoves.add(new BoardCell(column + 1, row + 1));
		} else if (column == 0 && row == 2) {
			this.simpleMoves.add(new BoardCell(column, row - 2));
			this.simpleMoves.add(new BoardCell(column, row + 2));
			this.simpleMoves.add(new BoardCell(column + 1, row));
		} else if (column == 0 && row == 4) {
			this.simpleMoves.add(new BoardCell(column, row - 2));
			this.simpleMoves.add(new BoardCell(column + 2, row - 2));
			this.simpleMoves.add(new BoardCell(column, row - 4));
			this.simpleMoves.add(new BoardCell(column + 1, row - 1));
		} else if (column == 1 && row == 1) {
			this.simpleMoves.add(new BoardCell(column + 1, row + 1));
			this.simpleMoves.add(new BoardCell(column - 1, row - 1));
			this.simpleMoves.add(new BoardCell(column, row + 1));
		} else if (column == 1 && row == 3) {
			this.simpleMoves.add(new BoardCell(column, row - 1));
			this.simpleMoves.add(new BoardCell(column - 1, row + 1));
			this.simpleMoves.add(new BoardCell(column + 1, row - 1));
		} else if (column == 1 && row == 2 || column == 3 && row == 2 || column == 4 && row == 1
				|| column == 4 && row == 3 || column == 5 && row == 2 || column == 7 && row == 2) {
			// Points with four orthogonal neighbours and no diagonals.
			this.simpleMoves.add(new BoardCell(column, row + 1));
			this.simpleMoves.add(new BoardCell(column, row - 1));
			this.simpleMoves.add(new BoardCell(column + 1, row));
			this.simpleMoves.add(new BoardCell(column - 1, row));
		} else if (column == 2 && row == 2 || column == 3 && row == 1 || column == 3 && row == 3
				|| column == 5 && row == 1 || column == 5 && row == 3 || column == 4 && row == 2
				|| column == 6 && row == 2) {
			// Points where diagonals cross, with all eight neighbours.
			this.simpleMoves.add(new BoardCell(column, row + 1));
			this.simpleMoves.add(new BoardCell(column, row - 1));
			this.simpleMoves.add(new BoardCell(column + 1, row));
			this.simpleMoves.add(new BoardCell(column - 1, row));
			this.simpleMoves.add(new BoardCell(column + 1, row - 1));
			this.simpleMoves.add(new BoardCell(column - 1, row + 1));
			this.simpleMoves.add(new BoardCell(column - 1, row - 1));
			this.simpleMoves.add(new BoardCell(column + 1, row + 1));
		} else if (column == 2 && row == 0) {
			this.simpleMoves.add(new BoardCell(column, row + 1));
			this.simpleMoves.add(new BoardCell(column + 1, row));
			this.simpleMoves.add(new BoardCell(column + 1, row + 1));
		} else if (column == 2 && row == 4) {
			this.simpleMoves.add(new BoardCell(column, row - 1));
			this.simpleMoves.add(new BoardCell(column + 1, row));
			this.simpleMoves.add(new BoardCell(column + 1, row - 1));
		} else if (column == 2 && row == 1 || column == 2 && row == 3) {
			this.simpleMoves.add(new BoardCell(column, row + 1));
			this.simpleMoves.add(new BoardCell(column, row - 1));
			this.simpleMoves.add(new BoardCell(column + 1, row));
		} else if ((column == 3 || column == 5) && row == 0) {
			this.simpleMoves.add(new BoardCell(column, row + 1));
			this.simpleMoves.add(new BoardCell(column + 1, row));
			this.simpleMoves.add(new BoardCell(column - 1, row));
		} else if ((column == 3 || column == 5) && row == this.boardCols - 1) {
			this.simpleMoves.add(new BoardCell(column, row - 1));
			this.simpleMoves.add(new BoardCell(column + 1, row));
			this.simpleMoves.add(new BoardCell(column - 1, row));
		} else if (column == 4 && row == 0) {
			this.simpleMoves.add(new BoardCell(column, row + 1));
			this.simpleMoves.add(new BoardCell(column + 1, row));
			this.simpleMoves.add(new BoardCell(column - 1, row));
			this.simpleMoves.add(new BoardCell(column - 1, row + 1));
			this.simpleMoves.add(new BoardCell(column + 1, row + 1));
		} else if (column == 4 && row == this.boardCols - 1) {
			this.simpleMoves.add(new BoardCell(column, row - 1));
			this.simpleMoves.add(new BoardCell(column + 1, row));
			this.simpleMoves.add(new BoardCell(column - 1, row));
			this.simpleMoves.add(new BoardCell(column - 1, row - 1));
			this.simpleMoves.add(new BoardCell(column + 1, row - 1));
		} else if (column == 6 && row == 0) {
			this.simpleMoves.add(new BoardCell(column, row + 1));
			this.simpleMoves.add(new BoardCell(column - 1, row));
			this.simpleMoves.add(new BoardCell(column - 1, row + 1));
		} else if (column == 6 && row == 1 || column == 6 && row == 3) {
			this.simpleMoves.add(new BoardCell(column, row + 1));
			this.simpleMoves.add(new BoardCell(column, row - 1));
			this.simpleMoves.add(new BoardCell(column - 1, row));
		} else if (column == 6 && row == 4) {
			this.simpleMoves.add(new BoardCell(column, row - 1));
			this.simpleMoves.add(new BoardCell(column - 1, row));
			this.simpleMoves.add(new BoardCell(column - 1, row - 1));
		} else if (column == this.boardRows - 2 && row == 1) {
			// boardRows - 2 and boardRows - 1 are 7 and 8, the lower triangle. Its entries mirror
			// those for first index 1 and 0.
			this.simpleMoves.add(new BoardCell(column - 1, row + 1));
			this.simpleMoves.add(new BoardCell(column + 1, row - 1));
			this.simpleMoves.add(new BoardCell(column, row + 1));
		} else if (column == this.boardRows - 2 && row == 3) {
			this.simpleMoves.add(new BoardCell(column - 1, row - 1));
			this.simpleMoves.add(new BoardCell(column + 1, row + 1));
			this.simpleMoves.add(new BoardCell(column, row - 1));
		} else if (column == this.boardRows - 1 && row == 0) {
			this.simpleMoves.add(new BoardCell(column, row + 2));
			this.simpleMoves.add(new BoardCell(column, row + 4));
			this.simpleMoves.add(new BoardCell(column - 2, row + 2));
			this.simpleMoves.add(new BoardCell(column - 1, row + 1));
		} else if (column == this.boardRows - 1 && row == 2) {
			this.simpleMoves.add(new BoardCell(column, row - 2));
			this.simpleMoves.add(new BoardCell(column - 1, row));
			this.simpleMoves.add(new BoardCell(column, row + 2));
		} else if (column == this.boardRows - 1 && row == this.boardCols - 1) {
			this.simpleMoves.add(new BoardCell(column, row - 2));
			this.simpleMoves.add(new BoardCell(column - 1, row - 1));
			this.simpleMoves.add(new BoardCell(column, row - 4));
			this.simpleMoves.add(new BoardCell(column - 2, row - 2));
		}
		// landing points of a jump over a neighbouring piece
		if (column == 0 && row == 0) {
			// A jump passes over a neighbour to the next point on the same line. From (4,2), for
			// instance, all eight landings two points away are listed.
			this.jumpMoves.add(new BoardCell(column, row + 4));
			this.jumpMoves.add(new BoardCell(column + 2, row + 2));
		} else if (column == 0 && row == 2) {
			this.jumpMoves.add(new BoardCell(column + 2, row));
		} else if (column == 0 && row == 4) {
			this.jumpMoves.add(new BoardCell(column, row - 4));
			this.jumpMoves.add(new BoardCell(column + 2, row - 2));
		} else if (column == 1 && row == 1) {
			this.jumpMoves.add(new BoardCell(column + 2, row + 2));
			this.jumpMoves.add(new BoardCell(column, row + 2));
		} else if (column == 1 && row == 2) {
			this.jumpMoves.add(new BoardCell(column + 2, row));
		} else if (column == 1 && row == 3) {
			this.jumpMoves.add(new BoardCell(column + 2, row - 2));
			this.jumpMoves.add(new BoardCell(column, row - 2));
		} else if (column == 2 && row == 0) {
			this.jumpMoves.add(new BoardCell(column, row + 2));
			this.jumpMoves.add(new BoardCell(column + 2, row));
			this.jumpMoves.add(new BoardCell(column + 2, row + 2));
		} else if (column == 2 && row == 1) {
			this.jumpMoves.add(new BoardCell(column, row + 2));
			this.jumpMoves.add(new BoardCell(column + 2, row));
		} else if ((column == 2 || column == 6 || column == 4) && row == 2) {
			this.jumpMoves.add(new BoardCell(column, row + 2));
			this.jumpMoves.add(new BoardCell(column, row - 2));
			this.jumpMoves.add(new BoardCell(column + 2, row));
			this.jumpMoves.add(new BoardCell(column - 2, row));
			this.jumpMoves.add(new BoardCell(column + 2, row + 2));
			this.jumpMoves.add(new BoardCell(column - 2, row - 2));
			this.jumpMoves.add(new BoardCell(column + 2, row - 2));
			this.jumpMoves.add(new BoardCell(column - 2, row + 2));
		} else if (column == 2 && row == 3) {
			this.jumpMoves.add(new BoardCell(column, row - 2));
			this.jumpMoves.add(new BoardCell(column + 2, row));
		} else if (column == 2 && row == 4) {
			this.jumpMoves.add(new BoardCell(column, row - 2));
			this.jumpMoves.add(new BoardCell(column + 2, row));
			this.jumpMoves.add(new BoardCell(column + 2, row - 2));
		} else if (column == 3 && row == 0) {
			this.jumpMoves.add(new BoardCell(column, row + 2));
			this.jumpMoves.add(new BoardCell(column + 2, row));
		} else if (column == 3 && row == 1) {
			this.jumpMoves.add(new BoardCell(column, row + 2));
			this.jumpMoves.add(new BoardCell(column + 2, row));
			this.jumpMoves.add(new BoardCell(column + 2, row + 2));
			this.jumpMoves.add(new BoardCell(column - 2, row + 2));
		} else if (column == 3 && row == 2) {
			this.jumpMoves.add(new BoardCell(column, row + 2));
			this.jumpMoves.add(new BoardCell(column, row - 2));
			this.jumpMoves.add(new BoardCell(column + 2, row));
			this.jumpMoves.add(new BoardCell(column - 2, row));
		} else if (column == 3 && row == 3) {
			this.jumpMoves.add(new BoardCell(column, row - 2));
			this.jumpMoves.add(new BoardCell(column + 2, row));
			this.jumpMoves.add(new BoardCell(column - 2, row - 2));
			this.jumpMoves.add(new BoardCell(column + 2, row - 2));
		} else if (column == 3 && row == 4) {
			this.jumpMoves.add(new BoardCell(column, row - 2));
			this.jumpMoves.add(new BoardCell(column + 2, row));
		} else if (column == 4 && row == 0) {
			this.jumpMoves.add(new BoardCell(column, row + 2));
			this.jumpMoves.add(new BoardCell(column + 2, row));
			this.jumpMoves.add(new BoardCell(column - 2, row));
			this.jumpMoves.add(new BoardCell(column + 2, row + 2));
			this.jumpMoves.add(new BoardCell(column - 2, row + 2));
		} else if (column == 4 && row == 1) {
			this.jumpMoves.add(new BoardCell(column, row + 2));
			this.jumpMoves.add(new BoardCell(column + 2, row));
			this.jumpMoves.add(new BoardCell(column - 2, row));
		} else if (column == 4 && row == 3) {
			this.jumpMoves.add(new BoardCell(column, row - 2));
			this.jumpMoves.add(new BoardCell(column + 2, row));
			this.jumpMoves.add(new BoardCell(column - 2, row));
		} else if (column == 4 && row == 4) {
			this.jumpMoves.add(new BoardCell(column, row - 2));
			this.jumpMoves.add(new BoardCell(column + 2, row));
			this.jumpMoves.add(new BoardCell(column - 2, row));
			this.jumpMoves.add(new BoardCell(column + 2, row - 2));
			this.jumpMoves.add(new BoardCell(column - 2, row - 2));
		} else if (column == 5 && row == 0) {
			this.jumpMoves.add(new BoardCell(column, row + 2));
			this.jumpMoves.add(new BoardCell(column - 2, row));
		} else if (column == 5 && row == 1) {
			this.jumpMoves.add(new BoardCell(column, row + 2));
			this.jumpMoves.add(new BoardCell(column - 2, row));
			this.jumpMoves.add(new BoardCell(column + 2, row + 2));
			this.jumpMoves.add(new BoardCell(column - 2, row + 2));
		} else if (column == 5 && row == 2) {
			this.jumpMoves.add(new BoardCell(column, row + 2));
			this.jumpMoves.add(new BoardCell(column, row - 2));
			this.jumpMoves.add(new BoardCell(column + 2, row));
			this.jumpMoves.add(new BoardCell(column - 2, row));
		} else if (column == 5 && row == 3) {
			this.jumpMoves.add(new BoardCell(column, row - 2));
			this.jumpMoves.add(new BoardCell(column - 2, row));
			this.jumpMoves.add(new BoardCell(column - 2, row - 2));
			this.jumpMoves.add(new BoardCell(column + 2, row - 2));
		} else if (column == 5 && row == 4) {
			this.jumpMoves.add(new BoardCell(column, row - 2));
			this.jumpMoves.add(new BoardCell(column - 2, row));
		} else if (column == 6 && row == 0) {
			this.jumpMoves.add(new BoardCell(column, row + 2));
			this.jumpMoves.add(new BoardCell(column - 2, row));
			this.jumpMoves.add(new BoardCell(column - 2, row + 2));
		} else if (column == 6 && row == 1) {
			this.jumpMoves.add(new BoardCell(column, row + 2));
			this.jumpMoves.add(new BoardCell(column - 2, row));
		} else if (column == 6 && row == 3) {
			this.jumpMoves.add(new BoardCell(column, row - 2));
			this.jumpMoves.add(new BoardCell(column - 2, row));
		} else if (column == 6 && row == 4) {
			this.jumpMoves.add(new BoardCell(column, row - 2));
			this.jumpMoves.add(new BoardCell(column - 2, row));
			this.jumpMoves.add(new BoardCell(column - 2, row - 2));
		} else if (column == this.boardRows - 2 && row == 1) {
			this.jumpMoves.add(new BoardCell(column - 2, row + 2));
			this.jumpMoves.add(new BoardCell(column, row + 2));
		} else if (column == this.boardRows - 2 && row == 2) {
			this.jumpMoves.add(new BoardCell(column - 2, row));
		} else if (column == this.boardRows - 2 && row == 3) {
			this.jumpMoves.add(new BoardCell(column - 2, row - 2));
			this.jumpMoves.add(new BoardCell(column, row - 2));
		} else if (column == this.boardRows - 1 && row == 0) {
			this.jumpMoves.add(new BoardCell(column, row + 4));
			this.jumpMoves.add(new BoardCell(column - 2, row + 2));
		} else if (column == this.boardRows - 1 && row == 2) {
			this.jumpMoves.add(new BoardCell(column - 2, row));
		} else if (column == this.boardRows - 1 && row == 4) {
			this.jumpMoves.add(new BoardCell(column, row - 4));
			this.jumpMoves.add(new BoardCell(column - 2, row - 2));
		}
	}

	@Override
	public void pause() {
	}

	/**
	 * In gameMode 0 only player 0 taps; in any other mode both players tap.
	 */
	public boolean isPlayerTurn(int player) {
		return GameContext.gameMode != 0 || player == 0;
	}

	@Override
	public void resume() {
	}

	/** Game hides a screen and never disposes it: hide releases what show makes. */
	@Override
	public void dispose() {
	}

	/**
	 * Empties boardLayer and zeroes the scores and the combo count. Group.clear removes children,
	 * actions and listeners alike, including the board tap listener. The grid array itself is
	 * rebuilt by initBoard, not here.
	 */
	public void resetGame() {
		this.boardLayer.clear();
		this.comboCount = 0;
		for (int i = 0; i < this.scores.length; i++) {
			this.scores[i] = 0;
		}
		// In layouts above 1, the slot images go back to the empty slot texture.
		if (GameContext.layoutMode > 1) {
			for (int i = 0; i < this.player2Slots.length; i++) {
				if (this.player2Slots[i] != null) {
					this.player2Slots[i].setDrawable(new TextureRegionDrawable(new TextureRegion(
							UiHelper.loadTexture(GameContext.assetsFolder + "collection.png", this.assets))));
				}
				if (this.player1Slots[i] != null) {
					this.player1Slots[i].setDrawable(new TextureRegionDrawable(new TextureRegion(
							UiHelper.loadTexture(GameContext.assetsFolder + "collection.png", this.assets))));
				}
			}
		}
	}

	/**
	 * clearActions removes every action on these pieces, not only the pulse, and setScale undoes a
	 * pulse cut off halfway.
	 */
	public void clearHighlights() {
		for (int i = 0; i < this.highlightedPieces.size(); i++) {
			this.highlightedPieces.get(i).clearActions();
			this.highlightedPieces.get(i).setScale(1.0F);
		}
		this.highlightedPieces.clear();
	}

	// rates the bot's possible moves: flagged moves first, otherwise moves that stay safe
	public void evaluateCandidateMoves() {
		if (!GameContext.soundMuted) {
			GameContext.moveSound.play();
		}
		// Both result lists restart, so their positions match movablePieces.
		this.candidateMoves.clear();
		this.candidateHasCapture.clear();
		for (int index = 0; index < this.movablePieces.size(); index++) {
			TextureActor piece = this.movablePieces.get(index);
			// Built fresh for each piece, so a stored list is never shared between pieces.
			ArrayList<BoardCell> safeMoves = new ArrayList<BoardCell>();
			// right, one step
			if (piece.row + 1 < this.boardCols && this.board[piece.column][piece.row + 1] == 0
					&& piece.row + 2 < this.boardCols && this.board[piece.column][piece.row + 2] == 2
					&& containsCell(piece.column, piece.row + 1, this.moveTargets.get(index))) {
				// The size test adds the flag once per piece, at position index, however many
				// directions match.
				if (index == this.candidateHasCapture.size())
					this.candidateHasCapture.add(Boolean.valueOf(true));
			} else if (piece.row + 1 < this.boardCols && this.board[piece.column][piece.row + 1] == 2
					&& piece.row + 2 < this.boardCols && this.board[piece.column][piece.row + 2] == 2
					&& containsCell(piece.column, piece.row + 1, this.moveTargets.get(index))) {
				if (index == this.candidateHasCapture.size())
					this.candidateHasCapture.add(Boolean.valueOf(true));
			} else if (piece.row + 1 < this.boardCols && this.board[piece.column][piece.row + 1] == 0
					&& piece.row + 2 < this.boardCols
					&& (this.board[piece.column][piece.row + 2] == 0 || this.board[piece.column][piece.row + 2] == 1)) {
				// Only destinations that collectPieceMoves allowed are kept as safe.
				if (containsCell(piece.column, piece.row + 1, this.moveTargets.get(index)))
					safeMoves.add(new BoardCell(piece.column, piece.row + 1));
			}
			// right, two steps
			if (piece.row + 2 < this.boardCols && this.board[piece.column][piece.row + 2] == 0
					&& piece.row + 4 < this.boardCols && this.board[piece.column][piece.row + 4] == 2
					&& containsCell(piece.column, piece.row + 2, this.moveTargets.get(index))) {
				if (index == this.candidateHasCapture.size())
					this.candidateHasCapture.add(Boolean.valueOf(true));
			} else if (piece.row + 2 < this.boardCols && this.board[piece.column][piece.row + 2] == 2
					&& piece.row + 4 < this.boardCols && this.board[piece.column][piece.row + 4] == 2
					&& containsCell(piece.column, piece.row + 2, this.moveTargets.get(index))) {
				if (index == this.candidateHasCapture.size())
					this.candidateHasCapture.add(Boolean.valueOf(true));
			} else if (piece.row + 2 < this.boardCols && this.board[piece.column][piece.row + 2] == 0
					&& piece.row + 4 < this.boardCols
					&& (this.board[piece.column][piece.row + 4] == 0 || this.board[piece.column][piece.row + 4] == 1)) {
				if (containsCell(piece.column, piece.row + 2, this.moveTargets.get(index)))
					safeMoves.add(new BoardCell(piece.column, piece.row + 2));
			}
			// left, one step
			if (piece.row - 1 >= 0 && this.board[piece.column][piece.row - 1] == 0
					&& piece.row - 2 >= 0 && this.board[piece.column][piece.row - 2] == 2
					&& containsCell(piece.column, piece.row - 1, this.moveTargets.get(index))) {
				if (index == this.candidateHasCapture.size())
					this.candidateHasCapture.add(Boolean.valueOf(true));
			} else if (piece.row - 1 >= 0 && this.board[piece.column][piece.row - 1] == 2
					&& piece.row - 2 >= 0 && this.board[piece.column][piece.row - 2] == 2
					&& containsCell(piece.column, piece.row - 1, this.moveTargets.get(index))) {
				if (index == this.candidateHasCapture.size())
					this.candidateHasCapture.add(Boolean.valueOf(true));
			} else if (piece.row - 1 >= 0 && this.board[piece.column][piece.row - 1] == 0
					&& piece.row - 2 >= 0
					&& (this.board[piece.column][piece.row - 2] == 0 || this.board[piece.column][piece.row - 2] == 1)) {
				if (containsCell(piece.column, piece.row - 1, this.moveTargets.get(index)))
					safeMoves.add(new BoardCell(piece.column, piece.row - 1));
			}
			// left, two steps
			if (piece.row - 2 >= 0 && this.board[piece.column][piece.row - 2] == 0
					&& piece.row - 4 >= 0 && this.board[piece.column][piece.row - 4] == 2
					&& containsCell(piece.column, piece.row - 2, this.moveTargets.get(index))) {
				if (index == this.candidateHasCapture.size())
					this.candidateHasCapture.add(Boolean.valueOf(true));
			} else if (piece.row - 2 >= 0 && this.board[piece.column][piece.row - 2] == 2
					&& piece.row - 4 >= 0 && this.board[piece.column][piece.row - 2] == 2
					&& containsCell(piece.column, piece.row - 2, this.moveTargets.get(index))) {
				if (index == this.candidateHasCapture.size())
					this.candidateHasCapture.add(Boolean.valueOf(true));
			} else if (piece.row - 2 >= 0 && this.board[piece.column][piece.row - 2] == 0
					&& piece.row - 4 >= 0
					&& (this.board[piece.column][piece.row - 4] == 0 || this.board[piece.column][piece.row - 4] == 1)) {
				if (containsCell(piece.column, piece.row - 2, this.moveTargets.get(index)))
					safeMoves.add(new BoardCell(piece.column, piece.row - 2));
			}
			// down
			if (piece.column + 1 < this.boardRows && this.board[piece.column + 1][piece.row] == 0
					&& piece.column + 2 < this.boardRows && this.board[piece.column + 2][piece.row] == 2
					&& containsCell(piece.column + 1, piece.row, this.moveTargets.get(index))) {
				if (index == this.candidateHasCapture.size())
					this.candidateHasCapture.add(Boolean.valueOf(true));
			} else if (piece.column + 1 < this.boardRows && this.board[piece.column + 1][piece.row] == 2
					&& piece.column + 2 < this.boardRows && this.board[piece.column + 2][piece.row] == 2
					&& containsCell(piece.column + 1, piece.row, this.moveTargets.get(index))) {
				if (index == this.candidateHasCapture.size())
					this.candidateHasCapture.add(Boolean.valueOf(true));
			} else if (piece.column + 1 < this.boardRows && this.board[piece.column + 1][piece.row] == 0
					&& piece.column + 2 < this.boardRows
					&& (this.board[piece.column + 2][piece.row] == 0 || this.board[piece.column + 2][piece.row] == 1)) {
				if (containsCell(piece.column + 1, piece.row, this.moveTargets.get(index)))
					safeMoves.add(new BoardCell(piece.column + 1, piece.row));
			}
			// up
			if (piece.column - 1 >= 0 && this.board[piece.column - 1][piece.row] == 0
					&& piece.column - 2 >= 0 && this.board[piece.column - 2][piece.row] == 2
					&& containsCell(piece.column - 1, piece.row, this.moveTargets.get(index))) {
				if (index == this.candidateHasCapture.size())
					this.candidateHasCapture.add(Boolean.valueOf(true));
			} else if (piece.column - 1 >= 0 && this.board[piece.column - 1][piece.row] == 2
					&& piece.column - 2 >= 0 && this.board[piece.column - 2][piece.row] == 2
					&& containsCell(piece.column - 1, piece.row, this.moveTargets.get(index))) {
				if (index == this.candidateHasCapture.size())
					this.candidateHasCapture.add(Boolean.valueOf(true));
			} else if (piece.column - 1 >= 0 && this.board[piece.column - 1][piece.row] == 0
					&& piece.column - 2 >= 0
					&& (this.board[piece.column - 2][piece.row] == 0 || this.board[piece.column - 2][piece.row] == 1)) {
				if (containsCell(piece.column - 1, piece.row, this.moveTargets.get(index)))
					safeMoves.add(new BoardCell(piece.column - 1, piece.row));
			}
			// up-right
			if (piece.column - 1 >= 0 && piece.row + 1 < this.boardCols
					&& this.board[piece.column - 1][piece.row + 1] == 0 && piece.column - 2 >= 0
					&& piece.row + 2 < this.boardCols && this.board[piece.column - 2][piece.row + 2] == 2
					&& containsCell(piece.column - 1, piece.row + 1, this.moveTargets.get(index))) {
				if (index == this.candidateHasCapture.size())
					this.candidateHasCapture.add(Boolean.valueOf(true));
			} else if (piece.column - 1 >= 0 && piece.row + 1 < this.boardCols
					&& this.board[piece.column - 1][piece.row + 1] == 2 && piece.column - 2 >= 0
					&& piece.row + 2 < this.boardCols && this.board[piece.column - 2][piece.row + 2] == 2
					&& containsCell(piece.column - 1, piece.row + 1, this.moveTargets.get(index))) {
				if (index == this.candidateHasCapture.size())
					this.candidateHasCapture.add(Boolean.valueOf(true));
			} else if (piece.column - 1 >= 0 && piece.row + 1 < this.boardCols
					&& this.board[piece.column - 1][piece.row + 1] == 0 && piece.column - 2 >= 0
					&& piece.row + 2 < this.boardCols
					&& (this.board[piece.column - 2][piece.row + 2] == 0
							|| this.board[piece.column - 2][piece.row + 2] == 1)) {
				if (containsCell(piece.column - 1, piece.row + 1, this.moveTargets.get(index)))
					safeMoves.add(new BoardCell(piece.column - 1, piece.row + 1));
			}
			// down-left
			if (piece.row - 1 >= 0 && piece.column + 1 < this.boardRows
					&& this.board[piece.column + 1][piece.row - 1] == 0 && piece.row - 2 >= 0
					&& piece.column + 2 < this.boardRows && this.board[piece.column + 2][piece.row - 2] == 2
					&& containsCell(piece.column + 1, piece.row - 1, this.moveTargets.get(index))) {
				if (index == this.candidateHasCapture.size())
					this.candidateHasCapture.add(Boolean.valueOf(true));
			} else if (piece.row - 1 >= 0 && piece.column + 1 < this.boardRows
					&& this.board[piece.column + 1][piece.row - 1] == 2 && piece.row - 2 >= 0
					&& piece.column + 2 < this.boardRows && this.board[piece.column + 2][piece.row - 2] == 2
					&& containsCell(piece.column + 1, piece.row - 1, this.moveTargets.get(index))) {
				if (index == this.candidateHasCapture.size())
					this.candidateHasCapture.add(Boolean.valueOf(true));
			} else if (piece.row - 1 >= 0 && piece.column + 1 < this.boardRows
					&& this.board[piece.column + 1][piece.row - 1] == 0 && piece.row - 2 >= 0
					&& piece.column + 2 < this.boardRows
					&& (this.board[piece.column + 2][piece.row - 2] == 0
							|| this.board[piece.column + 2][piece.row - 2] == 1)) {
				if (containsCell(piece.column + 1, piece.row - 1, this.moveTargets.get(index)))
					safeMoves.add(new BoardCell(piece.column + 1, piece.row - 1));
			}
			// up-left
			if (piece.column - 1 >= 0 && piece.row - 1 >= 0
					&& this.board[piece.column - 1][piece.row - 1] == 0 && piece.column - 2 >= 0
					&& piece.row - 2 >= 0 && this.board[piece.column - 2][piece.row - 2] == 2
					&& containsCell(piece.column - 1, piece.row - 1, this.moveTargets.get(index))) {
				if (index == this.candidateHasCapture.size())
					this.candidateHasCapture.add(Boolean.valueOf(true));
			} else if (piece.column - 1 >= 0 && piece.row - 1 >= 0
					&& this.board[piece.column - 1][piece.row - 1] == 2 && piece.column - 2 >= 0
					&& piece.row - 2 >= 0 && this.board[piece.column - 2][piece.row - 2] == 2
					&& containsCell(piece.column - 1, piece.row - 1, this.moveTargets.get(index))) {
				if (index == this.candidateHasCapture.size())
					this.candidateHasCapture.add(Boolean.valueOf(true));
			} else if (piece.column - 1 >= 0 && piece.row - 1 >= 0
					&& this.board[piece.column - 1][piece.row - 1] == 0 && piece.column - 2 >= 0
					&& piece.row - 2 >= 0
					&& (this.board[piece.column - 2][piece.row - 2] == 0
							|| this.board[piece.column - 2][piece.row - 2] == 1)) {
				if (containsCell(piece.column - 1, piece.row - 1, this.moveTargets.get(index)))
					safeMoves.add(new BoardCell(piece.column - 1, piece.row - 1));
			}
			// down-right
			if (piece.column + 1 < this.boardRows && piece.row + 1 < this.boardCols
					&& this.board[piece.column + 1][piece.row + 1] == 0 && piece.column + 2 < this.boardRows
					&& piece.row + 2 < this.boardCols && this.board[piece.column + 2][piece.row + 2] == 2
					&& containsCell(piece.column + 1, piece.row + 1, this.moveTargets.get(index))) {
				if (index == this.candidateHasCapture.size())
					this.candidateHasCapture.add(Boolean.valueOf(true));
			} else if (piece.column + 1 < this.boardRows && piece.row + 1 < this.boardCols
					&& this.board[piece.column + 1][piece.row + 1] == 2 && piece.column + 2 < this.boardRows
					&& piece.row + 2 < this.boardCols && this.board[piece.column + 2][piece.row + 2] == 2
					&& containsCell(piece.column + 1, piece.row + 1, this.moveTargets.get(index))) {
				if (index == this.candidateHasCapture.size())
					this.candidateHasCapture.add(Boolean.valueOf(true));
			} else if (piece.column + 1 < this.boardRows && piece.row + 1 < this.boardCols
					&& this.board[piece.column + 1][piece.row + 1] == 0 && piece.column + 2 < this.boardRows
					&& piece.row + 2 < this.boardCols
					&& (this.board[piece.column + 2][piece.row + 2] == 0
							|| this.board[piece.column + 2][piece.row + 2] == 1)) {
				if (containsCell(piece.column + 1, piece.row + 1, this.moveTargets.get(index)))
					safeMoves.add(new BoardCell(piece.column + 1, piece.row + 1));
			}
			// With safe moves and a flag already added, the loop moves on; otherwise a false flag
			// is added. Both lists thus end each pass with index + 1 entries. A piece with one
			// safe step and no flag yields candidateMoves [[step]] and candidateHasCapture
			// [false].
			if (safeMoves.size() > 0) {
				this.candidateMoves.add(safeMoves);
				if (index != this.candidateHasCapture.size()) {
					continue;
				}
			} else {
				// A null entry keeps the positions aligned for a piece with no safe move.
				this.candidateMoves.add(null);
			}
			if (index == this.candidateHasCapture.size())
				this.candidateHasCapture.add(Boolean.valueOf(false));
		}
	}

	/**
	 * Opens the leave confirmation once. "yes" switches to MainMenuScreen straight away, and "no"
	 * closes the dialog through hideLeaveDialog. Taps are handled only after the 0.6 opening step.
	 */
	public void showLeaveDialog() {
		if (this.leaveLayer == null) {
			// Set at once so that further back presses do nothing while this dialog is up.
			this.popupActive = true;
			this.leaveLayer = new Group();
			this.stage.addActor(this.leaveLayer);
			this.leaveLayer.setSize(720.0F, 1280.0F);
			this.leaveLayer.setOrigin(360.0F, 640.0F);
			this.leaveLayer.setScale(0.0F, 0.0F);
			this.leaveLayer.addAction(Actions.sequence(Actions.scaleTo(1.0F, 1.0F, 0.3F, Interpolation.pow2Out)));
			// Same full-screen dim overlay as in settings, touchable so taps stop there.
			this.pauseDimOverlay = UiHelper.addImage(this.backgroundLayer, GameContext.assetsFolder + "transbg.png",
					-1137.6F, -857.6F, 2995.2F, 2995.2F, 1.0F, 1.0F, true, Touchable.enabled, this.assets);
			UiHelper.addImage(this.leaveLayer, GameContext.assetsFolder + "leaveui.png", 43.2F, 448.0F, 633.6F, 435.2F,
					1.0F, 1.0F, true, Touchable.disabled, this.assets);
			UiHelper.addButton(this.leaveLayer, GameContext.assetsFolder + "yes.png", 108.00001F, 486.4F, 230.4F, 96.0F,
					1.0F, true, Touchable.enabled, this.assets, "yes");
			UiHelper.addButton(this.leaveLayer, GameContext.assetsFolder + "no.png", 381.59998F, 486.4F, 230.4F, 96.0F,
					1.0F, true, Touchable.enabled, this.assets, "no");
			// The same 0.6 s wait as in showSettings before the listener is attached.
			this.leaveLayer.addAction(Actions.sequence(Actions.moveTo(0.0F, 0.0F, 0.6F, Interpolation.linear),
					Actions.run(new Runnable() {
						@Override
						public void run() {
							// Freezes the board and the bot while the question is open.
							GameScreen.this.menuOpen = true;
							GameScreen.this.leaveLayer.addListener(new InputListener() {
								@Override
								public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
									if (pointer == 0) {
										Actor hit = GameScreen.this.leaveLayer.hit(x, y, true);
										if (hit != null && hit.getName() != null) {
											ScaleToAction scaleDown;
											ScaleToAction scaleUp;
											Runnable after;
											if ("yes".equals(hit.getName())) {
												// The screen switches on the tap itself; the press
												// pulse below is still queued on this dialog.
												GameContext.mainGame.setScreen(new MainMenuScreen(GameScreen.this.assets));
												scaleDown = Actions.scaleTo(0.9F, 0.9F, 0.1F);
												scaleUp = Actions.scaleTo(1.0F, 1.0F, 0.1F);
												after = new Runnable() {
													@Override
													public void run() {
													}
												};
											} else if ("no".equals(hit.getName())) {
												// hideLeaveDialog clears menuOpen, so the press
												// pulse and the shrink both play.
												GameScreen.this.hideLeaveDialog();
												scaleDown = Actions.scaleTo(0.9F, 0.9F, 0.1F);
												scaleUp = Actions.scaleTo(1.0F, 1.0F, 0.1F);
												after = new Runnable() {
													@Override
													public void run() {
													}
												};
											} else {
												return false;
											}
											hit.addAction(Actions.sequence(scaleDown, scaleUp, Actions.run(after)));
										}
									}
									return false;
								}
							});
						}
					})));
		}
	}

	/**
	 * Closes the leave dialog exactly as hideSettings closes settings: the same empty-actions
	 * guard, the same 0.3 s shrink, and popupActive cleared once the group is gone.
	 */
	public void hideLeaveDialog() {
		if (this.leaveLayer != null && this.leaveLayer.getActions().size == 0) {
			// Cleared first so that the stage acts and the shrink advances.
			this.menuOpen = false;
			this.leaveLayer.addAction(Actions.sequence(Actions.scaleTo(0.0F, 0.0F, 0.3F, Interpolation.pow2In),
					Actions.run(new Runnable() {
						@Override
						public void run() {
							if (GameScreen.this.leaveLayer != null) {
								GameScreen.this.leaveLayer.clear();
								GameScreen.this.leaveLayer.remove();
								GameScreen.this.leaveLayer = null;
							}
							GameScreen.this.popupActive = false;
							GameScreen.this.pauseDimOverlay.setVisible(false);
						}
					})));
		}
	}

	/**
	 * Lays out the 9 by 5 grid, marks the 37 usable points, draws the lines, and creates the arrow
	 * and target markers and the 32 pieces. It then picks the starting player, starts the turn and
	 * attaches the board listener. Child order on boardLayer matters: lines and arrows lie under
	 * the pieces, and the target markers, added last, draw on top and are hit before the pieces
	 * beneath them.
	 */
	public void initBoard() {
		this.arrowMarkers = new TextureActor[8];
		this.targetMarkers = new TextureActor[8];
		// boardRows is the first index and boardCols the second, so board is 9 by 5.
		this.boardRows = 9;
		this.boardCols = 5;
		this.board = new int[this.boardRows][this.boardCols];
		// 0.125 * 720 = 90 in layoutMode 1, and 0.16 * 720 = 115.2 otherwise.
		this.boardX = (GameContext.layoutMode == 1 ? 0.125F : 0.16F) * 720.0F;
		// 0 / 6 is 0, so every gap term in the formulas adds nothing at this value.
		this.cellGap = 0.0F / (this.boardCols + 1);
		// With verticalOffset near 25.6, the top is about 1158.4 in layoutMode 1 and 1075.2
		// otherwise.
		this.boardY = (GameContext.layoutMode == 1 ? 1184.0F : 1100.8F) - this.verticalOffset;
		// The width less 1.8 margins: layoutMode 1 gives (720 - 162) / 5 = 111.6, and the other
		// layouts (720 - 207.36) / 5 = 102.528.
		this.cellSize = (720.0F - 1.8F * this.boardX - this.cellGap * (this.boardCols + 1)) / this.boardCols;
		// In layoutMode 1: 90 - 3.5 + 27.9 = 114.4.
		this.indicatorX = this.boardX - 3.5F + this.cellSize * 0.25F;
		// the outer corner points of both triangles are not part of the board
		for (int row = 0; row < this.boardRows; row++) {
			for (int col = 0; col < this.boardCols; col++) {
				if (((row != 0 && row != this.boardRows - 1) || (col != 1 && col != 3))
						&& ((row != 1 && row != this.boardRows - 2) || (col != 0 && col != this.boardCols - 1))) {
					this.board[row][col] = 0;
				} else {
					this.board[row][col] = -1;
				}
			}
		}
		Color lineColor = Color.WHITE;
		Math.sqrt(2.0);
		// board lines
		for (int row = 0; row < this.boardRows; row++) {
			for (int col = 0; col < this.boardCols; col++) {
				if (this.board[row][col] == 0
						&& ((row != 1 && row != this.boardRows - 2 && col < this.boardCols - 1)
								|| ((row == 1 || row == this.boardRows - 2) && col < this.boardCols - 2))) {
					Texture texture = UiHelper.loadTexture(GameContext.assetsFolder + "cross3.png", this.assets);
					int value = this.board[row][col];
					float x = this.indicatorX + col * this.cellSize + (col + 1) * this.cellGap + this.cellSize * 0.2F
							- this.cellSize * 0.0F;
					float y = this.boardY - row * this.cellSize - this.cellGap * (row + 1) + this.cellSize * 0.35F;
					float width;
					if ((row != 0 && row != this.boardRows - 1) || col >= this.boardCols - 1) {
						width = this.cellSize + this.cellSize * 0.0F;
					} else {
						width = this.cellSize * 2.0F;
					}
					new TextureActor(texture, this.boardLayer, lineColor, row, col, value, -1, x, y, width,
							this.cellSize * 0.05F, 1.0F, true, Touchable.disabled);
				}
				if (this.board[row][col] == 0 && (row > 1 && row < 6 || col == 2 && row < this.boardRows - 1)) {
					Texture texture = UiHelper.loadTexture(GameContext.assetsFolder + "cross4.png", this.assets);
					int value = this.board[row][col];
					float y = this.boardY - row * this.cellSize - this.cellGap * (row + 1) - 0.64F * this.cellSize;
					new TextureActor(texture, this.boardLayer, lineColor, row, col, value, -1,
							this.indicatorX + col * this.cellSize + (col + 1) * this.cellGap + this.cellSize * 0.2F, y,
							this.cellSize * 0.05F, this.cellSize * 1.035F, 1.0F, true, Touchable.disabled);
				}
				// The two diagonal textures start at the listed points, and each segment spans
				// about one cell across and one cell down.
				if (this.board[row][col] == 0 && (row == col && row < 4
						|| (row + col) % 2 == 0 && row > 1 && row < 6 && col < 4
						|| row == 6 && col == 2 || row == 7 && col == 3)) {
					Texture texture = UiHelper.loadTexture(GameContext.assetsFolder + "cross2.png", this.assets);
					int value = this.board[row][col];
					float y = this.boardY - row * this.cellSize - (row + 1) * this.cellGap - this.cellGap
							- this.cellSize * 0.65F + this.cellSize * 0.01F;
					new TextureActor(texture, this.boardLayer, lineColor, row, col, value, -1,
							this.indicatorX + col * this.cellSize + (col + 1) * this.cellGap + this.cellSize * 0.2F
									+ this.cellSize * 0.01F,
							y, this.cellSize + this.cellSize * 0.02F, this.cellSize + this.cellSize * 0.02F, 1.0F,
							true, Touchable.disabled).setRotation(0.0F);
				}
				if (this.board[row][col] == 0) {
					int sum = row + col;
					// The second diagonal set follows lines where first plus second index is 4, 6
					// or 8.
					if (sum == this.boardCols - 1 && col > 0
							|| sum == 6 && row > 1 && row < 6 && col < 5 && col > 0
							|| sum == 8 && row > 3 && row < this.boardRows && col < this.boardCols && col > 0) {
						Texture texture = UiHelper.loadTexture(GameContext.assetsFolder + "cross1.png", this.assets);
						int value = this.board[row][col];
						float x = this.indicatorX + col * this.cellSize + this.cellGap * (col + 1)
								+ this.cellSize * 0.2F - this.cellSize
								- this.cellSize * (row == 3 && col == 1 ? 0.0F : 0.01F);
						new TextureActor(texture, this.boardLayer, lineColor, row, col, value, -1, x,
								this.boardY - row * this.cellSize - (row + 1) * this.cellGap - this.cellGap
										- this.cellSize * 0.65F + 0.01F * this.cellSize,
								this.cellSize + this.cellSize * 0.02F, this.cellSize + this.cellSize * 0.02F, 1.0F,
								true, Touchable.disabled).setRotation(0.0F);
					}
				}
			}
		}
		// move arrows, repositioned when a piece is selected
		for (int i = 0; i < 8; i++) {
			// Arrow slots follow highlightTargets' direction order. These first positions are
			// replaced before an arrow is ever placed.
			if (i < 2) {
				Texture texture = UiHelper.loadTexture(GameContext.assetsFolder + "cross3.png", this.assets);
				float x = this.cellSize * 0.2F + (this.indicatorX + this.cellSize * 0.0F + 1.0F * this.cellGap);
				float y = this.boardY - i * this.cellSize - this.cellGap * (i + 1) + this.cellSize * 0.35F;
				float width = (i != 0 && i != this.boardRows - 1) || this.boardCols - 1 <= 0 ? this.cellSize
						: this.cellSize * 2.0F;
				this.arrowMarkers[i] = new TextureActor(texture, this.boardLayer, Color.GOLD, i, 0, 0, -1, x, y,
						width, this.cellSize * 0.05F, 1.0F, false, Touchable.disabled);
			} else if (i < 4) {
				Texture texture = UiHelper.loadTexture(GameContext.assetsFolder + "cross4.png", this.assets);
				int value = this.board[i][0];
				float y = this.boardY - i * this.cellSize - this.cellGap * (i + 1) - 0.64F * this.cellSize;
				this.arrowMarkers[i] = new TextureActor(texture, this.boardLayer, Color.GOLD, i, 0, value, -1,
						this.indicatorX + this.cellSize * 0.0F + 1.0F * this.cellGap + this.cellSize * 0.2F, y,
						this.cellSize * 0.05F, this.cellSize * 1.035F, 1.0F, false, Touchable.disabled);
			} else if (i < 6) {
				Texture texture = UiHelper.loadTexture(GameContext.assetsFolder + "cross3.png", this.assets);
				int value = this.board[i][0];
				float x = this.indicatorX + this.cellSize * 0.0F + this.cellGap * 1.0F + this.cellSize * 0.65F;
				x = x + this.cellSize * 0.02F * i - (i > 4 ? this.cellSize * 0.08F : 0.0F);
				float y = this.boardY - i * this.cellSize - this.cellGap * (i + 1) - 0.85F * this.cellSize
						+ (i > 4 && i < this.boardRows - 2 ? this.cellSize * 0.05F : 0.0F);
				this.arrowMarkers[i] = new TextureActor(texture, this.boardLayer, Color.GOLD, i, 0, value, -1, x,
						y, this.cellSize * 0.05F, this.cellSize * 1.44F, 1.0F, false, Touchable.disabled);
				this.arrowMarkers[i].setRotation(45.0F);
			} else if (i < 8) {
				Texture texture = UiHelper.loadTexture(GameContext.assetsFolder + "cross3.png", this.assets);
				int value = this.board[i][0];
				float x = this.indicatorX + this.cellSize * 0.0F + this.cellGap * 1.0F - 0.3F * this.cellSize;
				x = x + this.cellSize * 0.0F * i + (i > 4 ? this.cellSize * 0.05F : 0.0F);
				float y = this.boardY - i * this.cellSize - this.cellGap * (i + 1) - 0.85F * this.cellSize
						+ (i > 4 && i < this.boardRows - 1 ? this.cellSize * 0.05F : 0.0F);
				this.arrowMarkers[i] = new TextureActor(texture, this.boardLayer, Color.GOLD, i, 0, value, -1, x,
						y, this.cellSize * 0.05F, this.cellSize * 1.44F, 1.0F, false, Touchable.disabled);
				this.arrowMarkers[i].setRotation(-45.0F);
			}
		}
		// pieces: side 1 on the upper rows, side 2 on the lower rows
		for (int row = 0; row < this.boardRows; row++) {
			for (int col = 0; col < this.boardCols; col++) {
				if (this.board[row][col] == 0 && row != 4) {
					if (row < 4) {
						this.board[row][col] = 1;
					} else {
						this.board[row][col] = 2;
					}
					Texture texture = UiHelper.loadTexture(GameContext.assetsFolder + "sholo" + (row < 4 ? 3 : 4) + ".png",
							this.assets);
					int value = this.board[row][col];
					// Uses the same position formula as animatePieceMove, so a piece that has
					// moved lines up with one that has not.
					float y = this.boardY - row * this.cellSize - this.cellGap * (row + 1) - 0.125F * this.cellSize;
					new TextureActor(texture, this.boardLayer, Color.WHITE, row, col, value, value,
							this.boardX + col * this.cellSize + (col + 1) * this.cellGap + this.cellSize * 0.0F, y,
							this.cellSize * 0.8F, this.cellSize * 0.8F, 1.0F, true, Touchable.enabled);
				}
			}
		}
		// target markers the player taps to move
		for (int i = 0; i < 8; i++) {
			// The target markers start hidden; highlightTargets places them and shows them.
			Texture texture = UiHelper.loadTexture(GameContext.assetsFolder + "hint.png", this.assets);
			int value = this.board[i][0];
			float y = this.boardY - i * this.cellSize;
			this.targetMarkers[i] = new TextureActor(texture, this.boardLayer, Color.WHITE, i, 0, value, -1,
					0.08F * this.cellSize + (this.boardX + this.cellSize * 0.0F + this.cellGap * 1.0F),
					y - this.cellGap * (i + 1), this.cellSize * 1.0F, this.cellSize * 1.0F, 1.0F, false,
					Touchable.enabled);
		}
		// gameMode 0 always starts with player 0, the human; otherwise the first player is random.
		this.currentPlayer = GameContext.gameMode == 0 ? 0 : GameContext.random.nextInt(2);
		// false keeps that player. refreshTurn still sets the hands and indicators and opens or
		// schedules the first move.
		refreshTurn(false);
		// On a rematch this adds a fresh listener, since resetGame's clear removed the old one.
		setupBoardInput();
	}

	/**
	 * Opens the result dialog once, with home and rematch buttons. Its buttons react after the 0.7
	 * s opening step. This dialog never sets menuOpen, so the stage keeps acting underneath.
	 */
	public void showResultDialog() {
		if (this.endLayer == null) {
			// Unlike the other overlays, this one is created Touchable.disabled.
			this.endOverlay = UiHelper.addImage(this.backgroundLayer, GameContext.assetsFolder + "transbg.png",
					-1137.6F, -857.6F, 2995.2F, 2995.2F, 1.0F, 1.0F, false, Touchable.disabled, this.assets);
			this.endOverlay.setVisible(true);
			this.popupActive = true;
			this.endLayer = new Group();
			this.stage.addActor(this.endLayer);
			this.endLayer.setSize(720.0F, 1280.0F);
			this.endLayer.setOrigin(360.0F, 640.0F);
			this.endLayer.setScale(0.0F, 0.0F);
			this.endLayer.addAction(Actions.sequence(Actions.scaleTo(1.0F, 1.0F, 0.3F, Interpolation.pow2Out)));
			UiHelper.addImage(this.endLayer, GameContext.assetsFolder + "winloseui.png", 43.2F, 512.0F, 633.6F,
					524.8F, 1.0F, 1.0F, true, Touchable.disabled, this.assets);
			UiHelper.addButton(this.endLayer, GameContext.assetsFolder + "lobby.png", 108.00001F, 576.0F, 230.4F,
					96.0F, 1.0F, true, Touchable.enabled, this.assets, "home");
			UiHelper.addButton(this.endLayer, GameContext.assetsFolder + "replay.png", 374.4F, 576.0F, 230.4F,
					96.0F, 1.0F, true, Touchable.enabled, this.assets, "rematch");
			// scores[0] at 16 means side 1 made every capture: gameMode 0 then shows lost.png,
			// since side 1 is the bot, and two-player games show p2win.png. Any other call,
			// including the bot having no move, shows win.png or p1win.png.
			if (this.scores[0] >= 16) {
				if (GameContext.gameMode != 0) {
					UiHelper.addImage(this.endLayer, GameContext.assetsFolder + "p2win.png", 208.79999F, 832.0F,
							295.2F, 83.2F, 1.0F, 1.0F, true, Touchable.disabled, this.assets);
				} else {
					UiHelper.addImage(this.endLayer, GameContext.assetsFolder + "lost.png", 208.79999F, 832.0F,
							295.2F, 83.2F, 1.0F, 1.0F, true, Touchable.disabled, this.assets);
				}
			} else if (GameContext.gameMode != 0) {
				UiHelper.addImage(this.endLayer, GameContext.assetsFolder + "p1win.png", 208.79999F, 832.0F,
						295.2F, 83.2F, 1.0F, 1.0F, true, Touchable.disabled, this.assets);
			} else {
				UiHelper.addImage(this.endLayer, GameContext.assetsFolder + "win.png", 208.79999F, 832.0F,
						295.2F, 83.2F, 1.0F, 1.0F, true, Touchable.disabled, this.assets);
			}
			// The group already sits at (0, 0), so the moveTo is a 0.7 s wait before taps are
			// accepted.
			this.endLayer.addAction(Actions.sequence(Actions.moveTo(0.0F, 0.0F, 0.7F, Interpolation.smoother),
					Actions.run(new Runnable() {
						@Override
						public void run() {
							// Stops the looping hands and the top indicator, since no further turn
							// follows.
							GameScreen.this.hand2Sprite.clearActions();
							GameScreen.this.hand1Sprite.clearActions();
							GameScreen.this.turnIndicators[1].clearActions();
							GameScreen.this.endLayer.addListener(new InputListener() {
								@Override
								public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
									if (pointer == 0) {
										final Actor hit = GameScreen.this.endLayer.hit(x, y, true);
										if (hit != null && hit.getName() != null) {
											hit.addAction(Actions.sequence(Actions.scaleTo(0.95F, 0.95F, 0.1F),
													Actions.scaleTo(1.0F, 1.0F, 0.1F),
													Actions.run(new Runnable() {
														@Override
														public void run() {
															Actor dialog;
															ScaleToAction closeAction;
															Runnable after;
															// Rematch resets this screen, closes the dialog and
															// hands the game a new GameScreen. initBoard then
															// rebuilds this screen's own grid and pieces on its
															// stage.
															if ("rematch".equals(hit.getName())) {
																dialog = GameScreen.this.endLayer;
																closeAction = Actions.scaleTo(0.0F, 0.0F, 0.3F,
																		Interpolation.linear);
																after = new Runnable() {
																	@Override
																	public void run() {
																		// resetGame runs before the dialog is removed; the
																		// overlay and popupActive are cleared with it.
																		GameScreen.this.resetGame();
																		GameScreen.this.endOverlay.setVisible(false);
																		GameScreen.this.popupActive = false;
																		if (GameScreen.this.endLayer != null) {
																			GameScreen.this.endLayer.clear();
																			GameScreen.this.endLayer.remove();
																			GameScreen.this.endLayer = null;
																			GameScreen.this.menuOpen = false;
																		}
																		GameScreen.this.endOverlay.setVisible(false);
																		// GameContext.mainGame switches to the fresh screen;
																		// the order of these last two calls is kept as
																		// written.
																		GameContext.mainGame.setScreen(new GameScreen(GameScreen.this.assets));
																		GameScreen.this.initBoard();
																	}
																};
															} else if ("home".equals(hit.getName())) {
																// Home runs the same cleanup and then switches to
																// MainMenuScreen.
																dialog = GameScreen.this.endLayer;
																closeAction = Actions.scaleTo(0.0F, 0.0F, 0.3F,
																		Interpolation.linear);
																after = new Runnable() {
																	@Override
																	public void run() {
																		GameScreen.this.endOverlay.setVisible(false);
																		GameScreen.this.popupActive = false;
																		GameScreen.this.resetGame();
																		if (GameScreen.this.endLayer != null) {
																			GameScreen.this.endLayer.clear();
																			GameScreen.this.endLayer.remove();
																			GameScreen.this.endLayer = null;
																			GameScreen.this.menuOpen = false;
																		}
																		GameContext.mainGame.setScreen(new MainMenuScreen(GameScreen.this.assets));
																	}
																};
															} else {
																return;
															}
															// The close shrink runs before after, and the stage
															// keeps acting because this dialog never set
															// menuOpen.
															dialog.addAction(Actions.sequence(closeAction,
																	Actions.run(after),
																	Actions.delay(0.0F)));
														}
													})));
										}
									}
									return false;
								}
							});
						}
					})));
		}
	}
}
