package org.valdefen.media;

import java.io.IOException;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Map;

import org.valdefen.util.Log;
import org.valdefen.util.Stream;
import org.lwjgl.BufferUtils;
import org.lwjgl.openal.AL;
import org.lwjgl.openal.AL10;

/**
 * This class encapsulates a simple sound bank for game music and 
 *  sound effects.  No 3D audio. Songs are kept in memory
 */
public final class Sounds {

	/* number of generated sound sources; index 0 is kept for music */
	private static int sourceCount;

	/* ID's of buffers pointing to sounds in main memory */
	private final static Map bufferCache = new HashMap();

	/* Handle to the music source */
	private static int musicSource = -1;

	/* all sources */
	private static IntBuffer sourceIds;

	/* Health light. */
	private static boolean soundAvailable;

	/* Index into source ID's only for sounds */
	private static int effectSourceIndex;

	/* Global sound effect volume */
	private static float effectVolume = 1.0f;

	/* Music & sound effects on? */
	private static boolean effectsEnabled;
	private static boolean musicEnabled;

	/* Standard state for Java-side sound cross-fading */
	private final static int FADE_OUT = 0;
	/**
	 * States for fadeStep. FADE_OUT is also the idle value left after a fade completes.
	 */
	private final static int FADE_IN = 1;

	/* Values required for cross-fading between music */
	private static boolean fadingMusic;
	private static float musicPitch, musicGain;
	private static int musicBuffer, fadeStep;
	/**
	 * fadeVolume is the gain applied to source 0 while a cross-fade runs.
	 */
	private static float musicVolume = 1.0f, fadeVolume;
	/**
	 * C'tor. Hidden as all static
	 */
	private Sounds() {

	}

	/**
	 * Helping function called to update the static states such as fading sounds
	 *  This must be called each frame
	 */
	public final static void update() {

		// Each call moves the gain by 0.02, so fading from 1.0 to silence and back takes 50 + 50
		// calls.
		if (!fadingMusic) {
			return;
		}

		switch (fadeStep) {
			case FADE_OUT:
				fadeVolume -= 0.02f;
				if (fadeVolume <= 0.0f) {
					fadeVolume = 0.0f;
					// At silence the new buffer is swapped in, then the fade turns upward.
					playAsMusic(musicBuffer, musicPitch, musicGain);
					fadeStep = FADE_IN;
				}
				break;

			case FADE_IN:
				fadeVolume += 0.02f;
				if (fadeVolume >= musicVolume * musicGain) {
					fadeVolume = musicVolume * musicGain;
					fadingMusic = false;
					fadeStep = FADE_OUT;
				}
		}
		// Applied after every step, overriding the gain playAsMusic just set. A finished fade
		// leaves the source at the song's gain times musicVolume, as playAsMusic sets it.
		AL10.alSourcef(sourceIds.get(0), AL10.AL_GAIN, fadeVolume);
	}

	/**
	 * Toggles music on and off
	 */
	public final static void setMusicOn(boolean music) {

		if (!soundAvailable) {
			return;
		}

		musicEnabled = music;

		// turn on music?
		if (musicEnabled == true) {
			restartLoop();
		} else { // turn off music
			pauseLoop();
		}
	}

	/**
	 * Returns true if music is enabled
	 * @return True if music is enabled
	 */
	public final static boolean isMusicOn() {
		return musicEnabled;
	}

	/**
	 * Changes the global music volume
	 */
	public final static void setMusicVolume(float volume) {
		// sanity check
		if (volume < 0.0f) {
			volume = 0.0f;
		}

		musicVolume = volume;

		if (soundAvailable) {
			// Source 0 is the music source. During a fade, the next update overwrites this gain.
			AL10.alSourcef(sourceIds.get(0), AL10.AL_GAIN, volume);
		}
	}

	/**
	 * Changes the global volume (excludes music)
	 */
	public final static void setEffectVolume(float volume) {
		// sanity check
		if (volume < 0.0f) {
			volume = 0.0f;
		}

		effectVolume = volume;
	}

