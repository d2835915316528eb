package com.torreto.lexue.parent.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.torreto.lexue.parent.model.base.ModelImpl;
import com.torreto.lexue.parent.widget.ModelAdapter;

/**
 * Grid of model cells held by a ModelAdapter.
 */
public class BatchGridView extends GridView {

	private ModelAdapter<ModelImpl> protoAdapter;

	public BatchGridView(Context context) {
		super(context);
	}

	public BatchGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BatchGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ModelAdapter<ModelImpl> getProtoAdapter() {
		return protoAdapter;
	}

	/**
	 * The adapter attaches itself to this grid.
	 */
	public void setModel(ModelAdapter<ModelImpl> adapter) {
		protoAdapter = adapter;
		adapter.attachTo(this);
	}

	/**
	 * The model in a cell, or null when the cell holds none.
	 */
	public ModelImpl getModelAt(int position) {
		Object item = getItemAtPosition(position);
		return item instanceof ModelImpl ? (ModelImpl) item : null;
	}
}
