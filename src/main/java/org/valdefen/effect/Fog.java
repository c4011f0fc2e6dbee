package org.valdefen.effect;

import java.nio.FloatBuffer;

import org.valdefen.transform.Color4f;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

/**
 * A static class that maps to an OpenGL fog calls. 
 */
public final class Fog {
	
	private Fog(){}
	
	/**
	 * Sets a default fog. The mode is set to FogMode.LINEAR, the color set to
	 * 50% all colors, density 0.35, start 1.0 and end 2.0.
	 */
	public static final void defineFog() {
		setFogMode(FogMode.LINEAR);
		// getFogColor also sets GL_FOG_COLOR. The returned buffer is only read back for the clear
		// color.
		FloatBuffer b = getFogColor(0.5f,0.5f,0.5f,1.0f);
		// Density only affects the EXP and EXP2 modes. LINEAR uses the start and end distances
		// instead.
		GL11.glFogf(GL11.GL_FOG_DENSITY, 0.35f);
		GL11.glHint(GL11.GL_FOG_HINT, GL11.GL_DONT_CARE);
		setFogLength(1.0f, 2.0f);	
		// The clear color matches the fog color so the background blends with fully fogged
		// geometry.
		GL11.glClearColor(b.get(0), b.get(1), b.get(2), b.get(3));
	}
	
	/**
	 * Sets the fog based on the specified values.
	 * 
	 * @param fogMode The fog mode.
	 * @param fogColor The fog color.
	 * @param fogDensity The density of the fog.
	 * @param fogStart The start distance.
	 * @param fogEnd The end distance.
	 */
	public static final void defineFog(FogMode fogMode, Color4f fogColor, float fogDensity, float fogStart, float fogEnd) {
		defineFog(fogMode, fogColor.r, fogColor.g, fogColor.b, fogColor.a, fogDensity, fogStart, fogEnd);
	}
	
	/**
	 * Sets the fog based on the specified values.
	 * @param fogMode The fog mode.
	 * @param fogRed The fog color red component.
	 * @param fogGreen The fog color green component.
	 * @param fogBlue The fog color blue component.
	 * @param fogAlpha The fog color alpha component.
	 * @param fogDensity The density of the fog.
	 * @param fogStart The start distance.
	 * @param fogEnd The end distance.
	 */
	public static final void defineFog(FogMode fogMode, float fogRed, float fogGreen, float fogBlue, float fogAlpha, float fogDensity, float fogStart, float fogEnd) {
		setFogMode(fogMode);
		FloatBuffer b = getFogColor(fogRed, fogGreen, fogBlue, fogAlpha);
		GL11.glFogf(GL11.GL_FOG_DENSITY, fogDensity);
		GL11.glHint(GL11.GL_FOG_HINT, GL11.GL_DONT_CARE);
		setFogLength(fogStart, fogEnd);
		GL11.glClearColor(b.get(0), b.get(1), b.get(2), b.get(3));
	}
	
	/**
	 * None of the define or set calls show any effect until fog is enabled.
	 */
	public static final void enable() {
		GL11.glEnable(GL11.GL_FOG);
	}
	
	public static final void disable() {
		GL11.glDisable(GL11.GL_FOG);		
	}
	
	public static final void setFogLength(float start, float end) {
		GL11.glFogf(GL11.GL_FOG_START, start);
		GL11.glFogf(GL11.GL_FOG_END, end);
	}	
	
	/**
	 * Sets GL_FOG_COLOR as a side effect as well as returning the buffer.
	 */
	public static final FloatBuffer getFogColor(float r, float g, float b, float a) {
		FloatBuffer fogbuf = BufferUtils.createFloatBuffer(4);
		fogbuf.put(r).put(g).put(b).put(a);
		// Rewinds to position 0 with limit 4 so all four components are passed.
		fogbuf.flip();
		GL11.glFog(GL11.GL_FOG_COLOR, fogbuf);
		return fogbuf;
		
	}
	
	public static final void setFogDensity(float density) {
		GL11.glFogf(GL11.GL_FOG_DENSITY, density);
	}
	
	public static final void setFogMode(FogMode fog) {
		// A null mode throws NullPointerException from the switch.
		switch(fog) {
		case EXP:
			GL11.glFogi(GL11.GL_FOG_MODE, GL11.GL_EXP);
			break;
        case EXP2:
        	GL11.glFogi(GL11.GL_FOG_MODE, GL11.GL_EXP2);
			break;
        case LINEAR:
        	GL11.glFogi(GL11.GL_FOG_MODE, GL11.GL_LINEAR);
			break;
		}
	}	

	/**
	 * An enum of differing OpenGL fog modes. 
	 */
	public static enum FogMode {
		/** Exponential mode. */
		EXP, 
		/** Exponential2 mode. */
		EXP2, 
		/** Linear mode. */
		LINEAR
	}
}
