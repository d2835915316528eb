/*
 * Pages a fixed list of fragments by adding each fragment to the FragmentManager without a
 * container and then placing its view in the ViewPager. Each page key is the fragment's view
 * itself, and destroying a page only detaches that view. The fragment stays added, so the next
 * instantiateItem finds it already added and re-attaches its view.
 */
package com.torreto.lexue.parent.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class FragmentPagerTabAdapter extends PagerAdapter {

	List<Fragment> fragments; 
	FragmentManager fragmentManager;
	
	public FragmentPagerTabAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
		this.fragments = fragments;
		this.fragmentManager=fragmentManager;
	}
	/**
	 * Does not notify the pager, so the caller must call notifyDataSetChanged afterwards.
	 */
	public void setFragments(FragmentManager fragmentManager,List<Fragment> fragments){
		this.fragments = fragments;
		this.fragmentManager=fragmentManager;
	}
	
	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the fragment's view as the page key, so identity is the right
		// test.
		return view==object;
	}
	
	@Override
    public void destroyItem(ViewGroup container, int position, Object object) {
		ViewPager pViewPager = ((ViewPager) container);
		// Only the view is removed, and the fragment stays added to the manager.
		pViewPager.removeView(fragments.get(position).getView());
    }
	
	
	 @Override  
	 public CharSequence getPageTitle(int position) {
		 return super.getPageTitle(position);  
	 }


	 @Override
	 public Object instantiateItem(ViewGroup container, int position) {

		 Fragment fragment = fragments.get(position);
		 // A fragment is added only once; its tag is its simple class name.
		 if(!fragment.isAdded()){// 如果未添加
			 FragmentTransaction ft = fragmentManager.beginTransaction();
			 ft.add(fragment, fragment.getClass().getSimpleName());// 添加
			 ft.commit();
			 // Runs the add at once so that getView() below already returns the created view.
			 fragmentManager.executePendingTransactions();// 执行
		 }
		 // Skips views that are still attached, so a page the pager asks for again is not added to
		 // the container twice.
		 if(fragment.getView().getParent()==null){
			 container.addView(fragment.getView());
		 }
		 return fragment.getView();
	 }

	 @Override
	 public int getItemPosition(Object object) {
		 // Makes the pager rebuild every page on notifyDataSetChanged, which is how a list passed
		 // to setFragments takes effect.
		 return POSITION_NONE;
	 }

}
