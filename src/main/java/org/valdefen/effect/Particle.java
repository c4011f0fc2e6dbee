/*
 * Keeps a fixed-size ring of particles in parallel arrays for position, remaining life, size and
 * alpha, which subclasses draw in render. addParticle writes the slot after the last one written
 * and wraps to 0 at count, so the oldest slot is reused. update counts each particle's life down
 * by delta and, once life is below lifeSpan, fades alpha and shrinks size in proportion.
 */
package org.valdefen.effect;

public abstract class Particle {
    protected float pos[][];
    protected int life[];

    private float initialSize[];

    protected float size[];
    protected float alpha[];

    private int nextIndex;
    private int lifeSpan;

    protected float r, g, b;
    protected int count;

    public Particle(int count, int lifeSpan, float r, float g, float b) {
        this.pos = new float[count][3];
        this.life = new int[count];
        this.size = new float[count];
        this.initialSize = new float[count];
        this.alpha = new float[count];

        this.count = count;
        this.lifeSpan = lifeSpan;
        this.r = r;
        this.g = g;
        this.b = b;
    }

    public abstract void render();

    public final void update(float delta) {
        for (int i = 0; i < this.count; i++)
            if (this.life[i] >= 0) {
                // Compound assignment narrows back to int: with life 100 and delta 16.7 the result
                // is 83.
                this.life[i] -= delta;

                if (this.life[i] < this.lifeSpan) {
                    // With lifeSpan 1000 and life 250, alpha becomes 0.25 and size a quarter of
                    // its starting size; a particle added with more life than lifeSpan keeps full
                    // size until it drops below.
                    this.alpha[i] = (float) this.life[i] / this.lifeSpan;
                    this.size[i] = (float) this.life[i] / this.lifeSpan * this.initialSize[i];
                }
            }
    }

    public final void addParticle(float x, float y, float z, float size, int life) {
        this.pos[nextIndex][0] = x;
        this.pos[nextIndex][1] = y;
        this.pos[nextIndex][2] = z;
        this.size[nextIndex] = size;
        this.initialSize[nextIndex] = size;
        this.life[nextIndex] = life;
        this.alpha[nextIndex] = 1.0f;

        this.nextIndex++;

        if (this.nextIndex >= this.count)
            this.nextIndex = 0;
    }

    public final void setColor(float r, float g, float b) {
        this.r = r;
        this.g = g;
        this.b = b;
    }

}
