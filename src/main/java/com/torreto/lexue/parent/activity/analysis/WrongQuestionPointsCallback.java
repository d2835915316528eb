/*
 * Turns the chapter response for one book into ParentEntity groups appended to activity.parents,
 * then sets the no-question hint and refreshes the adapter. A chapter with subchapters gets one
 * child per subchapter, and each child holds its points as a MeClass list. A chapter without
 * subchapters but with points gets one child per point, carrying that point's wrong count. Both
 * error paths only show a toast and leave the list and hint as they were.
 */
package com.torreto.lexue.parent.activity.analysis;

import android.view.View;

import com.torreto.lexue.parent.model.ChapterModel;
import com.torreto.lexue.parent.model.ChildEntity;
import com.torreto.lexue.parent.model.MeClass;
import com.torreto.lexue.parent.model.ParentEntity;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.ArrayList;
import java.util.List;

class WrongQuestionPointsCallback extends ApiModelResultCallback<ApiResult, List<ChapterModel>> {
	
	final AnalysisWrongQuestionActivity activity;
	
	
	WrongQuestionPointsCallback(AnalysisWrongQuestionActivity activity){
		this.activity=activity;
	}


	@Override
	public void onApiSuccess(ApiResult result, List<ChapterModel> data) {
		showChapters(result, data);
	}

	@Override
	public void onError(int code, Exception exception) {
		ToastHelper.showNetworkError();
	}

	@Override
	public void onApiError(ApiResult result) {
		ToastHelper.showShortToast(result.getMessage());
				

	}

	public void showChapters(ApiResult result, List<ChapterModel> chapters) {
		System.out.println(getOriginal()+"错题本");
		// The chapter count is read once; each chapter becomes exactly one group, in response
		// order.
		int size = chapters.size();
		for (int i = 0; i < size; i++) {
			System.out.println(chapters.get(i).getName());
			ParentEntity parent = new ParentEntity();
			parent.setGroupName(chapters.get(i).getName());
			parent.setId(chapters.get(i).getId());
			ArrayList<ChildEntity> childs = new ArrayList<ChildEntity>();
			// Subchapters take precedence: if a chapter has both, its own points are not used.
			if (chapters.get(i).getSubchapters() != null) {
				System.out.println("---getSubchapters------------"
						+ chapters.get(i).getSubchapters().size());
				for (int j = 0; j < chapters.get(i).getSubchapters().size(); j++) {
					ChildEntity child = new ChildEntity();
					child.setGroupName(chapters.get(i).getSubchapters().get(j)
							.getName());
					// A subchapter id is stored as given; WrongQuestionChildClickListener later
					// trims and parses it as an int.
					child.setId(chapters.get(i).getSubchapters().get(j).getId());
					ArrayList<MeClass> pointNames = new ArrayList<MeClass>();
					// A subchapter with a null point list still appears, with an empty list of
					// point names.
					if (chapters.get(i).getSubchapters().get(j).getPoints() != null) {
						for (int k = 0; k < chapters.get(i).getSubchapters()
								.get(j).getPoints().size(); k++) {
							MeClass point = new MeClass();
							point.setName(chapters.get(i).getSubchapters()
									.get(j).getPoints().get(k).getName());
							point.setId(chapters.get(i).getSubchapters().get(j)
									.getPoints().get(k).getId());
							point.setWrongCount(chapters.get(i).getSubchapters()
									.get(j).getPoints().get(k).getWrongCount());
							pointNames.add(point);
						}
					}
					child.setChildNames(pointNames);
					childs.add(child);
				}

			} else if ((chapters.get(i) != null)
					&& (chapters.get(i).getPoints() != null)) {
				// Without subchapters, each point of the chapter becomes a second-level row
				// directly, with no third level.
				for (int j = 0; j < chapters.get(i).getPoints().size(); j++) {
					ChildEntity child = new ChildEntity();
					child.setGroupName(chapters.get(i).getPoints().get(j)
							.getName());
					// ChildEntity ids are strings, so the int point id is converted by
					// concatenation.
					child.setId(chapters.get(i).getPoints().get(j).getId()
							+ "");
					child.setWrongCount(chapters.get(i)
							.getPoints().get(j).getWrongCount());
					childs.add(child);
				}
			
			}

			// A chapter with neither subchapters nor points still becomes a group, with an empty
			// child list.
			parent.setChilds(childs);
			activity.parents.add(parent);

		}
		System.out.println("---mParents.size()------------"
				+ activity.parents.size());
		// Checks the whole list, so the hint shows only when no groups are loaded; for example, a
		// cleared list and a response with 0 chapters show it.
		if (activity.parents.size() == 0) {
			activity.noQuestionHint.setVisibility(View.VISIBLE);
		} else {
			activity.noQuestionHint.setVisibility(View.GONE);
		}
		// Passes the activity's own list again; the adapter already shares it, and the notify
		// triggers the redraw.
		activity.adapter.setParents(activity.parents);
		activity.adapter.notifyDataSetChanged();

	}
}
