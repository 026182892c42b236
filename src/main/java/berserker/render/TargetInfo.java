package berserker.render;

import berserker.gdx.Actor;
import com.badlogic.gdx.Gdx;

/**
 * Base for a render target. Subclasses supply the name, image size, label and settings actor, and
 * the enabled flag starts false.
 */
public abstract class TargetInfo {

	private boolean enabled = false;
	
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	public abstract boolean isReady();

	public abstract String getName();

	public abstract int getImageWidth();

	public abstract int getImageHeight();

	public abstract String getLabel();

	public abstract Actor getSettings();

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
