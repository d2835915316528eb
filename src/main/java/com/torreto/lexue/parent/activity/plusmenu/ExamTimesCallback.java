/*
 * Handles the server's reply to the daily micro-test count request made by
 * MenuActivity.loadExamTimes. On success it refuses with a toast, asks the activity to load the
 * class book, or opens the bookshelf. Request and server errors only show a toast.
 */
package com.torreto.lexue.parent.activity.plusmenu;

import android.content.Intent;

import com.torreto.lexue.parent.activity.homework.HomeWorkBookshelvesActivity;
import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiExtraCooperator;
import com.torreto.utils.http.callback.api.ApiIntegerResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class ExamTimesCallback extends ApiIntegerResultCallback<ApiResult> {

	final MenuActivity activity;
	
	ExamTimesCallback(final MenuActivity activity, final ApiExtraCooperator cooperator) {
		super(cooperator);
		this.activity = activity;
		
	}
	
	@Override
	public void onApiSuccess(ApiResult result, Integer data) {
		handleExamTimes(result, data);
	}

	@Override
	public void onError(int errno, Exception cause) {
		ToastHelper.showNetworkError();
	}

	@Override
	public void onApiError(ApiResult result) {
		ToastHelper.showShortToast(result.getMessage());
	}
	
	/**
	 * A count of 2 or more only shows a toast. Otherwise, a positive class id leads to
	 * loadParentBook, whose ParentBookCallback picks the next screen. A class id of 0 or less
	 * opens the bookshelf and finishes the menu.
	 */
	public void handleExamTimes(final ApiResult result, final Integer count) {
		if (count >= 2) { // 大于等于2次不能微测
			ToastHelper.showShortToast("该学生今天已留过2次微测，休息一下吧！");
		}
		else {
			if(TeacherSession.currentClassId > 0) {
				//先获取微测书籍
				activity.loadParentBook(TeacherSession.currentStudentId, TeacherSession.currentClassId, activity.bookType);
			}
			else {
				//打开书架
				final Intent intent = new Intent(activity, HomeWorkBookshelvesActivity.class);
				activity.startActivity(intent);
				activity.finish();
			}
			
		}
		
	}
	

	

}
