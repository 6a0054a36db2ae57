/*
 * A dialog fragment that inflates and keeps its own root view for later child lookups, and can
 * dismiss itself after a delay given in seconds. Showing sets the base class's private dismissed
 * and shown-by-me flags through reflection and then commits an add transaction itself. Any
 * reflection failure is printed and the fragment is not added. Dismissal uses the state-loss
 * variant once the fragment manager has saved state, so a timed dismiss that fires after that
 * point still goes through.
 */
package androidx.fragment.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public class MyDialogFragment extends DialogFragment {
    Context mContext;
    View rootView;

    /**
     * Must run before obtainView. It stores the inflated view without attaching it to container,
     * because attachToRoot is false, and the activity it inflates with becomes mContext.
     */
    public View getRootView(ViewGroup container, int rid) {
        Context activity = getActivity();
        this.mContext = activity;
        View inflate = LayoutInflater.from(activity).inflate(rid, container, false);
        this.rootView = inflate;
        return inflate;
    }

    /**
     * Returns null until getRootView has stored a root view. Otherwise the result is cast to T
     * unchecked, so asking for the wrong view type shows up at the caller.
     */
    public <T extends View> T obtainView(int rid) {
        View view = this.rootView;
        if (view == null) {
            return null;
        }
        return view.findViewById(rid);
    }

    /**
     * Holds the fragment weakly so a pending delay does not keep it reachable. run skips the
     * dismiss when the fragment was collected or is no longer added.
     */
    private static class AutoDismissRunnable implements Runnable {
        private final int autoDismissTime;
        private final WeakReference<MyDialogFragment> dialogFragmentWeakReference;
        private final Handler handler = new Handler(Looper.getMainLooper());

        public AutoDismissRunnable(MyDialogFragment dialogFragment, int autoDismissTime) {
            this.dialogFragmentWeakReference = new WeakReference<>(dialogFragment);
            this.autoDismissTime = autoDismissTime;
        }

        public void start() {
            this.handler.postDelayed(this, this.autoDismissTime);
        }

        @Override
        public void run() {
            MyDialogFragment fragment = this.dialogFragmentWeakReference.get();
            if (fragment != null && fragment.isAdded()) {
                fragment.dismiss();
            }
        }
    }

    public void show(FragmentManager manager, String tag, int dismissS) {
        show(manager, tag);
        if (dismissS > 0) {
            // Seconds become milliseconds before posting on the main looper: 3 gives a 3000 ms
            // delay. Zero or a negative value shows the dialog without any auto dismiss.
            new AutoDismissRunnable(this, dismissS * 1000).start();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Set DialogFragment's private show flags directly, then add the fragment ourselves
            Field mDismiss = DialogFragment.class.getDeclaredField("mDismissed");
            mDismiss.setAccessible(true);
            mDismiss.set(this, false);
            Field mShownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
            mShownByMe.setAccessible(true);
            mShownByMe.set(this, true);
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        if (isStateSaved()) {
            dismissAllowingStateLoss();
        } else {
            super.dismiss();
        }
    }
}
