/*
 * Plain holder pairing a file handle with a width and height given to the constructor.
 */
package berserker.render;

import com.badlogic.gdx.files.FileHandle;

public class LoadedImage {
	public int width;
	public int height;
	public FileHandle file;

	public LoadedImage(FileHandle file, int width, int height) {
		this.file = file;
		this.width = width;
		this.height = height;
	}
}
