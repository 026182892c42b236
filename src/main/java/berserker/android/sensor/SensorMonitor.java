package berserker.android.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.List;

/**
 * Class SensorMonitor is a wrapper to all the available mobile phone
 * sensors that can be present (acceleration, surrounding light, proximity,
 * orientation, magnetic field, gyroscope etc.) implementing the
 * SensorEventListener interface.
 * The monitor returns the movement in terms of acceleration for
 * each axis (x,y,z).
 *
 */
public class SensorMonitor implements SensorEventListener {
	/**
	 * This is true between start and stop. While it is set, enableSensor refuses, so sensors
	 * must be chosen before starting.
	 */
	private boolean monitoring = false;

    /** Accelerometer sensor flag */
    private boolean accelActive = false;
    /**
     * Available means the device listed a sensor of this type. Active means enableSensor
     * succeeded, which requires Available. Only active sensors are registered by start.
     */
    private boolean accelAvailable = false;
    /** Accelerometer sensor data */
    public float[] accelValues = null;
	/** Gyroscope sensor flag */
    private boolean gyroActive = false;
    private boolean gyroAvailable = false;
    /** Gyroscope sensor data */
    public float[] gyroValues = null;
	/** Light sensor flag */
    private boolean lightActive = false;
    private boolean lightAvailable = false;
    /** Light sensor data */
    public float[] lightValues = null;
	/** Magnetic sensor flag */
    private boolean magneticActive = false;
    private boolean magneticAvailable = false;
    /** Magnetic sensor data */
    public float[] magneticValues = null;
	/** Orientation sensor flag */
    private boolean orientationActive = false;
    private boolean orientationAvailable = false;
    /** Orientation sensor data */
    public float[] orientationValues = null;
	/** Pressure sensor flag */
    private boolean pressureActive = false;
    private boolean pressureAvailable = false;
    /** Pressure sensor data */
    public float[] pressureValues = null;
	/** Proximity sensor flag */
    private boolean proximityActive = false;
    private boolean proximityAvailable = false;
    /** Proximity sensor data */
    public float[] proximityValues = null;
	/** Smoothed values for low-pass filtering */
    private float smoothedValues[] = new float[3];
    private float scratch[] = new float[3];
	/** Temperature sensor flag */
    private boolean temperatureActive = false;
    private boolean temperatureAvailable = false;
    /** Temperature sensor data */
    public float[] temperatureValues = null;

	/** Sensor Manager */
    private SensorManager sensorManager = null;
    /** Accelerometer Sensor */
    private Sensor accelSensor = null;
	/** Gyroscope Sensor */
    private Sensor gyroSensor = null;
	/** Light Sensor */
    private Sensor lightSensor = null;
	/** Magnetic Sensor */
    private Sensor magneticSensor = null;
	/** Orientation Sensor */
    private Sensor orientationSensor = null;
	/** Pressure Sensor */
    private Sensor pressureSensor = null;
	/** Proximity Sensor */
    private Sensor proximitySensor = null;
	/** Temperature Sensor */
    private Sensor temperatureSensor = null;

    /** Event listener */
    private SensorEventListener listener = null;

	/**
	 * Creates a monitor for sensor data manipulation.
	 * 
	 * @param context The Services context, from an Activity class.
	 */
	public SensorMonitor(final Context context, final SensorEventListener listener) {
    	// The filter state starts at zero, so early smoothed readings climb toward the real
    	// values. One sample of 9.8 gives 0.98.
    	this.smoothedValues[0] = 0.0f;
    	this.smoothedValues[1] = 0.0f;
    	this.smoothedValues[2] = 0.0f;
    	this.scratch[0] = 0.0f;
    	this.scratch[1] = 0.0f;
    	this.scratch[2] = 0.0f;

        this.sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);

        // Every event is passed to this listener after its values are stored. The listener may be
        // null.
        this.listener = listener;
        
        List<Sensor> deviceSensors;

        // Only the first sensor of each type is used. Availability is decided here and never
        // rechecked.
        deviceSensors = this.sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
        if (deviceSensors.size() > 0) {
        	this.accelSensor = deviceSensors.get(0);
        	this.accelAvailable = true;
        }

        deviceSensors = this.sensorManager.getSensorList(Sensor.TYPE_GYROSCOPE);
        if (deviceSensors.size() > 0) {
        	this.gyroSensor = deviceSensors.get(0);
        	this.gyroAvailable = true;
        }

        deviceSensors = this.sensorManager.getSensorList(Sensor.TYPE_LIGHT);
        if (deviceSensors.size() > 0) {
        	this.lightSensor = deviceSensors.get(0);
        	this.lightAvailable = true;
        }

