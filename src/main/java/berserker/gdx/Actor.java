package berserker.gdx;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Disposable;

/**
 * Subclasses supply position, pause and resume. The speed is fixed when the actor is constructed.
 */
public abstract class Actor implements Disposable {
	private Speed speed;

	public Actor(Speed s) {
		speed = s;
	}

	public abstract Vector3 getPosition();

	public abstract void pause();

	public abstract void resume();

	public Speed getSpeed() {
		return speed;
	}

}
