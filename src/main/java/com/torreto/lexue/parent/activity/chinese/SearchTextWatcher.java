/*
 * Resets the book list when the search box is cleared. Once the text becomes empty, it blanks the
 * keyword and reloads the first 12 books as a refresh.
 */
package com.torreto.lexue.parent.activity.chinese;

import android.text.Editable;
import android.text.TextWatcher;

import com.torreto.lexue.parent.application.TeacherSession;

class SearchTextWatcher implements TextWatcher{

    final ChoiceBookActivity activity;

    SearchTextWatcher(ChoiceBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any other edit does nothing here. Searches run only from the keyboard search action.
        if (s.length() == 0){
            this.activity.searchKeyword = "";
            this.activity.loadBooks(TeacherSession.currentClassId, TeacherSession.currentStudentId, 0, 12, true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
