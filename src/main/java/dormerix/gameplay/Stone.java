/*
 * A thrown stone effect. reset picks a random start near y 830..859, an upward speed, a size and a
 * sideways drift; update then moves it on a ballistic arc, turning it by 90 per 1000 of delta,
 * until it falls past 900 and is marked dead. load picks the image variant once.
 */
package dormerix.gameplay;

import dormerix.core.RandomUtil;
import dormerix.graphics.Image2;
import dormerix.graphics.ImageLoader;

public final class Stone {
	private static float scale;
	private static float jumpSpeed;
	private static float gravity;
	public Image2[] frames;
	public int variant;
	public boolean dead;
	private int time;
	private float startX;
	private float startY;
	public float angle;
	private boolean airborne;
	private float velocity;
	private float spin;
	public float x;
	public float y;
	public float size;

	static {
		// With scale 0.5, jump speed is 800 and gravity 1000.
		scale = 0.5F;
		jumpSpeed = 1600.0F * scale;
		gravity = 2000.0F * scale;
	}

	public Stone() {
		this.frames = null;
		this.variant = 0;
		this.dead = false;
		this.time = -1;
		this.airborne = false;
		this.velocity = 0.0F;
		this.spin = 0.0F;
	}

	public final void load() {
		this.frames = new Image2[8];
		this.variant = RandomUtil.nextInt(5);

		for (int i = 0; i < 8; ++i) {
			// All eight frames hold the same image of the chosen variant.
			this.frames[i] = ImageLoader.load("/gameplay/stones/stone_" + (this.variant + 1) + ".png");
		}

		if (this.variant == 0) {
			this.size = 8.0F;
		}

		if (this.variant == 1) {
			this.size = 10.0F;
		}

		if (this.variant == 2) {
			this.size = 12.5F;
		}

		if (this.variant == 3) {
			this.size = 12.5F;
		}

		if (this.variant == 4) {
			this.size = 15.0F;
		}

		this.dead = false;
		this.airborne = true;
	}

	public final void update(int delta) {
		this.time += delta;
		float fall = gravity * ((float) this.time / 1000.0F);
		fall *= (float) this.time / 1000.0F;
		// Same ballistic formula as Hero. Example: velocity 400 at time 400 gives fall = 1000 ×
		// 0.16 = 160, so newY = startY − (160 − 80) = startY − 80.
		float newY = this.startY - (this.velocity * ((float) this.time / 1000.0F) - fall / 2.0F);
		this.x += (float) delta * this.spin;
		if (newY > this.y) {
			this.airborne = false;
		}

		this.y = newY;
		this.angle += (float) delta * 90.0F / 1000.0F;
		// Only a descending stone below 900 is retired.
		if (!this.airborne && this.y > 900.0F) {
			this.dead = true;
		}

	}

	public final void reset() {
		this.time = 0;
		this.startX = (float) RandomUtil.nextInt(480);
		this.x = this.startX;
		this.startY = 830.0F + (float) RandomUtil.nextInt(30);
		// Factor 0.5..0.99 gives an upward speed of 400..792.
		float factor = 0.5F + (float) RandomUtil.nextInt(50) / 100.0F;
		this.velocity = jumpSpeed * factor;
		this.airborne = true;
		this.dead = false;
		this.variant = RandomUtil.nextInt(5);
		if (this.variant == 0) {
			this.size = 12.8F;
		}

		if (this.variant == 1) {
			this.size = 16.0F;
		}

		if (this.variant == 2) {
			this.size = 20.0F;
		}

		if (this.variant == 3) {
			this.size = 20.0F;
		}

		if (this.variant == 4) {
			this.size = 24.0F;
		}

		this.angle = 0.0F;
		// Drift is 0..0.399 per delta; stones starting right of 300 drift left, and those left of
		// 180 drift right.
		this.spin = (float) RandomUtil.nextInt(400) / 1000.0F;
		if (this.startX > 300.0F) {
			this.spin = -Math.abs(this.spin);
		} else if (this.startX < 180.0F) {
			this.spin = Math.abs(this.spin);
		}

	}

	public final void draw() {
		GameRenderer.drawEffect(this);
	}
}
