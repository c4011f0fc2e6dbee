/*
 * Holds one light's position, ambient and diffuse colours as four-float buffers plus three
 * attenuation factors. The setters only store values, and bind pushes all of them to the given
 * OpenGL light slot and enables it. Constructing any instance sets the static enabled flag to
 * true.
 */
package org.valdefen.effect;

import java.nio.FloatBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public class Light {
	public static boolean enabled = false;
		
	private FloatBuffer position;
	private FloatBuffer ambient;
	private FloatBuffer diffuse;
		
	private float constantAttenuation = 0f;
	private float linearAttenuation = 0f;
	private float quadraticAttenuation = 0.01f;
	
	public Light() {
		enabled = true;
	}
	
	public final void setPosition(float x, float y, float z, float w) {
		if(position == null) {
			position = BufferUtils.createFloatBuffer(4);
		}
		// The buffer is created once and reused; flip sets the limit to 4 and the position to 0,
		// so glLight reads from the start and the next call's puts begin at index 0 again.
		position.put(x).put(y).put(z).put(w);
		position.flip();
	}
	
	public final void setAmbientColor(float r, float g, float b, float a) {
		if(ambient == null) {
			ambient = BufferUtils.createFloatBuffer(4);
		}
		ambient.put(r).put(g).put(b).put(a);
		ambient.flip();
	}
	
	public final void setDiffuseColor(float r, float g, float b, float a) {
		if(diffuse == null) {
			diffuse = BufferUtils.createFloatBuffer(4);
		}
		diffuse.put(r).put(g).put(b).put(a);
		diffuse.flip();
	}
		
	public final void setLinear(float f) {
		this.linearAttenuation = f;
	}
	
	public final void setConstant(float f) {
		this.constantAttenuation = f;
	}
		
	public final void setQuadratic(float f) {
		this.quadraticAttenuation = f;
	}	
	
	public final void bind(int light) {
		// The three buffers are only created by their setters, so setAmbientColor, setDiffuseColor
		// and setPosition must all run before bind.
		GL11.glLight(light, GL11.GL_AMBIENT, ambient);
		GL11.glLight(light, GL11.GL_DIFFUSE, diffuse);
		GL11.glLight(light, GL11.GL_POSITION, position);
		
		// constant and linear
		GL11.glLightf(light, GL11.GL_CONSTANT_ATTENUATION, constantAttenuation);
		GL11.glLightf(light, GL11.GL_LINEAR_ATTENUATION, linearAttenuation);
		
		// quadratic		
		GL11.glLightf(light, GL11.GL_QUADRATIC_ATTENUATION, quadraticAttenuation);
		
		GL11.glEnable(light);
	}
}