        deviceSensors = this.sensorManager.getSensorList(Sensor.TYPE_ORIENTATION);
        if (deviceSensors.size() > 0) {
        	this.orientationSensor = deviceSensors.get(0);
        	this.orientationAvailable = true;
        }

        deviceSensors = this.sensorManager.getSensorList(Sensor.TYPE_MAGNETIC_FIELD);
        if (deviceSensors.size() > 0) {
        	this.magneticSensor = deviceSensors.get(0);
        	this.magneticAvailable = true;
        }

        deviceSensors = this.sensorManager.getSensorList(Sensor.TYPE_PRESSURE);
        if (deviceSensors.size() > 0) {
        	this.pressureSensor = deviceSensors.get(0);
        	this.pressureAvailable = true;
        }

        deviceSensors = this.sensorManager.getSensorList(Sensor.TYPE_PROXIMITY);
        if (deviceSensors.size() > 0) {
        	this.proximitySensor = deviceSensors.get(0);
        	this.proximityAvailable = true;
        }

        deviceSensors = this.sensorManager.getSensorList(Sensor.TYPE_TEMPERATURE);
        if (deviceSensors.size() > 0) {
        	this.temperatureSensor = deviceSensors.get(0);
        	this.temperatureAvailable = true;
        }
	}

    /**Activates a specific sensor.
     * Errors (sensor not available on the device or monitoring running)
     * are printed, not thrown.
     * 
     * @param sensorCode code of the sensor
     */
    public void enableSensor(final int sensorCode) {
        // Failures are printed and swallowed, so callers cannot tell whether the sensor was
        // enabled. An unknown code matches no case and is ignored.
        try {
            // A sensor enabled mid-run would not be registered, because start registers sensors
            // only when monitoring starts.
            if (this.monitoring) {
                throw new Exception("CANNOT ACTIVATE NEW SENSOR WHILE MONITORING IS RUNNING [use stop() before]");
            } else {
		        switch (sensorCode) {
		            case Sensor.TYPE_ACCELEROMETER:
                        if (!accelAvailable) {
                            throw new Exception("ACCELEROMETER SENSOR UNAVAILABLE");
                        }
                        this.accelActive = true;
                        break;

		            case Sensor.TYPE_GYROSCOPE:
                        if (!gyroAvailable) {
                            throw new Exception("GYROSCOPE SENSOR UNAVAILABLE");
                        }
                        this.gyroActive = true;
                        break;

		            case Sensor.TYPE_LIGHT:
                        if (!lightAvailable) {
                            throw new Exception("LIGHT SENSOR UNAVAILABLE");
                        }
                        this.lightActive = true;
                        break;
                        
		            case Sensor.TYPE_MAGNETIC_FIELD:
                        if (!magneticAvailable) {
                            throw new Exception("MAGNETIC_FIELD SENSOR UNAVAILABLE");
                        }
                        this.magneticActive = true;
                        break;
                        
		            case Sensor.TYPE_ORIENTATION:
                        if (!orientationAvailable) {
                            throw new Exception("ORIENTATION SENSOR UNAVAILABLE");
                        }
                        this.orientationActive = true;
                        break;
                        
		            case Sensor.TYPE_PRESSURE:
                        if (!pressureAvailable) {
                            throw new Exception("PRESSURE SENSOR UNAVAILABLE");
                        }
                    	this.pressureActive = true;
                        break;

		            case Sensor.TYPE_PROXIMITY:
                        if (!proximityAvailable) {
                            throw new Exception("PROXIMITY SENSOR UNAVAILABLE");
                        }
                        this.proximityActive = true;
                        break;

		            case Sensor.TYPE_TEMPERATURE:
                        if (!temperatureAvailable) {
                            throw new Exception("TEMPERATURE SENSOR UNAVAILABLE");
                        }
                    	this.temperatureActive = true;
                        break;
		        }
            }
        } catch (final Exception ex) {
        	ex.printStackTrace();
        }
    }

    /** Returns the last Accelerometer sample
    *
    * @return x,y,z accelerations in a float vector - null if not activated
    */
	public float[] getAccelerometer() {
        // These checks only log. The stored array is returned regardless and stays null until the
        // first accelerometer event arrives.
        try {
            if (!this.accelActive) {
                if (!monitoring) {
                    throw new Exception("SENSOR MONITORING NOT RUNNING [use start()]");
                } else if (!this.accelAvailable) {
                    throw new Exception("ACCELEROMETER SENSOR UNAVAILABLE");
                } else {
                    throw new Exception("ACCELEROMETER SENSOR NOT ACTIVATED");
                }
            }
        } catch (final Exception ex) {
        	ex.printStackTrace();
        }

        // Do not process data 
        return this.accelValues;
    }

	/** Start sensor monitoring.
	 */
	public void start(int delay) {
		// Calls do nothing while monitoring is running. delay is a SensorManager.SENSOR_DELAY_*
		// constant or a rate in microseconds.
		if (!monitoring) {
			// Register for events.
            if (this.accelActive) {
                this.sensorManager.registerListener(this, this.accelSensor, delay);
            }
            if (this.gyroActive) {
                this.sensorManager.registerListener(this, this.gyroSensor, delay);
            }
            if (this.lightActive) {
                this.sensorManager.registerListener(this, this.lightSensor, delay);
            }
            if (this.magneticActive) {
                this.sensorManager.registerListener(this, this.magneticSensor, delay);
            }
            if (this.orientationActive) {
                this.sensorManager.registerListener(this, this.orientationSensor, delay);
            }
            if (this.pressureActive) {
                this.sensorManager.registerListener(this, this.pressureSensor, delay);
            }
            if (this.proximityActive) {
                this.sensorManager.registerListener(this, this.proximitySensor, delay);
            }
            if (this.temperatureActive) {
                this.sensorManager.registerListener(this, this.temperatureSensor, delay);
            }

            // This is set even when no sensor is active, which still blocks enableSensor until
            // stop is called.
            this.monitoring = true;
		}
	}

	/** Gets smoothed data.
	 * 
	 * @return Smoothed accelerometer data.
	 */
	public float[] getSmoothedAccelerometer() {
		// Each call advances the filter one step, so the smoothing depends on how often this is
		// called, not on how often events arrive.
		float[] values = this.getAccelerometer();
		float[] result;

		// This is a moving average that gives weight 0.9 to the old value. From 0 with samples of
		// 10, the output goes 1.0, then 1.9, then 2.71. The returned array is the internal buffer
		// and is overwritten by the next call.
		if (values == null) {
			// With no sample yet, the filter state is left untouched.
			result = null;
		} else {
			// low pass filter (longer time, less accurate)
			this.smoothedValues[0] = (this.smoothedValues[0] * 9 + values[0]) / 10.0f;
			this.smoothedValues[1] = (this.smoothedValues[1] * 9 + values[1]) / 10.0f;
			this.smoothedValues[2] = (this.smoothedValues[2] * 9 + values[2]) / 10.0f;
			result = this.smoothedValues;
		}

		return result;
	}

	/** Stop sensor monitoring.
	 */
	public void stop() {
		// unregisterListener(this) drops all sensors at once. The active flags stay set, so the
		// next start registers the same sensors again.
		if (monitoring) {
			// Unregister for events.
			this.sensorManager.unregisterListener(this);

            this.monitoring = false;
		}
	}

	/*
	 * (non-Javadoc)
	 * @see android.hardware.SensorEventListener#onAccuracyChanged(android.hardware.Sensor, int)
	 */
	@Override
    public void onAccuracyChanged(Sensor source, int accuracy) {
		// Accuracy changes are passed on unchanged.
		if (this.listener != null) {
			this.listener.onAccuracyChanged(source, accuracy);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see android.hardware.SensorEventListener#onSensorChanged(android.hardware.SensorEvent)
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		// Values are cloned because the platform may reuse an event's array for later events.
		switch (event.sensor.getType()) {
		case Sensor.TYPE_ACCELEROMETER:
			this.accelValues = event.values.clone();
			break;
		case Sensor.TYPE_GYROSCOPE:
			this.gyroValues = event.values.clone();
			break;
		case Sensor.TYPE_LIGHT:
			this.lightValues = event.values.clone();
			break;
		case Sensor.TYPE_MAGNETIC_FIELD:
			this.magneticValues = event.values.clone();
			break;
		case Sensor.TYPE_ORIENTATION:
			this.orientationValues = event.values.clone();
			break;
		case Sensor.TYPE_PRESSURE:
			this.pressureValues = event.values.clone();
			break;
		case Sensor.TYPE_TEMPERATURE:
			this.temperatureValues = event.values.clone();
			break;
		case Sensor.TYPE_PROXIMITY:
			this.proximityValues = event.values.clone();
			break;
		}

		// Every sensor type is forwarded, after storing, so the listener can already read the new
		// values through the getters.
		if (this.listener != null) {
			this.listener.onSensorChanged(event);
		}
	}
}
