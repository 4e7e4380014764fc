/*
 * Bouncing platforms for the hero in four types, with per-type images and tables held in statics.
 * loadTextures fills those tables and must run before any update or draw. update plays a looping
 * idle or a one-shot jump animation, moves type 1 horizontally between the screen edges, and drops
 * used platforms 2000 lower. A fly boost makes every platform behave as type 2.
 */
package dormerix.gameplay;

import dormerix.core.RandomUtil;
import dormerix.graphics.Image2;
import dormerix.graphics.ImageLoader;

public final class Platform {
	public static Image2[][] loopFrames = null;
	public static Image2[][] jumpFrames = null;
	public static Image2[][] loop1Frames = null;
	public static Image2[][] jump2Frames = null;
	public static Image2[][] loop2Frames = null;
	public static Image2[][] jump3Frames = null;
	/**
	 * These tables are indexed by type 0..3.
	 */
	public static float[] halfWidths;
	public static float[] widths;
	private static float[] speedFactor;
	public static float[] bounceFactor;
	public int type = 0;
	private int typeIndex = 0;
	public float x;
	public float baseY;
	public int frame = 0;
	public int jumpTimer = -1;
	private int loopTime = 0;
	private float velocity = 0.0F;
	public int bounceCount = 0;

	public static void loadTextures() {
		widths = new float[4];
		halfWidths = new float[4];
		speedFactor = new float[4];
		bounceFactor = new float[4];
		loopFrames = new Image2[4][8];
		loop1Frames = new Image2[4][8];
		loop2Frames = new Image2[4][8];
		jumpFrames = new Image2[4][8];
		jump2Frames = new Image2[4][8];
		jump3Frames = new Image2[4][8];
		widths[0] = 75.0F;
		halfWidths[0] = 37.5F;
		speedFactor[0] = 0.053333335F;
		bounceFactor[0] = 1.0F;

		// Types 0 and 1 load the same images; types 2 and 3 fill only the loop and jump rows.
		int i;
		for (i = 0; i < 8; ++i) {
			loopFrames[0][i] = ImageLoader.load("/gameplay/platform_1/loop_0/a_platform_2_def_" + (i + 1) + ".png");
		}

		for (i = 0; i < 8; ++i) {
			loop1Frames[0][i] = ImageLoader.load("/gameplay/platform_1/loop_1/a_platform_2_loop_1_" + (i + 1) + ".png");
		}

		for (i = 0; i < 8; ++i) {
			loop2Frames[0][i] = ImageLoader.load("/gameplay/platform_1/loop_2/a_platform_2_loop_2_" + (i + 1) + ".png");
		}

		for (i = 0; i < 8; ++i) {
			jumpFrames[0][i] = ImageLoader.load("/gameplay/platform_1/jump_1/a_platform_2_jump_1_" + (i + 1) + ".png");
		}

		for (i = 0; i < 8; ++i) {
			jump2Frames[0][i] = ImageLoader.load("/gameplay/platform_1/jump_2/a_platform_2_jump_2_" + (i + 1) + ".png");
		}

		for (i = 0; i < 8; ++i) {
			jump3Frames[0][i] = ImageLoader.load("/gameplay/platform_1/jump_3/a_platform_2_jump_3_" + (i + 1) + ".png");
		}

		widths[1] = 75.0F;
		halfWidths[1] = 37.5F;
		speedFactor[1] = 0.053333335F;
		bounceFactor[1] = 1.0F;

		for (i = 0; i < 8; ++i) {
			loopFrames[1][i] = ImageLoader.load("/gameplay/platform_1/loop_0/a_platform_2_def_" + (i + 1) + ".png");
		}

		for (i = 0; i < 8; ++i) {
			loop1Frames[1][i] = ImageLoader.load("/gameplay/platform_1/loop_1/a_platform_2_loop_1_" + (i + 1) + ".png");
		}

		for (i = 0; i < 8; ++i) {
			loop2Frames[1][i] = ImageLoader.load("/gameplay/platform_1/loop_2/a_platform_2_loop_2_" + (i + 1) + ".png");
		}

		for (i = 0; i < 8; ++i) {
			jumpFrames[1][i] = ImageLoader.load("/gameplay/platform_1/jump_1/a_platform_2_jump_1_" + (i + 1) + ".png");
		}

		for (i = 0; i < 8; ++i) {
			jump2Frames[1][i] = ImageLoader.load("/gameplay/platform_1/jump_2/a_platform_2_jump_2_" + (i + 1) + ".png");
		}

		for (i = 0; i < 8; ++i) {
			jump3Frames[1][i] = ImageLoader.load("/gameplay/platform_1/jump_3/a_platform_2_jump_3_" + (i + 1) + ".png");
		}

		widths[2] = 87.5F;
		halfWidths[2] = 87.5F;
		speedFactor[2] = 0.5285714F;
		// The Hero's launch power before combo bonus.
		bounceFactor[2] = 2.0F;

		for (i = 0; i < 8; ++i) {
			loopFrames[2][i] = ImageLoader.load("/gameplay/platform_3/loop_0/a_platform_1_def_" + (i + 1) + ".png");
		}

		for (i = 0; i < 8; ++i) {
			jumpFrames[2][i] = ImageLoader.load("/gameplay/platform_3/jump_1/a_platform_1_jump_1_1.png");
		}

		widths[3] = 75.0F;
		halfWidths[3] = 37.5F;
		speedFactor[3] = 0.13333334F;
		// A bounce factor of 0 matches Hero never launching from type 3.
		bounceFactor[3] = 0.0F;

		for (i = 0; i < 8; ++i) {
			loopFrames[3][i] = ImageLoader.load("/gameplay/platform_4/loop_0/a_platform_4_def_" + (i + 1) + ".png");
		}

		for (i = 0; i < 8; ++i) {
			jumpFrames[3][i] = ImageLoader.load("/gameplay/platform_4/jump_1/a_platform_4_jump_" + (i + 1) + ".png");
		}

	}

