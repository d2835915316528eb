package com.torreto.lexue.parent.model;

/**
 * A book cover or page image, with the same thumb and original urls as ImageModel.
 */
public class Cover extends ImageModel {

}
