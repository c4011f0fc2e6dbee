package org.valdefen.math;

/**
 * A class that contains vertex, normal and texture coordinates data of a polygon face.
 */
public class Face {
	/**
	 * An array of vertices.
	 */
	private Tuple3 vertices[];
	/**
	 * An array of vertex normals.
	 */
	private Tuple3 normals[];
	/**
	 * An array of texture coordinates.
	 */
	private Tuple2 texCoords[];
	/**
	 * The number of vertex data.
	 */
	private int count;
	
	/**
	 * Constructs a face class with the specified number of vertices.
	 * @param vertexCount The number of vertices to be store.
	 */
	public Face(int vertexCount) {
		// count starts at 0, so addPoint fills from index 0.
		this.vertices = new Tuple3[vertexCount];
		this.normals = new Tuple3[vertexCount];
		this.texCoords = new Tuple2[vertexCount];
	}
	
	/**
	 * Adds a vertex data into the face.
	 * @param vertex The vertex position.
	 * @param texCoord The vertex texture coordinates.
	 * @param normal The vertex normal.
	 */
	public final void addPoint(Tuple3 vertex, Tuple2 texCoord, Tuple3 normal) {
		// Appends at count. Adding more than vertexCount points throws
		// ArrayIndexOutOfBoundsException.
		this.vertices[this.count] = vertex;
		this.texCoords[this.count] = texCoord;
		this.normals[this.count] = normal;
		this.count++;
	}
	
	/**
	 * Sets a vertex data at the specified position.
	 * @param vertex The vertex position.
	 * @param texCoord The vertex texture coordinates.
	 * @param normal The vertex normal.
	 * @param index The index of the vertex.
	 */
	public final void setPoint(Tuple3 vertex, Tuple2 texCoord, Tuple3 normal, int index) {
		// Indexes at or past the length are silently ignored, and negative ones throw. count is
		// unchanged, so a later addPoint may overwrite a slot set here.
		if (index < this.vertices.length) {
			this.vertices[index] = vertex;
			this.texCoords[index] = texCoord;
			this.normals[index] = normal;
		}
	}
	
	/**
	 * Returns a vertex position at the specified index.
	 * @param index The position of the vertex.
	 * @return A vertex position at the specified index.
	 */
	public final Tuple3 getVertex(int index) {
		// Slots not yet filled return null.
		return this.vertices[index];
	}

	/**
	 * Returns a vertex texture coordinates at the specified index.
	 * @param index The position of the vertex.
	 * @return A vertex texture coordinates at the specified index.
	 */
	public final Tuple2 getTexCoord(int index) {
		return this.texCoords[index];
	}

	/**
	 * Returns a vertex normal at the specified index.
	 * @param index The position of the vertex.
	 * @return A vertex normal at the specified index.
	 */
	public final Tuple3 getNormal(int index) {
		return this.normals[index];
	}	
	
	/**
	 * Returns the string equivalent of the first three vertices of this face.
	 * @return The string equivalent of the first three vertices of this face.
	 */
	@Override
	public final String toString() {
		// Needs at least three filled points. Fewer throws instead of printing partial data.
		return this.vertices[0].toString() + " " + this.vertices[1].toString() + " "+this.vertices[2].toString() + "\n" +
			   this.texCoords[0].toString() + " " + this.texCoords[1].toString() + " "+this.texCoords[2].toString() + "\n" +
		       this.normals[0].toString() + " " + this.normals[1].toString() + " "+this.normals[2].toString();
	}	
}
