/*
 * Lists homework as HomeworkItemView2 rows showing date, name, subject icon and question info,
 * without a type label. A row click goes through PlainHomeworkItemClickListener to the listener
 * set here.
 */
package com.torreto.lexue.parent.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.widget.ModelArrayAdapter;
import com.torreto.lexue.parent.circle.view.HomeworkItemView2;
import com.torreto.lexue.parent.model.HomeworkModel;
import com.torreto.lexue.parent.model.base.ModelImpl;

import java.util.ArrayList;

public class HomeworkSimpleListAdapter extends ModelArrayAdapter {
    /**
     * Read by PlainHomeworkItemClickListener at click time and may be null.
     */
    OnPlainHomeworkClickListener listener;

    public HomeworkSimpleListAdapter(Context context, ListView listView) {
        super(context, new ArrayList<ModelImpl>(), listView);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final HomeworkItemView2 itemView = obtainHomeworkView(convertView);
        final HomeworkModel item = (HomeworkModel) getItem(position);

        itemView.setDate(item.getDate());	//设置日期
        itemView.setTitle(item.getName());	//设置名称
        // Subject 1 gets the math icon. Any other subject resets the icon to 0, so a recycled row
        // does not keep the icon of an earlier item.
        if(item.getSubject()==1){
            itemView.setIcon(R.drawable.homework_math_icon);	//设置图标
        } else {
            itemView.setIcon(0);
        }
        //简单列表不显示类型
            itemView.setType(null);
        // Shows the question count, the level and whether the homework is finished.
        itemView.setInfo(item.getQuestionTotal(),item.getLevel(),item.isFinish());
        // A fresh listener on every bind, so a recycled row reports the item it currently shows.
        itemView.setOnContentClickListener(new PlainHomeworkItemClickListener(this, item));
        return itemView;
    }

    /**
     * convertView must be a HomeworkItemView2 that this adapter created.
     */
    private HomeworkItemView2 obtainHomeworkView(View convertView) {
        return (convertView != null) ? (HomeworkItemView2) convertView
                : new HomeworkItemView2(getContext());
    }

    public void setOnHomeworkClickListener(OnPlainHomeworkClickListener listener) {
        this.listener = listener;
    }

    public interface OnPlainHomeworkClickListener {
        void onHomeworkClick(HomeworkModel homework);
    }
}
