/*
 * Pooled state for one particle: a base position plus an accumulated offset kept in velocity, a
 * constant acceleration, spin and a short-lived repulsion force. applyRepulsion sets that force
 * when a point falls near the particle. update then adds the fading force and the acceleration to
 * the offset, and hasTravelled measures the step update just made. reset clears all instance state
 * so a pool can hand the particle out again.
 */
package berserker.render;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool.Poolable;
import berserker.gdx.RenderUtils;

class Particle implements Poolable {

	public Vector2 position = new Vector2();

	public Vector2 velocity = new Vector2();

	public Vector2 acceleration = new Vector2();

	public Vector2 previousPosition = new Vector2();

	public Vector2 force = new Vector2();

	public Vector2 duration = new Vector2();

	public Vector2 timeLeft = new Vector2();

	public float rotation = 0f;

	public float spin = 0f;

	public long timestamp;

	public String regionName = null;

	private static Vector2 scratch = new Vector2();

	private Rectangle bounds = new Rectangle();

	private float distanceTravelled = 0;

	public Particle() {
		reset();
	}

	final void applyRepulsion(float x, float y, float margin, float strength, float radius, float time,
			float particleSize) {
		// The test area is the particle's square at position plus offset, widened by margin on
		// every side; only a point inside it adds force.
		float minX = position.x + velocity.x - margin;
		float minY = position.y + velocity.y - margin;
		float maxX = position.x + velocity.x + particleSize + margin;
		float maxY = position.y + velocity.y + particleSize + margin;
		RenderUtils.setBounds(bounds, minX, minY, maxX, maxY);
		if (bounds.contains(x, y)) {
			scratch.x = (maxX + minX) / 2f;
			scratch.y = (maxY + minY) / 2f;
			// Force is the full strength at the centre and falls linearly to zero at a corner;
			// e.g. size 10, margin 0, square at (0,0): a hit at (5,5) gives strength, one at
			// (10,10) gives 0.
			float raw = strength * (1 - (scratch.dst(x, y) / scratch.dst(minX, minY)));
			force.x += x > scratch.x ? -raw : raw;
			force.y += y > scratch.y ? -raw : raw;
			force.x = RenderUtils.clamp(force.x, -radius, radius);
			force.y = RenderUtils.clamp(force.y, -radius, radius);
			duration.x = time;
			duration.y = time;
			timeLeft.x = duration.x;
			timeLeft.y = duration.y;
		}
	}

	public AtlasRegion pickRegion(TextureAtlas atlas) {
		AtlasRegion out = null;
		// reuse the stored region name, else pick a random one from the atlas
		if (regionName != null) {
			out = atlas.findRegion(regionName);
		}
		if (out == null) {
			int size = atlas.getRegions().size;
			if (size > 0) {
				// Picks a name from "1" to the region count inclusive; if the atlas has no region
				// by that number, null is returned while the name is kept, and the next call picks
				// again.
				int index = MathUtils.random(1, size);
				regionName = String.valueOf(index);
				out = atlas.findRegion(regionName);
			}
		}
		return out;
	}

	public void update(float timestep, float seconds) {
		float xnudge = 0f;
		if (timeLeft.x > 0f) {
			// The nudge fades linearly as timeLeft runs down; e.g. force 4, duration 1, timestep
			// 0.25 gives 4, 3, 2, 1, then the force is cleared. timestep drives only the fade,
			// while seconds scales movement and spin.
			xnudge = (force.x * timeLeft.x) / duration.x;
			timeLeft.x -= timestep;
		} else {
			force.x = 0f;
			duration.x = 0f;
		}
		float ynudge = 0f;
		if (timeLeft.y > 0f) {
			ynudge = (force.y * timeLeft.y) / duration.y;
			timeLeft.y -= timestep;
		} else {
			force.y = 0f;
			duration.y = 0f;
		}
		previousPosition.set(velocity);
		velocity.add((xnudge + acceleration.x) * seconds, (ynudge + acceleration.y) * seconds);
		rotation += spin * seconds;
	}

	public boolean hasTravelled(float distance) {
		boolean out = false;
		// Adds the length of the last update step, so calling this twice after one update counts
		// that step twice; the surplus over distance carries over, e.g. threshold 10 and total 13
		// leaves 3.
		distanceTravelled += velocity.dst(previousPosition);
		if (distanceTravelled >= distance) {
			out = true;
			distanceTravelled -= distance;
		}
		return out;
	}

	@Override
	public void reset() {
		timestamp = 0;
		position.set(0f, 0f);
		velocity.set(0f, 0f);
		acceleration.set(0f, 0f);
		previousPosition.set(0f, 0f);
		force.set(0f, 0f);
		duration.set(0f, 0f);
		timeLeft.set(0f, 0f);
		rotation = 0f;
		spin = 0f;
		regionName = null;
		bounds.set(0f, 0f, 0f, 0f);
		distanceTravelled = 0;
	}
}
