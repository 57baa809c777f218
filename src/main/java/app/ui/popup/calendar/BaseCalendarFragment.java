/*
 * Base for calendar fragments that use ButterKnife: subclasses supply the layout id, whether the
 * instance is retained, and how to restore from saved state or set up fresh views. Views are bound
 * in onViewCreated and unbound in onDestroyView, so bound fields hold views only between those two
 * callbacks.
 */
package app.ui.popup.calendar;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseCalendarFragment extends Fragment {

    public Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract boolean shouldRetainInstance();

    public abstract void restoreState(Bundle savedInstanceState);

    public abstract void initViews(View view);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subclass's answer decides whether this instance is kept across configuration
        // changes.
        setRetainInstance(shouldRetainInstance());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);

        // Exactly one of the two runs: restoreState when saved state exists, initViews otherwise,
        // so a recreated fragment does not go through initViews.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else {
            initViews(view);
        }
    }

    public final void bindViews(View view) {
        unbinder = ButterKnife.bind(BaseCalendarFragment.this, view);
    }

    public final void unbindViews() {
        // Needs bindViews to have run first, since unbinder is only assigned there.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbindViews();
    }
}
