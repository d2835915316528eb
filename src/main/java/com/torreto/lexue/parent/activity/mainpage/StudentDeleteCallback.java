/*
 * Handles the reply to removing a student from the parent account in MeFragment. On success the
 * student is dropped from the teacher's cached list and the student list reloads. If no students
 * remain, the current ids and the title are reset. Failures show a toast.
 */
package com.torreto.lexue.parent.activity.mainpage;

import android.view.View;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.model.StudentCard;
import com.torreto.lexue.parent.model.StudentNewModel;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiExtraCooperator;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class StudentDeleteCallback extends ApiModelResultCallback<ApiResult, StudentCard> {
   
    /**
     * Id of the removed student, kept from the request because the handler matches on it rather
     * than on the returned card.
     */
    private final int studentId;
    final MeFragment owner;

    StudentDeleteCallback(MeFragment owner, ApiExtraCooperator apiextracooperator, int i) {
		super(apiextracooperator);
    	this.owner = owner;
		studentId = i;
	}

	@Override
	public void onApiSuccess(ApiResult apiresult, StudentCard obj) {
        handleStudentDeleted(apiresult, obj);
    }

    @Override
	public void onError(int i, Exception exception) {
		ToastHelper.showNetworkError();
	}

	@Override
	public void onApiError(ApiResult apiresult) {
		ToastHelper.showShortToast(apiresult.getMessage());
	}

    public void handleStudentDeleted(ApiResult apiresult, StudentCard studentcard) {
    	int flag = 0;
    	// Removes cached entries whose id equals studentId, skipping null entries.
    	if ((TeacherSession.getTeacher() != null) && (TeacherSession.getTeacher().getStudentList()!=null)) {
    			for (int j = 0; j < TeacherSession.getTeacher().getStudentList().size(); j++) {
    				StudentNewModel model=TeacherSession.getTeacher().getStudentList().get(j);
        			if (model!=null && studentId == model.getId()) {
        				TeacherSession.getTeacher().getStudentList().remove(model);
        			}
        		}
    	}
    	// If the removed student was the current one, loadStudents gets flag 1 and startYear is
    	// reset from the parent activity's current time.
    	if (studentId==TeacherSession.currentStudentId) {
    		flag = 1;
    		TeacherSession.startYear=owner.parentActivity.getCurrentTime();
    	}
        owner.loadStudents(flag);
        // With no students left, currentStudentId becomes 0 and currentClassId becomes -1. The
        // circle code treats -1 as no class because it checks for ids above zero. The title is
        // reset and the arrow hidden only if both views exist.
        if (TeacherSession.getTeacher().getStudentList().size()==0) {
        	TeacherSession.currentStudentId = 0;
        	TeacherSession.currentClassId = -1;
        	if (owner.parentActivity.hintText!=null && owner.parentActivity.agreeCheckBox!=null) {
        		owner.parentActivity.hintText.setText(owner.getString(R.string.circle_post_title));
            	owner.parentActivity.agreeCheckBox.setVisibility(View.GONE);
        	}
        	
        }
    }
}
