package com.torreto.lexue.parent.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.widget.ModelArrayAdapter;
import com.torreto.lexue.parent.circle.view.HomeworkItemView;
import com.torreto.lexue.parent.circle.view.HomeworkItemView2;
import com.torreto.lexue.parent.model.HomeworkModel;
import com.torreto.lexue.parent.model.base.ModelImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Homework list whose rows show the unread dot when the homework id appears in readIds, the
 * ids of homework pushed and not yet opened.
 */
public class HomeworkListAdapter extends ModelArrayAdapter {
    OnHomeworkClickListener listener;
	private List<String> readIds ;


    /**
     * readIds may be null or empty; then no row shows the dot.
     */
    public HomeworkListAdapter(Context context, ListView listView,List<String> readIds) {
        super(context, new ArrayList<ModelImpl>(), listView);
		this.readIds=readIds;
    }


	public void setReadIds(List<String> readIds) {
		this.readIds = readIds;
	}

	/**
	 * Rows are recycled, so every state set here must also be cleared for the other case.
	 */
	@Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final HomeworkItemView itemView = obtainHomeworkView(convertView);
        final HomeworkModel item = (HomeworkModel) getItem(position);

        itemView.setDate(item.getDate());	//设置日期
        itemView.setTitle(item.getName());	//设置名称
        if(item.getSubject()==1){
            itemView.setIcon(R.drawable.homework_math_icon);	//设置图标
        } else {
            itemView.setIcon(0);
        }
        if(item.getType()==2){
            itemView.setType(HomeworkItemView2.typeLimitText);	//显示限时类型
            itemView.setTypeBackground(R.drawable.homework_type_limit_background);	//显示背景
        }else{
            // Clears the limit label a recycled row may still show from a type 2 homework.
            itemView.setType(null);
        }

        itemView.setInfo(item.getQuestionTotal(), item.getLevel(), item.isFinish());
        // Reset before the match below, so a reused row never keeps the dot of an earlier
        // homework.
        itemView.hideDot();
        //作业id在未读列表中时显示红点
		if(readIds!=null&&readIds.size()>0){
			System.out.println(item.getId()+"======getId===========");
			// Ids are compared as strings: each entry is trimmed and must equal the id as decimal
			// text, so " 42" matches id 42. The first match ends the search.
			for(int i =0;i<readIds.size();i++){
				if(readIds.get(i).trim().equals(item.getId()+"")){
					System.out.println(item.getId()+"======mListStr==========="+readIds.get(i));
					itemView.showDot();	//显示红点
					break;
				}
			}
		}

        // A new listener per bind keeps the click tied to the model shown in this row now.
        itemView.setOnContentClickListener(new HomeworkItemClickListener(this, item));
        return itemView;
    }


    private HomeworkItemView obtainHomeworkView(View convertView) {
        return (convertView != null) ? (HomeworkItemView) convertView
                : new HomeworkItemView(getContext());
    }

    public void setOnHomeworkClickListener(OnHomeworkClickListener listener) {
        this.listener = listener;
    }

    public interface OnHomeworkClickListener {
        void onHomeworkClick(HomeworkModel homework);
    }


}
