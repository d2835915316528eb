/*
 * Tracks one picture picked for upload; setUri marks it mounted exactly when the Uri is non-null,
 * and callers set validity on their own.
 */
package com.torreto.lexue.parent.model;

import android.net.Uri;

import com.torreto.lexue.parent.model.base.BaseModel;
import com.torreto.lexue.parent.model.base.ModelImpl;

public class ImageUploadModel extends BaseModel implements ModelImpl {
    private Uri mUri;
    private boolean mIsMounted;
    private boolean mIsValid;

    public Uri getUri() {
        return mUri;
    }

    public void setUri(Uri uri) {
        mUri = uri;
        mIsMounted = (uri != null);
    }

    public boolean IsMounted() {
        return mIsMounted;
    }

    public void setIsValid(boolean isValid) {
        mIsValid = isValid;
    }

    public boolean IsValid() {
        return mIsValid;
    }

    /**
     * Only the Uri is cleared; the mounted and valid flags keep their values.
     */
    @Override
    public void dispose() {
        mUri = null;
    }
}
