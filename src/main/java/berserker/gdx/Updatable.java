/*
 * Single-method contract for objects advanced by calls to update, with no elapsed-time argument.
 */
package berserker.gdx;

public interface Updatable 
{
	void update();
}
