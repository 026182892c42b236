/*
 * Holds vertex and fragment shader paths plus optional define lists, and turns each list into
 * #define lines for ShaderLoader. The one-argument constructor uses the same base name for both
 * shaders and adds the .vert and .frag extensions.
 */
package berserker.gdx;

import com.badlogic.gdx.utils.Array;

public class ShaderSource {
	private String vertexPath = null;
	private String fragmentPath = null;
	private Array<String> vertexDefines = null;
	private Array<String> fragmentDefines = null;

	public ShaderSource(String shaderPath) {
		this(shaderPath, shaderPath, true);
	}

	/**
	 * Example: ("water", "water", true) gives water.vert and water.frag, and paths that already
	 * end with the extension are left alone; a null path with addExt set throws
	 * NullPointerException.
	 */
	public ShaderSource(String vertexPath, String fragmentPath, boolean addExt) {
		this.vertexPath = vertexPath;
		this.fragmentPath = fragmentPath;
		if (addExt) {
			if (!this.vertexPath.endsWith(".vert")) {
				this.vertexPath += ".vert";
			}
			if (!this.fragmentPath.endsWith(".frag")) {
				this.fragmentPath += ".frag";
			}
		}
	}

	/**
	 * Returns null for a null or empty list, otherwise lines joined by CRLF with no trailing
	 * newline: ["A", "B 1"] gives "#define A\r\n#define B 1".
	 */
	private String buildDefines(Array<String> defines) {
		String retVal = null;
		if ((null != defines) && (0 != defines.size)) {
			retVal = "";
			for (int i = 0; i < defines.size; i++) {
				if (0 != i) {
					retVal += "\r\n";
				}
				retVal += "#define " + defines.get(i);
			}
		}
		return retVal;
	}

	public String getVertexPath() {
		return vertexPath;
	}

	public String getFragmentPath() {
		return fragmentPath;
	}

	public String getVertexDefines() {
		return buildDefines(vertexDefines);
	}

	public String getFragmentDefines() {
		return buildDefines(fragmentDefines);
	}
}
