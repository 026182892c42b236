package berserker.android.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import berserker.gdx.Actor;
import berserker.gdx.Speed;
import berserker.gdx.Updatable;

import com.badlogic.gdx.math.Vector3;

import java.util.HashSet;
import java.util.Iterator;

/**
 * Tilt sensor that reports inclination position updates.
 */
public class TiltSensor extends Actor {
	/** Sensor monitor */
	private SensorMonitor sensor = null;
	/** Tilt vector */
	private Vector3 tilt = new Vector3();
	/** Shake events listener */
	private ShakeDetector shakeListener = new ShakeDetector(this);
	/** Set of listeners of shake events */
	private HashSet listeners = new HashSet();

	/**
	 * Creates a tilt sensor.
	 *
	 * @param context The context.
	 * @param speed Speed of tilt position updates.
	 */
	public TiltSensor(Context context, Speed speed) {
		super(speed);
		// The shake detector is the monitor's listener, so it receives every raw sensor event
		// after the monitor has stored it.
		this.sensor = new SensorMonitor(context, this.shakeListener);
		// Sensors must be enabled before start, because enableSensor refuses while monitoring is
		// running.
		this.sensor.enableSensor(Sensor.TYPE_ACCELEROMETER);
		this.sensor.start(this.getSensorDelay());
	}

	/**
	 * Obtains the sensor delay.
	 */
	private int getSensorDelay() {
		int result;
		// slow maps to NORMAL, fast maps to GAME, and any other speed maps to UI.
		switch (this.getSpeed()) {
		case slow:
			result = SensorManager.SENSOR_DELAY_NORMAL;
			break;
		case fast:
			result = SensorManager.SENSOR_DELAY_GAME;
			break;
		default:
			result = SensorManager.SENSOR_DELAY_UI;
		}
		
		return result;
	}

	/**
	 * Adds a listener of shake events.
	 */
	public void addListener(Updatable listener) {
		this.listeners.add(listener);
	}

	/**
	 * Notifies the listeners.
	 */
	public final void notifyListeners() {
		Iterator it = this.listeners.iterator();
		while (it.hasNext()) {
			Updatable listener = (Updatable)it.next();
			listener.update();
		}
	}

	/**
	 * Releases the sensor.
	 */
	private void releaseSensor() {
		if (this.sensor != null) {
			this.sensor.stop();
			// Nulling the monitor makes a repeated dispose do nothing. It also turns pause and
			// resume into no-ops and makes getPosition return zeros.
			this.sensor = null;
		}
	}

	// Inheritance

	@Override
	public Vector3 getPosition() {
		// Resetting first means that no monitor, no sample yet, or any error all report a zero
		// vector. The same Vector3 is returned on every call, so callers must copy it to keep a
		// value.
		this.tilt.set(0.0f, 0.0f, 0.0f);
		
		try {
			if (this.sensor != null) {
				float[] values = this.sensor.getSmoothedAccelerometer();
				if (values != null) {
					this.tilt.x = values[0];
					this.tilt.y = values[1];
					this.tilt.z = values[2];
				}
			}
		} catch (Exception ignore) {
		}
		
		return this.tilt;
	}

	@Override
	public void pause() {
		// Pause sensor by stopping it
		if (this.sensor != null) {
			// start and stop ignore repeated calls, so extra pause or resume calls do nothing.
			this.sensor.stop();
		}
	}
	
	@Override
	public void resume() {
		// Resume sensor by restarting it
		if (this.sensor != null) {
			this.sensor.start(this.getSensorDelay());
		}
	}

	@Override
	public void dispose() {
		this.releaseSensor();
	}
}
