/*
 * Serializes a profile frame into seven bytes. The code is written by ByteUtils.writeShort at
 * offset 0, and the low eight bits of each of five parameters follow from offset 2. getType
 * reports NONE.
 */
package device.protocol;

import app.device.io.protocol.ByteUtils;

public class ProfileFrame extends Frame {
	private int code;

	private int paramA;
	private int paramB;
	private int paramC;
	private int paramD;
	private int paramE;

	@Override
	public FrameBuffer toBytes() {
        FrameBuffer frame = createBuffer(7, true);
		ByteUtils.writeShort(code, frame.data, 0);
		frame.data[2] = (byte)paramA;
		frame.data[3] = (byte)paramB;
		frame.data[4] = (byte)paramC;
		frame.data[5] = (byte)paramD;
		frame.data[6] = (byte)paramE;
		return frame;
	}

	@Override
	public FrameType getType() {
		return FrameType.NONE;
	}

	protected ProfileFrame() {
		super(null, null);
	}
}
