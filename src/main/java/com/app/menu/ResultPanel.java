/*
 * Builds a panel group, sized to its background image, that shows a title, the level's target and
 * a close button, and later slides off screen. When a GameScreen is given, the level's mode picks
 * the layout: either the score image with the target score, or a TileRow above them. The close
 * button stays hidden until showCloseButton is called. Releasing it calls slideOut, whose last
 * step runs ClosePanelTask to put the screen back in its play state.
 */
package com.app.menu;

import com.app.data.AssetLoader;
import com.app.data.GameLevel;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.model.GameScreen;

public final class ResultPanel extends Group{
	
	private Button close;
	private GameLevel gl;
	GameScreen gs;
	
	/**
	 * Bounds are taken from the background image first, because every child is then placed
	 * relative to the panel's width and height in local coordinates. When gs is null, the panel
	 * holds only the background, the title and the close button.
	 */
	public ResultPanel(GameScreen gs){
		this.gs =gs;
		Image image = new Image(AssetLoader.getInstance().targetE1);
		this.setBounds(0, 0, image.getWidth(), image.getHeight());
		image.setPosition(0, 0);
		this.addActor(image);
		Image title = new Image(AssetLoader.getInstance().target);
		title.setPosition((this.getWidth() - title.getWidth())/2, this.getHeight()*3/4);
		this.addActor(title);

		if(gs!=null){
			gl = gs.data;
			// In level mode 0 only the score image and the target score are shown, centred
			// vertically. Otherwise a tile row sits above them and they move 30 px lower.
			if (gl.levelMode == 0) {
				Image t = new Image(AssetLoader.getInstance().score);
				t.setPosition(this.getWidth()/2 - t.getWidth(), (this.getHeight() - t.getHeight())/2);
				this.addActor(t);
				TextLabel la2=new TextLabel("font/font_4.fnt");
	            la2.setAlignment(BitmapFont.HAlignment.LEFT);
	    	    la2.setValue(gl.targetScore);
	    	    // The label sits 20 px right of centre, 1.5 label heights above the bottom edge of
	    	    // the score image.
	    	    la2.setPosition(this.getWidth()/2 + 20, t.getY() + la2.getHeight()*1.5f);
	    	    this.addActor(la2);
			} else{
				TileRow tiles = new TileRow(gl);
				tiles.setPosition((this.getWidth()- tiles.getWidth())/2, this.getHeight()/2 - 10);
				// TileRow sets its origin at its centre, so the 1.3 scale grows the row evenly
				// around where it was placed.
				tiles.setScale(1.3f);
				this.addActor(tiles);
				Image t = new Image(AssetLoader.getInstance().score);
				t.setPosition(this.getWidth()/2 - t.getWidth(),this.getHeight()/2 - t.getHeight() - 30);
				this.addActor(t);
				TextLabel la2=new TextLabel("font/font_4.fnt");
	            la2.setAlignment(BitmapFont.HAlignment.LEFT);
	    	    la2.setValue(gl.targetScore);
	    	    la2.setPosition(this.getWidth()/2 + 20, t.getY() + la2.getHeight()*1.5f);
	    	    this.addActor(la2);
			}
		}
		
		// Up and down use the same region, so pressing shows no change; the third constructor
		// argument is the checked drawable.
		final TextureRegionDrawable closeDownBtn = new TextureRegionDrawable(AssetLoader.getInstance().targetPlay);
		final TextureRegionDrawable closeBtn = new TextureRegionDrawable(AssetLoader.getInstance().targetPlay);
		final Button.ButtonStyle closeButtonStyle = new Button.ButtonStyle(closeBtn, closeDownBtn, closeBtn);
		close = new Button(closeButtonStyle);
		close.setPosition((this.getWidth() - close.getWidth())/2, this.getHeight() * 0.07f);
		this.addActor(close);
		close.addListener(new PanelCloseListener(this));
		// A hidden actor gets no hits, so the panel cannot be dismissed until showCloseButton is
		// called.
		close.setVisible(false);
		
	}

	public void showCloseButton() {
		close.setVisible(true);
	}

	/**
	 * Both targets are computed from the position at call time: first 0.1 s to 1.2 times the
	 * current y, then 0.2 s with exp5Out to 1280 below that y. With y at 200 the panel goes to 240
	 * and then to -1080, and only after that does ClosePanelTask run.
	 */
	public void slideOut() {
		addAction(Actions.sequence(
			Actions.moveTo(getX(), getY() * 1.2f, 0.1f), 
			Actions.moveTo(getX(), getY() - 1280f, 0.2f, Interpolation.exp5Out),
			Actions.run(new ClosePanelTask(this))));
	}

}
