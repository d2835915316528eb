/*
 * Shows vote options in one of two modes. In voting mode, a title tap toggles that option through
 * SelectToggleListener under the maxSelect cap; in result mode, rows show counts, percentages and,
 * unless read-only, expandable voter lists. totalTimes sums every option's select count, is kept
 * current by add, addAll and addItem, is reset by clear, and is the denominator of each
 * percentage. Selection lives on the OptionModel objects, which getSelectedCount, getSelectedIds
 * and clearSelection scan.
 */
package com.torreto.lexue.parent.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torreto.lexue.parent.widget.ModelArrayAdapter;
import com.torreto.lexue.parent.circle.view.VoteOptionItemView;
import com.torreto.lexue.parent.model.OptionModel;
import com.torreto.lexue.parent.model.UserModel;
import com.torreto.lexue.parent.model.base.ModelImpl;

import java.util.ArrayList;
import java.util.Collection;

public class VoteOptionAdapter extends ModelArrayAdapter {

    private boolean resultMode;

    private boolean readOnly;
    /**
     * Sum of select counts over the options added so far; it is not recomputed if an option's
     * count changes later.
     */
    private int totalTimes;
    OnUserSelectListener userSelectListener;
    /**
     * Read by SelectToggleListener: 1 or less means single choice, and larger values cap how many
     * options may be selected at once.
     */
    int maxSelect;
    OnSelectLimitListener selectLimitListener;

    public VoteOptionAdapter(Context context, ListView view) {
        super(context, new ArrayList<ModelImpl>(), view);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final VoteOptionItemView itemView = reuseView(convertView);
        final OptionModel item = (OptionModel) getItem(position);
        itemView.setTitle(item.getContent());

        if (resultMode) {
            itemView.setVoteMode(false);
            itemView.setCount(item.getSelectTimes());
            // 3 votes out of 12 gives 0.25; with no votes at all, the division is skipped and 0 is
            // shown.
            itemView.setPercent(totalTimes == 0? 0 : (item.getSelectTimes() * 1f / totalTimes));
            itemView.setIsSelected(item.isSelect());

            itemView.setTitleClickable(!readOnly);
            if (readOnly) {
                // Rows are recycled, so read-only results clear the title listener to keep a
                // previous row's listener from firing.
                itemView.setOnTitleClickListener(null);
                itemView.setCanExpand(false);
            } else {
                itemView.setOnTitleClickListener(new ExpandToggleListener(this, item));

                itemView.setCanExpand(true);
                itemView.setIsExpand(item.isExpand());

                // UserClickListener resolves voter taps against this option's selectUsers list.
                itemView.setUsers(item.getSelectUsers(), new UserClickListener(this, item));
            }
        } else {
            itemView.setVoteMode(true);
            itemView.setCanExpand(false);
            // In voting mode, the result highlight is turned off and the check mark shows the
            // option's current selection.
            itemView.setIsSelected(false);
            itemView.setChecked(item.isSelect());

            itemView.setOnTitleClickListener(new SelectToggleListener(this, item, itemView));
        }

        return itemView;
    }

    public interface OnUserSelectListener {
        void onUserSelected(UserModel user);
    }

    public interface OnSelectLimitListener {
        void onSelectLimitExceeded(int maxChoices);
        void onOptionSelected(int index, int total, int maxChoices);
    }

    @Override
    public void add(ModelImpl object) {
        // Routed through addItem so that single adds also count toward totalTimes.
        addItem((ModelImpl) object);
    }

    @Override
    public void addAll(Collection<? extends ModelImpl> collection) {
        for (ModelImpl impl : collection) {
            OptionModel o = (OptionModel) impl;
            totalTimes += o.getSelectTimes();
        }
        super.addAll(collection);
    }

    public void addItem(ModelImpl impl) {
        totalTimes += ((OptionModel) impl).getSelectTimes();
        super.add(impl);
    }

    private VoteOptionItemView reuseView(View convertView) {
        // The cast assumes every recycled row is a VoteOptionItemView created here.
        return (convertView != null)
                ? (VoteOptionItemView) convertView
                : new VoteOptionItemView(getContext());
    }

    public int getTotalTimes() {
        return this.totalTimes;
    }

    public int getSelectedCount() {
        int n = 0;
        for (int i = 0; i < size2(); i ++) {
            OptionModel o = (OptionModel) getItemAt(i);
            if (o.isSelect()) {
                n ++;
            }
        }
        return n;
    }

    public String getSelectedIds() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < size2(); i ++) {
            OptionModel o = (OptionModel) getItemAt(i);
            if (o.isSelect()) {
                // Returns the comma-joined ids of selected options: options 4 and 9 selected give
                // "4,9", and none selected gives an empty string.
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(o.getId());
            }
        }
        return sb.toString();
    }

    /**
     * Package-private for SelectToggleListener's single-choice path; it also redraws so other rows
     * drop their check marks.
     */
    final void clearSelection() {
        for (int i = 0; i < size2(); i ++) {
            OptionModel o = (OptionModel) getItemAt(i);
            o.setIsSelect(false);
        }
        notifyDataSetChanged();
    }

    public void setResultMode(boolean modeResult) {
        // The mode and read-only flags take effect the next time rows are bound.
        this.resultMode = modeResult;
    }

    public void setReadOnly(boolean readonly) {
        this.readOnly = readonly;
    }

    public void setMaxSelect(int maxSelect) {
        this.maxSelect = maxSelect;
    }

    @Override
    public void clear() {
        super.clear();
        // Reset along with the items so percentages start from zero for the next set of options.
        totalTimes = 0;
    }

    public void setUserSelectListener(OnUserSelectListener listener) {
        this.userSelectListener = listener;
    }

    public void setSelectLimitListener(OnSelectLimitListener listener) {
        this.selectLimitListener = listener;
    }

}
