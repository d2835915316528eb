/*
 * Declares an empty model with no fields; dispose does nothing, so it carries no state.
 */
package com.torreto.lexue.parent.model;

import com.torreto.lexue.parent.model.base.BaseModel;
import com.torreto.lexue.parent.model.base.ModelImpl;

public class FavoriteModel extends BaseModel implements ModelImpl {

    @Override
    public void dispose() {

    }
}
