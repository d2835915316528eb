/*
 * Receives the server reply for one uploaded image and drives the panel's one-at-a-time upload. On
 * success it advances the shared index, reports progress, appends the returned id, and then either
 * starts the next upload or reports completion. An error reports failure, and no further upload
 * starts.
 */
package com.torreto.lexue.parent.archon;

import android.text.TextUtils;

import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiStringResultCallback;

class PhotoUploadResultCallback extends ApiStringResultCallback<ApiResult> {
	final PhotoUploadTask task;

	PhotoUploadResultCallback(PhotoUploadTask task) {
		this.task = task;
	}

	@Override
	public void onApiSuccess(ApiResult result, String data) {
		onUploadSuccess(result, data);
	}

	@Override
	public void onError(int errorCode, Exception e) {
		if (task.task.uploadCallback != null) {
			task.task.uploadCallback.onUploadFailed(e.getMessage());
		}
	}

	@Override
	public void onApiError(ApiResult result) {
		if (task.task.uploadCallback != null) {
			task.task.uploadCallback.onUploadFailed(result.getMessage());
		}
	}

	public void onUploadSuccess(ApiResult result, String msg) {
		// the index must advance even without a callback, otherwise the same image is uploaded forever
		int index = task.task.uploadIndex++;
		if(task.task.uploadCallback != null){
			task.task.uploadCallback.onUploadProgress(
					index, task.task.uploadTotal);
		}

		// Ids are joined with commas and no leading comma: after the first reply the builder holds
		// "a", after the second "a,b".
		if(!TextUtils.isEmpty(task.task.uploadedIds)){
			task.task.uploadedIds.append(",");
		}
		task.task.uploadedIds.append(msg);

		if(task.task.uploadIndex < task.task.uploadTotal){
			task.task.uploadNext();
		} else if(task.task.uploadCallback != null){
			task.task.uploadCallback.onUploadComplete(task.task.uploadedIds.toString());
		}
	}
}
