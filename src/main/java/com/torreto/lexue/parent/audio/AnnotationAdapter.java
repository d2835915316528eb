/*
 * Binds a list of annotations to rows that show either a voice clip or an image, plus the author's
 * avatar and name. For voice rows it sizes a bubble by clip length and reads the static state in
 * AudioPlayer to decide which row plays its animation. Clicks on the bubble and on the picture
 * area go to ItemClickAdapterListener and ItemButtonClickListener, which forward them to the
 * ItemClickListener set through setItemListener, if there is one.
 */
package com.torreto.lexue.parent.audio;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.model.Annotation;

import java.util.List;

public class AnnotationAdapter extends ArrayAdapter<Annotation> {
    private LayoutInflater inflater;
    private int maxWidth;
    private int minWidth;
    private Context context ;
    /**
     * Package-visible so the two click listener classes can read it at click time; while it is
     * null, clicks are dropped.
     */
    ItemClickListener itemListener ;
    public void setItemListener( ItemClickListener itemListener ) {
    	this.itemListener = itemListener ;
    }
    /**
     * The -1 layout id is never inflated, because getView inflates its own layout. Bubble widths
     * are fixed here from the screen width: on a screen 1080 pixels wide, maxWidth is 756 and
     * minWidth is 162.
     */
    public AnnotationAdapter(Context context, List<Annotation> datas) {
        super(context, -1, datas);
        this.context = context ;
        inflater = LayoutInflater.from(context);
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);// 得到关于显示的一些信息
        maxWidth = (int) (outMetrics.widthPixels * 0.7f);
        minWidth = (int) (outMetrics.widthPixels * 0.15f);
    }

    /**
     * Receives the list position of the clicked row: onItemClick for the voice bubble,
     * onItemButtonClick for the picture area.
     */
    public interface ItemClickListener {
       public void onItemClick( View view ,  int position  ) ; 
       public void onItemButtonClick( View view ,  int position  ) ; 
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated once and its child views are cached in a ViewHolder kept as the tag. A
        // recycled row keeps whatever this method last set on it unless that is set again below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.explain_item_layout, parent,
                    false);
            holder = new ViewHolder();
            holder.timeText = (TextView) convertView.findViewById(R.id.recorder_time);

            holder.lengthView = convertView
                    .findViewById(R.id.recorder_length);

            holder.animView = convertView.findViewById(R.id.id_recorder_anim
            );

            holder.imageView = (ImageView) convertView.findViewById(R.id.listImage);

            holder.cancelView = (View) convertView
                    .findViewById(R.id.recorder_length_cancle);

            holder.avatarView = (ImageView) convertView
                    .findViewById(R.id.item_icon);
            
            holder.teacherNameText = (TextView) convertView
                    .findViewById(R.id.teacher_name_tv);
            
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.itemAllLinear) ;
            holder.picLayout = (RelativeLayout) convertView.findViewById(R.id.pic_realtive);
            holder.recordLayout = (RelativeLayout)convertView.findViewById(R.id.recorder_length_realtive);
            holder.bibLayout = (LinearLayout) convertView.findViewById(R.id.setBibPicLinear);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        
       // 这里的判断可以给他一个常量，来表示type=1的话就表示图片。
       if (getItem(position).getType() == 2) {
            float time = getItem(position).getVoice().getTime();
            System.out.println("---------time:" + time);

            
            holder.picLayout.setVisibility( View.GONE) ;
            holder.recordLayout.setVisibility(View.VISIBLE);
            holder.timeText.setText(Math
                    .round(time) + "\"");
            ViewGroup.LayoutParams lp = holder.lengthView.getLayoutParams();
                ViewGroup.LayoutParams lpCancle = holder.cancelView
                        .getLayoutParams();
                // The width grows by maxWidth/60 for each second on top of minWidth. With the
                // widths above, a 10-second clip gives 162 + 126 = 288, and the cancel view gets
                // 288 - 54 = 234.
                lp.width = (int) (minWidth + maxWidth / 60f * time);
                lpCancle.width = (int) (minWidth + maxWidth / 60f * time - minWidth / 3);
                if (lp.width > maxWidth) {
                    // From about 47 seconds the width passes the cap: 50 seconds gives 792,
                    // clamped to 756, and the cancel view gets 702, staying a third of minWidth
                    // narrower.
                    lp.width = maxWidth;
                    lpCancle.width = maxWidth - minWidth / 3;
                }
                holder.cancelView.setLayoutParams(lpCancle);
                holder.lengthView.setLayoutParams(lp);

                // Only the row at the position stored in AudioPlayer runs the frame animation, and
                // only while playback is not paused. Every other row gets the static drawable,
                // including a recycled row that was animating.
                if (AudioPlayer.getPlayingPosition() != -1 && AudioPlayer.getPlayingPosition()==position && !AudioPlayer.paused) {
               	 	holder.animView.setBackgroundResource(R.drawable.play);
                    AnimationDrawable animationDrawable = (AnimationDrawable) holder.animView.getBackground();
                    animationDrawable.start();
                } else {
                    holder.animView.setBackgroundResource(R.drawable.adj);
                }
         } else if(getItem(position).getType() == 1){      // 加一个判断，就是如果是图片的话，就显示出来    	   
        		 holder.picLayout.setVisibility(View.VISIBLE );
                 holder.recordLayout.setVisibility(View.GONE);
                 
                 if (getItem(position).getImage() != null
         				&& getItem(position).getImage().getThumb() != null
         				&& getItem(position).getImage().getThumb().length() > 0) {
         			Glide.with(context).load(getItem(position).getImage().getThumb())
                 			  .crossFade().centerCrop()
         					  .placeholder(R.drawable.avatar_loading)
         					  .into( holder.imageView );
         		} else {
         			Glide.with(context).load(getItem(position).getImageUrl())
         				  .crossFade().centerCrop()
            			  .placeholder(R.drawable.avatar_loading)
            			  .into( holder.imageView );
         		}
         } 
         
         
           // The avatar and name are set only when the user, avatar and real name are all
           // non-null.
           if(null != getItem(position).getUser() && null != getItem(position).getUser().getAvatar()
        		  && null != getItem(position).getUser().getRealName()) {
        	   Glide.with(context).load(getItem(position).getUser().getAvatar())
               .centerCrop()
           	   .placeholder(R.drawable.avatar_loading)
			   .into( holder.avatarView );
        	   holder.teacherNameText.setText(getItem(position).getUser().getRealName());
          }
        
         
         
      // The tag holds the position as a string, which ItemClickAdapterListener compares with its
      // own position before it forwards a click.
      holder.lengthView.setTag(position + "" ) ;
      // Listeners are created on every bind, so a recycled row reports the position it shows now.
      holder.lengthView.setOnClickListener( new ItemClickAdapterListener( this  , position));
      holder.bibLayout.setOnClickListener(new ItemButtonClickListener(this, position));
      return convertView;
    }

    class ViewHolder {
    	RelativeLayout picLayout ;
    	RelativeLayout itemLayout  ;
    	
    	RelativeLayout recordLayout ;
        TextView timeText;
        View lengthView;
        View animView;  
        View cancelView;
        LinearLayout bibLayout;
        TextView teacherNameText;
        ImageView avatarView;
        ImageView imageView ;
    }
    

    
	
}
