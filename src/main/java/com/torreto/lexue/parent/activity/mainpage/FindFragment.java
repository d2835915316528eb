package com.torreto.lexue.parent.activity.mainpage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseFragment;
import com.torreto.lexue.parent.tools.PrefsStore;
import com.torreto.lexue.parent.tools.SlideShowView;

/**
 * Discover tab with four entries, each with its own dot image. The dots follow non-empty status
 * strings held in fields of the activity.
 */
public class FindFragment extends BaseFragment {
    private SlideShowView slideShow = null;
    private LinearLayout homeWorkLayout, noticeLayout, messageLayout, micrometeringLayout;
    private MainFragmentActivity activity;
    private View rootView5;
    /**
     * -1 means the height has not been computed yet.
     */
    private int slideHeight = -1;

    ImageView homeWorkDot, noticeDot, messageDot, micrometeringDot;

    View.OnClickListener clickListener = new FindClickListener(FindFragment.this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The root view is kept because bindViews looks up every child through it.
        rootView5 = inflater.inflate(R.layout.fragment_find, container, false);
        return rootView5;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = (MainFragmentActivity) getActivity();
        // Views must be bound before setupSlideShow and updateDots use them.
        bindViews();
        setupSlideShow();
        // This can only turn dots on. onResume, which runs afterwards, sets each dot to visible or
        // gone from stored prefs.
        updateDots();
        // Registers with the activity so push events can show dots while this page exists.
        activity.setPageListener(new FindDotListener(FindFragment.this));
    }
    
    private void updateDots() {
        // A non-empty string shows the dot. Null or an empty string leaves the dot as laid out.
        if(activity.userAvatarUrl != null && activity.userAvatarUrl.length() > 0) {
            homeWorkDot.setVisibility(View.VISIBLE);
        }
        
        // The notice dot shows if either of two status values is non-empty.
        if((activity.userNickname != null && activity.userNickname.length() > 0)
                || (activity.userRole != null && activity.userRole.length() > 0)) {
            noticeDot.setVisibility(View.VISIBLE);
        }
        
        if(activity.userSchool != null && activity.userSchool.length() > 0) {
            messageDot.setVisibility(View.VISIBLE);
        }

        if(activity.userToken != null && activity.userToken.length() > 0) {
            micrometeringDot.setVisibility(View.VISIBLE);
        }
    }


    private void setupSlideShow() {
        // The slide show is half the display width tall, for example 1080 px wide gives 540. After
        // this assignment the value is never -1.
        slideHeight = getActivity().getWindowManager().getDefaultDisplay().getWidth() * 1 / 2;
        if (slideHeight != -1)
            slideShow.getLayoutParams().height = slideHeight;

    }

    private void bindViews() {
        slideShow = (SlideShowView) rootView5.findViewById(R.id.slideshowView);
        homeWorkLayout = (LinearLayout) rootView5.findViewById(R.id.findHomeWork);
        noticeLayout = (LinearLayout) rootView5.findViewById(R.id.findNotice);
        messageLayout = (LinearLayout) rootView5.findViewById(R.id.findMessage);
        micrometeringLayout = (LinearLayout) rootView5.findViewById(R.id.findMicrometering);

        homeWorkDot = (ImageView) rootView5.findViewById(R.id.findHomeWorkDotImage);
        noticeDot = (ImageView) rootView5.findViewById(R.id.findNoticeDotImage);
        messageDot = (ImageView) rootView5.findViewById(R.id.findMessageDotImage);
        micrometeringDot = (ImageView) rootView5.findViewById(R.id.findMicrometeringDotImage);
        
        homeWorkLayout.setOnClickListener(clickListener);
        noticeLayout.setOnClickListener(clickListener);
        messageLayout.setOnClickListener(clickListener);
        micrometeringLayout.setOnClickListener(clickListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("----find------onResume--------");
        // Statuses are reloaded from prefs on every resume into the activity fields. Each dot is
        // then set both ways.
        activity.userAvatarUrl = PrefsStore.getHomeStatus(getActivity().getApplicationContext());
        activity.userNickname = PrefsStore.getNoticeStatus(getActivity().getApplicationContext());
        activity.userRole = PrefsStore.getVoteStatus(getActivity().getApplicationContext());
        activity.userSchool = PrefsStore.getMessageStatus(getActivity().getApplicationContext());
        activity.userToken = PrefsStore.getMicrometeringStatus(getActivity().getApplicationContext());
        
        if(activity.userAvatarUrl != null && activity.userAvatarUrl.length() > 0) {
            homeWorkDot.setVisibility(View.VISIBLE);
        } else {
            homeWorkDot.setVisibility(View.GONE);
        }
        
        if((activity.userNickname != null && activity.userNickname.length() > 0)
                || (activity.userRole != null && activity.userRole.length() > 0)) {
            noticeDot.setVisibility(View.VISIBLE);
        } else {
            noticeDot.setVisibility(View.GONE);
        }
        
        if(activity.userSchool != null && activity.userSchool.length() > 0) {
            messageDot.setVisibility(View.VISIBLE);
        } else {
            messageDot.setVisibility(View.GONE);
        }

        if(activity.userToken != null && activity.userToken.length() > 0) {
            micrometeringDot.setVisibility(View.VISIBLE);
        } else {
            micrometeringDot.setVisibility(View.GONE);
        }
    }
}
