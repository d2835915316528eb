/*
 * Shows the class circle feed for a parent: a post list driven by PostListController and
 * WelcomePostAdapter, a title bar naming the current class that opens a ClassSwitchPopup, and
 * reminder cards for homework and notices. Views and the presenter are built in onViewCreated and
 * the adapter listeners are bound in onActivityCreated, so setupViews must run first. Class and
 * student ids come from static TeacherSession fields, which the listener classes also change.
 * Network results come back through callback classes that write into this fragment's
 * package-visible fields.
 */
package com.torreto.lexue.parent.activity.mainpage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseFragment;
import com.torreto.lexue.parent.adapter.WelcomePostAdapter;
import com.torreto.lexue.parent.api.DataService;
import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.archon.PostListController;
import com.torreto.lexue.parent.model.ClassModel;
import com.torreto.lexue.parent.model.HomeworkModel;
import com.torreto.lexue.parent.model.StudentNewModel;
import com.torreto.lexue.parent.ui.popup.ClassSwitchPopup;
import com.torreto.lexue.parent.util.PreferenceStore;

import java.util.List;

public class CirclePostFragment extends BaseFragment {
	
		   /**
		    * Starts empty and takes the logged-in teacher's avatar in onViewCreated when there is
		    * one. CircleActivityListener compares against it to decide whether to reload.
		    */
		   String avatarUrl="";
		   /**
		    * CircleActivityListener compares this with the year from onSelect, and a different
		    * year triggers presenter.init().
		    */
		   String year="2016";
		   String className="班级圈";
	   	   WelcomePostAdapter postAdapter;
	   	   private View rootView4;
	   	   MainFragmentActivity activity;
	   	   private RelativeLayout titleLayout;
		   ClassSwitchPopup classPopup;
	       /**
	        * Read by TitleClickListener, which shows the class popup on a title tap only while
	        * this is true.
	        */
	       boolean dropdownOpen=false;
	       ImageView dotImage;
	       PostListController presenter;
	       /**
	        * Static, so it is shared by all instances and set from outside through
	        * setRefreshPending. onResume consumes it once, clearing it before the full reload.
	        */
	       private static boolean needsRefresh = false;
	       public static void setRefreshPending(boolean refresh) {
	           needsRefresh = refresh;
	       }
	       
	       @Override
		   public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
		   {
		       rootView4 = layoutinflater.inflate(R.layout.fragment_circle_post, viewgroup, false);
		       return rootView4;
		   }
	       
	       @Override
		   public void onViewCreated(View view, Bundle bundle)
		   {
		       super.onViewCreated(view, bundle);
		      
		       if(TeacherSession.getTeacher()!=null && TeacherSession.getTeacher().getAvatar()!=null )
		       {
		    	   avatarUrl=TeacherSession.getTeacher().getAvatar();
		       }
		       setupViews();
		       
		       // Registered after setupViews, because setupViews is what assigns activity.
		       activity.setClassCircleListener(new CircleActivityListener(this));
		   }

		   @Override
		   public void onActivityCreated(Bundle bundle){
		         super.onActivityCreated(bundle);
		         // Runs here because setupCircleList already created presenter during
		         // onViewCreated.
		         initPresenter();
		   }
		   
		   @Override
		    public void onPause(){
			    super.onPause();
			    // The null guard covers a pause that arrives before the views were set up.
			    if(presenter != null) {
			    	presenter.dismissAll();
			    }
		    }
		   @Override
		    public void onResume(){
			    super.onResume();
			    if(presenter != null ) {
			    	// A pending refresh rebuilds the whole list. Otherwise only deleted items are
			    	// dropped and the reminder and news data are reloaded.
			    	if(needsRefresh)
			    	{
			    		needsRefresh = false;
			    		presenter.init();
			        }else{
			        	presenter.removeDeletedItems();
			        	// When the circle-top preference is off for the teacher's id, the
			        	// reminders are cleared instead of fetched.
			        	if(!PreferenceStore.isCircleTopEnabled(TeacherSession.getTeacher().getId())) {
				        	    postAdapter.clearReminders();
				        }else{
					  		  	loadRecents();
					    }
			        	 loadNewsOverview();
			        }
			    	
			    }
		    }
		   private void setupViews(){
				activity = (MainFragmentActivity)getActivity();
				// The cast requires the fragment to be hosted by MainFragmentActivity.
				activity.setTouchInterceptor(new TouchDispatcher(this));
			    ImageButton imageButton = (ImageButton) rootView4.findViewById(R.id.imageBtnNavigationTitleShare);
		        imageButton.setOnClickListener(new AddPostClickListener(this));
		        initNavigationTitle();
			    setupCircleList();	
		    }
				
		   private void setupCircleList() {
		    	// The presenter has to exist before the adapter, which takes its list view from
		    	// presenter.bindMenuListeners().
		    	presenter = new PostListController(this, this.rootView4, activity.getMainWidgetPanel());
		        presenter.setListScrollListener(new MainPageRefreshListener(this));
		        presenter.setListCallback(new MainPageActionListener(this));
		        postAdapter = new WelcomePostAdapter(getActivity(), presenter.bindMenuListeners().getRefreshView());
		        postAdapter.setWelcomeListener(new MainPageActionListener2(this));
		        presenter.setAdapter(postAdapter);
		    }
		   
