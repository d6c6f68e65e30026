/*
 * Records microphone audio at 44.1 kHz mono 16-bit PCM and encodes it on the fly into an AAC file
 * whose frames each carry a seven-byte ADTS header. startRecord sets the output path and start
 * time, then starts two threads. AudioRecorder reads PCM chunks into a shared blocking queue.
 * AudioEncorder takes those chunks, reports a loudness value, feeds MediaCodec and appends the
 * encoded frames to the file. stopRecord or discardRecording stops both threads; the encoder then
 * drains the codec, closes the file, and reports the path and duration, deletes a recording
 * shorter than one second, or deletes a discarded one.
 */
package com.lorvidor.flychat.framework.common.voice;

import android.app.Activity;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.media.audiofx.NoiseSuppressor;

import com.lorvidor.flychat.base.MyActivityManager;
import com.lorvidor.flychat.utils.BytesTransUtil;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.PathUtil;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.italk.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * 类描述: 实时录制音频并转换成AAC格式
 */
public class AudioRecordManager {

    private static final String TAG = "AudioRecordManager";

    /**
     * Shared by both threads; the encoder format built in initEncorder uses the same rate and a
     * single channel, so these must stay in step.
     */
    private final int sampleRateInHz = 44100;
    private final int channelConfig = AudioFormat.CHANNEL_IN_MONO;
    private final int audioFormat = AudioFormat.ENCODING_PCM_16BIT;

    /**
     * Compared in milliseconds in the recorder loop, so 60 becomes 60000 ms measured from
     * startRecordTime.
     */
    public static final int RECORD_MAX_LENGTH = 60; // 单次录制最大时长(秒)

    private AudioRecorder mAudioRecorder;
    private AudioEncorder mAudioEncorder;
    /**
     * Hand-off between the reader and encoder threads, holding up to 1024 chunks: put blocks the
     * reader when full and take blocks the encoder when empty.
     */
    private ArrayBlockingQueue<AudioData> queue;

    private String audioFilePath;
    /**
     * Set by startRecord before either thread starts; read by the recorder's length limit and by
     * the encoder's release to compute whole seconds.
     */
    private long startRecordTime;
    /**
     * Set only by discardRecording; the encoder's release then deletes the file instead of
     * reporting it.
     */
    private boolean cancelRecord = false;

    private RecordCompleteCall recordCompleteCall;
    private DecibelsCallBack decibelsCallBack;

    public interface RecordCompleteCall {
        void onComplete(String audioFilePath, int duration);
    }
    public interface DecibelsCallBack {
        void callBack(double dB);
    }
    /**
     * One PCM chunk: size is the byte count returned by AudioRecord.read and is passed to the
     * codec as the input length.
     */
    private class AudioData {
        private ByteBuffer buffer;
        private int size;
    }

    /**
     * Both threads are built here, so the AudioRecord and MediaCodec are created at construction
     * rather than in startRecord; only this constructor supplies a loudness callback.
     */
    public AudioRecordManager(RecordCompleteCall recordCompleteCall, DecibelsCallBack decibelsCallBack) {
        this.recordCompleteCall = recordCompleteCall;
        this.decibelsCallBack = decibelsCallBack;
        this.queue = new ArrayBlockingQueue<>(1024);
        this.mAudioRecorder = new AudioRecorder();
        this.mAudioEncorder = new AudioEncorder();
    }

    /**
     * The path given here is replaced when startRecord assigns a fresh default path.
     */
    public AudioRecordManager(String audioFilePath, RecordCompleteCall recordCompleteCall) {
        this.audioFilePath = audioFilePath;
        this.recordCompleteCall = recordCompleteCall;
        this.queue = new ArrayBlockingQueue<>(1024);
        this.mAudioRecorder = new AudioRecorder();
        this.mAudioEncorder = new AudioEncorder();
    }

    /**
     * Reader thread: the constructor prepares the device, run reads chunks until isRecording turns
     * false, then releases the device on this thread.
     */
    public class AudioRecorder extends Thread {

        private AudioRecord mAudioRecord;
        private int minBufferSize;
        /**
         * Starts true so the loop runs as soon as the thread starts; initRecorder sets it false
         * when the device fails to initialize.
         */
        private volatile boolean isRecording = true;

        private NoiseSuppressor mNoiseSuppressor;

        public AudioRecorder() {
            initRecorder();
        }

        @Override
        public void run() {
            super.run();
            startRecording();
        }

        public void initRecorder() {
            // Twice the platform minimum so each read yields a larger chunk; the encoder derives
            // its maximum input size from the same doubled value.
            minBufferSize = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat) * 2;
            mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
                    sampleRateInHz,
                    channelConfig,
                    audioFormat,
                    minBufferSize);

