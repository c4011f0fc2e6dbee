/*
 * Renders printable ASCII text, codes 32 to 126, at the current OpenGL raster position by
 * replaying one precompiled display list per character. The static initializer runs once when the
 * class loads, so an OpenGL context must be current at that moment. It reserves a block of 128
 * list names and compiles each glyph into the list whose offset from the block's base equals the
 * character code. Both drawString overloads set the raster position and delegate to drawText,
 * which turns the string into bytes that glCallLists maps onto those lists. getWidth predicts the
 * pixel span from the same width and gap constants, and destroy frees the whole block.
 */
package org.valdefen.ui;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.lwjgl.BufferUtils;

import static org.lwjgl.opengl.GL11.*;

/**
 * Bitmap font drawn with OpenGL display lists.
 * Each character is 8 pixels wide and 13 rows high (one byte per row), therefore it has constraints which are defined below.
 */
public final class BMF{

	/**
	 * List names of the compiled glyphs, indexed by character code minus 32.
	 */
	private static int[] glyphLists;
	/**
	 * Bytes of the last drawn string, reused by drawText while the same text keeps being drawn.
	 */
	private static ByteBuffer glyphBuffer;
	/**
	 * Key for the glyphBuffer cache; null until the first draw, so the first call always builds
	 * the buffer.
	 */
	private static String lastText;
	
	public static final int WIDTH = 8;
	public static final int HEIGHT = 13;
	/**
	 * Serves both as the bitmap's vertical origin in glBitmap and as the gap between characters in
	 * getWidth.
	 */
	public static final int CHAR_OFFSET = 2;
	/**
	 * First name of the 128-list block. The list for character code c is listBase + c.
	 */
	private static int listBase;

	static{

		// One bitmap per character from space to tilde, in code order, so index = code - 32. Each
		// holds HEIGHT bytes, one 8-bit row per byte, and is flipped so glBitmap reads from
		// position 0.
		ByteBuffer[] buffers = new ByteBuffer[]{
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //space
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //!
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //"
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //#
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //$
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //%
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //&
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //'
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //(
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //)

				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //*
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //+
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //,
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //-
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //.
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), /* / */

				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //0
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //1
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //2
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //3
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //4
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //5
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //6
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //7
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //8
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //9
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), /* : */
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //;
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //<
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //=
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //>
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //?
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //@
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //A
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //B
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //C
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //D
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //E
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //F
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //G
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //H
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //I
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //J
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //K
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //L
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //M
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //N
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //O
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //P
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //Q
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //R
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //S
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //T
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //U
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //V
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //W
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //X
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //Y
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //Z
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //[
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //backslash
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //]
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //^
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //_
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //`
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //a
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //b
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //c
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //d
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //e
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //f
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //g
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //h
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //i
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //j
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //k
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //l
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //m
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //n
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //o
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //p
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //q
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //r
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //s
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //t
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //u
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //v
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //w
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //x
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //y
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //z
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //{
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //|
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //}
				BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //~

			};

		// Rows are single bytes. With the default 4-byte unpack alignment, GL would expect each
		// row padded to 4 bytes and would read past the 13 bytes each buffer holds.
		glPixelStorei(GL_UNPACK_ALIGNMENT, 1);
		// Reserves all 128 ASCII slots, even though only codes 32 to 126 get compiled, so a
		// character code can be used directly as an offset from listBase.
		listBase = glGenLists(128);
		glyphLists = new int[95];

		// 95 iterations, from space (32) to tilde (126) inclusive, matching the 95 buffers and
		// glyphLists entries.
		for(int i = 32; i < 127; i++){
			int index = i - 32;
			glyphLists[index] = i + listBase;
			glNewList(i + listBase, GL_COMPILE);
			// The bitmap is drawn 2 pixels (CHAR_OFFSET) below the raster position. The raster
			// then advances HEIGHT-3 = 10 pixels, which equals WIDTH plus CHAR_OFFSET, so glyphs
			// sit 2 pixels apart.
			glBitmap(WIDTH, HEIGHT, 0, CHAR_OFFSET, HEIGHT-3, 0, buffers[index]);
			glEndList();
		}
	}

	/**
	 * Uses window-space integer coordinates as interpreted by glRasterPos2i under the current
	 * matrices.
	 */
	public static final void drawString(String text, int x, int y){
		glRasterPos2i(x, y);
		drawText(text);
	}

	/**
	 * Same as the integer overload, but the position passes through the full transform as a 3D
	 * point.
	 */
	public static final void drawString(String text, float x, float y, float z){
		glRasterPos3f(x, y, z);
		drawText(text);
	}

	/**
	 * Draws every byte of text as one glCallLists batch starting at the current raster position.
	 */
	private static final void drawText(String text){
		// Saves the caller's list base so that changing it below does not leak out of this method.
		glPushAttrib(GL_LIST_BIT);
		// glCallLists adds this base to every byte, so the byte for 'A' (65) calls list listBase +
		// 65.
		glListBase(listBase);

		// the character buffer is only rebuilt when the text changes
		if(lastText == null || !lastText.equals(text)){
			// The cache holds only one string. Alternately drawing two different strings rebuilds
			// the buffer on every call.
			lastText = text;
			glyphBuffer = BufferUtils.createByteBuffer(text.length());
			// Encoding as US-ASCII gives one byte per character and replaces characters outside
			// ASCII with '?'.
			glyphBuffer.put(text.getBytes(StandardCharsets.US_ASCII));
			// Sets the limit to the bytes written, so glCallLists sends exactly that many list
			// calls.
			glyphBuffer.flip();
		}

		// For a ByteBuffer, glCallLists treats each byte as an unsigned list offset and advances
		// the raster by each glyph's move.
		glCallLists(glyphBuffer);
		// Restores the list base saved by glPushAttrib.
		glPopAttrib();
	}

	public static final void destroy(){
		// Frees the same 128-name block reserved in the static initializer. Any drawString call
		// after this would reference deleted lists.
		glDeleteLists(listBase, 128);
	}

	public static final int getWidth(String text){
		int textLen = text.length();
		// Every character but the last takes WIDTH plus the CHAR_OFFSET gap. For example, "abc"
		// gives 3*8 + 2*2 = 28, which is the 10-pixel advance per glyph minus the trailing gap.
		return (textLen * WIDTH + (textLen - 1) * CHAR_OFFSET);
	}

}
