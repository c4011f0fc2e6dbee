package org.valdefen.media;

/**
 * Container for a sound. Use to return sounds for playing
 */
public class Sound {

	/* buffer id used as the pointer into the buffer maps */
	private int bufferId;

	/**
	 * C'tor
	 *
	 * @param bufferId One-level deep handle into buffer maps
	 */
	Sound(int bufferId) {
		// The buffer id is passed to Sounds unchanged. It is 0 when sound was unavailable at load
		// time.
		this.bufferId = bufferId;
	}

	/**
	 * Leaves bufferId at 0.
	 */
	protected Sound() {

	}

	/**
	 * Play this piece of sound as an effect.
	 *
	 * @param pitch The desired pitch
	 * @param gain The desired volume
	 */
	public final void playAsEffect(float pitch, float gain) {
		Sounds.playAsEffect(this.bufferId, pitch, gain);
	}

	/**
	 * Play this piece of sound EXCLUSIVELY as music.
	 *  This stops all other loops before starting a new one
	 *
	 * @param pitch The desired pitch
	 * @param gain The desired volume
	 */
	public final void playAsMusic(float pitch, float gain) {
		// Takes effect gradually: the old loop fades out and the new one fades in over later
		// Sounds.update calls.
		Sounds.prepareToPlayMusic(this.bufferId, pitch, gain);
	}

	/**
	 * Pause the current music loop (if any)
	 */
	public final static void pauseMusic() {
		Sounds.pauseLoop();
	}

	/**
	 * Resume this loop (if any is currently looping)
	 */
	public final static void restartMusic() {
		Sounds.restartLoop();
	}
}
