/*
 * Receives the book the server returns and compares it with the math book stored on the current
 * class in the session teacher's student list. A match on id, index and progress opens the
 * question screen with those values. A different book opens the bookshelf with the class's book
 * values, and a missing or unset class book opens the plain bookshelf. Request and server errors
 * show a toast.
 */
package com.torreto.lexue.parent.activity.plusmenu;

import android.content.Intent;

import com.torreto.lexue.parent.activity.homework.HomeWorkBookshelvesActivity;
import com.torreto.lexue.parent.activity.homework.HomeWorkIntelligentGroupQuestionActivity;
import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.model.BookModel;
import com.torreto.lexue.parent.model.ClassModel;
import com.torreto.lexue.parent.model.StudentNewModel;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiExtraCooperator;
import com.torreto.utils.http.callback.api.ApiListResult;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;

class ParentBookCallback extends ApiModelResultCallback<ApiListResult, BookModel> {

	final MenuActivity activity;
	
	ParentBookCallback(final MenuActivity activity, final ApiExtraCooperator cooperator) {
		super(cooperator);
		this.activity = activity;
	}
	
	@Override
	public void onApiError(ApiListResult result) {
		handleError2(result);
	}
	
	@Override
	public void onApiSuccess(ApiListResult result, BookModel data) {
		handleBookResult(result, data);
	}
	
	@Override
	public void onError(int errno, Exception cause) {
		ToastHelper.showNetworkError();
	}
	
	public void handleError2(final ApiListResult result) {
		ToastHelper.showShortToast(result.getMessage());
	}
	
	public void handleBookResult(final ApiListResult result, final BookModel model) {
		System.out.println("------微测-----------------" + model.getId()+"------"+model.getIndex()+"===="+model.getProgress());
		// Finds the student whose id equals currentStudentId, then that student's class whose id
		// equals currentClassId. With no student list, or no matching student or class, nothing is
		// opened and the menu stays.
		if(TeacherSession.getTeacher().getStudentList() != null) {
			for(StudentNewModel stu : TeacherSession.getTeacher().getStudentList()) {
				if(stu.getId() == TeacherSession.currentStudentId) {
					//获取班级
					if(stu.getClasses() != null) {
						for(ClassModel clas : stu.getClasses()) {
							//查找对应id的班级数据
							int id = clas.getId();
							System.out.println("--------User.CLASS_ID:" + TeacherSession.currentClassId + "--------------id:"+id);
							// Skips other classes; the break further down ends this inner loop
							// once the matching class has been handled.
							if(id != TeacherSession.currentClassId) {
								System.out.println("---------id不相等-------------");
								continue;
							}
							System.out.println("------相等--------");
							// A missing math book, or one with an id of 0 or less, means the class
							// has no book set, so the plain bookshelf opens.
							if(clas.getMath() == null || clas.getMath().getId() <= 0) {
								System.out.println("-------clas.getMath() = null--------------");
								activity.openBookshelves();
								break;
							}
							//有书
							int bookId = clas.getMath().getId();
							int bbookIndex = clas.getMath().getIndex();
							int bookProgress = clas.getMath().getProgress();
							System.out.println("------班级-----------------" + bookId+"==班级=="+bbookIndex+"----------"+bookProgress );
							// Both id and index must be positive; for example, id 12 with index 0
							// falls to the else branch and opens the plain bookshelf.
							if(bookId > 0 && bbookIndex > 0) {
								// Example: a class book of 12/3/5 and a server book of 12/3/5
								// opens the question screen. A server progress of 6 instead sends
								// the class values 12/3/5 to the bookshelf.
								if((bookId == model.getId()) && (bbookIndex == model.getIndex())&&(bookProgress == model.getProgress())) {
									Intent intent = new Intent(activity, HomeWorkIntelligentGroupQuestionActivity.class);//直接到做作业
									intent.putExtra("BOOK_ID", bookId);
									intent.putExtra("BOOK_INDEX", bbookIndex);
									intent.putExtra("BOOK_PROGRESS", bookProgress);
									activity.startActivity(intent);
									activity.finish();
								}
								else {// go to Bookshelves
									Intent intent = new Intent(activity, HomeWorkBookshelvesActivity.class);
									intent.putExtra("BOOK_ID", bookId);
									intent.putExtra("BOOK_INDEX", bbookIndex);
									// Progress goes under the key PROGRESS here, unlike
									// BOOK_PROGRESS for the question screen.
									intent.putExtra("PROGRESS", bookProgress);
									intent.putExtra("intent", "intentString");
									activity.startActivity(intent);
									activity.finish();
								}
							}
							else {
								//打开书架
								activity.openBookshelves();
							}
							break;
						}
					}
					else {
						//打开书架
						activity.openBookshelves();
						break;
					}
				}
			}
		}
	}

}
