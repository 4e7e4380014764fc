/*
 * Game state that sets up and drives a play session. init loads options, resets the wallet and
 * random generator, and seeds it from the clock; start shows the game screen and applies engine
 * state 4. tick adds the elapsed time to the score, and checkState launches the hero when the game
 * is ready.
 */
package dormerix.gameplay;

import dormerix.ui.Screen;
import dormerix.core.Engine;
import dormerix.core.RandomUtil;
import dormerix.screens.GameScreen;
import dormerix.state.GameState;

public final class GameLogic extends GameState {
	public final int init() {
		Wallet.loadOptions();
		Wallet.reset();
		Engine.loadAssets();
		RandomUtil.reset();
		RandomUtil.setSeed((int) System.currentTimeMillis() % 1000);
		return 1;
	}

	public final int start() {
		Screen.show(new GameScreen());
		Engine.state = 4;
		Engine.applyState();
		return 1;
	}

	public final void tick(long elapsed) {
		Game.addScore((int) elapsed);
	}

	public final void render() {
		GameRenderer.drawBackground();
		Game.render();
	}

	public final void checkState() {
		// Hero.launch clears Game.ready, so this branch fires the cannon and launches only once
		// per ready signal.
		if (Game.active && Game.ready) {
			Game.cannon.activate();
			Game.hero.launch(1.5F);
		}

		if (Game.active && Game.paused) {
			Game.paused = false;
		}

		// Hero.reset and the respawn path set very large wait values; this cap shortens the wait
		// to 100 while the game is active.
		if (Game.active && Game.hero.launchTimer > 100) {
			Game.hero.launchTimer = 100;
		}

	}
}
