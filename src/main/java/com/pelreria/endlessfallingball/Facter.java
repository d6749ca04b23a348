/*
 * Scales lengths from a 480 by 800 layout to the screen.
 */
package com.pelreria.endlessfallingball;

public class Facter {

	static float w_f(float x){
		return (x/480f)*Splash.screenW;
	}


	static float h_f(float x){
		return (x/800f)*Splash.screenH;
	}
}
