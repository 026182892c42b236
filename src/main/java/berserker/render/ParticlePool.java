/*
 * libGDX Pool whose new objects are fresh Particle instances when none are free.
 */
package berserker.render;

import com.badlogic.gdx.utils.Pool;

class ParticlePool extends Pool {

	protected Particle newParticle() {
		return new Particle();
	}

	@Override
	protected Object newObject() {
		return newParticle();
	}
}
