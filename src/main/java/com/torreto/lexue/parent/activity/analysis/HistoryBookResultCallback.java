/*
 * Handles the response for the history book list in AnalysisHistoryBookList. A success appends the
 * books to the activity's books list, shows the empty text if no books are loaded in total, and
 * hands the list to the adapter. A network failure shows the network toast, and an API error shows
 * the server's message.
 */
package com.torreto.lexue.parent.activity.analysis;

import android.view.View;

import com.torreto.lexue.parent.model.BookModel;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiListResult;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;

import java.util.List;

class HistoryBookResultCallback extends ApiModelResultCallback<ApiListResult, List<BookModel>> {

    final AnalysisHistoryBookList activity;

    HistoryBookResultCallback(AnalysisHistoryBookList activity) {
        this.activity = activity;
    }

    @Override
    public void onApiSuccess(ApiListResult result, List<BookModel> data) {
        showBooks(result, data);
    }

    @Override
    public void onError(int code, Exception exception) {
        System.out.println(code+"--------onError------------"+exception);
        ToastHelper.showNetworkError();
    }

    @Override
    public void onApiError(ApiListResult result) {
        showError(result);
    }

    public void showError(ApiListResult result) {
        ToastHelper.showShortToast(result.getMessage());
    }

    public void showBooks(ApiListResult result, List<BookModel> books) {
        System.out.println("getClassBookHistory历史纪录" +getOriginal());
        // Appends rather than replaces, so a repeated response adds its books after the earlier
        // ones.
        activity.books.addAll(books);
        // Checks the whole accumulated list; the empty view is only made visible here and never
        // hidden.
        if (activity.books.size() == 0) {
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.emptyView.setText("暂无历史教材");
        }
        // The adapter gets the activity's own list, so later additions to books reach it on the
        // next notify.
        activity.adapter.setBooks(activity.books);
        activity.adapter.notifyDataSetChanged();

    }
}
