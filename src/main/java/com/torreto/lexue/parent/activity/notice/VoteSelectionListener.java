/*
 * Reacts to option selection on the vote screen. Ordinary selections are ignored. Going over the
 * allowed number shows a toast that formats OPTION_OVER_TEXT with the maximum in the default
 * locale.
 */
package com.torreto.lexue.parent.activity.notice;

import com.torreto.lexue.parent.adapter.VoteOptionAdapter;
import com.torreto.lexue.parent.util.ToastHelper;

import java.util.Locale;

class VoteSelectionListener implements VoteOptionAdapter.OnSelectLimitListener {
    final VoteViewActivity activity;

    VoteSelectionListener(VoteViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionSelected(int optionId, int status, int selectedCount) {
    }

    @Override
    public void onSelectLimitExceeded(int max) {
        ToastHelper.showShortToast(String.format(Locale.getDefault(), VoteViewActivity.OPTION_OVER_TEXT, max));
    }
}