	public final void setType(int typeIndex) {
		this.typeIndex = typeIndex;
		this.type = this.typeIndex;
		if (this.type == 0) {
			this.velocity = 0.0F;
		} else if (this.type == 1) {
			// Type 1 moves at 100..199 per 1000 of delta and reverses when nextInt(10) exceeds 5.
			this.velocity = 100.0F + (float) RandomUtil.nextInt(100);
			if (RandomUtil.nextInt(10) > 5) {
				this.velocity = -this.velocity;
			}
		} else if (this.type == 2) {
			this.velocity = 0.0F;
			if (RandomUtil.nextInt(10) > 5) {
				this.velocity = -this.velocity;
			}
		} else if (this.type == 3) {
			this.velocity = 0.0F;
			if (RandomUtil.nextInt(10) > 5) {
				this.velocity = -this.velocity;
			}
		}

		// A random loop phase keeps platforms from animating in step.
		this.loopTime = RandomUtil.nextInt(5000);
		this.jumpTimer = -1;
		this.bounceCount = 0;
	}

	public final float getHeight() {
		// Examples: type 0 gives 0.053333335 × 37.5 = 2.0, type 2 about 46.25, type 3 5.0.
		return speedFactor[this.type] * halfWidths[this.type];
	}

	public final void update(int delta) {
		// typeIndex keeps the assigned type, so boost 1 ending restores it.
		if (Game.boostType == 1) {
			this.type = 2;
		} else {
			this.type = this.typeIndex;
		}

		if (this.jumpTimer < 0) {
			this.loopTime += delta;
			// Loop frames advance every 100 and wrap over the row length, 8.
			this.frame = this.loopTime / 100;
			this.frame %= loopFrames[this.type].length;
		} else {
			this.jumpTimer += delta;
			this.frame = this.jumpTimer / 100;
			// The jump animation plays once. Afterward a type 3 platform, or one bounced three
			// times, moves 2000 down.
			if (this.frame >= jumpFrames[this.type].length) {
				this.jumpTimer = -1;
				this.loopTime = 0;
				this.frame = 0;
				if (this.type != 3 && this.bounceCount < 3) {
					;
				} else {
					this.baseY += 2000.0F;
				}
			}
		}

		if (this.velocity != 0.0F) {
			this.x += this.velocity * (float) delta / 1000.0F;
			// Uses the type's width, so the right edge turns back at 480.
			if (this.velocity > 0.0F && this.x + widths[this.type] >= 480.0F) {
				this.velocity = -this.velocity;
			} else if (this.velocity < 0.0F && this.x < 0.0F) {
				this.velocity = -this.velocity;
			}
		}

	}

	public final void draw() {
		GameRenderer.drawEnemy(this);
	}

	public final void bounce() {
		// Under boost 1 the count restarts, so the third-bounce drop is avoided.
		if (Game.boostType == 1) {
			this.bounceCount = 0;
		}

		// A non-negative jumpTimer switches update to the jump animation.
		this.jumpTimer = 1;
		++this.bounceCount;
	}
}
