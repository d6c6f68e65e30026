/*
 * setEncodeType must come before prepare, which reads it to build and configure the encoder, and
 * setIOPath must come before startAsync. encode, run on the new thread, streams the input file
 * into the codec and writes each encoded frame behind a header from addAdtsHeader. encode then
 * stops and releases the codec and sets it to null. A later startAsync therefore needs a fresh
 * prepare, or it only invokes the callback.
 */
package com.lorvidor.flychat.framework.common.voice;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.lorvidor.flychat.utils.ItalkLog;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/**
 * Encodes a recorded PCM file (16-bit mono, 8 kHz, as AudioRecorder writes it) into an AAC file
 * with an ADTS header before every frame. startAsync works on its own thread and calls
 * completeEncode when the output file is finished (also after a failure, which is logged).
 */
public class AudioEncode {
    private static final String TAG = "AudioEncode";
    /**
     * Used for the format, the ADTS frequency index and the timestamp step alike.
     */
    static final int SAMPLE_RATE = 8000;
    static final int CHANNELS = 1;
    private static final int BIT_RATE = 32000;
    /**
     * The ADTS sampling frequency index table, in standard order; 8000 sits at index 11.
     */
    private static final int[] ADTS_RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};
    /**
     * Each dequeue waits at most 10 ms before the loop goes on.
     */
    private static final long TIMEOUT_US = 10_000;

    public interface AudioEncodeImpl {
        void completeEncode();
    }

    private String encodeType = MediaFormat.MIMETYPE_AUDIO_AAC;
    private String inputPath;
    private String outputPath;
    private MediaCodec codec;

    public void setEncodeType(String encodeType) {
        this.encodeType = encodeType;
    }

    public void setIOPath(String inputPath, String outputPath) {
        this.inputPath = inputPath;
        this.outputPath = outputPath;
    }

    /**
     * Creates and configures the encoder; a failure is logged and startAsync then only reports
     * completion.
     */
    public void prepare() {
        try {
            MediaFormat format = MediaFormat.createAudioFormat(encodeType, SAMPLE_RATE, CHANNELS);
            format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            format.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);
            // 16 KiB of input room; reads are still capped at the 4096-byte chunk.
            format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 16 * 1024);
            codec = MediaCodec.createEncoderByType(encodeType);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        } catch (IOException | RuntimeException e) {
            ItalkLog.e(TAG, "prepare: " + e);
            codec = null;
        }
    }

    public void startAsync(final AudioEncodeImpl callback) {
        new Thread(() -> {
            // A failed prepare leaves codec null, so encoding is skipped but the callback still
            // runs.
            if (codec != null) {
                encode();
            }
            if (callback != null) {
                callback.completeEncode();
            }
        }, TAG).start();
    }

    private void encode() {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // try-with-resources closes both streams, while finally stops and releases the codec even
        // after an error.
        try (InputStream in = new FileInputStream(inputPath); OutputStream out = new FileOutputStream(outputPath)) {
            codec.start();
            byte[] chunk = new byte[4096];
            boolean inputDone = false;
            boolean outputDone = false;
            long presentationUs = 0;
            while (!outputDone) {
                if (!inputDone) {
                    int inIndex = codec.dequeueInputBuffer(TIMEOUT_US);
                    if (inIndex >= 0) {
                        ByteBuffer buffer = codec.getInputBuffer(inIndex);
                        buffer.clear();
                        // Reads no more than the smaller of the chunk size and the input buffer's
                        // free room.
                        int read = in.read(chunk, 0, Math.min(chunk.length, buffer.remaining()));
                        // End of file (read returns -1) is sent as an empty buffer flagged
                        // end-of-stream.
                        if (read <= 0) {
                            codec.queueInputBuffer(inIndex, 0, 0, presentationUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            buffer.put(chunk, 0, read);
                            codec.queueInputBuffer(inIndex, 0, read, presentationUs, 0);
                            // 16-bit mono means 2 bytes per sample: 4096 bytes give 2048 samples,
                            // that is 256000 µs at 8 kHz.
                            presentationUs += 1_000_000L * (read / 2) / SAMPLE_RATE;
                        }
                    }
                }
                // Output is drained on every pass, also after input ends, until the end-of-stream
                // flag appears.
                int outIndex = codec.dequeueOutputBuffer(info, TIMEOUT_US);
                if (outIndex >= 0) {
                    // The codec config buffer is not written, because each frame's ADTS header
                    // carries the profile, rate and channels.
                    boolean config = (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;
                    if (!config && info.size > 0) {
                        ByteBuffer encoded = codec.getOutputBuffer(outIndex);
                        // The 7 header bytes come first, so a 200-byte payload gives a 207-byte
                        // frame.
                        byte[] frame = new byte[info.size + 7];
                        addAdtsHeader(frame, frame.length);
                        encoded.position(info.offset);
                        encoded.get(frame, 7, info.size);
                        out.write(frame);
                    }
                    // Every dequeued buffer, skipped or not, must go back to the codec.
                    codec.releaseOutputBuffer(outIndex, false);
                    outputDone = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                }
            }
        } catch (IOException | RuntimeException e) {
            ItalkLog.e(TAG, "encode " + inputPath + ": " + e);
        } finally {
            try {
                // stop can throw when the codec never started; that is ignored so release still
                // runs.
                codec.stop();
            } catch (RuntimeException ignored) {
            }
            codec.release();
            // Cleared so no later call reuses the released codec.
            codec = null;
        }
    }

    /**
     * Writes the 7-byte ADTS header (AAC LC, no CRC) for a frame of frameLength bytes, header
     * included.
     */
    static void addAdtsHeader(byte[] packet, int frameLength) {
        // Starts at 11, the index of 8000, and the loop then looks up the index for SAMPLE_RATE.
        int freqIndex = 11;
        for (int i = 0; i < ADTS_RATES.length; i++) {
            if (ADTS_RATES[i] == SAMPLE_RATE) {
                freqIndex = i;
            }
        }
        int profile = MediaCodecInfo.CodecProfileLevel.AACObjectLC;
        // Syncword 0xFFF, then MPEG-4 with no CRC (protection absent set).
        packet[0] = (byte) 0xFF;
        packet[1] = (byte) 0xF1;
        // AAC LC is 2, stored as 1; with index 11 and one channel this byte is 64 + 44 + 0 = 0x6C.
        packet[2] = (byte) (((profile - 1) << 6) + (freqIndex << 2) + (CHANNELS >> 2));
        // The low channel bits, then the top 2 bits of the 13-bit length; frameLength must stay
        // below 8192.
        packet[3] = (byte) (((CHANNELS & 3) << 6) + (frameLength >> 11));
        // For a 207-byte frame: (207 & 0x7FF) >> 3 = 25.
        packet[4] = (byte) ((frameLength & 0x7FF) >> 3);
        // Length low 3 bits (7 << 5 = 224) plus 0x1F, the start of buffer fullness 0x7FF, giving
        // 0xFF.
        packet[5] = (byte) (((frameLength & 7) << 5) + 0x1F);
        // Rest of buffer fullness, and zero extra raw data blocks, so one AAC frame per header.
        packet[6] = (byte) 0xFC;
    }
}
