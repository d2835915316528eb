/*
 * Row view for a class-switch list showing a name, a real name, a round avatar, a selection mark,
 * a divider and a dot. The constructor inflates the layout and binds all six child views, and the
 * setters only change text, the image or visibility on them. recycle drops the references, so any
 * setter called afterwards throws a NullPointerException.
 */
package com.torreto.lexue.parent.circle.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseActivity;
import com.torreto.lexue.parent.widget.InflatedRelativeLayout;
import com.torreto.lexue.parent.widget.Recyclable;
import com.torreto.lexue.parent.tools.CircleImageView;

public class    ClassSwitchItemView extends InflatedRelativeLayout implements Recyclable {
    /**
     * Public drawable ids set in the static block for callers; nothing in this class applies them.
     */
    public static final int selectedBackgroundRes;
    public static final int normalBackgroundRes;
    private TextView nameView;
    private TextView realNameView;
    private CircleImageView headImage;
    private TextView selectedMarkView;
    private TextView dividerView;
    private ImageView dotView;

    public void setName(String name) {
            this.nameView.setText(name);
    }

    public void setRealName(String realName) {
        this.realNameView.setText(realName);
    }

    /**
     * Loads only while the hosting context is alive and shows the loading avatar until the image
     * arrives.
     */
    public void setHeadImagehead(String url) {
        if(BaseActivity.isContextAlive(this.getContext())) {
            Glide.with(this.getContext()).load(url).placeholder(R.drawable.avatar_loading).into(this.headImage);
        }
    }

    /**
     * Despite its name, this toggles the selection mark view between VISIBLE and GONE and changes
     * no color.
     */
    public void setSelectedColor(boolean selected) {
        if(selected) {
            this.selectedMarkView.setVisibility(View.VISIBLE);
        } else {
            this.selectedMarkView.setVisibility(View.GONE);
        }

    }

    public void setDotVisible(boolean visible) {
        // 0 is VISIBLE and 8 is GONE.
        this.dotView.setVisibility(visible?0:8);
    }

    public ClassSwitchItemView(Context context) {
        super(context, R.layout.list_item_class_switch);
        // Bound right after inflation so the setters have views to work on.
        this.bindViews();
    }

    private void bindViews() {
        this.nameView = (TextView)this.findViewById(R.id.textListItemClassSwitchName);
        this.realNameView = (TextView)this.findViewById(R.id.textListItemClassSwitchPersonNameTv);
        this.headImage = (CircleImageView)this.findViewById(R.id.extListItemClassSwitchPicImage);
        this.selectedMarkView = (TextView)this.findViewById(R.id.linearTv);
        this.dividerView = (TextView)this.findViewById(R.id.viewTv);
        this.dotView = (ImageView)this.findViewById(R.id.imageListItemClassSwitchDot);
    }

    @Override
    public void recycle() {
        this.nameView = null;
        this.realNameView = null;
        this.headImage = null;
        this.selectedMarkView = null;
        this.dividerView = null;
        this.dotView = null;
    }

    public void setDividerVisible(boolean visible) {
        if(visible) {
            this.dividerView.setVisibility(View.VISIBLE);
        } else {
            this.dividerView.setVisibility(View.GONE);
        }

    }

    static {
        selectedBackgroundRes = R.drawable.list_item_class_switch_background_selected_selector;
        normalBackgroundRes = R.drawable.list_item_class_switch_background_normal_selector;
    }
}
