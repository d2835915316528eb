/*
 * Pages questions with one ManualQuestionFragment each. The question is handed to the fragment in
 * instantiateItem, and the fragments are recorded by position so callers can reach them. Removing
 * a question also removes its recorded fragment, and every change calls notifyDataSetChanged.
 * POSITION_NONE then makes the pager rebuild its pages.
 */
package com.torreto.lexue.parent.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.torreto.lexue.parent.activity.homework.ManualQuestionFragment;
import com.torreto.lexue.parent.widget.ModelPagerAdapter;
import com.torreto.lexue.parent.model.QuestionModel;
import com.torreto.lexue.parent.model.base.ModelImpl;

import java.util.List;

public class QuestionPagerAdapter extends ModelPagerAdapter {

    /**
     * Filled in instantiateItem; an entry for a position is overwritten each time that position is
     * instantiated.
     */
    private SparseArray<ManualQuestionFragment> fragments = new SparseArray<ManualQuestionFragment>();

    public QuestionPagerAdapter(FragmentActivity fragmentActivity, List<ModelImpl> items) {
        super(fragmentActivity, items);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns an empty fragment; instantiateItem supplies the question.
        return new ManualQuestionFragment();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The question is set here, not in getItem, so a fragment the superclass hands back also
        // gets the current item.
        ManualQuestionFragment fragment = (ManualQuestionFragment) super.instantiateItem(container, position);
        fragment.setQuestion((QuestionModel) getItemAt(position));
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes every page be rebuilt on notifyDataSetChanged, so replaced or removed questions
        // show up.
        return POSITION_NONE;
    }

    @Override
    public void removeAt(int position) {
        super.removeAt(position);
        // The item is removed first, then the fragment recorded at that position.
        removeFragment(position);
        notifyDataSetChanged();
    }

    @Override
    public void removeItem(ModelImpl target) {
        // The index is taken before the item is removed, because it cannot be found afterwards. An
        // item that is not in the list changes nothing.
        int index = getItems().indexOf(target);
        if (index >= 0) {
            super.removeItem(target);
            removeFragment(index);
            notifyDataSetChanged();
        }
    }

    public void replaceQuestion(QuestionModel replacement, int index) {
        List<ModelImpl> items = getItems();
        // List.set throws for an index outside the list. No fragment is removed; the refresh
        // rebuilds the page.
        items.set(index, replacement);
        notifyDataSetChanged();
    }

    /**
     * Counts the items whose selected flag is set, and returns 0 for an empty list.
     */
    public int countSelected() {
        List<ModelImpl> items = getItems();
        int amount = 0;
        for (ModelImpl model : items) {
            if (((QuestionModel) model).isSelected()) {
                amount++;
            }
        }
        return amount;
    }

    /**
     * Returns null for a position that has not been instantiated.
     */
    public ManualQuestionFragment getFragmentAt(int position) {
        return fragments.get(position);
    }

    private void removeFragment(int index) {
        ManualQuestionFragment fragment = fragments.get(index);
        if (fragment != null) {
            // Commits a removal only for a fragment recorded at that index.
            getActivity().getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }

}