	/**
	 * Returns true if sound works properly. Can call this before
	 *  attempting to play a sound for this reason.
	 *
	 * @return True if sound works fine.
	 */
	public final static boolean soundWorks() {
		return soundAvailable;
	}

	/**
	 * Returns true if music is on.
	 */
	public final static boolean musicOn() {
		return musicEnabled;
	}

	/**
	 * Returns the global effect volume
	 */
	public final static float getEffectVolume() {
		return effectVolume;
	}

	public final static float getMusicVolume() {
		return musicVolume;
	}

	/**
	 * Returns the source id for the selected integer index
	 *
	 * @param index The index of the required source
	 * @return The id of the source found at 'index'
	 */
	public final static int getSource(int index) {
		// Valid indices are 0 to 7; 0 is the music source.
		return sourceIds.get(index);
	}

	/**
	 * Toggles effects on and off
	 */
	public final static void setEffectsOn(boolean effects) {

		if (!soundAvailable) {
			return;
		}

		effectsEnabled = effects;
	}

	/**
	 * Returns true if effects are enabled
	 * @return True if effects are enabled
	 */
	public final static boolean effectsOn() {
		return effectsEnabled;
	}

	/**
	 * Initialises the sound system. Performs a simple check to see if
	 *  sound is completely unavailable.
	 */
	public final static void init() {

		try {
			// Any exception here clears all flags, so later calls do nothing.
			AL.create();

			// Sound is as good as available now
			soundAvailable = true;
			effectsEnabled = true;
			musicEnabled = true;
		}
		catch (Exception except) {
			Log.log("Sound initialisation failure.");
			Log.log(except);

			soundAvailable = false;
			effectsEnabled = false;
			musicEnabled = false;
		}

		// Ensure the creation didn't fail. Not supposed to
		// but just in case
		if (soundAvailable == true) {

			// First sound source index dedicated to music let's say
			sourceCount = 8;
			// Eight sources: index 0 plays music and 1 to 7 are rotated for effects.
			sourceIds = BufferUtils.createIntBuffer(sourceCount);

			// Create the sources
			AL10.alGenSources(sourceIds);

			// If source generation fails, sound is disabled as a whole.
			if (AL10.alGetError() != AL10.AL_NO_ERROR) {
				effectsEnabled = false;
				musicEnabled = false;
				soundAvailable = false;
				Log.log("- AL init failed");
			}
		}
	}

	/**
	 * Plays the supplied sound buffer with the desired pitch and gain values
	 *
	 * @param buffer The buffer containing the audio data
	 * @param pitch The desired test pitch
	 * @param gain The desired test volume
	 */
	protected final static void playAsEffect(int buffer, float pitch,
	                                               float gain) {

		// The per-call gain is scaled by the global effect volume; 0.5 at volume 0.8 plays at 0.4.
		gain *= effectVolume;

		if (gain == 0.0f) {
			gain = 0.001f;
		}
		if (!soundAvailable || !effectsEnabled) {
			return;
		}

		// Increment test source index. No in a piss-pot
		// but close
		++effectSourceIndex;

		// All available sources queued up?
		if (effectSourceIndex > sourceCount - 1) {
			// Start queuing from index 1 since this
			// is reserved for the music source
			effectSourceIndex = 1;
		}

		// Stop the next source in the queue (this might
		// not be asking too much me thinks)
		AL10.alSourceStop(sourceIds.get(effectSourceIndex));

		// Attach the specified buffer to this source
		AL10.alSourcei(sourceIds.get(effectSourceIndex),
		               AL10.AL_BUFFER, buffer);

		// Set the pitch for this source
		AL10.alSourcef(sourceIds.get(effectSourceIndex),
		               AL10.AL_PITCH, pitch);

		// Set the gain and off we go
		AL10.alSourcef(sourceIds.get(effectSourceIndex),
		               AL10.AL_GAIN, gain);

		// Good to go
		AL10.alSourcePlay(sourceIds.get(effectSourceIndex));
	}

