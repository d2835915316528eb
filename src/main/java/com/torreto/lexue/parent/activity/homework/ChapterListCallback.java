/*
 * Turns the chapter tree returned for a book into the fragment's expandable-list entities and
 * marks where the student's progress lies. Each chapter becomes a ParentEntity. If it has
 * sub-chapters, each one becomes a ChildEntity holding its points as MeClass names; otherwise each
 * point of the chapter becomes a ChildEntity itself. The activity's bookProgress is compared with
 * chapter, sub-chapter and point ids, and the index of the matching group is kept. The rebuilt
 * list then goes to the adapter, and that group, if any, is expanded.
 */
package com.torreto.lexue.parent.activity.homework;

import com.torreto.lexue.parent.model.ChapterModel;
import com.torreto.lexue.parent.model.ChildEntity;
import com.torreto.lexue.parent.model.MeClass;
import com.torreto.lexue.parent.model.ParentEntity;
import com.torreto.lexue.parent.model.PointModel;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.ArrayList;
import java.util.List;

class ChapterListCallback extends ApiModelResultCallback<ApiResult, List<ChapterModel>> {

    final ChapterKnowledgeFragment fragment;


    ChapterListCallback(ChapterKnowledgeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int statusCode, Exception e) {
        ToastHelper.showNetworkError();
    }

    @Override
    public void onApiSuccess(ApiResult result, List<ChapterModel> data) {
        showChapters(result, data);
    }

    @Override
    public void onApiError(ApiResult result) {
        ToastHelper.showShortToast(result.getMessage());
    }

    public void showChapters(ApiResult result, List<ChapterModel> chapters) {
        System.out.println(getOriginal());
        int length = chapters.size();
        // A fresh list replaces the old one, and setParents() below points the adapter at it.
        fragment.activity.entities = new ArrayList<ParentEntity>();
        for (int i = 0; i < length; i++) {
            ChildEntity child;
            System.out.println(chapters.get(i).getName());
            ParentEntity parentEntity = new ParentEntity();
            parentEntity.setGroupName(chapters.get(i).getName().toString());
            parentEntity.setId(chapters.get(i).getId());
            parentEntity.setChecked(false);
            // Chapter ids are strings, so bookProgress is turned into text first: a progress of 42
            // matches id "42". A progress of 0 or less never matches, and a later match overwrites
            // expandedIndex, so the last matching group wins.
            if (fragment.activity.bookProgress > 0 && chapters.get(i).getId().equals(fragment.activity.bookProgress + "")) {
                fragment.expandedIndex = i;
                parentEntity.setChecked(true);
            }
            ArrayList<ChildEntity> childEntities = new ArrayList<ChildEntity>();
            if (chapters.get(i).getSubchapters() != null) {
                System.out.println("---getSubchapters------------" + chapters.get(i).getSubchapters().size());
                for (int j = 0; j < chapters.get(i).getSubchapters().size(); j++) {
                    child = new ChildEntity();
                    child.setGroupName(((ChapterModel) chapters.get(i).getSubchapters().get(j)).getName());
                    child.setChecked(false);
                    // A matching sub-chapter checks its child entry but records the enclosing
                    // chapter's index for expansion.
                    if (fragment.activity.bookProgress > 0 && ((ChapterModel) chapters.get(i).getSubchapters().get(j)).getId().equals(fragment.activity.bookProgress + "")) {
                        fragment.expandedIndex = i;
                        child.setChecked(true);
                    }
                    ArrayList<MeClass> names = new ArrayList<MeClass>();
                    if (((ChapterModel) chapters.get(i).getSubchapters().get(j)).getPoints() != null) {
                        for (int k = 0; k < ((ChapterModel) chapters.get(i).getSubchapters().get(j)).getPoints()
                                .size(); k++) {
                            MeClass mc = new MeClass();
                            mc.setName(((PointModel) ((ChapterModel) chapters.get(i).getSubchapters().get(j)).getPoints().get(k)).getName());
                            mc.setId(((PointModel) ((ChapterModel) chapters.get(i).getSubchapters().get(j)).getPoints().get(k)).getId());
                            // Point ids are numbers and are compared with bookProgress directly.
                            if (fragment.activity.bookProgress > 0 && fragment.activity.bookProgress == ((PointModel) ((ChapterModel) chapters.get(i).getSubchapters().get(j)).getPoints().get(k)).getId()) {
                                fragment.expandedIndex = i;
                                mc.setCheck(true);
                            }
                            names.add(mc);

                        }
                    }
                    child.setChildNames(names);
                    childEntities.add(child);

                }
            } else {
                System.out.println("---getSubchapters------------" + null);
                // Without sub-chapters, getPoints() must be non-null. These children get an id but
                // no names and are never checked, though a match still records the group to
                // expand.
                for (int j = 0; j < chapters.get(i).getPoints().size(); j++) {
                    child = new ChildEntity();
                    child.setGroupName(((PointModel) chapters.get(i).getPoints().get(j)).getName());
                    child.setId(((PointModel) chapters.get(i).getPoints().get(j)).getId() + "");
                    if (fragment.activity.bookProgress > 0 && fragment.activity.bookProgress == ((PointModel) chapters.get(i).getPoints().get(j)).getId()) {
                        fragment.expandedIndex = i;
                    }
                    childEntities.add(child);
                }
            }
            parentEntity.setChilds(childEntities);
            fragment.activity.entities.add(parentEntity);
        }
        System.out.println("---mParents.size()------------" + fragment.activity.entities.size());
        // setParents() swaps in the rebuilt list before the redraw.
        fragment.adapter.setParents(fragment.activity.entities);
        fragment.adapter.notifyDataSetChanged();
        if (fragment.expandedIndex != -1) {
            // Expanding through chapterList fires the fragment's group-expand listener, which
            // collapses every other group.
            fragment.chapterList.expandGroup(fragment.expandedIndex);
        }
    }
}
