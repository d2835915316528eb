/*
 * Controller for a single post shown through a BatchListController, with a static registry that
 * maps each user id to a list of class ids. Each constructor creates the list helper, and addModel
 * builds a PostDetailAdapter, installs it through setAdapter and replaces the list with just the
 * given item. The registry is filled by addId, trimmed by removeId and emptied by
 * bindHelperListeners. openUserAlbum checks it and finishes the current screen instead of opening
 * another album when the user is already registered for the class. An emptied list also finishes
 * the screen.
 */
package com.torreto.lexue.parent.archon;

import android.app.Activity;
import android.util.SparseArray;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.adapter.PostDetailAdapter;
import com.torreto.lexue.parent.model.UserModel;
import com.torreto.lexue.parent.model.base.ModelImpl;

import java.util.ArrayList;
import java.util.List;

public class UserPostController extends BaseCirclePostController {
    /**
     * The registry is static, so every instance shares it and it lasts beyond any single screen.
     */
    private static SparseArray<ArrayList<Integer>> idsByUser = new SparseArray<>();
    private BatchListController adapter2;
    /**
     * containsId matches this class id for any class, and removeId with this id drops the user's
     * whole entry.
     */
    public static int selfMarker = 0;

    public UserPostController(Activity activity) {
        super(activity);
        // The private bindMenuListeners in this class is a separate method from the base class's
        // one, and here it only creates the list helper.
        bindMenuListeners();
    }

    public UserPostController(Activity activity, MainWidgetPanel panel) {
        super(activity, panel);
        bindMenuListeners();
    }

    private void bindMenuListeners() {
        bindAdapterListeners();
    }

    @Override
    protected void openUserAlbum(UserModel user) {
        if (containsId(user.getId(), resolveClassId())) {
            getActivity().finish();
        } else {
            super.openUserAlbum(user);
        }
    }

    @Override
    protected void onItemAction(int position) {
        adapter2.setSelectionOffset(adapter2.getAdapter().getSelectedIndex(), position);
    }

    @Override
    protected void onEmptyCheck() {
        getActivity().finish();
    }

    private void bindAdapterListeners() {
        adapter2 = new BatchListController(getActivity(), R.id.listView);
    }

    public void addModel(ModelImpl item) {
        // Each call creates a new adapter and replaces the list contents with only this item.
        adapter2.setOnItemClickListener(setAdapter(new PostDetailAdapter(getActivity(), adapter2.getListView())));
        adapter2.setModel(getAdapter());
        List list = new ArrayList<>();
        list.add(item);
        adapter2.replaceItems(list);
    }

    public BatchListController init() {
        return adapter2;
    }

    public static void bindHelperListeners() {
        idsByUser.clear();
    }

    public static void addId(int userId, int classId) {
        ArrayList<Integer> ids = idsByUser.get(userId);
        if (ids != null) {
            if (!ids.contains(classId)) {
                ids.add(classId);
            }
        } else {
            ids = new ArrayList<>();
            ids.add(classId);
            idsByUser.put(userId, ids);
        }
    }

    public static void removeId(int userId, int classId) {
        ArrayList<Integer> ids = idsByUser.get(userId);
        if (ids != null) {
            if (ids.contains(classId)) {
                // The value is boxed so that remove(Object) removes the matching value rather than
                // the element at that index.
                ids.remove(new Integer(classId));
            }
            // Removing selfMarker or the last remaining id drops the user's entry. Example: user 4
            // has [0, 7]; removeId(4, 0) drops the entry, so containsId(4, 7) becomes false.
            if (classId == selfMarker || ids.size() == 0) {
                idsByUser.remove(userId);
            }
        }
    }

    public static boolean containsId(int userId, int classId) {
        ArrayList<Integer> ids = idsByUser.get(userId);
        if (ids != null) {
            // Example: user 4 has [7], so containsId(4, 7) is true and containsId(4, 8) is false.
            // Once selfMarker is in the list, any class id matches.
            return ids.contains(selfMarker) || ids.contains(classId);
        }
        return false;
    }
}