	/**
	 * Notifies the update class that music should start playing. Called by the Sound
	 *  container class only
	 *
	 * @param buffer The buffer containing the audio data
	 * @param pitch The desired test pitch
	 * @param gain The desired test volume
	 */
	protected final static void prepareToPlayMusic(
	     int buffer, float pitch, float gain) {

		// Nothing is stored when sound or music is off, so a later setMusicOn(true) resumes the
		// old loop, not this one.
		if (!soundAvailable) {
			return;
		}

		if (musicEnabled == false) {
			return;
		}

		musicBuffer = buffer;
		musicPitch = pitch;
		musicGain = gain;

		// musicSource stays -1 until music has played once. In that case there is nothing to fade
		// out, so the new loop starts and fades in.
		if (musicSource != -1) {
			fadeVolume = musicVolume;

			// Fade out first
			fadeStep = FADE_OUT;
		} else { // We need to play first
			fadeVolume = 0.0f;
			fadeStep = FADE_IN;

			playAsMusic(musicBuffer, musicPitch, musicGain);
		}

		fadingMusic = true;
	}

	/**
	 * Plays the supplied sound buffer with the desired pitch and gain values
	 *
	 * @param buffer The buffer containing the audio data
	 * @param pitch The desired test pitch
	 * @param gain The desired test volume
	 */
	protected final static void playAsMusic(int buffer, float pitch,
												float gain) {

		// Sanity check on gain
		gain *= musicVolume;

		if (gain == 0.0f) {
			gain = 0.001f;
		}

		if (!soundAvailable) {
			return;
		}

		// must stop existing music
		if (musicSource != -1) {
			// musicSource is only set after the first call, so the source is stopped only when it
			// may have played.
			AL10.alSourceStop(sourceIds.get(0));
		}

		// Attach the specified buffer to the music source
		AL10.alSourcei(sourceIds.get(0),
		               AL10.AL_BUFFER, buffer);

		// Set the pitch for the music source
		AL10.alSourcef(sourceIds.get(0), AL10.AL_PITCH, pitch);

		// Set the gain and off we go
		AL10.alSourcef(sourceIds.get(0), AL10.AL_GAIN, gain);

		// Music loops until forced to stop
		AL10.alSourcei(sourceIds.get(0),
		               AL10.AL_LOOPING, AL10.AL_TRUE);

		// The music buffer source must be kept handy
		musicSource = sourceIds.get(0);

		// Reached when music was switched off during a fade. The buffer is swapped but kept paused
		// until setMusicOn(true).
		if (musicEnabled == false) {
			// Make sure the new source is paused (if it was started since
			//  the music was enabled
			pauseLoop();
			return;
		}

		// Good to go
		AL10.alSourcePlay(sourceIds.get(0));
	}

	/**
	 * Sets the pitch for the currently looping music
	 * @param pitch The new pitch (1.0 is default)
	 */
	public final static void setMusicPitch(float pitch) {

		if (!soundAvailable) {
			return;
		}

		// Set the pitch for the music source
		AL10.alSourcef(sourceIds.get(0), AL10.AL_PITCH, pitch);
	}

	/**
	 * Pauses the current loop (assuming sound is available)
	 */
	public final static void pauseLoop() {
		// Before any music has played there is no source to pause.
		if (!soundAvailable || musicSource == -1) {
			return;
		}

		// dont pause if no such source
		AL10.alSourcePause(musicSource);
	}

	/**
	 * Resumes the current loop (assuming sound enabled)
	 */
	public final static void restartLoop() {
		if (!musicEnabled || !soundAvailable || musicSource == -1) {
			return;
		}

		// dont play if no such source
		AL10.alSourcePlay(musicSource);
	}

