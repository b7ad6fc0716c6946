/*
 * Base fragment whose onCreateView inflates getLayoutId, binds ButterKnife to that view, then
 * calls initViews before initData and returns the view.
 */
package bridazo.tv.cast.screen.mirroring.remote.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {


	public abstract int getLayoutId();

	public void initViews() {
	}

	public abstract void initData();

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(getLayoutId(), container, false);
		ButterKnife.bind(this, view);
		initViews();
		initData();
		return view;
	}

}
