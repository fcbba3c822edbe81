/*
 * Finds the rc_view RecyclerView in the inflated root and assigns it to mRcView, throwing if it is
 * missing. unbind clears the field and throws if called a second time.
 */
package com.gavin.fazhi.fragment.homePage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gavin.fazhi.R;

public class KeTiQuanListFragment_ViewBinding implements Unbinder {
	private KeTiQuanListFragment target;

	public KeTiQuanListFragment_ViewBinding(KeTiQuanListFragment target, View source) {
		this.target = target;

		target.mRcView = Utils.findRequiredViewAsType(source, R.id.rc_view, "field 'mRcView'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		KeTiQuanListFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRcView = null;
	}
}