	/**
	 * Loads and caches the requested Ogg file.
	 *
	 * @param soundName The name/path of the sound to load
	 * @return a Sound with controls for the audio, or null if loading failed
	 */
	public final static Sound getOgg(String soundName) {

		// Are sound fx and music supported?
		if (!soundAvailable) {
			// Returns a usable Sound instead of null, so callers need no check; its play calls
			// return early while sound is unavailable.
			return new Sound(0);
		}

		// The cache is keyed by name. Each call gets a new Sound sharing one OpenAL buffer.
		if (bufferCache.get(soundName) != null) {
			return new Sound(((Integer) bufferCache.get(soundName)).intValue());
		}

		Integer bufferHandle = new Integer(-1);
		Log.log("Loading: " + soundName);

		// Create a buffer that can be used by the AL
		IntBuffer buffer = BufferUtils.createIntBuffer(1);

		// Create and populate sound object from the Ogg data
		OggData audioInfo = null;
		OggDecoder loader = new OggDecoder();

		try {
			audioInfo = loader.getData(
			     Stream.getInputStream(soundName));
		} catch (IOException except) {
			Log.err(except);
		}

		// Decoding failed; nothing to hand over to OpenAL
		if (audioInfo == null) {
			Log.log("Unable to load: " + soundName);
			// Failures are not cached, so a later call tries the load again.
			return null;
		}

		// The decoded and parsed data is populated into the buffer handle allocated
		AL10.alGenBuffers(buffer);

		// The next step is to write the data into the buffer which is handed
		// over to OpenAL. First we need to determine the format of the Ogg.
		// And then we write the Ogg data into the buffer.
		//
		// The correct format needs to be used according to the Ogg info
		// supplied.

		// Write the ogg audio data (in sound data buffer) into the buffer
		// pointer allocated above
		AL10.alBufferData(buffer.get(0),
		                  (audioInfo.channels > 1) ? AL10.AL_FORMAT_STEREO16
		                                           : AL10.AL_FORMAT_MONO16,
		                  audioInfo.data, audioInfo.rate);

		// The buffer handle is ready to go once the audio data is written
		// into the actual buffer
		bufferHandle = new Integer(buffer.get(0));
		bufferCache.put(soundName, bufferHandle);

		IntBuffer temp = audioInfo.data.asIntBuffer();
		temp.flip();
		AL10.alDeleteBuffers(temp);
		temp.clear();

		// and we're done with the audio data anyway
		audioInfo = null;

		if (bufferHandle.intValue() == -1) {
			Log.log("Unable to load: " + soundName);
			return null;
		}

		// Return a handle for the sound
		return new Sound(bufferHandle.intValue());
	}

	/**
	 * Destroy the sound system
	 */
	public final static void destroy() {
		// Good to destroy OpenAL system and frees up the memory
		if (soundAvailable) {
			sourceIds.rewind();
			AL10.alDeleteSources(sourceIds);
			sourceIds.clear();
			sourceIds = null;
			AL.destroy();
		}
	}

	/**
	 * Returns true if the last played sound effect is still playing
	 * @return True if currently playing
	 */
	public static boolean isEffectPlaying() {
		// effectSourceIndex is the last source used for an effect. Before any effect it is 0, the
		// music source, which is no effect.
		return (soundAvailable && effectsEnabled && effectSourceIndex > 0
		             && AL10.alGetSourcei(sourceIds.get(effectSourceIndex),
		                                  AL10.AL_SOURCE_STATE)
		                  == AL10.AL_PLAYING);
	}

	/**
	 * Returns true if music is playing
	 * @return True if music is being played
	 */
	public static boolean isMusicPlaying() {
		return (soundAvailable && musicEnabled
		             && AL10.alGetSourcei(musicSource, AL10.AL_SOURCE_STATE)
		                  == AL10.AL_PLAYING);
	}

	/**
	 * Stops the last effect that was played
	 */
	public static void stopLastEffect() {
		if (!soundAvailable || !effectsEnabled) {
			return;
		}
		AL10.alSourceStop(sourceIds.get(effectSourceIndex));
	}

	/**
	 * Stops the music source
	 */
	public static void stopMusic() {
		if (!soundAvailable || !musicEnabled || musicSource == -1) {
			return;
		}
		// After a stop, restartLoop plays from the start, because alSourcePlay restarts a stopped
		// source.
		AL10.alSourceStop(sourceIds.get(0));
	}
}
