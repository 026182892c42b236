package berserker.render;

import berserker.gdx.Actor;
import com.badlogic.gdx.Gdx;

/**
 * Base for a render target. Subclasses supply the sound flag, app data path, image size,
 * invalid-image message and tilt sensor, and the enabled flag starts false.
 */
public abstract class TargetInfo {

	private boolean enabled = false;
	
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	public abstract boolean isSoundEnabled();

	public abstract String getAppDataPath();

	public abstract int getImageWidth();

	public abstract int getImageHeight();

	public abstract String getInvalidImageMessage();

	public abstract Actor getTiltSensor();

	public boolean getEnabled() {
		return this.enabled;
	}

	protected int getDoubledWidth() {
		return Gdx.graphics.getWidth() * 2;
	}

	protected int getScreenHeight() {
		return Gdx.graphics.getHeight();
	}
	
}
