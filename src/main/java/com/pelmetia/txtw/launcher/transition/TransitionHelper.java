/*
 * Maps a style number to a new Transition: 1 through 11 pick specific effects, and any other
 * number, including 0 or a negative, gives IdentityTransition, so the result is never null. Each
 * call builds a fresh object, so strip state kept by effects such as ShutterTransition is not
 * shared between callers.
 */
package com.pelmetia.txtw.launcher.transition;

public class TransitionHelper {
	
	public static Transition getTransition(int transitionStyle) {
		Transition transition = null;
		switch (transitionStyle) {
		case 1:
			transition = new TestTransition();
			break;
		case 2:
			transition = new RotateTransition();
			break;
		case 3:
			transition = new FlipTransition();
			break;
		case 4:
			transition = new CubeTransition();
			break;
		case 5:
			transition = new ScatterTransition();
			break;
		case 6:
			transition = new WaveTransition();
			break;
		case 7:
			transition = new ExtrusionTransition();
			break;
		case 8:
			transition = new ScaleTransition();
			break;
		case 9:
			transition = new JumpTransition();
			break;
		case 10:
			transition = new DisappearTransition();
			break;
		case 11:
			transition = new ShutterTransition();
			break;
		default:
			transition = new IdentityTransition();
			break;
		}
		return transition;
	}
}