		   final void loadPosts() {
		        // Each request asks for 10 posts after the ones the presenter already holds.
		        DataService.Circle.getPostsByParent(TeacherSession.currentClassId, TeacherSession.currentStudentId,
		        			presenter.getItemCount(), 10, new PostListCallback(this));
		   }
		   
		   /**
		    * First step of a chain that fetches homework, then notices, then calls
		    * adapter.updateReminders. If the homework card was dismissed or there is no class (id
		    * 0 or less), the homework request is skipped and null is passed straight on.
		    */
		   final void loadRecents() {
			   if (postAdapter.isHomeworkDismissed() || TeacherSession.currentClassId <= 0) {
		       			loadHomeworks(null); 
		       } else {
		       DataService.Homework.getRecents(TeacherSession.currentClassId, TeacherSession.currentStudentId, new HomeworkListCallback(this));
		       }
		   }
		   
		    /**
		     * Second step of the reminder chain, where list is the homework result or null.
		     * NoticeListCallback carries list along so that both lists reach one updateReminders
		     * call. With notices dismissed or no class, the adapter gets list and null.
		     */
		    void loadHomeworks(List<HomeworkModel> list) {
		        if(!postAdapter.isNoticeDismissed() && TeacherSession.currentClassId > 0){
		        	DataService.Notice.getRecents(TeacherSession.currentClassId, new NoticeListCallback(this, list));
		        } else {
		        	postAdapter.updateReminders(list, null);
		        }
		    }
		    
		    /**
		     * Does nothing unless the class id is above zero. The result reaches
		     * postAdapter.updateNews through NewsOverviewCallback.
		     */
		    final void loadNewsOverview(){
		        if(TeacherSession.currentClassId > 0) {
		        	DataService.Circle.getNewsOverview(TeacherSession.currentClassId, new NewsOverviewCallback(this));
		        }
		    }
		    
		    private void initNavigationTitle() {
		    	titleLayout = (RelativeLayout)rootView4.findViewById(R.id.layoutNavigationTitle);
		    	titleLayout.setOnClickListener(new TitleClickListener(this));
		    	dotImage=(ImageView)rootView4.findViewById(R.id.imageNavigationDot);
		    	dotImage.setVisibility(View.GONE);
		    	// The title text and arrow checkbox are stored on the activity, where
		    	// ClassSwitchListener, PopupDismissListener2 and StudentDeleteCallback reach them.
		    	activity.hintText=(TextView)rootView4.findViewById(R.id.textNavigationTitle);
				activity.agreeCheckBox=(CheckBox)rootView4.findViewById(R.id.checkNavigationTitleArraw);
		       // With no students, the arrow is hidden and the title text is left as the layout
		       // set it.
		       if(TeacherSession.getTeacher().getStudentList()!=null && TeacherSession.getTeacher().getStudentList().size()>0)
			   {
				   String className = "";
				   // Picks the title for the current student. It uses the name of the student's
				   // class whose status is 1 and whose id is the current class id, or the
				   // student's real name when the student has no classes. For example, current
				   // class 5 with classes [id 3, id 5], both status 1, gives class 5's name; no
				   // match leaves "".
				   for (StudentNewModel studentNewModel : TeacherSession.getTeacher().getStudentList()) {
					   if(TeacherSession.currentStudentId==studentNewModel.getId())
					   {
						   if(studentNewModel.getClasses()!=null&&studentNewModel.getClasses().size()>0){
							   for (ClassModel classModel : studentNewModel.getClasses()) {
								   if(classModel.getStatus() == 1&&classModel.getId()==TeacherSession.currentClassId)
								   {
									   className=classModel.getName();
									   // This break leaves only the inner loop; the outer loop
									   // goes on over the remaining students.
									   break;
								   }
								   
							   }
						   }else{
							   className=studentNewModel.getRealName();
							   break;
						   }
					   }
				   }
				   activity.hintText.setText(className);
			   }else{
				   activity.agreeCheckBox.setVisibility(View.GONE);
			   }
		       // Selecting a class switches to it, the index callback drives the dot image, and
		       // dismissing unchecks the arrow.
		       classPopup = new ClassSwitchPopup(getActivity());
		       classPopup.setOnClassSelectedListener(new ClassSwitchListener(this));
		       classPopup.setOnIndexSelectedListener(new UnreadCountListener(this));
		       classPopup.setOnDismissListener(new PopupDismissListener2(this));
		       // The selected index is set with a class id, not a list position.
		       classPopup.setSelectedIndex(TeacherSession.currentClassId);
		       classPopup.refreshClasses();
		       loadParentStudents(0);
		    }
		    
		    /**
		     * The flag i is handed to StudentListCallback2. CircleActivityListener passes 1 when
		     * no student is selected and 0 otherwise, and initNavigationTitle passes 0.
		     */
		    void loadParentStudents(int i) {
		    	DataService.User.getUserParentStudents(new StudentListCallback2(this, i));
		    }
		   
		    /**
		     * Shows the class popup over the decor view and checks the arrow;
		     * PopupDismissListener2 unchecks it when the popup closes.
		     */
		    final void hideClassPopup(){
		       if(classPopup != null ) {
		    	   classPopup.showAtDecorView();
		    	   activity.agreeCheckBox.setChecked(true);
		       }
		    }
		   
		    private void initPresenter(){
		         presenter.bindAdapterListeners();
		    }

}
