/*
 * Handles the reply to a book-list request for ChoiceBookActivity. When a list comes back,
 * pageCount takes the server's count. A refresh then replaces books, while a load-more appends
 * only if fewer books are held than that count and otherwise shows a no-more toast. When
 * lookHomework is set, messageHint shows only for a zero total. Errors show a toast.
 */
package com.torreto.lexue.parent.activity.chinese;

import android.view.View;

import com.torreto.lexue.parent.model.GetReads;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiListResult;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;

import java.util.List;

class ReadListCallback extends ApiModelResultCallback<ApiListResult, List<GetReads>> {

    final ChoiceBookActivity activity;
    /**
     * True for a full reload from offset 0, false for appending the next page.
     */
    private final boolean refresh;

    ReadListCallback(ChoiceBookActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onApiError(ApiListResult original) {
        handleListError(original);
    }

    @Override
    public void onApiSuccess(ApiListResult original, List<GetReads> list) {
        handleListSuccess(original, list);
    }

    @Override
    public void onError(int statusCode, Exception exception) {
        System.out.println("-----onError-----" + exception);
        ToastHelper.showNetworkError();
    }

    public void handleListError(ApiListResult original) {
        System.out.println("-----onApiError-----" + original);
        ToastHelper.showShortToast(original.getMessage());
    }

    public void handleListSuccess(ApiListResult original,
                                  List<GetReads> list) {
        System.out.println(original.getCount() + "-----onApiSuccess-----"
                + this.getOriginal());
        if (list != null) {
            System.out.println("-----onApiSuccess-----arg1.size()"
                    + list.size());
            this.activity.pageCount = original.getCount();

            if (this.refresh) {
                this.activity.books = list;
                this.activity.refreshBooks();
            } else if (this.activity.books.size() < this.activity.pageCount) {
                this.activity.books.addAll(list);
                this.activity.refreshBooks();
            } else {

                ToastHelper.showShortToast("没有更多了");
            }

        }
        // This runs even when list is null, so the hint follows the reported count alone.
        if (this.activity.lookHomework != null) {
            if (original.getCount() == 0) {
                this.activity.messageHint.setVisibility(View.VISIBLE);
            } else {
                this.activity.messageHint.setVisibility(View.GONE);
            }
        }
    }

}
