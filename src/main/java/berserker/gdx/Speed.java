/*
 * Three speed levels an Actor is given at construction, in ordinal order from slow to fast.
 */
package berserker.gdx;

public enum Speed {
	slow, normal, fast
}
