/*
 * Simulates the player's sprite, which bounces upward between platforms. update runs a launch
 * countdown, the walk or fly animation, a ballistic vertical path restarted by startJump,
 * horizontal input with wrap-around, platform landing and combo scoring, fall detection with life
 * loss and respawn, and star collection through ItemSpawner. Screen y grows downward, so rising
 * means y decreasing. State shared with Game, PlayerData, Platform and SegmentSpawner drives
 * combos, lives and boosts. loadFrames must run before update, because update indexes frameScales.
 */
package dormerix.gameplay;

import dormerix.core.PlayerData;
import dormerix.core.Engine;
import dormerix.graphics.Image2;
import dormerix.graphics.ImageLoader;

public final class Hero {
	private static float scale;
	private static float jumpSpeed;
	private static float gravity;
	public int animSet;
	public Image2[][] frames;
	private float[][] frameScales;
	private int[] walkCycle;
	private int cycleIndex;
	public int frameIndex;
	private int walkTimer;
	public int launchTimer;
	private boolean fellOff;
	private int jumpTime;
	private float jumpStartY;
	public boolean jumping;
	private float jumpVelocity;
	public float x;
	public float y;
	public float spriteWidth;
	public float spriteHeight;
	public float bodyHeight;
	public int hitTimer = -1;

	static {
		scale = 0.8F;
		jumpSpeed = 1500.0F * scale;
		gravity = 2000.0F * scale;
	}

