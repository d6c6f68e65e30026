/*
 * Records 8 kHz mono 16-bit PCM from the microphone into raw .pcm files and tracks progress with a
 * Status value. startRecord builds a new AudioRecord and starts a writer thread, which sets START
 * and copies each read into the file and to an optional listener until status changes. pauseRecord
 * stops the device and sets PAUSE; a later startRecord then writes a new file whose name carries a
 * segment number. stopRecord waits for the writer, releases the device, and returns whole seconds,
 * or a negative code for an empty file. pcmToAac passes the pcm file to AudioEncode for
 * conversion.
 */
package com.lorvidor.flychat.framework.common.voice;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.PathUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AudioRecorder {


    private String voiceFileName;// 录音文件名
    private AudioRecord audioRecord;// 录音对象
    /**
     * Volatile because the writer thread polls it in its loop while other threads change it to
     * pause or stop.
     */
    private volatile Status status = Status.STATUS_NO_READY;// 录音状态

    private int bufferSizeInBytes = 0;// 录制音频最小buffer大小

    /**
     * Names of the segment files written since the last discard; its size numbers the segment
     * files after a pause.
     */
    private List<String> filesName = new ArrayList<>();// 录音文件集合
    /**
     * Reset by every startRecord, so after a resume the duration counts only from the latest
     * start.
     */
    private long startTime;// 开始录音时间，录音结束后获取录音时长用

    /**
     * Receives a message with arg1 = 1 after each write once 60 seconds have passed, repeatedly
     * until recording stops.
     */
    private Handler handler;

    private Thread writeThread;

    public final static int MAX_RECORD_LENGTG = 60;//最大录制时长

    private final static int AUDIO_INPUT = MediaRecorder.AudioSource.MIC;//录音输入源
    private final static int AUDIO_SAMPLE_RATE = 8000;  //8KHz
    private final static int AUDIO_CHANNEL = AudioFormat.CHANNEL_IN_MONO;     //单声道
    private final static int AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT;//录音的格式

    private int recordDuration;
    /**
     * Set by stopRecord before status becomes STOP, so the writer, when its loop ends, sees it and
     * calls completeEncode.
     */
    AudioEncode.AudioEncodeImpl audioEncodeCall;
    /**
     * 录音对象状态
     */
    public enum Status {
        //未开始
        STATUS_NO_READY,
        //预备
        STATUS_READY,
        //录音
        STATUS_START,
        //暂停
        STATUS_PAUSE,
        //停止
        STATUS_STOP
    }

    public AudioRecorder(Handler handler) {
        this.handler = handler;
    }

    /**
     * 创建录音对象
     *
     * @param voiceFileName   录音文件名
     * @param audioSource     录音输入源
     * @param sampleRateInHz  录音的采样频率
     * @param channelConfig   录音的声道，单声道，双声道
     * @param audioFormat     录音的格式，PCM_16和PCM_8
     */
    public void createAudio(String voiceFileName, int audioSource, int sampleRateInHz, int channelConfig,
                            int audioFormat) {
        // 获得缓冲区字节大小
        bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz,
                channelConfig, audioFormat);
        // Leaves status unchanged. startRecord always rebuilds the record through
        // createDefaultAudio, which replaces any record built here.
        audioRecord = new AudioRecord(audioSource, sampleRateInHz,
                channelConfig, audioFormat, bufferSizeInBytes);
        this.voiceFileName = voiceFileName;
    }

    /**
     * 创建默认的录音对象
     *
     * @param voiceFileName 录音文件名
     */
    public void createDefaultAudio(String voiceFileName) {
        // 获得缓冲区字节大小
        bufferSizeInBytes = AudioRecord.getMinBufferSize(AUDIO_SAMPLE_RATE,
                AUDIO_CHANNEL, AUDIO_ENCODING);
        // Uses the plain platform minimum buffer, unlike the doubled size in AudioRecordManager;
        // each read takes at most bufferSizeInBytes bytes.
        audioRecord = new AudioRecord(AUDIO_INPUT, AUDIO_SAMPLE_RATE,
                AUDIO_CHANNEL, AUDIO_ENCODING, bufferSizeInBytes);
        this.voiceFileName = voiceFileName;
        status = Status.STATUS_READY;
    }

    /**
     * 开始录音
     *
     * @param fileName 设置文件名不为空,否则以当前时间为文件名
     */
    public void startRecord(String fileName, final RecordStreamListener listener) {
        if (TextUtils.isEmpty(fileName)) {
            fileName = System.currentTimeMillis() + "";
        }
        // 判断是否正在录音
        if (status == Status.STATUS_START) {
            throw new IllegalStateException("正在录音");
        }
        // Must be read before createDefaultAudio, which resets status to READY.
        boolean resume = status == Status.STATUS_PAUSE;
        // Builds a new default AudioRecord and sets status to READY; a paused recording keeps
        // PAUSE so the writer starts a new segment.
        createDefaultAudio(fileName);
        if (resume) {
            status = Status.STATUS_PAUSE;
        }
        if (status == Status.STATUS_NO_READY || TextUtils.isEmpty(fileName)) {
            throw new IllegalStateException("录音尚未初始化,请检查是否禁止了录音权限~");
        }
        ItalkLog.d("AudioRecorder", "===startRecord===" + audioRecord.getState());
        audioRecord.startRecording();
        startTime = System.currentTimeMillis();
        // The writer thread, not this method, sets START, so a pauseRecord or startRecord made
        // before the thread runs still sees the earlier status.
        writeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                writeDataTOFile(listener);
            }
        });
        writeThread.start();
    }

    /**
     * 暂停录音
     */
    public void pauseRecord() {
        ItalkLog.d("AudioRecorder", "===pauseRecord===");
        if (status != Status.STATUS_START) {
            throw new IllegalStateException("没有在录音");
        } else {
            audioRecord.stop();
            status = Status.STATUS_PAUSE;
        }
    }

    /**
     * 停止录音
     */
    public int stopRecord(AudioEncode.AudioEncodeImpl audioEncodeCall) {
        this.audioEncodeCall = audioEncodeCall;
        ItalkLog.d("AudioRecorder", "===stopRecord===");
        // Returns 0 when there is no record, for example after discardRecording or an earlier
        // stop.
        if (null == audioRecord) {
            return 0;
        }
        if (status == Status.STATUS_NO_READY || status == Status.STATUS_READY) {
            throw new IllegalStateException("录音尚未开始");
        } else {
            // Setting STOP ends the writer loop, which is awaited. release then resets status to NO_READY.
            audioRecord.stop();
            status = Status.STATUS_STOP;
            if (writeThread != null) {
                try {
                    writeThread.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            release(audioEncodeCall);
            // Checks only the file named by voiceFileName, so after a resume only the first
            // segment is tested. An empty file is deleted and -1011 is returned.
            File file = new File(getVoiceFilePath());
            if (file.exists() && file.isFile() && file.length() == 0) {
                file.delete();
                return -1011;
            }
        }
        // Whole seconds since the latest startRecord: 5400 ms gives 5.
        recordDuration = (int) ((System.currentTimeMillis() - startTime) / 1000);

        return recordDuration;
    }

    public int getRecordDuration() {
        return recordDuration;
    }

    /**
     * 释放资源
     */
    public void release(AudioEncode.AudioEncodeImpl encodeCall) {
        ItalkLog.d("AudioRecorder", "===release===");
        if (audioRecord != null) {
            audioRecord.release();//释放资源
            audioRecord = null;
        }
        // NO_READY means the next startRecord begins a fresh recording rather than a resume
        // numbered segment.
        status = Status.STATUS_NO_READY;
    }


    /**
     * 取消录音
     */
    public void discardRecording() {
        // Clears the segment list and deletes only the file for the current base name.
        filesName.clear();
        if (null != audioRecord) {
            audioRecord.release();// 释放资源
            audioRecord = null;
        }

        File file = new File(getVoiceFilePath());
        if (file.exists() && !file.isDirectory()) {
            file.delete();
        }
        voiceFileName = null;
        status = Status.STATUS_NO_READY;
    }

    /**
     * 将音频信息写入文件
     */
    private void writeDataTOFile(RecordStreamListener listener) {
        //new一个byte数组用来存一些字节数据，大小为缓冲区大小
        byte[] audiodata = new byte[bufferSizeInBytes];
        FileOutputStream fos = null;
        int readsize;
        try {


            // With base name abc, the first file is abc.pcm; after a pause filesName holds one
            // name, so the next file is abc1.pcm, then abc2.pcm.
            String currentFileName = voiceFileName;
            //暂停后重新创建录音对象设置的标记设置别的文件名
            if (status == Status.STATUS_PAUSE) {
                //以已有文件数量区分文件名
                currentFileName += filesName.size();
            }
            //记录文件名
            filesName.add(currentFileName);
            File file = new File(getVoiceFilePath(currentFileName));
            if (file.exists()) {
                file.delete();
            }
            fos = new FileOutputStream(file);// 建立一个可存取字节的文件
        } catch (IllegalStateException e) {
            ItalkLog.e("AudioRecorder", e.getMessage());
            throw new IllegalStateException(e.getMessage());
        } catch (FileNotFoundException e) {
            // A file that cannot be opened leaves fos null; the loop still reads the device but
            // writes nothing.
            ItalkLog.e("AudioRecorder", e.getMessage());
        }
        // 将录音状态设置成正在录音状态
        status = Status.STATUS_START;
        // Runs until pauseRecord or stopRecord changes status from START.
        while (status == Status.STATUS_START) {
            readsize = audioRecord.read(audiodata, 0, bufferSizeInBytes);
            // Error codes and empty reads are skipped.
            if (readsize > 0 && fos != null) {
                try {
                    fos.write(audiodata, 0, readsize);
                    if (listener != null) {
                        listener.recordOfByte(audiodata, 0, readsize);
                    }

                    // Fires after every write beyond the limit, not just once, until status
                    // changes.
                    if (System.currentTimeMillis() - startTime >= MAX_RECORD_LENGTG * 1000) {
                        Message message = new Message();
                        message.arg1 = 1;
                        handler.sendMessage(message);
                    }

                } catch (IOException e) {
                    ItalkLog.e("AudioRecorder", e.getMessage());
                }
            }

        }
        if (null != fos) {
            try {
                fos.close();// 关闭写入流
            } catch (IOException e) {
                ItalkLog.e("AudioRecorder", e.getMessage());
            }
        }

        // Called after the file is closed, whenever stopRecord has set a callback.
        if (audioEncodeCall != null) {
            audioEncodeCall.completeEncode();
        }
    }

    /**
     * Converts only the current base-name pcm file into the file ending in _AAC.aac; the work runs
     * asynchronously and reports through encodeCall.
     */
    public void pcmToAac(AudioEncode.AudioEncodeImpl encodeCall) {
        final AudioEncode encode = new AudioEncode();
        encode.setEncodeType(MediaFormat.MIMETYPE_AUDIO_AAC);
        encode.setIOPath(getVoiceFilePath(), getVoiceFilePathByAac());
        encode.prepare();
        encode.startAsync(encodeCall);
    }

    public Status getStatus() {
        return status;
    }

    public int getPcmFilesCount() {
        return filesName.size();
    }

    /**
     * 获取当前录音pcm文件路径
     */
    public String getVoiceFilePath() {
        return PathUtil.getInstance().getVoicePath() + "/" + voiceFileName + ".pcm";
    }

    /**
     * 获取指定文件名的录音pcm文件路径
     */
    public String getVoiceFilePath(String voiceFileName) {
        return PathUtil.getInstance().getVoicePath() + "/" + voiceFileName + ".pcm";
    }

    /**
     * 获取当前录音aac文件路径
     */
    public String getVoiceFilePathByAac() {
        return PathUtil.getInstance().getVoicePath() + "/" + voiceFileName + "_AAC.aac";
    }
}
