package com.dordevik.newsmodle.ui.newsListPage.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.dordevik.basecommonlib.utils.Util;
import com.dordevik.newsmodle.bean.CategoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages come from fragmentList and tab titles from mDatas at the same index, so the two lists must
 * stay the same length and order.
 */
public class FragmentAdapter extends FragmentStatePagerAdapter {

	private List<Fragment> fragmentList = new ArrayList<Fragment>();
	private FragmentManager mFragmentManager;
	private List<CategoryBean.CategorySet> mDatas;

	public FragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
		super(fm);
		mFragmentManager = fm;
		this.fragmentList = fragmentList;
	}

	public FragmentAdapter(FragmentManager fm, List<Fragment> fragmentList, List<CategoryBean.CategorySet> mDatas) {
		super(fm);
		mFragmentManager = fm;
		this.fragmentList = fragmentList;
		this.mDatas = mDatas;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// With no category data, every tab title is the empty string.
		return Util.listIsEmpty(mDatas)?"":mDatas.get(position).getName();
	}

	@Override
	public Fragment getItem(int position) {
		return fragmentList.get(position);
	}

	@Override
	public int getItemPosition(Object object) {
		// A page that setFragments replaced is no longer in the list and is dropped.
		int indexof = fragmentList.indexOf(object);
		if (indexof >= 0) {
			return indexof;
		} else {
			return POSITION_NONE;
		}
	}

	@Override
	public void destroyItem(ViewGroup viewPager, int position, Object object) {
		// Does not call super; fragments are only removed in setFragments
	}

	@Override
	public int getCount() {
		return fragmentList.size();
	}

	public void setFragments(List<Fragment> fragmentList) {

		// Skipped on the first call, when no list has been set yet.
		if (this.fragmentList != null) {
			FragmentTransaction ft = mFragmentManager.beginTransaction();
			for (Fragment f : this.fragmentList) {
				ft.remove(f);
			}
			ft.commit();
			// commit() is asynchronous. Running it now applies the removals before
			// notifyDataSetChanged makes the pager ask for the new fragments.
			mFragmentManager.executePendingTransactions();
			// A state with no pages makes the base class forget the fragments it keeps, so that
			// instantiateItem asks getItem for the new ones.
			restoreState(new Bundle(), null);
		}
		this.fragmentList = fragmentList;
		notifyDataSetChanged();
	}

}
