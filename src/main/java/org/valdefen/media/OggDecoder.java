package org.valdefen.media;

import com.jcraft.jogg.Packet;
import com.jcraft.jogg.Page;
import com.jcraft.jogg.StreamState;
import com.jcraft.jogg.SyncState;
import com.jcraft.jorbis.Block;
import com.jcraft.jorbis.Comment;
import com.jcraft.jorbis.DspState;
import com.jcraft.jorbis.Info;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.valdefen.util.Log;

/**
 * Decodes a whole Ogg Vorbis stream into memory with jogg/jorbis, one logical stream after
 * another.
 */
public class OggDecoder {

	/* local fields */
	private int maxFramesPerChunk;
	private byte[] pcmBuffer;

	/**
	 * C'tor
	 */
	protected OggDecoder() {
		// pcmBuffer holds 16384 bytes, but maxFramesPerChunk is reset to 4096 / channels per
		// stream, so a chunk never exceeds 8192 bytes.
		maxFramesPerChunk = 16384;
		pcmBuffer = new byte[maxFramesPerChunk];
	}

	/*
	 * Decodes the whole Ogg Vorbis stream into 16 bit PCM data
	 */
	protected final OggData getData(InputStream oggFileStream) throws IOException {

		int i;
		OggData result;
		ByteArrayOutputStream pcm;

		// Create some objects needed by jogg
		SyncState syncState = new SyncState();
		StreamState streamState = new StreamState();
		Page page = new Page();
		Packet packet = new Packet();
		Info info = new Info();
		Comment comment = new Comment();
		DspState dspState = new DspState();
		Block block = new Block(dspState);

		// The buffer to store decoded data (this might be a bad idea for a
		// really
		// large data set, 100mb say?)
		pcm = new ByteArrayOutputStream();

		// does the host hardware have big or little endian encoding?
		boolean bigEndian =
		    ByteOrder.nativeOrder().equals(ByteOrder.BIG_ENDIAN);

		// Decode setup

		syncState.init(); // Now we can read pages

		// One pass per logical stream: read its three headers, then decode pages until its end.
		// The loop exits only when no page can be found after a short read. The channels and rate
		// returned are those read by the last pass.
		while (true) { // ALL PAGES

			// Boolean flags required for tracking the decode stage
			boolean eos = false;

			// eos, bytes and bufferSize are redeclared each pass, so every stream starts
			// undecided.
			int bytes = 0;
			final int bufferSize = 4096;

			// Expose the buffer to submit data
			int index = syncState.buffer(bufferSize);

			// Read from the file into the buffer
			bytes = Math.max(0, oggFileStream.read(syncState.data, index, bufferSize));

			// Update the synchronisation layer with the number
			// of bytes written to the buffer
			syncState.wrote(bytes);

			// Is this the start of the stream?
			if (syncState.pageout(page) != 1) {

				// Have we simply run out of data after a stream? If so, we're done.
				if (bytes < bufferSize && info.channels > 0)
					break;

				// Error case. Must not be Vorbis data
				throw new IOException("Input does not appear to be "
				                           + "an Ogg bitstream.");
			}

			// Init the streaming layer and resduals etc.
			streamState.init(page.serialno());

			// Reinitialised per stream so headers from a previous stream do not carry over.
			info.init();
			comment.init();

			// Error check
			if (streamState.pagein(page) < 0)
				throw new IOException("Error reading first page of Ogg "
				                           + "bitstream data.");

			// Get the packet from the init
			i = streamState.packetout(packet);

			// The first packet must be the Vorbis identification header.
			if (i != 1)
				throw new IOException("Error reading initial header packet.");

			if (info.synthesis_headerin(comment, packet) < 0)
				throw new IOException("This Ogg bitstream does not contain"
				                           + " Vorbis audio data.");

			// Necessary to read comments and codebooks

			i = 0;

			// The comment and setup headers follow. i counts how many of those two have been taken
			// in.
			while (i < 2) {

				while (i < 2) {

					int status = syncState.pageout(page);

					// pageout returning 0 means the sync layer needs more bytes, which the read
					// below supplies.
					if (status == 0)
						break; // need more data

					if (status == 1) {

						streamState.pagein(page);

						// parse out all that available
						while (i < 2) {

							status = streamState.packetout(packet);

							if (status == 0)
								break;

							if (status == -1)
								throw new IOException("Corrupt secondary header.");

							// saved for later decoding
							info.synthesis_headerin(comment, packet);
							i++;
						}
					}
				}

				index = syncState.buffer(bufferSize);

				// More reading to ensure we read in all the
				// header stuff. Create a buffer that can be
				// submitted to jorbis decoder dsp lib.
				bytes = Math.max(0, oggFileStream.read(syncState.data, index,
				                           bufferSize));
				// A zero-byte read before both headers are in means the input ended too early.
				if (bytes == 0 && i < 2) {
					throw new IOException("End of file before finding all "
					                           + "Vorbis headers!");
				}

				syncState.wrote(bytes);
			}

			Log.log("Bitstream is " + info.channels + " channel, " + info.rate
			             + "Hz");

			// The last byte of the vendor array is left out of the logged string.
			Log.log("Encoded by: "
			             + new String(comment.vendor, 0,
			                                comment.vendor.length - 1));

			// Frames per chunk so that one chunk of 16 bit samples fits in bufferSize * 2 bytes.
			// For example, stereo gives 4096 / 2 = 2048 frames, which is 2048 * 4 = 8192 bytes.
			maxFramesPerChunk = bufferSize / info.channels;
			dspState.synthesis_init(info);

			block.init(dspState);

			// Time for the actual decode stage
			float[][][] decodeBuf = new float[1][][];
			// synthesis_pcmout fills decodeBuf[0] with per-channel float arrays and these
			// per-channel start offsets into them.
			int[] decodeBufIndex = new int[info.channels];

			while (!eos) {

				while (!eos) {

					int status = syncState.pageout(page);

					if (status == 0)
						break; // need more data

					// -1 marks a gap in the page sequence. It is logged and page reading carries
					// on.
					if (status == -1) {
						// missing or corrupt data
						Log.log("Corrupt or missing data in bitstream; "
						             + "continuing...");

						continue;
					} // we have a page

					streamState.pagein(page);

					while (true) { // all packets

						status = streamState.packetout(packet);

						if (status == 0) // out of data / not enough for a
							// packet
							break;

						// A damaged packet is skipped, not treated as the end of the stream.
						if (status == -1)
							// bad packet
							continue;

						// Packet received. Decode and play the audio packet.
						if (block.synthesis(packet) == 0) { // test for success!
							// Only packets that synthesised successfully are fed to the DSP state.
							dspState.synthesis_blockin(block);
						}

						// now we have the pcm data
						// write out any
						// available PCM data, at most maxFramesPerChunk
						// frames at a time through the fixed size buffer

						int samples;
						while ((samples =
						            dspState.synthesis_pcmout(
						                    decodeBuf, decodeBufIndex)) > 0) {

							float[][] data = decodeBuf[0];

							// Caps a chunk so the interleaved write fits pcmBuffer. Frames beyond
							// the cap are not consumed and come back on the next synthesis_pcmout
							// call.
							if (samples >= maxFramesPerChunk) {
								samples = maxFramesPerChunk;
							}

							// convert floats to 16 bit signed ints (host order)
							// and interleave

							for (i = 0; i < info.channels; i++) {

								// Channel i's slot in the first frame is byte 2 * i. Each sample
								// then advances one whole frame, giving interleaved L R L R
								// output.
								int sampleIndex = i << 1;
								int offset = decodeBufIndex[i];

								for (int j = 0; j < samples; j++)
								{
									int x;
									// Scales a float sample toward the 16 bit range; 0.5 becomes
									// 16383. The clamps catch values outside -1..1.
									x = ((int) (data[i][offset + j] * 32767.0));

									if (x > 32767)
										x = 32767;

									if (x < -32768)
										x = -32768;

									if (x < 0)
										x = x | 0x8000;

									// Bytes follow host order, so the buffer holds native-endian
									// 16 bit samples.
									if (bigEndian) {
										pcmBuffer[sampleIndex] = (byte) (x >>> 8);
										pcmBuffer[sampleIndex + 1] = (byte) x;
									} else {
										pcmBuffer[sampleIndex] = (byte) x;
										pcmBuffer[sampleIndex + 1] = (byte) (x >>> 8);
									}

									sampleIndex += 2 * info.channels;
								}
							}

							// Write the modified data to the output stream.
							pcm.write(pcmBuffer, 0, 2 * info.channels * samples);

							// Must match the frame count actually written; otherwise frames would
							// be lost or repeated.
							dspState.synthesis_read(samples);

						} // write out any PCM data
					}

					// Is this where we are at the end of the
					// stream?
					if (page.eos() != 0)
						eos = true;
				}

				// More input is read only while the stream is still open. A zero-byte read is
				// taken as the end of this stream.
				if (!eos) {
					index = syncState.buffer(bufferSize);

					if (index >= 0) {
						bytes = Math.max(0, oggFileStream.read(syncState.data, index,
						                           bufferSize));
					} else
						bytes = 0;

					// Update the synchronizer
					syncState.wrote(bytes);

					// reached EOF
					if (bytes == 0)
						eos = true;
				}
			}

			// end data decoding stage -- clean up

			streamState.clear();

			block.clear();
			dspState.clear();
			info.clear(); // must always be called last
		}

		// Destroy the remaining vorbis buffers
		syncState.clear();

		// Convert the decoded data into something useful
		// for our custom sound library
		result = new OggData();
		result.channels = info.channels;
		result.rate = info.rate;

		// LWJGL's alBufferData reads from direct buffers. The rewind puts the position back at 0
		// so the whole clip is read.
		byte[] pcmBytes = pcm.toByteArray();
		result.data = ByteBuffer.allocateDirect(pcmBytes.length);
		result.data.put(pcmBytes);
		result.data.rewind();

		// Good bye for now
		return result;

	}
}