            if (mAudioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                isRecording = false;
                ItalkLog.e(TAG, "AudioRecord ailed to initialize");
                return;
            }

            // The suppressor is tied to this record's session id and is optional; recording
            // proceeds without it.
            if (NoiseSuppressor.isAvailable()) {
                mNoiseSuppressor = NoiseSuppressor.create(mAudioRecord.getAudioSessionId());
                if (mNoiseSuppressor != null) {
                    mNoiseSuppressor.setEnabled(true);
                    ItalkLog.d(TAG, "NoiseSuppressor enabled");
                }
            } else {
                ItalkLog.d(TAG, "NoiseSuppressor not available on this device");
            }
        }


        /**
         * Releases the suppressor, then stops and releases the record; the null checks and nulled
         * fields make a repeated call do nothing.
         */
        public void release() {
            if (mNoiseSuppressor != null) {
                mNoiseSuppressor.release();
                mNoiseSuppressor = null;
            }

            if (mAudioRecord != null) {
                if (mAudioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                    mAudioRecord.stop();
                }
                mAudioRecord.release();
                mAudioRecord = null;
            }
        }

        public void startRecording() {
            // A record that failed to initialize is released without recording, so nothing is
            // queued and the encoder waits until it is stopped.
            if (mAudioRecord == null || mAudioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                release();
                return;
            }

            mAudioRecord.startRecording();

            while (isRecording) {

                long startTime = System.currentTimeMillis();

                AudioData audioData = new AudioData();
                // A new direct buffer for every chunk, because a queued buffer is read later by
                // the encoder thread and must not be reused.
                audioData.buffer = ByteBuffer.allocateDirect(minBufferSize);
                audioData.size = mAudioRecord.read(audioData.buffer, minBufferSize);

                try { // 解决杂音
                    // Reads the chunk as little-endian 16-bit samples and rebuilds the buffer from
                    // them through BytesTransUtil. A negative error code from read gives a
                    // negative array size, and the exception is caught, so the chunk keeps its
                    // original buffer.
                    short[] shorts = new short[audioData.size / 2];
                    // to turn bytes to shorts as either big endian or little endian.
                    audioData.buffer.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(shorts);
                    byte[] bytes = BytesTransUtil.getInstance().shorts2Bytes(shorts);
                    audioData.buffer = BytesTransUtil.getInstance().byte2Byffer(bytes);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (queue != null) {
                        // Blocks while 1024 chunks are waiting, so a slow encoder slows the reader
                        // instead of growing memory.
                        queue.put(audioData);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                long endTime = System.currentTimeMillis();
                ItalkLog.e(TAG, "录制耗时-毫秒==" + (endTime - startTime));

                // 判断录制是否超过最大时长
                if (System.currentTimeMillis() - startRecordTime > RECORD_MAX_LENGTH * 1000) {
                    stopRecord();
                }
            }

            release();
        }

        /**
         * Only clears the flag and empties the queue; the loop finishes its current read and then
         * releases the record. Chunks the encoder has not yet taken are dropped.
         */
        public void stopRecording() {
            isRecording = false;
            if (queue != null) {
                queue.clear();
            }
            ItalkLog.e(TAG, "分贝值 = 结束录音");
        }
    }

    /**
     * Encoder thread: takes chunks from the queue, feeds MediaCodec, writes framed AAC to
     * audioFilePath, then reports or deletes the file in release.
     */
    public class AudioEncorder extends Thread {

        /**
         * Cleared by stopEncording, which also interrupts the thread so a blocking take in
         * getAudioData returns.
         */
        private volatile boolean isEncording = true;

        private MediaCodec mEncorder;
        private int minBufferSize;
        private OutputStream mFileStream;

        public AudioEncorder() {
            initEncorder();
        }

        @Override
        public void run() {
            super.run();
            startEncording();
        }

        private void initEncorder() {
            // Uses the same doubled minimum as the reader, so a maximum input size four times
            // larger holds any chunk read.
            minBufferSize = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat) * 2;

            try {
                mEncorder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // One channel to match CHANNEL_IN_MONO; AAC LC at 64000 bit/s.
            MediaFormat mEncorderFormat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRateInHz, 1);

            mEncorderFormat.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC);
            mEncorderFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            mEncorderFormat.setInteger(MediaFormat.KEY_BIT_RATE, 64000);
            mEncorderFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, minBufferSize * 4);

            mEncorder.configure(mEncorderFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        }

        public void startEncording() {
            // Without a codec the thread returns at once, before release, so no file is written
            // and no callback fires.
            if (mEncorder == null) {
                return;
            }

            mEncorder.start();

            try {

                // Opened on this thread; startRecord has already set audioFilePath before starting
                // it.
                mFileStream = new FileOutputStream(audioFilePath);

                MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

                while (isEncording) {

                    long startTime = System.currentTimeMillis();

                    // Blocks until a chunk arrives; returns null once stopped or interrupted.
                    AudioData data = getAudioData();
                    if (data != null) {

                        // Loudness is the mean square of the samples in decibels, mapped to 0
                        // below 50 and divided by 3 otherwise. With every sample at ±1000 the mean
                        // is 1,000,000 and 10·log10 gives 60, reported as 20. Samples of 300 give
                        // 90,000, about 49.5, reported as 0. Each squared short fits in an int,
                        // because 32768² is 1,073,741,824.
                        if (decibelsCallBack != null && data.size > 0) {
                            // The duplicate has its own position and byte order, so reading
                            // samples here leaves data.buffer intact for the codec input below.
                            ByteBuffer byteBuffer = data.buffer.duplicate();
                            byteBuffer.order(ByteOrder.LITTLE_ENDIAN);

                            int numSamples = data.size / 2;
                            short[] shorts = new short[numSamples];
                            byteBuffer.asShortBuffer().get(shorts);

                            long sum = 0;
                            for (int i = 0; i < numSamples; i++) {
                                sum += shorts[i] * shorts[i];
                            }
                            if (numSamples > 0) {
                                double dB = 0;
                                double mean = sum / (double) numSamples;
                                // 无音频输入(sum == 0)，dB == 0
                                dB = 10.0 * Math.log10(mean);
                                // 优化分贝非线性问题
                                if (dB < 50){
                                    dB = 0;
                                } else {
                                    dB = dB / 3;
                                }
                                decibelsCallBack.callBack(dB);
                            }
                        }

                        // Zero timeout: the call does not wait, and when no input buffer is free
                        // this chunk is not fed to the codec.
                        int inputBufferIndex = mEncorder.dequeueInputBuffer(0);
                        if (inputBufferIndex >= 0) {

                            ByteBuffer inputBuffer = mEncorder.getInputBuffer(inputBufferIndex);
                            inputBuffer.clear();
                            inputBuffer.put(data.buffer);
                            mEncorder.queueInputBuffer(inputBufferIndex, 0, data.size, System.nanoTime(), 0);
                        }

                        // Drains every output buffer that is ready now without waiting, then goes
                        // back for the next chunk.
                        int outputBufferIndex = mEncorder.dequeueOutputBuffer(bufferInfo, 0);
                        while (outputBufferIndex >= 0) {
                            ByteBuffer outputBuffer = mEncorder.getOutputBuffer(outputBufferIndex);
                            // Buffers of two bytes or fewer are not written. Each written chunk is
                            // the payload after seven header bytes, so a 300-byte payload becomes
                            // a 307-byte chunk, and 307 is the length passed to the header.
                            if (bufferInfo.size > 2) {
                                byte[] chunk = new byte[bufferInfo.size + 7];
                                addADTStoPacket(chunk, chunk.length);
                                outputBuffer.get(chunk, 7, bufferInfo.size);
                                mFileStream.write(chunk);
                            }
                            mEncorder.releaseOutputBuffer(outputBufferIndex, false);
                            outputBufferIndex = mEncorder.dequeueOutputBuffer(bufferInfo, 0);
                        }

                        long endTime = System.currentTimeMillis();
                        ItalkLog.e(TAG, "编码耗时-毫秒==" + (endTime - startTime));

                    } else if (!isEncording) {
                        break;
                    }
                }

                // Signals end of stream, then writes what the codec still holds.
                boolean eosQueued = false;
                // Keeps retrying the empty end-of-stream input without waiting. Once it is queued,
                // the output wait becomes unbounded (-1), and the loop ends only on a buffer
                // flagged end-of-stream.
                while (true) {
                    if (!eosQueued) {
                        int eosIndex = mEncorder.dequeueInputBuffer(0);
                        if (eosIndex >= 0) {
                            mEncorder.queueInputBuffer(eosIndex, 0, 0, System.nanoTime(), MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            eosQueued = true;
                        }
                    }
                    int outputBufferIndex = mEncorder.dequeueOutputBuffer(bufferInfo, eosQueued ? -1 : 0);
                    if (outputBufferIndex >= 0) {
                        ByteBuffer outputBuffer = mEncorder.getOutputBuffer(outputBufferIndex);
                        if (bufferInfo.size > 2) {
                            byte[] chunk = new byte[bufferInfo.size + 7];
                            addADTStoPacket(chunk, chunk.length);
                            outputBuffer.get(chunk, 7, bufferInfo.size);
                            mFileStream.write(chunk);
                        }
                        mEncorder.releaseOutputBuffer(outputBufferIndex, false);
                        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            break;
                        }
                    }
                }

            } catch (Exception e) {
                // Any failure, including a write error, skips the remaining frames; finally still
                // runs release.
                ItalkLog.e(TAG, "编码线程出错: " + e.getMessage());
                e.printStackTrace();
            } finally {
                release();
            }
        }

        /**
         * The interrupt wakes a take blocked on an empty queue, which would otherwise never return
         * after the reader stops.
         */
        public void stopEncording() {
            ItalkLog.e(TAG, "分贝值 = 停止编码");
            isEncording = false;
            interrupt();
        }

        public AudioData getAudioData() {
            if (queue != null && isEncording) {
                try {
                    return queue.take();
                } catch (InterruptedException e) {
                    // Restores the interrupt flag that the caught exception cleared, then reports
                    // no data.
                    Thread.currentThread().interrupt();
                    return null;
                }
            } else {
                return null;
            }
        }

        // 写入7字节ADTS头(AAC LC, 44.1KHz, 单声道)
        private void addADTStoPacket(byte[] packet, int packetLen) {
            // packetLen counts the whole chunk including these seven bytes and is split across
            // bytes 3 to 5: packetLen >> 11 into byte 3, (packetLen & 0x7FF) >> 3 into byte 4, and
            // the low three bits into byte 5. For 307, byte 4 is 38 and byte 5 is (3 << 5) + 0x1F
            // = 127.
            packet[0] = (byte) 0xFF;
            packet[1] = (byte) 0xF1;
            packet[2] = (byte) ((MediaCodecInfo.CodecProfileLevel.AACObjectLC - 1) << 6);
            packet[2] = (byte) (packet[2] | (4 << 2));
            packet[2] = (byte) (packet[2] | (1 >> 2));
            packet[3] = (byte) ((1 & 3) << 6);
            packet[3] = (byte) (packet[3] | (packetLen >> 11));
            packet[4] = (byte) ((packetLen & 0x7FF) >> 3);
            packet[5] = (byte) (((packetLen & 7) << 5) + 0x1F);
            packet[6] = (byte) 0xFC;
        }

        /**
         * Runs at the end of startEncording on this thread and closes the file before the
         * callback, so the callback sees it complete. The duration is whole seconds since
         * startRecord: 999 ms gives 0, so the file is deleted and a toast is posted to the UI
         * thread, while 2500 ms gives 2 and is passed to onComplete on this encoder thread.
         */
        public void release() {
            try {
                if (mFileStream != null) {
                    mFileStream.flush();
                    mFileStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (mEncorder != null) {
                try {
                    mEncorder.stop();
                    mEncorder.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!cancelRecord) {
                int recordDuration = (int) ((System.currentTimeMillis() - startRecordTime) / 1000);
                if (recordDuration < 1) {
                    File file = new File(audioFilePath);
                    if (file.exists()) {
                        file.delete();
                    }
                    Activity activity = MyActivityManager.getInstance().getCurrentActivity();
                    if (activity != null) {
                        activity.runOnUiThread(() -> Utils.showShortToast(activity, activity.getString(R.string.record_min_duration)));
                    }
                } else {
                    if (recordCompleteCall != null) {
                        recordCompleteCall.onComplete(audioFilePath, recordDuration); // 录制结束，返回录音储存地址 录制时长
                    }
                }

            } else {
                File file = new File(audioFilePath);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Callable once per manager, because a Thread cannot be started twice. Path and start time are
     * set before the threads start so both see them.
     */
    public void startRecord() {
        audioFilePath = getDefaultFilePath();
        startRecordTime = System.currentTimeMillis();
        // 开启线程录制并转aac
        mAudioRecorder.start();
        mAudioEncorder.start();
        ItalkLog.e(TAG, "分贝值 = 开始");
    }

    public void stopRecord() {
        // 结束录制
        mAudioRecorder.stopRecording();
        mAudioEncorder.stopEncording();
    }

    /**
     * cancelRecord is set before the threads are stopped, so the encoder's release sees it and
     * deletes the file.
     */
    public void discardRecording() {
        // 销毁录制，不生成录音
        cancelRecord = true;
        mAudioRecorder.stopRecording();
        mAudioEncorder.stopEncording();
    }

    public String getAudioFilePath() {
        return audioFilePath;
    }

    public static String getDefaultFilePath() {
        // Names the file by the current milliseconds inside the voice directory.
        return PathUtil.getInstance().getVoicePath() + "/" + System.currentTimeMillis() + ".aac";
    }

}
