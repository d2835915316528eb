/*
 * Extends the generic list result with one extra user model, held in a plain field with a setter
 * and getter.
 */
package com.torreto.lexue.parent.api;

import com.torreto.lexue.parent.model.UserModel;
import com.torreto.utils.http.callback.api.ApiListResult;

public class UserAlbumResult extends ApiListResult {

    private UserModel user;

    public void setUser( UserModel user ) {
        this.user = user;
    }

    public UserModel getUser() {
        return user;
    }
}
