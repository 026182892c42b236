/*
 * Loads shader text from files resolved against a base path and file type, puts the ShaderSource's
 * #define lines in front of it, and compiles a ShaderProgram. Any failure in reading or compiling
 * is rethrown as the original throwable, and a program that failed to compile is disposed before
 * the throw.
 */
package berserker.gdx;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public class ShaderLoader {
	/**
	 * Copied into the static ShaderProgram.pedantic on every compile, so it also affects programs
	 * created elsewhere afterwards.
	 */
	public boolean debug = false;
	private String basePath;
	private FileType fileType;

	public ShaderLoader(String basePath) {
		this(basePath, FileType.Internal);
	}

	public ShaderLoader(String basePath, FileType fileType) {
		this.basePath = basePath;
		this.fileType = fileType;
	}

	/**
	 * The define lines go before the source, separated by CRLF; a null source stays null.
	 */
	private String mergeSource(String defines, String source) {
		String retVal = null;
		if (null == source) {
			retVal = null;
		} else if (!RenderUtils.isEmpty(defines)) {
			retVal = defines + "\r\n" + source;
		} else {
			retVal = source;
		}
		return retVal;
	}

	private FileHandle getFileHandle(String filePath) {
		return Gdx.files.getFileHandle(RenderUtils.joinPath(basePath, filePath), fileType);
	}

	public ShaderProgram compile(ShaderSource source) {
		ShaderProgram retVal = null;

		try {
			String vertexSource = mergeSource(source.getVertexDefines(), getFileHandle(source.getVertexPath()).readString());
			String fragmentSource = mergeSource(source.getFragmentDefines(), getFileHandle(source.getFragmentPath()).readString());

			ShaderProgram.pedantic = debug;
			retVal = new ShaderProgram(vertexSource, fragmentSource);
			// The log is read before dispose releases the program; the thrown Exception is then
			// caught below and rethrown unchanged.
			if (!retVal.isCompiled()) {
				String log = retVal.getLog();
				retVal.dispose();
				throw new Exception("shader error: " + log);
			}
		} catch (Throwable e) {
			// the original exception is passed on unchanged, checked or not
			throw ShaderLoader.<RuntimeException>sneakyThrow(e);
		}

		return retVal;
	}

	public ShaderProgram compile(String shaderPathAndName) {
		return compile(new ShaderSource(shaderPathAndName));
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
