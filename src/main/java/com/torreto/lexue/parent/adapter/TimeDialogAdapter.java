/*
 * Backs a dialog list with one string per row. getView inflates time_dialog_listview once per
 * recycled row and keeps its TextView in a TimeDialogHolder stored as the row's tag, so reused
 * rows only rebind their text.
 */
package com.torreto.lexue.parent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torreto.lexue.parent.R;

import java.util.List;

public class TimeDialogAdapter extends BaseAdapter {

    private List<String> items;
    private Context context;

    public TimeDialogAdapter(Context context,List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null instead of throwing when the list is null or empty, or the position is out
        // of range.
        return getCount() > 0 && position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        TimeDialogHolder holder = null;
        if(view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.time_dialog_listview, null);
            holder = new TimeDialogHolder(view);
            view.setTag(holder);
        }else {
            holder = (TimeDialogHolder)view.getTag();
        }
        // No range check here; the list only asks for positions below getCount().
        holder.bindText(items.get(position));
        return view;
    }

    class TimeDialogHolder{
        private TextView textView;
        public TimeDialogHolder(View view) {
            textView = (TextView)view.findViewById(R.id.dialogListViewTextView);
        }
        public void bindText(String item) {
            textView.setText(item);
        }
        
    }
}
