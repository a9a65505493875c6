/*
 * Shows the users passed to newInstance as a vertical list with dividers, and sets the Users title
 * in the action bar. The list is stored as a Serializable in the fragment's arguments, which the
 * framework keeps when it recreates the fragment. onCreateView hands that list to UserAdapter
 * unchanged.
 */
package app.evrodex.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import app.evrodex.R;
import app.evrodex.adapter.UserAdapter;
import app.evrodex.entities.UnderUserResponse;

import java.util.ArrayList;

/**
 * Lists the users under the signed-in user, as loaded by the home screen. The list keeps its
 * leading "All" entry, which UserAdapter skips.
 */
public class UserFragment extends Fragment {
    View moView;
    RecyclerView moRvUser;

    /**
     * Opts in to the options menu so onCreateOptionsMenu can hide the host's items.
     */
    public UserFragment() {
        setHasOptionsMenu(true);
    }

    /**
     * Create the fragment through here, because onCreateView reads its list from the "UserList"
     * argument written below.
     */
    public static Fragment newInstance(ArrayList<UnderUserResponse> foUserList) {
        UserFragment loUserFragment = new UserFragment();
        Bundle loBundle = new Bundle();
        loBundle.putSerializable("UserList", foUserList);
        loUserFragment.setArguments(loBundle);
        return loUserFragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        moView = inflater.inflate(R.layout.user_list, container, false);
        moRvUser = (RecyclerView) moView.findViewById(R.id.rvUser);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.TITLE_USERS));

        LinearLayoutManager loLinearLayoutManager = new LinearLayoutManager(getActivity());
        loLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        moRvUser.setLayoutManager(loLinearLayoutManager);
        moRvUser.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        // The cast from the Serializable is unchecked, hence the suppression. The key must match
        // the one newInstance writes.
        moRvUser.setAdapter(new UserAdapter(getActivity(),
                (ArrayList<UnderUserResponse>) getArguments().getSerializable("UserList")));
        return moView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Same host menu as the other drawer screens: only the fourth item stays visible.
        menu.getItem(0).setVisible(false);
        menu.getItem(1).setVisible(false);
        menu.getItem(2).setVisible(false);
        menu.getItem(3).setVisible(true);
        super.onCreateOptionsMenu(menu, inflater);
    }
}
