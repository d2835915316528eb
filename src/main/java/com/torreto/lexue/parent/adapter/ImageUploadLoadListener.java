/*
 * Records whether a cell's image load succeeded by setting the valid flag on that cell's
 * ImageUploadModel.
 */
package com.torreto.lexue.parent.adapter;

import com.torreto.lexue.parent.circle.view.ImageUploadItemView;
import com.torreto.lexue.parent.model.ImageUploadModel;

class ImageUploadLoadListener implements ImageUploadItemView.ImageLoadListener {

        final ImageUploadAdapter owner;

        private final ImageUploadModel model;

        /**
         * owner is stored but not read here; only the model is changed.
         */
        ImageUploadLoadListener(ImageUploadAdapter this$0, ImageUploadModel item) {
            this.owner = this$0;
            this.model = item;
        }

        @Override
        public void onImageLoaded() {
            // A later success overrides an earlier failure, and a later failure overrides an
            // earlier success.
            this.model.setIsValid(true);
        }

        @Override
        public void onImageLoadFailed() {
            this.model.setIsValid(false);
        }
    }
