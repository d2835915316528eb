/*
 * Handles the textbook list response for the bookshelf activity. On success it stores the list on
 * the activity and, if the list is not empty, draws the first book's indexes onto the shelf
 * buttons. Each button loads its cover through Glide and gets the shared shelf click listener. API
 * and network failures only show a toast.
 */
package com.torreto.lexue.parent.activity.homework;

import com.bumptech.glide.Glide;
import com.torreto.lexue.parent.model.BookModel;
import com.torreto.lexue.parent.model.Indexes;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiExtraCooperator;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.List;

class BookshelfCallback extends ApiModelResultCallback<ApiResult, List<BookModel>> {

    final HomeWorkBookshelvesActivity activity;

    BookshelfCallback(HomeWorkBookshelvesActivity activity, ApiExtraCooperator extra) {
        super(extra);
        this.activity = activity;
    }

    @Override
    public void onError(int statusCode, Exception e) {
        ToastHelper.showNetworkError();
    }

    @Override
    public void onApiSuccess(ApiResult result, List<BookModel> data) {
        showBookshelves(result, data);
    }

    @Override
    public void onApiError(ApiResult result) {
        ToastHelper.showShortToast(result.getMessage());
    }

    public void showBookshelves(final ApiResult result, List<BookModel> books) {
        System.out.println("-------获取教材-----------" + getOriginal());
        // The list is stored before the empty check, so activity.books is replaced even when
        // nothing is drawn; a null list fails at isEmpty().
        activity.books = books;
        if (books.isEmpty()) {
            return;
        }
        // Button i shows index i's cover. Nothing is drawn when books is empty, and the index count must not
        // exceed shelfButtons.length.
        for (int i = 0; i < books.get(0).getIndexes().size(); i++) {
            Glide.with(activity).load(((Indexes) books.get(0).getIndexes().get(i)).getCover()).into((activity.shelfButtons[i]));
            activity.shelfButtons[i].setOnClickListener(activity.shelfClickListener);
        }
    }
}
