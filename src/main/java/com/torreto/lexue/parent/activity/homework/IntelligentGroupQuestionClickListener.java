/*
 * Handles the next and back buttons of a three-page question-grouping flow shown in the activity's
 * pager. On page 0 it gathers the checked knowledge-point ids into selectedIds and advances when 1
 * to 10 are chosen. On page 1 it builds the comma-separated answer string, computes the difficulty
 * figure and moves to the finish page. All state lives in the activity's fields.
 */
package com.torreto.lexue.parent.activity.homework;

import android.view.View;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.tools.ScoreSplitter;
import com.torreto.lexue.parent.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

class IntelligentGroupQuestionClickListener implements android.view.View.OnClickListener {

	final HomeWorkIntelligentGroupQuestionActivity activity;
	
	IntelligentGroupQuestionClickListener(HomeWorkIntelligentGroupQuestionActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		
		case R.id.nexrBtnHomeworkIntelligentGroupQt:
			if (activity.pager != null && activity.pager.getCurrentItem() == 0) {
				//点击第一步的下一步执行的操作
				activity.selectedIds.clear();
				if (activity.entities!=null && activity.entities.size()>0) {
					for (int i = 0; i < activity.entities.size(); i++) {
						for (int j = 0; j < activity.entities.get(i).getChilds().size(); j++) {
							// A child with its own name list adds the ids of its checked sub-items
							// as strings; a child without one adds its own id when it is checked.
							if (activity.entities.get(i).getChilds().get(j).getChildNames()!=null) {
								int size = activity.entities.get(i).getChilds().get(j).getChildNames().size();
								for (int m = 0; m < size; m++) {
									boolean ischeck = activity.entities.get(i).getChilds().get(j).getChildNames().get(m).isCheck();
									String mname = activity.entities.get(i).getChilds().get(j).getChildNames().get(m).getName();
									int id = activity.entities.get(i).getChilds().get(j).getChildNames().get(m).getId();
									if (ischeck && !activity.selectedIds.contains(String.valueOf(id))) {
										activity.selectedIds.add(String.valueOf(id));
									}
								} 
							}else {
								boolean ischeck = activity.entities.get(i).getChilds().get(j).isChecked();
								String id =  activity.entities.get(i).getChilds().get(j).getId();
								if (ischeck && !activity.selectedIds.contains(id)) {
									activity.selectedIds.add(id);
								}
							}
						}
					}
				} 
				System.out.println("----mIdList----------"+activity.selectedIds.toString());
				if(activity.selectedIds!=null && activity.selectedIds.size()>0){
					// For example, 11 checked ids show the limit toast and stay on page 0, while 1
					// to 10 move to page 1 and report the count.
					if (activity.selectedIds.size()>10) {
						ToastHelper.showShortToast("知识点不能超过10条");
					}else {
						activity.pager.setCurrentItem(1);
						activity.showChoiceStep();
						if (activity.indexListener != null) {
							activity.indexListener.onIndexSelected(activity.selectedIds.size());
						}
					}
				}else {
					ToastHelper.showShortToast("您还没有选择知识点");
				}
				
			} else if (activity.pager != null && activity.pager.getCurrentItem() == 1) {
				//点击第二步的下一步执行的操作
				if (activity.homeworks != null && activity.homeworks.size() > 0) {
					// For each chapter with more than one question, this collects the levels of
					// its questions with non-zero ids. It also builds a comma-terminated id string
					// and chapter names ending in 、.
					List<List<Integer>> mListList = new ArrayList<List<Integer>>();
					StringBuffer soureIdBuffer = new StringBuffer();
					StringBuffer selectedChapter = new StringBuffer();
					for (int i = 0; i < activity.homeworks.size(); i++) {
						if (activity.homeworks.get(i).getQuestions() != null
								&& activity.homeworks.get(i).getQuestions().size() > 1) {
							selectedChapter.append(activity.homeworks.get(i).getName()+"、");
							List<Integer> mlists = new ArrayList<Integer>();
							for (int j = 0; j < activity.homeworks.get(i).getQuestions().size(); j++) {
								if(activity.homeworks.get(i).getQuestions().get(j).getId()!=0){
									soureIdBuffer.append(String.valueOf(activity.homeworks.get(i).getQuestions().get(j).getId())+",");
									mlists.add(activity.homeworks.get(i).getQuestions().get(j).getLevel());
								}
							}
							mListList.add(mlists);
						}
					}
					//Buffer 为空时不能进行 substring 截取
					if(soureIdBuffer.toString()!=null&&soureIdBuffer.toString().length()>0){
						// Drops the trailing comma, so ids 12 and 34 give "12,34".
						activity.answer=soureIdBuffer.toString().substring(0, soureIdBuffer.toString().length()-1);
						System.out.println(activity.answer+"-----题---------------------");
						activity.pager.setCurrentItem(2);
						activity.showFinishStep();

						// questionCount is only recomputed when count is positive and at least one
						// chapter qualified; otherwise the previous value is shown.
						if (activity.count > 0 && mListList.size() > 0) {
							// After submission it averages the per-chapter levels with
							// ScoreSplitter using questionIndex; before that, questionIndex is
							// shown as is.
							if (activity.submitted) {
								activity.questionCount = ScoreSplitter.averageLevel(mListList,activity.questionIndex);
							} else {
								activity.questionCount = activity.questionIndex;
							}
						}
						
						activity.bottomText.setText(activity.getString(R.string.intelligent_finish_difficuty)
								+ activity.questionCount);
						activity.topText.setText(activity.getString(R.string.intelligent_finish_count)
								+ activity.count);
						if (activity.stringListener != null) {
							// Strips the final 、; the name string cannot be empty here, because
							// ids are only appended inside a chapter whose name was appended.
							activity.stringListener.onStringSelected(selectedChapter.toString().substring(0, selectedChapter.toString().length()-1));
						}
					} else {
						ToastHelper.showShortToast("您还没有选题");
					}
				}else {
					ToastHelper.showShortToast("您还没有选题");
				}
			}
			break;

		case R.id.buttonNavigationReturn:
			activity.goBack();
			break;

		default:
			break;
		}
	}

}
