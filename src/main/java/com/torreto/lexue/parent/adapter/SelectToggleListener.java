/*
 * Toggles one vote option's selection on a title tap, updating the model and the row's check mark
 * directly instead of redrawing the list. Single-choice and multi-choice limits come from the
 * owning VoteOptionAdapter.
 */
package com.torreto.lexue.parent.adapter;

import android.view.View;

import com.torreto.lexue.parent.circle.view.VoteOptionItemView;
import com.torreto.lexue.parent.model.OptionModel;

class SelectToggleListener implements View.OnClickListener {

    private final OptionModel option;
    private final VoteOptionItemView itemView;
    final VoteOptionAdapter owner;

    SelectToggleListener(VoteOptionAdapter owner, OptionModel model, VoteOptionItemView view) {
        this.owner = owner;
        this.option = model;
        this.itemView = view;
    }

    @Override
    public void onClick(View v) {
        if (option.isSelect()) {
            // 已经选中项目都可以取消选择
            option.setIsSelect(false);
            itemView.setChecked(false);
        } else {
            // A maxSelect of zero or one counts as single choice: clearSelection unselects every
            // option and redraws, then this option is selected.
            if (owner.maxSelect <= 1) {
                // 只有单选才可以自动取消原有选择项目
                owner.clearSelection();
                option.setIsSelect(true);
                itemView.setChecked(true);
            } else {
                // 多选的情况，最多只能选择 maxSelect 个

                if (owner.getSelectedCount() < owner.maxSelect) {
                    option.setIsSelect(true);
                    itemView.setChecked(true);
                } else {
                    if (owner.selectLimitListener != null) {
                        owner.selectLimitListener.onSelectLimitExceeded(owner.maxSelect);
                    }
                }
            }
        }
    }
}
