/*
 * Holds one decoded Ogg stream's channel count, sample rate and PCM bytes, filled by OggDecoder
 * and read by Sounds.
 */
package org.valdefen.media;

import java.nio.ByteBuffer;

public class OggData {
        protected int channels;
        protected int rate;
        /**
         * Interleaved 16-bit samples in native byte order, rewound to position zero.
         */
        protected ByteBuffer data;
}
