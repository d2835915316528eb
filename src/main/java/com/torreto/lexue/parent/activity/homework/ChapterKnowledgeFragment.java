/*
 * Shows a book's chapters, sub-chapters and points as an expandable list inside the intelligent
 * question-grouping activity. Once its view exists, it takes the host activity, wires the list,
 * and gives the activity fresh entity and title lists. It then binds the adapter to those lists
 * and requests the points for the activity's book id and index. ChapterListCallback rebuilds the
 * entities and may expand one group. Expanding a group collapses all the others, and a child click
 * only prints the chosen name.
 */
package com.torreto.lexue.parent.activity.homework;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.adapter.ExpandableParentAdapter;
import com.torreto.lexue.parent.api.DataService;
import com.torreto.lexue.parent.model.ChildEntity;
import com.torreto.lexue.parent.model.MeClass;
import com.torreto.lexue.parent.model.ParentEntity;

import java.util.ArrayList;

public class ChapterKnowledgeFragment extends Fragment implements ExpandableListView.OnGroupExpandListener, ExpandableParentAdapter.OnChildItemClickListener {

    private View rootView;

    ExpandableListView chapterList;
    ExpandableParentAdapter adapter;
    HomeWorkIntelligentGroupQuestionActivity activity;
    /**
     * Index of the group to expand after loading, written by ChapterListCallback; -1 means no
     * group.
     */
    int expandedIndex = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.homework_intelligent_chapter_knowledge_fragment, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = (HomeWorkIntelligentGroupQuestionActivity) getActivity();
        initViews();
        initGroupList();
        setupAdapter();
        // This must come after setupAdapter, because the callback writes into adapter and
        // chapterList.
        loadPoints(activity.bookId, activity.bookIndex);
    }

    private void initViews() {
        chapterList = (ExpandableListView) rootView.findViewById(R.id.listIntelligentGroupExpand);
        chapterList.setOnGroupExpandListener(this);
    }

    private void initGroupList() {
        activity.entities = new ArrayList<ParentEntity>();
    }

    private void loadPoints(int bookId, int bookIndex) {
        DataService.Homework.getParentPoints(bookId, bookIndex, new ChapterListCallback(this));
    }

    private void setupAdapter() {
        activity.titles = new ArrayList<String>();
        adapter = new ExpandableParentAdapter(getActivity(), activity.entities, activity.titles);
        chapterList.setAdapter(adapter);
        //点击回调
        adapter.setOnItemCheckListener(this);
    }

    @Override
    public void onChildClicked(int groupPosiiton, int position, int childNamePosition) {
        // The name is looked up by group, child and name position in activity.entities, so those
        // positions must match the adapter's current data.
        String name = ((MeClass) ((ChildEntity) activity.entities.get(groupPosiiton).getChilds().get(position)).getChildNames().get(childNamePosition)).toString();
        System.out.println(name);

    }

    @Override
    public void onGroupExpand(int groupPosition) {
        //点击一个分组，其他的都关闭
        for (int i = 0; i < activity.entities.size(); i++) {
            if (i != groupPosition) {
                chapterList.collapseGroup(i);
            }
        }
    }
}
