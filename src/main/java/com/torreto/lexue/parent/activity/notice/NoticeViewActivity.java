package com.torreto.lexue.parent.activity.notice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseToolbarActivity;
import com.torreto.lexue.parent.adapter.ImageGridAdapter;
import com.torreto.lexue.parent.api.DataService;
import com.torreto.lexue.parent.application.LeXue;
import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.archon.BatchGridHelper;
import com.torreto.lexue.parent.archon.RichTextArchon;
import com.torreto.lexue.parent.model.ImageModel;
import com.torreto.lexue.parent.model.NoticeModel;
import com.torreto.lexue.parent.tools.PrefsStore;
import com.torreto.lexue.parent.ui.BatchGridView;
import com.torreto.lexue.parent.ui.TopicContentTextView;
import com.torreto.lexue.parent.util.DeviceUtils;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.ArrayList;
import java.util.List;

public class NoticeViewActivity extends BaseToolbarActivity {

	public static final int REQUEST_CODE_NOTICE_VIEW = 9001;
	public static final String EXTRA_ID_KEY = "EXTRA_ID";
	private static final int IMAGE_SPACING = LeXue.getInstance().getResources().getDimensionPixelSize(R.dimen.circle_post_item_image_grid_spacing);
    private static final int IMAGE_ITEM_SIZE = LeXue.getInstance().getResources().getDimensionPixelSize(R.dimen.circle_post_item_image_grid_item_size);
    private static final int IMAGE_SINGLE_MAX_WIDTH = LeXue.getInstance().getResources().getDimensionPixelSize(R.dimen.circle_post_item_image_single_width_max);
    private static final int IMAGE_SINGLE_MAX_HEIGHT = LeXue.getInstance().getResources().getDimensionPixelSize(R.dimen.circle_post_item_image_single_height_max);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, R.layout.activity_notice_view);
		if (readNoticeId(savedInstanceState)) {
			getContentView();
			loadNotice();
			removeFromUnread();
		} else {
			DeviceUtils.startLoadActivity(this);
			finish();
		}
	}
	
	private ImageView avatarView;
	private TextView userNameView;
	private TopicContentTextView contentView2;
	private RelativeLayout imageLayout;
	private ImageView singleImageView;
	private RelativeLayout singleImageLayout;
	private BatchGridView multiImageGrid;
	private BatchGridHelper imageGridHelper;
	private TextView timeView;
	private void getContentView() {
		avatarView = (ImageView)findViewById(R.id.imageNoticeViewAvatar);
		userNameView = (TextView)findViewById(R.id.textNoticeViewUser);
		contentView2 = (TopicContentTextView)findViewById(R.id.textNoticeViewContent);
		imageLayout = (RelativeLayout)findViewById(R.id.layoutNoticeViewImage);
		singleImageLayout = (RelativeLayout)findViewById(R.id.layoutNoticeViewImageSingle);
		singleImageView = (ImageView) findViewById(R.id.imageNoticeViewImageSingle);
		multiImageGrid = (BatchGridView) findViewById(R.id.gridNoticeViewImageMultiple);
		timeView = (TextView)findViewById(R.id.textNoticeViewTime);
	}
	private void bindNotice(NoticeModel notice) {
		
		com.bumptech.glide.Glide.with(this).load(notice.getUser().getAvatar()).centerCrop().crossFade().placeholder(R.drawable.avatar_loading).into(avatarView);
		userNameView.setText(notice.getUser().getRealName());
		RichTextArchon.setRichText(contentView2,notice.getContent(),notice.getUser().getId(),true,false,false);
		if(notice.getImages() != null && notice.getImages().size() > 0){
        	imageLayout.setVisibility(View.VISIBLE);
        	if(notice.getImages().size() == 1){
        		singleImageLayout.setVisibility(View.VISIBLE);
        		multiImageGrid.setVisibility(View.GONE);
        		ImageModel image = notice.getImages().get(0);
        		layoutSingleImage(image.getWidth(),image.getHeight());
        		com.bumptech.glide.Glide.with(this).load(image.getThumb()).centerCrop().crossFade().placeholder(R.drawable.image_loading).into(singleImageView);
        		singleImageLayout.setOnClickListener(new NoticeImageClickListener(this,notice));
        	}else{
        		layoutImageGrid(notice.getImages().size());
        		singleImageLayout.setVisibility(View.GONE);
        		multiImageGrid.setVisibility(View.VISIBLE);
        		imageGridHelper = new BatchGridHelper(this, multiImageGrid);
        		imageGridHelper.setAdapter(new ImageGridAdapter(this, imageGridHelper.getGridView()));
        		imageGridHelper.setOnItemClickListener(new NoticeImageItemClickListener(this,notice));
        		imageGridHelper.replaceAll(notice.getImages());
        	}
        }else{
        	imageLayout.setVisibility(View.GONE);
        }
		
		timeView.setText(notice.getDate());
		
	}
	private void layoutImageGrid(int count) {
    	imageLayout.setVisibility(View.VISIBLE);
    	multiImageGrid.setVisibility(View.VISIBLE);
    	int rowCount = (int) ((count-1)/3+1);
    	int colCount = count == 4 ? 2 : Math.min(3, count);
        multiImageGrid.setNumColumns(colCount);
        LayoutParams layoutParams = (LayoutParams) multiImageGrid.getLayoutParams();
        layoutParams.width = IMAGE_ITEM_SIZE * colCount + IMAGE_SPACING * (colCount - 1);
        layoutParams.height = IMAGE_ITEM_SIZE * rowCount + IMAGE_SPACING * (rowCount - 1);
        multiImageGrid.setLayoutParams(layoutParams);
    }
    
	private void layoutSingleImage(int width, int height) {
    	imageLayout.setVisibility(View.VISIBLE);
        singleImageLayout.setVisibility(View.VISIBLE);
        if(width > 0 && height > 0){
	        LayoutParams layoutParams = (LayoutParams) singleImageView.getLayoutParams();
			float whRatio = 1.0f * width / height;
			float maxWhRatio = IMAGE_SINGLE_MAX_WIDTH * 1.0f / IMAGE_SINGLE_MAX_HEIGHT;
	        if (whRatio >= maxWhRatio) {
	            layoutParams.width = IMAGE_SINGLE_MAX_WIDTH;
	            layoutParams.height = (int) (IMAGE_SINGLE_MAX_WIDTH / whRatio);
	        } else {
	            layoutParams.width = (int) (IMAGE_SINGLE_MAX_HEIGHT * whRatio);
	            layoutParams.height = IMAGE_SINGLE_MAX_HEIGHT;
	        }
	        singleImageView.setLayoutParams(layoutParams);
        }
    }
	
	
	private void removeFromUnread() {
		String ids = PrefsStore.getNoticeString(getApplicationContext());
		if (null != ids && ids.length() > 0) {
			String[] arrayStatus = ids.split(",");
			List<String> tempList = new ArrayList<String>();
			if(arrayStatus==null||arrayStatus.equals("")){
				arrayStatus[0] = ids+"";
			}
			for (int i = 0; i < arrayStatus.length; i++) {
				
				if (!arrayStatus[i].equals(noticeId + "")) {
					tempList.add(arrayStatus[i]);
				}
				
			}
			if (null != tempList && tempList.size() > 0) {
				// 取出剩下的
				String status = "";
				if(tempList.size()!=1){
				for (int i = 0; i < tempList.size(); i++) {
					status = tempList.get(i) + "," + status;
				}
				}else{
					status = tempList.get(0);
				}
				PrefsStore.saveNoticeString(getApplicationContext(), status);
				return;
			}else{
				PrefsStore.clearNoticeString(getApplicationContext());
				return;
			}
			
		}
	}
	
	int noticeId;
	private void loadNotice() {
		DataService.Notice.getNoticeView(noticeId,TeacherSession.currentStudentId,new NoticeDetailCallback(this));
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putInt(EXTRA_ID_KEY, noticeId);
		super.onSaveInstanceState(outState);
	}
	private boolean readNoticeId(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			noticeId = savedInstanceState.getInt(EXTRA_ID_KEY);
		} else {
			noticeId = getIntent().getIntExtra(EXTRA_ID_KEY, 0);
		}
		return noticeId != 0;
	}
	
	class NoticeDetailCallback extends ApiModelResultCallback<ApiResult, NoticeModel> {
		final NoticeViewActivity activity;
		NoticeDetailCallback(NoticeViewActivity a) {
			activity = a;
		}
		@Override
		public void onApiError(ApiResult apiResult) {
			showError(apiResult);
		}
		@Override
		public void onApiSuccess(ApiResult apiResult, NoticeModel model) {
			handleModel(apiResult, model);
		}
		@Override
		public void onError(int errorCode, Exception exception) {
			ToastHelper.showNetworkError();
		}
		public void showError(ApiResult result) {
			ToastHelper.showShortToast(result.getMessage());
		}
		public void handleModel(ApiResult result, NoticeModel notice) {
			activity.bindNotice(notice);
			int id = activity.getIntent().getIntExtra("POSITION", 0);
			Intent intent = new Intent();
			intent.putExtra(NoticeViewActivity.EXTRA_ID_KEY, activity.noticeId);
			if(id>0){
			intent.putExtra("POSITION", id);
			}
			activity.setResult(Activity.RESULT_OK, intent);
		}
	}
}
