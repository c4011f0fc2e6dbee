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

	private static int[] glyphLists;
	private static ByteBuffer glyphBuffer;
	private static String lastText;
	
	public static final int WIDTH = 8;
	public static final int HEIGHT = 13;
	public static final int CHAR_OFFSET = 2;
	private static int listBase;

	static{

		ByteBuffer[] buffers = new ByteBuffer[]{
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //space
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //!
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //"
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //#
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //$
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //%
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //&
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //'
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //(
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //)

				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //*
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //+
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //,
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //-
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //.
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), /* / */

				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //0
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //1
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //2
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //3
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //4
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //5
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //6
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //7
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //8
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //9
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), /* : */
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //;
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //<
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //=
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //>
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //?
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //@
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //A
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //B
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //C
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //D
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //E
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //F
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //G
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //H
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //I
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //J
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //K
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //L
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //M
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //N
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //O
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //P
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //Q
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //R
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //S
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //T
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //U
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //V
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //W
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //X
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //Y
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //Z
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //[
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //backslash
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //]
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //^
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //_
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //`
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //a
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //b
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //c
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //d
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //e
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //f
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //g
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //h
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //i
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //j
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //k
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //l
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //m
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //n
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //o
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //p
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //q
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //r
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //s
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //t
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //u
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //v
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //w
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //x
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //y
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //z
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //{
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //|
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //}
				(ByteBuffer) BufferUtils.createByteBuffer(HEIGHT).put(new byte[HEIGHT]).flip(), //~

			};

		glPixelStorei(GL_UNPACK_ALIGNMENT, 1);
		listBase = glGenLists(128);
		glyphLists = new int[95];

		for(int i = 32; i < 127; i++){
			int index = i - 32;
			glyphLists[index] = i + listBase;
			glNewList(i + listBase, GL_COMPILE);
			glBitmap(WIDTH, HEIGHT, 0, CHAR_OFFSET, HEIGHT-3, 0, buffers[index]);
			glEndList();
		}
	}

	public static final void drawString(String text, int x, int y){
		glRasterPos2i(x, y);
		drawText(text);
	}

	public static final void drawString(String text, float x, float y, float z){
		glRasterPos3f(x, y, z);
		drawText(text);
	}

	private static final void drawText(String text){
		glPushAttrib(GL_LIST_BIT);
		glListBase(listBase);

		// the character buffer is only rebuilt when the text changes
		if(lastText == null || !lastText.equals(text)){
			lastText = text;
			glyphBuffer = BufferUtils.createByteBuffer(text.length());
			glyphBuffer.put(text.getBytes(StandardCharsets.US_ASCII));
			glyphBuffer.flip();
		}

		glCallLists(glyphBuffer);
		glPopAttrib();
	}

	public static final void destroy(){
		glDeleteLists(listBase, 128);
	}

	public static final int getWidth(String text){
		int textLen = text.length();
		return (textLen * WIDTH + (textLen - 1) * CHAR_OFFSET);
	}

}
