package core.nav.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * A fragment that hosts child pages.
 */
public class ResultFragment extends Fragment {

    public FragmentManager getInnerFragmentManager() {
        return getChildFragmentManager();
    }
}