	public Hero() {
		this.animSet = 0;
		this.frames = null;
		// Frames climb 0..8, hold on 8, then return in pairs; at 50 per step a full pass takes 27
		// × 50 = 1350.
		this.walkCycle = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 8, 8, 8, 7, 7, 6, 6, 5, 5, 4, 4, 3, 3, 2, 2, 1, 1, 0};
		this.cycleIndex = 0;
		this.frameIndex = 0;
		this.walkTimer = -1;
		this.launchTimer = -1;
		this.fellOff = false;
		this.jumpTime = -1;
		this.jumping = false;
		this.jumpVelocity = 0.0F;
	}

	public final void loadFrames() {
		this.frames = new Image2[2][9];

		for (int i = 0; i < 9; ++i) {
			this.frames[0][i] = ImageLoader.load("/gameplay/hero/hero_" + (i + 1) + ".png");
		}

		this.frameScales = new float[2][9];
		this.frameScales[0][0] = 0.6976744F;
		this.frameScales[0][1] = 0.7255814F;
		this.frameScales[0][2] = 0.7627907F;
		this.frameScales[0][3] = 0.7906977F;
		this.frameScales[0][4] = 0.8F;
		this.frameScales[0][5] = 0.83255816F;
		this.frameScales[0][6] = 0.8604651F;
		this.frameScales[0][7] = 0.9023256F;
		this.frameScales[0][8] = 0.9255814F;

		for (int i = 0; i < 9; ++i) {
			this.frames[1][i] = ImageLoader.load("/gameplay/hero_fly/a_jump2_" + (i + 1) + ".png");
		}

		this.frameScales[1][0] = 0.76744187F;
		this.frameScales[1][1] = 0.76744187F;
		this.frameScales[1][2] = 0.76744187F;
		this.frameScales[1][3] = 0.76744187F;
		this.frameScales[1][4] = 0.76744187F;
		this.frameScales[1][5] = 0.76744187F;
		this.frameScales[1][6] = 0.81395346F;
		this.frameScales[1][7] = 0.76744187F;
		this.frameScales[1][8] = 0.76744187F;
		this.spriteWidth = this.spriteHeight = 107.5F;
		this.fellOff = false;
	}

	public final void update(int delta) {
		float prevX = this.x;
		float prevY = this.y;
		this.animSet = 0;
		if (Game.boostType == 2 && Game.boostTime > 0) {
			this.animSet = 1;
		}

		if (this.launchTimer >= 0) {
			this.animSet = 0;
			this.frameIndex = 0;
			// While waiting for launch the hero shows the first walk frame, e.g. body height
			// 0.6976744 × 107.5 ≈ 75.
			this.bodyHeight = this.frameScales[this.animSet][this.frameIndex] * this.spriteWidth;
			this.launchTimer -= delta;
			if (this.launchTimer <= 0) {
				this.launchTimer = -1;
				this.startJump(1.0F);
			}

		} else {
			if (this.animSet == 0) {
				if (this.walkTimer < 0) {
					this.cycleIndex = 0;
				} else {
					this.walkTimer += delta;
					// Example: walkTimer 175 gives index 3, which is frame 3; after index 26 the
					// cycle stops and stays on frame 0 until the next jump.
					this.cycleIndex = this.walkTimer / 50;
					if (this.cycleIndex >= this.walkCycle.length) {
						this.cycleIndex = 0;
						this.walkTimer = -1;
					}
				}

				this.frameIndex = this.walkCycle[this.cycleIndex];
				this.bodyHeight = this.frameScales[this.animSet][this.frameIndex] * this.spriteWidth;
			} else {
				// Fly frames advance every 100 of jumpTime and wrap modulo 8, so frame 8 of the
				// fly set is not shown here.
				this.frameIndex = this.jumpTime / 100;
				this.frameIndex %= 8;
				this.bodyHeight = this.frameScales[this.animSet][this.frameIndex] * this.spriteWidth;
			}

			// Computes y = startY − (v·t − g·t²/2) with t in seconds. For power 1 (v = 1200) at t
			// = 0.5: fall = 1600 × 0.25 = 400, so newY = startY − (600 − 200) = startY − 400.
			float fall = gravity * ((float) (this.jumpTime += delta) / 1000.0F);
			fall *= (float) this.jumpTime / 1000.0F;
			float newY = this.jumpStartY - (this.jumpVelocity * ((float) this.jumpTime / 1000.0F) - fall / 2.0F);
			float oldY = this.y;
			// A larger y means descending; clearing jumping is what allows a platform landing
			// below.
			if (newY > this.y) {
				this.jumping = false;
			} else {
				// Rising: track the best height reached so far.
				int height;
				// Height is −y/10 truncated, so y = −5000 records 500 if that beats the best so
				// far.
				if ((height = -((int) (newY / 10.0F))) > PlayerData.maxHeight) {
					PlayerData.maxHeight = height;
					PlayerData.maxHeightText = new StringBuffer().append(PlayerData.maxHeight).toString();
				}
			}

			this.y = newY;
			// During fly boost 2 the jump restarts every 500 with power 1.2, so the hero keeps
			// rising.
			if (this.animSet == 1 && this.jumpTime > 500) {
				this.startJump(1.2F);
			}

			// Left input or a negative shotCount moves left. Otherwise right input or a positive
			// shotCount moves right. Speed is 300 per 1000 of delta, and the hero wraps across the
			// 0..480 width.
			if (!Engine.isLeftPressed() && Game.shotCount >= 0) {
				if (Engine.isRightPressed() || Game.shotCount > 0) {
					this.x += (float) delta * 300.0F / 1000.0F;
					if (this.x > 480.0F) {
						this.x = 1.0F;
					}
				}
			} else {
				this.x -= (float) delta * 300.0F / 1000.0F;
				if (this.x < 0.0F) {
					this.x = 479.0F;
				}
			}

			Platform platform;
			// Lands only while falling, on the platform found at the pre-move y, after passing
			// below its baseY and within its horizontal span.
			if (!this.jumping && !this.fellOff && (platform = SegmentSpawner.findAtHeight(oldY)) != null && this.y > platform.baseY && this.x >= platform.x && this.x <= platform.x + Platform.widths[platform.type]) {
				// Type 3 does not catch the hero; it plays its bounce once and breaks the combo.
				if (platform.type == 3) {
					if (platform.jumpTimer < 0) {
						platform.bounce();
						PlayerData.combo = 0;
						Game.comboTimer = -1;
					}
				} else {
					this.y = platform.baseY;
					platform.bounce();
					if (platform.type == 2) {
						++PlayerData.combo;
						if (PlayerData.combo >= 2) {
							Game.comboTimer = 1;
						} else {
							Game.comboTimer = -1;
						}

						if (PlayerData.combo > 5) {
							PlayerData.combo = 5;
						}
					} else {
						PlayerData.combo = 0;
						Game.comboTimer = -1;
					}

					// Example: the third straight type-2 landing gives combo 3, bonus 2, and power
					// 2.0 + 1.0 = 3.0. Combo is capped at 5, so the power is at most 4.0.
					float comboBonus = (float) (PlayerData.combo - 1);
					if (comboBonus < 0.0F) {
						comboBonus = 0.0F;
					}

					this.startJump(Platform.bounceFactor[platform.type] + comboBonus * 0.5F);
				}
			}

			if (!this.jumping) {
				// Converts to screen space; fellOff makes a fall below the screen cost only one
				// life.
				float relativeY = this.y - this.bodyHeight - Game.scrollY;
				float screenY = GameRenderer.offsetY + relativeY * Game.scale;
				if (!this.fellOff && screenY > Engine.height) {
					this.fellOff = true;
					--PlayerData.lives;
					PlayerData.combo = 0;
					Game.comboTimer = -1;
					if (PlayerData.lives <= 0) {
						Game.startBonus(false);
					}
				}

				// Once 2400 below the scroll, the hero respawns at x 240 with a huge launch wait,
				// which GameLogic.checkState caps.
				if (this.y > Game.scrollY + 2400.0F && PlayerData.lives > 0) {
					this.x = 240.0F;
					this.y = Game.scrollY + 600.0F;
					this.launchTimer = 1000000000;
				}
			}

			// Sweeps the body-centre path from the old to the new position so fast moves still
			// collect stars.
			ItemSpawner.markHitsAlongLine(prevX, prevY - this.bodyHeight / 2.0F, this.x, this.y - this.bodyHeight / 2.0F);
		}
	}

	public final void reset() {
		this.x = 240.0F;
		this.y = 0.0F;
		Game.frameDelta = 0.0F;
		Game.scrollY = -600.0F;
		this.fellOff = false;
		// Keeps the hero waiting until launch is called or the wait is capped.
		this.launchTimer = 200000000;
	}

	public final void launch(float power) {
		Game.ready = false;
		this.launchTimer = -1;
		// Launches with power 1.5, a jump speed of 1800.
		this.startJump(1.5F);
	}

	/**
	 * Restarts the walk cycle and the ballistic clock from the current y, and re-arms fall
	 * detection.
	 */
	private void startJump(float power) {
		this.walkTimer = 0;
		this.jumpTime = 0;
		this.jumpStartY = this.y;
		this.jumpVelocity = jumpSpeed * power;
		this.jumping = true;
		this.fellOff = false;
	}

	public final void draw() {
		GameRenderer.drawBubble(this);
	}
}
