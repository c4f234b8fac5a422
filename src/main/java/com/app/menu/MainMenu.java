package com.app.menu;

import com.app.data.AssetLoader;
import com.game.core.MainGame;
import com.game.model.GameScreen;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class MainMenu extends Group {
    GameScreen stage;
    MainGame game;

    public MainMenu(MainGame game, GameScreen stage) {
        this.stage = stage;
        this.game = game;

        Image group = new Image(AssetLoader.getInstance().btnE1);
        // The group takes the size of the btnE1 image, and every child below is placed as a
        // fraction of that size.
        this.setBounds(0.0F, 0.0F, group.getWidth(), group.getHeight());
        group.setPosition(0.0F, 0.0F);
        this.addActor(group);

        Image hint = new Image(AssetLoader.getInstance().pause);
        this.addActor(hint);
        hint.setPosition((this.getWidth() - hint.getWidth()) / 2.0F, this.getHeight() * 0.75F);

        Image start = new Image(AssetLoader.getInstance().btnRMenu);
        // Buttons are centred horizontally, with bottom edges at 15%, 35% and 55% of the height.
        // The pause image sits at 75%.
        start.setPosition((this.getWidth() - start.getWidth()) * 0.5F, this.getHeight() * 0.15F);
        this.addActor(start);
        start.addListener(new StartClickListener(this));

        Image lvlbtn = new Image(AssetLoader.getInstance().btnRRetry);
        lvlbtn.setPosition((this.getWidth() - lvlbtn.getWidth()) * 0.5F, this.getHeight() * 0.35F);
        this.addActor(lvlbtn);
        lvlbtn.addListener(new LevelClickListener(this));

        Image ilike = new Image(AssetLoader.getInstance().btnGo);
        ilike.setPosition((this.getWidth() - ilike.getWidth()) * 0.5F, this.getHeight() * 0.55F);
        this.addActor(ilike);
        ilike.addListener(new HintClickListener(this));

    }
}
