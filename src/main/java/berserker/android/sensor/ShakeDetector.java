/*
 * Detects shakes from accelerometer events, ignores other sensor types, and reports each shake to
 * the owning TiltSensor through notifyListeners. An event counts as a jolt when its x+y+z sum
 * differs from the last stored sum by more than 10. Jolts less than 200 ms apart build a count,
 * and a longer gap resets it.
 */
package berserker.android.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Shake events detector.
 */
class ShakeDetector implements SensorEventListener {
	private final TiltSensor owner;
	
	/** Shake statistics */
	private long startTime;
	private long lastTime;
	private int shakeCount;
	private float lastX;
	private float lastY;
	private float lastZ;
	
	ShakeDetector(TiltSensor owner) {
		this.owner = owner;
		
		this.startTime = 0L;
		this.lastTime = 0L;
		this.shakeCount = 0;
		this.lastX = 0.0f;
		this.lastY = 0.0f;
		this.lastZ = 0.0f;
	}
	
	private void reset() {
		this.startTime = 0L;
		this.shakeCount = 0;
		this.lastTime = 0L;
		this.lastX = 0.0f;
		this.lastY = 0.0f;
		this.lastZ = 0.0f;
	}
	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
	        if ((Math.abs(event.values[0] + event.values[1] + event.values[2] - lastX - lastY - lastZ) > 10.0f)) {
	        	long tick = System.currentTimeMillis();
	            // The first jolt sets both times to now, so it passes the gap check as shake one.
	            // Jolts at 0, 150 and 300 ms count 1, 2 and 3 and then fire, since 300 < 400.
	            if (this.startTime == 0L) {
	            	this.startTime = tick;
	            	this.lastTime = tick;
	            }
	            
	            if ((tick - this.lastTime) < 200) {
	        		this.lastTime = tick;
	            	++(this.shakeCount);

	            	lastX = event.values[0];
	            	lastY = event.values[1];
	            	lastZ = event.values[2];
	            	
	            	if ((this.shakeCount >= 3) && ((tick - this.startTime) < 400)) {
	                	this.owner.notifyListeners();	            	
	                	this.reset();
	            	}
	            } else {
	            	this.reset();
	            }
	        }
		}
	}
}
