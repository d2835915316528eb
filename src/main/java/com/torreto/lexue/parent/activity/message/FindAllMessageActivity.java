/*
 * Entry screen with one row that opens the message list, plus a dot that flags a stored system
 * message. onCreate clears the message status and shows the dot when the stored system message is
 * non-empty. onResume only ever hides the dot, so it disappears once the list screen has cleared
 * that message and the read comes back null or empty.
 */
package com.torreto.lexue.parent.activity.message;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseToolbarActivity;
import com.torreto.lexue.parent.tools.PrefsStore;

public class FindAllMessageActivity  extends BaseToolbarActivity{

	private Activity activity;
	private ImageView  dotImage;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, R.layout.activity_find_all_message);
		activity = this; 
		// Must run before the dot checks below, since it assigns dotImage.
		getContentView();
		PrefsStore.clearMessageStatus(getApplicationContext());
		String message = PrefsStore.getSystemMessage(getApplicationContext());
		if(message != null && message.length() > 0 ){
			dotImage.setVisibility(View.VISIBLE);
		}
	}
	
	
	private void getContentView(){
		RelativeLayout  findAllMessage = (RelativeLayout) findViewById(R.id.findAllMessage);
		dotImage = (ImageView) findViewById(R.id.imageDot);
		findAllMessage.setOnClickListener(new FindAllMessageClickListener(this));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		String message = PrefsStore.getSystemMessage(getApplicationContext());
		if(message == null || message.equals("")){
			dotImage.setVisibility(View.GONE);
		}
	}
}
