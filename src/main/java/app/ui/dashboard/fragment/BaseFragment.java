package app.ui.dashboard.fragment;

import androidx.fragment.app.Fragment;

/**
 * Base of the status saver's fragments.
 */
public class BaseFragment extends Fragment {
}
