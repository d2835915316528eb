/*
 * Records microphone audio into AMR-NB files in one directory, through a single shared instance.
 * startRecording names a new file from the current time, starts a MediaRecorder and notifies the
 * listener. stopRecording finishes and frees the recorder, and cancelRecording also deletes the
 * file. While recording, getVolumeLevel turns the recorder's peak amplitude into a meter level.
 */
package com.torreto.lexue.parent.audio;

import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VoiceRecorder {  
	  
	  private MediaRecorder recorder;  
	  private String fileName = "";  
	  private String filePath;  
	  private String directory;  
	  public RecordListener listener;  
	  private boolean recording;  

	  private static VoiceRecorder instance ;
	
	  private VoiceRecorder(String dir) {  
	    directory = dir;  
	  }  
	  
	  /**
	   * dir is used only on the first call; later calls return the existing instance and ignore
	   * it.
	   */
	  public static VoiceRecorder getInstance(String dir){	  	   
		if(null == instance) {	
			synchronized(VoiceRecorder.class ) {
				if(null == instance ) {
					instance = new VoiceRecorder(dir) ;
				}
			}
		}
		return instance ;
	  }
	  
	  public void setListener(RecordListener listener) {  
	    this.listener = listener;  
	  }  
	  

	  public void startRecording() {  
	    try {  
	    	// Cleared first so that getVolumeLevel returns 1 during setup, and keeps returning 1
	    	// if starting fails.
	    	recording = false ;		    	 	    			    
			File file = new File(directory);  			
		    if (!file.exists()) {  
		      file.mkdirs();  
		    }  
		    
		    fileName = generateFileName();    		
		    File mCurrentFile = new File(file, fileName);  		    		    		    
		    filePath = mCurrentFile.getAbsolutePath() ;
		    Log.e("mCurrentFilePathString>>>>>>>>>>>>>>>>>>>>>>>>:", filePath + "//") ;
		    
		    
		    // Frees any recorder left from an earlier start before a new one is created.
		    releaseRecorder();
		    recorder = new MediaRecorder();  
		    recorder.setOutputFile(mCurrentFile.getAbsolutePath());  
		    recorder.setAudioSource(MediaRecorder.AudioSource.MIC);  
		    recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);  
		    recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);  
		    recorder.prepare();  
		    recorder.start();  
		    recording = true ;
		    // Reached only after start succeeds; on failure the catch blocks free the recorder and
		    // onStart is never called.
		    if(null != listener){  
		    	listener.onStart();  
		    }  
	    } catch (IllegalStateException e) {  
	    	e.printStackTrace();  
	    	releaseRecorder();
	    } catch (IOException e) {  
	    	e.printStackTrace();  
	    	releaseRecorder();
	    }  
	  }  
	    
	  private  String generateFileName() {  		  
		  // Removing the separators from "yyyy-MM-dd HH:mm:ss" leaves the 14 digits yyyyMMddHHmmss
		  // as a long, so file names change once per second.
		  long timeStamp = parseTimestamp(formatCurrentTime());              
		  return  timeStamp +  ".amr";  
	  }  
	    
	  private String formatCurrentTime(){  
		  Date curDate = new Date(); 
		  SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
		  String dateString = sdfDate.format(curDate); 	
		  return dateString ;
	  }  
	    
	  private long parseTimestamp(String timestampString) {  	   
		  long timestamp = 0;  
		  if (timestampString != null && timestampString.length() > 0 ) 
		  {  
			  timestampString = timestampString.replace("-", "");  
			  timestampString = timestampString.replace(" ", "");  
			  timestampString = timestampString.replace(":", "");  
			  timestamp = Long.parseLong( timestampString ) ;       
		  }  
	     
	    return timestamp;  
	  }  
	  
	  
	  public int getVolumeLevel(int maxLevelCount) {  
	    if (recording) {  
	      try {  
	        // getMaxAmplitude reaches at most 32767, so the result runs from 1 to maxLevelCount.
	        // With 7 levels, 16384 gives 7*16384/32768 + 1 = 4, and silence gives 1.
	        return (maxLevelCount * recorder.getMaxAmplitude()) / 32768 + 1;  
	      } catch (Exception e) {  
	      }  
	    }  
	    return 1;  
	  }  
	  
	  public void stopRecording() {  
		  if (null == recorder) {
			  return;
		  }
		  try {
			  // stop throws a RuntimeException when no valid audio was captured; the exception is
			  // logged and the recorder is still released.
			  recorder.stop();  
		  } catch (RuntimeException e) {
			  e.printStackTrace();
		  }
		  releaseRecorder();
	  }  

	  private void releaseRecorder() {
		  if (null != recorder) {
			  recorder.release();
			  recorder = null;
		  }
	  }
	  
	  public void cancelRecording() {  
	    stopRecording();  
	    if (null != filePath) {  
	      File file = new File(filePath); 	      
	      file.delete();  
	      // Cleared so that getFilePath returns null after a cancel.
	      filePath = null;  
	    }  
	  }  
	  
	  
	  public String getFilePath() {  
	    return filePath;  
	  }  
	  
	  public String getFileName() {  
	    return fileName;  
	  }  
	  
	  
	  public interface RecordListener {  
	    public void onStart();  	    
	  }  
}
