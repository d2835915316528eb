/*
 * Shows another user's album within a class as a paged post list without a header row. The user
 * and class ids come from saved state or the intent, and both must be positive; the pair is
 * registered with UserPostController on create and removed in finish. loadAlbum fetches pages,
 * first on create and then through AlbumRefreshListener. AlbumLoadMoreListener fills in the header
 * user and title once the list reports empty, and post taps go to AlbumPostClickListener.
 */
package com.torreto.lexue.parent.activity.circle;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.activity.base.BaseToolbarActivity;
import com.torreto.lexue.parent.adapter.PostAdapter;
import com.torreto.lexue.parent.api.DataService;
import com.torreto.lexue.parent.archon.ListController;
import com.torreto.lexue.parent.archon.UserPostController;
import com.torreto.lexue.parent.model.UserModel;
import com.torreto.lexue.parent.util.DeviceUtils;

public class CircleUserAlbumActivity extends BaseToolbarActivity {
    public static final String EXTRA_USER_ID_KEY = "EXTRA_USER_ID";
    public static final String EXTRA_CLASS_ID_KEY = "EXTRA_CLASS_ID";

    private RelativeLayout navigationLayout;
    private int userId;
    /**
     * Read by AlbumLoadMoreListener, which does nothing while it is null, and by
     * AlbumItemUserCardListener.
     */
    UserModel user;
    int classId;
    ListController listController;
    PostAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setupLayout(savedInstanceState, R.layout.activity_circle_album);
        if (readArguments(savedInstanceState)) {
            // Registered only after the arguments pass validation; finish removes the same pair.
            UserPostController.addId(userId, classId);
            getContentView();
            loadAlbum();
        } else {
            DeviceUtils.startLoadActivity(this);
            finish();
        }
    }

    private void getContentView() {
        navigationLayout = (RelativeLayout) findViewById(R.id.layoutNavigation);
        navigationLayout.setOnClickListener(new AlbumNavigationClickListener(this));
        listController = new ListController(this, R.id.listView);
        adapter = new PostAdapter(this, listController.getRefreshView());
        adapter.setHasHeader(false);
        adapter.setOnPostActionListener(new AlbumPostClickListener(this));
        listController.setAdapter(adapter);
        listController.setPullEnabled(true);
        listController.setRefreshing(true);
        listController.setLoadCompleteCallback(new AlbumRefreshListener(this));
        listController.setEmptyListCallback(new AlbumLoadMoreListener(this));
    }

    final void loadAlbum() {
        DataService.Circle.getUserAlbum(
                userId, classId, listController.getItemCount(),
                10, new UserAlbumCallback(this));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(EXTRA_USER_ID_KEY, userId);
        outState.putInt(EXTRA_CLASS_ID_KEY, classId);
        super.onSaveInstanceState(outState);
    }

    private boolean readArguments(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            userId = savedInstanceState.getInt(EXTRA_USER_ID_KEY);
            classId = savedInstanceState.getInt(EXTRA_CLASS_ID_KEY);
        } else {
            userId = getIntent().getIntExtra(EXTRA_USER_ID_KEY, 0);
            classId = getIntent().getIntExtra(EXTRA_CLASS_ID_KEY, 0);
        }
        // Both ids must be above 0; a missing extra defaults to 0 and fails this check.
        return userId > 0 && classId > 0;
    }

    @Override
    public void finish() {
        UserPostController.removeId(userId, classId);
        super.finish();
    }
}
