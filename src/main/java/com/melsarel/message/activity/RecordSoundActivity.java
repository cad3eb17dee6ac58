/*
 * Records microphone audio into an AMR file in the message folder on the SD card and returns the
 * file path to the caller. The record button creates and starts a MediaRecorder only when
 * isRecording is false, stop ends it and returns result code 5 with the path under the "path" key,
 * re-record clears the timer and file, and back stops and releases any recorder before closing.
 * isRecording, mRecorder and soundFile are the state the four button branches of onClick share.
 */
package com.melsarel.message.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.melsarel.base.utils.FileUtil;
import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.message.R;
import com.melsarel.message.util.MessageCommonUtils;
import com.melsarel.message.util.MessageSystemInfo;

import java.io.File;

public class RecordSoundActivity extends Activity implements View.OnClickListener{
	/**
	 * Key of the intent extra that holds the recorded file's absolute path.
	 */
	public static final String path = "path";
	/**
	 * Result code given to setResult along with the path when a recording is stopped.
	 */
	public static final int resultCode = 5;
	/**
	 * Start time in milliseconds used as the file name; for example 123456 gives 123456.amr under
	 * SDPathMsg.
	 */
	private long recordSundPath;
	private LinearLayout btnBack;
	private ImageButton record,stop,reRecord;
	private Chronometer cmTime;
	private MediaRecorder mRecorder;
	private File soundFile;
	/**
	 * Keeps a second tap on record from starting another recorder while one is running.
	 */
	private boolean isRecording = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.record_sound);
		setView();
		setValue();
		setListener();
	}

	protected void setView() {
		record = (ImageButton) findViewById(R.id.record);
		cmTime = (Chronometer) findViewById(R.id.cm_time);
		stop = (ImageButton) findViewById(R.id.stop);
		btnBack = (LinearLayout) findViewById(R.id.btn_back);
		reRecord = (ImageButton) findViewById(R.id.re_record);

	}

	protected void setValue() {

	}

	protected void setListener() {
		record.setOnClickListener(this);
		stop.setOnClickListener(this);
		btnBack.setOnClickListener(this);
        reRecord.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
        if (view == record) {
            // Recording needs a mounted SD card; the message folder is created before each attempt
            // so the output file has a directory to go into.
            if (!FileUtil.isSdcardMounted()) {
                ToastUtil.ToastLengthShort(this, getString(R.string.str_isnot_sdcard));
                return;
            } else {
                File file = new File(MessageSystemInfo.SDPathMsg);
                MessageCommonUtils.createDirectory(file);
            }
            try {
                if (!isRecording) {
                    isRecording = true;
                    recordSundPath = System.currentTimeMillis();
                    // SDPathMsg is joined to the name with no separator added, so it must end with
                    // a path separator.
                    soundFile = new File(MessageSystemInfo.SDPathMsg + recordSundPath + ".amr");
                    mRecorder = new MediaRecorder();
                    mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                    // Source, format, encoder, output file, prepare, start is the call order
                    // MediaRecorder requires; another order throws IllegalStateException.
                    mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                    mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                    mRecorder.setOutputFile(soundFile.getAbsolutePath());
                    mRecorder.prepare();
                    mRecorder.start();
                    // Setting the base to the current elapsed time makes the chronometer count
                    // from zero.
                    cmTime.setBase(SystemClock.elapsedRealtime()); //设置起始时间
                    cmTime.start();  //开始计时
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                // On failure the flag and recorder are cleared so a later tap on record can try
                // again.
                isRecording = false;
                if (mRecorder != null) {
                    mRecorder.release();
                    mRecorder = null;
                }
            }
        }else if (view == stop) {
            // Does nothing unless record has produced a file.
            if (soundFile !=null && soundFile.exists()){
                try {
                    isRecording = true;
                    // stop throws a RuntimeException when no valid audio was captured; the catch
                    // below keeps the activity open in that case.
                    mRecorder.stop();
                    mRecorder.release();
                    cmTime.stop();
                    mRecorder = null;
                    Intent intent = new Intent(RecordSoundActivity.this,WriteMessageActivity.class);
                    intent.putExtra(path, soundFile.getAbsolutePath());
                    setResult(resultCode, intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }else if (view == reRecord){
            // Resets the timer display to zero and halts it.
            cmTime.setBase(SystemClock.elapsedRealtime());
            cmTime.stop();
            isRecording = false;
            soundFile = null;
            if(mRecorder != null){
            mRecorder.reset();
            mRecorder = null;
            }
        }else if (view == btnBack) {
            if (mRecorder != null) {
                try {
                    // stop can throw if recording never really started or was too short; catching
                    // it lets release still run.
                    mRecorder.stop();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                mRecorder.release();
                mRecorder = null;
            }
            cmTime.stop();
            isRecording = false;
            finish();
        }
	}

}
